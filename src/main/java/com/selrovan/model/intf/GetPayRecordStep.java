/*
 * Pay record callback: the page's PayModel list and total on success, a message otherwise.
 */
package com.selrovan.model.intf;

import com.selrovan.usersdk.PayModel;

import java.util.List;

public interface GetPayRecordStep {
	public void doWhenSuccess(final List<PayModel> rst, int total);
	public void doWhenNetFailed(final String msg);
	public void doWhenFailed(final String msg);
}
