// Stand-in for the hex codec that the request encryption uses (a renamed commons-codec-like helper, not served):
// bytes to a hex string.
package codec.hex;

public class BytesEncoder {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public String encode(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = DIGITS[(data[i] >> 4) & 0xF];
            out[2 * i + 1] = DIGITS[data[i] & 0xF];
        }
        return new String(out);
    }
}
