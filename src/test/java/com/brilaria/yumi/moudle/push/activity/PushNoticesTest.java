/*
 * Checks that a push handed to PushActionUtil.open with the application context starts the notice
 * screen its type and info_type select. notice builds a PushMsgObj with fixed fields, opens it,
 * checks the started class when one is given, and opens that activity. go then presses the
 * notice's btn_goto, or the dialog's btn_sure when the notice has no such button, and checks the
 * screen started. Types 1, 11, 31, 51 and 52 are checked only to show the content and to finish on
 * btnPos. The second test checks that the dialog's sure and cancel buttons dismiss it.
 */
package com.brilaria.yumi.moudle.push.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brilaria.yumi.PushActionUtil;
import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.commnuity.CirclesDetailActivity;
import com.brilaria.yumi.apps.activity.commnuity.MeAttentionDetailActivity;
import com.brilaria.yumi.apps.activity.homeactivity.PriceDifDetials;
import com.brilaria.yumi.apps.activity.homeactivity.PushNewsDetailActivity;
import com.brilaria.yumi.apps.activity.homeactivity.ReViewDetailActivity;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.activity.loginactivity.PrivacyPolicyActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.SourceDetailsActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.TruckDetailsActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.moudle.push.entity.PushMsgObj;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Each push type, handed in as the push SDK would with the app in front, opens its notice; "go" opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushNoticesTest {
    /**
     * The application context is shared by SharedPreferencesUtil and PushActionUtil, so a token
     * stored here is the one the opened screens read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachNoticeShowsThePushAndItsButtonOpensTheScreenItNames() throws Exception {
        // A token is stored before any push is opened; the push itself carries a different one,
        // token-other.
        SharedPreferencesUtil.getinstance(app).setString(SharedPreferencesUtil.TOKEN, "token-7");
        // Type and info_type together pick the notice: type 4 gives different notices for
        // pricedifference and analysis, as type 61 does for logisticsGoods and logisticsCar.
        go(4, "pricedifference", PricesNotifyActivity.class, PriceDifDetials.class);
        go(4, "analysis", NewsNotifyActivity.class, PushNewsDetailActivity.class);
        go(5, "evaluate", ArticleMsgActivity.class, ReViewDetailActivity.class);
        go(5, "corn_circle", CircleMsgTwoActivity.class, CirclesDetailActivity.class);
        go(6, "circle", CircleMsgActivity.class, CirclesDetailActivity.class);
        go(7, "circle", CircleNewsMsgActivity.class, MainActivity.class);
        go(8, "circle", CircleNewsTextMsgNotifyActivity.class, MeAttentionDetailActivity.class);
        go(9, "circle", CircleMsgToAdActivity.class, CirclesDetailActivity.class);
        go(21, "privacy", YinSiNotifyActivity.class, PrivacyPolicyActivity.class);
        go(61, "logisticsGoods", LogtisticNotifyAct.class, SourceDetailsActivity.class);
        go(61, "logisticsCar", TruckNotifyAct.class, TruckDetailsActivity.class);
        for (int type : new int[] {1, 11, 31, 51, 52}) {
            // A null notice class skips the check of which activity was started, as these types
            // are only shown and closed.
            Activity notice = notice(type, "notice", null);
            // The dump of the notice contains the push content in quotes.
            assertTrue(ScreenRunner.dump(notice).contains("\"Stock of corn falls\""));
            notice.findViewById(R.id.btnPos).performClick();
            assertTrue(notice.isFinishing());
        }
    }

    @Test
    public void leavingANoticeClosesItAndItsDialog() throws Exception {
        SharedPreferencesUtil.getinstance(app).setString(SharedPreferencesUtil.TOKEN, "token-7");
        Activity news = notice(7, "circle", CircleNewsMsgActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        // The sure button finishes the notice and dismisses its dialog.
        assertTrue(news.isFinishing());
        assertFalse(dialog.isShowing());
        notice(61, "logisticsCar", TruckNotifyAct.class);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    private void go(int type, String infoType, Class<?> noticeType, Class<?> target) throws Exception {
        Activity notice = notice(type, infoType, noticeType);
        View button = notice.findViewById(R.id.btn_goto);
        (button != null ? button : ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure)).performClick();
        Intent next = shadowOf(notice).getNextStartedActivity();
        // The notice's simple name is the failure message, so a wrong target names the notice that
        // opened it.
        assertEquals(noticeType.getSimpleName(), target.getName(), next.getComponent().getClassName());
    }

    private Activity notice(int type, String infoType, Class<?> noticeType) throws Exception {
        PushMsgObj push = new PushMsgObj();
        push.setType(type);
        push.setInfo_type(infoType);
        push.setTitle("Corn");
        push.setContent("Stock of corn falls");
        push.setBody("Stock of corn falls");
        push.setId("9");
        push.setRef_id("e1");
        push.setInfo_id("a1");
        push.setToken("token-other");
        PushActionUtil.open(app, push);
        // The start is read from the application's shadow because the push is opened from the
        // application, not from an activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        if (noticeType != null) {
            assertEquals(noticeType.getName(), started.getComponent().getClassName());
        }
        return ScreenRunner.open(started);
    }
}
