package com.ixdarix.knowchat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.discover.leaderboard.CharmListActivity;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.FileUtils;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The H5 page's native bridge (jumpjava): a task's reward is claimed once a day, a call to a member passes the
 * call check and opens the dialer, and the rank list opens. (Robolectric's WebView runs no page: the bridge is called
 * as the page's script would.) The page's invite share shows the member's QR code, and its pictures are saved and read
 * in the app's pictures folder only.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseBrowserH5JobTest {

    @Test
    public void bridgeClaimsTaskRewardAndOpensScreens() {
        String goddess = TestBackend.signIn("13910001101", "网页女神", "Female");
        TestBackend.signIn("13910001102", "做任务的人", "Male");
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BaseBrowserH5Activity.class)
                .putExtra(BaseBrowserH5Activity.EXTRA_WEB_URL, ServerConfig.BACKEND_BASE + "h5/task.html");
        BaseBrowserH5Activity page = Robolectric.buildActivity(BaseBrowserH5Activity.class, open).setup().get();
        WebView web = page.findViewById(R.id.wvBaseBrowser);
        BaseBrowserH5Activity.JsBridge bridge = (BaseBrowserH5Activity.JsBridge) shadowOf(web).getJavascriptInterface("jumpjava");

        bridge.TaskDeal("SignIn");
        TestBackend.await(() -> "成功领取10聊币".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        bridge.TaskDeal("SignIn");
        TestBackend.await(() -> "领取失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        bridge.StartCall(goddess, "");
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(NimOfferVideoDialerActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        bridge.RankList();
        assertEquals(CharmListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The page's invite share offers the member's QR code, an image that the backend made for this member
        bridge.InviteToShare("Female");
        GridView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.gvSharePlatform);
        int qr = platforms.getAdapter().getCount() - 1;
        platforms.performItemClick(platforms.getAdapter().getView(qr, null, platforms), qr, qr);
        ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.ivQrCodeImage);
        TestBackend.await(() -> code.getDrawable() != null);

        // The page saves its poster into the app's pictures folder and reads it back; a file elsewhere reads as nothing
        bridge.WriterImgData("poster.png", "data:image/png;base64,iVBORw0KGgo=");
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ServerConfig.APP_NAME);
        assertTrue(new File(pictures, "poster.png").isFile());
        assertEquals("iVBORw0KGgo=", bridge.ReadImgData("poster.png"));
        FileUtils.writeStringToFile("note", page.getFilesDir() + File.separator, "note.txt");
        assertEquals("", bridge.ReadImgData(new File(page.getFilesDir(), "note.txt").getPath()));
    }
}
