package unnamed;

import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

public final class AmountConfirmListener implements SelectAmountActivity.Callback{

	final SelectAmountActivity activity;
	public AmountConfirmListener(SelectAmountActivity a){
		activity = a;
	}
	
	@Override
	public void onAmountSelected() {
		// Applies the selected grid amount first, then empties and unfocuses the input field.
		SelectAmountActivity.refreshPreview(activity, SelectAmountActivity.getAdapter(activity).getSelectedAmount());
		SelectAmountActivity.getAmountInput(activity).setText("");
		SelectAmountActivity.getAmountInput(activity).clearFocus();
	}
	
}
