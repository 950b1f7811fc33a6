package com.fentenix.mpay.downmgr;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Resumable (HTTP Range) download of one file into localFile: the partial file is the progress
 * (SdkUpdateThread deletes a partial file of another version before it downloads).
 * url may be the update server's "gprsurl&wifiurl" pair: the one for the current network is used,
 * and the pair stays the key that HttpDownload knows this downloader by.
 */
public class Downloader {
	private final String url;
	private final String localFile;
	private final Context context;
	private int fileSize;
	private int done;

	public Downloader(String url, String localFile, int threadCount, Context context) {
		this.url = url;
		this.localFile = localFile;
		this.context = context;
	}

	public void getDownloaderInfors(int fileSize) {
		this.fileSize = fileSize;
		File file = new File(localFile);
		// A partial file longer than the expected size cannot be a prefix of it, so the download
		// starts again.
		if (file.length() > fileSize) truncate(0);
		// The bytes already on disk are where the download resumes.
		done = (int) file.length();
		Logger.log("断点续传: 已下载 " + done + "/" + fileSize, "resume at " + done + "/" + fileSize);
	}

	private void truncate(long size) {
		try {
			RandomAccessFile raf = new RandomAccessFile(localFile, "rw");
			raf.setLength(size);
			raf.close();
		} catch (IOException e) {
			Logger.log(e.toString(), e.toString());
		}
	}

	/** 0 done and checked, 1010 MD5 differs, -2 not complete yet, 6 no such file on the server, 7 no connection. */
	public int download() {
		// Only the address used is resolved per network; url itself stays the key passed to
		// HttpDownload.
		String real = url.contains("&") ? HttpDownload.getInstance().getCurDownLoadUrl(url) : url;
		HttpURLConnection conn = null;
		try {
			int code;
			try {
				conn = (HttpURLConnection) new URL(real).openConnection();
				conn.setConnectTimeout(20000);
				conn.setReadTimeout(20000);
				// Resumes from the first missing byte: with 1000 bytes on disk the header is
				// "bytes=1000-".
				if (done > 0) conn.setRequestProperty("Range", "bytes=" + done + "-");
				code = conn.getResponseCode();
			} catch (IOException e) {
				Logger.log(e.toString(), e.toString());
				return 7;
			}
			if (code == HttpURLConnection.HTTP_NOT_FOUND) return 6;
			// 200 means the server sent the whole file and ignored the range, so the partial file
			// is dropped.
			if (code == HttpURLConnection.HTTP_OK) {
				done = 0;
				truncate(0);
			} else if (code != HttpURLConnection.HTTP_PARTIAL && !(code == 416 && done == fileSize)) {
				return 7;
			}
			// 416 has no body to read; the finishing check below still runs.
			if (code != 416) receive(conn);
		} finally {
			if (conn != null) conn.disconnect();
		}
		// The result code comes from HttpDownload, given the expected and received byte counts.
		return HttpDownload.getInstance().downLoad_File_Finish(url, fileSize, done);
	}

	private void receive(HttpURLConnection conn) {
		RandomAccessFile raf = null;
		try {
			InputStream in = conn.getInputStream();
			raf = new RandomAccessFile(localFile, "rw");
			// Writes continue after the bytes already on disk.
			raf.seek(done);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				raf.write(buf, 0, n);
				// done follows every write, so after a broken stream it equals the file length for
				// the next resume.
				done += n;
				IDownLoad cb = HttpDownload.getInstance().downLoadCallBack;
				if (cb != null) cb.onProgress(done, fileSize);
			}
			in.close();
		} catch (IOException e) {
			// A broken read is not returned as an error; the finishing check sees the short count.
			Logger.log("下载中断 " + e, "download broken " + e);
		} finally {
			try { if (raf != null) raf.close(); } catch (IOException ignored) { }
		}
	}

	/** Forgets this download's progress once its file is complete (the file is then HttpDownload's). */
	public void delete() {
		done = 0;
		fileSize = 0;
	}
}
