package com.ixdarix.knowchat.upload;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.database.ProvideCallTollDb;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;
import com.ixdarix.knowchat.location.LocationConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Call-billing logs left on the phone are sent in the background; only those the backend accepts are dropped. */
@RunWith(RobolectricTestRunner.class)
public class CallTollLogUploadJobTest {

    @Test
    public void leftoverTollLogsAreUploadedAndDropped() {
        String picker = TestBackend.signIn("13920000051", "小晴", "Female");
        String dialer = TestBackend.signIn("13920000052", "阿东", "Male");
        String callId = "D9D9D9D9D9D9D9D9D9D9D9D9D9D9D9D1";
        ProvideChatCallPack dial = new ProvideChatCallPack(callId, "DialWaiting", dialer, picker, "PV");
        TestBackend.ask(dial.createCallUrl(), dial.toXml());

        Context context = RuntimeEnvironment.getApplication();
        ProvideCallTollDb store = ProvideCallTollDb.getInstance(context);
        store.insertRecord(log(callId, dialer, picker));
        store.insertRecord(log("D9D9D9D9D9D9D9D9D9D9D9D9D9D9D9D2", dialer, picker)); // a call the backend never had
        LocationConfig.locationLog = "";
        assertEquals(1, store.queryRecords(callId).size());
        LogUploadAllTask.startUpload(context, "TOUCH", "");
        TestBackend.await(() -> store.queryRecords(callId).isEmpty());
        assertEquals(1, store.queryRecords("D9D9D9D9D9D9D9D9D9D9D9D9D9D9D9D2").size());
    }

    /** A row as NimVideoDialerActivity leaves it after the first minute was charged. */
    private static OptionGroup log(String callId, String dialer, String picker) {
        OptionGroup row = new OptionGroup();
        row.text01 = callId;
        row.text02 = "Dialer";
        row.text03 = dialer;
        row.text04 = picker;
        row.text05 = "2026-12-16 05:00:00";
        row.text07 = "2026-12-16 05:00:03";
        row.text08 = "2026-12-16 05:00:03";
        row.text09 = "1";
        row.text10 = "0";
        row.text11 = "CallTalking";
        row.text12 = "2026-12-16 05:00:03";
        return row;
    }
}
