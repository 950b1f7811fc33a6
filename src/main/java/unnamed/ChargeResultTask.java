/*
 * Handles the outcome of one charge-status query for a CardChargeHandler and decides whether to
 * query again, ask the user or finish. Network-type failures and a pending status (0) both
 * decrement the handler's remaining-times counter and post message 1 to its handler after its
 * period; once the counter reaches zero, a confirm dialog hands the choice to listeners that
 * either refill the counter or dismiss the progress dialog. Status 1 stores the returned balance
 * in the session and on the pay activity, then invokes the callback. Other failures report the
 * return code and show a toast.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;
import com.fentenix.pay.mobile.iapppaysecservice.payhandler.CardChargeHandler;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressTask;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.ui.OneButtonDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.QueryTimeChecker;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SessionManager;
import com.fentenix.pay.mobile.protocol.response.AccountBindResponse;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.report.EventReporter;

import java.util.Date;

public final class ChargeResultTask extends ProgressTask {
	/**
	 * chargeType selects the reported event codes: 4 or 5, 2 or 11, and 8 each have their own set,
	 * and any other value reports nothing.
	 */
	public ChargeResultTask(CardChargeHandler chargeManager, Activity activity,
			String message, ICallBack callback, int chargeType) {
		super(activity, message);
		this.chargeManager = chargeManager;
		this.chargeType = chargeType;
		this.callback = callback;
		queryHelper = null;
	}

	@Override
	public final void onPostExeute(BaseResponse response) {
			// A null response counts as a failure, and the inner test treats it like the network
			// codes -2, -1 and -99. The null case therefore always returns inside that branch and
			// never reaches getRetMsg below.
			if (response == null || response.getRetCode() != 0) {
			// 网络类错误码：还有剩余次数时延时重新查询
			if (response == null || response.getRetCode() == -2
					|| response.getRetCode() == -1
					|| response.getRetCode() == -99) {
				// Retries are bounded by the handler's remaining-times counter. With 3 left, three
				// more network failures each decrement and post a delayed message 1, and the
				// fourth failure shows the dialog.
				if (CardChargeHandler.getRemainingTimes(chargeManager) > 0) {
					CardChargeHandler.decrementRemainingTimes(chargeManager);
					CardChargeHandler.getHandler(chargeManager).sendEmptyMessageDelayed(1,
							CardChargeHandler.getPeriodMillis(chargeManager));
					
					if(chargeType == 4 || chargeType == 5){
						EventReporter.getInstance(CardChargeHandler.getActivity(chargeManager)).reportEvent(1515);
					}else if( chargeType == 2 || chargeType == 11){
						EventReporter.getInstance(CardChargeHandler.getActivity(chargeManager)).reportEvent(1609);
					}else if(chargeType == 8){
						EventReporter.getInstance(CardChargeHandler.getActivity(chargeManager)).reportEvent(1709);
					}
				} else {
					// Out of retries. The progress dialog stays shown. The OK button goes to
					// RetryClickListener, which refills the counter and polls again. The cancel
					// button goes to CancelClickListener, which dismisses the progress dialog.
					ConfirmDialogBuilder builder = new ConfirmDialogBuilder(
							CardChargeHandler.getActivity(chargeManager));
					ResourceHelper.init(CardChargeHandler.getActivity(chargeManager));
					ConfirmDialogBuilder messageBuilder = builder.setMessage(
							ResourceHelper.getString(
									"pay_card_charge_no_status", new Object[0])).disableCancel();
					ResourceHelper.init(CardChargeHandler.getActivity(chargeManager));
					ConfirmDialogBuilder okBuilder = messageBuilder.setOkButton(
									ResourceHelper.getString("pay_btn_now", new Object[0]),
									new RetryClickListener(this));
					ResourceHelper.init(CardChargeHandler.getActivity(chargeManager));
					okBuilder.setCancelButton(
									ResourceHelper.getString("pay_wait_query", new Object[0]),
									new CancelClickListener(this)).show();
				}
				// Returning skips the dismissPD and toast below, which belong only to final
				// failures.
				return;
			} else {
                // Any other non-zero code is final and is reported as a string; for example, code
                // 3 is sent as "3".
                if(chargeType == 4 || chargeType == 5){
                    EventReporter.getInstance(CardChargeHandler.getActivity(chargeManager)).reportResult(1514, response.getRetCode()+"");
                }else if( chargeType == 2 || chargeType == 11){
                    EventReporter.getInstance(CardChargeHandler.getActivity(chargeManager)).reportResult(1608, response.getRetCode()+"");
                }else if(chargeType == 8){
                    EventReporter.getInstance(CardChargeHandler.getActivity(chargeManager)).reportResult(1708, response.getRetCode()+"");
                }
			}
            dismissPD();
			// An empty server message falls back to the localized pay_network_unconnent string.
			if (TextUtils.isEmpty(response.getRetMsg())) {
				Activity activity = CardChargeHandler.getActivity(chargeManager);
				ResourceHelper.init(CardChargeHandler.getActivity(chargeManager));
				Toast.makeText(
						activity,
						ResourceHelper.getString(
								"pay_network_unconnent", new Object[0]),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(CardChargeHandler.getActivity(chargeManager),
						response.getRetMsg(), Toast.LENGTH_SHORT).show();
			}
		} else {

			// A zero return code is expected to carry an AccountBindResponse; any other subclass
			// would throw ClassCastException here.
			AccountBindResponse resp = (AccountBindResponse) response;
			// Status 1: the balance from the response replaces the session balance rather than
			// being added to it.
			if (resp.status == 1) {
				dismissPD();
				// 通知刷新金额
				SessionManager.getInstance().load( CardChargeHandler.getActivity(chargeManager));
				int balance = resp.balance;
				SessionManager.getInstance().setBalance( balance);
				SessionManager.getInstance().save( CardChargeHandler.getActivity(chargeManager));
		        // The pay activity's cached balance is set before the callback runs.
		        CardChargeHandler.getPayActivity(chargeManager).mBalance = resp.balance;
				callback.onCallBack();
					
				/** 是否是自动补充百贝模式 **/
				if(CardChargeHandler.getPayActivity(chargeManager).isAutoPay){
					CardChargeHandler.getPayActivity(chargeManager).handleAiBeiBi(false);
				}
				
			} else if (resp.status == 0) {
				if (queryHelper != null) {
					// 检测查询是否超时
					CardChargeHandler.setQueryStartTime(chargeManager, new Date());
					Logger.debug("startDate2" + CardChargeHandler.getLastQueryTime(chargeManager));
					int check = queryHelper.check(CardChargeHandler.getLastQueryTime(chargeManager),
							CardChargeHandler.getQueryStartTime(chargeManager));
					CardChargeHandler
							.setLastQueryTime(chargeManager, CardChargeHandler.getQueryStartTime(chargeManager));
					// 1.大于charge页面的dialog的查询时限
					if (1 == check) {
						dismissPD();
						CardChargeHandler.getHandler(chargeManager).removeMessages(1);
						CardChargeHandler.markCancelled(chargeManager);
						ResourceHelper.init(CardChargeHandler.getActivity(chargeManager));
						String msg = ResourceHelper.getString("outtimes_4_charge", new Object[0]);
						new OneButtonDialogBuilder(CardChargeHandler.getActivity(chargeManager))
								.setMessage(msg)
								.disableCancel()
								.setOkListener(new ChargeTimeoutClickListener(this))
								.show();
						return;
					}
				}
				// Status 0 means the charge is still pending. It draws on the same remaining-times
				// counter as the network-error path, so both kinds of retry share one budget.
				if (CardChargeHandler.getRemainingTimes(chargeManager) > 0) {
					CardChargeHandler.decrementRemainingTimes(chargeManager);
					CardChargeHandler.getHandler(chargeManager).sendEmptyMessageDelayed(1,
							CardChargeHandler.getPeriodMillis(chargeManager));
				} else {
					// This dialog uses different listeners from the network-error dialog.
					// RechargeNowClickListener refills the counter and restarts polling, and
					// WaitQueryClickListener dismisses the progress dialog; each reports its own
					// event code.
					ConfirmDialogBuilder builder = new ConfirmDialogBuilder(
							CardChargeHandler.getActivity(chargeManager));
					ResourceHelper.init(CardChargeHandler.getActivity(chargeManager));
					ConfirmDialogBuilder messageBuilder = builder.setMessage(
							ResourceHelper.getString(
									"pay_card_charge_no_status", new Object[0])).disableCancel();
					ResourceHelper.init(CardChargeHandler.getActivity(chargeManager));
					ConfirmDialogBuilder okBuilder = messageBuilder.setOkButton(
									ResourceHelper.getString("pay_btn_now", new Object[0]),
									new RechargeNowClickListener(this));
					ResourceHelper.init(CardChargeHandler.getActivity(chargeManager));
					okBuilder.setCancelButton(
									ResourceHelper.getString("pay_wait_query", new Object[0]),
									new WaitQueryClickListener(this)).show();
				}
			} else {
                // Any other status is final. This branch only runs with return code 0, so the
                // reported result string is always "0".
                if(chargeType == 4 || chargeType == 5){
                    EventReporter.getInstance(CardChargeHandler.getActivity(chargeManager)).reportResult(1514, response.getRetCode()+"");
                }else if( chargeType == 2 || chargeType == 11){
                    EventReporter.getInstance(CardChargeHandler.getActivity(chargeManager)).reportResult(1608, response.getRetCode()+"");
                }else if(chargeType == 8){
                    EventReporter.getInstance(CardChargeHandler.getActivity(chargeManager)).reportResult(1708, response.getRetCode()+"");
                }
				dismissPD();
				// The toast uses getResultMsg, while the failure path above uses getRetMsg.
				String message = resp.getResultMsg();

				Toast.makeText(CardChargeHandler.getActivity(chargeManager), message,
						Toast.LENGTH_SHORT).show();
				
			}

			}
	}

	/**
	 * Holds the polling state: handler, activity, remaining and maximum times, period and query
	 * timestamps are all read and written through its static accessors.
	 */
	final CardChargeHandler chargeManager;
	/**
	 * Invoked only for status 1, after the balance is saved.
	 */
	final ICallBack callback;
	final QueryTimeChecker queryHelper;
	/**
	 * Also read by the dialog listeners to choose their event codes.
	 */
	final int chargeType;

}
