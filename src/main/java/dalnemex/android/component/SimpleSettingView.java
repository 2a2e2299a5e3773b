/*
 * Builds a settings row whose parts sit left to right in the order the constructor adds them:
 * title, value text, red dot, round head photo and switch. The last three start GONE and take no
 * space until a setter shows them. The switch is shown by setState or setOnCheckChange, the photo
 * by setImage or setAvatar, which load it through the shared file center.
 */
package dalnemex.android.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import ft.bean.file.ImageBean;
import ft.core.file.FtFileCenter;
import wv.common.unit.HR;

import dalnemex.android.chat.FtCenterController;
import dalnemex.android.tool.ImageUtils;

/**
 * A settings row: its title (android:text) on the left, then a value text ("left text", shown
 * left of the row's end), and on demand a head photo, a red dot and a switch.
 */
public class SimpleSettingView extends LinearLayout {

    private final TextView titleView;
    private final TextView leftTextView;
    private final CircleImageView avatarView;
    private final View signView;
    private final SwitchView switchView;
    /**
     * Package-private so the photo's click listener in this package can read it.
     */
    ActionCallback actionCallback;

    public SimpleSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        // Vertical padding is half the horizontal: at density 2 that is 30 px left and right, 15
        // px top and bottom.
        setPadding(padding, padding / 2, padding, padding / 2);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView = new TextView(context);
        titleView.setText(a.getText(0));
        a.recycle();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.BLACK);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        leftTextView = new TextView(context);
        // End gravity with the weighted width below puts the value text against the dot, photo or
        // switch that follows it.
        leftTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        leftTextView.setTextColor(Color.GRAY);
        leftTextView.setSingleLine(true);
        // Width 0 with weight 1 fills the space between the title and the right-hand parts.
        LayoutParams fill = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        fill.leftMargin = padding;
        addView(leftTextView, fill);

        // An oval with a solid red fill gives the round dot.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        signView = new View(context);
        signView.setBackground(dot);
        signView.setVisibility(GONE);
        // 8dp square; at density 2 it is 16 px.
        int dotSize = (int) (8 * density);
        addView(signView, new LayoutParams(dotSize, dotSize));

        avatarView = new CircleImageView(context);
        avatarView.setVisibility(GONE);
        // The listener gets this row.
        avatarView.setOnClickListener(new SettingClickListener(this));
        // 44dp square; the view clips the photo to a circle.
        int avatarSize = (int) (44 * density);
        addView(avatarView, new LayoutParams(avatarSize, avatarSize));

        switchView = new SwitchView(context);
        switchView.setVisibility(GONE);
        addView(switchView);
    }

    public CharSequence getLeftText() {
        // Gives whatever the value TextView shows now, which is empty until setLeftText is called.
        return leftTextView.getText();
    }

    public void setLeftText(String text) {
        leftTextView.setText(text);
    }

    /** The switch's state; setState and setOnCheckChange show the switch. */
    public boolean getState() {
        // Reads the switch's state even while the switch is hidden.
        return switchView.getState();
    }

    public void setState(boolean open) {
        // The switch is made visible before its state is set.
        switchView.setVisibility(VISIBLE);
        switchView.setState(open);
    }

    public void setOnCheckChange(SwitchListener listener) {
        switchView.setVisibility(VISIBLE);
        switchView.setSwitchListener(listener);
    }

    /** Shows or hides the red dot. */
    public void setSign(boolean shown) {
        signView.setVisibility(shown ? VISIBLE : GONE);
    }

    /** Shows the head photo photoId, with the placeholder drawable until it is loaded. */
    public void setImage(long photoId, int placeholder) {
        avatarView.setVisibility(VISIBLE);
        // The file center comes from FtCenterController's shared instance, so it must exist before
        // this is called.
        FtFileCenter files = FtCenterController.getInstance().center.getFileCenter();
        HR rect = new HR();
        // The sample file of the photo is looked up with rect passed in; both go to the loader.
        File sample = files.getSamplePhotoFile(photoId, rect);
        // The middle-size image is the one asked for.
        File image = files.getPhotoFile(photoId, ImageBean.ImageType.MIDDLE);
        ImageUtils.loadImage4(photoId, rect, image, sample, avatarView, null, placeholder, 0);
    }

    public void setAvatar(long photoId, int placeholder) {
        // Same as setImage.
        setImage(photoId, placeholder);
    }

    /** Called when the head photo is tapped. */
    public void setOnImgClickListener(ActionCallback callback) {
        this.actionCallback = callback;
    }
}
