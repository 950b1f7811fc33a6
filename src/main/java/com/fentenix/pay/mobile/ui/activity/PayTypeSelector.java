/*
 * Lists the payment methods offered at checkout and hands the tapped one on. The constructor
 * registers the context as PayActivity's current activity, and createView builds a fully expanded
 * list filled by PayTypeAdapter. Each row shows an icon, a discount or hint label, a hint message
 * and, for type 7, the balance read from PayActivity. onItemClick sends type 110 to PcPayActivity
 * and passes every other type to PayTypeSelector2.selectPayType, together with a message built
 * from PayActivity's firstTypeList.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.app.Activity;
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
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.ui.util.ResourceUtil;
import com.fentenix.pay.mobile.ui.util.StatsReporter;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 支付方式选择器 Uses a ListView to display a list of pay types.
 */
public final class PayTypeSelector implements AdapterView.OnItemClickListener {
	private Context context;
	List payTypes;
	/**
	 * Maps a type id string to a String array. getView reads it without a null check, so the map
	 * must not be null, and each array needs at least two elements.
	 */
	Map typeHints;

	public PayTypeSelector(Context context, List payTypes, Map typeHints) {
		this.context = context;
		// Stores the context in the shared PayActivity instance, so the context must be an
		// Activity or this cast throws ClassCastException.
		PayActivity.getInstance().mActivity = (Activity) context;
		this.payTypes = payTypes;
		this.typeHints = typeHints;
	}

	/**
	 * Creates a new ListView object.
	 */
	public final LinearLayout createView() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		root.setLayoutParams(lp);
		ListView lv = new ExpandedListView(context);
		lv.setDividerHeight(0);
		lv.setCacheColorHint(0);
		lv.setSelector(ResourceUtil.getDrawableId(context, "ipay_listview_selector"));

		lv.setAdapter(new PayTypeAdapter(context));
		lv.setOnItemClickListener(this);
		lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		root.addView(lv, lp);
		lv.setFocusable(false);
		return root;
	}

	/**
	 * 自定义ListView。
	 */
	public final class ExpandedListView extends ListView {
		public ExpandedListView(Context context) {
			super(context, null);
		}

		@Override
		protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Measures with AT_MOST and a very large height, so every row is laid out and the list
			// does not scroll on its own.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * ListView适配器
	 */
	public final class PayTypeAdapter extends BaseAdapter {

		LayoutInflater inflater = null;

		private Context context = null;

		public PayTypeAdapter(Context context) {
			super();
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		public final int getCount() {
			return payTypes.size();
		}

		/**
		 * No item objects are exposed; onItemClick reads payTypes by position.
		 */
		public final Object getItem(int position) {
			return null;
		}

		public final long getItemId(int position) {
			return 0;
		}

		public final View getView(int position, View convertView, ViewGroup parent){
			PayTypeViewHolder holder;
			// A recycled row reuses the holder from its tag, so the seven view lookups run only on
			// first inflation.
			if (convertView == null) {
				holder = new PayTypeViewHolder();
				convertView = inflater.inflate(ResourceUtil.getLayoutId(context, "ipay_ui_pay_type_item"), parent, false);
				holder.icon = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "iv_pay_type_icon"));
				holder.nameText = (TextView) convertView.findViewById(ResourceUtil.getId(context, "tv_pay_type_name"));
				holder.discountText = (TextView) convertView.findViewById(ResourceUtil.getId(context, "tv_pay_type_discount"));
				holder.msgText = (TextView) convertView.findViewById(ResourceUtil.getId(context, "tv_pay_type_msg"));
				holder.balanceLayout = (LinearLayout) convertView.findViewById(ResourceUtil.getId(context, "ll_pay_type_item_balance"));
				holder.balanceText = (TextView) convertView.findViewById(ResourceUtil.getId(context, "tv_pay_type_item_balance"));
				holder.divider = convertView.findViewById(ResourceUtil.getId(context, "v_divider_aipay"));
				convertView.setTag(holder);
			} else {
				holder = (PayTypeViewHolder) convertView.getTag();
			}
			PayTypeInfo info = (PayTypeInfo) payTypes.get(position);
			holder.icon.setBackgroundResource(PayTypeIconMapper.getIconRes(context, info.getTypeId()));
			holder.nameText.setText(info.getName());
			// Only type 7 shows the balance row, with PayActivity's mBalance divided by 10 as its
			// text; other rows hide it so that recycled views do not keep it.
			if(info.getTypeId() == 7){
				// 爱贝币支付
				String balance = String.valueOf(PayActivity.getInstance().mBalance/10);
				holder.balanceText.setText(balance);
				holder.balanceLayout.setVisibility(View.VISIBLE);
			} else {
				holder.balanceLayout.setVisibility(View.GONE);
			}
			// A discount strictly between 0 and 100 is shown to one decimal place after dividing
			// by 10: 85 becomes 8.5折 and 90 becomes 9.0折. A discount of 0, or of 100 or more, uses
			// the hint label instead.
			if(info.discount > 0 && info.discount < 100) {
				BigDecimal m = new BigDecimal(info.discount);
				BigDecimal n = new BigDecimal(10.0);
				m = m.divide(n);
				String d = m.setScale(1).toString();
				holder.discountText.setText(d + "折");
				holder.discountText.setVisibility(View.VISIBLE);
			}else{
				// 提示项: [0] 为折扣文字, [1] 为提示信息
				if(typeHints.containsKey(String.valueOf(info.typeId))){
					holder.discountText.setText(((String[])typeHints.get(String.valueOf(info.typeId)))[0]);
					holder.discountText.setVisibility(View.VISIBLE);
				} else {
					holder.discountText.setVisibility(View.GONE);
				}
			}
			// The message row does not depend on the discount: any type with a hint shows element
			// 1, even when a numeric discount is displayed.
			if(typeHints.containsKey(String.valueOf(info.typeId))){
				holder.msgText.setText(((String[])typeHints.get(String.valueOf(info.typeId)))[1]);
				holder.msgText.setVisibility(View.VISIBLE);
			} else {
				holder.msgText.setVisibility(View.GONE);
			}
			// Only the last row hides its divider; both branches run because a recycled row may
			// carry the other state.
			if (position == payTypes.size() - 1)
			{
				holder.divider.setVisibility(View.GONE);
			}else{
				holder.divider.setVisibility(View.VISIBLE);
			}

			return convertView;
		}
	}

	final class PayTypeViewHolder {
		ImageView icon;
		TextView nameText;
		TextView discountText;
		TextView msgText;
		LinearLayout balanceLayout;
		TextView balanceText;
		View divider;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		PayTypeInfo selectedPayType = (PayTypeInfo) payTypes.get(position);
		if(selectedPayType.type == 110) { // 网页支付
			StatsReporter.reportEvent("cashier_click_webpay");
			Intent i = new Intent();
			i.setClass(context, PcPayActivity.class);
			// This list passes IS_PAY true, whereas ChargeListView opens the same screen with
			// false.
			i.putExtra("IS_PAY", true);
			context.startActivity(i);
		}else {
			// The message starts with the type and appends each firstTypeList entry after a #
			// separator, e.g. type 1 with entries A and B gives "1#A#B"; an empty list leaves just
			// "1".
			String dialogshowmsg = selectedPayType.type+"";
			Iterator it = PayActivity.getInstance().firstTypeList.iterator();
			while (it.hasNext()) {
				String typetext   = (String) it.next();
				dialogshowmsg = dialogshowmsg+"#"+typetext;
			}
			PayTypeSelector2.selectPayType(PayActivity.getInstance(), selectedPayType, dialogshowmsg);
		}
	}
}
