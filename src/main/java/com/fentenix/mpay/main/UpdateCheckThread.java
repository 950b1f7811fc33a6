package com.fentenix.mpay.main;

/** Checks, off the main thread, whether the background download has brought a public SDK to unpack and load. */
final class UpdateCheckThread extends Thread {
	final SdkMain.DelayedHandler handler;

	UpdateCheckThread(SdkMain.DelayedHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// pub2Appsdk works on files, so it runs here rather than on the main thread.
		SdkMain.getInstance().pub2Appsdk();
	}
}
