package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fentenix.pay.mobile.ui.activity.SelectCardAmountActivity;

/** Game card type chosen. */
public final class CardValueItemListener implements AdapterView.OnItemClickListener {
	final SelectCardAmountActivity activity;

	public CardValueItemListener(SelectCardAmountActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The index is stored first because the hint refresh reads it. cardTypeNames follows the
		// list's row order.
		SelectCardAmountActivity.setSelectedGameCardIndex(activity, position);
		activity.cardTypeText.setText(activity.cardTypeNames[position]);
		SelectCardAmountActivity.refreshGameCardHintFor(activity);
		activity.dialog.dismiss();
	}
}
