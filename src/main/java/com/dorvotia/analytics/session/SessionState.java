/*
 * Process-wide holder for session data: an initialization flag, the current SessionConfig, and
 * token, user ID and session ID strings. The single instance is created eagerly when the class
 * loads. The flag and config accessors are synchronized on the instance, while the three string
 * fields are read and written without synchronization.
 */
package com.dorvotia.analytics.session;

import com.dorvotia.analytics.config.SessionConfig;

public class SessionState {


	/**
	 * 初始化标志位
	 */
	private boolean initialized;

	/**
	 * 当前配置
	 */
	private SessionConfig config;

	private static SessionState instance = new SessionState();

	/**
	 * token
	 */
	private String token = null;

	/**
	 * 用于指定userID
	 */
	private String userId = null;

	/**
	 * 用于设置sessionid
	 */
	private String sessionId = null;



	/**
	 * Once set, the flag stays true; nothing here clears it.
	 */
	public synchronized void markInitialized() {
		this.initialized = true;
	}

	public synchronized boolean isInitialized() {
		return initialized;
	}

	public synchronized void setConfig(SessionConfig cfg) {
		this.config = cfg;
	}

	public synchronized SessionConfig getConfig() {
		return this.config;
	}

	public static SessionState getInstance() {
		return instance;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return this.token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
