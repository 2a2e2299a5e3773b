/*
 * Runs one local search for a query according to searchType and always posts the result as message
 * code 2, which SearchHandler adds to the list. Types 0, 1 and 7 call the activity's search
 * methods. Type 6 searches the current contact's text chats and wraps each record in a
 * ChatRecordView. Type 4 only clears the loading flag. Types without a case post an empty list.
 */
package dalnemex.android.activity;

import android.os.Message;

import ft.core.entity.chat.ChatRecordEntity;

import dalnemex.android.chat.FtCenterController;
import dalnemex.android.item.ChatRecordView;

import java.util.ArrayList;
import java.util.List;

class SearchQueryRunnable implements Runnable {
    final SearchActivity activity;
    private final String query;
    /**
     * The sequence number this search was started with, compared with the activity's searchSeq
     * when the search finishes.
     */
    private final int requestId;

    SearchQueryRunnable(SearchActivity activity, String query, int requestId) {
        this.activity = activity;
        this.query = query;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        ArrayList cons = new ArrayList();
        switch (activity.searchType) {
            case 0:
                cons = activity.searchChats(query);
                break;
            case 1:
                cons = activity.searchContacts(query);
                break;
            case 6:
                List<ChatRecordEntity> list = FtCenterController.getInstance()
						.center.getDbCenter().chatDb()
                        .findTextChatsOId(activity.contact.getObjectId(), query);
                for(ChatRecordEntity chat : list){
                    ChatRecordView chatView = new ChatRecordView(activity, chat);
                    cons.add(chatView);
                }
                break;
            case 7:
                cons = activity.searchPhoneBook(query);
                break;
            case 4:
                // User search (type 4) is done on the server, so here it only clears the loading
                // flag and posts an empty list.
                if (activity.loading == true) {
                    activity.loading = false;
                }
                break;
        }
        // only the latest search delivers its results
        if (requestId == activity.searchSeq) {
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = cons;
            activity.handler.sendMessage(msg);
        }
    }


}
