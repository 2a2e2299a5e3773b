/*
 * Holds a message summary with type, time, title, content and status; status starts at 0 unless
 * the full constructor supplies it.
 */
package dalnemex.android.model;

public class MessageSummary {
	private int type;
	private long time;
	private String title;
	private String content;
	private int status = 0;
	
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public MessageSummary(){
		
	}
	
	public int getType() {
		return type;
	}

	/**
	 * Arguments are stored without checks; title and content can be replaced later through their
	 * setters.
	 */
	public MessageSummary(int type , long time , String title, String content , int status){
		this.type = type;
		this.time = time;
		this.title = title;
		this.content = content;
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	
	public void setContent(String content) {
		this.content = content;
	}

	

}
