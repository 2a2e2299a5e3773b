/*
 * Drives PersonTribeActivity's paged topic list on this handler's looper thread. Every message
 * first closes the loading dialog and ends any refresh or load-more state. what 3 builds the list
 * the first time, 0 reloads after a refresh and 2 appends an older page. 9 and 10 mark a topic's
 * position, 5 resets the header, and 1 and 7 show text. Cases 0 and 2 read the adapter, so they
 * rely on case 3 having created it.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.os.Handler;
import android.os.Message;

import dalnemex.android.adapter.TribePhotoAdapter;
import dalnemex.android.item.TopicItem;
import dalnemex.android.tool.ToastHelper;

import java.util.ArrayList;

class PersonTribeHandler extends Handler {

    final PersonTribeActivity activity;

    PersonTribeHandler(PersonTribeActivity outerInstance) {
        activity = outerInstance;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        // Both stops are called for every message, so the list view is not left in a loading state
        // whatever the code.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();

        switch (msg.what) {
            case 0: {
                ArrayList<TopicItem> list = null;
                if (activity.adapter.getCount() != 0) {
                    // The last item's create time is scaled by 1000 before use: a create time of
                    // 1700 becomes 1,700,000.
                    long last = ((TopicItem) activity.adapter.getItem(activity.adapter.getCount() - 1)).getCreateTime() * 1000L;
                    list = activity.loadTopicsBetween(last);
                } else {
                    // With an empty adapter, the smallest long value is passed instead.
                    long startFrom = Long.MIN_VALUE;
                    list = activity.loadTopicsBetween(startFrom);
                }
                // The adapter is cleared and refilled with the loaded list, not merged with its
                // old items.
                activity.adapter.clear();
                activity.adapter.addItems(list);
                // An empty reload turns load-more off and updates the footer. A non-empty reload
                // turns load-more back on.
                if (list.size() == 0) {
                    activity.listView.setPullLoadEnable(false);
                    activity.updateFooter();
                } else {
                    activity.listView.setPullLoadEnable(true);
                }

                break;
            }
            case 1: {
                String text = (String) msg.obj;
                ToastHelper toast = new ToastHelper(activity.getApplicationContext(), text);
                toast.show();
                break;
            }
            case 2: {
                ArrayList<TopicItem> list = null;
                // Stays at the largest long value when the adapter has no items yet.
                long startFrom = Long.MAX_VALUE;
                if (activity.adapter.getCount() != 0) {
                    startFrom = ((TopicItem) activity.adapter.getItem(activity.adapter.getCount() - 1)).getCreateTime() * 1000L;
                }
                list = activity.loadTopicsBefore(startFrom);
                if (list.size() != 0) {
                    for (TopicItem item : list) {
                        activity.adapter.addItem(item);
                    }
                    // notifyDataSetChanged runs once after all items are added, not once per item.
                    activity.adapter.notifyDataSetChanged();
                }
                // A page of fewer than 10 items ends paging: 7 items turn load-more off, while 10
                // keep it on. The footer is updated only when the list is still empty.
                if (list.size() < 10) {
                    activity.listView.setPullLoadEnable(false);
                    if (activity.adapter.getCount() == 0) {
                        activity.updateFooter();
                    }
                } else {
                    activity.listView.setPullLoadEnable(true);
                }
                break;
            }
            case 3: {
                activity.hideLoading();
                // The first load starts at maxTopicId. Views are set up before the adapter is
                // attached.
                ArrayList<TopicItem> list = activity.loadTopicsBefore(activity.maxTopicId);
                activity.setupViews();
                activity.adapter = new TribePhotoAdapter(activity, list);
                activity.listView.setAdapter(activity.adapter);
                activity.listView.setXListViewListener(activity, 1);
                // Menu items are skipped only when the tribe has a lord and that lord is this
                // contact.
                if (activity.tribe.getHasLord() == 0 || activity.tribe.getLordUid() != activity.contact.getObjectId()) {
                    activity.addMenuItems();
                }
                if (list.size() == 0) {
                    activity.listView.setPullLoadEnable(false);
                    activity.updateFooter();
                } else {
                    activity.listView.setPullLoadEnable(true);
                }
                break;
            }

            case 9: {
                TopicItem topic = (TopicItem) msg.obj;
                // Only notifyDataSetChanged follows the change, so the mark appears only if obj is
                // the same object the adapter holds. Code 10 does the same with -1.
                topic.setPosition(1);
                activity.adapter.notifyDataSetChanged();
                break;
            }
            case 10: {
                TopicItem topic = (TopicItem) msg.obj;
                topic.setPosition(-1);
                activity.adapter.notifyDataSetChanged();
                break;
            }

            case 5: {
                // Moves the header back to no translation and restores the title bar's background
                // color.
                activity.headerView.setTranslationY(0);
                activity.titleBar.setBackground(R.color.topbar_bg);
                break;
            }

            case 7: {
                String text = (String) msg.obj;
                ToastHelper toast = new ToastHelper(activity.getApplicationContext(), text);
                toast.show();
                // Unlike what 1, this code also updates the footer after the toast.
                activity.updateFooter();
                break;
            }

            default:
                break;
        }
    }
}
