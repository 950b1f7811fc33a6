package com.fentenix.mpay.tools;

import android.os.Environment;

import java.io.File;

/**
 * SD_PATH ends with a separator, so callers append folder names to it directly.
 */
public class Constants {
	/** Root folder of the public SDK zips; SdkMain.checkValid moves it to the app's files folder when there is no usable card. */
	public static String SD_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator;
}
