/*
 * Forwards mail lookups, status updates and deletes to FtDbCenter. deleteMails and searchMails act
 * on all stored mail, and searchFailPost returns failed posts.
 */
package ft.core.db.handler;

import ft.core.db.FtDbCenter;
import ft.core.entity.tribe.MailEntity;

import java.util.List;

public class MailDb {
  protected FtDbCenter dbCenter;

  public MailDb(FtDbCenter dbCenter) {
    this.dbCenter = dbCenter;
  }

  public MailEntity searchMail(long mailId){
    return dbCenter.searchMail(mailId);
  }

  public int deleteMail(long mailId){
    return dbCenter.deleteMail(mailId);
  }

  public int updateMailStatus(long mailId,int status){
    return dbCenter.updateMailStatus(mailId,status);
  }

  public int deleteMails(){
    return  dbCenter.deleteMails();
  }

  public List searchMails(){
    return dbCenter.searchMails();
  }

  public List searchFailPost(){
    // Forwards to dbCenter.searchFailPosts; the plural name differs from this method's.
    return dbCenter.searchFailPosts();
  }
}
