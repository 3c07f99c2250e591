/*
 * Writes value as one type byte, one length byte and the string's bytes for types 1, 2 and 4; any
 * other type gives null, and decode reads nothing.
 */
package com.igexin.push.protocol;

public class StringPacket
  extends BasePacket
{
  public byte type;
  public Object value;
  
  @Override
  public void decode(byte[] data) {}
  
  @Override
  public byte[] encode()
  {
    byte type = this.type;
    byte[] result = null;
    byte[] valueBytes;
    if ((type == 1) || (type == 2) || ((type != 3) && (type == 4))) {
      valueBytes = ((String)this.value).getBytes();
    } else {
      valueBytes = null;
    }
    if (valueBytes != null)
    {
      // For type 1 and value "hi", the result is 1, 2, 'h', 'i'.
      result = new byte[valueBytes.length + 2];
      result[0] = this.type;
      result[1] = ((byte)valueBytes.length);
      System.arraycopy(valueBytes, 0, result, 2, valueBytes.length);
    }
    return result;
  }
}
