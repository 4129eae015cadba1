/*
 * Robolectric tests of the first page of MainActivity's price tab, reached by tapping tab_price.
 * One test follows a company from the full list and checks that it joins the followed section with
 * a count of one. It then checks that another account sees no followed section, cancels the follow
 * from that section, and checks that the section hides. The other test taps each entry of the page
 * and checks the activity and extras that each one starts. The @After signs out so that a sign-in
 * from here does not carry over.
 */
package com.brilaria.yumi.apps.fragment.price;

import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.laidOut;
import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.homeactivity.ReViewDetailActivity;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.activity.priceactivity.CalculatorActivity;
import com.brilaria.yumi.apps.activity.priceactivity.CompanyDetailsActivity;
import com.brilaria.yumi.apps.activity.priceactivity.DoorCarActivity;
import com.brilaria.yumi.apps.activity.priceactivity.PriceAllActivity;
import com.brilaria.yumi.apps.activity.priceactivity.PriceExActivity;
import com.brilaria.zhiying.yumi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DeepProcessFragmentTest {

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    /** The price tab's first page, as MainActivity shows it. */
    static View deepPage(MainActivity main) throws Exception {
        main.findViewById(R.id.tab_price).performClick();
        ScreenRunner.settle();
        // getRootView returns the window's root, so lookups on the returned view reach the whole
        // window and not only the price list.
        return main.findViewById(R.id.deep_price_recyclerview).getRootView();
    }

    @Test
    public void followingACompanyListsItUnderFollowedAndCancellingDropsIt() throws Exception {
        SignedInUser.signIn("13866660001");
        MainActivity main = (MainActivity) ScreenRunner.follow(ScreenRunner.intent(MainActivity.class.getName()), 0);
        View page = deepPage(main);
        RecyclerView all = laidOut(page.findViewById(R.id.deep_price_recyclerview));
        // The follow button sits on the row at position 1 of the full list.
        all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_deep_attention).performClick();
        ScreenRunner.settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The list is laid out again before it is read, so position 1 shows the state after the
        // follow.
        assertEquals("已关注", text(laidOut(all), 1, R.id.tv_is_atten));

        RecyclerView followed = laidOut(page.findViewById(R.id.atten_price_recyclerview));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_attention_item).getVisibility());
        // The label carries the count of followed companies, here 1.
        assertEquals("关注(1)", ((TextView) page.findViewById(R.id.tv_atten_account)).getText().toString());
        assertEquals("江河酒精厂", text(followed, 0, R.id.tv_deep_price_company));

        // another user follows nothing
        SignedInUser.signIn("13866660002");
        // A new MainActivity for the other account shows no followed section, so the follow
        // belongs to the first account only.
        View other = deepPage((MainActivity) ScreenRunner.follow(ScreenRunner.intent(MainActivity.class.getName()), 0));
        assertEquals(View.GONE, other.findViewById(R.id.ll_attention_item).getVisibility());
        // The first account is signed back in before the cancel, so the unfollow on the original
        // page is made as the account that followed.
        SignedInUser.signIn("13866660001");

        // The cancel is tapped on the followed section's row, not on the full list's row.
        followed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_deep_attention).performClick();
        ScreenRunner.settle();
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.ll_attention_item).getVisibility());
        assertFalse(page.findViewById(R.id.tv_atten_account).isShown()); // the count and the row go with it
        assertFalse(followed.isShown());
    }

    @Test
    public void itsEntriesOpenTheirScreens() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.follow(ScreenRunner.intent(MainActivity.class.getName()), 0);
        View page = deepPage(main);
        assertTrue(new File(main.getFilesDir(), "price_map_two.json").exists()); // its map's style, copied from the assets
        assertEquals(PriceAllActivity.class.getName(), opened(main, page, R.id.rl_price_look).getComponent().getClassName());
        assertEquals(DoorCarActivity.class.getName(), opened(main, page, R.id.ll_door_car).getComponent().getClassName());
        assertEquals(CalculatorActivity.class.getName(), opened(main, page, R.id.rl_cal).getComponent().getClassName());
        // The price-change entry and the review entry reach their screens with type extras of "1"
        // and "3".
        Intent changes = opened(main, page, R.id.ll_bgjc);
        assertEquals(PriceExActivity.class.getName(), changes.getComponent().getClassName());
        assertEquals("1", changes.getStringExtra("type"));
        Intent review = opened(main, page, R.id.ll_zc);
        assertEquals(ReViewDetailActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("3", review.getStringExtra("type"));

        RecyclerView all = laidOut(page.findViewById(R.id.deep_price_recyclerview));
        // Tapping the whole row at position 2 (ll_item), not its follow button, opens the
        // company's details with the company's id as comId.
        all.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_item).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("c3", details.getStringExtra("comId"));
    }

    /**
     * Each call taps one view and takes the intent it started off the shadow's queue without
     * launching it, so the next call sees only its own intent.
     */
    private static Intent opened(MainActivity main, View page, int id) {
        page.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
