/*
 * Downloads an SDK zip over HTTP and records it as the installed package for one of two app types:
 * 0 uses the h_ keys and 1 uses the v_ keys in FileHelper. download() picks one of two URLs by
 * network type and checks it. It takes the platform id and version from the file name, creates a
 * .tmp file, saves temporary version/md5 info and starts a Downloader kept per url.
 * downLoad_File_Finish() is called once the sizes match: it checks the md5, replaces the temporary
 * keys with downloaded keys and renames the .tmp file. Both methods share the singleton's sdkInfo,
 * localFile and startTime, so download() must run before downLoad_File_Finish() for the same url.
 */
package com.fentenix.mpay.downmgr;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.secmgr.EncTool;
import com.fentenix.mpay.secmgr.FileHelper;
import com.fentenix.mpay.secmgr.SDKSec;
import com.fentenix.mpay.tools.Constants;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpDownload {
	
	/**
	 * Keyed by the url argument exactly as passed to download (the "&"-joined pair), not by the
	 * single URL chosen from it; a second download call with the same key reuses the existing
	 * Downloader.
	 */
	private Map downloaders = new HashMap();
	public Downloader downloader;
	/**
	 * Path of the .tmp file returned by createFolder; downLoad_File_Finish reads it for the md5
	 * check and the rename.
	 */
	private String localFile;
	//记录文件信息,包括版本号和md5以及文件路径
	private SDKInfo sdkInfo = new SDKInfo();
	private static HttpDownload mHttpDownload;
	public IDownLoad downLoadCallBack = null;
	/**
	 * Set at the start of download and used only to log the elapsed time after a successful md5
	 * check.
	 */
	private Long startTime;
	
	private boolean checkURL(String URL){
		boolean result = false;
		if (TextUtils.isEmpty(URL) || !URL.startsWith("http://") || !URL.endsWith(".zip")){
			result = false;
		}else{
			result = true;
		}
		return result;
	}
	
	/**
	 * 清除已下载文件的配置信息
	 * @param apptype 横竖屏
	 * */
	public static void clearDownloadedSDKInfo(int apptype){
		FileHelper fileHelper = new FileHelper();
		if (apptype==0){
			fileHelper.clearKey("h_downloaded_version");
			fileHelper.clearKey("h_downloaded_md5");
			fileHelper.clearKey("h_zip_path");
			fileHelper.clearKey("h_zip_filename");
			fileHelper.clearKey("h_sdcard_encindex");			
			SdkMain.getInstance().makeEncIndex(0);
		}else if (apptype==1){		
			fileHelper.clearKey("v_downloaded_version");
			fileHelper.clearKey("v_downloaded_md5");
			fileHelper.clearKey("v_zip_path");
			fileHelper.clearKey("v_zip_filename");
			fileHelper.clearKey("v_sdcard_encindex");
			SdkMain.getInstance().makeEncIndex(1);
		}else if(apptype!=0&&apptype!=1){
			Logger.log("清除信息失败,横竖屏类型出错!!", "clear downloaded version error,h/v type error");			
		}			
	}
	
	/**
	 * 清除临时配置信息
	 * @param apptype 横竖屏
	 * */
	public static void clearTmpSDKInfo(int apptype){
		FileHelper fileHelper = new FileHelper();
		if (apptype==0){
			fileHelper.clearKey("h_tmp_version");
			fileHelper.clearKey("h_tmp_md5");
		}else if (apptype==1){
			fileHelper.clearKey("v_tmp_version");
			fileHelper.clearKey("v_tmp_md5");
		}else if(apptype!=0&&apptype!=1){
			Logger.log("清除临时信息失败,横竖屏类型出错!!", "clear tmp version error,h/v type error");
		}			
	}	
	
	/**
	 * diskPath and foldName are joined without a separator, so diskPath must end with one. For
	 * diskPath "/sd/", platformid "p1" and fileName "p1_2.zip", sdkInfo.path becomes
	 * "/sd/<foldName>/p1/p1_2.zip" and the method returns that path plus ".tmp". It creates an
	 * empty file if none exists and keeps an existing one, which allows a download to resume. It
	 * returns null only when file creation throws.
	 */
	private String createFolder(String diskPath,String foldName,String platformid,String fileName){
		File file=null;
		String filePath = diskPath+foldName;
		file = new File(filePath);
		if (!file.exists()){file.mkdirs();}
		filePath+=File.separator+platformid;
		file = new File(filePath);
		if (!file.exists()){file.mkdirs();}
		filePath+=File.separator+fileName;
		sdkInfo.path=filePath;
		filePath+=".tmp";
		file = new File(filePath);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				Logger.log(e.toString(), e.toString());
				filePath = null;
			}
		}
		return filePath;
	}	
	/**
	 * 获取已下载的SDK信息
	 * @param apptype 横竖屏
	 */

    public static SDKInfo getDownloadedSDKInfo(int apptype) {
        SDKInfo sdkInfo = new SDKInfo();
        FileHelper fileHelper = new FileHelper(apptype);
        if (apptype == 0) {
            sdkInfo.version = fileHelper.getValue("h_downloaded_version", "");
            sdkInfo.md5 = fileHelper.getValue("h_downloaded_md5", "");
            sdkInfo.path = fileHelper.getValue("h_zip_path", "");
            sdkInfo.filename = fileHelper.getValue("h_zip_filename", "");
        } else if (apptype == 1) {
            sdkInfo.version = fileHelper.getValue("v_downloaded_version", "");
            sdkInfo.md5 = fileHelper.getValue("v_downloaded_md5", "");
            sdkInfo.path = fileHelper.getValue("v_zip_path", "");
            sdkInfo.filename = fileHelper.getValue("v_zip_filename", "");
        } else if (apptype != 0 && apptype != 1) {
            Logger.log("获取信息失败,横竖屏类型出错!!", "get downloaded version error,h/v type error");
            sdkInfo = null;
        }
        return sdkInfo;
    }		
	
	/**
	 * 获取下载类实例
	 */
	public static HttpDownload getInstance(){
		if (mHttpDownload == null){
			mHttpDownload = new HttpDownload();
		}
		return mHttpDownload;
	}
	
	public static String getLastString(String urlString){
		URL url;
		try {
			url = new URL(urlString);
		} catch (MalformedURLException e) {
			Logger.log(e.toString(), e.toString());
			return null;
		}
		String[] split = url.getFile().split("/");
		return split[split.length - 1];
	}	

	/**
	 * Drops the last four characters (".zip") and splits on "_": "p1_2.zip" sets platformID "p1"
	 * and version "2", replacing the platformID taken from SdkMain. Any part after the second is
	 * ignored. A name with no "_" returns false and leaves sdkInfo unchanged.
	 */
	private boolean getPlatformIDAndVersion(String filename){
		boolean result = true;
		String[] split;
		String platformID_version = filename.substring(0,filename.length()-4);	
		if (platformID_version.contains("_")){
			split = platformID_version.split("_");
			sdkInfo.platformID = split[0];
			sdkInfo.version = split[1];		
			result = true;
		}else{
			result = false;
		}
		return result;
	}

    /**
     * 获取临时版本号
     */

    public static String getTmpSDKInfo(int apptype) {
        String tmpSDKVersion = "";
        FileHelper fileHelper = new FileHelper(apptype);
        if (apptype == 0) {
            tmpSDKVersion = fileHelper.getValue("h_tmp_version", "");
        } else if (apptype == 1) {
            tmpSDKVersion = fileHelper.getValue("v_tmp_version", "");
        } else if (apptype != 0 && apptype != 1) {
            Logger.log("获取临时信息失败,横竖屏类型出错!!", "get tmp version error,h/v type error");
        }
        return tmpSDKVersion;
    }
	
	/**
	 * Removes the last four characters, the ".tmp" suffix added by createFolder, so the file ends
	 * up at sdkInfo.path; returns File.renameTo's result.
	 */
	private boolean modifyFileName(String fileName){
		File file = new File(fileName);
		int endIndex = fileName.length() - 4;
		String realName = fileName.substring(0,endIndex);
		return file.renameTo(new File(realName));
	}
	/**
	 * 更新已下载SDK信息
	 * @param sdkInfo SDK信息实体类
	 */

    public static void setDownloadedSDKInfo(SDKInfo sdkInfo) {
        FileHelper fileHelper = new FileHelper(sdkInfo.apptype);
        if (sdkInfo.apptype == 0) {
            fileHelper.put("h_downloaded_version", sdkInfo.version);
            fileHelper.put("h_downloaded_md5", sdkInfo.md5);
            fileHelper.put("h_zip_path", sdkInfo.path);
            fileHelper.put("h_zip_filename", sdkInfo.filename);
        } else if (sdkInfo.apptype == 1) {
            fileHelper.put("v_downloaded_version", sdkInfo.version);
            fileHelper.put("v_downloaded_md5", sdkInfo.md5);
            fileHelper.put("v_zip_path", sdkInfo.path);
            fileHelper.put("v_zip_filename", sdkInfo.filename);
        } else if (sdkInfo.apptype != 0 && sdkInfo.apptype != 1) {
            Logger.log("设置信息失败,横竖屏类型出错!!", "set downloaded version error,h/v type error");
        }
    }
	
	/**
	 * 设置临时版本号 用于断点续传时候的评测
	 * 单个信息保存就可以区分是哪一种横竖屏
	 */

    public static void setTmpSDKInfo(SDKInfo sdkInfo) {
        FileHelper fileHelper = new FileHelper(sdkInfo.apptype);
        if (sdkInfo.apptype == 0) {
            fileHelper.put("h_tmp_version", sdkInfo.version);
            fileHelper.put("h_tmp_md5", sdkInfo.md5);
        } else if (sdkInfo.apptype == 1) {
            fileHelper.put("v_tmp_version", sdkInfo.version);
            fileHelper.put("v_tmp_md5", sdkInfo.md5);
        } else if (sdkInfo.apptype != 0 && sdkInfo.apptype != 1) {
            Logger.log("设置临时信息失败,横竖屏类型出错!!", "set tmp version error,h/v type error");
        }
    }
	
	/**
	 * Return codes: -2 when finishSize differs from fileSize, 1010 when the md5 does not match
	 * (the temporary SDK is destroyed), -1 when the rename fails after a good md5, and 0 on
	 * success. The url must be the same key used in download, because the Downloader is looked up
	 * by it.
	 */
	public int downLoad_File_Finish(String url,int fileSize,int finishSize) {
		int result = 0;
		if (finishSize == fileSize ) {        	
			Downloader downloader = (Downloader) downloaders.get(url);
			downloader.delete();
			Logger.log("文件下载成功!!", "file downloaded success");
			Logger.log("开始校验文件的md5!!", "check md5");
			File localFileFile = new File(localFile);
        	String checkMd5 = EncTool.md5TextFile(localFileFile);
        	// Compared without regard to case against the md5 given to download.
        	if (checkMd5.compareToIgnoreCase(sdkInfo.md5)!=0 ) {//校验md5出错,销毁!!
        		Logger.log("文件的md5校验失败!!", "md5 checked error");
				SDKSec.pubTmpSDKdestroy(sdkInfo.apptype);
				result = 1010;
			} else {
				// Temporary keys are cleared first and the old downloaded keys next, which also
				// calls makeEncIndex. The new version, md5, path and file name are written before
				// the rename is tried.
				HttpDownload.clearTmpSDKInfo(sdkInfo.apptype);
				HttpDownload.clearDownloadedSDKInfo(sdkInfo.apptype);
				HttpDownload.setDownloadedSDKInfo(sdkInfo);
				Logger.log("文件的md5校验成功，更新配置信息", "md5 checked success,update config");
				Long endTime = System.currentTimeMillis();
				Logger.log("下载完成， 总耗时: " + (endTime-startTime)+"毫秒", "download success， total time: " + (endTime-startTime)+"milliseconds");
				//文件校验成功，给去掉tmp后缀
				Logger.log("临时文件改名为正式文件", "tmp file renamed success");
				if (modifyFileName(localFile)){
					//去掉tmp后缀成功
					Logger.log("修改成功，pub sdk生效", "modify success,pub sdk success");
					result = 0;
				}else{
					result = -1;
					Logger.log("临时的sdk是有效的,但修改文件名失败!!", "tmp sdk is valid,but rename error");
					SDKSec.pubTmpSDKdestroy(sdkInfo.apptype);
				}
			}
		} else {
			result = -2;
			Logger.log("未下载完成 继续下载!!", "has not downloaded success,continue");
		}
		return result;
	}

	/**
	 * url holds two URLs joined by "&". Returns -1 if URL selection, URL checking, name parsing or
	 * file creation fails; otherwise it returns the Downloader's download() result.
	 */
	public int download(Context context, String url,int filesize,final String md5,final int apptype,IDownLoad downLoadCallBack) {
		int result = -1;
		startTime = System.currentTimeMillis();
		Logger.log("开始下载zip文件" , "start download zip");
		this.downLoadCallBack = downLoadCallBack;
		sdkInfo.platformID = SdkMain.getInstance().platformID;
		sdkInfo.apptype = apptype;
		String curDownLoadUrl = getCurDownLoadUrl(url);
		if (TextUtils.isEmpty(curDownLoadUrl)) {
			Logger.log("URL无效,缺少一种类型URL!!", "url is not valid");
		} else {
			Logger.log("选择的URL = " + curDownLoadUrl, "URL = " + curDownLoadUrl);
			Logger.log("下载 检查URL", "check url");
			if (checkURL(curDownLoadUrl)) {
				Logger.log("下载 检查URL的版本和平台", "check url version and platform");
				String fileName = HttpDownload.getLastString(curDownLoadUrl);
				sdkInfo.filename = fileName;
				if (getPlatformIDAndVersion(fileName)) {
					Logger.log("创建文件和文件夹", "create folder and file");
					String sdPath = Constants.SD_PATH;
					localFile = createFolder(sdPath, ".baidu_proxy", sdkInfo.platformID, fileName);
					if (localFile == null) {
						Logger.log("创建文件失败!!", "create file error");
						return result;
					}
					// Reusing the Downloader registered under this url lets a repeated call
					// continue the same transfer instead of creating a new one.
					this.downloader = (Downloader) this.downloaders.get(url);
					if (this.downloader == null) {
						this.downloader = new Downloader(url, localFile, 1, context);
						this.downloaders.put(url, this.downloader);
					}
					sdkInfo.md5 = md5;
					// Stored before the transfer starts, so the temporary version and md5 are on
					// record if the download is interrupted.
					HttpDownload.setTmpSDKInfo(sdkInfo);// 设置临时版本号,用于断点续传
					// filesize is passed to the Downloader before download() starts.
					this.downloader.getDownloaderInfors(filesize);
					result = this.downloader.download();
				}else {
					Logger.log("平台id或版本号获取失败!!!", "platform id is error,or get version error");
				}
			} else {
				Logger.log("URL 无效!!", "url is not valid");
			}
		}
		return result;		
	}
	
	/**
	 * 根据网络类型获取相应的URL地址
	 */
	public String getCurDownLoadUrl(String urls) {
		String resultUrl = "";
		String[] urlArray = urls.split("&");
		if (urlArray.length != 2) {
			resultUrl = "";
		} else {
			if (isWap()) {
				resultUrl = urlArray[0];
				Logger.log("当前网络为：GPRS", "network:gprs");
			} else {// 当前网络为：WIFI
				resultUrl = urlArray[1];
				Logger.log("当前网络为：wifi", "network:wifi");
			}
		}
		return resultUrl;
	}
	
	/**
	 * Returns true when there is no active network or its type is anything other than wifi, so
	 * mobile and all other types take the first URL. It uses SdkMain's appContext, not the context
	 * passed to download.
	 */
	public boolean isWap() {		
		ConnectivityManager cm = (ConnectivityManager) SdkMain.getInstance().appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || info.getType() != ConnectivityManager.TYPE_WIFI) {
			return true;
		}else {
			return false;
		}
	}	
	
}
