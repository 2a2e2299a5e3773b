/*
 * Holds one mail entity; the no-argument constructor leaves it null.
 */
package dalnemex.android.item;

import ft.core.entity.tribe.MailEntity;

public class MailWrapper {
	private MailEntity mail;
	public MailWrapper(MailEntity mail){
		this.mail = mail;
	}
	public MailWrapper(){
		
	}
	public MailEntity getMail() {
		return mail;
	}
}
