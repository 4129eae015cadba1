// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting): which value is touched.
// The app only names it in MarkerView.refreshContent and its charts take no touches, so it has no members.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
