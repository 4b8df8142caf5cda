package com.unity3d.ads.download;

public enum DownloadError {
	JSON_ERROR
}
