/*
 * Supplies extra string key-value pairs describing a crashed thread and its error.
 */
package com.dorvotia.analytics.crash;

import java.util.Map;

public interface CrashInfoProvider {


	public Map<String,String> collectExtras(Thread crashedThread, Throwable error);
}
