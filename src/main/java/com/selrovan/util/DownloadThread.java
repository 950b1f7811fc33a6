/*
 * Downloads a URL to an apk file named after its file id in the utility directory, on this thread,
 * and records in preferences when the file on disk reaches the reported content length. run opens
 * the connection and hands the stream to write2SDFromInput, which copies it in 1 KB chunks. Other
 * threads may call setStop and setHandler while it runs, and may read isDownloading, file_length
 * and crt_length to follow progress.
 */
package com.selrovan.util;

import android.os.Handler;
import android.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadThread extends Thread {
    public boolean isDownloading = false;
    public int file_length;
    public int crt_length = 0;
    Handler handler = null;
    boolean stopped = false;
    int fileId;
    String url;
    String saveDir;

    /**
     * The save directory is created here, before run, so createNewFile has a parent to write into.
     */
    public DownloadThread(Pair<Integer, String> urlInfo) {
        fileId = urlInfo.first;
        url = urlInfo.second;
        saveDir = Utility.getUtilDir();
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public void setStop() {
        stopped = true;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }


    @Override
    public void run() {
        isDownloading = true;
        Log.d("ycl_dt", "running", fileId, url);
        File file = new File(saveDir + "/" + "sdk_" + fileId + ".apk");
        InputStream is = null;
        try {
            URLConnection conn = new URL(url).openConnection();
            is = conn.getInputStream();
            file_length = conn.getContentLength();
            // getContentLength returns -1 when the length is unknown, so nothing is written and
            // the completion flag is never set.
            if (file_length > 0) {
                // An existing file of exactly the reported length is kept as is, with no transfer.
                if (!file.exists() || file.length() != file_length) {
                    file.delete();
                    file.createNewFile();
                    write2SDFromInput(file, is);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // This also runs when the transfer was skipped, so a file already at full length is still
        // marked complete.
        if (file_length > 0 && file.exists() && file.length() == file_length) {
            PrefUtil.putBool("pref_app_upgrade_url_completed" + fileId, true);
        }
        isDownloading = false;
    }

    public void write2SDFromInput(File file, InputStream input) {
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            byte buffer[] = new byte[1024];
            int len;
            // The stop flag ends the loop quietly, and the partial file then fails the length
            // check in run.
            while ((len = (input.read(buffer))) > 0
                    && !stopped) {
                // the file on disk no longer matches what was written: give up without flushing
                if (file.length() != crt_length) {
                    return;
                }
                output.write(buffer, 0, len);
                // crt_length is never reset, so it stays correct only for a single transfer per
                // thread.
                crt_length += len;

                if (handler != null) {
                    handler.sendEmptyMessage(1007);
                }
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clearing the flag here means a stop request only ends the transfer that is running.
            stopped = false;
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (handler != null) {
                // Message 1008 is sent on every exit path, including the early return and
                // exceptions.
                handler.sendEmptyMessage(1008);
            }

        }
    }
}
