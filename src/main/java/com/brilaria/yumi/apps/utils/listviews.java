/*
 * Measures every row the adapter produces and fixes the ListView's height to their total plus the
 * dividers between them, so the list shows all its rows at once.
 */
package com.brilaria.yumi.apps.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List helpers.
 */
public class listviews {

    public static class Utility {

        /** Sets the list's height to the sum of its rows, for a list inside a scroll view. */
        public static void setListViewHeightBasedOnChildren(ListView listView) {
            ListAdapter adapter = listView.getAdapter();
            if (adapter == null) {
                return;
            }
            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View item = adapter.getView(i, null, listView);
                // The unspecified height spec lets each row report its full natural height.
                item.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                totalHeight += item.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // n rows have n - 1 dividers: three rows of 40 px with 2 px dividers give 120 + 4 =
            // 124 px.
            params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
            listView.setLayoutParams(params);
        }
    }
}
