/*
 * Caches child view lookups per item view in a SparseArray stored as that view's tag, so repeated
 * get calls for an id skip findViewById.
 */
package com.brilaria.yumi.tools;

import android.util.SparseArray;
import android.view.View;

/**
 * 数据复用的一般实现的方式
 *   复用View，并且数据使用SparseArray这个轻量级的对象
 */
public class MyViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The view's tag must be empty or already this cache; any other tag object makes this cast
        // throw.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childview = viewHolder.get(id);
        if (childview == null) {
            childview = view.findViewById(id);
            viewHolder.put(id, childview);
        }

        // The unchecked cast means a wrong T fails at the caller.
        return (T) childview;
    }
}
