/*
 * Unpacks every entry of a zip archive under an output directory, returning false after logging
 * the first failure. Each target path passes through entryFile, which throws when the path
 * resolves outside that directory, so zip2dir stops at that entry.
 */
package com.fentenix.mpay.filemgr;

import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZIPTool {
	/**
	 * 解压缩一个文件
	 * 
	 * @param file
	 *            压缩文件
	 * @param outPathString
	 *            要解压缩路径
	 */
	public static boolean zip2dir(File file,
			String outPathString) {
		boolean ret = true;
		try {

			ZipFile zipFile = new ZipFile(file);
			Enumeration<?> en = zipFile.entries();
			ZipEntry zipEntry = null;
			String szName = "";

			byte[] buffer = new byte[1024];
			int length = 0;
			while (en.hasMoreElements()) {
				zipEntry = (ZipEntry) en.nextElement();
				if (zipEntry.isDirectory()) {
					// 获取部件的文件夹名
					szName = zipEntry.getName();
					szName = outPathString + File.separator + szName;
					// The joined path, output directory included, is re-decoded from its
					// ISO-8859-1 bytes as GB2312.
					szName = new String(szName.getBytes("8859_1"), "GB2312");
					File folder = entryFile(outPathString, szName);
					folder.mkdir();
				} else {
					File outFile = entryFile(outPathString,
							outPathString + "/" + zipEntry.getName());
					// Parent folders are created because a file entry may come before, or without,
					// its directory entry.
					outFile.getParentFile().mkdirs();
					OutputStream os = new BufferedOutputStream(
							new FileOutputStream(outFile));
					InputStream is = new BufferedInputStream(
							zipFile.getInputStream(zipEntry));
					while ((length = is.read(buffer, 0, 1024)) != -1) {
						os.write(buffer, 0, length);
					}
					is.close();
					os.close();
				}
			}

			zipFile.close();

		} catch (Exception e) {
			// Entries written before the failure stay on disk.
			ret = false;
			Logger.logError(e.toString(),e.toString());
		}

		return ret;
	}

	private static File entryFile(String outPathString, String path)
			throws IOException {
		String base = new File(outPathString).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base
				+ File.separator;
		// For base /out, entry ../x resolves to /x and is refused; comparing against the prefix
		// with its separator keeps /outside from passing as inside /out.
		if (!target.equals(base) && !target.startsWith(prefix)) {
			throw new IOException("zip entry outside target directory: "
					+ path);
		}
		return new File(path);
	}
}
