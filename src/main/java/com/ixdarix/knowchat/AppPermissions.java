/*
 * Names the custom Android permissions for push and message delivery as string constants in a
 * nested Permissions class. Each name begins with the AppConfig.PACKAGE_NAME value followed by
 * ".permission.".
 */
package com.ixdarix.knowchat;

public final class AppPermissions {
    public static final class Permissions {
        public static final String JPUSH_MESSAGE = "com.ixdarix.meeu.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.ixdarix.meeu.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.ixdarix.meeu.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.ixdarix.meeu.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.ixdarix.meeu.permission.PUSH_WRITE_PROVIDER";
        public static final String RECEIVE_MSG = "com.ixdarix.meeu.permission.RECEIVE_MSG";
        
    }
    
}
