/*
 * Shows the account toolbar screen. launch packs the current CALLEntity and its account ticket
 * into the intent, and onCreate rebuilds the entity from that JSON, fills a grid with navigation
 * items and wires the close button. NavAdapter draws each item from a list of NavNode objects that
 * is loaded once and shared by every adapter. It tags each item's front view with its position, so
 * one click listener serves the whole grid.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovan.store.CALLEntity;
import com.selrovan.util.Res;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.NavItemClickListener;
import unnamed.ToolbarCloseListener;

public class YYHToolbarActivity extends Activity
{
  GridView gridView;
  public ImageView closeButton;
  TextView usernameView;
  TextView serviceInfoView;
  String accountName;
  Bundle extras;
  CALLEntity entity;
  View.OnClickListener closeListener;
  public Map extraData = new HashMap();

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(Res.getValue("layout", "yyh_toolbar_activity_layout"));
    Intent intent = getIntent();
    if (intent != null) {
      this.accountName = intent.getStringExtra("account_name");
      this.extras = intent.getExtras();
    }
    // Both the entity JSON and the ticket are required, and a launch made while no static entity
    // was set lacks them, so the activity closes at once.
    if ((this.extras == null) || (!this.extras.containsKey("cpinfo")) || (!this.extras.containsKey("crtAccountTicket"))) {
      finish();
      return;
    }
    this.entity = CALLEntity.convert2Entity(this.extras.getString("cpinfo"));
    this.gridView = ((GridView)findViewById(Res.getValue("id", "yyh_gv_items")));
    // The adapter gets the whole extras bundle, including the full-screen and orientation extras
    // that this method does not read itself.
    this.gridView.setAdapter(NavAdapter.create(this, this.extras, this.entity));
    this.closeButton = ((ImageView)findViewById(Res.getValue("id", "tv_close")));
    this.usernameView = ((TextView)findViewById(Res.getValue("id", "tv_username")));
    this.serviceInfoView = ((TextView)findViewById(Res.getValue("id", "yyh_tv_service_info")));
    this.usernameView.setText(this.accountName);
    this.serviceInfoView.setText("示例商店客服QQ：100000000");
    this.closeListener = new ToolbarCloseListener(this);
    this.closeButton.setOnClickListener(this.closeListener);
  }

  /**
   * The full-screen flag and orientation are always sent; the entity data is sent only when a
   * static entity exists.
   */
  public static void launch(Activity activity, boolean isFullScreen, int orientation)
  {
    Intent intent = new Intent(activity, YYHToolbarActivity.class);
    intent.putExtra("isFullScreen", isFullScreen);
    intent.putExtra("orientation", orientation);
    CALLEntity entity = SDKApplication.mStcCallEntity;
    if (entity != null) {
      intent.putExtra("cpinfo", entity.convert2PureJSONObject().toString());
      intent.putExtra("crtAccountTicket", entity.lastAccTicket);
    }
    activity.startActivity(intent);
  }

  public static final class NavAdapter extends BaseAdapter
  {
    /**
     * The list is static, so it is loaded once and then shared by every adapter instance; getCount
     * and getItem treat null as empty.
     */
    private static ArrayList navNodes;
    public Activity activity;
    LayoutInflater inflater;
    public Bundle extras;
    public CALLEntity entity;
    View.OnClickListener itemClickListener = new NavItemClickListener(this);

    public static ArrayList getNavNodes()
    {
      return navNodes;
    }

    /**
     * The constructor is private, so instances come only from create, which loads navNodes first.
     */
    private NavAdapter(Activity activity, Bundle extras, CALLEntity entity)
    {
      this.activity = activity;
      this.inflater = LayoutInflater.from(activity);
      this.extras = extras;
      this.entity = entity;
    }

    public final int getCount()
    {
      return navNodes == null ? 0 : navNodes.size();
    }

    public final Object getItem(int position)
    {
      return navNodes == null ? null : navNodes.get(position);
    }

    public final long getItemId(int position)
    {
      return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
      ViewHolder holder = null;
      // A new row is inflated only when there is no view to recycle, and its holder is stored as
      // the tag so recycled rows skip the id lookups.
      if (convertView == null) {
        convertView = this.inflater.inflate(Res.getValue("layout", "yyh_toolbar_activity_layout_item"), parent, false);
        holder = new ViewHolder();
        holder.title = ((TextView)convertView.findViewById(Res.getValue("id", "yyh_tv_btn")));
        holder.frontView = convertView.findViewById(Res.getValue("id", "yyh_v_front"));
        convertView.setTag(holder);
      }  else {
        holder = (ViewHolder)convertView.getTag();
      }
      holder.title.setText(((NavNode)navNodes.get(position)).text);
      // The node's background_res is drawn above the title text.
      holder.title.setCompoundDrawablesWithIntrinsicBounds(0, ((NavNode)navNodes.get(position)).background_res, 0, 0);
      // The position tag lets the single shared click listener tell which item was pressed.
      holder.frontView.setTag(Integer.valueOf(position));
      holder.frontView.setOnClickListener(this.itemClickListener);
      return convertView;
    }

    public static NavAdapter create(Activity activity, Bundle extras, CALLEntity entity)
    {
      // Nodes are fetched only while the static list is null, so later create calls reuse the
      // first list.
      if (navNodes == null) {
        navNodes = NavNode.getNavNodes();
      }
      return new NavAdapter(activity, extras, entity);
    }
  }

  static final class ViewHolder
  {
    TextView title;
    View frontView;
  }
}
