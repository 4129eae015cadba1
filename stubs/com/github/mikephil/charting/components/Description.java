// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.components;

/** A line of text drawn in the chart's bottom right corner. */
public class Description extends ComponentBase {
    private String mText = "Description Label";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
