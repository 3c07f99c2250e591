// Stand-in for the WeChat open SDK (stand-in for payment): the command types the app compares.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {

    int COMMAND_PAY_BY_WX = 5;
}
