/*
 * Checks the company page opened by comId: its price terms, a chart of two sets, and following
 * then unfollowing for a signed-in user. It also checks adding a contact through a form that
 * validates name and then phone. The contact is listed under that company only. details and label
 * are shared with other tests, and details builds a new page on each call, so changes on the
 * server show on reopening.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.laidOut;
import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.zhiying.yumi.R;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompanyDetailsActivityTest {

    static Activity details(String id) throws Exception {
        // The company id travels as the "comId" extra, and a new activity is built on each call.
        return ScreenRunner.follow(ScreenRunner.intent(CompanyDetailsActivity.class.getName()).putExtra("comId", id), 0);
    }

    static String label(Activity a, int id) {
        // The view under id must be a TextView, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCompanysTermsAndItsPriceAndTruckChart() throws Exception {
        Activity a = details("c1");
        assertEquals("北方淀粉厂", label(a, R.id.tv_company_name));
        assertEquals("2310元/吨", label(a, R.id.tv_company_price));
        assertEquals("水分: 14%", label(a, R.id.tv_sf));
        assertEquals("抵扣: 20元/点", label(a, R.id.tv_dk));
        LineChart chart = a.findViewById(R.id.company_car_price_chart);
        // The chart holds two sets, and only the second set's three points are counted.
        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals(3, chart.getData().getDataSetByIndex(1).getEntryCount());
    }

    @Test
    public void followAndUnfollowTurnOnTheServer() throws Exception {
        SignedInUser.signIn("13866660003");
        Activity a = details("c3");
        a.findViewById(R.id.ll_atten).performClick();
        ScreenRunner.settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_atten).performClick();
        ScreenRunner.settle();
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        // Signs out so the session set above is not carried into later tests.
        SignedInUser.signOut();
    }

    @Test
    public void anAddedContactIsListedForThatCompanyOnly() throws Exception {
        Activity a = details("c2");
        a.findViewById(R.id.tv_add_contact).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        // The add-contact form receives the company id as "id", not as "comId".
        assertEquals("c2", add.getStringExtra("id"));
        Activity form = ScreenRunner.open(add);

        form.findViewById(R.id.btn_add_contact).performClick();
        // An empty name is refused first, while the phone is still empty.
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_contact_name)).setText("Wang");
        ((EditText) form.findViewById(R.id.et_contact_phone)).setText("123");
        form.findViewById(R.id.btn_add_contact).performClick();
        // A three-digit phone is refused as not a proper mobile number.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_contact_phone)).setText("13912345678");
        form.findViewById(R.id.btn_add_contact).performClick();
        ScreenRunner.settle();
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        // On success the form finishes itself.
        assertTrue(form.isFinishing());

        // A new page is opened so the contact count is read from the server again.
        Activity again = details("c2");
        // Once there is a contact, the header shows the count in brackets.
        assertEquals("进厂联系人(1)", label(again, R.id.tv_num));
        assertEquals("Wang", text(laidOut(again.findViewById(R.id.contact_recy)), 0, R.id.tv_name));
        // Another company's header has no count, so contacts are kept per company.
        assertEquals("进厂联系人", label(details("c1"), R.id.tv_num));
    }
}
