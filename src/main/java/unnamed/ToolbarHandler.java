/*
 * Drives the toolbar service on its looper. Message 1 carries a finished HTTP request, whose JSON
 * result is handled according to its request id. Messages 100 and 101 show or hide the toolbar to
 * match the service's visibility. Message 102 asks Net for new notifications, using the service's
 * ticket, handler and call entity. For ids 104 and 105, a successful, non-empty reply that is not
 * already stored becomes a notification. Id 106 stores newer version details, opens the update
 * dialog and may start a download.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.selrovan.model.ResponseCPnotification;
import com.selrovan.model.ResponsePrivateLetter;
import com.selrovan.usersdk.UpdateDialogActivity;
import com.selrovan.usersdk.YYHToolbarService;
import com.selrovan.util.DownloadThread;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.HttpManager;
import com.selrovan.util.JsonUtil;
import com.selrovan.util.Net;
import com.selrovan.util.PrefUtil;
import com.selrovan.util.UpDateInfo;

public final class ToolbarHandler extends Handler {
    
    final YYHToolbarService service;

    public ToolbarHandler(YYHToolbarService svc, Looper looper)
    {
        super(looper);
        service = svc;
    }
    
    public final void handleMessage(Message message)
    {
	switch(message.what)
	{
	case 1:
	    if(message.obj!=null)
	    {
		HttpManager.QueuedRequest request = (HttpManager.QueuedRequest) message.obj;
		// A result that is not a String throws ClassCastException here.
		String json = (String) request.result;
		if(request.requestId == 104)
	    	{
	    	    ResponsePrivateLetter resp = JsonUtil.getPrivateLetterResult(json);
	    	    
	    	    // Only status 0 with data counts; a null parse result is skipped.
	    	    if(resp != null && resp.status==0 && resp.hasData)
	    	    {
	    		// Skipped when isStoredNotification reports the response as already stored.
	    		if(!PrefUtil.isStoredNotification(resp)) {
	    		    YYHToolbarService.pushNotification(service,resp);
	    		    GlobalUtil.cachePrivateLetter(json);
	    		}
	    	    }
	    	}
	    	else if(request.requestId == 105)
	    	{
	    	    ResponseCPnotification resp = JsonUtil.getCpNotificationResult(json);
	    	    
	    	    if(resp != null && resp.status==0 && resp.hasData)
	    	    {
	    		if(!PrefUtil.isStoredNotification(resp)) {
	    		    YYHToolbarService.pushNotification(service,resp);
	    		    GlobalUtil.showCpNotification(json);
	    		}
	    	    }
	    	}
	    	else if (request.requestId == 106) { // 工具条版本更新
			UpDateInfo versionInfo = JsonUtil.getVersionInfo(json);
			Pair<Integer, String> versionAndUrl = null;
	        if (versionInfo != null) {
	            versionAndUrl = new Pair<Integer,String>(versionInfo.versionCode,
	        	    versionInfo.downUrl);
	        }
    	    int currentVersionCode = GlobalUtil.getVersionCode(service.context);
    	    // An update applies only when the server's code is strictly greater, e.g. 12 against
    	    // an installed 11. An equal code or an unparsed reply does nothing.
    	    if(versionAndUrl != null && versionAndUrl.first > currentVersionCode){
	    		if (versionInfo != null) {
	    			PrefUtil.putString("update_content",versionInfo.updateContent);
	    			PrefUtil.putString("update_title",versionInfo.updateTitle);
	    		}
	    		PrefUtil.putInteger("pref_app_version_code", versionAndUrl.first);
	    		// The URL is keyed by version, e.g. pref_app_upgrade_url_12, next to the stored
	    		// latest version code.
	    		PrefUtil.putString("pref_app_upgrade_url_" + versionAndUrl.first, versionAndUrl.second);
	    		
	    		Intent dialog = new Intent(service.context, UpdateDialogActivity.class);
	    		// A Service has no activity task, so NEW_TASK is needed to start the dialog
	    		// activity from the service context.
	    		dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		service.context.startActivity(dialog);
	    		
	    		boolean versionCompleted = PrefUtil.getBool("pref_app_upgrade_url_completed" + versionAndUrl.first, false);
    	    	DownloadThread downloadThread = new DownloadThread(versionAndUrl);
    	    	// Starts the download only if this thread is not already downloading, the
    	    	// completed flag for this version is unset, and Wi-Fi is connected.
    	    	if(!downloadThread.isDownloading && !versionCompleted && GlobalUtil.isWifiConnected(service.context)){
    	    		downloadThread.start();
    	    	}
			}
	    	}
	    }
	    break;
	case 100:
	    // Acts only on a change: it shows the toolbar when the service reports visible and the
	    // toolbar is not already shown.
	    if(YYHToolbarService.isVisible(service) && !service.toolbar.visible)
		service.toolbar.show();
	    break;
	case 101:
	    // Unlike the show branch, this branch also checks toolbar for null before hiding.
	    if(!YYHToolbarService.isVisible(service) && service.toolbar != null && service.toolbar.visible)
		service.toolbar.hide();
	    break;
	case 102:
	    Net.getNotifications(service.context, service.accountTicket,
			    	service.handler, service.callEntity);
	    break;
	}
    }
}
