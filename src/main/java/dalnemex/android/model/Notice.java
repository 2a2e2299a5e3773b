/*
 * Holds a notice with title, content, link url and a time window, plus state, progress and
 * priority values changed through setters. The constructor sets only title, content, end time and
 * url, so startTime, priority, state and progress start at 0.
 */
package dalnemex.android.model;

public class Notice {
	private String title;
	private String content;
	private String url;
	private long startTime;
	private long endTime;
	private int priority;
	
	private int state =0;
	private int progress;
	
	
	/**
	 * In the parameter order, endTime comes before url.
	 */
	public Notice(String title , String content ,  long endTime , String url){
		this.title = title;
		this.content  = content;
		this.url = url;
		this.endTime = endTime;
	}
	
	
	public int getState() {
		return state;
	}


	public void setState(int state) {
		this.state = state;
	}


	public int getProgress() {
		return progress;
	}


	public void setProgress(int progress) {
		this.progress = progress;
	}


	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}


	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	
	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	
	
	

}
