package com.brilaria.yumi.apps.activity.webActivity;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Stand-in for an Office/PDF document view (rendering documents is a renderer's work, which is
 * not rebuilt here). show() asks the owner for the file through OnGetFilePathListener; the owner
 * downloads it and hands it to displayFile, and the view then shows the file's name, size and
 * path. onStopDisplay clears it.
 */
public class SuperFileView2 extends FrameLayout {

    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView2 mSuperFileView2);
    }

    private final TextView fileView;
    private OnGetFilePathListener onGetFilePathListener;

    public SuperFileView2(Context context) {
        this(context, null);
    }

    public SuperFileView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        fileView = new TextView(context);
        fileView.setGravity(Gravity.CENTER);
        fileView.setTextColor(Color.DKGRAY);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        fileView.setPadding(pad, pad, pad, pad);
        addView(fileView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnGetFilePathListener(OnGetFilePathListener onGetFilePathListener) {
        this.onGetFilePathListener = onGetFilePathListener;
    }

    public void show() {
        fileView.setText("正在加载文件...");
        if (onGetFilePathListener != null) {
            onGetFilePathListener.onGetFilePath(this);
        }
    }

    public void displayFile(final File file) {
        post(new Runnable() {
            @Override
            public void run() {
                if (file == null || !file.exists()) {
                    fileView.setText("文件不存在");
                } else {
                    fileView.setText("文件: " + file.getName() + "\n大小: " + file.length() + " 字节\n路径: " + file.getPath());
                }
            }
        });
    }

    public void onStopDisplay() {
        fileView.setText("");
    }
}
