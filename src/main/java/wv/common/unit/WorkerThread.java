package wv.common.unit;

import wv.common.api.IDestory;

public abstract class WorkerThread extends Thread implements IDestory{

	/**
	 * workerId
	 * may be maxInt could not use by forever
	 * then need recycle，need finish TASK
	 */
	private static int ID=10000;
	/**
	 * The first instance gets 10001, and each construction adds one.
	 */
	public final int workId=++ID;
	
	/**
	 * run flag
	 */
	protected boolean isRun = false;

	protected boolean isWaiting=true;
	
	public WorkerThread()
	{

	}
	
	public WorkerThread(boolean daemon)
	{
		super.setDaemon(daemon);
	}
	
	public final boolean isRun(){
		return isRun;
	}
	
	public final boolean isWaiting()
	{
		return isWaiting;
	}
	

	/**
	 * A second start while isRun is true does nothing instead of calling Thread.start again.
	 */
	@Override
	public synchronized void start()
	{
		if(!isRun){
			isRun = true;
			super.start();
		}
	}
	
	/**
	 * isRun is cleared before the interrupt so run sees the stop flag when it wakes.
	 */
	@Override
	public void destory()
	{
		if(isRun){
			isRun = false;
			this.interrupt();
		}
	}
	
	@Override
	public abstract void run();
	

}
