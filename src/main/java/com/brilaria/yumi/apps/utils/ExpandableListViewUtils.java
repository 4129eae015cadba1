/*
 * Sets an ExpandableListView's layout height to the summed natural heights of every group row and
 * every child row, plus the dividers between them. Children of all groups are measured whether or
 * not a group is expanded, and each row view is built fresh from the adapter rather than taken
 * from the list.
 */
package com.brilaria.yumi.apps.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

public class ExpandableListViewUtils {
    public static void setExpandableListViewHeightBasedOnChildren(ExpandableListView expandableListView) {
        BaseExpandableListAdapter listAdapter = (BaseExpandableListAdapter) expandableListView.getExpandableListAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int totalChildrenCount = 0;
        int groupCount = listAdapter.getGroupCount();

        for (int i = 0; i < groupCount; i++) {
            int childrenCount = listAdapter.getChildrenCount(i);
            totalChildrenCount += childrenCount;

            View groupItem = listAdapter.getGroupView(i, false, null, expandableListView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports the height its own
            // content asks for.
            groupItem.measure(0, 0);
            totalHeight += groupItem.getMeasuredHeight();
            for (int j = 0; j < childrenCount; j++) {
                View childItem = listAdapter.getChildView(i, j, false, null, expandableListView);
                childItem.measure(0, 0);
                totalHeight += childItem.getMeasuredHeight();
            }

        }

        ViewGroup.LayoutParams params = expandableListView.getLayoutParams();
        // n rows have n minus 1 dividers between them; for example 2 groups with 3 children in
        // total give 5 rows and 4 dividers.
        params.height = totalHeight + (expandableListView.getDividerHeight() * (groupCount + totalChildrenCount - 1));
        expandableListView.setLayoutParams(params);
    }
}
