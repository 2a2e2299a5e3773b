/*
 * Menu action that forwards a text message. It starts TransmitActivity with transmitType 1 and the
 * text view's current text, then dismisses the menu dialog held in owner.player.
 */
package dalnemex.android.adapter;

import android.content.Intent;
import android.widget.TextView;

import dalnemex.android.activity.TransmitActivity;
import dalnemex.android.model.ActionCallback;

class ForwardTextMenuAction implements ActionCallback  {

    final ChatAdapter owner;

    private final TextView textView;

    ForwardTextMenuAction(ChatAdapter owner, TextView textView){
        this.owner = owner;
        this.textView = textView;

    }

    @Override
    public void execute() {
        Intent transmitTextIntent = new Intent(owner.context,
                TransmitActivity.class);
        transmitTextIntent.putExtra("transmitType", 1);
        // The text is read when the action runs, so it is whatever the view shows at the moment
        // the menu item is tapped.
        transmitTextIntent.putExtra("text", textView.getText().toString());
        owner.context.startActivity(transmitTextIntent);
        owner.player.dismiss();
    }

}
