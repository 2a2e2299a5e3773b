/*
 * Base holder for a chat row: it keeps the views every message kind shares, the send time and the
 * owning adapter, and each subclass adds its own content views.
 */
package dalnemex.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ChatViewHolder {
    public TextView nameText;

    /**
     * 时间
     */
    public TextView timeText;

    /**
     * 进度条
     */
    public ProgressBar progressBar;

    /**
     * 发送状态图表
     */
    public ImageView statusIcon;

    /**
     * 发送错误图标
     */
    public ImageView errorIcon;

    /**
     * 消息项对应的UI
     */
    View contentView;

    /**
     * 发送时间
     */
    public long sendTime;
    
    final ChatAdapter owner;

    public ChatViewHolder(ChatAdapter owner) {
        this.owner = owner;
    }
}
