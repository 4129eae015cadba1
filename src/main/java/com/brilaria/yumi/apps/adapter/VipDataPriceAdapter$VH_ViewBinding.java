/*
 * Butter Knife binding for VipDataPriceAdapter.VH. The constructor fills ivIcon from the iv_img
 * view and fails if that view is missing or is not an ImageView; unbind clears it again.
 */
package com.brilaria.yumi.apps.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.zhiying.yumi.R;

public class VipDataPriceAdapter$VH_ViewBinding implements Unbinder {
  private VipDataPriceAdapter.VH target;

  public VipDataPriceAdapter$VH_ViewBinding(VipDataPriceAdapter.VH target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    VipDataPriceAdapter.VH target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
  }
}
