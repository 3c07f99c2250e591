/*
 * Carries four strings as packet type 6, each written and read as a one-byte length followed by
 * that many bytes, in the order appKey, appId, clientId, extraInfo. encode builds the buffer from
 * the fields and decode fills the fields back from one, so the two must keep the same field order.
 */
package com.igexin.push.protocol;

import com.igexin.base.core.util.ByteUtils;

public class AppInfo
  extends BasePacket
{
  String appId;
  String appKey;
  String clientId;
  String extraInfo;
  
  public AppInfo()
  {
    this.packetType = 6;
    this.headerFlags = 20;
    this.appId = "";
    this.appKey = "";
    this.clientId = "";
    this.extraInfo = "";
  }
  
  /**
   * Null arguments become empty strings, so encode can call getBytes on every field without a null
   * check.
   */
  public AppInfo(String appId, String appKey, String clientId, String extraInfo)
  {
    this.packetType = 6;
    this.headerFlags = 20;
    this.appId = appId == null ? "" : appId;
    this.appKey = appKey == null ? "" : appKey;
    this.clientId = clientId == null ? "" : clientId;
    this.extraInfo = extraInfo == null ? "" : extraInfo;
  }
  
  @Override
  public void decode(byte[] data)
  {
    // Any exception, such as a length running past the end of data, is swallowed; fields read
    // before the failure keep their new values and the rest keep their old ones.
    try
    {
      int idLength = ByteUtils.readByte(data, 0);
      this.appKey = new String(data, 1, idLength, "utf-8");
      int i = idLength + 1;
      int keyLength = ByteUtils.readByte(data, i);
      int i1 = i + 1;
      this.appId = new String(data, i1, keyLength, "utf-8");
      int i2 = i1 + keyLength;
      int clientLength = ByteUtils.readByte(data, i2);
      int i3 = i2 + 1;
      this.clientId = new String(data, i3, clientLength, "utf-8");
      int i4 = i3 + clientLength;
      int extraLength = ByteUtils.readByte(data, i4);
      this.extraInfo = new String(data, i4 + 1, extraLength, "utf-8");
    }
    catch (Exception e) {}
  }
  
  @Override
  public byte[] encode()
  {
    byte[] keyBytes = this.appKey.getBytes();
    byte[] idBytes = this.appId.getBytes();
    byte[] clientBytes = this.clientId.getBytes();
    byte[] extraBytes = this.extraInfo.getBytes();
    // Four extra bytes hold the length prefixes; for appKey "ab", appId "c" and the others empty,
    // the buffer is 7 bytes: 2, 'a', 'b', 1, 'c', 0, 0.
    byte[] result = new byte[keyBytes.length + idBytes.length + clientBytes.length + extraBytes.length + 4];
    ByteUtils.writeByte(keyBytes.length, result, 0);
    System.arraycopy(keyBytes, 0, result, 1, keyBytes.length);
    int i = 1 + keyBytes.length;
    int length = idBytes.length;
    int i1 = i + 1;
    ByteUtils.writeByte(length, result, i);
    System.arraycopy(idBytes, 0, result, i1, idBytes.length);
    int i2 = i1 + idBytes.length;
    int length1 = clientBytes.length;
    int i3 = i2 + 1;
    ByteUtils.writeByte(length1, result, i2);
    System.arraycopy(clientBytes, 0, result, i3, clientBytes.length);
    int i4 = i3 + clientBytes.length;
    ByteUtils.writeByte(extraBytes.length, result, i4);
    System.arraycopy(extraBytes, 0, result, i4 + 1, extraBytes.length);
    int length2 = extraBytes.length;
    return result;
  }
}
