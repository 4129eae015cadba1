/*
 * Checks the weather on a company page and the weather screen it opens by city code. That screen
 * shows today's readings and six days of forecast. It answers a code with no weather with an error
 * toast. label here matches CompanyDetailsActivityTest.label.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeatherCompanyActivityTest {

    static String label(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theCompanysWeatherShowsTodayAndSixDaysAndAPlaceWithoutOneSaysSo() throws Exception {
        // The company page for "c2" is opened through the shared details helper.
        Activity company = CompanyDetailsActivityTest.details("c2");
        assertEquals("多云", label(company, R.id.tv_weather));
        assertEquals("25℃ ~ 13℃", label(company, R.id.tv_temperature));
        company.findViewById(R.id.rl_weather).performClick();
        Intent opened = shadowOf(company).getNextStartedActivity();
        // The company's weather area passes its city code as "code".
        assertEquals("101060101", opened.getStringExtra("code"));
        Activity weather = ScreenRunner.open(opened);
        assertEquals("长春", label(weather, R.id.tv_name));
        assertEquals("160", label(weather, R.id.tv_kqzl));
        assertEquals("22°", label(weather, R.id.tv_tem));
        assertEquals("25~13°", label(weather, R.id.tv_h_l_t));
        // Forecast fields are numbered 1 to 6, and the checks take the first and the sixth day.
        assertEquals("星期一", label(weather, R.id.wea_days_forecast_week1));
        assertEquals("08", label(weather, R.id.wea_days_forecast_day6));
        assertEquals("23°", label(weather, R.id.wea_days_forecast_weather_day_tv1));
        assertEquals("18°", label(weather, R.id.wea_days_forecast_weather_night_tv6));

        // A copy of the same intent keeps every other extra and changes only the code to one with
        // no weather.
        ScreenRunner.open(new Intent(opened).putExtra("code", "101999999"));
        assertEquals("获取天气数据异常!", ShadowToast.getTextOfLatestToast());
        weather.findViewById(R.id.info_back).performClick();
        // The back control finishes the first weather screen.
        assertEquals(true, weather.isFinishing());
    }
}
