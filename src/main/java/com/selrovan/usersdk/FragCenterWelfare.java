/*
 * Runs a lottery screen inside YYHAccountCenter. onCreate builds the image loader, callbacks and
 * adapters, onCreateView takes account and net from the activity, onViewCreated binds views and
 * shows the loading state, and each onResume asks net for lottery data through balanceCallback.
 * setViewState is the single switch for visible content: it hides every container and then shows
 * the one for the state, setting the panelShown, recordsShown and detailShown flags that goBack
 * reads. Static helpers act on a fragment passed in. They refresh the balance, recompute the draw
 * button from count, price and balance, start a draw, and show results once both resultReady and
 * dataReady are true.
 */
package com.selrovan.usersdk;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.selrovan.model.LottoryData;
import com.selrovan.model.NetCallback;
import com.selrovan.util.Net;
import com.selrovan.util.Res;
import com.selrovan.util.StringUtil;
import com.selrovan.widget.MyNoScollListView;
import com.selrovan.widget.NoScrollGridView;
import com.selrovan.widget.PointerViewV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AddressSubmitCallback;
import unnamed.BalanceCallback;
import unnamed.BitmapLruCache;
import unnamed.LotteryDrawCallback;
import unnamed.LotteryRecordsCallback;
import unnamed.PrizeDetailClickListener;
import unnamed.PrizeListAdapter;
import unnamed.RecordScrollListener;
import unnamed.WelfareAnimationFinishListener;
import unnamed.WelfareClickListener;
import unnamed.WelfareLotteryCallback;

public class FragCenterWelfare extends Fragment {

	public NetworkImageView prizeImage;

	public ImageView minusButton;
	public ImageView plusButton;
	TextView loadingText;
	TextView countText;
	public TextView startButton;
	
	public LinearLayout firstPanel;
	public LinearLayout secondPanel;
	
	public MyNoScollListView prizeInfoList;
	public NoScrollGridView upGrid;
	public MyNoScollListView downList;
	
	public TextView retryButton;
	public TextView moreButton;
	public TextView recordsButton;
	public TextView ruleButton;
	public MyNoScollListView recordList;
	/**
	 * Number of draws requested, starting at 1; refreshCount multiplies it by the price for both
	 * the label and the affordability check.
	 */
	public int count = 1;
	
	public PointerViewV2 pointerView;

	public Map params = new HashMap();

	/**
	 * Starts below zero so that, until a real balance arrives, even a free draw fails the check in
	 * refreshCount (0 > -0.1) and the button stays disabled.
	 */
	public double balance = -0.1;

	public YYHAccountCenter accountCenter;
	public Account account;
	public Net net;
	public boolean loaded = false;

	/**
	 * Holds a WelfareLotteryCallback, which is the callback onResume passes to getLotteryData;
	 * lotteryCallback is the one startLottery uses.
	 */
	NetCallback balanceCallback;
	public NetworkImageView prizeIcon;
	public TextView prizeDetail;
	public TextView prizeDescription;
	NetCallback lotteryCallback;
	/**
	 * payCallback holds a LotteryRecordsCallback and recordCallback an AddressSubmitCallback; the
	 * field names do not match the classes they hold.
	 */
	public NetCallback payCallback;
	public NetCallback recordCallback;

	LinearLayout addressLayout;
	public EditText realNameInput;
	public EditText phoneInput;
	public EditText addressInput;
	public EditText postcodeInput;
	public TextView confirmButton;
	
	public BaseAdapter gridAdapter;
	public BaseAdapter detailAdapter;
	public BaseAdapter prizeAdapter;
	public BaseAdapter recordAdapter;
	

	public AbsListView.OnScrollListener scrollListener;
	public PointerViewV2.OnFinishListener finishListener;

	public ArrayList<LottoryData.Result> prizeResults;
	public ArrayList<LottoryData.Result> recordResults;
	
	/**
	 * Both must become true before onDataReady switches to results; case 4 of setViewState clears
	 * resultReady.
	 */
	public boolean resultReady = false;
	public boolean dataReady = false;
	public int offset = 0;
	public int pageNo;
	public int pageSize = 20;

	private RequestQueue requestQueue;
	private BitmapLruCache imageCache;
	private ImageLoader imageLoader;
	
	public LottoryData lotteryData;

	public LayoutInflater inflater;
	
	LinearLayout emptyPanel;
	LinearLayout awardPanel;
	
	boolean flagN = false;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Uses the activity's context; onCreate runs after attach, so getActivity() is already
		// set.
		inflater = LayoutInflater.from(getActivity());
		
		requestQueue = Volley.newRequestQueue(getActivity());
		imageCache = new BitmapLruCache();
		// Volley image loader over a BitmapLruCache, shared by every PrizeAdapter row and handed
		// out through getImageLoader.
		imageLoader = new ImageLoader(requestQueue ,imageCache);

		finishListener = new WelfareAnimationFinishListener(this);
		
		balanceCallback = new WelfareLotteryCallback(this);//从服务器得到数据
		lotteryCallback = new LotteryDrawCallback(this);//抽奖按钮触发
		
		payCallback = new LotteryRecordsCallback(this);
		recordCallback = new AddressSubmitCallback(this);
		
		gridAdapter = new PrizeListAdapter(this);
		
		// One adapter class, three roles picked by type: 1 for prize detail, 0 for prize results,
		// 2 for draw records.
		detailAdapter = new PrizeAdapter(1);
		prizeAdapter = new PrizeAdapter(0);
		recordAdapter = new PrizeAdapter(2);
		
		scrollListener = new RecordScrollListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Runs on every resume, so the lottery data is fetched again each time the page comes
		// back; net is set by onCreateView, which runs before onResume.
		net.getLotteryData(getActivity(), balanceCallback, account);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState) {
		try {
			accountCenter = (YYHAccountCenter) getActivity();
		} catch (Exception e) {
			throw new RuntimeException("big one fragCenter**U2 fargment 不应该与其他Activity中实例化");
		}
		account = accountCenter.account;
		net = accountCenter.net;
		return inflater.inflate(Res.getValue("layout", "yyh_fragcenter_welfare"), container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		pointerView = (PointerViewV2) view.findViewById(Res.getValue("id", "pv2_hehe"));
		startButton = (TextView) view.findViewById(Res.getValue("id", "tv_start"));
		firstPanel = (LinearLayout) view.findViewById(Res.getValue("id", "yyh_ll_first"));
		secondPanel = (LinearLayout) view.findViewById(Res.getValue("id", "yyh_ll_secend"));
		emptyPanel = (LinearLayout) view.findViewById(Res.getValue("id", "empty_page"));
		loadingText = (TextView) view.findViewById(Res.getValue("id", "yyh_loading"));
		awardPanel = (LinearLayout) view.findViewById(Res.getValue("id", "yyh_award_detail"));
		prizeImage = (NetworkImageView) view.findViewById(Res.getValue("id", "iv_img"));
		minusButton = (ImageView) view.findViewById(Res.getValue("id", "tv_btn_minus"));
		plusButton = (ImageView) view.findViewById(Res.getValue("id", "tv_btn_plus"));
		countText = (TextView) view.findViewById(Res.getValue("id", "tv_btn_num"));
		prizeInfoList = (MyNoScollListView) view.findViewById(Res.getValue("id", "yyh_nlv_prize_info"));
		upGrid = (NoScrollGridView) view.findViewById(Res.getValue("id", "yyh_nsl_uplist"));
		downList = (MyNoScollListView) view.findViewById(Res.getValue("id", "yyh_nsl_downlist"));
		moreButton = (TextView) view.findViewById(Res.getValue("id", "yyh_prize_info_more"));
		retryButton = (TextView) view.findViewById(Res.getValue("id", "tv_retry"));
		ruleButton = (TextView) view.findViewById(Res.getValue("id", "yyh_rule_detail"));
		recordsButton = (TextView) view.findViewById(Res.getValue("id", "yyh_tv_records"));
		recordList = (MyNoScollListView) view.findViewById(Res.getValue("id", "yyh_nlv_lottory_record"));//抽奖记录的列表
		prizeIcon = (NetworkImageView) view.findViewById(Res.getValue("id", "yyh_prize_icon"));
		prizeDetail = (TextView) view.findViewById(Res.getValue("id", "yyh_detail"));
		prizeDescription = (TextView) view.findViewById(Res.getValue("id", "yyh_description"));
		addressLayout = (LinearLayout) view.findViewById(Res.getValue("id", "ll_address_info"));
		realNameInput = (EditText) view.findViewById(Res.getValue("id", "yyh_et_real_name"));
		phoneInput = (EditText) view.findViewById(Res.getValue("id", "yyh_et_phone"));
		addressInput = (EditText) view.findViewById(Res.getValue("id", "yyh_et_address"));
		postcodeInput = (EditText) view.findViewById(Res.getValue("id", "yyh_et_postcode"));
		confirmButton = (TextView) view.findViewById(Res.getValue("id", "yyh_tv_ok"));
		startButton.setOnClickListener(buttonClickListener);
		retryButton.setOnClickListener(buttonClickListener);
		moreButton.setOnClickListener(buttonClickListener);
		minusButton.setOnClickListener(buttonClickListener);
		plusButton.setOnClickListener(buttonClickListener);
		recordsButton.setOnClickListener(buttonClickListener);
		
		confirmButton.setOnClickListener(buttonClickListener);
		// Starts on the loading panel until a callback changes state.
		setViewState(VIEW_LOADING, null);
	}
	
	/**
	 * The field initializer runs at construction, so the listener exists before onViewCreated
	 * attaches it to the buttons.
	 */
	View.OnClickListener buttonClickListener = new WelfareClickListener(this);
	
	/**
	 * Does nothing without an account; otherwise requests the balance for account.userName through
	 * a new BalanceCallback.
	 */
	public static void refreshBalance(FragCenterWelfare fragCenterWelfare) {
		if (fragCenterWelfare.account != null) {
			//从服务器得到当前积分
			fragCenterWelfare.net.getPayBalance(new BalanceCallback(fragCenterWelfare), fragCenterWelfare.account.userName);
		}
	}
	
	/**
	 * Example: with count 3 and price 10, the label shows a cost of 30, and a balance of 25
	 * disables the button, since 30 > 25. A price of 0 shows the free-draw label. Needs
	 * lotteryData to be set.
	 */
	public static void refreshCount(FragCenterWelfare fragCenterWelfare) {
		//第二版面的 “-”与“+”与显示数字的
		fragCenterWelfare.countText.setText(Integer.toString(fragCenterWelfare.count));
		if(fragCenterWelfare.lotteryData.price > 0){
			fragCenterWelfare.startButton.setText("开始抽奖 (消耗"
					+ fragCenterWelfare.count * fragCenterWelfare.lotteryData.price
					+ "豆)");
		}else{
			fragCenterWelfare.startButton.setText("免费抽奖");
		}
		if (fragCenterWelfare.count * fragCenterWelfare.lotteryData.price > fragCenterWelfare.balance) {
			fragCenterWelfare.startButton.setClickable(false);
			fragCenterWelfare.startButton.setBackgroundResource(Res.getValue("drawable", "yyh_button_register_unclickable"));
		} else {
			fragCenterWelfare.startButton.setClickable(true);
			fragCenterWelfare.startButton.setBackgroundResource(Res.getValue("drawable", "yyh_button_slector_register_cell"));
		}
	}
	
	/**
	 * A no-op while lotteryData is null; otherwise sends actId and count with the account and the
	 * activity's accountEntity through lotteryCallback.
	 */
	public static void startLottery(FragCenterWelfare fragCenterWelfare) {// 开始抽奖
		if (fragCenterWelfare.lotteryData != null) {
			fragCenterWelfare.net.getLotteryResult(fragCenterWelfare.getActivity(), fragCenterWelfare.lotteryData.actId, fragCenterWelfare.count,
					fragCenterWelfare.lotteryCallback, fragCenterWelfare.account, fragCenterWelfare.accountCenter.accountEntity);
		}
	}
	
	public static ImageLoader getImageLoader(FragCenterWelfare fragCenterWelfare) {
		return fragCenterWelfare.imageLoader;
	}
	
	/**
	 * Whichever flag is set second triggers the switch. Both are cleared first, so the next draw
	 * must set both again before results show.
	 */
	public static void onDataReady(FragCenterWelfare frag) {
		if (frag.resultReady && frag.dataReady) {
			frag.resultReady = false;
			frag.dataReady = false;
			frag.setViewState(VIEW_RESULT, null);//获取的数据后 同时页面为真
		
			frag.detailAdapter.notifyDataSetChanged();
			frag.prizeAdapter.notifyDataSetChanged();
			
			// The button comes back only if the balance (refreshed after the draw) covers another.
			refreshCount(frag);
		}
	}
	
	public static void setState(FragCenterWelfare fragCenterWelfare, int state) {
		fragCenterWelfare.setViewState(state, null);
	}
	
	/**
	 * Uses state 4, which has no named constant; an empty message falls back to a default text.
	 */
	public static void showMessage(FragCenterWelfare fragCenterWelfare, String message) {
		fragCenterWelfare.setViewState(4, message);
	}
	
	public final static int VIEW_FIRST = 0x1;//第一版面
	public final static int VIEW_RESULT = 0x2;//第二版面
	public final static int VIEW_EMPTY = 0x3;//加载图 与当获取的数据为空的时候的页面
	public final static int VIEW_RECORDS = 0x5; //抽奖记录的页面
	public final static int VIEW_DETAIL = 0x6;//确认领取奖品的页面
	public final static int VIEW_LOADING = 0x0;//Loading 0版面
	
	/**
	 * Set by the result, records and detail states and cleared only by VIEW_FIRST; goBack reads
	 * them.
	 */
	boolean panelShown = false;
	boolean recordsShown = false;
	boolean detailShown = false;
	
	/**
	 * Hides all five containers first, so each state shows exactly its own panel. Loading, empty
	 * and message states leave the back flags as they were. States 6 and 7 both show the award
	 * panel; 6 shows the address form and 7 hides it.
	 */
	private void setViewState(int state, String message) {
		firstPanel.setVisibility(View.GONE);
		secondPanel.setVisibility(View.GONE);
		emptyPanel.setVisibility(View.GONE);
		recordList.setVisibility(View.GONE);
		awardPanel.setVisibility(View.GONE);
		switch (state) {
		case VIEW_LOADING:
			emptyPanel.setVisibility(View.VISIBLE);
			loadingText.setText("加载中……");
			break;
		case VIEW_FIRST:
			firstPanel.setVisibility(View.VISIBLE);
			panelShown = false;
			recordsShown = false;
			detailShown = false;
			break;
		case VIEW_RESULT:
			secondPanel.setVisibility(View.VISIBLE);
			panelShown = true;
			break;
		case VIEW_EMPTY:
			emptyPanel.setVisibility(View.VISIBLE);
			loadingText.setText("没有找到抽奖数据");
			break;
		case 4:
			emptyPanel.setVisibility(View.VISIBLE);
			if (!StringUtil.isEmpty(message)) {
				loadingText.setText(message);
			} else {
				loadingText.setText("没有找到数据");
			}
			resultReady = false;
			break;
		case VIEW_RECORDS:
			recordList.setVisibility(View.VISIBLE);
			recordsShown = true;
			break;
		case VIEW_DETAIL:
			detailShown = true;
			awardPanel.setVisibility(View.VISIBLE);
			addressLayout.setVisibility(View.VISIBLE);
			break;
		case 7:
			detailShown = true;
			awardPanel.setVisibility(View.VISIBLE);
			addressLayout.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Returns true when it handled back by returning to the first panel, and false when nothing
	 * was open over it.
	 */
	public boolean goBack() {
		if (panelShown || recordsShown || detailShown) {
			setViewState(VIEW_FIRST, null);
			return true;
		} else {
			return false;
		}
	}
	
	public final class PrizeAdapter extends BaseAdapter {
		public final FragCenterWelfare fragment = FragCenterWelfare.this;

		public PrizeAdapter(int type) {
			this.type = type;
		}
		
		/**
		 * Types 0 and 1 read prizeResults and type 2 reads recordResults; any other value reports
		 * zero rows.
		 */
		int type = 0;
		
		@Override
		public final int getCount() {
			ArrayList<LottoryData.Result> results = null;
			if(type == 0 || type == 1){
				results = prizeResults;
			}else if(type == 2){
				results = recordResults;
			}
			return results == null ? 0 : results.size();
		}

		@Override
		public final Object getItem(int position) {
			ArrayList<LottoryData.Result> results  = null;
			if(type == 0 || type == 1){
				results = prizeResults;
			}else if(type == 2){
				results = recordResults;
			}
			return results == null ? null : results.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			PrizeHolder holder = null;
			if (convertView == null) {
				holder = new PrizeHolder();
				// Each resource starts at -1; a type outside 0 to 2 leaves res unset and throws,
				// so a bad type fails when the first row is inflated.
				int res = -1;
				int res_image = -1;
				int res_title = -1;
				int res_desc = -1;
				int res_time = -1;
				if(type == 0){
					res = Res.getValue("layout", "yyh_fragcenter_welfare_prize_result_item");
					res_image = Res.getValue("id", "yyh_prize_icon");
					res_title = Res.getValue("id", "yyh_tv_1");
				}
				
				if(type == 1){
					res = Res.getValue("layout", "yyh_fragcenter_welfare_prize_detial");
					res_image = Res.getValue("id", "yyh_prize_icon");
					res_title = Res.getValue("id", "yyh_prize_title");
					res_desc = Res.getValue("id", "yyh_prize_value_2");
				}
				
				if(type == 2){
					res = Res.getValue("layout", "yyh_fragcenter_lottory_records_item");
					res_time = Res.getValue("id", "yyh_prize_time");
					res_title = Res.getValue("id", "yyh_prize_title");
					res_desc = Res.getValue("id", "yyh_prize_description");
				}
				
				if(res == -1){
					throw new RuntimeException("sb phone");
				}
				
				// Inflates against parent without attaching, so the parent's layout params apply.
				convertView = inflater.inflate(res, parent, false);
				if(type==0 || type==1){
					holder.image = (NetworkImageView) convertView.findViewById(res_image);
					holder.title = (TextView) convertView.findViewById(res_title);
				}
				if(type == 1){
					holder.desc = (TextView) convertView.findViewById(res_desc);
				}
				if(type == 2){
					holder.title = (TextView) convertView.findViewById(res_title);
					holder.time = (TextView) convertView.findViewById(res_time);
					holder.content = (TextView) convertView.findViewById(res_desc);
				}
				convertView.setTag(holder);
			} else {
				holder = (PrizeHolder) convertView.getTag();
			}
			ArrayList<LottoryData.Result> results  = null;
			if(type == 0 || type == 1){
				results = prizeResults;
			}else if(type == 2){
				results = recordResults;
			}

			// A null Result skips binding but still reaches the click-listener step.
			LottoryData.Result result = results.get(position);
							
			if (result != null) {
				switch(type){
				case 0:
					holder.image.setImageUrl(result.awardImgUrl, imageLoader);
					holder.title.setText(result.awardTitle);
					break;
				case 1:
					holder.image.setImageUrl(result.awardImgUrl, imageLoader);
					holder.title.setText(result.awardTitle);
					holder.desc.setText(result.description);
					break;
				case 2:
					holder.time.setText(result.time);
					holder.title.setText(result.awardTitle);
					holder.content.setText(result.description);
					// Alternating rows: even positions are white and odd ones use the yyh_efg
					// color, so position 3 gets the tinted background.
					if (position % 2 == 0) {
						convertView.setBackgroundColor(Color.WHITE);
					} else {
						convertView.setBackgroundColor(getActivity().getResources().getColor(Res.getValue("color", "yyh_efg")));
					}
					break;
				default:
					throw new RuntimeException("stupid phone");
				}
			}
			// Only result rows (type 0) open the prize detail, passing the row's Result.
			if(type == 0){
				convertView.setOnClickListener(new PrizeDetailClickListener(this,result));
			}
			return convertView;
		}

	}
	
	/**
	 * Each type fills only the fields its layout has: image and title for 0 and 1, desc for 1, and
	 * title, time and content for 2.
	 */
	public final static class PrizeHolder {
		public NetworkImageView image;
		public TextView title;
		public TextView subtitle;
		public TextView desc;
		TextView time;
		TextView content;
	}
}
