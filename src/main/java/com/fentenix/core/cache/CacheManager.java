package com.fentenix.core.cache;

import unnamed.CacheCleanupRunnable;

/** Owns a FileStore and trims it on a background thread when created. */
public class CacheManager {
	private final FileStore store;

	public CacheManager(final FileStore store) {
		this.store = store;
		// store is assigned before the cleanup thread starts, so the thread can use getStore().
		new Thread(new CacheCleanupRunnable(this), "cache-cleanup").start();
	}

	public FileStore getStore() {
		return store;
	}
}
