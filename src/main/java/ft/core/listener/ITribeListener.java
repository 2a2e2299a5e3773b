package ft.core.listener;

import ft.core.entity.tribe.PostEntity;
import ft.core.entity.tribe.PraiseEntity;
import ft.core.entity.tribe.TopicEntity;

/**
 * 帖动作监听
 *
 */
public interface ITribeListener {
	/**
	 * 接收帖子
	 */
	public void onReceivePost(PostEntity data);
	/**
	 * 发送帖子成功
	 */
	public void onSendPostResult(PostEntity data);
	/**
	 * 发送帖子失败
	 */
	public void onSendPostFail(PostEntity data);
	/**
	 * 发送帖子异常
	 */
	public void onSendPostFail(PostEntity data,Exception e);
	/**
	 * 接收新点赞
	 */
	public void onReceivePraise(PraiseEntity data);
	/**
	 * 接收新私信
	 */
	public void onReceiveMail(int total);
	/**
	 * 接收新动态
	 */
	public void onReceiveDynamic(int total);
	/**
	 * 发送话题成功
	 */
	public void onSendTopicResult(TopicEntity data);
	/**
	 * 发送话题失败
	 */
	public void onSendTopicFail(TopicEntity data);
	/**
	 * 发送话题异常
	 */
	public void onSendTopicFail(TopicEntity data,Exception e);
}
