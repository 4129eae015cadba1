package com.brilaria.yumi.view.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Zoomable image view under this package's name: the PhotoView of the photoview library.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
