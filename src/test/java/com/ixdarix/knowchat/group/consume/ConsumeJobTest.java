package com.ixdarix.knowchat.group.consume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.group.consume.entity.CallPartitionConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C1: a man picks a quick-match partition and waits for a woman to take his call. */
@RunWith(RobolectricTestRunner.class)
public class ConsumeJobTest {

    @Test
    public void manWaitsInAPartition() {
        TestBackend.signIn("13920000031", "小兰", "Female");
        TestBackend.signIn("13920000032", "阿伟", "Male");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConsumeFragment fragment = ConsumeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestBackend.await(() -> !fragment.configs.isEmpty());
        // the woman asks no price, so her partition is free and the man's balance of 0 is enough
        CallPartitionConfig partition = fragment.configs.get(0);
        assertEquals("0", partition.getCallAmount());

        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent waiting = shadowOf(host).getNextStartedActivity();
        assertEquals(NewConsumeWaitActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals(partition.getUnid(), waiting.getStringExtra("UNID"));
    }
}
