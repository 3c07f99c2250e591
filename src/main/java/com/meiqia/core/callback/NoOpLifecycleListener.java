/*
 * LifecycleListener whose onEvent and onClosed bodies are empty, so calls have no effect.
 */
package com.meiqia.core.callback;

public class NoOpLifecycleListener implements LifecycleListener {
    @Override
    public void onEvent(int status, String message) {}

    @Override
    public void onClosed() {}
}
