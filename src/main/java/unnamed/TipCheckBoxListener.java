package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

public final class TipCheckBoxListener
    implements android.view.View.OnClickListener
{
    final PayActivity payActivity;
    final CheckBox checkBox;

    public TipCheckBoxListener(PayActivity payactivity, CheckBox checkbox)
    {
        super();
        payActivity = payactivity;
        checkBox = checkbox;
    }

    @Override
    public final void onClick(View view)
    {
        // The checkbox state is stored under "tip". The activity then finishes with 1001 in both
        // cases.
        if(checkBox.isChecked())
            PayActivity.getFeeCacheHelper(payActivity).putBoolean("tip", true);
        else
            PayActivity.getFeeCacheHelper(payActivity).putBoolean("tip", false);
        payActivity.finished(1001);
    }
}
