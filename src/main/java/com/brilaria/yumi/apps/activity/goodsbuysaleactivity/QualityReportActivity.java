/*
 * Reuses the attachment list for quality reports: it sets type 3 on its intent before the parent's
 * onCreate reads it, and fixes the title.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.os.Bundle;

/**
 * 质检报告：合同 "id" 的质检报告附件列表。
 */
public class QualityReportActivity extends FileListLookActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", "3");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String pageTitle() {
        return "质检报告";
    }
}
