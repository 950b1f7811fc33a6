/*
 * Builds a grid of payment amounts and tracks which one the user picked. createView makes the grid
 * with an adapter that reads the shared amounts list. getView highlights the cell at selectedIndex
 * and records its amount, and onItemClick updates both fields before telling the listener. Callers
 * read the choice back with getSelectedAmount, and clearSelection removes the highlight on the
 * next redraw.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.ui.util.ResourceUtil;

import java.util.List;

/**
 * 支付金额选择器
 */
public final class AmountSelector implements AdapterView.OnItemClickListener {

	private Context context;
	LayoutInflater inflater = null;;
	AmountGridView gridView;
	/**
	 * Holds Integer amounts; getView, onItemClick and getSelectedAmount each cast elements to
	 * Integer, so any other element type fails at runtime.
	 */
	List amounts;
	AmountAdapter amountAdapter;
	/**
	 * Starts at 0, so the first amount is highlighted until the user taps another; -1 after
	 * clearSelection matches no cell.
	 */
	private int selectedIndex = 0;
	/**
	 * Zero means nothing has been recorded yet, and getSelectedAmount then falls back to the first
	 * amount.
	 */
	private int selectedAmount = 0;
	SelectAmountActivity.Callback listener;

	public AmountSelector(Context context, List amounts, SelectAmountActivity.Callback listener) {
		super();
		this.context = context;
		this.amounts = amounts;
		this.listener = listener;
		inflater = LayoutInflater.from(context);
	}

	public final LinearLayout createView(int numColumns) {
		LinearLayout root = new LinearLayout(context);;
		root.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		root.setLayoutParams(lp);
		gridView = new AmountGridView(context);
		gridView.setBackgroundResource(ResourceUtil.getColorId(context, "transparent_all"));
		gridView.setNumColumns(numColumns);
		gridView.setHorizontalSpacing(20);
		gridView.setVerticalSpacing(20);
		gridView.setGravity(Gravity.CENTER);
		// A transparent selector hides the default press highlight, leaving the colors set in
		// getView as the only selection cue.
		gridView.setSelector(new ColorDrawable(0));
		amountAdapter = new AmountAdapter(context);
		gridView.setAdapter(amountAdapter);
		gridView.setOnItemClickListener(this);

		lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		root.addView(gridView, lp);
		return root;
	}
	public final class AmountGridView extends GridView {

		public AmountGridView(Context context) {
			super(context, null);
		}

		@Override
		protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Measuring with AT_MOST and a very large height makes the grid take the full height
			// of all its rows instead of showing a scrolling window of them.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * GridView 适配器
	 */
	public final class AmountAdapter extends BaseAdapter {

		private Context context;

		public AmountAdapter(Context context) {
			super();
			this.context = context;
		}

		@Override
		public final int getCount() {
			return amounts.size();
		}

		@Override
		public final Object getItem(int position) {
			// No item objects are exposed; onItemClick reads amounts by position instead.
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			AmountViewHolder holder;
			// A recycled cell already carries its holder as its tag, so the layout lookups run
			// only for newly inflated cells.
			if (convertView == null) {
				holder = new AmountViewHolder();
				convertView = (ViewGroup) inflater.inflate(ResourceUtil.getLayoutId(context, "ipay_ui_select_amount_item"), parent, false);
				holder.lineView = (RelativeLayout) convertView.findViewById(ResourceUtil.getId(context, "line_select_amount"));
				holder.amountText = (TextView) convertView.findViewById(ResourceUtil.getId(context, "tv_select_amount"));
				convertView.setTag(holder);
			} else {
				holder = (AmountViewHolder) convertView.getTag();
			}
			Integer amount = (Integer) amounts.get(position);
			// Drawing the selected cell also stores its amount, so the first draw sets the default
			// choice; e.g. with amounts [10, 50] and selectedIndex 0, selectedAmount becomes 10.
			if (position == selectedIndex){
				setSelectedAmount(amount.intValue());
				holder.amountText.setBackgroundColor(context.getResources().getColor(ResourceUtil.getColorId(context, "ipay_color_10")));
				holder.amountText.setTextColor(context.getResources().getColor(ResourceUtil.getColorId(context, "ipay_color_1")));
				holder.lineView.setVisibility(View.INVISIBLE);
			}else{
				holder.amountText.setBackgroundColor(context.getResources().getColor(ResourceUtil.getColorId(context, "ipay_color_8")));
				holder.amountText.setTextColor(context.getResources().getColor(ResourceUtil.getColorId(context, "ipay_color_5")));
				holder.lineView.setVisibility(View.INVISIBLE);
			}
			// An amount of 50 is shown as 50元.
			holder.amountText.setText(amount + "元");
			return convertView;
		}
	}

	final class AmountViewHolder {
		TextView amountText;
		RelativeLayout lineView;
	}
	
	public final AmountAdapter getAdapter(){
		return amountAdapter;
	}

	public final int getSelectedAmount() {
		// Falls back to the first amount and keeps it in selectedAmount; with an empty amounts
		// list, amounts.get(0) throws IndexOutOfBoundsException.
		if (this.selectedAmount <= 0) {
			this.selectedAmount = ((Integer) amounts.get(0)).intValue();
		}
		return this.selectedAmount;
	}

	public final void setSelectedAmount(int selectedAmount){
		this.selectedAmount = selectedAmount;
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	/**
	 * 重置选择状态
	 */
	public final void clearSelection() {
		// Only the index is reset: selectedAmount keeps its last value, and the highlight
		// disappears only when the grid redraws its cells.
		this.selectedIndex = -1;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Cell colors change only when getView runs again, e.g. after notifying the adapter
		// returned by getAdapter.
		selectedIndex = position;
		selectedAmount = ((Integer) amounts.get(position)).intValue();
		listener.onAmountSelected();
	}

}
