package com.ixdarix.knowchat.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A nickname typed on the search page (the notice tab's search) opens the results, which list the members whose nickname holds it; a result opens her page. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverSearchJobTest {

    @Test
    public void searchListsMatchingMembers() {
        String found = TestBackend.signIn("13910000301", "星河漫步", "Female");
        TestBackend.signIn("13910000302", "山间小路", "Female");
        TestBackend.signIn("13910000303", "找人", "Male");
        DiscoverSearchResultsActivity results = search("星河");
        assertEquals(1, results.adapter.getData().size());
        assertEquals(found, results.adapter.getData().get(0).memberId);

        PersonHomeActivity page = openFirst(results, "星河漫步");
        assertTrue(((TextView) page.findViewById(com.ixdarix.meeu.R.id.tv_home_nickname)).isShown());
    }

    /**
     * The signed-in member enters the main frame, taps the notice tab's search, types the text and taps search;
     * returns the results once some are listed.
     */
    public static DiscoverSearchResultsActivity search(String text) {
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        frame.findViewById(R.id.fl_main_menu_notice).performClick();
        frame.findViewById(R.id.fl_plp_notice_search).performClick();
        DiscoverSearchActivity search = MineJobTest.follow(frame);
        ((EditText) search.findViewById(R.id.etDiscoverSearchInput)).setText(text);
        search.findViewById(R.id.tvInputSearchBtn).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DiscoverSearchResultsActivity.class.getName(), next.getComponent().getClassName());
        DiscoverSearchResultsActivity results = Robolectric.buildActivity(DiscoverSearchResultsActivity.class, next).setup().get();
        TestBackend.await(() -> results.adapter.getData().size() > 0);
        return results;
    }

    /** A tap on the first result; returns the member's page once it shows her with its content. */
    public static PersonHomeActivity openFirst(DiscoverSearchResultsActivity results, String nickname) {
        RecyclerView list = results.findViewById(R.id.rvBody);
        TestBackend.await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent home = shadowOf(results).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), home.getComponent().getClassName());
        PersonHomeActivity page = Robolectric.buildActivity(PersonHomeActivity.class, home).setup().get();
        TextView shown = page.findViewById(com.ixdarix.meeu.R.id.tv_home_nickname);
        TestBackend.await(() -> nickname.contentEquals(shown.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page shows its content after 750 ms
        return page;
    }

    /** The member's page, opened by a search for her nickname from the main frame. */
    public static PersonHomeActivity openPageOf(String nickname) {
        return openFirst(search(nickname), nickname);
    }
}
