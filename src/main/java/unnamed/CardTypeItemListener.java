package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

/** Phone card type chosen: loads that card's denominations and resets the amount to the first one. */
public final class CardTypeItemListener implements AdapterView.OnItemClickListener {
	final SelectCardAmountActivity activity;
	final String[] selections;

	public CardTypeItemListener(SelectCardAmountActivity a, String[] items) {
		activity = a;
		selections = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SelectCardAmountActivity.setSelectedCardTypeIndex(activity, position);
		// Must come before getAmountLabels, which then gives the new type's denominations.
		SelectCardAmountActivity.loadCardTypeDataFor(activity, position);
		activity.cardTypeText.setText(selections[position]);
		// Null means the new type has no denominations, and the amount shown is left as it was.
		if (SelectCardAmountActivity.getAmountLabels(activity) != null) {
			SelectCardAmountActivity.setSelectedAmountIndex(activity, 0);
			activity.cardAmountText.setText(SelectCardAmountActivity.getAmountLabels(activity)[0]);
			SelectCardAmountActivity.refreshCardHintFor(activity);
		}
		// The length limits are applied again on every type choice, after the load.
		activity.setLimitedInput(activity.cardNumberEdit, activity.cardNumberMaxLength);
		activity.setLimitedInput(activity.cardPasswordEdit, activity.cardPasswordMaxLength);
		activity.dialog.dismiss();
	}
}
