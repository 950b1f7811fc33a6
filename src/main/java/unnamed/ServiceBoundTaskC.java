package unnamed;

/**
 * Holds the service it was created with and adds no behaviour of its own.
 */
public final class ServiceBoundTaskC extends com.fentenix.pay.mobile.a.d.a
{
	final com.fentenix.pay.mobile.iapppaysecservice.service.a.b service; 

	public ServiceBoundTaskC(com.fentenix.pay.mobile.iapppaysecservice.service.a.b service1)
	{
		service = service1;
		super();
	}
}
