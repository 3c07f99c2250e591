package com.ixdarix.knowchat.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E2: a typed nickname opens the results, which list the members whose nickname holds it. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverSearchJobTest {

    @Test
    public void searchListsMatchingMembers() {
        String found = TestBackend.signIn("13910000301", "星河漫步", "Female");
        TestBackend.signIn("13910000302", "山间小路", "Female");
        TestBackend.signIn("13910000303", "找人", "Male");
        DiscoverSearchInputActivity input = Robolectric.buildActivity(DiscoverSearchInputActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.etDiscoverSearchInput)).setText("星河");
        input.findViewById(R.id.ivDiscoverSearchInputSearch).performClick();
        Intent next = shadowOf(input).getNextStartedActivity();
        assertEquals(DiscoverSearchResultsActivity.class.getName(), next.getComponent().getClassName());

        DiscoverSearchResultsActivity results = Robolectric.buildActivity(DiscoverSearchResultsActivity.class, next).setup().get();
        TestBackend.await(() -> results.adapter.getData().size() > 0);
        assertEquals(1, results.adapter.getData().size());
        assertEquals(found, results.adapter.getData().get(0).memberId);
    }
}
