/*
 * Posted runnable that shows the record panel (tab 1) and unchecks the emoji option, so both
 * toggles are not left checked together.
 */
package com.ixdarix.knowchat.activity.notice;

class RecordModuleShowRunnable implements Runnable {
    private final ModuleCheckListener owner;

    RecordModuleShowRunnable(ModuleCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.showModule(1);
        this.owner.activity.emojiOption.setChecked(false);
    }
}
