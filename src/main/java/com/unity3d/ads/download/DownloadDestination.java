/*
 * Values of a download request's "destination" field; CUSTOM_URI uses "directory" as a URI prefix.
 */
package com.unity3d.ads.download;

public enum DownloadDestination {
	PUBLIC_DIR,
	FILES_DIR,
	CUSTOM_URI
}
