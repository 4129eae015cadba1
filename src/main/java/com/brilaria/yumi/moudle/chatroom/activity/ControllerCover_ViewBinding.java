/*
 * Binds the views of a ControllerCover by resource id and wires clicks on its back icon,
 * play-state icon and switch-screen icon to its onViewClick. The constructor fills the target's
 * fields from the source view hierarchy; unbind later clears those fields and the three click
 * listeners. The two calls must pair: unbind can run once per binding, and the stored View
 * references exist only so unbind can detach listeners.
 */
package com.brilaria.yumi.moudle.chatroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.zhiying.yumi.R;

public class ControllerCover_ViewBinding implements Unbinder {
  private ControllerCover target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View mBackIconView;

  private View mStateIconView;

  private View mSwitchScreenView;

  /**
   * Each findRequiredView call fails with an exception naming the quoted field if the id is absent
   * from source, so the layout must contain every id used here.
   */
  public ControllerCover_ViewBinding(final ControllerCover target, View source) {
    this.target = target;

    target.mTopContainer = Utils.findRequiredView(source, R.id.cover_player_controller_top_container, "field 'mTopContainer'");
    target.mBottomContainer = Utils.findRequiredView(source, R.id.cover_player_controller_bottom_container, "field 'mBottomContainer'");
    View view;
    // Clickable views are looked up once as a plain View, then cast for the field, so the same
    // instance gets both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon' and method 'onViewClick'");
    target.mBackIcon = Utils.castView(view, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon'", ImageView.class);
    mBackIconView = view;
    // The debouncing listener drops clicks that arrive too quickly after another, so a fast double
    // tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_video_title, "field 'mTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon' and method 'onViewClick'");
    target.mStateIcon = Utils.castView(view, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon'", ImageView.class);
    mStateIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mCurrTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_curr_time, "field 'mCurrTime'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_total_time, "field 'mTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_switch_screen, "field 'mSwitchScreen' and method 'onViewClick'");
    target.mSwitchScreen = Utils.castView(view, R.id.cover_player_controller_image_view_switch_screen, "field 'mSwitchScreen'", ImageView.class);
    mSwitchScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_seek_bar, "field 'mSeekBar'", SeekBar.class);
  }

  /**
   * Clears target first and throws on a second call, so a repeated unbind fails loudly instead of
   * nulling fields twice.
   */
  @Override
  public void unbind() {
    final ControllerCover target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopContainer = null;
    target.mBottomContainer = null;
    target.mBackIcon = null;
    target.mTopTitle = null;
    target.mStateIcon = null;
    target.mCurrTime = null;
    target.mTotalTime = null;
    target.mSwitchScreen = null;
    target.mSeekBar = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep the
    // anonymous listeners, and through them the target, reachable.
    mBackIconView.setOnClickListener(null);
    mBackIconView = null;
    mStateIconView.setOnClickListener(null);
    mStateIconView = null;
    mSwitchScreenView.setOnClickListener(null);
    mSwitchScreenView = null;
  }
}
