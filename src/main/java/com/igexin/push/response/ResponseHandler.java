/*
 * Base scheduler task for server replies: parse clears success and sets it only when bytes 5 and 6
 * of the reply read ok, while onError ignores failures unless a subclass overrides it.
 */
package com.igexin.push.response;

import com.igexin.scheduler.AbstractTask;
import java.io.InputStream;

/**
 * 对server回包的处理
 */

public abstract class ResponseHandler extends AbstractTask {

    String name;
    long timestamp;
    byte[] data;
    InputStream stream;
    //使用一个开关 标识处理状态
    public boolean success;

    public ResponseHandler(String name){
        this.name = name;
    }

    // 异常回调，默认不处理
    public void onError(Exception e){

    }

    // 解析收到的内容是否为ok
    public void parse(byte[] data) throws Exception {
        // Cleared first so a reused handler never keeps an earlier true result.
        success = false;
        if(data == null){
            return;
        }
        // Seven bytes are needed so index 6 exists; shorter input leaves success false.
        if(data.length < 7){
            return;
        }

        // 收到单个ok回包
        if(data[5] == 111 && data[6] == 107){
            success = true;
        }
    }

    public byte[] getData() {
        return data;
    }

    public String getCommandName() {
        return name;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public InputStream getStream() {
        return stream;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
