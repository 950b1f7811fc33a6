/*
 * Installs the platform's SDK package: it finds the zip in the app assets whose name starts with
 * the platform ID, reads the version and type from its underscore-separated name, copies it to
 * external storage and records it through HttpDownload.setDownloadedSDKInfo. updateWorkDir then
 * unpacks the recorded zip for a given type into a temporary folder, swaps that folder in for the
 * working SDK folder by renaming, and finally calls SDKSec.updateFilesInfo. updateWorkDir needs an
 * SDKInfo already recorded for that type, such as the one updatePub writes.
 */
package com.fentenix.mpay.filemgr;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.fentenix.mpay.downmgr.HttpDownload;
import com.fentenix.mpay.downmgr.SDKInfo;
import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.secmgr.EncTool;
import com.fentenix.mpay.secmgr.FileHelper;
import com.fentenix.mpay.secmgr.SDKSec;
import com.fentenix.mpay.tools.Constants;
import com.fentenix.mpay.tools.LoggerUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FilesUpdate {

	private static final int MAX_QUERY_COUNT = 10;

	/**
	 * 在SD卡上创建存放公共SDK的文件
	 * 
	 * @return 文件路径，创建失败时返回null
	 */
	private String createPubFile(String sd_path, String subpath,
			String platformID, String innerFileName) {

		// Builds sd_path + subpath / platformID / innerFileName, creating each missing folder
		// level and then an empty file; null is returned only when createNewFile throws.
		String fileStr = sd_path + subpath;
		File fileDir = new File(fileStr);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}

		fileStr += File.separator + platformID;

		fileDir = new File(fileStr);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}

		fileStr += File.separator + innerFileName;

		fileDir = new File(fileStr);
		if (!fileDir.exists()) {
			try {
				fileDir.createNewFile();
			} catch (IOException e) {
				LoggerUtil.e(e.toString(), e.toString());
				fileStr = null;
			}
		}

		return fileStr;
	}

	private String getFilePath(Context context) {
		// Drops the last character of the SDK path, so "/x/SDK/" gives "/x/SDK", and updateWorkDir
		// can then append "_old" to it.
		int length = SdkMain.getInstance().getSDKPath().length();

		String path = SdkMain.getInstance().getSDKPath().substring(0,
				length - 1);
		return path;
	}

	private String getTmpFilePath(Context context) {
		String path = SdkMain.getInstance().getMainPath();

		File dirs = new File(path);
		if (!dirs.exists()) {
			dirs.mkdirs();
		}

		// No separator is added, so "/m/" gives "/m/SDK_tmp"; updateWorkDir later strips the four
		// characters "_tmp" to reach "/m/SDK".
		path += "SDK_tmp";

		dirs = new File(path);
		if (!dirs.exists()) {
			dirs.mkdirs();
		}

		return path;
	}

	/**
	 * 获得文件名
	 * 
	 * @param context
	 * @return
	 */
	public String getInnerFileName(Context context) {

		AssetManager assetMgr = context.getAssets();
		String[] fileName = null;
		String innerFileName = "";
		try {
			fileName = assetMgr.list("");
		} catch (Exception e) {
			LoggerUtil.e(e.toString(), e.toString());
			return innerFileName;
		}
		// The first root asset that ends in ".zip" and starts with the platform ID wins; if none
		// matches or listing fails, the result stays "".
		for (int i = 0; i < fileName.length; i++) {
			if (fileName[i].endsWith(".zip")) {
				if (fileName[i].startsWith(SdkMain.getInstance().platformID)) {
					innerFileName = fileName[i];
					break;
				}
			}
		}
		return innerFileName;
	}

	/**
	 * 获得内置zip文件大小
	 * 
	 * @param context
	 * @return
	 */
	public int getInnerFileSize(Context context) {

		AssetManager assetMgr = context.getAssets();
		int size = 0;
		try {
			// available() on the freshly opened asset stream is taken as the size; when no asset
			// is found, open throws and 0 is returned.
			size = assetMgr.open(getInnerFileName(context)).available();
		} catch (IOException e) {
			LoggerUtil.e(e.toString(), e.toString());
		}

		LoggerUtil.e("内置版本文件大小:" + size, "inner file size:" + size);

		return size;
	}

	/**
	 * 获得SDK类型
	 * 
	 * @param context
	 * @return
	 */
	public int getInnerType(Context context) {

		String innerName = getInnerFileName(context);
		String[] split = innerName.split("_");

		int type = -1;
		try {
			// For "P1_2.0_3.zip", splitting on "_" gives the third part "3.zip", and dropping four
			// characters leaves "3"; a missing part or a non-number yields -1.
			String strtype = split[2];
			type = Integer.parseInt(strtype.substring(0,
					strtype.length() - 4));
		} catch (Exception e) {
			LoggerUtil.e(e.toString(), e.toString());
			type = -1;
		}

		return type;

	}

	/**
	 * 获得内置zip文件的版本
	 * 
	 * @param context
	 * @return
	 */
	public String getInnerVersion(Context context) {
		String innerName = getInnerFileName(context);
		String[] version = innerName.split("_");

		String strVersion = "";
		try {
			// The second field is the version, "2.0" in the example "P1_2.0_3.zip", or "" when the
			// name has no underscore.
			strVersion = version[1];
		} catch (Exception e) {
			LoggerUtil.e(e.toString(), e.toString());
			strVersion = "";
		}

		LoggerUtil.e("内置zip文件版本：" + strVersion,
				"inner zip version：" + strVersion);

		return strVersion;
	}

	/**
	 * 获得内置zip文件流
	 * 
	 * @param context
	 * @return
	 */
	public InputStream getInnerZipStream(Context context) {

		AssetManager assetMgr = context.getAssets();

		InputStream inStream = null;
		try {
			// Returns null when the asset cannot be opened, for example when getInnerFileName
			// found no match.
			inStream = assetMgr.open(getInnerFileName(context));
		} catch (Exception e) {
			LoggerUtil.e(e.toString(), e.toString());
		}

		return inStream;
	}

	public String getPubzipPath(int apptype) {
		FileHelper fHelper = new FileHelper();

		String sd_path = "";

		if (apptype == 0) {
			// Type 0 reads the "h_zip_path" setting and any other type reads "v_zip_path", with ""
			// as the default.
			sd_path = fHelper.getValue("h_zip_path", "");
		} else {
			sd_path = fHelper.getValue("v_zip_path", "");
		}

		return sd_path;
	}

	// 更新内置或下载的公共SDK
	public boolean updatePub(Context context, int apptype) {

		boolean ret = false;

		InputStream inStream = getInnerZipStream(context);
		String innerVersion = getInnerVersion(context);
		String innerFileName = getInnerFileName(context);

		// 检查下载的SDK
		SDKInfo sdkinfo = HttpDownload.getDownloadedSDKInfo(apptype);

		File checkfile = new File(sdkinfo.path);
		// A recorded download with the same file name that still exists on disk is reused as is,
		// only re-tagged with the requested type.
		if (sdkinfo.filename.equalsIgnoreCase(innerFileName)
				&& checkfile.exists()) {
			// 已有同名的SDK文件，直接使用
			sdkinfo.apptype = apptype;
			HttpDownload.setDownloadedSDKInfo(sdkinfo);
			ret = true;

		} else {
			String platformID = SdkMain.getInstance().platformID;
			String storePath = Constants.SD_PATH + ".baidu_proxy" + File.separator + platformID+ File.separator + innerFileName;
			File checkfile2 = new File(storePath);

			// An existing copy may still be growing, so its length is checked against the asset
			// size up to 10 times, one second apart. If it is full after 3 waits, tempcount is 3
			// and the result is true; if it is still short after 10 waits, tempcount is 10 and the
			// result is false.
			if (checkfile2.exists()) {
				// 检查内置文件是否已完整写入
				int tempcount = 0;
				while (checkfile2.length() < getInnerFileSize(context)
						&& tempcount < MAX_QUERY_COUNT) {
					tempcount++;
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
						LoggerUtil.e(e.toString(), e.toString());
					}
				}
				if (tempcount < MAX_QUERY_COUNT) {
					ret = true;
				}
			} else {
				// 生成内置文件到sd卡
				createPubFile(Constants.SD_PATH, ".baidu_proxy", platformID,
						innerFileName);
				FileOutputStream os = null;
				try {
					os = new FileOutputStream(storePath);

					int bytesRead = 0;
					// The asset stream is copied into the new file in chunks of 1444 bytes until
					// read returns -1.
					byte[] buffer = new byte[1444];
					while ((bytesRead = inStream.read(buffer)) != -1) {
						os.write(buffer, 0, bytesRead);
					}

					// md5文件
					String md5 = EncTool.md5TextFile(new File(
							storePath));

					if (!TextUtils.isEmpty(md5)) {
						sdkinfo = new SDKInfo();
						sdkinfo.apptype = apptype;
						sdkinfo.filename = innerFileName;
						sdkinfo.md5 = md5;
						sdkinfo.path = storePath;
						sdkinfo.version = innerVersion;

						HttpDownload.setDownloadedSDKInfo(sdkinfo);
						ret = true;
					}

				} catch (Exception e) {
					LoggerUtil.e(e.toString(), e.toString());
				} finally {
					try {
						if (os != null) {
							os.close();
						}
						if (inStream != null) {
							inStream.close();
						}
					} catch (IOException e) {
						LoggerUtil.e(e.toString(), e.toString());
						// A failure while closing either stream turns an earlier success into
						// false.
						ret = false;
					}

				}
			}

		}

		return ret;
	}

	/**
	 * 更新APP SDK
	 * 
	 * @param context
	 * @param filesInfo
	 * @param pubsdktype
	 * @return
	 */
	public boolean updateWorkDir(Context context, String filesInfo,
			int pubsdktype) {

		LoggerUtil.e("更新APP SDK", "update app sdk");

		boolean update = false;
		// The zip is unpacked beside the live folder first, so the working folder is replaced only
		// after extraction has succeeded.
		String newFilePath = getTmpFilePath(context);
		String oldFilePath = getFilePath(context);
		SDKInfo sdkinfo = HttpDownload.getDownloadedSDKInfo(pubsdktype);
		File file = new File(sdkinfo.path);

		LoggerUtil.e("getzipPath = " + sdkinfo.path, null);

		if (!file.exists()) {
			LoggerUtil.e("公共的SDK不存在", "pub sdk is not exist");
			return update;
		}

		LoggerUtil.e("开始解压公共的SDK...", "extract pub sdk");

		Long loadTime = System.currentTimeMillis();

		boolean check = ZIPTool.zip2dir(file, newFilePath);

		if (!check) {
			LoggerUtil.e("解压公共的SDK不存在", "pub zip is not exist");
			return update;
		}

		Long loadTime2 = System.currentTimeMillis();
		LoggerUtil.e("解压完成 消耗时间:" + (loadTime2 - loadTime), "extract success total time:"
				+ (loadTime2 - loadTime));

		// 更新文件夹名字
		File newFile = new File(newFilePath);
		File oldFile = new File(oldFilePath);

		// With no working folder, the temporary folder is simply renamed. Otherwise the old folder
		// is first moved to "_old", and it is deleted only after the new folder is in place; if
		// that second rename fails, the old copy stays under "_old" and false is returned.
		if (!oldFile.exists()) {
			boolean is = newFile.renameTo(new File(newFilePath.substring(0,
					newFilePath.length() - 4)));
			if (!is) {
				LoggerUtil.e("newFile 文件夹重命名失败", "newFile rename error");
				return update;
			}
		} else {
			File oldFile2 = new File(oldFilePath + "_old");
			boolean is = oldFile.renameTo(oldFile2);
			if (is) {

				is = newFile.renameTo(new File(newFilePath.substring(0,
						newFilePath.length() - 4)));

				if (is) {
					FileHelper.delete(oldFile2);
				} else {
					LoggerUtil.e("newFile 文件夹重命名失败", "newFile rename error");
					return update;
				}
			} else {
				LoggerUtil.e("oldFile文件夹重命名失败", "oldFile rename error");
				return update;
			}
		}

		// Only a return value of 0 from updateFilesInfo counts as a successful update.
		int isOK = SDKSec.updateFilesInfo(filesInfo);
		if (isOK == 0) {
			update = true;
		}

		return update;
	}
}
