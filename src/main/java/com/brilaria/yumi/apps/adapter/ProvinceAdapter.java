/*
 * Hands each picker row tap to the onItemClick listener set by the owner, dropping it while none
 * is set; setSelection only records the highlighted index, so the owner must also notify the
 * adapter for the row to redraw.
 */
package com.brilaria.yumi.apps.adapter;

import java.util.List;

/**
 * The provinces in the province, city and area picker.
 */
public class ProvinceAdapter extends PlaceNameAdapter {

    public interface onItemClick {
        void onClick(int position, String name);
    }

    private onItemClick onItemClick;

    public ProvinceAdapter(List<String> names) {
        super(names);
    }

    public void setOnItemListener(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /** Highlights the chosen province. */
    public void setSelection(int position) {
        select(position);
    }

    @Override
    protected void onItemClicked(int position, String name) {
        if (onItemClick != null) {
            onItemClick.onClick(position, name);
        }
    }
}
