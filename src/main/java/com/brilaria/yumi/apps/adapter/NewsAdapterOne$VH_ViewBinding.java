/*
 * Connects the views of one NewsAdapterOne row to the VH fields named in its @BindView
 * annotations, in the form ButterKnife uses for its binding classes. The constructor looks up each
 * view by id inside the row and assigns it to the field, cast to the field's type. unbind clears
 * those fields again and may only run once per binding.
 */
package com.brilaria.yumi.apps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.zhiying.yumi.R;

public class NewsAdapterOne$VH_ViewBinding implements Unbinder {
  private NewsAdapterOne.VH target;

  public NewsAdapterOne$VH_ViewBinding(NewsAdapterOne.VH target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes this lookup fail; the quoted field
    // description is what the error message reports.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivIcon'", ImageView.class);
    // llItem is bound to the ll_items_vip container, the row's tap target.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_items_vip, "field 'llItem'", LinearLayout.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tvTitleTwo'", TextView.class);
    target.tvTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tvTitleThree'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvName'", TextView.class);
    target.ivVipOne = Utils.findRequiredViewAsType(source, R.id.iv_vip_one, "field 'ivVipOne'", ImageView.class);
    target.ivVipTwo = Utils.findRequiredViewAsType(source, R.id.iv_vip_two, "field 'ivVipTwo'", ImageView.class);
    target.ivVipThree = Utils.findRequiredViewAsType(source, R.id.iv_vip_three, "field 'ivVipThree'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second unbind hits the
    // null check and throws.
    NewsAdapterOne.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.llItem = null;
    target.tvTitleOne = null;
    target.tvTitleTwo = null;
    target.tvTitleThree = null;
    target.tvName = null;
    target.ivVipOne = null;
    target.ivVipTwo = null;
    target.ivVipThree = null;
  }
}
