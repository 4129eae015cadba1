/*
 * Lets a nested view be dragged horizontally to the right, moving the parent view's content with
 * it and either sliding it out or snapping it back when released. setTouchView makes this layout
 * the touch listener of that view, so onTouch tracks the gesture and sets the Scroller's target.
 * computeScroll then applies each Scroller step to the parent's scroll position. After a slide-out
 * finishes, the listener is notified.
 */
package com.brilaria.yumi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

public class SildingFinish4LeftLayout extends LinearLayout implements
		View.OnTouchListener {

	private ViewGroup mParentView;
	private Scroller mScroller;
	/**
	 * Running sum of horizontal movement since ACTION_DOWN, growing as the finger moves left; a
	 * negative value means net movement to the right and becomes the parent's target scrollX.
	 */
	private int dustion = 0;

	private int mTouchSlop;
	private OnSildingFinishListener onSildingFinishListener;

	private View touchView;

	public SildingFinish4LeftLayout(Context context) {
		this(context, null);
	}

	public SildingFinish4LeftLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SildingFinish4LeftLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop(); 
		mScroller = new Scroller(context);
	}

	/**
	 * 是否是点击在ListView上，这需要单独处理returnTrue
	 * 
	 * @return
	 */
	private boolean isTouchOnAbsListView() {
		return touchView instanceof AbsListView;
	}

	/**
	 * 是否是点击在ScrollView上，这需要单独处理returnTrue
	 * 
	 * @return
	 */
	private boolean isTouchOnScrollView() {
		return touchView instanceof ScrollView;
	}

	/**
	 * 处理正在侧滑中
	 */
	private boolean isSilding;

	/**
	 * 处理侧滑完毕
	 */
	private boolean isFinish;

	/**
	 * 按下位置与上次移动位置，用于判断是否为横向侧滑
	 */
	private int downX;
	private int downY;
	private int tempX;
	private int viewWidth;

	/**
	 * 回滚到起始位置
	 */
	private void scrollOrigin() {
		// Animates the parent from its current scrollX back to 0, at one millisecond per pixel of
		// distance.
		int delta = mParentView.getScrollX();
		mScroller.startScroll(mParentView.getScrollX(), 0, -delta, 0,
				Math.abs(delta));
		postInvalidate();
	}

	/**
	 * 右侧滑出
	 */
	private void scrollRight() {
		// Chosen so the parent's scrollX ends at -viewWidth + 1; e.g. width 1080 and scrollX -300
		// give delta 780, dx -779 and a 780 ms animation.
		final int delta = (viewWidth + mParentView.getScrollX());
		
		// 调用startScroll方法来设置一些滚动的参数，我们在computeScroll()方法中调用scrollTo来滚动item
		
		mScroller.startScroll(mParentView.getScrollX(), 0, -delta+1, 0,
				Math.abs(delta));
		postInvalidate();
	}

	@Override
	public void computeScroll() {
		// 调用startScroll的时候scroller.computeScrollOffset()返回true，
		if (mScroller.computeScrollOffset()) {
			// Moves the parent, not this layout, and keeps asking for frames until the animation
			// ends.
			mParentView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
			// 滚动动画结束的时候调用回调接口
			if (mScroller.isFinished()) { 
				// isFinish is set only after a release past the quarter-width threshold, so
				// snapping back to the origin never fires the listener.
				if (onSildingFinishListener != null && isFinish) {
					onSildingFinishListener.onSildingFinish();
				}
			}
		}
	}

	/**
	 * 获取嵌套滑动的视图
	 * 
	 * @return
	 */
	public View getTouchView() {
		return touchView;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		super.onLayout(changed, l, t, r, b);
		if (changed) {
			// onTouch and the scroll helpers dereference mParentView and use viewWidth, so they
			// depend on a layout pass having run first.
			mParentView = (ViewGroup) this.getParent();
			viewWidth = mParentView.getWidth();
		}
	}

	@Override 
	public boolean onTouch(View v, MotionEvent event) {
		Log.d("ke","touch");
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			downX = tempX = (int) event.getX();
			downY = (int) event.getY();
			dustion = 0;
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			int moveX = (int) event.getX();
			int deltaX = tempX - moveX;
			dustion += deltaX;
			tempX = moveX;
			// Sliding starts once horizontal travel exceeds the touch slop while vertical travel
			// stays under it; the flag then stays set until ACTION_UP.
			if (Math.abs(moveX - downX) > mTouchSlop
					&& Math.abs((int) event.getY() - downY) < mTouchSlop) {
				isSilding = true;
			}

			Log.d("ke", deltaX + "  " + mTouchSlop + "  " + isSilding);

			// List views get a copy of the event changed to ACTION_CANCEL, so they drop their own
			// pending press or scroll; the copy is recycled afterwards.
			if (isTouchOnAbsListView()) {
				 MotionEvent ev1 =
				 MotionEvent.obtain(event);
				 ev1.setAction(
				 MotionEvent.ACTION_CANCEL
				 | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
				 v.onTouchEvent(ev1);
				 ev1.recycle();
			}

			if (Math.abs(moveX - downX) >= 0 && isSilding) {
				Log.d("kes",mParentView.getScrollX()+"scroll++:" + dustion);
				// Only net rightward movement moves the parent, with dustion as the target scrollX
				// so the content follows the finger.
				if ((dustion < 0)) {
					mScroller.startScroll(mParentView.getScrollX(), 0, dustion - mParentView.getScrollX(),
							0, Math.abs(deltaX));
					postInvalidate();
				}
				 if (isTouchOnScrollView() || isTouchOnAbsListView()) {
				 return true;
				 }
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			isSilding = false;
			// 移动超过宽度四分之一,滑出屏幕,否则回到起点
			if (mParentView.getScrollX() <= -viewWidth / 4) { 
				isFinish = true;
				scrollRight();
			} else {
				scrollOrigin();
				isFinish = false;
			}
			break;
		}
		}
		// ScrollView and list children still get every event not consumed above; for any other
		// view the event is consumed here.
		if(isTouchOnScrollView() || isTouchOnAbsListView()){
			 return v.onTouchEvent(event);
		}
		return true;
	}

	public void setOnSildingFinishListener(
			OnSildingFinishListener onSildingFinishListener) {
		this.onSildingFinishListener = onSildingFinishListener;
	}

	/**
	 * 设置嵌套滑动的视图，比如ScrollView，Listivew等，如果不存在可以不调用
	 * 
	 * @param view
	 */
	public void setTouchView(View view) { 
		touchView = view;
		// This listener is how onTouch receives events; a null view throws here.
		touchView.setOnTouchListener(this);
	}

	public interface OnSildingFinishListener {
		public void onSildingFinish();
	}

}
