/*
 * Adapts a byte-bounded LRU cache of bitmaps, keyed by string, to Volley's ImageCache interface,
 * with gets and puts going straight to that cache.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public final class BitmapLruCache
    implements ImageLoader.ImageCache
{
    private LruCache<String, Bitmap> cache;

    public BitmapLruCache()
    {
        // Eviction by total bitmap size comes from BitmapSizeLruCache.
        cache = new BitmapSizeLruCache(this);
    }

    @Override
    public final Bitmap getBitmap(String s)
    {
        return cache.get(s);
    }

    @Override
    public final void putBitmap(String s, Bitmap bitmap)
    {
        cache.put(s, bitmap);
    }
}
