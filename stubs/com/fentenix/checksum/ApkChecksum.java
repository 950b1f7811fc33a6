/* The project's own APK checksum (PROJECT.md): the ACID of an app is the MD5 (hex) of its APK file. */
package com.fentenix.checksum;

import com.fentenix.mpay.secmgr.EncTool;

import java.io.File;

public class ApkChecksum {
	/** The file's MD5 as the shell computes it; "" when it cannot be read. */
	public static String compute(File apk) {
		return EncTool.md5TextFile(apk);
	}
}
