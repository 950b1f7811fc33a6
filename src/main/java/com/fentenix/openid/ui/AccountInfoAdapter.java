package com.fentenix.openid.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.fentenix.openid.AccountBean;

import java.util.ArrayList;

import unnamed.AccountDeleteClickListener;
import unnamed.AccountSelectClickListener;

/**
 * Rows of the login dialog's account list: the name (tap to switch) and a delete button; both
 * report to the dialog's handler.
 */
public class AccountInfoAdapter extends BaseAdapter {
	private Activity activity;
	private Handler handler;
	private ArrayList list;

	public AccountInfoAdapter(Activity activity, Handler handler, ArrayList list, boolean isAppLogin) {
		this.activity = activity;
		this.handler = handler;
		this.list = list;
	}

	public static Handler getHandler(AccountInfoAdapter adapter) {
		return adapter.handler;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.HORIZONTAL);
		View name = ViewBuilder.text(activity, row, View.NO_ID, ((AccountBean) list.get(position)).getusername());
		name.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		name.setOnClickListener(new AccountSelectClickListener(this, position));
		View delete = ViewBuilder.button(activity, row, View.NO_ID, "删除");
		delete.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		delete.setOnClickListener(new AccountDeleteClickListener(this, position));
		return row;
	}
}
