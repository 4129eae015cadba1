package com.brilaria.yumi.apps.activity.commnuity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MeCirclesDetailActivityTest {

    @Test
    public void myPostOpensFromMyPageAndIsDeleted() throws Exception {
        String token = CommunityUsers.signUp("13700000061");
        CommunityUsers.post(token, "Selling 30 t of corn");
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.TOKEN, token);
        FragmentActivity me = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MeAttentionDetailActivity.class.getName()));
        RecyclerView posts = CirclePublishTest.laidOut(CirclePublishTest.page(me, MeHomePage.class).findViewById(R.id.circle_recyclerview));
        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_circle_item).performClick();

        Activity mine = ScreenRunner.open(shadowOf(me).getNextStartedActivity());
        View header = ((PullToRefreshListView) mine.findViewById(R.id.analysid_detail_pulltorefreshlayout)).getRefreshableView()
                .getAdapter().getView(0, null, null);
        assertEquals("Selling 30 t of corn", ((TextView) header.findViewById(R.id.circle_detail_content)).getText().toString());
        mine.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(mine.isFinishing());
        assertTrue(StandInServer.start().items("community-circles").stream().noneMatch(c -> token.equals(c.get("token"))));
    }
}
