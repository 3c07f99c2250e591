package com.ixdarix.knowchat.activity.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** H4: a member suggests a service tag, picks it and saves; the tag is hers when the page reopens. */
@RunWith(RobolectricTestRunner.class)
public class PersonEditServiceAbilityJobTest {

    @Test
    public void suggestedTagCanBePickedAndSaved() {
        TestBackend.signIn("13940000401", "小美", "Female");
        PersonEditServiceAbilityActivity first = open();
        first.submitLayout.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etPersonEditServiceInput)).setText("唱 歌");
        input.findViewById(R.id.tvPersonEditServiceSubmit).performClick();
        TestBackend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        PersonEditServiceAbilityActivity second = open();
        TestBackend.await(() -> tag(second, "唱歌") != null);
        tag(second, "唱歌").performClick();
        second.saveButton.performClick();
        TestBackend.await(second::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());

        PersonEditServiceAbilityActivity third = open();
        TestBackend.await(() -> tag(third, "唱歌") != null);
        assertEquals(1, third.selectedCount);
        assertEquals("唱歌", third.selectedAbilities.get(0).serviceAbilityName);
    }

    private static PersonEditServiceAbilityActivity open() {
        PersonEditServiceAbilityActivity a = Robolectric.buildActivity(PersonEditServiceAbilityActivity.class).setup().get();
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
