/*
 * Accepts only directories for which FileStore.getSize is positive. Plain files and zero-size
 * directories are rejected.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

import com.fentenix.core.cache.FileStore;

public final class NonEmptyDirFilter implements FileFilter {
	@Override
	public final boolean accept(File file) {
		return file.isDirectory() && FileStore.getSize(file) > 0L;
	}
}
