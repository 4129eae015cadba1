/*
 * Robolectric tests of the price tab of MainActivity. Both tests start MainActivity through
 * ScreenRunner.follow, tap tab_price and settle. The first test finds the shown PriceFragment,
 * then checks its three-page pager, the deep-processing price rows, the switch to the second
 * label, and the price map launch. The second, on a 360 by 640 dp screen, checks that the tab's
 * controls, a price row, the company page that row opens and that page's calculator can all be
 * reached. The static helpers pick the visible fragment, force a tall layout so rows are bound,
 * and read a row's text.
 */
package com.brilaria.yumi.apps.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.homeactivity.PriceMapActivity;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.activity.priceactivity.CalculatorActivity;
import com.brilaria.yumi.apps.activity.priceactivity.CompanyDetailsActivity;
import com.brilaria.yumi.apps.fragment.price.DeepProcessFragment;
import com.brilaria.yumi.apps.fragment.price.PortFragment;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PriceFragmentTest {

    @Test
    public void priceTabShowsTheDeepProcessingPricesAndItsLabelsSwitchPages() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.follow(ScreenRunner.intent(MainActivity.class.getName()), 0);
        main.findViewById(R.id.tab_price).performClick();
        ScreenRunner.settle();
        // The fragment manager may hold other fragments too, so shown picks the PriceFragment that
        // is added and not hidden.
        PriceFragment price = (PriceFragment) shown(main.getSupportFragmentManager().getFragments(), PriceFragment.class);
        ViewPager pages = price.getView().findViewById(R.id.commnuity_viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        // The first label's text starts out selected, matching page 0 of the pager.
        assertTrue(price.getView().findViewById(R.id.comm_tab1tv).isSelected());

        // laidOut makes the list 20000 pixels tall, so all three rows get holders before text
        // reads them.
        RecyclerView deep = laidOut(price.getView().findViewById(R.id.deep_price_recyclerview));
        assertEquals(3, deep.getAdapter().getItemCount());
        assertEquals("北方淀粉厂", text(deep, 0, R.id.tv_deep_price_company));
        assertEquals("+10", text(deep, 0, R.id.tv_deep_jzr));

        // Tapping the second label must move the pager to page 1 and move the selected state to
        // comm_tab2tv.
        price.getView().findViewById(R.id.lable2).performClick();
        ScreenRunner.settle();
        assertEquals(1, pages.getCurrentItem());
        assertTrue(price.getView().findViewById(R.id.comm_tab2tv).isSelected());
        // The check passes when either the second child fragment is a PortFragment or the first is
        // a DeepProcessFragment.
        assertTrue(price.getChildFragmentManager().getFragments().get(1) instanceof PortFragment
                || price.getChildFragmentManager().getFragments().get(0) instanceof DeepProcessFragment);

        price.getView().findViewById(R.id.tv_price).performClick();
        assertEquals(PriceMapActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeThePriceTabTheCompanyPageAndItsCalculatorShowTheirEntries() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.follow(ScreenRunner.intent(MainActivity.class.getName()), 0);
        main.findViewById(R.id.tab_price).performClick();
        ScreenRunner.settle();
        // getRootView gives the top of the list's view tree, in which the tab's labels and entries
        // are searched.
        View tab = main.findViewById(R.id.deep_price_recyclerview).getRootView();
        RecyclerView deep = tab.findViewById(R.id.deep_price_recyclerview);
        View row = deep.findViewHolderForAdapterPosition(0).itemView;
        ScreenRunner.reachable(tab, R.id.lable1, R.id.lable2, R.id.lable3, R.id.rl_cal, R.id.rl_price_look, R.id.ll_bgjc, R.id.ll_zc,
                R.id.ll_door_car);
        ScreenRunner.reachable(row, R.id.ll_item);
        // The scroll distance is the follow view's bottom, taken within its parent, minus the
        // list's height; a bottom of 900 in a 700-pixel list scrolls by 200.
        deep.scrollBy(0, row.findViewById(R.id.tv_deep_attention).getBottom() - deep.getHeight()); // the row's follow, as a finger scrolls to it
        ScreenRunner.reachable(row, R.id.tv_deep_attention);

        // Tapping the row queues CompanyDetailsActivity, which is then opened from that intent so
        // its controls can be checked.
        row.findViewById(R.id.ll_item).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class.getName(), opened.getComponent().getClassName());
        Activity company = ScreenRunner.open(opened);
        ScreenRunner.reachable(company.getWindow().getDecorView(), R.id.ll_back, R.id.rl_weather, R.id.ll_calculate_act, R.id.ll_atten,
                R.id.tv_add_contact);

        // The calculator entry on the company page queues CalculatorActivity, whose back and
        // calculate controls are checked last.
        company.findViewById(R.id.ll_calculate_act).performClick();
        opened = shadowOf(company).getNextStartedActivity();
        assertEquals(CalculatorActivity.class.getName(), opened.getComponent().getClassName());
        ScreenRunner.reachable(ScreenRunner.open(opened).getWindow().getDecorView(), R.id.ll_back, R.id.btn_calculate);
    }


    /** The fragment of that type that is added and shown. */
    public static Fragment shown(java.util.List<Fragment> fragments, Class<?> type) {
        // Returns the first match in list order, or null when none is both added and not hidden.
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The list measured and laid out tall enough that each of its rows is bound. */
    public static RecyclerView laidOut(RecyclerView rv) {
        // This version is 20000 pixels tall rather than 1920, so long lists still have each row
        // bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    public static String text(RecyclerView rv, int row, int id) {
        // Throws NullPointerException if the row has no bound holder, and ClassCastException if
        // the id is not a TextView.
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }
}
