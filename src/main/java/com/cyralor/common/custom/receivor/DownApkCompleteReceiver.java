/*
 * When the system reports a finished download, this receiver checks whether the download id
 * matches the update id stored in UserSession. If it does, it opens the downloaded APK with the
 * package installer, clears the stored id and ends the app's own process.
 */
package com.cyralor.common.custom.receivor;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyralor.common.core.AppContext;
import com.cyralor.common.util.UserSession;

/**
 * 下载完成回调
 * 
 * 
 */

public class DownApkCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast with no id reads as -1, while an unset stored id reads as 0, so the two do
		// not match.
		long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,
				-1);
		if (downloadId == UserSession.getInstance().getUserInfo().getVersionDownloadId()) {
			DownloadManager downloadManager = (DownloadManager) AppContext
					.getInstance().getContext().getSystemService(Context.DOWNLOAD_SERVICE);

			Intent installIntent = new Intent(Intent.ACTION_VIEW);
			installIntent.setDataAndType(downloadManager.getUriForDownloadedFile(downloadId),
					"application/vnd.android.package-archive");
			installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(installIntent);
			// The stored id is reset to 0 so that a repeated broadcast for the same download does
			// not start the installer again.
			UserSession.getInstance().getUserInfo().setVersionDownloadId(0L);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
