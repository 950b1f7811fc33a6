/*
 * Callback asked to refresh the view for a given Account.
 */
package com.selrovan.model.intf;

import com.selrovan.usersdk.Account;

public interface ChangeUserCallback {
	public void updateViewByAccount(Account account);
}
