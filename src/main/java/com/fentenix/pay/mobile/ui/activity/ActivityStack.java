/*
 * Keeps one shared list of activities and closes them in bulk: finishAll closes every non-null
 * entry, while finishAllExceptHubs and finishTop skip the two hub screens and any activity already
 * finishing.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {

    private static ActivityStack instance;
    /**
     * Creates the single instance lazily on the first call, then returns that same object on every
     * later call.
     */
    public static ActivityStack getInstance(){
        if(instance == null){
            instance = new ActivityStack();
        }
        return instance;
    }

    public List activities = new ArrayList();

    public final void finishAll(){
        for (Activity activity : (List<Activity>) activities) {
            if(activity!=null){
                activity.finish();
            }
        }
    }

    public final void finishAllExceptHubs(){
        if(activities!=null){
            for (Activity activity : (List<Activity>) activities) {
                // Hub screens are matched by exact class name, so a subclass of either hub class
                // would still be finished.
                if(activity!=null&&!activity.isFinishing()&&(!activity.getClass().getName().equals("com.fentenix.pay.mobile.ui.activity.PayHubActivity")&&(!activity.getClass().getName().equals("com.fentenix.pay.mobile.ui.activity.MiniPayHubActivity")))){
                    activity.finish();
                }
            }
        }
    }

    /** Closes the screens opened over the cashier (a top-up done, back to the hub). */
    public final void finishTop(){
        finishAllExceptHubs();
    }
}
