/*
 * BaseResponse subclass that only keeps the PayRequestManager.RequestTask given to its constructor
 * and adds no behavior.
 */
package unnamed;

public final class SecureWorkerTaskD extends com.fentenix.pay.mobile.protocol.response.BaseResponse
{
	final com.fentenix.pay.mobile.iapppaysecservice.service.PayRequestManager.RequestTask service; 

	public SecureWorkerTaskD(com.fentenix.pay.mobile.iapppaysecservice.service.PayRequestManager.RequestTask service1)
	{
		super();
		service = service1;
	}
}
