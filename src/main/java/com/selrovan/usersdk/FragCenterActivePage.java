/*
 * Shows a paged list of activity items for the account center, each with an icon, a title, text
 * and, for actType 1, a code area whose button and labels depend on status, remaining count and
 * whether a code was granted. Views are built in onCreateView and onViewCreated, which need the
 * host to be a YYHAccountCenter because they borrow its Net and Account. loadActives requests the
 * first page through Net, and applyResponse merges a JSON reply into actives and the paging
 * fields. showContent then swaps the loading layout for the list. ActiveAdapter renders actives
 * into recycled rows that it caches in a ViewHolder.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.selrovan.model.ActiveAsset;
import com.selrovan.model.ResponseActive;
import com.selrovan.util.JsonUtil;
import com.selrovan.util.Net;
import com.selrovan.util.Res;
import com.selrovan.widget.ZCListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.BitmapLruCache;
import unnamed.ActivePageRefreshRunnable;
import unnamed.ActiveListStep;
import unnamed.LoadMoreClickListener;
import unnamed.ActiveRefreshListener;
import unnamed.CopyCodeClickListener;
import unnamed.GrantCodeClickListener;

/**
 * Refresh, load-more, delayed-refresh and request-callback objects each receive this fragment, so
 * its package and public fields are the state they share.
 */
public class FragCenterActivePage extends Fragment {
  /**
   * Set by applyResponse when the server reports a total size of zero or less.
   */
  boolean empty;
  /**
   * Total item count reported by the server; compared with nextIndex to decide allLoaded.
   */
  int totalSize;
  /**
   * 下一次请求的起始序号
   */
  public int nextIndex;
  /**
   * 当前列表已经加载的条目数
   */
  int loadedCount;
  /**
   * Becomes loadedCount when getView binds the last loaded row, for example 10 after row 9 of 10
   * is drawn; applyResponse resets it to 0 on a fresh load.
   */
  int lastPosition;
  /**
   * 列表数据。刷新的时候清空
   */
  public ArrayList<ActiveAsset> actives;
  public Net net;
  /**
   * Number of items asked for per request; loadActives sends start 0 with this size.
   */
  final int pageSize = 10;
  public LinearLayout loadingLayout;
  public ZCListView listView;
  public View footerView;
  public Button moreButton;
  public ActiveAdapter adapter;
  /**
   * loading blocks a second loadActives while it is true, and nothing here resets it. allLoaded
   * decides in showContent whether the load-more footer is added.
   */
  public boolean loading, allLoaded;
  public Account account;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The inflater is replaced when it is null, so the layout inflation below always has one.
    if (inflater == null) {
      inflater = LayoutInflater.from(getActivity());
    }
    // A ClassCastException from a different host activity is turned into a RuntimeException, so
    // the fragment fails at once instead of later when net or account are read.
    try {
      accountCenter = (YYHAccountCenter) getActivity();
    } catch (Exception e) {
      throw new RuntimeException("big one fragCenter**U2 fargment 不应该与其他Activity中实例化");
    }
    net = accountCenter.net;
    account = accountCenter.account;
    View view =
            inflater.inflate(Res.getValue("layout", "yyh_accountcenter_active"), container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The refresh listener and the more button's listener get this fragment, so they can drive the
    // loading fields and methods declared here.
    listView = (ZCListView) view.findViewById(Res.getValue("id", "yyh_center_active_listview"));
    listView.setOnRefreshListener(new ActiveRefreshListener(this));
    // The footer is inflated without a parent and is not attached here; showContent adds it to the
    // list only while more pages remain.
    footerView = LayoutInflater.from(getActivity()).inflate(Res.getValue("layout", "yyh_accountcenter_footer"), null);
    moreButton = (Button) footerView.findViewById(Res.getValue("id", "yyh_center_jingpin_btn_getmore"));
    loadingLayout = (LinearLayout) view.findViewById(Res.getValue("id", "yyh_center_active_loading"));
    moreButton.setOnClickListener(new LoadMoreClickListener(this));
    // The data list and adapter are created only on the first view creation. A recreated view
    // reuses the existing adapter and its items instead of starting from an empty list.
    if (adapter == null) {
      actives = new ArrayList<ActiveAsset>();
      loadedCount = 0;
      adapter = new ActiveAdapter();
    }
    listView.setAdapter(adapter);
  }

  /**
   * Created when the fragment is constructed, so it posts to the looper of the constructing
   * thread.
   */
  Handler handler = new Handler();

  /**
   * Posts a refresh runnable that holds this fragment, to run 250 ms later on the handler's
   * thread.
   */
  final void scheduleDelayedRefresh() {
    handler.postDelayed(new ActivePageRefreshRunnable(this), 250);
  }

          /**
           * Binds actives to list rows. It reads the outer fragment's fields directly, so
           * applyResponse's changes appear after notifyDataSetChanged.
           */
          public final class ActiveAdapter extends BaseAdapter {
    public final FragCenterActivePage page = FragCenterActivePage.this;

            /**
             * Built when the adapter is created in onViewCreated, when getActivity is attached.
             */
            LayoutInflater inflater = LayoutInflater.from(getActivity());
    /**
     * Each adapter owns one Volley queue and one bitmap LRU cache, joined by the ImageLoader that
     * every row's NetworkImageView uses to fetch asset.icon.
     */
    private RequestQueue requestQueue = Volley.newRequestQueue(FragCenterActivePage.this.getActivity());
    private BitmapLruCache imageCache = new BitmapLruCache();
    private ImageLoader imageLoader = new ImageLoader(requestQueue, imageCache);

    @Override
    public final int getCount() {
      return actives == null ? 0 : actives.size();
    }

    @Override
    public final Object getItem(int position) {
      return actives == null ? 0 : actives.size();
    }

    @Override
    public final long getItemId(int position) {
      return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // Only a new row is inflated and has its children looked up; a recycled row gets its holder
      // back from the tag.
      if (convertView == null) {
        convertView =
                inflater.inflate(Res.getValue("layout", "yyh_accountcenter_active_listitem"), null);
        holder = new ViewHolder();
        holder.itemLayout = (RelativeLayout)convertView.findViewById(Res.getValue("id", "yyh_active_item_lay"));
        holder.iconView = (NetworkImageView)convertView.findViewById(Res.getValue("id", "yyh_active_icon"));
        holder.adminText = (TextView)convertView.findViewById(Res.getValue("id", "yyh_active_admin"));
        holder.contentLayout =
                (RelativeLayout)convertView.findViewById(Res.getValue("id", "yyh_active_content_lay"));
        holder.titleText = (TextView)convertView.findViewById(Res.getValue("id", "yyh_active_title"));
        holder.contentText = (TextView)convertView.findViewById(Res.getValue("id", "yyh_active_content"));
        holder.codeLayout =
                (RelativeLayout)convertView.findViewById(Res.getValue("id", "yyh_active_code_lay"));
        holder.actionButton = (Button)convertView.findViewById(Res.getValue("id", "yyh_active_btn"));
        holder.lastNumText =
                (TextView)convertView.findViewById(Res.getValue("id", "yyh_active_last_num"));
        holder.deadTimeText =
                (TextView)convertView.findViewById(Res.getValue("id", "yyh_active_dead_time"));
        holder.codeText = (TextView)convertView.findViewById(Res.getValue("id", "yyh_active_code"));
        holder.copyLayout = (RelativeLayout)convertView.findViewById(Res.getValue("id", "yyh_active_copy"));
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder)convertView.getTag();
      }
      //渲染数据
      final ActiveAsset asset = actives.get(position);
      holder.iconView.setImageUrl(asset.icon, imageLoader);
      holder.titleText.setText(asset.title);
      holder.contentText.setText(asset.content);
      // Any positive status selects the used background; -1 and 0 both select the unused one.
      if (asset.status > 0) {
        holder.itemLayout.setBackgroundResource(Res.getValue("drawable", "yyh_active_item_used_bg"));
      } else {
        holder.itemLayout.setBackgroundResource(Res.getValue("drawable", "yyh_active_item_unuse_bg"));
      }
      // Listeners are created again on every bind, so a recycled row never keeps a listener for
      // the item it showed before.
      holder.copyLayout.setOnClickListener(new CopyCodeClickListener(this, holder));
      // Each branch below sets the visibility of the views it uses, because a recycled row may
      // still show another item's state.
      if (asset.actType == 1) {
        holder.codeLayout.setVisibility(View.VISIBLE);
        // status: -1 未开始，0 进行中，其他为已结束
        if (asset.status == -1) {
          holder.actionButton.setText("未开始");
          holder.actionButton.setBackgroundResource(Res.getValue("drawable", "yyh_click_grey"));
          holder.deadTimeText.setVisibility(View.VISIBLE);
          // startTime is read as epoch milliseconds; with pattern kk the hour runs 1 to 24, so
          // midnight prints as 24.
          holder.deadTimeText.setText(new SimpleDateFormat("yyyy-MM-dd kk:mm").format(new Date(
                  asset.startTime)) + " 此活动将开始");
          holder.lastNumText.setVisibility(View.VISIBLE);
          holder.lastNumText.setText(Html.fromHtml("活动<font color='red'>未开始</font>"));
          holder.copyLayout.setVisibility(View.GONE);
        } else if (asset.status == 0) {
          // A positive grantUserId counts as already claimed: the button reads claimed and the
          // code with its copy area is shown. The remaining count only changes the label between
          // remaining and sold out.
          if (asset.grantUserId > 0) {
            if (asset.leftCount > 0) {
              holder.actionButton.setText("已领取");
              holder.actionButton.setBackgroundResource(Res.getValue("drawable", "yyh_click_grey"));
              holder.deadTimeText.setVisibility(View.VISIBLE);
              holder.deadTimeText.setText(new SimpleDateFormat("yyyy-MM-dd kk:mm").format(new Date(
                      asset.endTime)) + " 此活动将结束");
              holder.lastNumText.setVisibility(View.VISIBLE);
              holder.lastNumText.setText(Html.fromHtml("还剩<font color='red'>" + asset.leftCount
                      + "</font>个"));
              holder.copyLayout.setVisibility(View.VISIBLE);
              holder.codeText.setText(asset.code);
            } else {
              holder.actionButton.setText("已领取");
              holder.actionButton.setBackgroundResource(Res.getValue("drawable", "yyh_click_grey"));
              holder.deadTimeText.setVisibility(View.VISIBLE);
              holder.deadTimeText.setText(new SimpleDateFormat("yyyy-MM-dd kk:mm").format(new Date(
                      asset.endTime)) + " 此活动将结束");
              holder.lastNumText.setVisibility(View.VISIBLE);
              holder.lastNumText.setText(Html.fromHtml("活动<font color='red'>已售罄</font>"));
              holder.copyLayout.setVisibility(View.VISIBLE);
              holder.codeText.setText(asset.code);
            }
          } else {
            if (asset.leftCount > 0) {
              holder.actionButton.setText("我要领取");
              holder.actionButton.setBackgroundResource(Res.getValue("drawable", "yyh_buttonselector_active"));
              holder.deadTimeText.setVisibility(View.VISIBLE);
              holder.deadTimeText.setText(new SimpleDateFormat("yyyy-MM-dd kk:mm").format(new Date(
                      asset.endTime)) + " 此活动将结束");
              holder.lastNumText.setVisibility(View.VISIBLE);
              holder.lastNumText.setText(Html.fromHtml("还剩<font color='red'>" + asset.leftCount
                      + "</font>个"));
            } else {
              holder.actionButton.setText("已售罄");
              holder.actionButton.setBackgroundResource(Res.getValue("drawable", "yyh_click_grey"));
              holder.deadTimeText.setVisibility(View.VISIBLE);
              holder.deadTimeText.setText(new SimpleDateFormat("yyyy-MM-dd kk:mm").format(new Date(
                      asset.endTime)) + " 此活动将结束");
              holder.lastNumText.setVisibility(View.VISIBLE);
              holder.lastNumText.setText(Html.fromHtml("活动<font color='red'>已售罄</font>"));
            }
            // Unclaimed items never show the copy area, whether stock remains or not.
            holder.copyLayout.setVisibility(View.GONE);
          }
        } else {
          // Every status other than -1 and 0 is treated as ended: the deadline is hidden, and the
          // code stays visible only if one was granted.
          holder.actionButton.setText("已结束");
          holder.actionButton.setBackgroundResource(Res.getValue("drawable", "yyh_click_grey"));
          holder.deadTimeText.setVisibility(View.GONE);
          holder.lastNumText.setVisibility(View.VISIBLE);
          holder.lastNumText.setText(Html.fromHtml("活动<font color='red'>已结束</font>"));
          if (asset.grantUserId > 0) {
            holder.copyLayout.setVisibility(View.VISIBLE);
            holder.codeText.setText(asset.code);
          } else {
            holder.copyLayout.setVisibility(View.GONE);
          }
        }
        holder.actionButton.setOnClickListener(new GrantCodeClickListener(this, asset, holder));
      } else {
        holder.codeLayout.setVisibility(View.GONE);
      }
      // With loadedCount 10, binding position 9 sets lastPosition to 10.
      if (position == loadedCount - 1) {
        lastPosition = loadedCount;
      }
      return convertView;
    }
  }

   /**
    * Caches one row's child views. actionButton and codeText are public and the holder is passed
    * to the click listeners.
    */
   public static final class ViewHolder {
    RelativeLayout itemLayout;
    NetworkImageView iconView;
    TextView adminText;
    RelativeLayout contentLayout;
    TextView titleText;
    TextView contentText;
    RelativeLayout codeLayout;
    public Button actionButton;
    TextView lastNumText;
    TextView deadTimeText;
    public TextView codeText;
    RelativeLayout copyLayout;

    ViewHolder() {
    }
  }

  public boolean pending = false, paused = false;

  /**
   * Hides the loading layout and shows the list. The footer is added only while allLoaded is
   * false, so a fully loaded list has no load-more button.
   */
  public static void showContent(final FragCenterActivePage page) {
    page.loadingLayout.setVisibility(View.GONE);
    page.listView.setVisibility(View.VISIBLE);
    if (!page.allLoaded) page.listView.addFooterView(page.footerView);
  }

  /**
   * With end 9 and size 25, nextIndex becomes 10 and allLoaded stays false. With end 24, nextIndex
   * becomes 25 and allLoaded becomes true.
   */
  public static void applyResponse(final FragCenterActivePage page, final String response, boolean fresh) {
    final ResponseActive result = JsonUtil.getActives(response);
    page.nextIndex = result.end + 1;
    page.totalSize = result.size;
    if (page.totalSize <= 0) {
      page.empty = true;
    } else {
      page.empty = false;
    }
    if (page.nextIndex >= page.totalSize) {
      page.allLoaded = true;
    } else {
      page.allLoaded = false;
    }
    // A fresh load clears the list and resets the counters before any new items are added. An
    // empty fresh reply therefore leaves the list empty.
    if (fresh) {
      page.actives.clear();
      page.lastPosition = 0;
      page.loadedCount = 0;
      page.adapter.notifyDataSetChanged();
    }
    // A page that returned items appends them, updates loadedCount and redraws the list.
    if (result.actives != null && result.actives.size() > 0) {
      page.actives.addAll(result.actives);
      page.loadedCount = page.actives.size();
      page.adapter.notifyDataSetChanged();
    }
  }

  /**
   * 从头请求活动列表
   */
  public final void loadActives() {
    // The flag is set before the request is sent, so repeated calls while a request is in flight
    // send nothing. The first page always starts at index 0.
    if (loading) return;
    loading = true;
    net.sendGetActiveList(0, pageSize,
            new ActiveListStep(this));
  }

  /**
   * Set in onCreateView from the host activity; net and account are copied from it there.
   */
  YYHAccountCenter accountCenter;
}
