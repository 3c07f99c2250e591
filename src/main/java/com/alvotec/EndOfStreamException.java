/*
 * Message-less IOException subtype; StreamDecoder catches it to end decoding.
 */
package com.alvotec;

import java.io.IOException;

public class EndOfStreamException extends IOException {
}
