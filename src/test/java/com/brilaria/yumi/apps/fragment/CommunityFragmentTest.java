/*
 * Checks that the community screen's my-state button opens the login screen while no one is signed
 * in, and opens the attention detail screen once a newly signed-up user has signed in.
 */
package com.brilaria.yumi.apps.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.commnuity.CommunityUsers;
import com.brilaria.yumi.apps.activity.commnuity.MeAttentionDetailActivity;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    @Test
    public void myStateOpensTheLoginOrMyAttentionPage() throws Exception {
        // Clearing all saved preferences first means the first tap is made with nothing saved.
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).clearAll();
        Activity community = ScreenRunner.open(ScreenRunner.intent(CommunityFragment.class.getName()));
        community.findViewById(R.id.tv_me_state).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // intent from the second tap.
        assertEquals(LoginActivity.class.getName(), shadowOf(community).getNextStartedActivity().getComponent().getClassName());
        CommunityUsers.signIn(community, CommunityUsers.signUp("13700000041"));
        community.findViewById(R.id.tv_me_state).performClick();
        assertEquals(MeAttentionDetailActivity.class.getName(),
                shadowOf(community).getNextStartedActivity().getComponent().getClassName());
    }
}
