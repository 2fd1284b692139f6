// Stands in for the absent app view com.lornelix.core.component.EenEmptyStateDevices: the empty
// state of the device lists: an icon, a text chosen by the reason, and up to two buttons (the
// actions that add devices). Members: those the callers use.
package com.lornelix.core.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.lornelix.core.R;

/**
 * A vertical, centred layout built in code: an icon, one text view and two buttons, with both
 * buttons starting hidden and unlabelled. setReasonDevices labels and reveals them. Click
 * listeners go straight onto the buttons, with no forwarding field in between.
 */
public class EenEmptyStateDevices extends LinearLayout {

    /** Why the device list is empty: its text and the labels of its buttons (0: no button). */
    public enum Reason {
        /**
         * NO_DEVICES is the only reason with two buttons. The others have at most a first button,
         * and a 0 hides that button.
         */
        NO_DEVICES(R.string.empty_state_no_devices_k1, R.string.empty_state_add_bridge_k1, R.string.empty_state_add_camera_k1),
        NO_CAMERAS(R.string.empty_state_no_cameras_k1, R.string.empty_state_add_camera_k1, 0),
        NO_CAMERAS_YET(R.string.empty_state_no_cameras_yet_k1, R.string.empty_state_add_camera_k1, 0),
        NO_MATCHING_CAMERAS(R.string.empty_state_no_matching_cameras_k1, 0, 0),
        NO_MATCHING_BRIDGES(R.string.empty_state_no_matching_bridges_k1, 0, 0);

        /**
         * Every constant has a non-zero text.
         */
        @StringRes public final int text;
        @StringRes public final int firstButton;
        @StringRes public final int secondButton;

        Reason(int text, int firstButton, int secondButton) {
            this.text = text;
            this.firstButton = firstButton;
            this.secondButton = secondButton;
        }
    }

    /**
     * The icon is held in no field, only as a local in the constructor, so it cannot be changed
     * after construction.
     */
    private final TextView text;
    private final Button firstButton;
    private final Button secondButton;

    public EenEmptyStateDevices(Context context) {
        this(context, null);
    }

    public EenEmptyStateDevices(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.empty_state_icon_k1);
        // 64 dp rounded to pixels, for example 192 at density 3.
        int size = Math.round(64 * getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size));
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        firstButton = new Button(context);
        firstButton.setVisibility(GONE);
        addView(firstButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        secondButton = new Button(context);
        secondButton.setVisibility(GONE);
        addView(secondButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Replaces the text with a title of the caller's. */
    public void setTitle(CharSequence title) {
        // The caller's title stays until the next setReasonDevices call overwrites it.
        text.setText(title);
    }

    /** Shows the reason's text and the buttons it has. */
    public void setReasonDevices(Reason reason) {
        // The reason must not be null, since reading its text fields would throw a
        // NullPointerException.
        text.setText(reason.text);
        showButton(firstButton, reason.firstButton);
        showButton(secondButton, reason.secondButton);
    }

    /**
     * Applies one reason column to one button; both buttons go through this same rule.
     */
    private static void showButton(Button button, @StringRes int label) {
        // The label is set only for a non-zero id, since 0 is not a resource. A button hidden this
        // way keeps its earlier label.
        if (label != 0) button.setText(label);
        button.setVisibility(label != 0 ? VISIBLE : GONE);
    }

    public void setFirstButtonClickListener(@Nullable View.OnClickListener listener) {
        // Replaces any earlier listener on the first button; null removes it.
        firstButton.setOnClickListener(listener);
    }

    public void setSecondButtonClickListener(@Nullable View.OnClickListener listener) {
        secondButton.setOnClickListener(listener);
    }

    public boolean isFirstButtonEnabled() {
        return firstButton.isEnabled();
    }

    /**
     * The enabled state is independent of visibility, and setReasonDevices leaves it untouched.
     */
    public void setFirstButtonEnabled(boolean enabled) {
        firstButton.setEnabled(enabled);
    }

    public boolean isSecondButtonEnabled() {
        return secondButton.isEnabled();
    }

    public void setSecondButtonEnabled(boolean enabled) {
        secondButton.setEnabled(enabled);
    }
}
