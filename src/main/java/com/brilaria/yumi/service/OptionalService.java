package com.brilaria.yumi.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilaria.yumi.entity.Optional;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own product list (自选), stored as JSON in the "optional" preferences.
 */
public class OptionalService {

    private static final String PREFS = "optional";
    private static final String KEY_LIST = "my_optional";

    private final SharedPreferences prefs;

    public OptionalService(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The saved products in the order they were added; empty when there are none. */
    public List<Optional> queryAllMyOptional() {
        String json = prefs.getString(KEY_LIST, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<Optional> list = new Gson().fromJson(json, new TypeToken<ArrayList<Optional>>() {
        }.getType());
        return list == null ? new ArrayList<Optional>() : list;
    }
}
