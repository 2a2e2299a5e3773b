/*
 * A Handler that holds a reference to a MyImageView and looks at each incoming message's what code
 * after the base Handler has processed the message.
 */
package dalnemex.android.component;

import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {
    final MyImageView imageView;

    ImageHandler(MyImageView myImageView) {
        this.imageView = myImageView;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                int orientation = msg.arg1;
                break;
        }
    }
}
