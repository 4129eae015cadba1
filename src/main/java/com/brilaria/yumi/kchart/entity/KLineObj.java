/*
 * Holds one drawable indicator line: a title, a list of points of any type, an ARGB colour, a
 * single numeric value and a visibility flag. Points can be set as a whole list or appended one by
 * one.
 */
package com.brilaria.yumi.kchart.entity;

import java.util.ArrayList;
import java.util.List;

public class KLineObj<T> {
	private String title;
	private List<T> lineData;
	/**
	 * The default colour is opaque light grey in ARGB form.
	 */
	private int lineColor = 0xFFCCCCCC;
	private double value;
	// 界面Show开关
	private boolean display=true;

	public KLineObj() {

	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show up in this line.
	 */
	public KLineObj(List<T> lineData, String title, int color) {
		this.lineData = lineData;
		this.title = title;
		this.lineColor = color;
	}

	public int getLineColor() {
		return lineColor;
	}

	public List<T> getLineData() {
		return lineData;
	}

	public String getTitle() {
		return title;
	}

	public double getValue() {
		return value;
	}

	public boolean isDisplay() {
		return display;
	}

	/**
	 * Creates the list on first use, so the no-argument constructor followed by put calls works
	 * without setLineData.
	 */
	public void put(T t) {
		if (lineData == null) {
			lineData = new ArrayList<T>();
		}
		lineData.add(t);
	}

	public void setDisplay(boolean display) {
		this.display = display;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public void setLineData(List<T> lineData) {
		this.lineData = lineData;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setValue(double value) {
		this.value = value;
	}

}
