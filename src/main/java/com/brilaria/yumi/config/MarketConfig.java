/*
 * Reports whether the app market recorded in AppSetting uses navigation, by substring-matching
 * that market string against two resource strings.
 */
package com.brilaria.yumi.config;

import android.content.Context;

import com.brilaria.zhiying.yumi.R;

public class MarketConfig {

    public static boolean isMktUseNav(Context context) {
        String mk = AppSetting.getInstance(context).getAppMarket();
        // No recorded market means true; this also keeps contains from running on null.
        if (mk == null)
        	return true;
        
        // xiaomi and samsung markets don't use nav
		if (mk.contains(context.getResources().getString(R.string.market_xiaomi))
				|| mk.contains(context.getResources().getString(R.string.market_samsung)))
			return false;
		else
			return true;
    }
}
