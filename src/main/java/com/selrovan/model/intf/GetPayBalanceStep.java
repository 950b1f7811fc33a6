/*
 * Pay balance callback; every outcome, network failure included, receives a BalanceModel.
 */
package com.selrovan.model.intf;

import com.selrovan.model.BalanceModel;

public interface GetPayBalanceStep {
	public void doWhenSuccess(final BalanceModel res);
	public void doWhenNetFailed(final BalanceModel res);
	public void doWhenFailed(final BalanceModel res);
}
