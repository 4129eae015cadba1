/*
 * Holds shared names and codes for choosing and viewing images: intent extra keys, request and
 * result codes, and the nine-picture limit for a post.
 */
package com.brilaria.yumi.apps.activity.commnuity;

/**
 * 图片选择常数
 *
 */
public class MainConstant {

    public static final String IMG_LIST = "img_list";
    public static final int REQUEST_CODE_MAIN = 10;
    public static final int RESULT_CODE_VIEW_IMG = 11;    //查看大图页面的请求码
    public static final String POSITION = "position";

    //最多发布图片
    public static final int MAX_SELECT_PIC_NUM = 9;

    public static final String PIC_PATH = "pic_path";
}
