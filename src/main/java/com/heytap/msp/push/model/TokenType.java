/*
 * Integer codes named after Java keywords, with distinct values. FOR is 0 and DO and IF are
 * negative.
 */
package com.heytap.msp.push.model;

public class TokenType {
    public static final int KEYWORD_FOR = 0;
    public static final int KEYWORD_DO = -2;
    public static final int KEYWORD_IF = -1;

    /**
     * The three- and four-letter names occupy the run from 11 to 21.
     */
    public static final int KEYWORD_INT = 11;
    public static final int KEYWORD_NEW = 12;
    public static final int KEYWORD_TRY = 13;
    public static final int KEYWORD_BYTE = 14;
    public static final int KEYWORD_CASE = 15;
    public static final int KEYWORD_CHAR = 16;
    public static final int KEYWORD_ELSE = 17;
    public static final int KEYWORD_GOTO = 18;
    public static final int KEYWORD_LONG = 19;
    public static final int KEYWORD_THIS = 20;
    public static final int KEYWORD_VOID = 21;

    /**
     * The run continues from 22 to 26 and then jumps to 40 and 41, so the values must not be
     * treated as contiguous.
     */
    public static final int KEYWORD_BREAK = 22;
    public static final int KEYWORD_CATCH = 23;
    public static final int KEYWORD_CLASS = 24;
    public static final int KEYWORD_CONST = 25;
    public static final int KEYWORD_FINAL = 26;
    public static final int KEYWORD_FLOAT = 40;
    public static final int KEYWORD_SHORT = 41;

}
