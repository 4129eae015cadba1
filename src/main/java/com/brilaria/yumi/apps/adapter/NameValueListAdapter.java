/*
 * Shows each map's name entry as its row text; String.valueOf turns a missing or null name into
 * the text null rather than throwing.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Name/value choices (truck length, type, transport kind), by name.
 */
public class NameValueListAdapter extends TextRowListAdapter<Map<String, Object>> {

    public NameValueListAdapter(Context context, List<Map<String, Object>> list) {
        super(context, list);
    }

    @Override
    protected String getText(Map<String, Object> item) {
        return String.valueOf(item.get("name"));
    }
}
