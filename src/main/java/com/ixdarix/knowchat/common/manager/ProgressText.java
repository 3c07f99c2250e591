/*
 * Formats two ints as "n/m", e.g. 3 and 10 give "3/10".
 */
package com.ixdarix.knowchat.common.manager;

public class ProgressText {

    public static String formatFraction(int n, int m) {
        return String.format("%1$d/%2$d", n, m);
    }
}
