package com.brilaria.yumi.apps.adapter;

import java.util.List;

/**
 * The areas of the chosen city in the province, city and area picker: a list like ProvinceAdapter's.
 */
public class AreaAdapter extends ProvinceAdapter {

    public AreaAdapter(List<String> names) {
        super(names);
    }
}
