/*
 * Carries a status code (default 0), an optional result object and an optional exception in public
 * mutable fields.
 */
package wv.common.unit;

public class HR {

	public int status = 0;

	public Object obj = null;

	public Exception e = null;

	public HR(){
	}

	public HR(int status){
		this.status = status;
	}

	public HR(int status, Object obj){
		this.status = status;
		this.obj = obj;
	}

	public HR(Object obj){
		this.obj = obj;
	}

}
