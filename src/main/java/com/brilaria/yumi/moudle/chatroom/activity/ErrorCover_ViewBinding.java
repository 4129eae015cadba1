/*
 * Binds an ErrorCover's error-info text and retry text by resource id and routes retry clicks to
 * the cover's onViewClick through a debouncing listener. unbind nulls both fields and detaches the
 * listener, and may be called only once per binding.
 */
package com.brilaria.yumi.moudle.chatroom.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.zhiying.yumi.R;

public class ErrorCover_ViewBinding implements Unbinder {
  private ErrorCover target;

  private View mRetryView;

  public ErrorCover_ViewBinding(final ErrorCover target, View source) {
    this.target = target;

    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'mInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mRetry' and method 'onViewClick'");
    target.mRetry = Utils.castView(view, R.id.tv_retry, "field 'mRetry'", TextView.class);
    // Stored so unbind can remove the click listener from this exact view later.
    mRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final ErrorCover target = this.target;
    // A null target means unbind already ran; the exception stops a second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfo = null;
    target.mRetry = null;

    mRetryView.setOnClickListener(null);
    mRetryView = null;
  }
}
