/*
 * Static helpers that open the PictureSelector library to pick or take images. The camera and
 * photo helpers return results to a callback and compress each image through a Luban-based engine
 * first. The multi and single helpers set up gallery picking without that engine and deliver the
 * result through the activity's result handling under PictureConfig.CHOOSE_REQUEST.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.VideoQuality;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.brilaria.yumi.apps.utils.AndroidAPIConfig;
import com.brilaria.yumi.apps.utils.GlideEngine;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class PictureSelectorConfig {

    /**
     * Opens the camera for images only; the photo is compressed before the callback receives it.
     */
    public static void showPictureSeletorCamera(Activity context, OnResultCallbackListener<LocalMedia> call) {
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(getCompressFileEngine())
                .forResult(call);
    }

    /**
     * Opens the image gallery with no camera tile, allows up to maxSelectNum picks, loads
     * thumbnails with Glide and compresses before the callback.
     */
    public static void showPictureSelectorPhoto(Activity context, int maxSelectNum, OnResultCallbackListener<LocalMedia> call) {
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(false)
                .setMaxSelectNum(maxSelectNum)
                .setCompressEngine(getCompressFileEngine())
                .forResult(call);
    }

    private static CompressFileEngine getCompressFileEngine() {
        // For each source Uri, Luban compresses the file and reports its new path through call,
        // keyed by the source; files under 100 KB are passed over by ignoreBy(100).
        CompressFileEngine mCompressFileEngine = new CompressFileEngine() {
            @Override
            public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // The output name keeps the original extension, e.g. "photo.png" keeps
                        // ".png"; a path with no dot gets ".jpg", and the rest of the name comes
                        // from DateUtils with the "CMP_" prefix.
                        int indexOf = filePath.lastIndexOf(".");
                        String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                        return DateUtils.getCreateFileName("CMP_") + postfix;
                    }
                }).filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Local paths with an image extension are always compressed; any other
                        // path is compressed unless it is a GIF, so only GIFs that fail the first
                        // test are skipped.
                        if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                            return true;
                        }
                        return !PictureMimeType.isUrlHasGif(path);
                    }
                }).setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) {
                            // On failure the source is reported with a null compressed path.
                            call.onCallback(source, null);
                        }
                    }
                }).launch();
            }
        };
        return mCompressFileEngine;
    }

    /**
     * Multi-pick of up to maxTotal images with a camera tile, three per row and preview enabled;
     * camera shots are saved under AndroidAPIConfig.URL_APP_CREAM_PATH.
     */
    public static void initMultiConfig(Activity mContext, int maxTotal) {
        PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())// 图片
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .setMaxSelectNum(maxTotal)// 最大图片选择数量
                .setMinSelectNum(0)// 最小选择数量minSelectNum
                .setImageSpanCount(3)// 每行显示个数
                .setSelectionMode(SelectModeConfig.MULTIPLE)// 多选 or 单选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(false)// 是否可预览视频
                .isPreviewAudio(false)// 是否可播放音频
                .isDisplayCamera(true)// 是否显示拍照按钮
                .isSelectZoomAnim(false)//图片选中缩放动画
                .setOutputCameraDir(AndroidAPIConfig.URL_APP_CREAM_PATH)// 自定义拍照保存路径
                .isGif(false)//是否显示gif
                .isOpenClickSound(false)// 点击声音
                .setVideoQuality(VideoQuality.VIDEO_QUALITY_LOW)/*设置视频录制质量*/
                .setRecordVideoMaxSecond(30)/*设置最大录制视频时长*/
                .setRecordVideoMinSecond(30)/*设置最小录制视频时长*/
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Single-pick version: at most one image, with the zoom animation on and no custom camera
     * folder.
     */
    public static void initSingleConfig(Activity mContext) {
        PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())// 图片
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .setMaxSelectNum(1)// 最大图片选择数量
                .setMinSelectNum(0)// 最小选择数量minSelectNum
                .setImageSpanCount(3)// 每行显示个数
                .setSelectionMode(SelectModeConfig.SINGLE)// 多选 or 单选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(false)// 是否可预览视频
                .isPreviewAudio(false)// 是否可播放音频
                .isDisplayCamera(true)// 是否显示拍照按钮
                .isSelectZoomAnim(true)//图片选中缩放动画
                .isGif(false)//是否显示gif
                .isOpenClickSound(false)// 点击声音
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


}
