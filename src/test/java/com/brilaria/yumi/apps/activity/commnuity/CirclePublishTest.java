/*
 * Robolectric tests of CirclePublish, the screen that publishes a post with text and pictures, and
 * of its picture grid and viewer. It also holds two helpers that the other community tests share.
 * Each test starts with cleared preferences and signs in by storing a token. It hands pictures to
 * the screen through its picture-selector callback and taps publish. It then checks the toast, the
 * user's own home page or the items the StandInServer kept. page finds a hosted fragment's view by
 * class, and laidOut forces a RecyclerView through measure and layout so its rows get view
 * holders.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CirclePublishTest {

    /**
     * Clearing preferences before each test means no token is left from an earlier test, so every
     * test starts signed out.
     */
    @Before
    public void signedOut() {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).clearAll();
    }

    @Test
    public void publishedTextAndPicturesShowOnTheUsersHomePage() throws Exception {
        String token = CommunityUsers.signUp("13700000001");
        Activity publish = ScreenRunner.open(ScreenRunner.intent(CirclePublish.class.getName()));
        CommunityUsers.signIn(publish, token);
        ((EditText) publish.findViewById(R.id.share_content)).setText("Corn is dry this week");
        // Calling the selector callback directly skips the picker screen and hands the screen the
        // pictures as the picker's result would.
        ArrayList<LocalMedia> picked = ScreenRunner.picked("corn");
        ((CirclePublish) publish).getPictureSelectorResultCallBackListener().onResult(picked);
        publish.findViewById(R.id.publish_btn).performClick();
        ScreenRunner.settle();
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        // A successful publish closes the screen.
        assertTrue(publish.isFinishing());

        FragmentActivity me = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MeAttentionDetailActivity.class.getName()));
        RecyclerView posts = page(me, MeHomePage.class).findViewById(R.id.circle_recyclerview);
        // The user's own home page lists exactly this one post, named by phone number since no
        // nickname is set.
        assertEquals(1, ((com.brilaria.yumi.apps.adapter.MeterCircleMeListAdapter) posts.getAdapter()).getCount());
        View row = laidOut(posts).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Corn is dry this week", ((TextView) row.findViewById(R.id.circle_content)).getText().toString());
        assertEquals("13700000001", ((TextView) row.findViewById(R.id.his_name)).getText().toString());
        row.findViewById(R.id.ll_circle_item).performClick();
        Intent mine = shadowOf(me).getNextStartedActivity();
        assertEquals(MeCirclesDetailActivity.class.getName(), mine.getComponent().getClassName());
        // The detail intent's "img" extra carries only the file name of the compressed picture,
        // not its path.
        assertEquals(new java.io.File(picked.get(0).getCompressPath()).getName(), mine.getStringExtra("img"));
    }

    /**
     * Sign-in is checked before content: signed out, the first toast shows; signed in with nothing
     * typed or picked, the second toast shows.
     */
    @Test
    public void publishingWantsASignedInUserAndSomething() throws Exception {
        Activity publish = ScreenRunner.open(ScreenRunner.intent(CirclePublish.class.getName()));
        publish.findViewById(R.id.publish_btn).performClick();
        assertEquals("请登录后进行发布！", ShadowToast.getTextOfLatestToast());
        CommunityUsers.signIn(publish, CommunityUsers.signUp("13700000002"));
        publish.findViewById(R.id.publish_btn).performClick();
        assertEquals("您没有任何编辑！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureDroppedInTheViewerIsNotSent() throws Exception {
        CirclePublish publish = (CirclePublish) ScreenRunner.open(ScreenRunner.intent(CirclePublish.class.getName()));
        CommunityUsers.signIn(publish, CommunityUsers.signUp("13700000003"));
        ArrayList<LocalMedia> picked = ScreenRunner.picked("silo");
        picked.addAll(ScreenRunner.picked("truck"));
        publish.getPictureSelectorResultCallBackListener().onResult(picked);
        ((GridView) publish.findViewById(R.id.gridView)).performItemClick(null, 1, 1);
        Intent view = shadowOf(publish).getNextStartedActivity();
        // on a device the viewer reads its own copy of the list
        Activity plus = ScreenRunner.open(new Intent(view).putStringArrayListExtra("img_list", new ArrayList<>(view.getStringArrayListExtra("img_list"))));
        // Deletes the shown picture and leaves the viewer; receiveResult then delivers the
        // viewer's result code and intent to the publish screen for the request it started.
        plus.findViewById(R.id.tv_delete).performClick();
        plus.findViewById(R.id.ll_back).performClick();
        shadowOf(publish).receiveResult(view, shadowOf(plus).getResultCode(), shadowOf(plus).getResultIntent());
        publish.findViewById(R.id.publish_btn).performClick();
        ScreenRunner.settle();
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        // Only "silo", the first picture, reaches the server, kept as its file name.
        assertEquals(new File(picked.get(0).getCompressPath()).getName(), StandInServer.start().items("community-circles").get(0).get("image"));
    }

    /**
     * At a phone's size, eight pictures and the add cell overflow the grid.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void withMorePicturesThanTheScreenShowsATapOnTheLastOneShownOpensIt() throws Exception {
        CirclePublish publish = (CirclePublish) ScreenRunner.open(ScreenRunner.intent(CirclePublish.class.getName()));
        // Each onResult call adds one picture, so the grid ends with eight pictures plus the add
        // cell.
        for (int i = 0; i < 8; i++) {
            publish.getPictureSelectorResultCallBackListener().onResult(ScreenRunner.picked("lot" + i));
        }
        ScreenRunner.settle();
        GridView grid = publish.findViewById(R.id.gridView);
        assertTrue(grid.getChildCount() < grid.getAdapter().getCount()); // the add cell is below the screen
        // Uses the last child that is actually laid out rather than a fixed position; the expected
        // position is then taken from getPositionForView.
        View last = grid.getChildAt(grid.getChildCount() - 1);
        ScreenRunner.tap(last);
        Intent view = shadowOf(publish).getNextStartedActivity();
        // The null checks turn a missing or component-less intent into a failed assertion instead
        // of a NullPointerException.
        assertEquals(PlusImageActivity.class.getName(), view == null || view.getComponent() == null ? null : view.getComponent().getClassName());
        assertEquals(grid.getPositionForView(last), view.getIntExtra("position", -1));
    }

    /** The view of the hosted page of that class. */
    static View page(FragmentActivity host, Class<? extends Fragment> type) {
        // Searches only the fragments the support manager holds directly, returning the first of
        // that class; if none matches, the AssertionError names the page.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Measures at exactly 1080x1920 pixels and lays out at the origin, so RecyclerView binds the
     * rows that fit and findViewHolderForAdapterPosition returns them; the same list is returned
     * for chaining.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
