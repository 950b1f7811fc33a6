package com.fentenix.mpay.downmgr;

/** Progress of a download, told by Downloader to HttpDownload.downLoadCallBack when one is set. */
public interface IDownLoad {
	/**
	 * Called on the download thread after each chunk; finishSize is the bytes received so far.
	 */
	void onProgress(int finishSize, int fileSize);
}
