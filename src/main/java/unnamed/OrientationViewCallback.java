/*
 * Callback run with a view. For a non-null view it logs against the class of the activity's
 * a(activity).b() object; for null it only calls the activity's static b. When there is a view, it
 * then calls a.d with that view's class.
 */
package unnamed;

import android.view.View;

import com.umpay.quickpay.UmpayActivity;

public final class OrientationViewCallback implements com.umpay.quickpay.ab {
    final UmpayActivity activity;

    public OrientationViewCallback(UmpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        if (view != null) {
            int orientation = activity.getResources().getConfiguration().orientation;
            ((com.umpay.quickpay.as) view).getCurrentScreenOrientation();
            com.umpay.quickpay.a.a(activity, com.umpay.quickpay.af.a(UmpayActivity.a(activity).b().getClass()));
        } else {
            UmpayActivity.b(activity);
        }
        // This second null check keeps view.getClass() from throwing NullPointerException when the
        // callback receives null.
        if (view != null) {
            com.umpay.quickpay.a.d(com.umpay.quickpay.af.a(view.getClass()));
        }
    }
}
