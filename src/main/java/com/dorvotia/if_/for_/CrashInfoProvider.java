package com.dorvotia.if_.for_;

import java.util.Map;

public interface CrashInfoProvider {


	/**
	 * Supplies extra string entries for the crashed thread and its throwable.
	 */
	public Map<String,String> collectExtras(Thread crashedThread, Throwable error);
}
