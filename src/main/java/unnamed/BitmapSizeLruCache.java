/*
 * LRU cache whose limit counts bitmap bytes instead of entries.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapSizeLruCache extends LruCache
{

    BitmapSizeLruCache(BitmapLruCache bitmaplrucache)
    {
        // 10 MB, counted in bytes of bitmap data
        super(10485760);
        owner = bitmaplrucache;
    }

    @Override
    protected final int sizeOf(Object obj, Object obj1)
    {
        Bitmap bitmap = (Bitmap)obj1;
        // For example, a bitmap 100 rows high with 400 bytes per row counts as 40,000 bytes toward
        // the limit.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    final BitmapLruCache owner;
}
