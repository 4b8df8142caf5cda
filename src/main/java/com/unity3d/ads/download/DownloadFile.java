/*
 * Wraps Android's DownloadManager to enqueue downloads, read their columns and report progress to
 * the web view. enqueue builds a request, hands it to the system manager and subscribes the
 * returned id. Subscribing adds the id to a shared set, registers DownloadEventReceiver and starts
 * a DownloadStatusChecker thread that polls query and sends UPDATE events. onClicked and
 * onComplete send CLICKED and COMPLETE only for ids in that set. Removing an id ends its polling
 * at the checker's next loop test, and the receiver is unregistered once the set is empty.
 */
package com.unity3d.ads.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.unity3d.ads.log.DeviceLog;
import com.unity3d.ads.properties.ClientProperties;
import com.unity3d.ads.webview.WebViewApp;
import com.unity3d.ads.webview.WebViewEventCategory;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadFile {
	/**
	 * Cached lazily by getDownloadManagerInstance; the first use needs ClientProperties to hold an
	 * application context.
	 */
	private static DownloadManager _downloadManager;
	/**
	 * Ids being watched. It is a concurrent set because checker threads read it while bridge calls
	 * add and remove ids.
	 */
	private static Set<Long> _downloadIds = new ConcurrentSkipListSet<>();
	/**
	 * query copies a requested column only if it is in this set (read with getInt) or in
	 * stringColumns (read with getString). Any other column that exists in the cursor is silently
	 * left out of the result.
	 */
	private static Set<String> intColumns = new HashSet<>(Arrays.asList(
			DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
			DownloadManager.COLUMN_ID,
			DownloadManager.COLUMN_REASON,
			DownloadManager.COLUMN_STATUS,
			DownloadManager.COLUMN_TOTAL_SIZE_BYTES
	));
	private static Set<String> stringColumns = new HashSet<>(Arrays.asList(
			DownloadManager.COLUMN_DESCRIPTION,
			DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP,
			DownloadManager.COLUMN_LOCAL_FILENAME,
			DownloadManager.COLUMN_LOCAL_URI,
			DownloadManager.COLUMN_MEDIAPROVIDER_URI,
			DownloadManager.COLUMN_MEDIA_TYPE,
			DownloadManager.COLUMN_TITLE,
			DownloadManager.COLUMN_URI
	));

	/**
	 * visibility goes straight to setNotificationVisibility, and statusUpdateInterval and
	 * numUpdates go to the status checker. Returns the system id, or -1 when a header entry can't
	 * be read.
	 */
	public static long enqueue(String url, String title, String description, Integer visibility, String mimeType, String dirType, String filename, DownloadDestination destType, Integer statusUpdateInterval, Integer numUpdates, JSONArray headers) {
		long downloadId = -1L;
		Uri uri = Uri.parse(url);
		DownloadManager manager = getDownloadManagerInstance();
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setTitle(title);
		request.setDescription(description);
		// Notification visibility and media scanning are set only from API 11.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			request.setNotificationVisibility(visibility);
			request.allowScanningByMediaScanner();
		}

		if (mimeType != null) {
			request.setMimeType(mimeType);
		}

		// PUBLIC_DIR and FILES_DIR place filename under the dirType directory in public or
		// app-specific external storage. CUSTOM_URI joins dirType and filename with no separator,
		// so dirType must already end with one.
		switch (destType) {
			case PUBLIC_DIR:
				request.setDestinationInExternalPublicDir(dirType, filename);
				break;
			case FILES_DIR:
				request.setDestinationInExternalFilesDir(ClientProperties.getApplicationContext(), dirType, filename);
				break;
			case CUSTOM_URI:
				Uri fileUri = Uri.parse(dirType + filename);
				request.setDestinationUri(fileUri);
				break;
		}

		// Add optional headers
		if (headers != null) {
			try {
				for (int i = 0; i < headers.length(); i++) {
					JSONArray header = (JSONArray) headers.get(i);
					String key = header.getString(0);
					String value = header.getString(1);
					request.addRequestHeader(key, value);
				}
			} catch (Exception e) {
				DeviceLog.exception("Error adding headers to download request", e);
				return downloadId;
			}
		}
		// Subscription follows only after the system has accepted the request, so the checker
		// polls an id the manager knows.
		downloadId = manager.enqueue(request);

		subscribeDownloadId(downloadId, numUpdates, statusUpdateInterval);

		return downloadId;
	}

	private static DownloadManager getDownloadManagerInstance() {
		if (_downloadManager == null) {
			_downloadManager = (DownloadManager) ClientProperties.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
		}
		return _downloadManager;
	}

	private static boolean hasDownloadId(long downloadId) {
		return _downloadIds.contains(downloadId);
	}

	private static boolean hasDownloads() { return !_downloadIds.isEmpty(); }

	/**
	 * Events go out only for subscribed ids, and they carry just status and reason.
	 */
	public static void onClicked(long downloadId) {
		if (hasDownloadId(downloadId)) {
			JSONArray columns = new JSONArray();
			columns.put(DownloadManager.COLUMN_STATUS);
			columns.put(DownloadManager.COLUMN_REASON);
			JSONObject result = query(downloadId, columns);
			sendToWebview(DownloadEvent.CLICKED, downloadId, result);
		}
	}

	public static void onComplete(long downloadId) {
		if (hasDownloadId(downloadId)) {
			JSONArray columns = new JSONArray();
			columns.put(DownloadManager.COLUMN_STATUS);
			columns.put(DownloadManager.COLUMN_REASON);
			JSONObject result = query(downloadId, columns);
			sendToWebview(DownloadEvent.COMPLETE, downloadId, result);
		}
	}

	/**
	 * Throws IllegalArgumentException when columns is empty or a name is not a cursor column
	 * (through getColumnIndexOrThrow). An unknown id gives an empty object, because the cursor
	 * then has no first row.
	 */
	public static JSONObject query(long downloadId, JSONArray columns) {
		int numColumns = columns.length();
		if (numColumns < 1) {
			throw new IllegalArgumentException("number of columns to query must be non-zero");
		}
		DownloadManager manager = getDownloadManagerInstance();
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downloadId);
		Cursor cursor = manager.query(query);

		JSONObject data = new JSONObject();
		try {
			// moveToFirst fails on an empty cursor; otherwise the loop reads the single row
			// matched by the id filter.
			if (cursor.moveToFirst() && cursor.getCount() != 0) {
				for (int i = 0 ; i < numColumns; i++) {
					String column = columns.optString(i);
					int columnIndex = cursor.getColumnIndexOrThrow(column);
					try {
						if (stringColumns.contains(column)) {
							data.put(column, cursor.getString(columnIndex));
						}
						else if (intColumns.contains(column)) {
							data.put(column, cursor.getInt(columnIndex));
						}
					} catch (JSONException e) {
						DeviceLog.exception("Error adding " + column + " to query result", e);
					}
				}
			}
		} finally {
			// The cursor is closed even when getColumnIndexOrThrow throws.
			cursor.close();
		}
		return data;
	}

	private static void sendToWebview(DownloadEvent event, long downloadId, JSONObject data) {
		WebViewApp currentWebApp = WebViewApp.getCurrentApp();
		// An event needs a loaded web app; otherwise it is discarded, not queued.
		if (currentWebApp == null || currentWebApp != null && !currentWebApp.isWebAppLoaded()) {
			return;
		}
		currentWebApp.sendEvent(WebViewEventCategory.DOWNLOAD, event, downloadId, data);
	}

	/**
	 * Each call adds the id, registers the receiver and starts a new polling thread. Calling it
	 * twice for one id yields two threads sending updates.
	 */
	public static void subscribeDownloadId(long downloadId, int maxUpdateCount, int updateIntervalMillis) {
		_downloadIds.add(downloadId);
		DownloadEventReceiver.register();
		Runnable runnable = new DownloadStatusChecker(downloadId, maxUpdateCount, updateIntervalMillis);
		Thread downloadStatusChecker = new Thread(runnable);
		downloadStatusChecker.start();
	}

	/**
	 * The receiver stays registered while any id remains in the set.
	 */
	public static void unsubscribeDownloadId(long downloadId) {
		_downloadIds.remove(downloadId);
		if (!hasDownloads()) {
			DownloadEventReceiver.unregister();
		}
	}

	/**
	 * Polls one download on its own thread until the id is unsubscribed or maxUpdateCount updates
	 * have been sent.
	 */
	private static class DownloadStatusChecker implements Runnable {
		private final long downloadId;
		private final int maxUpdateCount;
		private final int updateIntervalMillis;

		public DownloadStatusChecker(long downloadId, int maxUpdateCount, int updateIntervalMillis) {
			this.downloadId = downloadId;
			this.maxUpdateCount = maxUpdateCount;
			this.updateIntervalMillis = updateIntervalMillis;
		}

		@Override
		public void run() {
			int numUpdates = 0;
			// The thread sleeps before each query, so the first update arrives one interval after
			// subscription. For example, maxUpdateCount 10 and 500 ms give at most 10 events over
			// about 5 seconds.
			while (hasDownloadId(downloadId) && numUpdates < maxUpdateCount) {
				try {
					Thread.sleep(updateIntervalMillis);
					JSONArray columns = new JSONArray();
					columns.put(DownloadManager.COLUMN_STATUS);
					columns.put(DownloadManager.COLUMN_REASON);
					columns.put(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
					columns.put(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);

					JSONObject result = query(downloadId, columns);
					sendToWebview(DownloadEvent.UPDATE, downloadId, result);
					++numUpdates;
				} catch (Exception e) {
					JSONObject data = new JSONObject();
					sendToWebview(DownloadEvent.UPDATE, downloadId, data);
				}
			}
		}
	}
}
