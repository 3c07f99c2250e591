/*
 * Marker subtype of LifecycleListener declaring no methods of its own.
 */
package com.meiqia.core.callback;

public interface ReconnectListener extends LifecycleListener {}
