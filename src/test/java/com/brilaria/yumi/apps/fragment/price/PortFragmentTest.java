/*
 * Robolectric tests of PortFragment, the port page of MainActivity's price tab, reached by tapping
 * tab_price and then the lable2 label. portPage finds the page by walking the child fragments of
 * each added top-level fragment. One test checks the figures and chart of each of the three port
 * tabs. The other, at phone size, checks which views are reachable or hidden as the rl_nfg and
 * rl_jzg tabs are chosen.
 */
package com.brilaria.yumi.apps.fragment.price;

import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.laidOut;
import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.zhiying.yumi.R;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PortFragmentTest {

    static String label(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The price tab's port page, as a tap on its label shows it. */
    static View portPage() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.follow(ScreenRunner.intent(MainActivity.class.getName()), 0);
        main.findViewById(R.id.tab_price).performClick();
        ScreenRunner.settle();
        main.findViewById(R.id.lable2).performClick();
        // The page switch is let run through ScreenRunner.slid before the fragments are searched.
        ScreenRunner.slid(main.getWindow().getDecorView());
        View port = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only added fragments are asked for their children, since getChildFragmentManager
            // throws on a fragment that is not attached to a host.
            for (Fragment child : f.isAdded() ? f.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
                // The last PortFragment found wins, and if none is found, null is returned.
                port = child instanceof PortFragment ? child.getView() : port;
            }
        }
        return port;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeEachPortsNameShowsInItsTapTargetAndEachPortOnlyItsOwnFigures() throws Exception {
        View port = portPage();
        ScreenRunner.reachable(port, R.id.rl_byq, R.id.rl_jzg, R.id.rl_nfg, R.id.tv_new_price, R.id.tv_car_num);
        // On the default tab, tv_gd_content, which the rl_nfg tab shows, is hidden.
        assertFalse(port.findViewById(R.id.tv_gd_content).isShown());

        port.findViewById(R.id.rl_nfg).performClick();
        ScreenRunner.slid(port.getRootView());
        ScreenRunner.reachable(port, R.id.tv_top_price, R.id.tv_name, R.id.tv_gd_content);
        RecyclerView south = port.findViewById(R.id.recyclerview_nfg);
        // Scrolling by one row's height brings the second row in, so its view holder exists at
        // this small screen height.
        south.scrollBy(0, south.getChildAt(0).getHeight()); // the next row, as a finger scrolls to it
        ScreenRunner.reachable(south.findViewHolderForAdapterPosition(1).itemView, R.id.tv_company, R.id.tv_jzr);
        // While rl_nfg is chosen, the default tab's price and chart are hidden.
        assertFalse(port.findViewById(R.id.tv_new_price).isShown() || port.findViewById(R.id.port_price_chart).isShown());

        port.findViewById(R.id.rl_jzg).performClick();
        ScreenRunner.slid(port.getRootView());
        ScreenRunner.reachable(port, R.id.tv_new_price, R.id.tv_car_num);
        // Choosing rl_jzg hides the rl_nfg tab's name and list again.
        assertFalse(port.findViewById(R.id.tv_name).isShown() || port.findViewById(R.id.recyclerview_nfg).isShown());
    }

    @Test
    public void eachPortTabShowsItsPricesArrivalsAndChart() throws Exception {
        View port = portPage();
        // The default tab's figures are compared as formatted text, down to the trailing space
        // after the car count; its chart holds three points.
        assertEquals("2380元/吨", label(port, R.id.tv_top_price));
        assertEquals("+10", label(port, R.id.tv_price_jzr));
        assertEquals("120车 (06-03) ", label(port, R.id.tv_car_num));
        assertEquals("2列 (06-03)", label(port, R.id.tv_train_num));
        assertEquals("2024-06-03 更新", label(port, R.id.tv_update_date));
        assertEquals(3, ((LineChart) port.findViewById(R.id.port_price_chart)).getData().getDataSetByIndex(0).getEntryCount());

        port.findViewById(R.id.rl_jzg).performClick();
        ScreenRunner.settle();
        assertEquals("2370元/吨", label(port, R.id.tv_top_price));
        // ll_boat is gone on the rl_jzg tab.
        assertEquals(View.GONE, port.findViewById(R.id.ll_boat).getVisibility());

        port.findViewById(R.id.rl_nfg).performClick();
        ScreenRunner.settle();
        assertEquals("2550元/吨", label(port, R.id.tv_top_price));
        assertEquals("广东", label(port, R.id.tv_name));
        // The rl_nfg list is laid out before rows are read from it; it holds two companies, the
        // first showing +10.
        RecyclerView south = laidOut(port.findViewById(R.id.recyclerview_nfg));
        assertEquals(2, south.getAdapter().getItemCount());
        assertEquals("+10", text(south, 0, R.id.tv_jzr));
    }
}
