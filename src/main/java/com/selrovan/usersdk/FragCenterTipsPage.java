/*
 * Shows a tips screen inside the YYHAccountCenter activity, with a category grid, a sub-category
 * grid, a paged tip list and a detail panel that holds a WebView and recommended tips.
 * onCreateView takes account and net from the host activity, and onViewCreated binds the views,
 * shows a loading message and requests categories through TipsCategoryCallback. The static helpers
 * act on a page passed in by argument: reloadTips empties the list and asks for items through the
 * shared itemsStep, and showTipDetail swaps to the detail panel and requests its content. The
 * inDetail flag records which panel is up and drives isCanBack and goBack. TipListAdapter pages by
 * comparing tips.size() with totalCount.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrovan.model.Category;
import com.selrovan.model.Tip;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Net;
import com.selrovan.util.Res;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.TipClickListener;
import unnamed.TipItemClickListener;
import unnamed.TipsCategoryAdapter;
import unnamed.TipsCategoryCallback;
import unnamed.TipsDetailCallback;
import unnamed.TipsItemsCallback;
import unnamed.TipsLoadMoreRunnable;
import unnamed.TipsPanelClickListener;
import unnamed.SubCategoryClickListener;

public class FragCenterTipsPage extends Fragment {

	YYHAccountCenter accountCenter;
	Account account;
	public Net net;
	
	public ListView tipListView;
	public GridView categoryGrid;
	public GridView subCategoryGrid;
	
	public RelativeLayout listPanel;
	public RelativeLayout detailPanel;
	TextView backButton;
	
	public BaseAdapter tipAdapter;
	public BaseAdapter categoryAdapter;
	public BaseAdapter subCategoryAdapter;
	
	public TextView noTipsText;
	public LinearLayout noTipsLayout;
	
	public List<Category> categories; 
	public List<Tip> tips;
	
	/**
	 * Compared with tips.size() when the last row is bound. While it stays 0, no load-more is ever
	 * posted, because size < 0 never holds.
	 */
	public int totalCount = 0;
	/**
	 * Bound to the Looper of the thread that constructs the fragment; TipListAdapter posts its
	 * delayed load-more runnables here.
	 */
	public Handler handler = new Handler();

	TextView titleText;
	TextView timeText;
	
	LinearLayout recommendLayout;
	public WebView webView;
	ScrollView scrollView;
	
	/**
	 * True only between showTipDetail and goBack; isCanBack reports it.
	 */
	boolean inDetail = false;
	
	public List<Tip> recommendTips;
	
	/**
	 * Shared by list rows (publishTime) and the detail header (updatedAt); both are wrapped in new
	 * Date, so they are read as epoch milliseconds.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * One instance made at construction and reused for every getTipsItems request that reloadTips
	 * sends.
	 */
	public StepInterface.GetTipsItemsStep itemsStep = new TipsItemsCallback(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Falls back to the activity's inflater so inflation still works when none is supplied.
		if (inflater == null) {
			inflater = LayoutInflater.from(getActivity());
		}
		// A host that is not a YYHAccountCenter makes the cast fail, and this rethrows it as a
		// RuntimeException, so the fragment cannot run elsewhere.
		try {
			accountCenter = (YYHAccountCenter) getActivity();
		} catch (Exception e) {
			throw new RuntimeException("big one fragCenter**U2 fargment 不应该与其他Activity中实例化");
		}
		// net must be set here, since onViewCreated sends the category request through it right
		// away.
		account = accountCenter.account;
		net = accountCenter.net;
		return inflater.inflate(Res.getValue("layout", "yyh_accountcenter_new_tips"), container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		categoryGrid = (GridView) view.findViewById(Res.getValue("id", "gv_tips_category"));
		subCategoryGrid = (GridView) view.findViewById(Res.getValue("id", "gv_tips_sub_category"));
		tipListView = (ListView) view.findViewById(Res.getValue("id", "lv_tips_items"));
		// Starts on categories plus list; reloadTips later forces the list visible and the
		// sub-category grid gone again.
		categoryGrid.setVisibility(View.VISIBLE);
		subCategoryGrid.setVisibility(View.GONE);
		tipListView.setVisibility(View.VISIBLE);
		listPanel = (RelativeLayout) view.findViewById(Res.getValue("id", "rl_views"));
		detailPanel = (RelativeLayout) view.findViewById(Res.getValue("id", "rl_details"));
		backButton = (TextView) view.findViewById(Res.getValue("id", "tv_btn_back"));
		titleText = (TextView) view.findViewById(Res.getValue("id", "tv_title"));
		timeText = (TextView) view.findViewById(Res.getValue("id", "tv_time"));
		recommendLayout = (LinearLayout) view.findViewById(Res.getValue("id", "ll_recommend_list"));
		webView = (WebView) view.findViewById(Res.getValue("id", "wv_content"));
		
		// Both panels stay hidden until another caller or goBack makes one visible; only the
		// loading message shows at first.
		listPanel.setVisibility(View.GONE);
		detailPanel.setVisibility(View.GONE);
		
		scrollView = (ScrollView) view.findViewById(Res.getValue("id", "sv_webview"));
		
		noTipsText = (TextView) view.findViewById(Res.getValue("id", "tv_no_tips_msg"));
		noTipsLayout = (LinearLayout) view.findViewById(Res.getValue("id", "ll_tv_no_tips_msg"));
		noTipsLayout.setVisibility(View.VISIBLE);
		noTipsText.setText("加载中……");
		backButton.setOnClickListener(new TipsPanelClickListener(this));
		// The request goes out before the adapter is attached; tips is still null, so the list
		// reports zero rows until data arrives.
		net.sendGetTipsCategories(new TipsCategoryCallback(this));
		tipAdapter = new TipListAdapter();
		tipListView.setAdapter(tipAdapter);
	}
	
	protected boolean isCanBack() {
		return inDetail;
	}
	
	/**
	 * Always returns to the list panel, even when detail was never shown.
	 */
	protected void goBack() {
		listPanel.setVisibility(View.VISIBLE);
		detailPanel.setVisibility(View.GONE);
		inDetail = false;
	}
	
	public final class SubCategoryAdapter extends BaseAdapter {
		public final FragCenterTipsPage page = FragCenterTipsPage.this;
		
		List<SubCategory> subCategories;
		
		public SubCategoryAdapter(Category category) {
			// A null category yields a null list, which getCount turns into zero rows and getItem
			// into null.
			this.subCategories = category == null ? null : category.tags;
		}
		
		@Override
		public final int getCount() {
			return subCategories == null ? 0 : subCategories.size();
		}

		@Override
		public final Object getItem(int position) {
			return subCategories == null ? null : subCategories.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			TipHolder holder = null;
			if (convertView == null) {
				holder = new TipHolder();
				// Borrows TipHolder and fills only its title field; inflation uses no parent, so
				// layout params come from the item layout alone.
				convertView = LayoutInflater.from(getActivity()).inflate(Res.getValue("layout", "yyh_accountcenter_tips_sub_categroy_item"), null);
				holder.title = (TextView) convertView.findViewById(Res.getValue("id", "tv_sub_category_item"));
				convertView.setTag(holder);
			} else {
				holder = (TipHolder) convertView.getTag();
			}
			SubCategory subCategory = subCategories.get(position);
			holder.title.setText(subCategory.subName);
			holder.title.setBackgroundResource(Res.getValue("drawable", "yyh_sub_category_s"));
			// A fresh listener on each bind keeps a recycled view tied to the sub-category it now
			// shows.
			convertView.setOnClickListener(new SubCategoryClickListener(this, holder.title, subCategory));
			return convertView;
		}
		
		
	}
	
	/**
	 * A null recommendTips clears the layout. Otherwise each tip is appended as a TextView tagged
	 * with its Tip, text size 14 in unit 1 (dip), padding 10/10/20/10 dp converted by GlobalUtil,
	 * and one shared TipClickListener per view.
	 */
	public static void showRecommendTips(FragCenterTipsPage fragCenterTipsPage){
		if(fragCenterTipsPage.recommendTips==null){
			fragCenterTipsPage.recommendLayout.removeAllViews();
		}else{
			for(Tip tips : fragCenterTipsPage.recommendTips){
				TextView tv = new TextView(fragCenterTipsPage.accountCenter);
				tv.setText(tips.title);
				tv.setTextSize(1, 14);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setTag(tips);
				tv.setPadding(GlobalUtil.convertDipOrPx(fragCenterTipsPage.accountCenter, 10),
						GlobalUtil.convertDipOrPx(fragCenterTipsPage.accountCenter, 10),
						GlobalUtil.convertDipOrPx(fragCenterTipsPage.accountCenter, 20),
						GlobalUtil.convertDipOrPx(fragCenterTipsPage.accountCenter, 10));
				tv.setBackgroundResource(Res.getValue("drawable", "yyh_tvbtn_background_normal"));
				tv.setTextColor(fragCenterTipsPage.getActivity().getResources().getColor(Res.getValue("color", "yyh_gray_8")));
				tv.setOnClickListener(new TipClickListener(fragCenterTipsPage));
				android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				tv.setLayoutParams(lp);
				fragCenterTipsPage.recommendLayout.addView(tv);
			}
		}
	}
	
	/**
	 * Sets tips to null and notifies the adapter first, so the list shows empty before new items
	 * arrive, then asks net for items with the fixed arguments 0, 10 and "" through itemsStep.
	 */
	public static void reloadTips(FragCenterTipsPage fragCenterTipsPage){
		fragCenterTipsPage.tipListView.setVisibility(View.VISIBLE);
		fragCenterTipsPage.subCategoryGrid.setVisibility(View.GONE);
		fragCenterTipsPage.tips = null;
		if (fragCenterTipsPage.tipAdapter != null) {
			fragCenterTipsPage.tipAdapter.notifyDataSetChanged();
		}
		fragCenterTipsPage.net.getTipsItems(fragCenterTipsPage.itemsStep, 0, 10, "");
	}
	
	/**
	 * Sets inDetail before swapping panels so a back press goes to goBack. The scroll resets to
	 * the top so the previous tip's position does not carry over, and the header is filled from
	 * the list's Tip before the detail request is sent.
	 */
	public static void showTipDetail(FragCenterTipsPage fragCenterTipsPage, Tip tip){
		fragCenterTipsPage.inDetail = true;
		fragCenterTipsPage.listPanel.setVisibility(View.GONE);
		fragCenterTipsPage.detailPanel.setVisibility(View.VISIBLE);
		fragCenterTipsPage.scrollView.scrollTo(0, 0);
		fragCenterTipsPage.titleText.setText(tip.title);
		fragCenterTipsPage.timeText.setText(fragCenterTipsPage.dateFormat.format(new Date(tip.updatedAt)));
		fragCenterTipsPage.webView.setWebChromeClient(new WebChromeClient());
		fragCenterTipsPage.net.getTipDetail(new TipsDetailCallback(fragCenterTipsPage), tip);
	}
	
	/**
	 * Read and written only through the static getPage and setPage.
	 */
	private int currentPage = 0;
	
	public static int getPage(FragCenterTipsPage fragCenterTipsPage) {
		return fragCenterTipsPage.currentPage;
	}
	
	public static void initCategoryAdapter(FragCenterTipsPage fragCenterTipsPage) {
		fragCenterTipsPage.categoryAdapter = new TipsCategoryAdapter(fragCenterTipsPage);
	}
	
	/**
	 * Returns the value it stored, so a caller can assign and use it in one expression.
	 */
	public static int setPage(FragCenterTipsPage fragCenterTipsPage, int page) {
		fragCenterTipsPage.currentPage = page;
		return page;
	}
	
	/**
	 * moreView is the footer on the last list row.
	 */
	public final class TipHolder {
		public TextView title;
		TextView time;
		LinearLayout moreView;// 显示 ... 或 加载中
	}
	
	public final class TipListAdapter extends BaseAdapter {
		public final FragCenterTipsPage page = FragCenterTipsPage.this;

		TipListAdapter() {}

		@Override
		public final int getCount() {
			return tips == null ? 0 : tips.size();
		}

		@Override
		public final Object getItem(int position) {
			return tips == null ? null : tips.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			TipHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(Res.getValue("layout", "yyh_accountcenter_tips_items"), null);
				holder = new TipHolder();
				holder.time = (TextView) convertView.findViewById(Res.getValue("id", "tv_created_time"));
				holder.title = (TextView) convertView.findViewById(Res.getValue("id", "tv_strategy_title"));
				holder.moreView = (LinearLayout) convertView.findViewById(Res.getValue("id", "ll_more"));
				convertView.setTag(holder);
			} else {
				holder = (TipHolder) convertView.getTag();
			}
			// The holder is built before this check, so a null list still inflates a view but
			// returns none.
			if (tips == null) {
				return null;
			}
			Tip tip = tips.get(position);
			holder.title.setText(tip.title);
			holder.time.setText(dateFormat.format(new Date(tip.publishTime)));
			
			// Example: with 10 tips loaded and totalCount 25, binding position 9 shows the footer
			// and posts TipsLoadMoreRunnable after 250 ms. Once size reaches 25, the footer is
			// hidden and nothing is posted.
			if (tips.size() == position + 1) {// 列表中最后一项
				if (tips.size() < totalCount) {// 未加载完
					holder.moreView.setVisibility(View.VISIBLE);//那弄点什么显示
					handler.postDelayed(new TipsLoadMoreRunnable(this), 250);//那发消息-> 加载更多
				} else {// 加载完了
					holder.moreView.setVisibility(View.GONE);
				}
			} else {// 不是最后一项
				holder.moreView.setVisibility(View.GONE);
			}
			
			// Rebound on each call so a recycled row opens the tip it currently shows.
			convertView.setOnClickListener(new TipItemClickListener(this,tip));
			return convertView;
		}
		
	}
}
