/*
 * Starts a Tenpay payment for a PayActivity by first checking whether the Tenpay service is
 * installed. If it is missing, the service APK bundled in assets is copied into private storage
 * and handed to the system package installer. If it is present, the handler reports a completed
 * install when one was triggered, then passes the request to PayDispatcher with a TenPayCallback.
 * The activity's istriggerInstallTenPay flag links an install attempt to a later handle call.
 * callTenPayPlugin2 builds the payment map and calls serviceHelper.pay, or shows an error dialog
 * when no bargainor id is configured.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.tenpay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.protocol.request.PayRequest;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayDispatcher;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayConfigHelper;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.ui.activity.MessageDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.tenpay.android.service.TenpayServiceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import unnamed.TenPayCallback;
import unnamed.TenPayResultHandler;

public class TenPayHandler{
    /**
     * Built in the constructor from the activity's mActivity and used both for the install check
     * and for pay.
     */
    TenpayServiceHelper serviceHelper;
    private PayActivity activity;
    private PayRequest request;
    /**
     * Stays null until setTokenId assigns it, since no other code shown writes it.
     */
    private String tokenId;
    
    public void onResult(String result,String data){}
    
    /**
     * Each handler builds its own result handler around this instance; callTenPayPlugin2 passes it
     * to serviceHelper.pay.
     */
    protected Handler callback = new TenPayResultHandler(this);

    /**
     * Serves as both the asset name and the private file name, so getFileStreamPath finds the file
     * that copyAsset wrote.
     */
    String apkName = "TenpayService.apk";
    
    public TenPayHandler(PayActivity activity,PayRequest request){
        this.activity = activity;
        this.request = request;
        serviceHelper = new TenpayServiceHelper(this.activity.mActivity);
    }
    
    public final void handle(){
        Logger.trace("TenPayHandler", "handler()", "Entry TenPay pay");
        if (!serviceHelper.isTenpayServiceInstalled()) {
            // Kept on the activity so the next handle call that finds the service installed can
            // report event 2102.
            activity.istriggerInstallTenPay = true;
            EventReporter.getInstance(this.activity.mActivity).report(2101, "9");
            // the service APK ships in assets; copy it out and hand it to the installer
            if (copyAsset(activity.mActivity,apkName)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                File apk = activity.mActivity.getFileStreamPath(apkName);
                Uri uri = Uri.fromFile(apk);
                // From Android 7 a file:// URI in an intent throws; the installer gets a content URI there.
                if (Build.VERSION.SDK_INT >= 24) {
                    // The authority must match a FileProvider declared in the app manifest, or
                    // getUriForFile throws IllegalArgumentException.
                    uri = FileProvider.getUriForFile(activity.mActivity, activity.mActivity.getPackageName() + ".fileprovider", apk);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                activity.mActivity.startActivity(intent);
            }
        } else {
            // Clearing the flag first means 2102 is reported at most once for each install
            // attempt.
            if (activity.istriggerInstallTenPay) {
                activity.istriggerInstallTenPay = false;
                EventReporter.getInstance(this.activity.mActivity).report(2102, "9");
            }
            PayDispatcher dispatcher = new PayDispatcher();
            dispatcher.showHandling(this.activity, request, new TenPayCallback(this));
        }  
    }
    
    /**
     * Returns true only after the whole asset is written; on an IOException it returns false and
     * handle starts no installer. An existing file with the same name is overwritten.
     */
    private static boolean copyAsset(Context ctx, String filename) { 
        try { 
        InputStream istream = ctx.getAssets().open(filename); 
        FileOutputStream fostream = ctx.openFileOutput(filename, Context.MODE_PRIVATE); // MODE_WORLD_READABLE throws since Android 7
        byte []buffer = new byte[1024]; 
        int bytesRead = 0; 
        while (true) { 
        bytesRead = istream.read(buffer); 
        // The loop stops when read returns -1 at end of stream, and also on 0.
        if (bytesRead <= 0) { 
            break; 
        } 
        fostream.write(buffer, 0, bytesRead); 
        } 
        fostream.close(); 
        istream.close(); 
        // Under MODE_PRIVATE only the owning app can read the file; this also makes it readable by
        // other users. The boolean result is ignored.
        ctx.getFileStreamPath(filename).setReadable(true, false); // the installer reads it
        return true; 
        } catch (IOException e) { 
        e.printStackTrace(); 
        } 
        return false; 
    }
    
    /**
     * These static accessors give code outside the class access to private fields and the private
     * showDialog.
     */
    public static PayActivity getActivity(TenPayHandler tenpay) {
        return tenpay.activity;
    }
    
    public static void showDialog(TenPayHandler tenpay, String msg) {
        tenpay.showDialog(msg);
    }
    
    private void showDialog(String msg) {
        new MessageDialogBuilder(activity.mActivity)
        .setMessage(msg)
        .disableCancel()
        .show();
    }
    
    public static String getTokenId(TenPayHandler tenpay) {
        return tenpay.tokenId;
    }
    
    /**
     * Returns the value it stored so the caller can use it directly.
     */
    public static String setTokenId(TenPayHandler tenpay, String val) {
        tenpay.tokenId = val;
        return val;
    }
    
    /**
     * For token "t1" and a configured id "b1", the map sent to pay holds token_id=t1,
     * bargainor_id=b1 and caller set to this app's package name.
     */
    public static void callTenPayPlugin2(TenPayHandler tenpay,  String tokenId) {
        Logger.trace("TenPayHandler", "callTenPayPlugin()", "call TenPay Plugin");
        HashMap<String, String> cpPayInfo = new HashMap<String, String>();
        cpPayInfo.put("token_id", tokenId);
        PayConfigHelper configure = PayConfigHelper.getInstance(tenpay.activity.mActivity);
        String bargainor_id = configure.getTenPayBargainorId2();
        Logger.debug("tenPayBargainorId: " + bargainor_id);
        if (!TextUtils.isEmpty(bargainor_id)) {
            cpPayInfo.put("bargainor_id", bargainor_id);
            cpPayInfo.put("caller", tenpay.activity.mActivity.getPackageName());
            tenpay.serviceHelper.pay(cpPayInfo, tenpay.callback, 100);
        } else {
            // Called before getString so the string lookup works even if nothing has initialised
            // ResourceHelper yet.
            ResourceHelper.init(tenpay.activity.mActivity);
            tenpay.showDialog(
                ResourceHelper.getString(
                	"pay_tenpay_err_data", new Object[0]));
        }
    }

}
