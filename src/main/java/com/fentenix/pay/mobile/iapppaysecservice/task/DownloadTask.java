/*
 * Streams an update from a URL into pay_update.apk in the app's files folder on a worker thread,
 * then starts the package installer on it or reports -1 to the callback. After each chunk the
 * worker adds to downloadedSize and pings progressHandler. That handler and the cancel listener
 * read the task's state back through the static getters. setCallback has to run before execute for
 * a failed download to be reported.
 */
package com.fentenix.pay.mobile.iapppaysecservice.task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.StartTask;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

import unnamed.CancelDownloadDialogListener;
import unnamed.DownloadProgressHandler;

/**
 * Downloads the client update from the session's update URL with a progress dialog ("已下载 n%"), then
 * hands the file to the installer. Cancelling asks first; once confirmed the download stops and the
 * session callback gets code 0.
 */
public class DownloadTask extends AsyncTask<Void, Void, Boolean> {
    public Activity activity;
    public ProgressDialog progressDialog;
    private final String url;
    private final File downloadFile;
    private final Handler progressHandler;
    private StartTask.BegSessionCallback callback;
    private int downloadedSize;
    /**
     * Starts at 1, and doInBackground keeps it at least 1, so it is never 0, even before the
     * length is known.
     */
    private int totalSize = 1;

    public DownloadTask(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
        this.downloadFile = new File(activity.getFilesDir(), "pay_update.apk");
        this.progressHandler = new DownloadProgressHandler(this);
    }

    public DownloadTask setCallback(StartTask.BegSessionCallback callback) {
        this.callback = callback;
        return this;
    }

    public static StartTask.BegSessionCallback getCallback(DownloadTask t) { return t.callback; }
    public static File getDownloadFile(DownloadTask t) { return t.downloadFile; }
    public static int getDownloadedSize(DownloadTask t) { return t.downloadedSize; }
    public static int getTotalSize(DownloadTask t) { return t.totalSize; }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        // Back presses and outside taps cannot dismiss the dialog; the only way out is the 取消
        // button.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("已下载 0%");
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new ConfirmDialogBuilder(activity).setMessage("确定要取消下载吗？").setOkListener(new DialogButtonListener() {
                    @Override
                    public void onDlgClick(View v) {
                        // cancel(true) sets isCancelled, which ends the read loop at its next
                        // check, and interrupts the worker. AsyncTask then calls onCancelled
                        // instead of onPostExecute, so a cancel never triggers the -1 report.
                        cancel(true);
                        new CancelDownloadDialogListener(DownloadTask.this).onDlgClick(v);
                    }
                }).setCancelListener(new DialogButtonListener() {
                    @Override
                    public void onDlgClick(View v) {
                        // Pressing the 取消 button already dismissed the progress dialog, so
                        // declining the cancel shows it again.
                        progressDialog.show();
                    }
                }).show();
            }
        });
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            // getContentLength is -1 when the server sends no length; max turns that into 1.
            totalSize = Math.max(1, conn.getContentLength());
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(downloadFile);
            try {
                byte[] buf = new byte[8192];
                // Stops at end of stream (read returns -1), on a zero-length read, or once the
                // task is cancelled; the cancel is checked before each read.
                for (int n; !isCancelled() && (n = in.read(buf)) > 0;) {
                    out.write(buf, 0, n);
                    downloadedSize += n;
                    progressHandler.sendEmptyMessage(1);
                }
            } finally {
                out.close();
                in.close();
            }
            // With ownerOnly false the file becomes readable by every app, so the installer, which
            // runs as another app, can open it inside the private files folder.
            downloadFile.setReadable(true, false);
            // A cancel that lands after the last chunk still yields false.
            return !isCancelled();
        } catch (Exception e) {
            // Any failure, including a connect or read that takes longer than 20 s, ends as false
            // and so leads to the -1 report.
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        progressDialog.dismiss();
        if (ok) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(downloadFile), "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(install);
        } else if (callback != null) {
            callback.onAfterBegSession(-1);
        }
    }
}
