/*
 * Shows the payment page of the account center: the current account's avatar, name and balance,
 * and a list of income or payment records requested from Net in pages of 20. onCreate sizes the
 * collapsed list from the screen height, onCreateView takes the host YYHAccountCenter's account
 * and Net, and onViewCreated finds the views and installs the adapter. Each onResume attaches the
 * click and touch listeners, resets the page to its waiting state and requests the balance and the
 * first income page. The outside listener and callback classes receive the fragment and share its
 * private state through the static getters and setters, including payList, extraPayList,
 * selectedPosition, offset and loading. goBack shrinks the list back to collapsedCount rows.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Net;
import com.selrovan.util.Res;
import com.selrovan.widget.MyNoScollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BitmapLruCache;
import unnamed.PayChargeClick;
import unnamed.PayRecordCallback;
import unnamed.PayScrollListener;
import unnamed.PayLoadMoreTouchListener;
import unnamed.PayDetailToggleClick;
import unnamed.PayIncomeTabClick;
import unnamed.PayPaymentTabClick;
import unnamed.PayAccountClick;
import unnamed.PayBalanceCallback;
import unnamed.PayRecordLoadCallback;
import unnamed.PayRecordReloadCallback;
import unnamed.PayTabClickListener;

public class FragCenterPay extends Fragment {

	// 网络更新账号列表的显示窗口的高度
	private int listHeight = 240;
	/**
	 * Rows shown while the list is collapsed; goBack trims payList to this count.
	 */
	private int collapsedCount = 5;
	/**
	 * Recomputed in onCreate as the screen height minus a converted offset.
	 */
	private int viewportHeight = 1000;

	/**
	 * Records asked for per income or payment request.
	 */
	private final int pageSize = 20;

	private View footerView;
	/**
	 * Start index of the next income request; loadMoreIncome sets it to the number of records
	 * already held.
	 */
	private int offset = 0;
	private int loadCount = 0;

	public YYHAccountCenter accountCenter;
	public Account account;

	private RequestQueue requestQueue;
	private BitmapLruCache imageCache;
	private ImageLoader imageLoader;

	Net net;

	private RelativeLayout contentLayout;

	private LinearLayout emptyLayout;
	private TextView emptyMessage;

	private Account currentAccount;
	private PayRecordAdapter payRecordAdapter;

	private NetworkImageView avatarView;
	private TextView nameView;
	private TextView yueDouView;

	/**
	 * Handed out through getItemMap to the outside classes.
	 */
	private Map itemMap = new HashMap();
	private List<PayModel> payList; // 收支记录列表
	/**
	 * Holds the rows that goBack moves out of payList; it stays null until goBack or
	 * setExtraPayList creates it.
	 */
	private List<PayModel> extraPayList; // 记录收支记录列表的全部内容

	/**
	 * Index of the expanded row, or -1 for none; getView expands only the row whose position
	 * matches.
	 */
	private int selectedPosition = -1;

	private LinearLayout openLayout;
	private TextView openButton;
	private TextView chargeView;  //充值

	private MyNoScollListView recordList;
	private ScrollView scrollView;

	private RelativeLayout aboveLayout;  //最外层布局
	private TextView moreView;
	private TextView hintView;
	private ImageView hintIcon;

	private TextView firstTitle;
	private TextView secondTitle;

	/**
	 * About 60% of collapsedCount, never below 1; onCreate sets it.
	 */
	private int partialCount = 3;
	
	/**
	 * Public and cleared by goBack and loadMoreIncome.
	 */
	public boolean loading = false;

	private AbsListView.OnScrollListener scrollListener = new PayScrollListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Example: with a 1920 px screen and converted offsets of 1080 px and 123 px, height is
		// 840 and collapsedCount is 840 / 123 = 6, so partialCount is (int) (6 * 0.6) = 3.
		int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		int height = screenHeight - GlobalUtil.convertDipOrPx(getActivity(), 360);

		int itemHight = GlobalUtil.convertDipOrPx(getActivity(), 41);

		listHeight = height;
		collapsedCount = listHeight / itemHight;
		// A screen shorter than the offset gives a zero or negative count, which falls back to 3
		// rows.
		collapsedCount = collapsedCount > 0 ? collapsedCount : 3;

		viewportHeight = screenHeight - GlobalUtil.convertDipOrPx(getActivity(), 100);

		// The cast truncates, and a result of 0 is raised to 1.
		partialCount = (int) (collapsedCount * 0.6);
		partialCount = partialCount > 0 ? partialCount : 1;

		// One request queue and bitmap cache per fragment, used to load the avatar.
		requestQueue = Volley.newRequestQueue(getActivity());
		imageCache = new BitmapLruCache();
		imageLoader = new ImageLoader(requestQueue, imageCache);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (inflater == null) {
			inflater = LayoutInflater.from(getActivity());
		}
		try {
			// A host that is not YYHAccountCenter makes the cast fail, and the failure is rethrown
			// as a RuntimeException.
			accountCenter = (YYHAccountCenter) getActivity();
		} catch (Exception e) {
			throw new RuntimeException("big ERROR; fragCenter**U2 fargment 不应该与其他Activity中实例化");
		}

		account = accountCenter.account;
		net = accountCenter.net;

		View contentView = inflater.inflate(Res.getValue("layout", "yyh_accountcenter_pay_v2"), container, false);

		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		emptyLayout = (LinearLayout) view.findViewById(Res.getValue("id", "yyh_ll_empty"));
		emptyMessage = (TextView) view.findViewById(Res.getValue("id", "yyh_tv_empty_message"));

		contentLayout = (RelativeLayout) view.findViewById(Res.getValue("id", "yyh_rl_main_content"));

		scrollView = (ScrollView) view.findViewById(Res.getValue("id", "yyh_sv"));
		aboveLayout = (RelativeLayout) view.findViewById(Res.getValue("id", "yyh_rl_above"));
		avatarView = (NetworkImageView) view.findViewById(Res.getValue("id", "yyh_iv_yue_money"));
		yueDouView = (TextView) view.findViewById(Res.getValue("id", "yyh_tv_yue_dou"));

		recordList = (MyNoScollListView) view.findViewById(Res.getValue("id", "yyh_lv_pay_record"));
		moreView = (TextView) view.findViewById(Res.getValue("id", "yyh_tv_more"));
		hintView = (TextView) view.findViewById(Res.getValue("id", "yyh_tv_huihui_hint"));
		hintIcon = (ImageView) view.findViewById(Res.getValue("id", "yyh_iv_huihui_hint"));
		openLayout = (LinearLayout) view.findViewById(Res.getValue("id", "yyh_ll_open"));
		openButton = (TextView) view.findViewById(Res.getValue("id", "yyh_tv_btn_open"));

		firstTitle = (TextView) view.findViewById(Res.getValue("id", "title1"));
		secondTitle = (TextView) view.findViewById(Res.getValue("id", "title2"));

		nameView = (TextView) view.findViewById(Res.getValue("id", "tv_name"));

		// Inflated hidden; loadMoreIncome makes it visible when it requests another page.
		footerView = LayoutInflater.from(getActivity()).inflate(Res.getValue("layout", "yyh_account_center_listview_footer"), null);
		footerView.setVisibility(View.GONE);

		// The adapter's constructor reads getActivity(), so it must be built while the fragment is
		// attached, as it is here.
		payRecordAdapter = new PayRecordAdapter();
		recordList.setAdapter(payRecordAdapter);

		chargeView = (TextView) view.findViewById(Res.getValue("id", "tv_charge"));
	}

	@Override
	public void onResume() {
		super.onResume();

		// The listeners are set again on every resume, replacing the ones set before.
		openButton.setOnClickListener(new PayChargeClick(this));

		scrollView.setOnTouchListener(new PayLoadMoreTouchListener(this));

		moreView.setOnClickListener(new PayDetailToggleClick(this));

		firstTitle.setOnClickListener(new PayIncomeTabClick(this));

		secondTitle.setOnClickListener(new PayPaymentTabClick(this));

		chargeView.setOnClickListener(new PayAccountClick(this));

		// Every resume returns to the waiting state, with the record list and more button hidden
		// and the top-up hint shown, before the requests below are sent.
		recordList.setVisibility(View.GONE);
		moreView.setVisibility(View.GONE);
		hintIcon.setVisibility(View.VISIBLE);
		hintView.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		openLayout.setVisibility(View.VISIBLE);
		hintView.setText(Res.getValue("string", "yyh_chongzhi_tixing1"));

		currentAccount = account;

		// With no account, nothing is requested and the hint stays on screen.
		if (currentAccount != null) {

			avatarView.setImageUrl(currentAccount.avatarUrl, imageLoader);
			nameView.setText(currentAccount.nickName);

			getPayBalance(currentAccount);
			getPayIncome(currentAccount);
		}
	}

	/**
	 * True only while aboveLayout is GONE; in this class only goBack changes it, and it makes the
	 * layout visible again.
	 */
	public boolean canBack() {
		if (aboveLayout != null && aboveLayout.getVisibility() == View.GONE) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Clears the expanded row, restores the more button's label and clickability, and shows
	 * aboveLayout; payList must be non-null here.
	 */
	public void goBack() {
		selectedPosition = -1;
		moreView.setText("更多详情");
		aboveLayout.setVisibility(View.VISIBLE);

		loading = false;
		moreView.setClickable(true);

		// Example: with collapsedCount 6 and 15 records, rows 6 to 14 are appended to extraPayList
		// and payList keeps the first 6; with 6 or fewer records nothing moves.
		if (payList.size() > collapsedCount) {
			if (extraPayList == null) {
				extraPayList = new ArrayList<PayModel>();
			}
			extraPayList.addAll(payList.subList(collapsedCount, payList.size()));

			// The kept rows are copied into a new list because subList only returns a view of the
			// old list.
			List<PayModel> temp = new ArrayList<PayModel>();
			temp.addAll(payList.subList(0, collapsedCount));
			payList = temp;

			payRecordAdapter.notifyDataSetChanged();
		}
	}

	public void getPayBalance(Account account) {
		// The balance is requested by userName, and PayBalanceCallback receives the reply.
		net.getPayBalance(new PayBalanceCallback(this), account.userName);

	}

	public void getPayIncome(Account account) {
		// Asks for the first income page (offset 0, 20 records); the payment request below uses a
		// different callback type.
		net.getPayIncome(new PayRecordLoadCallback(this), account.userName, 0, pageSize);
	}

	public void getPayPayment(Account account) {
		net.getPayPayment(new PayRecordReloadCallback(this), account.userName, 0, pageSize);
	}

	/**
	 * Caches the child views of one record row, covering both the summary line and the detail
	 * panel.
	 */
	final class PayRecordHolder {
		TextView nameLabel; // 标题
		TextView nameReal; // 标题
		TextView amountReal; // 金额
		TextView appNameReal; // 充值账号
		TextView payTypeReal; // 付款方式
		TextView stateReal; // 交易状态
		TextView timeReal; // 交易时间
		TextView transIdReal; // 交易流水号

		TextView createDateView; // 日期
		TextView howMuchView; // 金额
		TextView viewDetailView; // 查看详情
		RelativeLayout itemContent; // 选中时显示的详情
	}

	public final class PayRecordAdapter extends BaseAdapter {
		public final FragCenterPay page = FragCenterPay.this;
		LayoutInflater inflater;
		Activity activity;

		public PayRecordAdapter() {
			activity = getActivity();
			inflater = LayoutInflater.from(activity);
		}

		@Override
		public final int getCount() {
			return payList == null ? 0 : payList.size();
		}

		@Override
		public final Object getItem(int position) {
			return payList == null ? null : payList.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// Uses the row position as the item id.
			return position;
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {

			PayRecordHolder holder = null;
			// A new row is inflated and its holder filled only when there is no recycled view;
			// otherwise the holder stored in its tag is reused.
			if (convertView == null) {
				convertView = inflater.inflate(Res.getValue("layout", "yyh_account_center_pay_record_item"), null);

				holder = new PayRecordHolder();
				holder.nameLabel = (TextView) convertView.findViewById(Res.getValue("id", "yyh_pay_name"));
				holder.nameReal = (TextView) convertView.findViewById(Res.getValue("id", "yyh_pay_name_real"));

				holder.amountReal = (TextView) convertView.findViewById(Res.getValue("id", "yyh_pay_amount_real"));
				holder.appNameReal = (TextView) convertView.findViewById(Res.getValue("id", "yyh_pay_appname_real"));
				holder.payTypeReal = (TextView) convertView.findViewById(Res.getValue("id", "yyh_pay_paytype_real"));
				holder.stateReal = (TextView) convertView.findViewById(Res.getValue("id", "yyh_pay_state_real"));
				holder.timeReal = (TextView) convertView.findViewById(Res.getValue("id", "yyh_pay_time_real"));
				holder.transIdReal = (TextView) convertView.findViewById(Res.getValue("id", "yyh_pay_transid_real"));

				holder.createDateView = (TextView) convertView.findViewById(Res.getValue("id", "yyh_tv_create_date"));
				holder.howMuchView = (TextView) convertView.findViewById(Res.getValue("id", "yyh_tv_how_much"));
				holder.viewDetailView = (TextView) convertView.findViewById(Res.getValue("id", "yyh_tv_view_detail"));
				holder.itemContent = (RelativeLayout) convertView.findViewById(Res.getValue("id", "yyh_rl_item_content"));

				convertView.setTag(holder);
			} else {
				holder = (PayRecordHolder) convertView.getTag();
			}

			// 赋值
			PayModel item = (PayModel) getItem(position);
			// When the name is blank after trimming, both title views are hidden; the else branch
			// shows them again, because a recycled row may have hidden them.
			if (item.waresName.trim() == null || "".equals(item.waresName.trim())) {
				holder.nameLabel.setVisibility(View.GONE);
				holder.nameReal.setVisibility(View.GONE);
			} else {
				holder.nameLabel.setVisibility(View.VISIBLE);
				holder.nameReal.setVisibility(View.VISIBLE);
				holder.nameReal.setText(item.waresName);
			}

			holder.amountReal.setText(item.amount + "元");
			holder.appNameReal.setText(item.payType + "");
			holder.payTypeReal.setText(item.payTypeName);
			// Status 0 shows a successful transaction; any other value shows a failed one.
			if (item.status == 0) {
				holder.stateReal.setText("交易成功");
			} else {
				holder.stateReal.setText("交易失败");
			}

			// The charge time is preferred, and the pay time is used only when the charge time is
			// blank.
			if (item.chargeTime.trim() == null || "".equals(item.chargeTime)) {
				if (item.payTime.trim() != null && !"".equals(item.payTime)) {

					holder.timeReal.setText(item.payTime);
				}

			} else {
				holder.timeReal.setText(item.chargeTime);
			}
			holder.transIdReal.setText(item.transId);

			if (item.chargeTime.trim() == null || "".equals(item.chargeTime.trim())) {
				if (item.payTime.trim() != null && !"".equals(item.payTime)) {
					// Takes the first ten characters of the time string; a value shorter than ten
					// characters throws StringIndexOutOfBoundsException.
					holder.createDateView.setText(item.payTime.substring(0, 10));

				}

			} else {
				holder.createDateView.setText(item.chargeTime.substring(0, 10));
			}
			holder.howMuchView.setText(item.amount + " 元");

			// Only the row at selectedPosition shows its detail panel and the fold icon; every
			// other row is collapsed.
			if (position == selectedPosition) {
				holder.viewDetailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, Res.getValue("drawable", "yyh_sdk_fold"), 0);
				holder.itemContent.setVisibility(View.VISIBLE);
			} else {
				holder.viewDetailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, Res.getValue("drawable", "yyh_sdk_unfold"), 0);
				holder.itemContent.setVisibility(View.GONE);
			}

			// A new listener is created on each bind so that it carries this row's current
			// position.
			convertView.setOnClickListener(new PayTabClickListener(this, position));

			return convertView;
		}
	}

	/**
	 * Requests the next income page after the rows already held; with 20 records, offset becomes
	 * 20 and up to 20 more are asked for. Nothing is requested once more than 200 records are
	 * held. When currentAccount is unset, it falls back to the fragment's account.
	 */
	public static void loadMoreIncome(FragCenterPay frag) {
		if (frag.payList == null) {
			frag.payList = new ArrayList<PayModel>();
		} else if (frag.payList.size() > 200) {
			return;
		}

		/**
		 * 重置需要加载的标志量
		 */
		frag.loading = false;
		frag.offset = frag.payList.size();
		frag.footerView.setVisibility(View.VISIBLE);

		if (frag.currentAccount == null) {
			frag.currentAccount = frag.account;
		}
		frag.net.getPayIncome(new PayRecordCallback(frag), frag.currentAccount.userName, frag.offset, frag.pageSize);
	}

	/**
	 * These static accessors let the outside classes, which receive the fragment, read and replace
	 * its private fields; each setter returns the value it stores.
	 */
	public static int setSelectedPosition(FragCenterPay frag, int i) {
		frag.selectedPosition = i;
		return i;
	}

	public static TextView getFirstTitle(FragCenterPay frag) {
		return frag.firstTitle;
	}

	public static int setLoadCount(FragCenterPay frag, int i) {
		frag.loadCount = i;
		return i;
	}

	public static TextView getSecondTitle(FragCenterPay frag) {
		return frag.secondTitle;
	}

	public static Account getCurrentAccount(FragCenterPay frag) {
		return frag.currentAccount;
	}

	public static TextView getYueDouView(FragCenterPay frag) {
		return frag.yueDouView;
	}

	public static int getPartialCount(FragCenterPay frag) {
		return frag.partialCount;
	}

	public static int getCollapsedCount(FragCenterPay frag) {
		return frag.collapsedCount;
	}

	public static Map getItemMap(FragCenterPay frag) {
		return frag.itemMap;
	}

	public static MyNoScollListView getRecordList(FragCenterPay frag) {
		return frag.recordList;
	}

	public static TextView getMoreView(FragCenterPay frag) {
		return frag.moreView;
	}

	public static ImageView getHintIcon(FragCenterPay frag) {
		return frag.hintIcon;
	}

	public static TextView getHintView(FragCenterPay frag) {
		return frag.hintView;
	}

	/**
	 * May return null until goBack or setExtraPayList creates the list.
	 */
	public static List getExtraPayList(FragCenterPay frag) {
		return frag.extraPayList;
	}

	public static PayRecordAdapter getPayRecordAdapter(FragCenterPay frag) {
		return frag.payRecordAdapter;
	}

	public static int getSelectedPosition(FragCenterPay frag) {
		return frag.selectedPosition;
	}

	public static int setOffset(FragCenterPay frag, int i) {
		frag.offset = i;
		return i;
	}

	public static RelativeLayout getAboveLayout(FragCenterPay frag) {
		return frag.aboveLayout;
	}

	public static int getLoadCount(FragCenterPay frag) {
		return frag.loadCount;
	}

	public static View getFooterView(FragCenterPay frag) {
		return frag.footerView;
	}

	public static List setExtraPayList(FragCenterPay frag, List<PayModel> payList) {
		frag.extraPayList = payList;
		return frag.extraPayList;
	}

	public static Account setCurrentAccount(FragCenterPay frag, Account account) {
		frag.currentAccount = account;
		return frag.currentAccount;
	}

	/**
	 * The adapter reads payList on each call, so once the list is replaced, the adapter has to be
	 * notified before the rows change on screen.
	 */
	public static List setPayList(FragCenterPay frag, List<PayModel> payList) {
		frag.payList = payList;
		return frag.payList;
	}

	public static List getPayList(FragCenterPay frag) {
		return frag.payList;
	}

}
