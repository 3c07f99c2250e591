package com.chuanglan.shanyan_sdk.login;

import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

class SignalStrengthListener extends PhoneStateListener {
	SignalStrengthListener(SignalMonitor owner) {
		this.owner = owner;
	}

	final SignalMonitor owner;

	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		super.onSignalStrengthsChanged(signalStrength);

		// Hand the update to the monitor thread when it runs, dropping queued updates once too many pile up.
		if (owner.monitorThread != null && owner.monitorThread.isAlive() && owner.monitorHandler != null) {
			// With more than two updates queued, the backlog is dropped: the counter resets and
			// every what=1 message is removed before this one is queued.
			if (owner.pendingCount.get() > 2) {
				owner.pendingCount.set(0);
				owner.monitorHandler.removeMessages(1);
			}
			owner.pendingCount.getAndIncrement();
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = signalStrength;
			owner.monitorHandler.sendMessage(msg);
		} else {
			// Without a live monitor thread, the update is handled on the callback's own thread.
			owner.handleStrength(signalStrength);
		}
	}
}
