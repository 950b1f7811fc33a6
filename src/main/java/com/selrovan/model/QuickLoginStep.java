package com.selrovan.model;

import com.selrovan.usersdk.Account;

/**
 * One method, called with the account when a quick login succeeds.
 */
public interface QuickLoginStep {
	void doWhenSuccess(Account account);
}
