/*
 * Bridge calls that let the web view start, inspect and watch downloads through DownloadFile,
 * answering each call through its WebViewCallback. enqueue checks the JSON request, maps the
 * destination name to a DownloadDestination and returns the system download id. query reads chosen
 * columns of that download. subscribeDownloadId and unsubscribeDownloadId start or stop periodic
 * UPDATE events for an id. enqueue already subscribes the new id, so the web view does not need to
 * call subscribeDownloadId after it.
 */
package com.unity3d.ads.api;

import com.unity3d.ads.download.DownloadDestination;
import com.unity3d.ads.download.DownloadError;
import com.unity3d.ads.download.DownloadFile;
import com.unity3d.ads.log.DeviceLog;
import com.unity3d.ads.webview.bridge.WebViewCallback;
import com.unity3d.ads.webview.bridge.WebViewExposed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Download {

	@WebViewExposed
	public static void enqueue(JSONObject jsonData, WebViewCallback callback) {
		// A missing mandatory key, or a non-numeric visibility, interval or count, makes getString
		// or getInt throw JSONException. The call then ends with JSON_ERROR before anything is
		// enqueued.
		try {
			long downloadId;

			// MANDATORY PARAMETERS (FAILS IF NOT PRESENT)
			String url = jsonData.getString("url");
			String title = jsonData.getString("title");
			String description = jsonData.getString("description");
			int notificationVisibility = jsonData.getInt("visibility");

			// OPTIONAL PARAMETERS (NULL IF NOT PRESENT)
			String mimeType = (String) jsonData.opt("mimeType");
			String dirType = (String) jsonData.opt("directory");
			String filename = (String) jsonData.opt("filename");

			// MANDATORY PARAMETERS (FAILS IF NOT PRESENT)
			String destination = jsonData.getString("destination");
			int statusUpdateInterval= jsonData.getInt("updateIntervalMillis");
			int numUpdates= jsonData.getInt("maxUpdateCount");
			// The destination must name a DownloadDestination constant exactly, e.g. "FILES_DIR".
			// Any other value yields null and an INVALID_DESTINATION error that carries the given
			// string.
			DownloadDestination destType = getDownloadDestinationFromString(destination);
			JSONArray headers = (JSONArray) jsonData.opt("headers");
			if (destType == null) {
				callback.error(DownloadError.INVALID_DESTINATION, destination);
				return;
			}

			downloadId = DownloadFile.enqueue(
					url,
					title,
					description,
					notificationVisibility,
					mimeType,
					dirType,
					filename,
					destType,
					statusUpdateInterval,
					numUpdates,
					headers);
			// DownloadFile.enqueue takes its -1 path when a header entry can't be read, before
			// anything is enqueued, so headers is non-null here.
			if (downloadId == -1L) {
				callback.error(DownloadError.INVALID_HEADERS, headers.toString());
				return;
			}
			callback.invoke(downloadId);

		} catch (JSONException e) {
			callback.error(DownloadError.JSON_ERROR);
		}
	}

	/**
	 * Returns null instead of throwing, so enqueue can report the bad name through the callback;
	 * the exception is only logged.
	 */
	private static DownloadDestination getDownloadDestinationFromString(String destination) {
		DownloadDestination res = null;
		try {
			res = DownloadDestination.valueOf(destination);
		} catch (IllegalArgumentException e) {
			DeviceLog.exception("Illegal argument: " + destination, e);
		}
		return res;
	}

	@WebViewExposed
	public static void query(Integer downloadId, JSONArray columns, WebViewCallback callback) {
		try {
			// DownloadFile.query throws IllegalArgumentException for an empty column list or for a
			// column the cursor lacks. Both cases are reported as INVALID_COLUMN with the
			// exception message.
			callback.invoke(DownloadFile.query(downloadId, columns));
		} catch (IllegalArgumentException e) {
			callback.error(DownloadError.INVALID_COLUMN, e.getMessage());
		}
	}

	@WebViewExposed
	public static void subscribeDownloadId(Integer downloadId, Integer maxUpdateCount, Integer updateIntervalMillis, WebViewCallback callback) {
		// Starts a further status-checker thread for the id, even if one is already running for
		// it.
		DownloadFile.subscribeDownloadId(downloadId, maxUpdateCount, updateIntervalMillis);
		callback.invoke();
	}

	@WebViewExposed
	public static void unsubscribeDownloadId(Integer downloadId, WebViewCallback callback) {
		DownloadFile.unsubscribeDownloadId(downloadId);
		callback.invoke();
	}
}
