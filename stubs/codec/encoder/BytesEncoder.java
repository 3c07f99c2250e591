// Stand-in for the byte encoder that the file upload runs before its AES step (a renamed
// commons-codec-like helper, not served): bytes to their Base64 text (no line breaks), as bytes.
package codec.encoder;

import java.util.Base64;

public class BytesEncoder {
    public byte[] encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }
}
