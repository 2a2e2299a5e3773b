/*
 * Opens the member selector for a result under RequestCodes.SELECT_MEMBER, passing type 2 and the
 * uids of the post's current mentions, then hides the soft keyboard.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import dalnemex.android.model.MusicUserInfo;
import dalnemex.android.tool.RequestCodes;

class MemberSelectClickListener implements View.OnClickListener {
    final PostActivity activity;

    MemberSelectClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Long> list = new ArrayList<Long>();
        for (MusicUserInfo info : activity.mentions) {
            list.add(info.getUid());
        }
        Intent i = new Intent(activity, MemberSelectorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        // The ArrayList is cast to Serializable so it can travel in the Bundle under "list".
        bundle.putSerializable("list", (Serializable) list);
        i.putExtras(bundle);
        activity.startActivityForResult(i, RequestCodes.SELECT_MEMBER);
        activity.hideSoftInput();
    }
}
