/*
 * Adapts a support-library ParcelableCompatCreatorCallbacks to the platform
 * Parcelable.ClassLoaderCreator, forwarding each call to the wrapped delegate.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

public final class ParcelableCreatorAdapter<T> implements Parcelable.ClassLoaderCreator<T>
{
	private final ParcelableCompatCreatorCallbacks<T> delegate;

	public ParcelableCreatorAdapter(ParcelableCompatCreatorCallbacks<T> delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public final T createFromParcel(Parcel in)
	{
		// The overload without a loader passes null, so the delegate gets the same call with no
		// ClassLoader.
		return delegate.createFromParcel(in, null);
	}

	@Override
	public final T createFromParcel(Parcel in, ClassLoader loader)
	{
		return delegate.createFromParcel(in, loader);
	}

	@Override
	public final T[] newArray(int size)
	{
		return delegate.newArray(size);
	}
}
