/*
 * Static helper that runs a Runnable on the view's next animation frame.
 */
package com.brilaria.yumi.view.photoview;

import android.view.View;

public class SDK16 {
   public static void postOnAnimation(View view, Runnable r) {
      view.postOnAnimation(r);
   }
}
