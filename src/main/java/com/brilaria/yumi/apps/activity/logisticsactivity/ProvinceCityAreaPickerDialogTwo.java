package com.brilaria.yumi.apps.activity.logisticsactivity;

import android.content.Context;

/**
 * The province, city and area picker under the name the station map uses; it is
 * ProvinceCityAreaPickerDialog, with the same onCode and onCitySelect callbacks.
 */
public class ProvinceCityAreaPickerDialogTwo extends ProvinceCityAreaPickerDialog {

    public ProvinceCityAreaPickerDialogTwo(onCode returnCode, Context context, onCitySelect citySelect) {
        super(returnCode, context, citySelect);
    }
}
