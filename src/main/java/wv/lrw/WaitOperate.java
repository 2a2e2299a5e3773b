/*
 * Producer and stage wait strategies that thread a retry counter starting at RETRY_COUNT.
 */
package wv.lrw;

public interface WaitOperate {
	static final int RETRY_COUNT=200;
	public int producterWait(LRWCursor csr,int counter);
	public int consmuerwait(LRWCursor csr,int counter);
}
