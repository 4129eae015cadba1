/*
 * Covers the platform's edit of a customer and holds two helpers other classes use. signInPlatform
 * starts StandInServer, registers an account of type 2 and logs it in through post, takes the
 * token out of the login reply with a regular expression and signs the screens in with it through
 * signAs. post sends a URL-encoded form and answers the reply body. The test reads the first row
 * of the customer list at "mine" menu position 18, edits it on the detail screen and checks the
 * list again.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPublishPurchaseAcivityTest.laidOut;
import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPublishPurchaseAcivityTest.menu;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SpotDeliveryCustomerDetailActivityTest {

    @Test
    public void platformEditsACustomersServiceChargeAndPayType() throws Exception {
        signInPlatform("13900001541");
        View row = customer();
        assertEquals("东丰粮贸", ((TextView) row.findViewById(R.id.tv_customer_list_name)).getText().toString());
        // The row's context is the list activity, whose next started intent is the detail screen.
        Activity list = (Activity) row.getContext();
        row.findViewById(R.id.ll_add_car_header2_view).performClick();
        Activity detail = ScreenRunner.open(shadowOf(list).getNextStartedActivity());
        assertEquals("东丰粮贸", ((TextView) detail.findViewById(R.id.et_cus_name)).getText().toString());
        assertEquals("5", ((TextView) detail.findViewById(R.id.et_cus_service)).getText().toString());
        ((EditText) detail.findViewById(R.id.et_cus_service)).setText("6");
        // The pay type opens a dialog list; item 1 is its second entry, which the list later shows
        // as "发车预付".
        detail.findViewById(R.id.tv_cus_pay_type).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.spot_delviery_pay_type_recyclerview)).performItemClick(null, 1, 1);
        detail.findViewById(R.id.spot_delivery_cus_submit).performClick();
        ScreenRunner.settle();
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // The list is opened afresh, so the service charge and pay type are read back from the
        // server and not from the edited screen.
        row = customer();
        assertEquals("6", ((TextView) row.findViewById(R.id.tv_customer_list_service)).getText().toString());
        assertEquals("发车预付", ((TextView) row.findViewById(R.id.tv_customer_pay_type)).getText().toString());
    }

    /** The first row of the customer list, opened from the platform part of the "mine" menu. */
    private static View customer() throws Exception {
        Activity customers = ScreenRunner.open(menu(SpotDeliveryOtherOrderListActivityTest.mine(), 18));
        return laidOut((RecyclerView) customers.findViewById(R.id.rv_spot_delivery_customer_list))
                .findViewHolderForAdapterPosition(0).itemView;
    }

    /** Registers a platform account (user type 2, as the platform sets it up), signs it in and keeps its token. */
    static void signInPlatform(String mobile) throws Exception {
        StandInServer.start();
        post("/api/user/register", "mobile=" + mobile + "&pwd=secret12&type=2");
        // The pattern captures the characters between the quotes after "token":, with no
        // unescaping.
        Matcher token = Pattern.compile("\"token\":\"([^\"]+)\"").matcher(post("/api/user/login", "mobile=" + mobile + "&pwd=secret12"));
        // find must run before group; if the reply held no token, group(1) throws
        // IllegalStateException.
        token.find();
        SpotDeliveryOtherOrderListActivityTest.signAs(token.group(1));
    }

    static String post(String path, String form) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL("http://api.market.example:8082" + path).openConnection();
        // setDoOutput makes the connection send a body, which HttpURLConnection sends as a POST.
        call.setDoOutput(true);
        call.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Closing the stream ends the request body before the reply is read.
        try (OutputStream out = call.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The whole reply is read as UTF-8; a 4xx or 5xx status makes getInputStream throw,
        // failing the caller.
        return new String(call.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
