package com.ixdarix.knowchat.entity;

/**
 * The result string that the Alipay SDK hands back after a payment, such as
 * resultStatus={9000};memo={};result={...}. resultStatus 9000 is paid, 8000 is being confirmed.
 */
public class AlipayResult {

    private String rawResult;
    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public AlipayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * Splits the raw string at ";" into key={value} parts.
     */
    public void parse() {
        if (rawResult == null) return;
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    public void parseResult() {
        parse();
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        int end = part.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) return "";
        return part.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
