package unnamed;

/**
 * Holds the service it was created with and adds no behaviour of its own.
 */
public final class ServiceBoundTaskB extends com.fentenix.pay.mobile.a.d.a
{
	final com.fentenix.pay.mobile.iapppaysecservice.service.a.b service; 

	public ServiceBoundTaskB(com.fentenix.pay.mobile.iapppaysecservice.service.a.b service1)
	{
		service = service1;
		super();
	}
}
