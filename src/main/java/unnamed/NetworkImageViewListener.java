/*
 * Applies an image load result to a NetworkImageView. An error shows the NetworkImageView.a value
 * as an image resource when it is nonzero. A response with a bitmap shows that bitmap, and one
 * without a bitmap shows the NetworkImageView.b value when it is nonzero.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

public final class NetworkImageViewListener
    implements com.android.volley.toolbox.ImageLoader.ImageListener
{

    public NetworkImageViewListener(NetworkImageView networkimageview, boolean flag)
    {
        view = networkimageview;
        animate = flag;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror)
    {
        if(NetworkImageView.a(view) != 0)
            view.setImageResource(NetworkImageView.a(view));
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer imagecontainer, boolean flag)
    {
        // Volley passes true for a result available immediately. With animate set, it is posted
        // through ResponseRunnable, which calls back with false so the second pass applies it.
        if(flag && animate)
        {
            view.post(new ResponseRunnable(this, imagecontainer));
            return;
        }
        if(imagecontainer.getBitmap() != null)
        {
            view.setImageBitmap(imagecontainer.getBitmap());
            return;
        }
        // A zero value means no resource is set, so the view is left as it was.
        if(NetworkImageView.b(view) != 0)
            view.setImageResource(NetworkImageView.b(view));
    }

    final boolean animate;
    final NetworkImageView view;
}
