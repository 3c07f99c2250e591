// Stand-in for the Alibaba UT analytics log core (com.alibaba.mtl, not served): records nothing.
package com.alibaba.mtl.log;

import java.util.Map;

public class LogCore {
    private static final LogCore INSTANCE = new LogCore();

    public static LogCore getInstance() {
        return INSTANCE;
    }

    /** Would start a new analytics session with these properties; nothing is recorded. */
    public void startSession(Map<String, String> properties) {
    }
}
