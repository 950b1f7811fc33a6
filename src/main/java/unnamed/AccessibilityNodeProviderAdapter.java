/*
 * Adapts an AccessibilityNodeProviderCompat to the CallbackContainer.ChargeDataSource interface.
 * Each call is forwarded to the wrapped provider, and any AccessibilityNodeInfoCompat results are
 * unwrapped to their underlying objects through getInfo.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityNodeProviderCompat;

import java.util.ArrayList;
import java.util.List;

public final class AccessibilityNodeProviderAdapter implements CallbackContainer.ChargeDataSource
{
	final AccessibilityNodeProviderCompat provider;

	final AccessibilityNodeProviderCompat.b providerCompat;

	public AccessibilityNodeProviderAdapter(AccessibilityNodeProviderCompat.b providerImpl, AccessibilityNodeProviderCompat accessibilitynodeprovidercompat)
	{
		super();
		providerCompat = providerImpl;
		provider = accessibilitynodeprovidercompat;
	}

	@Override
	public final boolean handleResult(int i, int j, Bundle bundle)
	{
		return provider.performAction(i, j, bundle);
	}

	@Override
	public final List<Object> listEntries(String s, int i)
	{
		// Each compat node is unwrapped in turn, so the returned list has the same size and order
		// as the provider's list.
		List<AccessibilityNodeInfoCompat> list = provider.findAccessibilityNodeInfosByText(s, i);
		List<Object> list1 = new ArrayList<Object>();
		i=0;
		int j = list.size();
		while(i<j)
		{
			list1.add((list.get(i)).getInfo());
			i++;
		}
		return list1;
	}

	@Override
	public final Object getEntry(int i)
	{
		AccessibilityNodeInfoCompat accessibilitynodeinfocompat = provider.createAccessibilityNodeInfo(i);
		// A null node from the provider is passed through as null rather than calling getInfo on
		// it.
		if(accessibilitynodeinfocompat == null)
		{
			return null;
		} else
		{
			return accessibilitynodeinfocompat.getInfo();
		}
	}
}
