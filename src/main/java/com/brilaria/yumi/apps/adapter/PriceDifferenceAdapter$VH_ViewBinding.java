/*
 * Connects the three view fields of PriceDifferenceAdapter.VH to views in a row. It looks each one
 * up by id and fails with the quoted field name if a view is missing or of the wrong type. unbind
 * clears the fields again.
 */
package com.brilaria.yumi.apps.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.zhiying.yumi.R;

public class PriceDifferenceAdapter$VH_ViewBinding implements Unbinder {
  private PriceDifferenceAdapter.VH target;

  public PriceDifferenceAdapter$VH_ViewBinding(PriceDifferenceAdapter.VH target, View source) {
    this.target = target;

    target.llItems = Utils.findRequiredViewAsType(source, R.id.ll_price_items, "field 'llItems'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.jiacha_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.jiacha_time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceDifferenceAdapter.VH target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItems = null;
    target.title = null;
    target.time = null;
  }
}
