// Stand-in for the Aliyun VOD common library (not served): its HTTP client setup does nothing here.
package com.aliyun.vod.common.httpfinal;

public class QupaiHttpFinal {

    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public void initOkHttpFinal() {
    }
}
