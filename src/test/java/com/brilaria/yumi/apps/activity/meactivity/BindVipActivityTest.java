/*
 * Covers binding a VIP account to the signed-in user and what follows from it. VIP accounts are
 * seeded on the server, and the bind form is filled and submitted. Each result is checked in the
 * toast, in the recorded request form, in which panel is visible, and in the user's record on the
 * server. ll_show marks the unbound state of the screen and ll_hide the bound one.
 * SentRequests.record must run before the action whose form is read. Each test signs in with a
 * different number, so the user records read back by mobile cannot match another test's user.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.SentRequests;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.homeactivity.VipListDetailActivity;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BindVipActivityTest {

    @Test
    public void aVipAccountBindsAndUnbinds() throws Exception {
        SignedInUser.signIn("13833330001");
        // Map.of is copied into a HashMap so the stored entry is mutable. The stopTime field is
        // what the seeded account in the unpaid test lacks.
        Map<String, String> paid = new HashMap<>(Map.of("id", "vip7", "username", "reader7", "password", "vippass", "stopTime", "2099-12-31"));
        StandInServer.start().items("vip-accounts").add(paid);
        Activity bind = ScreenRunner.open(ScreenRunner.intent(BindVipActivity.class.getName()));
        // Before any binding, the unbound panel is shown.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_show).getVisibility());

        // Recording starts here, so the bind request is among those captured, and formOnly reads
        // its password field.
        SentRequests.record();
        bindWith(bind, "reader7", "vippass");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("vippass", SentRequests.formOnly("/api/vip/user/bind", "password"));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_hide).getVisibility());
        // Binding stores the account's id on the user record as vip_sid; the lookup is the one the
        // password tests use.
        assertEquals("vip7", ModifyPwdActivityTest.user("13833330001").get("vip_sid"));

        bind.findViewById(R.id.tv_unbind_vip).performClick();
        // Unbinding asks for confirmation first. btn_sure sends it, and settle waits for the
        // answer before the toast and the panel are read.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_show).getVisibility());
    }

    /**
     * On a 360 by 640 dp screen, the listed action views must still be reachable by ScreenRunner.
     * The register form and the second open-VIP view must stay hidden.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeItOpensOnTheBindForm() throws Exception {
        SignedInUser.signIn("13833330006");
        Activity bind = ScreenRunner.open(ScreenRunner.intent(BindVipActivity.class.getName()));
        ScreenRunner.reachable(bind.getWindow().getDecorView(), R.id.tv_register, R.id.tv_bind, R.id.tv_bind_submit, R.id.tv_open_vip);
        assertFalse(bind.findViewById(R.id.ll_register).isShown() || bind.findViewById(R.id.tv_open_vip1).isShown());
    }

    @Test
    public void withoutAPaidAccountBindingIsRefused() throws Exception {
        SignedInUser.signIn("13833330002");
        Activity bind = ScreenRunner.open(ScreenRunner.intent(BindVipActivity.class.getName()));
        // An empty name gets one message and a name with no account gets another. Neither attempt
        // binds, as the missing vip_sid shows.
        bindWith(bind, "", "vippass");
        assertEquals("请输入正确的用户名或密码", ShadowToast.getTextOfLatestToast());
        bindWith(bind, "reader8", "vippass");
        assertEquals("VIP用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(ModifyPwdActivityTest.user("13833330002").get("vip_sid"));
    }

    @Test
    public void anUnpaidAccountBindsAndItsReadingIsRefusedAsNotOpened() throws Exception {
        SignedInUser.signIn("13833330005");
        // Without stopTime the account still binds, but the tips view reports the reading right as
        // expired.
        StandInServer.start().items("vip-accounts").add(new HashMap<>(Map.of("id", "vip5", "username", "reader5", "password", "vippass")));
        Activity bind = ScreenRunner.open(ScreenRunner.intent(BindVipActivity.class.getName()));
        bindWith(bind, "reader5", "vippass");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("“阅读权限“已到期", ((TextView) bind.findViewById(R.id.tv_tips)).getText().toString());

        // Opening a VIP article (extra vip "1") with this unpaid bound account is answered with a
        // refusal toast instead of the article.
        ScreenRunner.open(ScreenRunner.intent(VipListDetailActivity.class.getName())
                .putExtra("classid", "1").putExtra("parentid", "0").putExtra("id", "102").putExtra("vip", "1"));
        assertEquals("该账号未开通VIP", ShadowToast.getTextOfLatestToast());
        SignedInUser.signOut();
    }

    @Test
    public void openVipShowsTheServiceDesksPage() throws Exception {
        SignedInUser.signIn("13833330003");
        Activity bind = ScreenRunner.open(ScreenRunner.intent(BindVipActivity.class.getName()));
        // The open-VIP link starts OpenVipActivity, whose page is fetched and checked like the
        // about pages.
        bind.findViewById(R.id.tv_open_vip).performClick();
        Activity open = ScreenRunner.open(shadowOf(bind).getNextStartedActivity());
        assertEquals(OpenVipActivity.class, open.getClass());
        assertTrue(AboutUsActivityTest.page(open).contains("<title>开通VIP</title>"));
    }

    @Test
    public void registeringAsksForAVipAccount() throws Exception {
        // The token returned by signIn is what the server stores on the new VIP account, linking
        // it to this user.
        String token = SignedInUser.signIn("13833330004");
        Activity bind = ScreenRunner.open(ScreenRunner.intent(BindVipActivity.class.getName()));
        bind.findViewById(R.id.tv_register).performClick();
        SentRequests.record();
        // The register form is submitted untouched, so its pwd field goes out empty. After success
        // the screen is back on its unbound panel.
        bind.findViewById(R.id.tv_register_submit).performClick();
        ScreenRunner.settle();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", SentRequests.formOnly("/api/vip/user/register", "pwd"));
        assertTrue(StandInServer.start().items("vip-accounts").stream().anyMatch(v -> token.equals(v.get("token"))));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_show).getVisibility());
    }

    /**
     * Overwrites both fields and submits, then settles so the reply and its toast arrive before
     * the caller asserts. Repeated calls on one screen therefore each start from the given values.
     */
    private static void bindWith(Activity bind, String name, String pwd) throws Exception {
        ((EditText) bind.findViewById(R.id.et_bind_name)).setText(name);
        ((EditText) bind.findViewById(R.id.et_bind_pwd)).setText(pwd);
        bind.findViewById(R.id.tv_bind_submit).performClick();
        ScreenRunner.settle();
    }
}
