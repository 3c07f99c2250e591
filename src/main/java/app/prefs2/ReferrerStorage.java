package app.prefs2;

import app.clipboard.EventBatch;
import app.shell.callback.InstallReferrer;

/** Keeps the last install referrer and the pending event batch (in memory for this process). */
public class ReferrerStorage {
    private InstallReferrer referrer;
    private EventBatch batch;

    public synchronized void save(InstallReferrer referrer) {
        InstallReferrer copy = new InstallReferrer();
        copy.update(referrer);
        this.referrer = copy;
    }

    public synchronized EventBatch loadBatch() {
        return batch;
    }

    public synchronized void saveBatch(EventBatch batch) {
        this.batch = batch;
    }
}
