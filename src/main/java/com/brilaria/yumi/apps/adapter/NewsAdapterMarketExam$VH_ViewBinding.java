/*
 * Fills the five view fields of a NewsAdapterMarketExam.VH holder with views looked up by id in
 * its item layout, and clears them again on unbind. The constructor finds each view in the source
 * view and casts it to the field's type. Only the first unbind call is allowed; any later call
 * throws.
 */
package com.brilaria.yumi.apps.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.zhiying.yumi.R;

public class NewsAdapterMarketExam$VH_ViewBinding implements Unbinder {
    private NewsAdapterMarketExam.VH target;

    @UiThread
    public NewsAdapterMarketExam$VH_ViewBinding(NewsAdapterMarketExam.VH target, View source) {
        this.target = target;

        // The quoted field description is used in the error raised when no view with this id
        // exists or the view has another type.
        target.webViewItem = Utils.findRequiredViewAsType(source, R.id.web_market_item, "field 'webViewItem'", WebView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
        target.llComplete = Utils.findRequiredViewAsType(source, R.id.ll_complete_item, "field 'llComplete'", LinearLayout.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsAdapterMarketExam.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any repeated unbind hit the check above
        // instead of silently passing.
        this.target = null;

        // Nulling each field releases the holder's references to the item's views.
        target.webViewItem = null;
        target.llItem = null;
        target.llComplete = null;
        target.tvMonth = null;
        target.tvContent = null;
    }
}
