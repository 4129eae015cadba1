/*
 * Wraps an ExpandableListView created in code without attributes. As an AdapterView it receives no
 * children from the layout file, and pulls use the base class's top and end checks.
 */
package com.brilaria.yumi.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Pull-to-refresh around an ExpandableListView: getRefreshableView() returns the expandable list itself.
 */
public class PullToRefreshExpandListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ExpandableListView(context);
    }
}
