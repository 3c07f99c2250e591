/*
 * Reads Android system properties by reflection on android.os.SystemProperties. The class and its
 * get and getInt methods are looked up once and cached. Errors are printed and produce null or the
 * caller's default.
 */
package com.ta.utdid2.util;

import java.lang.reflect.Method;

public class SystemPropertiesReflect {
    private static final String DEBUG_PROPERTY_KEY = "alidebug";

    private static Class<?> systemPropertiesClass = null;

    private static Method getMethod = null;
    private static Method getIntMethod = null;

    /**
     * Runs during class initialization, after the three null initializers above. If it were
     * declared before them, those initializers would run after getInt and erase the cached
     * reflection objects.
     */
    public static boolean debugEnabled = ( getInt( DEBUG_PROPERTY_KEY, 0 ) == 1 );

    public static String get( String key ) {
        initReflection();
        String result = null;
        try {
            result = (String) getMethod.invoke( systemPropertiesClass, key );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getInt( String key, int def ) {
        initReflection();
        int result = def;
        try {
            // The class object is passed as the receiver, which Method.invoke ignores for static
            // methods.
            result = (Integer) getIntMethod.invoke( systemPropertiesClass, key, def );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return result;
    }

    private static void initReflection() {
        try {
            if ( systemPropertiesClass == null ) {
                systemPropertiesClass = Class.forName( "android.os.SystemProperties" );
                getMethod = systemPropertiesClass.getDeclaredMethod( "get", String.class );
                getIntMethod = systemPropertiesClass.getDeclaredMethod( "getInt", String.class, int.class );
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

}
