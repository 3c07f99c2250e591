/*
 * Serializable holder of a string with a whitelist check. The check applies only to the text
 * passed in, never to the stored content.
 */
package com.igexin.sdk;

import java.io.Serializable;

public class SafeText implements Serializable {

    private String content;

    /**
     * Scans from the last character to the first and returns false at the first character outside
     * the set. For example, "ab:1" passes, but "a.b" fails at '.'.
     */
    private boolean checkValidChars(String untrustedStr) {

        boolean isValidChar = false;
        // A null argument throws NullPointerException here, because length() is called on it.
        for (int i = untrustedStr.length() - 1; i >= 0; --i) {
            char theChar = untrustedStr.charAt(i);
            // Reset on each character so that no earlier pass can carry over.
            isValidChar = false;

            if ((theChar >= 0x4E00 && theChar <= 0x9FA5)//Chinese
                    || (theChar >= 0x41 && theChar <= 0x5A)//Uppercase Letter
                    || (theChar >= 0x61 && theChar <= 0x7A)//Lowercase Letter
                    || (theChar >= 0x30 && theChar <= 0x39)//Number 0-9
                    || theChar == 0x2B//+,plus
                    || theChar == 0x2D//-,minus
                    || theChar == 0x2A//*,asterisk
                    || theChar == 0x5F//_,underline
                    || theChar == 0x20//space
                    || theChar == 0x3A){//colon
                isValidChar = true;
            }
            if (!isValidChar) return false;
        }
        // an empty string is not valid
        return isValidChar;
    }

    /**
     * Returns this so that calls can be chained, and stores the value without checking it.
     */
    public SafeText setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContent() {
        return content;
    }

    /**
     * Delegates to checkValidChars. The empty string returns false.
     */
    public boolean isValid(String text) {
        return checkValidChars(text);
    }
}
