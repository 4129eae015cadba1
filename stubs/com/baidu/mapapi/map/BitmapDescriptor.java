// Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map), written from the app's calls.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** The image of a marker. */
public class BitmapDescriptor {
    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
