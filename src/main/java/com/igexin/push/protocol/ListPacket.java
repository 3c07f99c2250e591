/*
 * Holds a record of an 8-byte sequence id, a 4-byte word with kind in its top byte and code in its
 * low 24 bits, a length-prefixed block of typed entries, and a length-prefixed name. decode walks
 * the entry block as (type byte, length byte, value) triples until the block's byte count is used
 * up, and keeps text values only for types 1 and 4. encode concatenates each entry's own encoding
 * into the block and writes the header and the name around it.
 */
package com.igexin.push.protocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListPacket extends BasePacket {
    public byte kind;
    public long sequenceId;
    public List<StringPacket> entries;
    public String name;
    public int code;

    public ListPacket() {
        this.packetType = 4;
        this.packetFlags = 20;
    }

    /**
     * Returns an empty string rather than throwing when the name bytes cannot be decoded.
     */
    private String decodeUtf8(byte[] data, int offset, int length) {
        try {
            return new String(data, offset, length, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void decode(byte[] data) {
        this.sequenceId = com.igexin.base.core.util.ByteUtils.readLong(data, 0);
        this.kind = data[8];
        // kind and code share bytes 8 to 11: readInt takes all four, and the mask keeps the low 24
        // bits. Example: 02 00 01 F4 gives kind 2 and code 500.
        this.code = com.igexin.base.core.util.ByteUtils.readInt(data, 8) & 0xFFFFFF;
        int offset;
        if (data.length > 12) {
            offset = 13;
            // This is the block's length in bytes, not a count of entries, so the loop ends when
            // offset reaches 13 + length. Example: length 5 with 01 03 'a' 'b' 'c' yields one
            // type-1 entry "abc", and the name starts at 18.
            int entriesLength = data[12] & 255;
            if (entriesLength > 0) {
                this.entries = new ArrayList<>();
                int end = entriesLength + 13;
                int valueOffset;
                int valueLength;
                for (; offset < end; offset = valueOffset + valueLength) {
                    StringPacket entry = new StringPacket();
                    this.entries.add(entry);
                    int lengthOffset = offset + 1;
                    int type = com.igexin.base.core.util.ByteUtils.readByte(data, offset) & 255;
                    valueOffset = lengthOffset + 1;
                    valueLength = com.igexin.base.core.util.ByteUtils.readByte(data, lengthOffset) & 255;
                    entry.type = (byte) type;
                    // Entries of any other type, or with a zero length, keep only their type,
                    // though their bytes are still skipped.
                    if ((type == 1 || type == 4) && valueLength > 0) {
                        try {
                            entry.value = new String(data, valueOffset, valueLength, "UTF-8");
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } else {
            // With 12 bytes or fewer there is no entry block, and the check below finds no name
            // either.
            offset = 12;
        }

        if (data.length > offset) {
            // The name's one-byte length sits right after the entry block.
            this.name = this.decodeUtf8(data, offset + 1, data[offset] & 255);
        }

    }

    @Override
    public byte[] encode() {
        List<StringPacket> entries = this.entries;
        byte[] entryBytes = null;
        if (entries != null && entries.size() > 0) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            for (StringPacket entry : this.entries) {
                byte[] encoded = entry.encode();

                try {
                    stream.write(encoded);
                    // The snapshot is taken after every write, so after the loop it holds all
                    // entries joined together. It stays null when there are no entries.
                    entryBytes = stream.toByteArray();
                } catch (IOException e) {
                }
            }

            try {
                stream.close();
            } catch (IOException e) {
            }
        }

        int entriesLength;
        int size;
        if (entryBytes != null) {
            entriesLength = entryBytes.length;
            size = entriesLength + 1;
        } else {
            entriesLength = 0;
            size = 1;
        }

        // Adds 12 header bytes (sequence id plus the kind/code word) to the block and its length
        // byte. The name and its length byte come next. Example: no entries and name "ab" gives 13
        // + 2 + 1 = 16 bytes.
        size += 12;
        byte[] packet = new byte[size + this.name.getBytes().length + 1];
        int offset = com.igexin.base.core.util.ByteUtils.writeLong(this.sequenceId, packet, 0);
        // Puts kind in the top byte above the 24-bit code, the reverse of the split in decode.
        offset += com.igexin.base.core.util.ByteUtils.writeInt((this.kind & 255) << 24 | this.code, packet, offset);
        offset += com.igexin.base.core.util.ByteUtils.writeByte(entriesLength, packet, offset);
        if (entriesLength > 0) {
            offset += com.igexin.base.core.util.ByteUtils.writeBytes(entryBytes, 0, packet, offset, entriesLength);
        }

        byte[] nameBytes = this.name.getBytes();
        com.igexin.base.core.util.ByteUtils.writeByte(nameBytes.length, packet, offset);
        System.arraycopy(nameBytes, 0, packet, offset + 1, nameBytes.length);
        int nameLength = nameBytes.length;
        return packet;
    }
}
