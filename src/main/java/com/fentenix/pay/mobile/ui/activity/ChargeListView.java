/*
 * Lists the available recharge methods and opens the matching screen when one is tapped.
 * createView builds a list that expands to show every row, filled by an adapter that reads the
 * payTypes list of PayTypeInfo. Each row gets its icon from PayTypeIconMapper and an optional hint
 * from typeHints. onItemClick chooses the next activity from the tapped entry's typeId and, for
 * known ids, reports a stats event first.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fentenix.pay.mobile.protocol.schema.PayTypeInfo;
import com.fentenix.pay.mobile.ui.util.ResourceUtil;
import com.fentenix.pay.mobile.ui.util.StatsReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值类型选择器
 * Uses a ListView to display a list of pay types.
 */
public final class ChargeListView implements AdapterView.OnItemClickListener {
	private Context context;
	List payTypes;
	/**
	 * Keyed by the type id as a string, with hint strings as values; the map starts empty.
	 */
	Map typeHints;
	
	public ChargeListView(Context context, List payTypes) {
		super();
		this.context = context;
		this.payTypes = payTypes;
		this.typeHints = new HashMap();
	}
	
	/**
	 * Creates a new ListView object.
	 */
	public final LinearLayout createView() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		root.setLayoutParams(lp);
		ListView lv = new RechargeListView(context);
		lv.setDividerHeight(0);
		// A zero cache color hint keeps the list from painting a solid color behind its rows while
		// scrolling.
		lv.setCacheColorHint(0);
		lv.setSelector(ResourceUtil.getDrawableId(context, "ipay_listview_selector"));
		lv.setAdapter(new RechargeTypeAdapter(context));

		lv.setOnItemClickListener(this);
		lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		root.addView(lv, lp);
		lv.setFocusable(false);
		return root;
	}

	/**
	 * 自定义ListView。
	 */
	public final class RechargeListView extends ListView {
		public RechargeListView(Context context) {
			super(context, null);
		}

		@Override
		protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Measures with AT_MOST and a very large height, so the list lays out all of its rows
			// at full height rather than scrolling.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * ListView 适配器
	 */
	public final class RechargeTypeAdapter extends BaseAdapter {

		LayoutInflater inflater = null;
		private Context context = null;

		public RechargeTypeAdapter(Context context) {
			super();
			this.context = context;
			inflater = LayoutInflater.from(this.context);
			
		}

		@Override
		public final int getCount() {
			return payTypes.size();
		}

		@Override
		public final Object getItem(int position) {
			// No item objects are exposed; onItemClick reads payTypes by position.
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			RechargeViewHolder holder;
			// Recycled rows reuse the holder stored in their tag, so view lookups happen only when
			// a row is first inflated.
			if (convertView == null) {
				holder = new RechargeViewHolder();
				convertView = inflater.inflate(ResourceUtil.getLayoutId(context, "ipay_ui_pay_type_item"),parent, false);
				holder.icon = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "iv_pay_type_icon"));
				holder.nameText = (TextView) convertView.findViewById(ResourceUtil.getId(context, "tv_pay_type_name"));
				holder.discountText = (TextView) convertView.findViewById(ResourceUtil.getId(context, "tv_pay_type_discount"));
				holder.msgText = (TextView) convertView.findViewById(ResourceUtil.getId(context, "tv_pay_type_msg"));
				holder.divider = convertView.findViewById(ResourceUtil.getId(context, "v_divider_aipay"));
				convertView.setTag(holder);
			} else {
				holder = (RechargeViewHolder) convertView.getTag();
			}
			PayTypeInfo info = (PayTypeInfo) payTypes.get(position);
			// A typeId without a mapped icon gets PayTypeIconMapper's fallback icon.
			holder.icon.setBackgroundResource(PayTypeIconMapper.getIconRes(context, info.typeId));
			holder.nameText.setText(info.name);
			// The discount label is hidden for every row in this list.
			holder.discountText.setVisibility(View.GONE);
			
			if (typeHints != null)
			{
				// Hints are looked up by typeId as text, e.g. the key "8" for typeId 8; a missing
				// or empty hint hides the message row.
				String strDesc = (String)typeHints.get(String.valueOf(info.typeId));
				if (strDesc == null || "".equals(strDesc))
				{
					holder.msgText.setVisibility(View.GONE);
				}
				else
				{
					holder.msgText.setText(strDesc);
					holder.msgText.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				holder.msgText.setVisibility(View.GONE);
			}
			
			// Only the last row hides its divider. Both branches set the visibility because a
			// recycled row may carry the other state.
			if (position == payTypes.size() - 1)
			{
				holder.divider.setVisibility(View.GONE);
			}else{
				holder.divider.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
	}

	final class RechargeViewHolder {
		ImageView icon;
		TextView nameText;
		TextView discountText;
		TextView msgText;
		View divider;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Uses the position directly, since getItem returns no object.
		PayTypeInfo selectedPayType = (PayTypeInfo) payTypes.get(position);
		int selectedPayTypeId = selectedPayType.typeId;
		Intent i;
		// The two card types share one path: the card amount screen receives the whole PayTypeInfo
		// as TYPE_SCHEMA, plus MARK_PAY_OR_CHARGE 0.
		if(selectedPayTypeId == 8) { // 网络游戏卡
			StatsReporter.reportEvent("recharge_click_gamecardspay");
			i = new Intent();
			i.setClass(context, SelectCardAmountActivity.class);
			i.putExtra("TYPE_SCHEMA", selectedPayType);
			i.putExtra("MARK_PAY_OR_CHARGE", 0);
			context.startActivity(i);
		} else if(selectedPayTypeId == 2) { // 手机充值卡
			StatsReporter.reportEvent("recharge_click_moblecardspay");
			i = new Intent();
			i.setClass(context, SelectCardAmountActivity.class);
			i.putExtra("TYPE_SCHEMA", selectedPayType);
			i.putExtra("MARK_PAY_OR_CHARGE", 0);
			context.startActivity(i);
		} else if(selectedPayTypeId == 110) { // 网页支付
			StatsReporter.reportEvent("recharge_click_webpay");
			i = new Intent();
			i.setClass(context, PcPayActivity.class);
			// IS_PAY is false here, while PayTypeSelector opens the same screen with true.
			i.putExtra("IS_PAY", false);
			context.startActivity(i);

		} else { // 支付宝/财付通/网银
			// Every remaining id, listed or not, ends at the amount selection screen; only the
			// listed ids report a stats event first.
			if(selectedPayTypeId == 1) {
				StatsReporter.reportEvent("recharge_click_alipay");
			} else if(selectedPayTypeId == 9) {
				StatsReporter.reportEvent("recharge_click_tenpay");
			} else if(selectedPayTypeId == 29) {
				StatsReporter.reportEvent("");
			}  else if(selectedPayTypeId == 26) {
				StatsReporter.reportEvent("recharge_click_bankcardpay");
			}  else if(selectedPayTypeId == 16) {
				StatsReporter.reportEvent("recharge_click_creditcardpay");
			}  else if(selectedPayTypeId == 25) {
				StatsReporter.reportEvent("recharge_click_fpapay");
			} 
			i = new Intent();
			i.setClass(context, SelectAmountActivity.class);
			// Here the selected type travels under PAY_TYPE, not under the TYPE_SCHEMA key used
			// for the card types.
			i.putExtra("PAY_TYPE", selectedPayType);
			context.startActivity(i);
		}
	}
}
