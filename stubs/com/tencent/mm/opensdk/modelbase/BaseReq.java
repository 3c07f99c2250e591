// Stand-in for the WeChat open SDK (stand-in for payment): a request to the WeChat client.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
