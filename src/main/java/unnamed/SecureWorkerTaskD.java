package unnamed;

/**
 * Holds the service it was created with and adds no behaviour of its own.
 */
public final class SecureWorkerTaskD extends com.fentenix.pay.mobile.a.d.a
{
	final com.fentenix.pay.mobile.iapppaysecservice.service.f.b service; 

	public SecureWorkerTaskD(com.fentenix.pay.mobile.iapppaysecservice.service.f.b service1)
	{
		service = service1;
		super();
	}
}
