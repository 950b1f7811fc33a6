/*
 * Error listener bound to one request URL. It forwards each Volley error, together with that URL,
 * to ImageLoader.a for its loader.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public final class ImageErrorListener implements Response.ErrorListener
{

    public ImageErrorListener(ImageLoader imageloader, String s)
    {
        imageLoader = imageloader;
        requestUrl = s;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror)
    {
        ImageLoader.a(imageLoader, requestUrl, volleyerror);
    }

    final ImageLoader imageLoader;
    final String requestUrl;
}
