/*
 * Worker started by UploadScheduleTask. It packs the device id bytes and the protocol version into
 * a PayloadPacket, then submits that packet wrapped in an UploadRunnable to the thread pool.
 */
package com.igexin.push.task;

import android.text.TextUtils;

import com.igexin.base.core.net.ThreadPool;
import com.igexin.base.util.log.Logger;
import com.igexin.push.config.ProtocolUtil;
import com.igexin.push.core.request.PayloadPacket;
import com.igexin.push.util.DeviceInfo;
import com.igexin.push.log.LoopWorker;
import com.igexin.push.response.UploadRunnable;

class UploadBITask extends LoopWorker {
	final UploadScheduleTask owner;

	UploadBITask(UploadScheduleTask o) {
		owner = o;
	}

	@Override
	protected void doWork() {
		String cid;
		try {
			cid = DeviceInfo.getDeviceId();
			// A null or empty id skips the upload. Any throwable is caught and logged, so failures
			// stay inside this worker.
			if (!TextUtils.isEmpty(cid)) {
				PayloadPacket payloadPacket = new PayloadPacket(
						ProtocolUtil.getVersion(), cid.getBytes(),
						10, false);
				ThreadPool.getInstance().submit(
						new UploadRunnable(payloadPacket), false, true);
			}
		} catch (Throwable e) {
			Logger.info("UploadBITask|" + e.toString());
		}
	}
}
