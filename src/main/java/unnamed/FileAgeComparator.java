/*
 * Orders File objects by ascending FileStore.getIndex, computed as the difference of the two
 * indexes. For example, indexes 3 and 7 give -4, so the first file sorts earlier. Non-File
 * arguments throw ClassCastException.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

import com.fentenix.core.cache.FileStore;

public final class FileAgeComparator implements Comparator {
	final FileStore fileStore;

	public FileAgeComparator(final FileStore fileStore) {
		this.fileStore = fileStore;
	}

	@Override
	public final int compare(Object o, Object o2) {
		return FileStore.getIndex((File) o) - FileStore.getIndex((File) o2);
	}
}
