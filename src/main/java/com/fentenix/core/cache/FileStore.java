package com.fentenix.core.cache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.FileAgeComparator;
import unnamed.NonEmptyDirFilter;
import unnamed.SuffixFileFilter;

/**
 * A file cache in one folder and its sub-folders: each entry is named "&lt;index&gt;&lt;suffix&gt;", a lower index
 * being older. trim() deletes the oldest entries until they take at most maxSize bytes.
 */
public class FileStore {
	private final File dir;
	private final String suffix;
	private final long maxSize;

	public FileStore(final File dir, final String suffix, final long maxSize) {
		this.dir = dir;
		this.suffix = suffix;
		this.maxSize = maxSize;
	}

	public String getSuffix() {
		return suffix;
	}

	/** The number the name starts with, or -1 if it starts with none. */
	public static int getIndex(final File file) {
		final String name = file.getName();
		int end = 0;
		// At most 9 digits so the parse always fits an int: "1234567890.tmp" gives 123456789.
		while (end < name.length() && end < 9 && Character.isDigit(name.charAt(end))) {
			end++;
		}
		return end == 0 ? -1 : Integer.parseInt(name.substring(0, end));
	}

	/** Bytes of a file, or of all files under a folder. */
	public static long getSize(final File file) {
		// A missing file counts as 0 bytes.
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0L;
		final File[] children = file.listFiles();
		if (children != null) {
			for (final File child : children) {
				size += getSize(child);
			}
		}
		return size;
	}

	public synchronized void trim() {
		final List<File> entries = new ArrayList<File>();
		add(entries, dir);
		// Only one level of sub-folders is scanned; deeper entries are neither counted nor
		// deleted.
		final File[] subDirs = dir.listFiles(new NonEmptyDirFilter());
		if (subDirs != null) {
			for (final File subDir : subDirs) {
				add(entries, subDir);
			}
		}
		// The loop below deletes from the front, so this order must put the entries to drop first.
		Collections.sort(entries, new FileAgeComparator(this));
		long size = 0L;
		for (final File entry : entries) {
			size += entry.length();
		}
		// A failed delete leaves its bytes in size and the loop moves on, so trim may end still
		// over maxSize.
		for (int i = 0; size > maxSize && i < entries.size(); i++) {
			final File entry = entries.get(i);
			// Read before delete, since a deleted file reports a length of 0.
			final long length = entry.length();
			if (entry.delete()) {
				size -= length;
			}
		}
	}

	private void add(final List<File> entries, final File folder) {
		final File[] files = folder.listFiles(new SuffixFileFilter(this));
		if (files != null) {
			Collections.addAll(entries, files);
		}
	}
}
