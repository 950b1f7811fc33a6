/*
 * BaseResponse subclass that only keeps the PayRequestSender.RequestTask given to its constructor
 * and adds no behavior.
 */
package unnamed;

public final class ServiceBoundTaskB extends com.fentenix.pay.mobile.protocol.response.BaseResponse
{
	final com.fentenix.pay.mobile.iapppaysecservice.service.PayRequestSender.RequestTask service; 

	public ServiceBoundTaskB(com.fentenix.pay.mobile.iapppaysecservice.service.PayRequestSender.RequestTask service1)
	{
		super();
		service = service1;
	}
}
