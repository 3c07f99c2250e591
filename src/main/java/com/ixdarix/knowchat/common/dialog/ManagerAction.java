/*
 * Dialog action that delegates execute to the guide manager's showGuideIfNeeded and reports the
 * fixed code 2.
 */
package com.ixdarix.knowchat.common.dialog;

import com.ixdarix.knowchat.common.manager.GuideManager;

public class ManagerAction implements DialogAction {
    private GuideManager manager;

    public ManagerAction(GuideManager manager) {
        this.manager = manager;
    }

    @Override
    public void execute() {
        manager.showGuideIfNeeded();
    }

    @Override
    public int getCode() {
        return 2;
    }
}
