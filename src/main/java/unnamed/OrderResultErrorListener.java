/*
 * OK button of OrderResultTask's error dialog; clicking it only calls dismissPD on that task.
 */
package unnamed;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener;

final class OrderResultErrorListener extends DialogButtonListener{

    final OrderResultTask task;

    OrderResultErrorListener(OrderResultTask ordertask) {
    	task = ordertask;
    }

    @Override
    public final void onDlgClick(View view) {
        task.dismissPD();
    }
}
