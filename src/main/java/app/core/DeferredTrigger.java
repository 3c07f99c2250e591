/*
 * Runnable that flushes the handler's event sender; CoreHandler posts it to an activity's decor
 * view.
 */
package app.core;

class DeferredTrigger implements Runnable {
    final CoreHandler handler;

    DeferredTrigger(CoreHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sender.flush();
    }
}
