/*
 * Saves the response's transId as the TenPayHandler's token id and starts the plugin with payParam
 * as its init URL. TenPayResultHandler later reports a failed result with that same token id.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.payhandler.PayCallback2;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.tenpay.TenPayHandler;
import com.fentenix.pay.mobile.protocol.response.AccountRefreshResponse;

public final class TenPayCallback
    implements PayCallback2
{

    public TenPayCallback(TenPayHandler tenpayhandler)
    {
        super();
        plugin = tenpayhandler;
    }

    @Override
    public final void PCallBack(Object obj)
    {
        AccountRefreshResponse response = (AccountRefreshResponse)obj;
        TenPayHandler.setTokenId(plugin, response.transId);
        String initUrl = response.payParam;
        TenPayHandler.callTenPayPlugin2(plugin, initUrl);
    }

    final TenPayHandler plugin;
}
