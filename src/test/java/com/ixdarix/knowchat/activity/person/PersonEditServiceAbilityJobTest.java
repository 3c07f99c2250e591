package com.ixdarix.knowchat.activity.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.provide.HonorMsSubmitAuditActivity;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;
import com.ixdarix.knowchat.entity.HonorMrEntry;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** A member suggests a service tag, picks it and saves; the tag is hers when the page reopens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // the audit items all on the screen
public class PersonEditServiceAbilityJobTest {

    @Test
    public void suggestedTagCanBePickedAndSaved() throws Exception {
        HonorMsSubmitAuditActivity audit = openAuditList();
        PersonEditServiceAbilityActivity first = open(audit);
        first.submitLayout.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etPersonEditServiceInput)).setText("唱 歌");
        input.findViewById(R.id.tvPersonEditServiceSubmit).performClick();
        TestBackend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        PersonEditServiceAbilityActivity second = open(audit);
        TestBackend.await(() -> tag(second, "唱歌") != null);
        tag(second, "唱歌").performClick();
        second.saveButton.performClick();
        TestBackend.await(second::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());

        PersonEditServiceAbilityActivity third = open(audit);
        TestBackend.await(() -> tag(third, "唱歌") != null);
        assertEquals(1, third.selectedCount);
        assertEquals("唱歌", third.selectedAbilities.get(0).serviceAbilityName);
    }

    /** From the Mine tab to the Honor Ms. page, whose apply button (its script calls the bridge) opens the audit items. */
    private static HonorMsSubmitAuditActivity openAuditList() throws Exception {
        MainFrameActivity frame = MineJobTest.openMine("13940000401", "小美", "Female");
        frame.findViewById(R.id.tv_female_proportion).performClick();
        HonorQueryWebviewActivity honor = MineJobTest.follow(frame);
        WebView page = honor.findViewById(R.id.wvHonor);
        TestBackend.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        Object bridge = shadowOf(page).getJavascriptInterface("jumpjava");
        Method apply = bridge.getClass().getDeclaredMethod("HonorApplySubmit", String.class);
        apply.setAccessible(true);
        apply.invoke(bridge, "");
        HonorMsSubmitAuditActivity audit = MineJobTest.follow(honor);
        ListView items = audit.findViewById(R.id.lvHonorSubmitAudit);
        TestBackend.await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 4
                && items.getChildCount() == 4);
        return audit;
    }

    /** Taps the audit item of the service tags (code 10003). */
    private static PersonEditServiceAbilityActivity open(HonorMsSubmitAuditActivity audit) {
        ListView items = audit.findViewById(R.id.lvHonorSubmitAudit);
        for (int i = 0; i < items.getChildCount(); i++) {
            if ("10003".equals(((HonorMrEntry) items.getAdapter().getItem(i)).code)) {
                items.getChildAt(i).performClick();
            }
        }
        PersonEditServiceAbilityActivity a = MineJobTest.follow(audit);
        TestBackend.await(() -> a.submitLayout.getVisibility() == View.VISIBLE);
        return a;
    }

    private static View tag(PersonEditServiceAbilityActivity a, String name) {
        ViewGroup tags = a.findViewById(R.id.flPersonAddServiceSelect);
        for (int i = 0; i < tags.getChildCount(); i++) {
            View item = tags.getChildAt(i);
            if (name.contentEquals(((TextView) item.findViewById(R.id.tvPersonAddServiceAbilityItemtext)).getText())) {
                return item;
            }
        }
        return null;
    }
}
