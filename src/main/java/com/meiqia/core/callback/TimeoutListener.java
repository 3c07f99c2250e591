/*
 * Marker subtype of LifecycleListener; only the inherited onEvent and onClosed need implementing.
 */
package com.meiqia.core.callback;

public interface TimeoutListener extends LifecycleListener {}
