/*
 * Errors the download bridge answers; a missing mandatory request field gives JSON_ERROR.
 */
package com.unity3d.ads.download;

public enum DownloadError {
	JSON_ERROR,
	INVALID_DESTINATION,
	INVALID_HEADERS,
	INVALID_COLUMN
}
