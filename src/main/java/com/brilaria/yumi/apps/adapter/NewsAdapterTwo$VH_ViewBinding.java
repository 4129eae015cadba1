/*
 * Binds a NewsAdapterTwo.VH holder to the views of its flash-news row: the constructor finds each
 * required view by id in the inflated row and assigns it to the holder's matching field, and
 * unbind sets every one of them back to null. A missing id or a view of a different type makes the
 * lookup fail, so these ids, the row layout and the holder's @BindView fields must agree.
 */
package com.brilaria.yumi.apps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.zhiying.yumi.R;

public class NewsAdapterTwo$VH_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind nulls it so that unbinding can happen only once.
   */
  private NewsAdapterTwo.VH target;

  public NewsAdapterTwo$VH_ViewBinding(NewsAdapterTwo.VH target, View source) {
    this.target = target;

    target.homeDate = Utils.findRequiredViewAsType(source, R.id.home_newsflash_date, "field 'homeDate'", TextView.class);
    target.homeTime = Utils.findRequiredViewAsType(source, R.id.home_newsflash_time, "field 'homeTime'", TextView.class);
    target.homeContent = Utils.findRequiredViewAsType(source, R.id.home_newsflash_content, "field 'homeContent'", TextView.class);
    target.homeShowOrHide = Utils.findRequiredViewAsType(source, R.id.home_newsflash_showorhide, "field 'homeShowOrHide'", TextView.class);
    target.line_newsflash_date = Utils.findRequiredViewAsType(source, R.id.line_newsflash_date, "field 'line_newsflash_date'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'img'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.news_share, "field 'share'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsAdapterTwo.VH target = this.target;
    // Because the first call cleared target, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeDate = null;
    target.homeTime = null;
    target.homeContent = null;
    target.homeShowOrHide = null;
    target.line_newsflash_date = null;
    target.img = null;
    target.share = null;
  }
}
