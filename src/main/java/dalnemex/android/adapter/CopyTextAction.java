/*
 * Copies a post's text to the system clipboard, then dismisses the timeline adapter's long-press
 * menu, which must already be set.
 */
package dalnemex.android.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import dalnemex.android.model.ActionCallback;

class CopyTextAction implements ActionCallback
{
    final TimelineAdapter adapter;
    private final String text;

    CopyTextAction(TimelineAdapter adapter, String text)
    {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void execute()
    {
        // Above API level 11 the content ClipboardManager takes a ClipData labelled "s"; at level
        // 11 and below the older text ClipboardManager is used.
        if (Build.VERSION.SDK_INT > 11)
        {
            ((ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("s", text));
        }
        else
        {
            ((android.text.ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
        }
        adapter.menuDialog.dismiss();
    }
}
