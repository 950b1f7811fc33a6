/*
 * Keeps the splash activity open for its animation time by sleeping on a background thread.
 * Afterwards, on the UI thread, it notifies YYHSplashActivity.mListener that the animation is over
 * and finishes the activity.
 */
package unnamed;

import android.os.AsyncTask;

import com.selrovan.usersdk.YYHSplashActivity;

/**
 * A task that waits until animation completes
 */
public final class SplashWaitTask extends AsyncTask {
    final YYHSplashActivity activity;

    public SplashWaitTask(YYHSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return sleepForSplash();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        // mListener is static and is called without a null check, so it must be set before the
        // wait ends.
        YYHSplashActivity.mListener.onAnimOver();
        activity.finish();
    }

    private Void sleepForSplash() {
        try {
            // An interrupt cuts the wait short; the stack trace is printed and null is returned as
            // usual.
            Thread.sleep(YYHSplashActivity.getAnimTime(activity));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
