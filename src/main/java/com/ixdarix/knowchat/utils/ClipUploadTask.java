/*
 * Uploads one clip file on a background thread and hands the server's reply string to a callback
 * on the main thread. doInBackground passes the ClipType array to uploadClip, which picks a server
 * base from the clip's path, builds a SaveClip query URL and posts the file through FileUploader.
 * onPostExecute then calls deliverResult. Exceptions and missing files are not rethrown; they
 * become failure strings from FileUploader.buildFailureXml, which reach the callback like any
 * other reply.
 */
package com.ixdarix.knowchat.utils;

import android.os.AsyncTask;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.ClipType;

import java.io.File;

final class ClipUploadTask extends AsyncTask<ClipType, Integer, String> {

	final FileUploader.StringCallback callback;

	ClipUploadTask(FileUploader.StringCallback callback) {
		this.callback = callback;
	}

	@Override
	protected String doInBackground(ClipType... clipTypes) {
		return uploadClip(clipTypes);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

	protected String uploadClip(ClipType... clipTypes) {
		String resultXML;
		try {
			// Only the first ClipType is uploaded, and any further arguments are ignored.
			ClipType clipType = clipTypes[0];

			String clipName = clipType.clipName;
			File clipFile = new File(clipName);
			// A missing or zero-length file is not sent. It is passed to FileUtils.deleteFile, and
			// a "file does not exist" failure result is returned instead.
			if (clipFile.exists() && clipFile.length() != 0) {
				// 取文件名
				String segementText = clipName.substring(clipName.lastIndexOf("/") + 1, clipName.length());

				String imgServerUrl = "";
				String clipPath = clipType.clipPath;
				if ("CallAudioSurveillance".equals(clipPath)) {
					imgServerUrl = ServerConfig.img01Url;
				} else if ("CallImageSurveillance".equals(clipPath)) {
					imgServerUrl = ServerConfig.img02Url;
				} else if ("CallRefundImageSurveillance".equals(clipPath)) {
					imgServerUrl = ServerConfig.img03Url;
				} else if ("CertificationClip".equals(clipPath)) {
					imgServerUrl = ServerConfig.img04Url;
				} else if ("WithdrawCertificationClip".equals(clipPath)) {
					imgServerUrl = ServerConfig.img05Url;
				} else if ("DynamicClip".equals(clipPath)) {
					imgServerUrl = ServerConfig.img06Url;
				} else if ("IconImageClip".equals(clipPath)) {
					imgServerUrl = ServerConfig.img07Url;
				} else if ("MessageAudioClip".equals(clipPath)) {
					imgServerUrl = ServerConfig.img09Url;
				} else if ("MessageImageClip".equals(clipPath)) {
					imgServerUrl = ServerConfig.img10Url;
				} else if ("PhotoClip".equals(clipPath)) {
					imgServerUrl = ServerConfig.img12Url;
				} else if ("ToBCallImage".equals(clipPath)) {
					imgServerUrl = ServerConfig.img2b02Url;
				} else if ("ReportClip".equals(clipPath)) {
					imgServerUrl = ServerConfig.img16Url;
				} else if ("SoundClip".equals(clipPath)) {
					imgServerUrl = ServerConfig.img17Url;
				}
				// The query sets MemberID from clipUrl, BusinessType from clipPath and FileName
				// from the last path segment. For example, clipName "/sdcard/kc/a.jpg" gives
				// FileName=a.jpg, and a name with no slash is used whole because lastIndexOf
				// returns -1.
				String uploadURL = imgServerUrl + "SaveClip?MemberID=" + clipType.clipUrl + "&BusinessType=" + clipType.clipPath + "&FileName=" + segementText;

				String bussID = clipType.clipDetail;
				// BussID is appended only when clipDetail is non-empty.
				if (StringUtils.isNotEmpty(bussID)) {
					uploadURL += "&BussID=" + bussID;
				}

				// ToBCallImage rebuilds the URL from scratch, so the server sees BusinessType
				// CallImageSurveillance plus UserType=1. The multipart post below still receives
				// the original clipPath.
				if ("ToBCallImage".equals(clipPath)) {
					uploadURL = imgServerUrl + "SaveClip?MemberID=" + clipType.clipUrl + "&BusinessType=" + "CallImageSurveillance" + "&FileName=" + segementText;
					if (StringUtils.isNotEmpty(bussID)) {
						uploadURL += "&BussID=" + bussID;
					}
					uploadURL += "&UserType=1";
				}

				resultXML = FileUploader.postMultipartFile(uploadURL, clipPath, clipName);
			} else {
				FileUtils.deleteFile(clipFile);
				String message = "文件不存在";
				resultXML = FileUploader.buildFailureXml(message);
			}
		} catch (Exception e) {
			// An empty clipTypes array or a null clipName throws here. The exception is logged and
			// turned into a failure result carrying e.toString().
			e.printStackTrace();
			resultXML = FileUploader.buildFailureXml(e.toString());
		}
		return resultXML;
	}

	/**
	 * Runs on the main thread from onPostExecute, and the callback given to the constructor must
	 * be non-null.
	 */
	protected void deliverResult(String result) {
		callback.onResponse(result);
	}

}
