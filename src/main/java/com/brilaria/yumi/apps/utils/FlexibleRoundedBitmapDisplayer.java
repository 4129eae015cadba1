/*
 * Image-loader display step that draws the loaded bitmap onto a new bitmap of the same size
 * through a rounded-rectangle path, then hands the result to the target. The corners bit mask and
 * the single radius decide, corner by corner, whether that corner is rounded or left square.
 */
package com.brilaria.yumi.apps.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows the image with rounded corners, only at the corners named in corners (a sum of the
 * CORNER_ flags: 15 rounds all four, 14 all but the top left).
 */
public class FlexibleRoundedBitmapDisplayer implements BitmapDisplayer {

    /**
     * Each flag is a distinct power of two, so flags can be added or or-ed without overlap.
     */
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 4;
    public static final int CORNER_BOTTOM_RIGHT = 8;

    private final int cornerRadius;
    private final int corners;

    public FlexibleRoundedBitmapDisplayer(int cornerRadius, int corners) {
        this.cornerRadius = cornerRadius;
        this.corners = corners;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // ARGB_8888 keeps an alpha channel, so the cut-away corners stay transparent.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float tl = radius(CORNER_TOP_LEFT), tr = radius(CORNER_TOP_RIGHT);
        float br = radius(CORNER_BOTTOM_RIGHT), bl = radius(CORNER_BOTTOM_LEFT);
        Path path = new Path();
        // addRoundRect takes an x and a y radius for each corner, clockwise from the top left,
        // which is why each radius appears twice.
        path.addRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        new Canvas(out).drawPath(path, paint);
        imageAware.setImageBitmap(out);
    }

    private float radius(int corner) {
        // With corners 14, the top left gives 14 & 1 = 0 and stays square, while the top right
        // gives 14 & 2 = 2 and is rounded.
        return (corners & corner) != 0 ? cornerRadius : 0;
    }
}
