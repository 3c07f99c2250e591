package com.ixdarix.knowchat.group.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixdarix.knowchat.activity.PureWebViewAct;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The launcher asks for consent; its agreement and privacy links open their bundled pages while it stays up, and
 * once agreed, a first start with no stored login goes to the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeJobTest {

    @Test
    public void consentLinksOpenTheirPagesAndAgreeingOpensLogin() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        opensPage(welcome, consent.findViewById(R.id.tv_user_deal_hint), "用户协议");
        opensPage(welcome, consent.findViewById(R.id.tv_privacy_hint), "隐私政策");
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tv_agree_user_deal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals("com.ixdarix.knowchat.group.login.main.FastLoginActivity", next.getComponent().getClassName());
    }

    private static void opensPage(WelcomeActivity welcome, TextView link, String title) throws Exception {
        assertTrue(link.isShown());
        assertTrue(link.getText().toString().contains(title));
        link.performClick();
        Intent open = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PureWebViewAct.class.getName(), open.getComponent().getClassName());
        PureWebViewAct page = Robolectric.buildActivity(PureWebViewAct.class, open).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.wvPureWebview)).getLastLoadedUrl();
        assertEquals(open.getStringExtra(PureWebViewAct.EXTRA_WEB_URL), url);
        // Robolectric's WebView loads nothing: the page is read as the WebView would, from the app's assets
        try (InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + title + "</title>"));
        }
    }
}
