package app.core;

/** Sync (code 11): flushes the pending events. */
class SyncTask implements Runnable {
    final CoreHandler handler;

    SyncTask(CoreHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sender.flush();
    }
}
