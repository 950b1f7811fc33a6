/*
 * Handles the outcome of one pay-result query for a PayResultQuery and decides whether to query
 * again, ask the user or finish. Network-type failure codes and a pending status (0) decrement the
 * query's remaining-times counter and post message 2 after its period, which PayQueryHandler turns
 * into a new request. Once the counter is zero, a dialog passes the choice to retry and cancel
 * listeners. Status 1 reports result "0", adds amount to the session balance, then either calls
 * leadReg or toasts and finishes activities. Other outcomes show a one-button error dialog.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.mpay.main.SDKApi;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayResultQuery;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressTask;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.ui.OneButtonDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.QueryTimeChecker;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SessionManager;
import com.fentenix.pay.mobile.protocol.response.AccountBindResponse;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.ui.activity.ActivityStack;
import com.fentenix.pay.report.EventReporter;

import java.util.Date;

public final class PayResultQueryTask extends ProgressTask {
	/**
	 * amount is added to the stored balance on success, and a value of 0 or less skips the balance
	 * update. chargeType picks the event codes: 4 or 5, 2 or 11, and 8.
	 */
	public PayResultQueryTask(PayResultQuery payResultQuery, Activity activity,
			String message, String orderNo, int chargeType, int amount) {
		super(activity, message);
		this.payResultQuery = payResultQuery;
		this.host = payResultQuery;
		queryHelper = null;
		this.orderNo = orderNo;
		this.chargeType = chargeType;
		this.amount = amount;
	}

	@Override
	public final void onPostExeute(BaseResponse response) {
		Logger.debug("pay response = "+response.toString());
		Logger.debug("pay response.getRetCode() = "+response.getRetCode());
		// Return code 0 means the query itself succeeded. The code then treats resp.status 0 as
		// still pending, 1 as paid, and any other value as a failure to display.
		if (response.getRetCode() == 0) {
			AccountBindResponse resp = (AccountBindResponse) response;
			Logger.log("PayActivity", "queryPayResult()", "query pay result: "
					+ resp.status+ "(0:success  1:fail 99:Continue)");
			if (resp.status == 0) {
				if (queryHelper != null) {
					// 检测查询是否超时
					PayResultQuery.setQueryStartTime(payResultQuery, new Date());
					Logger.debug("startDate2"+PayResultQuery.getLastQueryTime(payResultQuery));
					int check = queryHelper.check(PayResultQuery.getLastQueryTime(payResultQuery),
							PayResultQuery.getQueryStartTime(payResultQuery));
					PayResultQuery
							.setLastQueryTime(payResultQuery, PayResultQuery.getQueryStartTime(payResultQuery));
					// 超过查询时限
					if (1 == check) {
						PayResultQuery.getHandler(payResultQuery).removeMessages(2);
						PayResultQuery.markCancelled(payResultQuery);
						dismissPD();
						ResourceHelper.init(PayResultQuery.getActivity(payResultQuery));
						String msg = ResourceHelper.getString("outtimes_4_pay", new Object[0]);
						// 提示查询结果
						new OneButtonDialogBuilder(
								PayResultQuery.getActivity(payResultQuery))
								.setMessage(msg).disableCancel()
								.setOkListener(new PayFailedClickListener(this))
								.show();

						return;
					}
				}

				// Pending answers use the same budget as network retries. With 2 left, two pending
				// answers each post message 2 again, and the third shows the time-out dialog.
				if (PayResultQuery.getRemainingTimes(payResultQuery) > 0) {
					PayResultQuery.decrementRemainingTimes(payResultQuery);
					PayResultQuery.getHandler(payResultQuery).sendEmptyMessageDelayed(
							2,
							PayResultQuery.getPeriodMillis(payResultQuery));
				} else {
					// Out of retries: the choice goes to RetryPayClickListener and
					// CancelPayClickListener, and this path does not dismiss the progress dialog
					// itself.
					ConfirmDialogBuilder builder = new ConfirmDialogBuilder(
							PayResultQuery.getActivity(payResultQuery));
					ResourceHelper.init(PayResultQuery.getActivity(payResultQuery));
					builder.setMessage(
							ResourceHelper.getString(
									"pay_query_payresult_time_out", new Object[0])).disableCancel()
							.setOkListener(
									new RetryPayClickListener(this))
							.setCancelListener(
									new CancelPayClickListener(this))
							.show();
				}
			} else if(resp.status == 1){
				//支付成功处理
                if(chargeType == 4 || chargeType == 5){
                    // Success is reported as result "0" under the event code for the charge type.
                    EventReporter.getInstance(PayResultQuery.getActivity(payResultQuery)).reportResult(1514,"0");
                }else if( chargeType == 2 || chargeType == 11){
                    EventReporter.getInstance(PayResultQuery.getActivity(payResultQuery)).reportResult(1608, "0");
                }else if(chargeType == 8){
                    EventReporter.getInstance(PayResultQuery.getActivity(payResultQuery)).reportResult(1708, "0");
                }
				// Unlike ChargeResultTask, the new balance is computed locally. For example, a
				// stored 500 plus an amount of 100 saves 600 and mirrors it on the pay activity.
				if(amount > 0){
					// 刷新余额
					SessionManager.getInstance().load(PayResultQuery.getActivity(payResultQuery));
					int balance = SessionManager.getInstance().getBalance() + amount;
					SessionManager.getInstance().setBalance(balance);
					SessionManager.getInstance().save(PayResultQuery.getActivity(payResultQuery));
			        PayResultQuery.getPayActivity(payResultQuery).mBalance = balance;
				}
				dismissPD();
				/**CP发起的充值**/
				if(SDKApi.isCpCharge){
                    // When the static SDKApi.isCpCharge flag is set, leadReg runs regardless of
                    // payResultDone.
                    PayResultQuery.getPayActivity(payResultQuery).leadReg();
                }else{
                    // payResultDone is a static one-shot flag cleared before the toast, so a later
                    // success in the same process goes to leadReg instead.
                    if (PayResultQuery.payResultDone) {
                        PayResultQuery.payResultDone = false;
                        String toastString = "充值成功";
                        Toast.makeText(PayResultQuery.getActivity(payResultQuery),
                                toastString, Toast.LENGTH_LONG).show();
                        ActivityStack.getInstance().finishAllExceptHubs();
                    } else {
                        PayResultQuery.getPayActivity(payResultQuery).leadReg();
                    }
                }

			}else {
				// 弹出错误信息
				dismissPD();
				// The dialog listener receives the return code, which is always 0 on this branch,
				// together with the status.
				String retMsg = resp.getResultMsg();
                int retCode = resp.getRetCode();
				new OneButtonDialogBuilder(
						PayResultQuery.getActivity(payResultQuery)).setMessage(retMsg)
						.disableCancel()
						.setOkListener(
								new ValueSelectClickListener(this, retCode, resp.status)).show();
			}
		} else {
			// 网络类错误码：还有剩余次数时延时重新查询
			if (response.getRetCode() == -2
					|| response.getRetCode() == -1
					|| response.getRetCode() == -99) {
				// Codes -2, -1 and -99 retry while the counter lasts, reporting a retry event each
				// time. The return below then skips the error dialog at the end.
				if (PayResultQuery.getRemainingTimes(payResultQuery) > 0) {
					PayResultQuery.decrementRemainingTimes(payResultQuery);
					PayResultQuery.getHandler(payResultQuery).sendEmptyMessageDelayed(
							2,
							PayResultQuery.getPeriodMillis(payResultQuery));
					
					if(chargeType == 4 || chargeType == 5){
						EventReporter.getInstance(PayResultQuery.getActivity(payResultQuery)).reportEvent(1515);
					}else if( chargeType == 2 || chargeType == 11){
						EventReporter.getInstance(PayResultQuery.getActivity(payResultQuery)).reportEvent(1609);
					}else if(chargeType == 8){
						EventReporter.getInstance(PayResultQuery.getActivity(payResultQuery)).reportEvent(1709);
					}
				} else {
					// Exhausted network retries go to RetryCloseClickListener and
					// ConfirmCloseClickListener, a different pair from the pending-status dialog.
					ConfirmDialogBuilder builder = new ConfirmDialogBuilder(
							PayResultQuery.getActivity(payResultQuery));
					ResourceHelper.init(PayResultQuery.getActivity(payResultQuery));
					builder.setMessage(
							ResourceHelper.getString(
									"pay_query_payresult_time_out", new Object[0])).disableCancel()
							.setOkListener(
									new RetryCloseClickListener(this))
							.setCancelListener(
									new ConfirmCloseClickListener(this))
							.show();
				}
				return;
			} else {
                // Other non-zero codes are final and are reported as strings; for example, -5
                // becomes "-5".
                if(chargeType == 4 || chargeType == 5){
                    EventReporter.getInstance(PayResultQuery.getActivity(payResultQuery)).reportResult(1514, response.getRetCode()+"");
                }else if( chargeType == 2 || chargeType == 11){
                    EventReporter.getInstance(PayResultQuery.getActivity(payResultQuery)).reportResult(1608, response.getRetCode()+"");
                }else if(chargeType == 8){
                    EventReporter.getInstance(PayResultQuery.getActivity(payResultQuery)).reportResult(1708, response.getRetCode()+"");
                }
			}
			// An empty message is replaced in the response object itself with the localized
			// network-error text before the dialog reads it.
			if (TextUtils.isEmpty(response.retMsg)) {
				ResourceHelper.init(PayResultQuery.getActivity(payResultQuery));
				response.retMsg = ResourceHelper.getString("pay_network_unconnent", new Object[0]);
			}

			// This path calls no dismissPD itself and hands the task to
			// DismissProgressDialogListener.
			new OneButtonDialogBuilder(PayResultQuery.getActivity(payResultQuery))
					.setMessage(response.retMsg).disableCancel()
					.setOkListener(new DismissProgressDialogListener(this))
					.show();
		}

	}
    /**
     * Holds the polling state: handler, activity, remaining times, period and query timestamps are
     * read and written through its static accessors.
     */
    final PayResultQuery payResultQuery;
    final PayResultQuery host;
	final QueryTimeChecker queryHelper;
	/**
	 * Copied into PayResultQuery.payResultMessage by PayFailedClickListener.
	 */
	final String orderNo;
	final int chargeType;
	final int amount;


}
