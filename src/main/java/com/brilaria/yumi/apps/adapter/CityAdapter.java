package com.brilaria.yumi.apps.adapter;

import java.util.List;

/**
 * The cities of the chosen province in the province, city and area picker: a list like ProvinceAdapter's.
 */
public class CityAdapter extends ProvinceAdapter {

    public CityAdapter(List<String> names) {
        super(names);
    }
}
