package com.brilaria.yumi.apps.adapter;

import java.util.List;

/**
 * The cities of the chosen province in the province, city and area picker.
 */
public class CityAdapter extends PlaceNameAdapter {

    public interface onItemClick {
        void onClick(int position, String name);
    }

    private onItemClick onItemClick;

    public CityAdapter(List<String> names) {
        super(names);
    }

    public void setOnItemListener(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void onItemClicked(int position, String name) {
        if (onItemClick != null) {
            onItemClick.onClick(position, name);
        }
    }
}
