/*
 * Token-bearing complaint request holding a tribe id, two lord ids, an int type and the content
 * text, each through getters and setters. Unlike its neighbours it does not override toSb, so its
 * text form is only what the parent produces.
 */
package ft.req.opinion;

import ft.req.TokenFtReq;

// 投诉部落长

public class ComplainLordReq extends TokenFtReq {
	protected long tribeId;		//部落ID
	protected long lordId;		//长老ID
	protected long lordUid;		//部落长ID
	protected int type;			//投诉类型
	protected String content;	//投诉内容
	public long getTribeId() {
		return tribeId;
	}

	public void setTribeId(long tribeId) {
		this.tribeId = tribeId;
	}

	public long getLordId() {
		return lordId;
	}

	public void setLordId(long lordId) {
		this.lordId = lordId;
	}

	public long getLordUid() {
		return lordUid;
	}

	public void setLordUid(long lordUid) {
		this.lordUid = lordUid;
	}

	public int getType(){
		return type;
	}
	
	public void setType(int type){
		this.type = type;
	}
	
	public String getContent(){
		return content;
	}
	
	public void setContent(String content){
		this.content = content;
	}
}
