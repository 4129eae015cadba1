package com.brilaria.yumi.apps.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.homeactivity.PriceMapActivity;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.fragment.price.DeepProcessFragment;
import com.brilaria.yumi.apps.fragment.price.PortFragment;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceFragmentTest {

    @Test
    public void priceTabShowsTheDeepProcessingPricesAndItsLabelsSwitchPages() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.follow(ScreenRunner.intent(MainActivity.class.getName()), 0);
        main.findViewById(R.id.tab_price).performClick();
        ScreenRunner.settle();
        PriceFragment price = (PriceFragment) shown(main.getSupportFragmentManager().getFragments(), PriceFragment.class);
        ViewPager pages = price.getView().findViewById(R.id.commnuity_viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        assertTrue(price.getView().findViewById(R.id.comm_tab1tv).isSelected());

        RecyclerView deep = laidOut(price.getView().findViewById(R.id.deep_price_recyclerview));
        assertEquals(3, deep.getAdapter().getItemCount());
        assertEquals("北方淀粉厂", text(deep, 0, R.id.tv_deep_price_company));
        assertEquals("+10", text(deep, 0, R.id.tv_deep_jzr));

        price.getView().findViewById(R.id.lable2).performClick();
        ScreenRunner.settle();
        assertEquals(1, pages.getCurrentItem());
        assertTrue(price.getView().findViewById(R.id.comm_tab2tv).isSelected());
        assertTrue(price.getChildFragmentManager().getFragments().get(1) instanceof PortFragment
                || price.getChildFragmentManager().getFragments().get(0) instanceof DeepProcessFragment);

        price.getView().findViewById(R.id.tv_price).performClick();
        assertEquals(PriceMapActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The fragment of that type that is added and shown. */
    public static Fragment shown(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The list measured and laid out tall enough that each of its rows is bound. */
    public static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    public static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }
}
