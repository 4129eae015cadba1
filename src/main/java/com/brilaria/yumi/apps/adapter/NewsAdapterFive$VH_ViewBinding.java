/*
 * Wires a news row's views into the holder's fields and clears them again on unbind. The
 * constructor looks up six views by id in the given row. Utils.findRequiredViewAsType throws when
 * a view is missing or of another type, and names the field in the message.
 */
package com.brilaria.yumi.apps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.zhiying.yumi.R;

public class NewsAdapterFive$VH_ViewBinding implements Unbinder {
  private NewsAdapterFive.VH target;

  public NewsAdapterFive$VH_ViewBinding(NewsAdapterFive.VH target, View source) {
    this.target = target;

    target.evalImg = Utils.findRequiredViewAsType(source, R.id.evaluate_img, "field 'evalImg'", ImageView.class);
    target.evalTitle = Utils.findRequiredViewAsType(source, R.id.evaluate_title, "field 'evalTitle'", TextView.class);
    target.evalSource = Utils.findRequiredViewAsType(source, R.id.evaluate_source, "field 'evalSource'", TextView.class);
    target.evalTime = Utils.findRequiredViewAsType(source, R.id.evaluate_time, "field 'evalTime'", TextView.class);
    target.evalContent = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'evalContent'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapterFive.VH target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.evalImg = null;
    target.evalTitle = null;
    target.evalSource = null;
    target.evalTime = null;
    target.evalContent = null;
    target.llItem = null;
  }
}
