package com.igexin.push.protocol;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

/** decode reads back what encode wrote. */
public class ListPacketTest {

    @Test
    public void decodeReadsWhatEncodeWrote() {
        ListPacket sent = new ListPacket();
        sent.sequenceId = 7L;
        sent.kind = 2;
        sent.code = 1234;
        StringPacket entry = new StringPacket();
        entry.type = 1;
        entry.value = "alpha";
        sent.entries = Collections.singletonList(entry);
        sent.name = "bob";

        ListPacket read = new ListPacket();
        read.decode(sent.encode());

        assertEquals(7L, read.sequenceId);
        assertEquals(2, read.kind);
        assertEquals(1234, read.code);
        assertEquals(1, read.entries.size());
        assertEquals("alpha", read.entries.get(0).value);
        assertEquals("bob", read.name);
    }
}
