/*
 * Opens whatever a tapped search result points to, chosen by the activity's searchType. Type 0
 * opens a chat from a message item. Type 1 opens a contact's profile. Type 6 opens a chat from a
 * chat-record hit. Type 8 returns a picked place's coordinates. Any other type ignores the tap.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;

import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.CurrentChatEntity;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.item.ChatRecordView;
import dalnemex.android.item.ContactItem;
import dalnemex.android.item.MessageItemView;
import dalnemex.android.tool.ToastHelper;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> arg0, final View arg1,
                            final int position, final long arg3) {
        // Taps on an empty list are ignored before any item is read.
        if (activity.resultAdapter.getCount() == 0) {
            return;

        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        ToastHelper toast;
        switch (activity.searchType) {
            case 0:
                intent.setClass(activity, ChatActivity.class);
                // List positions include header rows, so the header count is subtracted; with one
                // header, tapping position 3 reads adapter item 2.
                MessageItemView messageItem = (MessageItemView) activity.resultAdapter
                        .getItem(position - activity.resultList.getHeaderViewsCount());
                // The message's detail is passed as "editMessage", and the contact is looked up in
                // the local contact database by the message's sequence id. The bundle is still
                // empty at this point.
                intent.putExtra("editMessage", messageItem.getDetail());

                ContactEntity con = FtCenterController.getInstance()
                        .center.getDbCenter().contactDb()
                        .searchContact(messageItem.getSequenceId());

                intent.putExtra("contact", con);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case 1:
                ContactItem conItem = (ContactItem) activity.resultAdapter
                        .getItem(position - activity.resultList.getHeaderViewsCount());
                ContactEntity userInfo = conItem.getContact();
                // Tapping one's own entry shows the search_error toast instead of opening
                // PersonInformationActivity.
                if (FtCenterController.getInstance().getFtInfo()
                        .getUid() == userInfo.getObjectId()) {
                    toast = new ToastHelper(activity.getApplicationContext(),
                            activity.getResources().getString(R.string.search_error));
                    toast.show();
                }
                else {
                    intent.setClass(activity,
                            PersonInformationActivity.class);

                    intent.putExtra("contact", userInfo);
                    activity.startActivity(intent);
                }
                // After the tap, a contact with isUse 0 and isFirstIn 1 has isFirstIn cleared on
                // this in-memory entity.
                if (userInfo.getIsUse() == 0 && userInfo.getIsFirstIn() == 1) {
                    userInfo.setIsFirstIn(0);
                }
                break;
            case 6:
                intent.setClass(activity, ChatActivity.class);
                ChatRecordView chatRecordItem = (ChatRecordView) activity.resultAdapter
                        .getItem(position - activity.resultList.getHeaderViewsCount());
                CurrentChatEntity cchat = FtCenterController.getInstance()
                        .center.getDbCenter().cchatDb()
                        .searchCChat(chatRecordItem.getRecord().getObjectId());
                // Any unsent draft stored for the tapped record's chat is passed as "edit", but
                // only when it is non-empty.
                if (cchat != null && cchat.getEditContent() != null
                        && !cchat.getEditContent().isEmpty()) {
                    bundle.putString("edit", cchat.getEditContent());
                }
                // The chat uses the contact held by the activity together with the record's local
                // id.
                bundle.putSerializable("contact", activity.contact);
                bundle.putLong("chatId", chatRecordItem.getRecord().getLocalId());

                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case 8:
                PoiInfo info = (PoiInfo) activity.resultAdapter
                        .getItem(position - activity.resultList.getHeaderViewsCount());
                // Returns the place's latitude and longitude with RESULT_OK and closes the screen,
                // so this type works as a place picker.
                intent.putExtra("latitude", info.location.latitude);
                intent.putExtra("longitude", info.location.longitude);
                activity.setResult(Activity.RESULT_OK, intent);
                ActivityStack.getInstance().finishTop();
                break;
        }
    }
}
