/*
 * Places child views left to right and wraps to a new row when the next child would pass the
 * available width. onMeasure measures the children and then calls compute, which walks them once,
 * stores each child's final Rect in its tag and totals the content size. onLayout only reads those
 * tags, so it depends on an earlier onMeasure pass. Every child's layout params are cast to
 * MarginLayoutParams, and the margins are counted inside each child's slot.
 */
package com.brilaria.yumi.apps.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FlowLayout extends ViewGroup {

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowLayout(Context context) {
		super(context);
	}

	private Map<String, Integer> compute(int maxWidth) {
		boolean newLine = false; // 是否换行
		int paddingLeft = getPaddingLeft(); // 获取留出空隙
		int paddingTop = getPaddingTop();
		int childHeight = 0;

		for (int i = 0; i < getChildCount(); i++) {
			View childView = getChildAt(i);
			int childWidth = childView.getMeasuredWidth();	//获取合适的宽高（小于等于设置宽高）
			int childHight = childView.getMeasuredHeight();
			MarginLayoutParams mlp = (MarginLayoutParams) childView.getLayoutParams();
			childWidth += mlp.leftMargin + mlp.rightMargin;	
			childHight += mlp.topMargin + mlp.bottomMargin;
			// childHeight tracks the tallest child in the current row, margins included.
			childHeight = Math.max(childHeight, childHight);

			//停止已经不能横向排列（超出屏幕），准备换行
			if(paddingLeft+childWidth > maxWidth) {
				newLine = true;
				paddingLeft = getPaddingLeft()+getPaddingRight();
				paddingTop += childHeight;
				childHeight = childHight;
			}
			paddingLeft += childWidth; 

			// Example: with the cursor at 10, a 40 px child with 5 px side margins moves the
			// cursor to 60, and its rect runs from 15 to 55.
			Rect rect = new Rect(paddingLeft-childWidth+mlp.leftMargin, paddingTop+mlp.topMargin
			,paddingLeft-mlp.rightMargin, paddingTop+childHight-mlp.bottomMargin);
			childView.setTag(rect);
		}
		Map<String, Integer> result = new HashMap<String, Integer>();
		// With a single row the width is where the cursor ended; once any wrap happens, the full
		// available width is reported.
		if(!newLine)
			result.put("allChildWidth", paddingLeft);
		else
			result.put("allChildWidth", maxWidth);
		// Height is the last row's top plus that row's height plus the bottom padding.
		result.put("allChildHeight", paddingTop+childHeight+getPaddingBottom());

		return result;
	}
	//摆放孩子
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View childView = getChildAt(i);
			// This reads the Rect that compute stored in the child's tag during measuring.
			Rect childRect = (Rect) getChildAt(i).getTag();
			childView.layout(childRect.left, childRect.top,childRect.right,childRect.bottom);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//测量孩子，根据设置设置自己
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
		int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
		int measureHeigth = MeasureSpec.getSize(heightMeasureSpec);
 
		// Subtracting the right padding makes a child wrap before it would reach that padding.
		Map<String, Integer> result = compute(measureWidth-getPaddingRight());
		int mWidth = 0;
		int mHeigth = 0;
		// EXACTLY uses the spec size, AT_MOST uses the computed content size as is, and
		// UNSPECIFIED gives 0. The same rule applies to height below.
		if(measureWidthMode == MeasureSpec.EXACTLY)
			mWidth = measureWidth;
		else if(measureWidthMode == MeasureSpec.AT_MOST)
			mWidth = result.get("allChildWidth");
		else 
			mWidth = 0;
		if(measureHeightMode == MeasureSpec.EXACTLY)
			mHeigth = measureHeigth;
		else if(measureHeightMode == MeasureSpec.AT_MOST)
			mHeigth = result.get("allChildHeight");
		else 
			mHeigth = 0;

		setMeasuredDimension(mWidth, mHeigth);  // 自己的宽高
	}

}
