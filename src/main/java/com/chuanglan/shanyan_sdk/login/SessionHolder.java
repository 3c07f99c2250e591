/*
 * Lazily created process-wide holder for three AuthPageConfig slots: default, current and
 * override. getActiveConfig prefers the override and falls back to the default. The current config
 * is returned separately and plays no part in that choice.
 */
package com.chuanglan.shanyan_sdk.login;

public class SessionHolder {
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully constructed
	 * instance to other threads.
	 */
	private static volatile SessionHolder instance;
	private AuthPageConfig defaultConfig;
	private AuthPageConfig currentConfig = null;
	private AuthPageConfig overrideConfig = null;

	public static SessionHolder getInstance() {
		if (instance == null) {
			synchronized (SessionHolder.class) {
				if (instance == null) {
					instance = new SessionHolder();
				}
			}
		}
		return instance;
	}

	public void setDefaultConfig(AuthPageConfig defaultConfig) {
		this.defaultConfig = defaultConfig;
	}

	/**
	 * Argument order is override, current, default; a null override makes getActiveConfig fall
	 * back to the default.
	 */
	public void setConfigs(AuthPageConfig overrideConfig, AuthPageConfig currentConfig, AuthPageConfig defaultConfig) {
		this.defaultConfig = defaultConfig;
		this.overrideConfig = overrideConfig;
		this.currentConfig = currentConfig;
	}

	public AuthPageConfig getCurrentConfig() {
		return currentConfig;
	}

	public AuthPageConfig getActiveConfig() {
		return overrideConfig != null ? overrideConfig : defaultConfig;
	}
}
