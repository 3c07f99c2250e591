/*
 * Marker subtype of LifecycleListener that adds no methods of its own.
 */
package com.meiqia.core.callback;

public interface ConnectedListener extends LifecycleListener {}
