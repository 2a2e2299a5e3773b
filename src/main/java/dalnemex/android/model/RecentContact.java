/*
 * Records a recently used contact with name, phone, id, use count and timestamp. Name, id and
 * timestamp are set only by the five-argument constructor; phone and count can be changed later.
 */
package dalnemex.android.model;

public class RecentContact {
	private String name;
	private String phone;
	private long id;
	private int count;
	private long timestamp;
	public RecentContact(){
		
	}
	public long getTimestamp() {
		return timestamp;
	}
	public RecentContact(String name , String phone , long id , int count , long timestamp){
		this.name = name;
		this.phone = phone;
		this.id = id;
		this.count = count;
	    this.timestamp = timestamp;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public long getId() {
		return id;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	
	
}
