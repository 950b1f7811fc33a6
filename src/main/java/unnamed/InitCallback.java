/*
 * Handles the reply to the init request for StartTask. A successful reply with an update URL shows
 * either an expired-version dialog or StartTask's update dialog, depending on isServicePackage. A
 * successful reply without one wipes the local caches, saves the new key material and starts the
 * session. Any failure dismisses the wait dialog, reports the error and shows a message whose OK
 * button finishes the activity. The keys given to the constructor are the ones saved into
 * ChargeCache, next to the temp key from the reply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.PassportTmpKeyResponse;
import com.fentenix.pay.report.EventReporter;
import com.fentenix.pay.mobile.iapppaysecservice.StartTask;
import com.fentenix.pay.mobile.iapppaysecservice.task.TaskCallback;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.ui.OneButtonDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ChargeCache;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

public final class InitCallback implements TaskCallback {
	final StartTask host;
	/**
	 * Set to true in the constructor and passed to startSession after a successful init.
	 */
	final boolean forceInit;
	final StartTask.BegSessionCallback callback;
	final DesProxy.KeyPair keys;

	public InitCallback(StartTask startTask,
			StartTask.BegSessionCallback callback, DesProxy.KeyPair keys) {
		super();
		this.host = startTask;
		this.callback = callback;
		this.keys = keys;
		this.forceInit = true;
	}

	@Override
	public final void onPostExeute(BaseResponse response) {
		if (response != null && response.getCode() == 0) {
			Logger.debug("StartTask", "init()", "init SUCCESS");
			PassportTmpKeyResponse tmpKeyResponse = (PassportTmpKeyResponse) response;
			String updateUrl = tmpKeyResponse.updateUrl;
			// A non-empty update URL ends init handling here: neither branch clears caches or
			// starts a session.
			if (!TextUtils.isEmpty(updateUrl)) {
				if (!StartTask.isServicePackage(this.host)) {
					// Not a service package: the dialog cannot be cancelled, and its OK button
					// forwards this reply to the callback through ContinueClickListener.
					OneButtonDialogBuilder dialog = new OneButtonDialogBuilder(
							StartTask.getPayActivity(this.host).mActivity);
					ResourceHelper.init(StartTask.getPayActivity(this.host).mActivity);
					dialog.setMessage(ResourceHelper.getString("pay_is_overdue", new Object[0]))
							.disableCancel()
							.setOkListener(new ContinueClickListener(this, response))
							.show();
				} else {
					StartTask startTask = this.host;
					ResourceHelper.init(StartTask.getPayActivity(this.host).mActivity);
					ResourceHelper.getString("pay_important_update", new Object[0]);
					// Service package: StartTask shows its update dialog for the URL, with the
					// same callback.
					StartTask.showUpdateDialog(startTask, updateUrl, true,
							this.callback, null, true);
				}
			} else {
				// No update is needed, so stored state from an earlier run is discarded before the
				// new keys are saved.
				Logger.info("init resp 清空缓存并初始化".toString());
				StartTask.getFeePrefs(this.host).clear();
				// Written right after the clear, so this flag is the one fee preference set after
				// the wipe.
				StartTask.getFeePrefs(this.host).putValue("local_cache_flag",
						"local_cache_flag");
				Context context = StartTask.getPayActivity(this.host).mActivity;
				ChargeCache.getInstance().clear();
				ChargeCache.getInstance().clearStored(context);
				// Three named preference files are emptied with commit(), which writes
				// synchronously before the next step runs.
				SharedPreferences.Editor configEditor = context.getSharedPreferences(
						"pay_default", 0).edit();
				configEditor.clear();
				configEditor.commit();
				configEditor = context.getSharedPreferences(
								"pay_tmpkeyfile", 0).edit();
				configEditor.clear();
				configEditor.commit();
				configEditor = context.getSharedPreferences(
								"HelpInfo", 0).edit();
				configEditor.clear();
				configEditor.commit();
				// The key id, both constructor keys, and the temp key with its index go into the
				// just-cleared ChargeCache, which is then saved, so it holds only this init's
				// values.
				int i = DesProxy.getKeyId();
				ChargeCache.getInstance().setKeyId(i);
				ChargeCache.getInstance().setPrimaryKey(this.keys.getPrimaryKey());
				ChargeCache.getInstance().setSecondaryKey(this.keys.getSecondaryKey());
				ChargeCache.getInstance().setTmpKey(tmpKeyResponse.tmpKey);
				ChargeCache.getInstance().setTmpKeyIndex(tmpKeyResponse.tmpKeyIndex);
				ChargeCache.getInstance().save(StartTask.getPayActivity(this.host).mActivity);
				// The session starts only after the cache has been saved, with forceInit true.
				StartTask.startSession(this.host, this.callback, this.forceInit);
			}
		} else {
			Logger.info("init 返回结果失败 退出".toString());
            // On failure the callback is dismissed when it is also the wait dialog, so it is not
            // left showing under the error message.
            if (this.callback != null
                    && (this.callback instanceof StartTask.WaitDialog)) {
				((StartTask.WaitDialog)this.callback).dismiss();
            }
            // errorCode is "error" for a null reply and the numeric code otherwise, giving for
            // example "init#7" for code 7.
            String errorCode = "error";
            if(response!=null)  errorCode = "" + response.getCode();
            String errorMessage = response != null ? response.errorMessage : null;
            // A missing or empty server message falls back to the pay_network_unconnent resource
            // string.
            if (TextUtils.isEmpty(errorMessage)) {
            	{
            		ResourceHelper.init(StartTask.getPayActivity(this.host).mActivity);
					errorMessage = ResourceHelper.getString("pay_network_unconnent", new Object[0]);
            	}
            }

            EventReporter.getInstance(StartTask.getPayActivity(this.host).mActivity).reportWithValue(1103, "init#" + errorCode);
            // Cancel is disabled, leaving OK, which finishes the activity through
            // ExitClickListener.
            new OneButtonDialogBuilder(StartTask.getPayActivity(this.host).mActivity).setMessage(errorMessage).disableCancel()
                    .setOkListener(new ExitClickListener(this)).show();
		}

	}

	@Override
	public final void onPreExecute() {
	}
}
