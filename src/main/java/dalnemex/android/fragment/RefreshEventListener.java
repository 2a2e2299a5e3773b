/*
 * Key callback that ignores the selected key, clears the tribe's dynamic unread count and then
 * opens the fragment's message list.
 */
package dalnemex.android.fragment;

import dalnemex.android.chat.TribeManager;
import dalnemex.android.component.KeyCallback;

class RefreshEventListener implements KeyCallback {
   final PersonTribeFragment fragment;

   RefreshEventListener(PersonTribeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onKeySelected(String key) {
      TribeManager.clearDynamicUnread();
      this.fragment.openMessageList();
   }
}
