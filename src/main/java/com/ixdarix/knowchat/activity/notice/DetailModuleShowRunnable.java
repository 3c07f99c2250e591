/*
 * Posted runnable that shows the emoji panel (tab 2) and unchecks the record option, so both
 * toggles are not left checked together.
 */
package com.ixdarix.knowchat.activity.notice;

class DetailModuleShowRunnable implements Runnable {
    private final ModuleCheckListener owner;

    DetailModuleShowRunnable(ModuleCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.showModule(2);
        this.owner.activity.recordOption.setChecked(false);
    }
}
