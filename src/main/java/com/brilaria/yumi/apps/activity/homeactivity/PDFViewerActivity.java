/*
 * Displays the PDF whose Uri is the launching Intent's data, using the barteksc PDFView with
 * swiping enabled and pages stacked vertically; the back icon finishes the screen.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.zhiying.yumi.R;

public class PDFViewerActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBack;
    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        imgBack = (ImageView) findViewById(R.id.pdf_back);
        imgBack.setOnClickListener(this);
        pdfView = (PDFView) findViewById(R.id.pdfView_pre);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // The Intent data is passed to fromUri unchanged; with swipeHorizontal(false) pages turn
        // by vertical swipe, and load() starts the rendering.
        pdfView.fromUri(uri)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .load();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pdf_back:
                finish();
                break;
            default:
                break;
        }
    }
}
