/*
 * Binds a NewsAdapterThree.VH holder to the views of its row: the constructor looks up each
 * required view in the inflated row by id and stores it in the matching holder field, and unbind
 * later sets the same fields back to null. A lookup fails when an id is missing from the layout or
 * its view has another type, so these ids, the row layout and the holder's @BindView fields must
 * agree.
 */
package com.brilaria.yumi.apps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.zhiying.yumi.R;

public class NewsAdapterThree$VH_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind call is detected.
   */
  private NewsAdapterThree.VH target;

  public NewsAdapterThree$VH_ViewBinding(NewsAdapterThree.VH target, View source) {
    this.target = target;

    target.alyImg = Utils.findRequiredViewAsType(source, R.id.analysis_img, "field 'alyImg'", ImageView.class);
    target.alyTitle = Utils.findRequiredViewAsType(source, R.id.analysis_title, "field 'alyTitle'", TextView.class);
    target.alySource = Utils.findRequiredViewAsType(source, R.id.analysis_source, "field 'alySource'", TextView.class);
    target.alyTime = Utils.findRequiredViewAsType(source, R.id.analysis_time, "field 'alyTime'", TextView.class);
    target.alyContent = Utils.findRequiredViewAsType(source, R.id.analysis_content, "field 'alyContent'", TextView.class);
    target.llItemt = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItemt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapterThree.VH target = this.target;
    // Unbinding works once: the first call clears target, so any later call throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alyImg = null;
    target.alyTitle = null;
    target.alySource = null;
    target.alyTime = null;
    target.alyContent = null;
    target.llItemt = null;
  }
}
