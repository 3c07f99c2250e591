// Stand-in for the Alibaba UT analytics log core (com.alibaba.mtl, not served): records nothing.
package com.alibaba.mtl.log;

import java.util.Map;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 a() {
        return INSTANCE;
    }

    /** Would start a new analytics session with these properties; nothing is recorded. */
    public void c(Map<String, String> properties) {
    }
}
