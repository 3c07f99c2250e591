/*
 * Login result packet, type 5, with the same layout as the type-37 reply: a header byte with flag
 * 0x40, message flag 0x80 and a charset code, an optional message with a two-byte length, then an
 * eight-byte session id. decode also logs when a session id arrives.
 */
package com.igexin.push.protocol;

import com.igexin.base.util.log.Logger;
import com.igexin.base.core.util.ByteUtils;

public class LoginResult
  extends BasePacket
{
  public String charset;
  public String message;
  public boolean flagBit6;
  public boolean hasMessage;
  public long sessionId;
  
  public LoginResult()
  {
    this.packetType = 5;
  }
  
  @Override
  public void decode(byte[] data)
  {
    byte header = data[0];
    int pos = 1;
    this.flagBit6 = ((header & 0x40) != 0);
    this.hasMessage = ((header & 0x80) != 0);
    if (this.hasMessage)
    {
      this.charset = charsetName(header);
      int messageLength = ByteUtils.readShort(data, 1);
      // pos moves past the header, the length and the message; with no message it stays 1, so the
      // session id follows the header directly.
      pos = 1 + (messageLength + 2);
      try
      {
        this.message = new String(data, 3, messageLength, this.charset);
      }
      catch (Exception e) {}
    }
    if (data.length > pos)
    {
      this.sessionId = ByteUtils.readLong(data, pos);
      Logger.log("LoginResult|session received");
    }
  }
  
  @Override
  public byte[] encode()
  {
    byte header;
    if (this.flagBit6) {
      header = (byte)64;
    } else {
      header = 0;
    }
    boolean hasMessage = this.hasMessage;
    byte[] messageBytes = null;
    int size;
    int length;
    if (hasMessage)
    {
      byte withMessage = (byte)(header | 0x80);
      size = 3;
      try
      {
        messageBytes = this.message.getBytes(this.charset);
        length = messageBytes.length;
        size = 3 + length;
      }
      catch (Exception e)
      {
        length = 0;
      }
      header = (byte)(withMessage | charsetFlag(this.charset));
    }
    else
    {
      size = 1;
      length = 0;
    }
    // The size is header (1) plus length (2) plus the message, or the header alone, plus 8 for the
    // session id; a 5-byte message gives 16 bytes.
    size += 8;
    byte[] result = new byte[size];
    // The value returned by writeByte serves as the next write offset, which is 1 here.
    int pos = ByteUtils.writeByte(header, result, 0);
    if (this.hasMessage)
    {
      pos += ByteUtils.writeShort(length, result, pos);
      if (messageBytes != null) {
        pos += ByteUtils.copyBytes(messageBytes, 0, result, pos, length);
      }
    }
    ByteUtils.writeLong(this.sessionId, result, pos);
    return result;
  }
}
