package wv.common.log.file;

/**
 * Decides which levels a LogAppender writes.
 */
public interface LevelFilter {
	boolean accept(int level);
}
