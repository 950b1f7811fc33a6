/*
 * Accepts a file only if its name ends with the store's suffix and FileStore.getIndex does not
 * return -1 for it. Names that end in the suffix but give index -1 are rejected.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

import com.fentenix.core.cache.FileStore;

/**
 * Reads the store's suffix on each accept call rather than caching it.
 */
public final class SuffixFileFilter implements FileFilter {
	final FileStore fileStore;

	public SuffixFileFilter(FileStore fileStore) {
		this.fileStore = fileStore;
	}

	@Override
	public final boolean accept(File file) {
		return file.getName().endsWith(fileStore.getSuffix()) && FileStore.getIndex(file) != -1;
	}
}
