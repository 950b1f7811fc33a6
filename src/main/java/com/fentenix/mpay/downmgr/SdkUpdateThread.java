/*
 * Checks for an update of the shared public SDK and downloads it, driven by the fields of one
 * DownLoadService. Each pass calls sdkQuery with the service's platform ID, version, type and
 * resolution, then compares the version it fills in with the SDK already stored and downloads
 * through HttpDownload when needed. The loop runs while the service's isFinish is false and
 * queryTimes stays above zero. The static DownLoadService.mRetryCount counts failed downloads
 * across passes, and every exit path calls stopService.
 */
package com.fentenix.mpay.downmgr;

import com.fentenix.mpay.secmgr.FileHelper;
import com.fentenix.mpay.secmgr.SDKSec;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

/**
 * 查询并下载更新公共SDK的线程
 */

final class SdkUpdateThread extends Thread {
	/**
	 * Supplies the query parameters, the download target (url, filesize, Md5) and the isFinish
	 * flag this thread reads and sets.
	 */
	final DownLoadService service;

	SdkUpdateThread(DownLoadService service) {
		this.service = service;
	}

	@Override
    public final void run() {
		while (!this.service.isFinish && service.queryTimes > 0) {
			// The count only grows on download results 1010, 6 or 7, so the loop stops on the pass
			// after the third such failure, leaving isFinish false.
			if (DownLoadService.mRetryCount > 2) {
				Logger.log("重试次数已经达到上线，需要退出", "exceed max retry times,exit");
				this.service.isFinish = false;
				this.service.stopService();
				break;
			}
			// Codes 1 and 4 retry, 5 means already current; any other code falls through to the
			// version check below.
			int state = this.service.sdkQuery(this.service.appPlatformID, this.service.appNewVersion, this.service.appType, service.resolution);
			if (state == 1 || state == 4) {// 查询出错，重试
				Logger.log("sdkQuery出错，1s后重试", "sdkQuery error,retry 1s later");
				// If the sleep is interrupted, the continue is skipped and this pass goes on to
				// the version check.
				try {
					Thread.sleep(1000);
					continue;
				} catch (Exception e) {
					Logger.log(e.toString(), e.toString());
				}
			} else if (state == 5) {
				Logger.log("版本是最新的，不需要更新!!", "version is newest,no need update");
				this.service.isFinish = true;
				this.service.stopService();
				break;
			}			
			SDKInfo curSDKInfo = HttpDownload.getDownloadedSDKInfo(this.service.appType);
			if (FileHelper.isNewer(this.service.version,curSDKInfo.version)){
				Logger.log("公共的SDK不是最新版本 需要更新", "pub sdk is not newest,need update");
				String tmpSDKVersion = HttpDownload.getTmpSDKInfo(this.service.appType);
				// A partial file whose version matches the wanted one is resumed; otherwise it is
				// destroyed first, so download starts from scratch.
				if (tmpSDKVersion.equals(this.service.version)){
					//断点续传的SDK和要下载的SDK是同一个版本
					Logger.log("断点续传的SDK是最新版本 继续续传" , "transing version is newest ,trans continue");
					int result = HttpDownload.getInstance().download(this.service, this.service.url, this.service.filesize, 
							this.service.Md5,this.service.appType,null);
					// Only 0 finishes; codes other than 0, 1010, 6 and 7 neither finish nor count
					// as a retry, so the pass just waits and tries again.
					if (result == 0) {
						Logger.log("断点续传的SDK下载完成", "transing sdk downloaded success");
						this.service.isFinish = true;
					} else if (result == 1010){
						Logger.log("断点续传的SDK下载完成，但是md5校验失败了，需要再次下载!!", "transing sdk downloaded success,but md5 error,restart download ");
						DownLoadService.mRetryCount++;
					} else if (result == 6){
						Logger.log("服务端zip文件不存在，需要再次下载!!", "zip on server is not exist,restart download ");
						DownLoadService.mRetryCount++;
					} else if (result == 7){
						Logger.log("不能连接服务器，有可能url错误，需要再次下载!!", "could not connect to server,maybe url is error,restart download");
						DownLoadService.mRetryCount++;
					}
				}else {
					//断点续传的SDK不是最新的 需要删除
					Logger.log("断点续传的SDK不是最新版本 删除!!", "transing version is not newest,delete!!");
					SDKSec.pubTmpSDKdestroy(this.service.appType);
					int result = HttpDownload.getInstance().download(this.service, this.service.url, this.service.filesize, 
							this.service.Md5,this.service.appType,null);
					if (result == 0) {
						Logger.log("断点续传的SDK下载完成", "transing sdk downloaded success");
						this.service.isFinish = true;
					} else if (result == 1010){
						Logger.log("断点续传的SDK下载完成，但是md5校验失败了，需要再次下载!!", "transing sdk downloaded success,but md5 error,restart download ");
						DownLoadService.mRetryCount++;
					} else if (result == 6){
						Logger.log("服务端zip文件不存在，需要再次下载!!", "zip on server is not exist,restart download ");
						DownLoadService.mRetryCount++;
					} else if (result == 7){
						Logger.log("不能连接服务器，有可能url错误，需要再次下载!!", "could not connect to server,maybe url is error,restart download");
						DownLoadService.mRetryCount++;
					}					
				}
			}else {
				Logger.log("公共的SDK是最新版本 不需要更新", "pub sdk is newest,no need update");
				this.service.isFinish = true;
			}			
			if (this.service.isFinish) {				
				// For example appNewVersion "2.1" and appType "3" delete files ending in
				// "_2.1_3.zip".
				if(FileHelper.isNewer(this.service.version, this.service.appNewVersion)){
					Logger.log("版本需要更新，删除T卡旧的版本", "version is newest,delete t card old version");
					FileHelper fileHelper = new FileHelper();
					fileHelper.deleteSuffixFile("_" + this.service.appNewVersion + "_" + this.service.appType + ".zip");
				}
				Logger.log("公共的SDK是最新版本 或已更新到最新版本，可以停止下载服务", "pub sdk is newest,or has updated,stop service");
				this.service.stopService();
				break;				
			}else {
				try {
					// Unfinished passes wait five seconds before querying again.
					Thread.sleep(5000);
				} catch (Exception e) {
					Logger.log(e.toString(), e.toString());
				}
			}														
		}
	}
}
