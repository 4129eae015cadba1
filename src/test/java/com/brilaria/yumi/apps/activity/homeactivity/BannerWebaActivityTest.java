/*
 * Checks how taps on the home tab's banners are routed. Each tap builds and binds one banner page
 * directly and returns the activity it starts, or null. The first banner starts nothing, the
 * second opens its page in the web screen, and the third starts the article screen with the id and
 * type from its link. The logistics banner starts the login screen while no token is stored. With
 * a token it shows a tip dialog whose confirm button opens the partner page. That page's link
 * carries an RSA-encrypted "name:time:signature" login, which the test decrypts and whose SHA-256
 * signature it recomputes.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/** The home tab's banners: a web link opens in BannerWebaActivity, an app link opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class BannerWebaActivityTest {
    /**
     * The home screen under test; tap reads its first fragment's banner and its queue of started
     * activities.
     */
    private MainActivity main;

    @Before
    public void openHome() throws Exception {
        // Cleared so no token is stored, which the logistics test relies on for its first tap.
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).clearAll();
        main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        // Drains every intent started while the home screen opened, so getNextStartedActivity in
        // tap returns only what the tap itself starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start opened before any tap
        }
    }

    @Test
    public void aWebBannerOpensItsPageAndAnAppLinkItsArticle() throws Exception {
        // The first banner starts nothing when tapped.
        assertNull(tap(0));
        Intent page = tap(1);
        assertEquals(BannerWebaActivity.class.getName(), page.getComponent().getClassName());
        Activity web = ScreenRunner.open(page);
        assertEquals("市场公告", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The web screen is titled from the banner and loads the banner's link into its WebView.
        assertEquals("http://www.market.example/notice",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        Intent article = tap(2);
        assertEquals(PushNewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1", article.getStringExtra("info_id"));
        assertEquals("analysis", article.getStringExtra("info_type"));
    }

    @Test
    public void theLogisticsBannerNeedsSignInShowsItsTipAndHandsThePartnerAnEncryptedLogin() throws Exception {
        // Without a stored token, the logistics banner starts the login screen instead of its tip.
        assertEquals(LoginActivity.class.getName(), tap(3).getComponent().getClassName());

        SharedPreferencesUtil.getinstance(main).setString(SharedPreferencesUtil.TOKEN, "token-7");
        // With a token the tap starts nothing at once; it shows a tip dialog, and only the
        // dialog's confirm button starts the partner page.
        assertNull(tap(3));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("车辆由合作方代订",
                ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        tip.findViewById(R.id.btn_sure).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerWebaActivity.class.getName(), page.getComponent().getClassName());
        // the partner gets the user's name, the time and their SHA-256 signature, RSA-encrypted with its key
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith("http://logistics.example/baoqi/index?loginId="));
        // PKCS#1 v1.5 RSA decryption with the partner's private key, read from its PKCS#8 Base64
        // form, undoes the encryption done with the public key.
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                Base64.getDecoder().decode(PARTNER_KEY))));
        // The first '=' ends "loginId", so the rest is the URL-safe Base64 ciphertext; the
        // decrypted UTF-8 text splits on ':' into name, time and signature.
        String[] login = new String(rsa.doFinal(Base64.getUrlDecoder().decode(url.substring(url.indexOf('=') + 1))),
                StandardCharsets.UTF_8).split(":");
        assertEquals("trader7", login[0]);
        byte[] sign = MessageDigest.getInstance("SHA-256").digest(
                ("trader7:" + login[1] + ":k7secret").getBytes(StandardCharsets.UTF_8));
        // "%064x" prints the digest as lowercase hex left-padded with zeros to 64 digits;
        // BigInteger with signum 1 keeps a leading high bit from turning it negative.
        assertEquals(String.format("%064x", new BigInteger(1, sign)), login[2]);
    }

    /** The logistics partner's private key (its public key is in the banner's link). */
    private static final String PARTNER_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgFFAwZWFLtdYBIpHPe2CClFcgJ+iFRNMsmkswG6pKkmCCaaSE1vda76o/hWSsSKjbSqLwKeC+qGN6URYdP2YX+Ayk4j7J+fwvlvEYbXaV4iZ0SloDxBM3Rxng4O2VjSKadK8ysQLgr7fO0A8l2rT/jJmmJ8MhHbzUaDqlj/FEJoRluUnXnKZgACVNZZeVKA8tak9fFcUkeL1BeHs6euxV0v6s1VMPUDQ5zoU8yOW4Ca+xcRE80uiUDfjnL0krcMIZGRYpWLgYHJst0iAXZrTXZX52fbcZdhU55LEFc/SsBRnm+puimPHwg3On+FVdZse3U4xyC6lEReKD29L4cNGkM6PHD1QgDtFsI4q75DzOWOVOYQylPApBRJ306wAGrmxn+kAlMZ4lCvCV8e4tRYq4KFyh8FYOu/ZVWCxFO+nKqKoRa9rQECStos01/BhircrFwKKECGnf/SQNoPnU+F+MibDmGP4T+6KRZmT4mKy213SP/VJ6JYXRy0pC87RBOfLcz7p0ts/Q+fwUUEVDooHlOuw3vyZiLWjJ5/SdVQI4MtkKYnf5cHT+6HSNVXfHJ1chqaYyPKOIHuivow6WwIySIZTMZqiFSyFSGM2KQcXRCHED5EEfrHPKXDBXB0nk+/5TgtFczf9gHy6M/EahFG1x8iJMzGmoNmq5Oo4SsnP3wsy2MJjdpShLcuen4XcXgnOP3WIBKnH2DWJQGJPqINjBSyPS0Zx9KIPgS6mWaYmLqdxAZkZ9GVVKL3mm4XXMdAKbtvvs5clgHzZrCHsbXd4n6gP2uncbwrBFT4dy==";

    /** Taps the banner of that index (as the banner's pager shows it) and gives the screen it starts, if any. */
    @SuppressWarnings("unchecked")
    private Intent tap(int index) {
        // The banner lives in the main screen's first fragment, the home tab.
        Banner<String, ?> banner = main.fragmentList.get(0).getView().findViewById(R.id.banner);
        // The ViewPager2's first child is its RecyclerView, used here only as the parent for the
        // new view holder.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = banner.getAdapter();
        // A holder is created and bound directly rather than taken from the laid-out pager, so any
        // banner can be tapped without scrolling; tap(0) binds adapter position 1.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(pages, adapter.getItemViewType(index + 1));
        adapter.onBindViewHolder(holder, index + 1); // the looping pager shows the last banner first
        holder.itemView.performClick();
        // Null when the tap started no activity, as with the first banner or the tip dialog.
        return shadowOf(main).getNextStartedActivity();
    }
}
