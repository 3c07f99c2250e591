/*
 * Checked IOException subtype that only passes its message up to IOException.
 */
package com.alvotec;

import java.io.IOException;

public class CodecException extends IOException {

    public CodecException(String message) {
        super(message);
    }
}
