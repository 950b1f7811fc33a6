package unnamed;

import com.fentenix.pay.mobile.ui.activity.SelectAmountActivity;

public final class AmountConfirmListener implements SelectAmountActivity.a{

	final SelectAmountActivity activity;
	public AmountConfirmListener(SelectAmountActivity a){
		activity = a;
	}
	
	@Override
	public void a() {
		// Applies the b(activity).b() value first, then empties and unfocuses the input field.
		SelectAmountActivity.a(activity, SelectAmountActivity.b(activity).b());
		SelectAmountActivity.c(activity).setText("");
		SelectAmountActivity.c(activity).clearFocus();
	}
	
}
