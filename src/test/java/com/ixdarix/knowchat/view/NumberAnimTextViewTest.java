package com.ixdarix.knowchat.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The count animation ends on the same formatted text that its frames and the no-animation path show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberAnimTextViewTest {

    @Test
    public void finishedCountShowsTheFormattedTarget() {
        NumberAnimTextView view = new NumberAnimTextView(RuntimeEnvironment.getApplication());
        view.setDuration(1500L);
        view.setNumberString("1500");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("1,500", view.getText().toString());
    }
}
