/*
 * Connects the six view fields of a JcceDataAdapter.VH to views in one item layout, by id and
 * type, and nulls them again on unbind. The constructor runs when the holder is bound, and unbind
 * can succeed only once.
 */
package com.brilaria.yumi.apps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.zhiying.yumi.R;

public class JcceDataAdapter$VH_ViewBinding implements Unbinder {
  private JcceDataAdapter.VH target;

  public JcceDataAdapter$VH_ViewBinding(JcceDataAdapter.VH target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an error that names the quoted field,
    // instead of leaving the field null.
    target.alyImg = Utils.findRequiredViewAsType(source, R.id.analysis_img, "field 'alyImg'", ImageView.class);
    target.alyTitle = Utils.findRequiredViewAsType(source, R.id.analysis_title, "field 'alyTitle'", TextView.class);
    target.alySource = Utils.findRequiredViewAsType(source, R.id.analysis_source, "field 'alySource'", TextView.class);
    target.alyTime = Utils.findRequiredViewAsType(source, R.id.analysis_time, "field 'alyTime'", TextView.class);
    target.alyContent = Utils.findRequiredViewAsType(source, R.id.analysis_content, "field 'alyContent'", TextView.class);
    target.llItemt = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItemt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JcceDataAdapter.VH target = this.target;
    // Clearing target first makes a second unbind throw instead of touching a holder that is
    // already released.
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
