/*
 * Shares the selected invitation codes from a grid dialog. It builds a link on the server address
 * that holds the codes and their count, then picks the share target from the grid position. The
 * share dialog is dismissed afterwards.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import dalnemex.android.net.ServerAddresses;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import dalnemex.android.dialog.OnGridItemClickListener;

class InvitationShareItemClickListener implements OnGridItemClickListener {
    InvitationShareItemClickListener(MyInvitationCodeActivity outerInstance, String s) {
        activity = outerInstance;
        shareTag = s;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        StringBuffer stringbuffer = new StringBuffer(ServerAddresses.serverAddress + "/forqq/");
        stringbuffer.append("?text=");
        for (String invitationId : (ArrayList<String>) activity.selectedCodes) {
            stringbuffer.append(invitationId).append(",");
        }
        // Drops the trailing comma. With codes "A1" and "B2" the query reads "?text=A1,B2", and
        // "&num=2" is appended next.
        stringbuffer.setLength(stringbuffer.length() - 1);
        stringbuffer.append("&num=").append(String.valueOf(activity.selectedCodes.size()));
        // Positions 0 and 1 call shareToWeChat with true and false and pass only the share tag.
        // Positions 2 and 3 pass the built link, the invitation-message title and an icon on the
        // same server. Any other position shares nothing.
        switch (i) {
            case 0:
                activity.shareToWeChat(Boolean.valueOf(true), shareTag);
                break;

            case 1:
                activity.shareToWeChat(Boolean.valueOf(false), shareTag);
                break;

            case 2:
                String title = activity.getResources().getString(R.string.invitation_msg);
                activity.shareToQQ(title, shareTag, stringbuffer.toString(), ServerAddresses.serverAddress + "/image/qqicon.png");
                break;

            case 3:
                String title2 = activity.getResources().getString(R.string.invitation_msg);
                activity.shareToQzone(title2, shareTag, stringbuffer.toString(), ServerAddresses.serverAddress + "/image/qqicon.png");
                break;
        }
        // This runs for every position, including positions no case handles.
        activity.shareChoiceDialog.dismiss();
    }

    final MyInvitationCodeActivity activity;
    private final String shareTag;
}
