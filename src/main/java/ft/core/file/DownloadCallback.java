/*
 * Chains download listeners. Each node runs its own hook for an event and then passes the same
 * event to the next node, so every callback added to the head hears it in the order it was added.
 * The download code calls the package-private dispatch methods, and subclasses implement the
 * hooks.
 */
package ft.core.file;

import java.io.File;

import wv.common.http.DataBuildException;

public abstract class DownloadCallback{
	private DownloadCallback next=null;
	
	/**
	 * Appends dc at the tail. Nothing happens if dc is this node or already follows some node in
	 * the chain, and any nodes linked after dc come along with it.
	 */
	public void add(DownloadCallback dc){
		DownloadCallback p = this;
		if(this==dc)
			return;
		
		while(p.next!=null&&p.next!=dc)
			p=p.next;
		if(p.next==null){
			p.next=dc;
		}
	}
	
	abstract public void     onReadStart(DownloadTask task,long length);
	abstract public void     onReadProcess(DownloadTask task,long length,long process);
	abstract public void     onResult(DownloadTask task,File dst);
	abstract public void     onBuildError(DownloadTask task,DataBuildException e);
	abstract public void     onInterrupt(DownloadTask task);
	abstract public void     onError(DownloadTask task,Exception e);
	
	/**
	 * The own hook runs before forwarding, so nodes hear events head first; an exception thrown in
	 * a hook keeps the event from reaching later nodes.
	 */
	void readStart(DownloadTask task,long length){
		onReadStart(task,length);
		if(next!=null){
			next.readStart(task,length);
		}
	}
	
	void readProcess(DownloadTask task,long length,long process){
		onReadProcess(task,length,process);
		if(next!=null){
			next.readProcess(task,length,process);
		}
	}
	
	void result(DownloadTask task,File dst){
		onResult(task,dst);
		if(next!=null){
			next.result(task,dst);
		}
	}
	
	void buildError(DownloadTask task,DataBuildException e){
		onBuildError(task,e);
		if(next!=null){
			next.buildError(task,e);
		}
	}
	
	void interrupt(DownloadTask task){
		onInterrupt(task);
		if(next!=null){
			next.interrupt(task);
		}
	}
	
	void error(DownloadTask task,Exception e){
		onError(task,e);
		if(next!=null){
			next.error(task,e);
		}
	}
}
