/*
 * Share dialog action handler that dismisses the host's share popup first and then calls the
 * host's showDeleteDialog.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.activity.discover.dialog.ShareDialog;

class DialogActionListener implements ShareDialog.ShareActionListener {

	final SVideoPlayFragment host;
	DialogActionListener(SVideoPlayFragment context) {
		host = context;
	}

	@Override
	public void onAction() {
		//关闭弹窗
		host.sharePopup.dismiss();
		host.showDeleteDialog();
	}
}
