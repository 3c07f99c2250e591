package com.chuanglan.shanyan_sdk.login;

/** Holds the listener for the switch to mobile data; no switch is made here. */
public class SwitchManager {
    private static final SwitchManager INSTANCE = new SwitchManager();
    private ReportEvent listener;

    public interface ReportEvent {
        void onSwitchStart();

        void onSwitchFail(int code, String result);

        void onSwitchSuccess(int code, String result);
    }

    public static SwitchManager getInstance() {
        return INSTANCE;
    }

    public void setSwitchListener(ReportEvent listener) {
        this.listener = listener;
    }
}
