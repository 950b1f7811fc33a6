/*
 * Toggles the selected row of the pay record list. Clicking the selected row clears the selection
 * to -1, clicking any other row selects it, and then the adapter redraws.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.FragCenterPay;

public final class PayTabClickListener implements View.OnClickListener
{
	final int index;
	final FragCenterPay.PayRecordAdapter owner;
	
	public PayTabClickListener(FragCenterPay.PayRecordAdapter owner, int i)
	{
		this.owner = owner;
		this.index = i;
	}
	
	@Override
	public final void onClick(View v)
	{
		if(FragCenterPay.getSelectedPosition(owner.page) == index)
		{
			FragCenterPay.setSelectedPosition(owner.page, -1);
		} else {
			FragCenterPay.setSelectedPosition(owner.page, index);
		}
		FragCenterPay.getPayRecordAdapter(owner.page).notifyDataSetChanged();
	}
}
