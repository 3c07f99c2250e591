/*
 * Push message packet, type 25. It has a fixed head: a two-byte request id, a byte holding flags
 * in its top two bits plus a charset code, an eight-byte message id, and a one-byte text length
 * followed by the text. After that come a body with a varint length, an extra blob with a varint
 * length, and an optional suffix with a one-byte length. decode and encode walk this layout in the
 * same order. In both, a flags value of 192 means the body is raw bytes; any other value means a
 * string.
 */
package com.igexin.push.protocol;

import com.igexin.base.core.util.ByteUtils;

public class PushPacket
  extends BasePacket
{
  public int requestId;
  public int flags;
  public long msgId;
  public String text;
  public Object body;
  public Object extra;
  public String suffix = "";
  public String charset = "UTF-8";
  
  public PushPacket()
  {
    this.packetType = 25;
    this.headerFlags = 20;
  }
  
  /**
   * 128 sets only the top bit, so the body is handled as a string rather than raw bytes.
   */
  public final void resetFlags()
  {
    this.flags = 128;
  }
  
  @Override
  public void decode(byte[] data)
  {
    this.requestId = ByteUtils.readShort(data, 0);
    this.flags = data[2] & 0xC0;
    this.charset = charsetName(data[2]);
    this.msgId = ByteUtils.readLong(data, 3);
    int textLength = data[11] & 0xFF;
    try
    {
      this.text = new String(data, 12, textLength, this.charset);
    }
    catch (Exception e) {}
    int pos = 12 + textLength;
    int acc = 0;
    int bodyLength;
    // Lengths are base-128 varints; the high bit marks that another byte follows
    for (;;)
    {
      // The first byte carries the most significant group: the bytes 0x81 0x00 give 1, then 1<<7 |
      // 0 = 128.
      bodyLength = acc | data[pos] & 0x7F;
      if ((data[pos] & 0x80) == 0) {
        break;
      }
      acc = bodyLength << 7;
      pos++;
    }
    // Steps past the final length byte, the one whose high bit is clear.
    pos++;
    if (bodyLength > 0)
    {
      if (this.flags == 192)
      {
        this.body = new byte[bodyLength];
        System.arraycopy(data, pos, this.body, 0, bodyLength);
      }
      else
      {
        try
        {
          this.body = new String(data, pos, bodyLength, this.charset);
        }
        catch (Exception e) {}
      }
    }
    int extraPos = pos + bodyLength;
    int extraAcc = 0;
    int extraLength;
    for (;;)
    {
      extraLength = extraAcc | data[extraPos] & 0x7F;
      if ((data[extraPos] & 0x80) == 0) {
        break;
      }
      extraAcc = extraLength << 7;
      extraPos++;
    }
    extraPos++;
    if (extraLength > 0)
    {
      this.extra = new byte[extraLength];
      System.arraycopy(data, extraPos, this.extra, 0, extraLength);
    }
    int suffixPos = extraPos + extraLength;
    // The suffix is optional; when no bytes remain, suffix keeps its current value.
    if (data.length > suffixPos)
    {
      int suffixStart = suffixPos + 1;
      int suffixLength = data[suffixPos] & 0xFF;
      try
      {
        this.suffix = new String(data, suffixStart, suffixLength, this.charset);
      }
      catch (Exception e) {}
    }
  }
  
  @Override
  public byte[] encode()
  {
    byte[] result = null;
    try
    {
      byte[] textBytes = this.text.getBytes(this.charset);
      byte[] bodyBytes;
      // A body equal to the empty string is sent as length 0 with no bytes.
      if (!"".equals(this.body))
      {
        if (this.flags == 192) {
          bodyBytes = (byte[])this.body;
        } else {
          bodyBytes = ((String)this.body).getBytes(this.charset);
        }
      }
      else
      {
        bodyBytes = null;
      }
      byte[] extraBytes;
      if (this.extra != null) {
        extraBytes = (byte[])this.extra;
      } else {
        extraBytes = null;
      }
      byte[] suffixBytes = this.suffix.getBytes(this.charset);
      int i;
      if (bodyBytes == null) {
        i = 0;
      } else {
        i = bodyBytes.length;
      }
      int j;
      if (extraBytes == null) {
        j = 0;
      } else {
        j = extraBytes.length;
      }
      byte[] bodyLengthBytes = ByteUtils.encodeVarInt(i);
      byte[] extraLengthBytes = ByteUtils.encodeVarInt(j);
      // 13 counts the fixed bytes: 2 for the request id, 1 for flags, 8 for the message id, 1 for
      // the text length and 1 for the suffix length.
      result = new byte[textBytes.length + 13 + bodyLengthBytes.length + i + extraLengthBytes.length + j + suffixBytes.length];
      int k = ByteUtils.writeShort(this.requestId, result, 0);
      k += ByteUtils.writeByte(this.flags | charsetFlag(this.charset), result, k);
      k += ByteUtils.writeLong(this.msgId, result, k);
      k += ByteUtils.writeByte(textBytes.length, result, k);
      k += ByteUtils.copyBytes(textBytes, 0, result, k, textBytes.length);
      k += ByteUtils.copyBytes(bodyLengthBytes, 0, result, k, bodyLengthBytes.length);
      if (i > 0) {
        k += ByteUtils.copyBytes(bodyBytes, 0, result, k, i);
      }
      k += ByteUtils.copyBytes(extraLengthBytes, 0, result, k, extraLengthBytes.length);
      if (j > 0) {
        k += ByteUtils.copyBytes(extraBytes, 0, result, k, j);
      }
      k += ByteUtils.writeByte(suffixBytes.length, result, k);
      ByteUtils.copyBytes(suffixBytes, 0, result, k, suffixBytes.length);
    }
    catch (Exception e) {}
    // Any exception above, such as a null text or a body of the wrong type for flags, leaves
    // result null, and null is returned. A packet of 512 bytes or more sets bit 0x80 in
    // headerFlags.
    if ((result != null) && (result.length >= 512)) {
      this.headerFlags |= 0x80;
    }
    return result;
  }
}
