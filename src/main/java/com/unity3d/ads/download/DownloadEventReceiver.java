/*
 * Receives DownloadManager's complete and notification-clicked broadcasts and hands each download
 * id to DownloadFile. register and unregister keep at most one receiver, registered on
 * ClientProperties' application context, so that context must be set before register runs. A
 * second register call does nothing.
 */
package com.unity3d.ads.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.unity3d.ads.properties.ClientProperties;

/**
 * One receiver for DownloadManager's broadcasts while any download is subscribed.
 */
public class DownloadEventReceiver extends BroadcastReceiver {
	private static DownloadEventReceiver _receiver;

	public static void register() {
		if (_receiver == null) {
			_receiver = new DownloadEventReceiver();
			IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
			filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
			Context context = ClientProperties.getApplicationContext();
			// From API 33 this call takes an export flag; RECEIVER_EXPORTED lets broadcasts sent
			// by other processes, such as the download provider, reach the receiver.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				context.registerReceiver(_receiver, filter, Context.RECEIVER_EXPORTED);
			} else {
				context.registerReceiver(_receiver, filter);
			}
		}
	}

	public static void unregister() {
		if (_receiver != null) {
			ClientProperties.getApplicationContext().unregisterReceiver(_receiver);
			// Clearing the field lets a later register create and register a fresh receiver.
			_receiver = null;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
			// An intent without an id passes -1 on.
			DownloadFile.onComplete(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L));
		} else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
			// One click can name several downloads, and each is passed on; an intent without the
			// array is ignored.
			long[] downloadIds = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
			if (downloadIds != null) {
				for (long downloadId : downloadIds) {
					DownloadFile.onClicked(downloadId);
				}
			}
		}
	}
}
