/*
 * Dialog with two panels in one window: a list of a user's sub-accounts and a form to create one,
 * switched by visibility. The full constructor takes the call entity and Net from a
 * YYHAccountCenter or YYHLoginActivity. It can remove the account matching the entity's last
 * ticket and chooses which row gets the last-login tag. It wires the list and the buttons to their
 * listeners. AccountAdapter renders the accounts field, which resetData replaces.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.model.NetCallback;
import com.selrovan.store.CALLEntity;
import com.selrovan.util.Net;
import com.selrovan.util.Res;

import java.util.List;

import unnamed.CreateSubAccountClickListener;
import unnamed.SubAccountItemClickListener;
import unnamed.SwitchAccountClickListener;

public class SubAccountDialog extends Dialog {
	// 子账户列表入口
	public RelativeLayout subAccountsLayout;
	// 注册子账号入口
	public RelativeLayout createSubAccountsLayout;
	TextView registerButton;
	public List<Account> accounts;
	AccountAdapter adapter;
	public Account lastAccount;
	/**
	 * -1 means no row carries the last-login tag; it is set only when no callback is given.
	 */
	int lastLoginIndex = -1;
	CALLEntity callEntity;
	/**
	 * Durations in milliseconds, with a month taken as 30 days and a year as 365, so ONE_DAY_MS is
	 * 86,400,000.
	 */
	private static long ONE_MINUTE_MS = 60 * 1000;
	private static long ONE_HOUR_MS = ONE_MINUTE_MS * 60;
	private static long ONE_DAY_MS = ONE_HOUR_MS * 24;
	private static long ONE_WEEK_MS = ONE_DAY_MS * 7;
	private static long ONE_MONTH_MS = ONE_DAY_MS * 30;
	private static long ONE_YEAR_MS = ONE_DAY_MS * 365;
	public EditText nicknameEdit;
	TextView cancelButton;
	TextView createLoginButton;
	TextView messageView;
	public Net net;
	Activity activity;
	public NetCallback callback;
	public TextView titleView;
	ListView accountListView;
	/**
	 * True by default; the full constructor overwrites it with its argument.
	 */
	boolean removeCurrentAccount;

	public SubAccountDialog(Context context) {
		super(context, Res.getValue("style", "YYHDialogThemeDialog"));
		removeCurrentAccount = true;
	}

	/**
	 * acc must be non-empty, because its last entry is read before anything else. If the activity
	 * is neither of the two types, activity, callEntity and net stay null.
	 */
	public SubAccountDialog(Activity a, List<Account> acc, NetCallback cb, boolean removeCurrentAccount) {
		this(a);
		if (a instanceof YYHAccountCenter) {
			activity = (YYHAccountCenter) a;
			callEntity = ((YYHAccountCenter) a).accountEntity;
			net = ((YYHAccountCenter) a).net;
		} else if (a instanceof YYHLoginActivity) {
			activity = (YYHLoginActivity) a;
			callEntity = ((YYHLoginActivity) a).cpEntity;
			net = ((YYHLoginActivity) a).net;
		}
		this.removeCurrentAccount = removeCurrentAccount;
		callback = cb;
		lastAccount = acc.get(acc.size() - 1);
		// accounts is the same list object as acc, so removals below change the caller's list too.
		accounts = acc;
		// 在切换账号处，需要移除当前账号
		if (this.removeCurrentAccount && callback != null) {
			// Drops entries whose ticket equals the entity's last ticket; TextUtils.equals treats
			// two nulls as equal.
			for (int i = 0; i < acc.size(); i++) {
				if (TextUtils.equals(acc.get(i).ticket, callEntity.lastAccTicket)) {
					acc.remove(i);
				}
			}
		}
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Res.getValue("layout", "yyh_accountcenter_account_list"));
		titleView = (TextView) findViewById(Res.getValue("id", "tv_head"));
		subAccountsLayout = (RelativeLayout) findViewById(Res.getValue("id", "rl_sub_accounts"));
		accountListView = (ListView) findViewById(Res.getValue("id", "lv_account_list"));
		registerButton = (TextView) findViewById(Res.getValue("id", "tv_btn_register_sub_account"));
		messageView = (TextView) findViewById(Res.getValue("id", "tv_msg"));
		createSubAccountsLayout = (RelativeLayout) findViewById(Res.getValue("id", "rl_create_sub_accounts"));
		nicknameEdit = (EditText) findViewById(Res.getValue("id", "et_sub_acc_nickname"));
		cancelButton = (TextView) findViewById(Res.getValue("id", "tv_btn_sub_cancel"));
		createLoginButton = (TextView) findViewById(Res.getValue("id", "tv_btn_sub_create_login"));
		accountListView.setOnItemClickListener(new SubAccountItemClickListener(SubAccountDialog.this));
		cancelButton.setOnClickListener(new SwitchAccountClickListener(SubAccountDialog.this));
		createLoginButton.setOnClickListener(new CreateSubAccountClickListener(SubAccountDialog.this));
		// Switches from the list panel to the create panel and retitles the dialog.
		registerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				subAccountsLayout.setVisibility(View.GONE);
				createSubAccountsLayout.setVisibility(View.VISIBLE);
				titleView.setText("创建账号");
			}
		});
		// Only the first and last entries are compared; the later login wins and a tie picks the
		// last. For example, times of 1000 and 2000 tag index size-1.
		if (callback == null && accounts != null) {
			lastLoginIndex = accounts.get(0).lastLoginTimeOrigin > accounts.get(accounts.size() - 1).lastLoginTimeOrigin ? 0
					: accounts.size() - 1;
		}
		adapter = new AccountAdapter();
		// An empty list hides the ListView and shows the message view instead.
		if (accounts != null && accounts.size() > 0) {
			accountListView.setAdapter(adapter);
			accountListView.setVisibility(View.VISIBLE);
			messageView.setVisibility(View.GONE);
		} else {
			accountListView.setVisibility(View.GONE);
			messageView.setVisibility(View.VISIBLE);
		}
		subAccountsLayout.setVisibility(View.VISIBLE);
		createSubAccountsLayout.setVisibility(View.GONE);
	}

    final class AccountAdapter extends BaseAdapter {
		@Override
		public final int getCount() {
			return accounts == null ? 0 : accounts.size();
		}

		@Override
		public final Object getItem(int position) {
			return accounts == null ? null : accounts.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {
			if (accounts != null) {
				Account acc = accounts.get(position);
				AccountViewHolder holder;
				// Inflates a row only when none is recycled, caching its two text views in a
				// holder stored as the tag.
				if (convertView == null) {
					holder = new AccountViewHolder();
					convertView = LayoutInflater.from(activity).inflate(
							Res.getValue("layout", "yyh_accountcenter_account_list_item"), null);
					holder.nameView = (TextView) convertView.findViewById(Res.getValue("id", "tv_sub_account_name"));
					holder.timeView = (TextView) convertView.findViewById(Res.getValue("id", "tv_last_login_time"));
					convertView.setTag(holder);
				} else {
					holder = (AccountViewHolder) convertView.getTag();
				}
				if (position == lastLoginIndex) {
					holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							Res.getValue("drawable", "yyh_last_login_tag"), 0);
				} else {
					holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
				// Shows the nickname when set, otherwise the user name.
				holder.nameView.setText(TextUtils.isEmpty(acc.nickName) ? acc.userName : acc.nickName);
				holder.timeView.setText(acc.lastLoginTime);
			} else {
				convertView = null;
			}
			return convertView;
		}
	}

	/**
	 * Resetting the adapter makes the list re-read the new accounts.
	 */
	public void resetData(List<Account> acc) {
		accounts = acc;
		if (accounts != null && accounts.size() > 0) {
			accountListView.setAdapter(adapter);
			accountListView.setVisibility(View.VISIBLE);
		} else {
			accountListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		dismiss();
		if (activity != null && activity instanceof YYHLoginActivity) {
			activity.finish();
		}
		super.onBackPressed();
	}

	final class AccountViewHolder {
		TextView nameView;
		TextView timeView;
	}
}
