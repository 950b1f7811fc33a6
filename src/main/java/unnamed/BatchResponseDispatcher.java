/*
 * Runnable that, for the given ImageLoader, walks the values of the map returned by ImageLoader.b
 * and notifies each container in an entry's c list. A null b field in an entry selects onResponse
 * with false after storing the entry's a into the container. A non-null b field is passed to
 * onErrorResponse. Afterwards the map is cleared and ImageLoader.c is called on the loader.
 */
package unnamed;

import com.android.volley.toolbox.ImageLoader;

import java.util.Collection;

public final class BatchResponseDispatcher
    implements Runnable
{

    public BatchResponseDispatcher(ImageLoader imageloader)
    {
        imageLoader = imageloader;
    }

    @Override
    public final void run()
    {
        // Hand each batched result to every container still waiting for it, then drop the batch.
        for (ImageLoader.a batchedRequest : (Collection<ImageLoader.a>) ImageLoader.b(imageLoader).values())
        {
            for (ImageLoader.ImageContainer container : batchedRequest.c)
            {
                // A container for which ImageContainer.a returns null receives nothing from this
                // entry.
                if (ImageLoader.ImageContainer.a(container) != null)
                {
                    if (batchedRequest.b == null)
                    {
                        ImageLoader.ImageContainer.a(container, batchedRequest.a);
                        ImageLoader.ImageContainer.a(container).onResponse(container, false);
                        continue;
                    }
                    ImageLoader.ImageContainer.a(container).onErrorResponse(batchedRequest.b);
                }
            }
        }
        // Clearing comes only after every entry has been handled, so each entry is handed out once
        // and no later run sees it again.
        ImageLoader.b(imageLoader).clear();
        ImageLoader.c(imageLoader);
    }

    final ImageLoader imageLoader;
}
