package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

/** Phone card denomination chosen. */
public final class CardAmountItemListener implements AdapterView.OnItemClickListener {
	final SelectCardAmountActivity activity;

	public CardAmountItemListener(SelectCardAmountActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The index is stored first because the hint refresh reads it; position must lie within
		// the labels array.
		SelectCardAmountActivity.setSelectedAmountIndex(activity, position);
		activity.cardAmountText.setText(SelectCardAmountActivity.getAmountLabels(activity)[position]);
		SelectCardAmountActivity.refreshCardHintFor(activity);
		activity.dialog.dismiss();
	}
}
