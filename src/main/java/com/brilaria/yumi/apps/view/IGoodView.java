/*
 * Default constants for a text animation: empty text, size 16, black, alpha from 1 to 0, Y delta
 * from 0 to 60, and a duration of 800.
 */
package com.brilaria.yumi.apps.view;

import android.graphics.Color;

public interface IGoodView {
	String TEXT        = "";
	int TEXT_SIZE      = 16;
	int TEXT_COLOR     = Color.BLACK;
	
	int DISTANCE       = 60;
	float FROM_ALPHA   = 1.0f;
	float TO_ALPHA     = 0.0f;
	int FROM_Y_DELTA   = 0;
	int TO_Y_DELTA	   = 60;
	int DURATION       = 800;
}
