// Stands in for RecyclerViewHeader (com.bartoszlipinski.recyclerviewheader): a header inflated from a
// layout and attached above a RecyclerView's items. The list keeps room for it in its first row, and
// the header follows that row as the list scrolls.
package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An item decoration pads the top of each first-row item by the header's measured height. The
 * scroll listener then moves the header to that row's decorated top, or fully above the list once
 * the row has scrolled away. A change in the header's height makes the list rerun its decorations.
 */
public class RecyclerViewHeader extends FrameLayout {

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public static RecyclerViewHeader fromXml(Context context, int layoutRes) {
        RecyclerViewHeader header = new RecyclerViewHeader(context);
        LayoutInflater.from(context).inflate(layoutRes, header, true);
        return header;
    }

    public void attachTo(final RecyclerView recycler) {
        // The list and the header share one frame in the list's place, the header drawn on top.
        ViewGroup parent = (ViewGroup) recycler.getParent();
        int index = parent.indexOfChild(recycler);
        ViewGroup.LayoutParams params = recycler.getLayoutParams();
        parent.removeViewAt(index);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frame.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        parent.addView(frame, index, params);

        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) < firstRowSize(parent)) outRect.top = getMeasuredHeight();
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                follow(recyclerView);
            }
        });
        addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (b - t != ob - ot) recycler.invalidateItemDecorations();
        });
    }

    private static int firstRowSize(RecyclerView recycler) {
        RecyclerView.LayoutManager lm = recycler.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    private void follow(RecyclerView recycler) {
        View first = recycler.getChildAt(0);
        if (first == null) {
            setTranslationY(0);
        } else if (recycler.getChildAdapterPosition(first) < firstRowSize(recycler)) {
            setTranslationY(recycler.getLayoutManager().getDecoratedTop(first));
        } else {
            setTranslationY(-getHeight());
        }
    }
}
