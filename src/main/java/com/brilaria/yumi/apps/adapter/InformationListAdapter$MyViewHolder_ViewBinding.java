/*
 * Connects the six view fields of an InformationListAdapter.MyViewHolder to views inside one item
 * layout, and clears them again. The constructor looks up each view by id under the source view
 * and casts it to the field's type. unbind nulls the same fields and can succeed only once per
 * binding object.
 */
package com.brilaria.yumi.apps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.zhiying.yumi.R;

public class InformationListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InformationListAdapter.MyViewHolder target;

  public InformationListAdapter$MyViewHolder_ViewBinding(InformationListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails rather than leaving a field null when the id is missing or the
    // view has another type, and the quoted field name appears in that error.
    target.evalImg = Utils.findRequiredViewAsType(source, R.id.evaluate_img, "field 'evalImg'", ImageView.class);
    target.evalTitle = Utils.findRequiredViewAsType(source, R.id.evaluate_title, "field 'evalTitle'", TextView.class);
    target.evalSource = Utils.findRequiredViewAsType(source, R.id.evaluate_source, "field 'evalSource'", TextView.class);
    target.evalTime = Utils.findRequiredViewAsType(source, R.id.evaluate_time, "field 'evalTime'", TextView.class);
    target.evalContent = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'evalContent'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InformationListAdapter.MyViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of quietly
    // touching a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evalImg = null;
    target.evalTitle = null;
    target.evalSource = null;
    target.evalTime = null;
    target.evalContent = null;
    target.llItem = null;
  }
}
