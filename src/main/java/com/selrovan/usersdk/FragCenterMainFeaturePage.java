/*
 * Shows a paged list of apps from the server inside the YYHAccountCenter activity, with an open or
 * download button on each row. onCreateView takes the account and Net from the host activity, and
 * onViewCreated sets up the list, footer and adapter and then marks the view ready. Only after
 * that does loadApps send the first request. The static displayList and applyResponse let outside
 * classes, such as the callback given to that request, reach the private showList and parseApps.
 * Scrolling drives paging: when the adapter binds the last row and pages remain, it posts a
 * delayed load-more task.
 */
package com.selrovan.usersdk;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.selrovan.model.AppAsset;
import com.selrovan.model.ResponseApp;
import com.selrovan.util.JsonUtil;
import com.selrovan.util.Log;
import com.selrovan.util.Net;
import com.selrovan.util.PrefUtil;
import com.selrovan.util.Res;
import com.selrovan.widget.ZCListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BitmapLruCache;
import unnamed.MainFeatureRefreshTask;
import unnamed.MainFeatureAppsCallback;
import unnamed.MainFeatureRefreshListener;
import unnamed.AppOpenClick;
import unnamed.AppDownloadClick;
import unnamed.AppDetailClick;
import unnamed.MainFeatureLoadMoreTask;

public class FragCenterMainFeaturePage extends Fragment {

	/**
	 * Set by casting the host activity in onCreateView; account and net are copied from it there.
	 */
	YYHAccountCenter accountCenter;
	public Account account;
	public Net net;

	public ZCListView listView;
	LinearLayout loadingView;
	/**
	 * Number of apps asked for per request; the first request starts at offset 0.
	 */
	final int pageSize = 10;
	final String cacheKey = "yyh_applist";
	AppListAdapter adapter;
	ArrayList<AppAsset> apps;
	Handler handler = new Handler();
	/**
	 * Set when loadApps starts a request, so a second call does nothing while this stays true.
	 */
	public boolean loading = false;
	/**
	 * While false, showList adds the footer and binding the last row posts a load-more task.
	 */
	public boolean allLoaded = false;
	public boolean refreshing = false;
	/**
	 * Set only at the end of onViewCreated; loadApps returns early before then, because the list
	 * and adapter it feeds do not exist yet.
	 */
	private boolean viewReady = false;// 确认界面已经可以接受推送数据了

	/**
	 * Set in getView when the last app row is bound and reset to 0 on refresh.
	 */
	int lastPosition; // 记录已经显示的列表最后一个位置
	/**
	 * Server offset for the next page, overwritten by every parsed response.
	 */
	public int nextStart;
	int totalSize;
	public View footerView;

	// 供外部的回调类调用
	public static void displayList(FragCenterMainFeaturePage page) {
		page.showList();
	}

	public static void applyResponse(FragCenterMainFeaturePage page, String responseString, boolean refresh) {
		page.parseApps(responseString, refresh);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (inflater == null) {
			inflater = LayoutInflater.from(getActivity());
		}
		try {
			// A host that is not YYHAccountCenter makes the cast fail, and the failure is rethrown
			// as a RuntimeException, so this page only runs inside that activity.
			accountCenter = (YYHAccountCenter) getActivity();
		} catch (Exception e) {
			throw new RuntimeException("big one fragCenter**U2 fargment 不应该与其他Activity中实例化");
		}
		account = accountCenter.account;
		net = accountCenter.net;

		View contentView = inflater.inflate(Res.getValue("layout", "yyh_accountcenter_jingpin"), container, false);
		return contentView;
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		listView = (ZCListView) view.findViewById(Res.getValue("id", "yyh_center_jingpin_listview"));

		listView.setOnRefreshListener(new MainFeatureRefreshListener(this));
		footerView = LayoutInflater.from(getActivity()).inflate(Res.getValue("layout", "yyh_footer_view"), null);

		loadingView = (LinearLayout) view.findViewById(Res.getValue("id", "yyh_center_jingpin_loading"));

		// The list and adapter are created only once, so a rebuilt view reattaches the apps
		// already loaded instead of starting empty.
		if (adapter == null) {
			apps = new ArrayList<AppAsset>();
			appCount = 0;
			adapter = new AppListAdapter();
		}
		listView.setAdapter(adapter);

		viewReady = true;
	}

	final void scheduleLoad() {
		// MainFeatureRefreshTask runs 250 ms later on the main thread through the fragment's
		// Handler.
		handler.postDelayed(new MainFeatureRefreshTask(this), 250);
	}

	public final void loadApps() {
		if (!viewReady) {
			return;
		}
		if (loading) {
			return;
		}
		loading = true;
		PrefUtil.getString(cacheKey, "");
		// 缓存的列表不被使用，总是从网络请求
		String json = "";
		if (json.length() >= 2) {
			parseApps(json, false);
			showList();
		} else {
			// Asks for the first page, from offset 0 with pageSize entries; the callback gets this
			// page.
			net.sendGetAllAppsRequests(0, pageSize, new MainFeatureAppsCallback(this));
		}
	}

	private void showList() {
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		// The footer is only shown while more pages remain on the server.
		if (!allLoaded) {
			listView.addFooterView(footerView);
		}
	}

	/**
	 * allLoaded is true when the server's nextStart reaches totalSize, e.g. nextStart 20 of
	 * totalSize 20 means no more pages, 10 of 25 means more remain. A null or empty page appends
	 * nothing and skips the notify unless it is a refresh.
	 */
	private void parseApps(String responseString, boolean refresh) {
		ResponseApp repApp = JsonUtil.getCpApps(responseString);
		nextStart = repApp.nextStart;
		totalSize = repApp.totalSize;
		allLoaded = nextStart == totalSize;
		// A refresh empties the list and notifies at once, so stale rows vanish even when the new
		// page brings no apps.
		if (refresh) {
			apps.clear();
			lastPosition = 0;
			appCount = 0;
			adapter.notifyDataSetChanged();
		}
		if ((repApp.apps != null) && (repApp.apps.size() > 0)) {
			apps.addAll(repApp.apps);
			appCount = apps.size();
			adapter.notifyDataSetChanged();
		}
		
	}

	/**
	 * 首页应用列表中应用的数量
	 */
	int appCount;

	/**
	 * Caches one row's child views so a recycled row skips the findViewById lookups.
	 */
	static final class AppItemHolder {
		RelativeLayout itemLayout;
		NetworkImageView icon;
		TextView titleView;
		TextView contentView;
		TextView sizeView;
		TextView actionButton;
	}

	/**
	 * Each adapter makes its own Volley request queue and LRU bitmap cache, which together load
	 * the row icons.
	 */
	public final class AppListAdapter extends BaseAdapter {
		public final FragCenterMainFeaturePage page = FragCenterMainFeaturePage.this;
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		/**
		 * Handed out through getContentMap to the click classes built for each row.
		 */
		private Map contentMap = new HashMap();
		private RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
		private BitmapLruCache imageCache = new BitmapLruCache();
		private ImageLoader imageLoader = new ImageLoader(requestQueue, imageCache);

		@Override
		public final int getCount() {
			return apps == null ? 0 : apps.size();
		}

		@Override
		public final Object getItem(int position) {
			return apps == null ? null : apps.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {

			// A new row is inflated and its holder filled only when the list has no recycled view
			// to reuse.
			if (convertView == null) {
				convertView = inflater.inflate(Res.getValue("layout", "yyh_accountcenter_app_listitem"), null);

				AppItemHolder tag = new AppItemHolder();
				tag.itemLayout = (RelativeLayout) convertView.findViewById(Res.getValue("id", "yyh_center_applistitem"));

				tag.icon = (NetworkImageView) convertView.findViewById(Res.getValue("id", "yyh_center_appicon"));

				tag.titleView = (TextView) convertView.findViewById(Res.getValue("id", "yyh_center_apptitle"));
				tag.sizeView = (TextView) convertView.findViewById(Res.getValue("id", "yyh_center_appsize"));
				tag.contentView = (TextView) convertView.findViewById(Res.getValue("id", "yyh_center_appcontent"));
				tag.actionButton = (TextView) convertView.findViewById(Res.getValue("id", "yyh_center_btn_app_download"));

				convertView.setTag(tag);
			}

			AppItemHolder holder = (AppItemHolder) convertView.getTag();
			final AppAsset app = apps.get(position);
			holder.icon.setImageUrl(app.iconUrl, imageLoader);
			holder.sizeView.setText(Formatter.formatFileSize(getActivity(), app.size));
			holder.titleView.setText(app.name);
			holder.contentView.setText(app.shorDesc);
			
			
			Log.i("size", YYHAccountCenter.installedApps.size() + "");
			PackageManager packageManager = getActivity().getPackageManager();
			PackageInfo packageInfo = null;
			// getPackageInfo throws when the package is not installed; the catch leaves
			// packageInfo null, which picks the download branch.
			try {
				packageInfo = packageManager.getPackageInfo(app.packageName, 0);
			} catch (Exception e) {
			}
			// Installed apps get an open button; the styling is reset in both branches because a
			// recycled row may have shown the other state.
			if (packageInfo != null) {
				holder.actionButton.setText("打开");
				holder.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				holder.actionButton.setTextColor(getActivity().getResources().getColor(Res.getValue("color", "yyh_dakai_text")));
				holder.actionButton.setBackgroundResource(Res.getValue("drawable", "yyh_button_register_unclickable_captcha_s"));
				holder.actionButton.setOnClickListener(new AppOpenClick(this, app));
			} else {
				holder.actionButton.setText("下载");
				holder.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				holder.actionButton.setBackgroundResource(Res.getValue("drawable", "yyh_button_slector_register_cell_captcha_firstpage"));
				holder.actionButton.setTextColor(getActivity().getResources().getColor(Res.getValue("color", "yyh_a_1")));
				holder.actionButton.setOnClickListener(new AppDownloadClick(this, app));
			}

			// Tapping anywhere on the row opens the detail handler for this row's app.
			holder.itemLayout.setOnClickListener(new AppDetailClick(this, app));

			// 加载更多条目
			if (position == appCount - 1) {
				lastPosition = appCount;
			}

			// Binding the final row while pages remain posts MainFeatureLoadMoreTask after 250 ms;
			// with 10 apps, that happens on row 9.
			if (!allLoaded) {
				if (position == getCount() - 1) {
					handler.postDelayed(new MainFeatureLoadMoreTask(this), 250);
				}
			}

			return convertView;
		}

		// 供外部的点击类访问 contentMap
		public Map getContentMap() {
			return contentMap;
		}
	}

}
