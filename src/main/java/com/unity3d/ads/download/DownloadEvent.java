/*
 * Download events the web app is sent under the DOWNLOAD category.
 */
package com.unity3d.ads.download;

public enum DownloadEvent {
	CLICKED,
	COMPLETE,
	UPDATE
}
