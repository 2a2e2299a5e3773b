/*
 * Writes each row as UTF-8 bytes to one file opened for appending, and counts the bytes so far in
 * size. Before a row that would push a non-empty file past capacity, roll closes the stream,
 * shifts the numbered backups, renames or deletes the live file, and reopens it empty. append and
 * flush lock the appender itself, so a roll never happens in the middle of another write. The
 * static factories build the LevelFilter that accept consults.
 */
package wv.common.log.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Appends log rows of the levels its filter accepts to one file. When the file passes capacity
 * bytes it is renamed to name.1 (older ones shift up) and at most keepFile old files are kept.
 */
public class LogAppender {

	protected final File file;
	protected final int capacity;
	protected final int keepFile;
	protected final LevelFilter filter;
	protected OutputStream out;
	/**
	 * Starts at the file's existing length (set in open), so data written before a restart counts
	 * toward capacity.
	 */
	protected long size;

	public LogAppender(File file, int capacity, int keepFile, LevelFilter filter) throws IOException {
		this.file = file;
		this.capacity = capacity;
		this.keepFile = keepFile;
		this.filter = filter;
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("cannot create " + parent);
		}
		open();
	}

	public boolean accept(int level) {
		return filter == null || filter.accept(level);
	}

	public synchronized void append(String row) throws IOException {
		byte[] bs = row.getBytes(StandardCharsets.UTF_8);
		// The size > 0 test stops an oversized row from rolling an empty file: with capacity 100
		// and a 150-byte row, the empty file just takes it. With size 90 and a 20-byte row, 110 >
		// 100, so the file rolls first.
		if (size > 0 && size + bs.length > capacity) {
			roll();
		}
		out.write(bs);
		size += bs.length;
	}

	public synchronized void flush() throws IOException {
		out.flush();
	}

	protected void open() throws IOException {
		out = new FileOutputStream(file, true);
		size = file.length();
	}

	protected void roll() throws IOException {
		out.close();
		File dir = file.getAbsoluteFile().getParentFile();
		String prefix = file.getName() + ".";
		// dir.list returns null if the directory can't be read, which leaves idx empty.
		String[] olds = dir.list((d, name) -> name.startsWith(prefix) && name.substring(prefix.length()).matches("\\d+"));
		int[] idx = new int[olds == null ? 0 : olds.length];
		for (int i = 0; i < idx.length; i++) {
			idx[i] = Integer.parseInt(olds[i].substring(prefix.length()));
		}
		Arrays.sort(idx);
		// Going from the highest index down means no rename overwrites a file that hasn't moved
		// yet. With keepFile 2, .2 is deleted, .1 becomes .2, and the live file becomes .1.
		for (int i = idx.length - 1; i >= 0; i--) {
			File old = new File(dir, prefix + idx[i]);
			if (idx[i] >= keepFile) {
				old.delete();
			} else {
				old.renameTo(new File(dir, prefix + (idx[i] + 1)));
			}
		}
		if (keepFile > 0) {
			file.renameTo(new File(dir, prefix + 1));
		} else {
			file.delete();
		}
		open();
	}

	public static LevelFilter newEqualFilter(final int level) {
		return l -> l == level;
	}

	public static LevelFilter newMoreThanFilter(final int level) {
		return l -> l > level;
	}

	public static LevelFilter newLessThanFilter(final int level) {
		return l -> l < level;
	}

	/**
	 * Both bounds are inclusive, while the more-than and less-than filters are strict.
	 */
	public static LevelFilter newBetweenFilter(final int minLevel, final int maxLevel) {
		return l -> l >= minLevel && l <= maxLevel;
	}
}
