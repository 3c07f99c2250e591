/*
 * Copies text to the system clipboard and picks up invitation text, meaning text that starts with
 * "knowchat". readClipboardInvitation scans the primary clip, saves the first matching item to a
 * hidden file under ServerConfig.storageDir and returns it. readInvitationFile reads that file
 * back later. Errors while writing or reading the file are printed, leaving nothing saved or
 * returning an empty string.
 */
package com.ixdarix.knowchat.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

public class ClipboardUtils {

	public static final String CLIP_LABEL = "kc_dynamic";
	public static final String PREFIX = "knowchat";
	public static final String DIR_NAME = ".kc/";
	public static final String FILE_NAME = ".invitation";

	public static void copyToClipboard(Context context, String text) {
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip carries the label kc_dynamic.
		ClipData clipData = ClipData.newPlainText(CLIP_LABEL, text);
		cmb.setPrimaryClip(clipData);
	}

	public static boolean isKnowchatText(String text) {
		// This is a case-sensitive prefix test, and null or empty text gives false.
		return StringUtils.isNotEmpty(text) && text.startsWith(PREFIX);
	}

	private static void saveInvitationFile(String text) {
		if (isKnowchatText(text)) {
			try {
				String path = ServerConfig.storageDir + File.separator + DIR_NAME;
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File logFile = new File(dir, FILE_NAME);
				// Any earlier invitation is removed first, so the file holds only the latest text.
				// FileWriter uses the platform default charset.
				if (logFile.exists()) {
					logFile.delete();
				}
				logFile.createNewFile();
				try (FileWriter fw = new FileWriter(logFile)) {
					fw.write(text);
					fw.flush();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static String readInvitationFile() {
		String invitation = "";
		try {
			// This is the same location saveInvitationFile writes to: storageDir, a separator,
			// ".kc/" and ".invitation".
			String path = ServerConfig.storageDir + File.separator + DIR_NAME + FILE_NAME;
			File file = new File(path);
			if (file.exists()) {
				ByteArrayOutputStream bs = new ByteArrayOutputStream();
				try (FileInputStream is = new FileInputStream(file)) {
					int len;
					byte[] buff = new byte[100];
					// Copies the file in 100-byte chunks until end of stream. toString decodes
					// with the default charset, matching how FileWriter wrote it.
					while ((len = is.read(buff)) != -1) {
						bs.write(buff, 0, len);
					}
					invitation = bs.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return invitation;
	}

	public static String readClipboardInvitation(Context context) {
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = cmb.getPrimaryClip();
		if (clipData != null) {
			int clipDataItemCount = clipData.getItemCount();
			// Items are checked in order, and the first whose text has the prefix wins. Items
			// without text are skipped, and "" is returned when there is no clip or no match.
			for (int i = 0; i < clipDataItemCount; i++) {
				ClipData.Item item = clipData.getItemAt(i);
				if (item.getText() != null) {
					String itemText = item.getText().toString();
					if (isKnowchatText(itemText)) {
						saveInvitationFile(itemText);
						return itemText;
					}
				}
			}
		}
		return "";
	}

}
