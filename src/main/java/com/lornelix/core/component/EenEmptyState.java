// Stands in for the absent app view com.lornelix.core.component.EenEmptyState: the empty state shown
// in place of a list: an icon, a title and a body chosen by the reason the list is empty, and one
// optional button. Members: those the callers use.
package com.lornelix.core.component;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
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
 * A vertical, centred layout built wholly in code, with its children added in this order: icon,
 * title, body, button. The body and the button start hidden, and setReason or the setters reveal
 * them.
 */
public class EenEmptyState extends LinearLayout {

    /** Why the list is empty: its title, body and the button's label (0: no button). */
    public enum Reason implements Parcelable {
        /**
         * A 0 in the body or button column means that part is left out. NO_RESULT, for example,
         * gets a title and a body but no button, while NO_CAMERAS gets a title and a button but no
         * body.
         */
        NO_RESULT(R.string.empty_state_no_result_k1, R.string.empty_state_no_result_body_k1, 0),
        NO_ACCOUNTS(R.string.empty_state_no_accounts_k1, 0, 0),
        NO_RESELLER_ACCOUNTS(R.string.empty_state_no_reseller_accounts_k1, 0, R.string.empty_state_create_account_k1),
        NO_CAMERAS(R.string.empty_state_no_cameras_k1, 0, R.string.empty_state_add_cameras_k1),
        NO_MATCHING_CAMERAS(R.string.empty_state_no_matching_cameras_k1, R.string.empty_state_no_result_body_k1, 0),
        NO_CAMERAS_IN_LAYOUT(R.string.empty_state_no_cameras_in_layout_k1, 0, R.string.empty_state_add_cameras_k1),
        NO_LAYOUTS(R.string.empty_state_no_layouts_k1, 0, 0),
        NO_LOCATIONS(R.string.empty_state_no_locations_k1, 0, 0),
        NO_FILES(R.string.empty_state_no_files_k1, 0, 0),
        NO_FILES_IN_FOLDER(R.string.empty_state_no_files_in_folder_k1, 0, 0),
        NO_ARCHIVE_REQUESTS(R.string.empty_state_no_archive_requests_k1, 0, R.string.empty_state_go_to_cameras_k1);

        /**
         * Every constant has a non-zero title, which setReason passes straight to the title view.
         */
        @StringRes public final int title;
        @StringRes public final int body;
        @StringRes public final int button;

        Reason(int title, int body, int button) {
            this.title = title;
            this.body = body;
            this.button = button;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the constant's name is written, not its ordinal, so the parcel holds a string
            // that createFromParcel resolves by name.
            dest.writeString(name());
        }

        public static final Creator<Reason> CREATOR = new Creator<Reason>() {
            @Override
            public Reason createFromParcel(Parcel source) {
                // If the string names no constant, valueOf throws an IllegalArgumentException.
                return Reason.valueOf(source.readString());
            }

            @Override
            public Reason[] newArray(int size) {
                return new Reason[size];
            }
        };
    }

    private final ImageView icon;
    private final TextView title;
    private final TextView body;
    private final Button button;
    /**
     * Kept only for getReason; nothing re-reads it to redraw the views.
     */
    @Nullable private Reason reason;
    /**
     * The button's own listener is installed once in the constructor and forwards to this field.
     * The caller's listener can therefore be swapped or cleared at any time, and while it is null
     * a tap does nothing.
     */
    @Nullable private View.OnClickListener buttonClickListener;

    public EenEmptyState(Context context) {
        this(context, null);
    }

    public EenEmptyState(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        icon.setImageResource(R.drawable.empty_state_icon_k1);
        addView(icon, new LayoutParams(dp(64), dp(64)));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        body = new TextView(context);
        body.setGravity(Gravity.CENTER);
        body.setVisibility(GONE);
        addView(body, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button = new Button(context);
        button.setVisibility(GONE);
        // The field is read at click time, so a listener set after construction still receives
        // taps.
        button.setOnClickListener(v -> {
            if (buttonClickListener != null) buttonClickListener.onClick(v);
        });
        addView(button, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Converts dp to whole pixels by rounding. For example, 64 at density 1.5 gives 96, and at
     * density 2.0 gives 128.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Nullable
    public Reason getReason() {
        return reason;
    }

    /** Shows the reason's title and body, and its button when it has one. */
    public void setReason(@Nullable Reason reason) {
        this.reason = reason;
        // A null reason is stored, but the previous title, body and button stay on screen.
        if (reason == null) return;
        title.setText(reason.title);
        // A body of 0 becomes null here, and setBody then hides the body view.
        setBody(reason.body == 0 ? null : getContext().getString(reason.body));
        // The label is set only for a non-zero id, since 0 is not a resource. A button hidden by a
        // later reason keeps its old label.
        if (reason.button != 0) button.setText(reason.button);
        button.setVisibility(reason.button != 0 ? VISIBLE : GONE);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setBody(@Nullable CharSequence text) {
        body.setText(text);
        // Null and empty text both hide the view, so no blank gap is left under the title.
        body.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /**
     * Reports the current visibility, whether it was set by setReason or by setButtonVisible.
     */
    public boolean getButtonVisible() {
        return button.getVisibility() == VISIBLE;
    }

    public void setButtonVisible(boolean visible) {
        // Overrides what setReason chose, until the next setReason call.
        button.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setButtonEnabled(boolean enabled) {
        // setReason never changes the enabled state, so a disabled button stays disabled across
        // reasons.
        button.setEnabled(enabled);
    }

    @Nullable
    public View.OnClickListener getButtonClickListener() {
        return buttonClickListener;
    }

    public void setButtonClickListener(@Nullable View.OnClickListener listener) {
        buttonClickListener = listener;
    }

    public ViewGroup.LayoutParams getIconLayoutParams() {
        // Returns the icon's own params object, the dp(64) square from the constructor, so changes
        // to it reach the icon at its next layout.
        return icon.getLayoutParams();
    }
}
