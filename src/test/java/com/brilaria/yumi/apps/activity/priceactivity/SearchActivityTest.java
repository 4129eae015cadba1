/*
 * Checks company search by name. An empty query is refused, and a matching word lists the
 * companies whose names hold it. A word with no match shows the no-data text in place of the list.
 * A found company's follow control toggles its label. laidOut is applied again after each reply so
 * the rows read are bound to current data.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.laidOut;
import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void findsTheCompaniesWhoseNameHoldsTheWords() throws Exception {
        Activity a = ScreenRunner.follow(ScreenRunner.intent(SearchActivity.class.getName()), 0);
        a.findViewById(R.id.btn_search).performClick();
        // An empty query is refused with a toast.
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_content)).setText("饲料");
        a.findViewById(R.id.btn_search).performClick();
        ScreenRunner.settle();
        RecyclerView found = laidOut(a.findViewById(R.id.search_recyclerview));
        // Only one company holds 饲料 in its name.
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("平原饲料厂", text(found, 0, R.id.tv_deep_price_company));

        ((EditText) a.findViewById(R.id.et_content)).setText("Harbour");
        a.findViewById(R.id.btn_search).performClick();
        ScreenRunner.settle();
        // With no match the no-data text is visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_data).getVisibility());
        // isShown is false also when a parent is hidden, so this passes however the list is
        // hidden.
        assertFalse(a.findViewById(R.id.search_recyclerview).isShown());
    }

    @Test
    public void aFollowedCompanyShowsFollowedAndATapUnfollowsIt() throws Exception {
        SignedInUser.signIn("13866660004");
        Activity a = ScreenRunner.follow(ScreenRunner.intent(SearchActivity.class.getName()), 0);
        ((EditText) a.findViewById(R.id.et_content)).setText("饲料");
        a.findViewById(R.id.btn_search).performClick();
        ScreenRunner.settle();
        RecyclerView found = laidOut(a.findViewById(R.id.search_recyclerview));
        assertEquals("关注", text(found, 0, R.id.tv_is_atten));
        // The holder is taken for adapter position 0, which needs the list laid out first.
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_deep_attention).performClick();
        ScreenRunner.settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // laidOut is applied again so the row shows the rebound label.
        assertEquals("已关注", text(laidOut(found), 0, R.id.tv_is_atten));

        laidOut(found).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_deep_attention).performClick();
        ScreenRunner.settle();
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", text(laidOut(found), 0, R.id.tv_is_atten));
        // Signs out so this user is not carried into later tests.
        SignedInUser.signOut();
    }
}
