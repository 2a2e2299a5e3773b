/*
 * Handles tribe events from the core. New dynamics and mail only refresh TribeManager's unread
 * counts. Topic and post send outcomes are handed to main-handler tasks that publish their send
 * state.
 */
package app.listener;

import com.umeng.analytics.MobclickAgent;

import ft.core.entity.tribe.PostEntity;
import ft.core.entity.tribe.PraiseEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.listener.ITribeListener;

import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.TribeManager;

public class TribeListener implements ITribeListener {

    @Override
    public void onReceivePost(PostEntity post) {
    }

    /**
     * The count argument is not used; notifyUnreadCounts takes no arguments.
     */
    @Override
    public void onReceiveDynamic(int count) {
        TribeManager.notifyUnreadCounts();
    }

    @Override
    public void onReceiveMail(int count) {
        TribeManager.notifyUnreadCounts();
    }

    @Override
    public void onReceivePraise(PraiseEntity praise) {
    }

    @Override
    public void onSendTopicFail(TopicEntity topic) {
        // The status is set to -1 before posting, so the task and its listeners see the failed
        // state.
        topic.setStatus(-1);

        MyApplication.getMainHandler().post(new TopicFailTask(topic));
    }

    @Override
    public void onSendPostFail(PostEntity post) {
        post.setStatus(-1);

        MyApplication.getMainHandler().post(new PostFailTask(post));
    }

    @Override
    public void onSendTopicFail(TopicEntity topic, Exception e) {
        // The exception is reported to the Umeng analytics agent; handling then continues as in
        // the overload without one.
        MobclickAgent.reportError(MyApplication.appContext, e);

        onSendTopicFail(topic);
    }

    @Override
    public void onSendPostFail(PostEntity post, Exception e) {
        // Same as the topic overload: report the exception, then mark the post failed and queue
        // PostFailTask.
        MobclickAgent.reportError(MyApplication.appContext, e);

        onSendPostFail(post);
    }

    @Override
    public void onSendTopicResult(TopicEntity topic) {
        MyApplication.getMainHandler().post(new TopicResultTask(topic));
    }

    @Override
    public void onSendPostResult(PostEntity post) {
        MyApplication.getMainHandler().post(new PostResultTask(post));
    }
}
