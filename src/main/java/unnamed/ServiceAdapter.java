/*
 * BaseResponse subclass that only holds a reference to the RequestTask it was created with.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.service.PayRequestManager.RequestTask;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;

public final class ServiceAdapter extends BaseResponse
{

    public ServiceAdapter(RequestTask requesttask)
    {
        super();
        service = requesttask;
    }

    final RequestTask service;
}
