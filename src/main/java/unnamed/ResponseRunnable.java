/*
 * Replays an image response from the view's message queue. It calls the listener again with false
 * as the immediate flag, so the bitmap is applied instead of posted once more.
 */
package unnamed;

import com.android.volley.toolbox.ImageLoader;

final class ResponseRunnable
    implements Runnable
{

    ResponseRunnable(NetworkImageViewListener networkimageviewlistener, ImageLoader.ImageContainer imagecontainer)
    {
        listener = networkimageviewlistener;
        container = imagecontainer;
    }

    @Override
    public final void run()
    {
        listener.onResponse(container, false);
    }

    final ImageLoader.ImageContainer container;
    final NetworkImageViewListener listener;
}
