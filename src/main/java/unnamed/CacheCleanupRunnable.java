/*
 * Runnable that, each time it runs, gets the cache manager's store and trims it.
 */
package unnamed;

import com.fentenix.core.cache.CacheManager;

public final class CacheCleanupRunnable implements Runnable {
	final CacheManager cacheManager;

	public CacheCleanupRunnable(CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	@Override
	public final void run() {
		cacheManager.getStore().trim();
	}
}
