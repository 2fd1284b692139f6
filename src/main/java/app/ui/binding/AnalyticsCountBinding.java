/*
 * Binds a LinearLayout-rooted layout of icons, text views and nested containers to final fields.
 * bind looks up twelve descendants in a fixed nested order, stopping at the first one not found
 * and reporting its resource name; the root itself is not looked up but cast and used for two
 * fields. The inflate overloads create the layout and hand it to bind, and the root is returned
 * both typed and as a plain View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnalyticsCountBinding implements ViewBinding {

    /**
     * Always the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final LinearLayout analyticsContainer;

    @NonNull
    public final LinearLayout countContainer;

    @NonNull
    public final ImageView countInIcon;

    @NonNull
    public final ImageView countOutIcon;

    @NonNull
    public final ImageView deltaIcon;

    @NonNull
    public final LinearLayout eventIconsContainer;

    @NonNull
    public final ImageView intrusionIcon;

    @NonNull
    public final ImageView lineCrossingIcon;

    @NonNull
    public final ImageView loiteringIcon;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView tamperingIcon;

    @NonNull
    public final TextView valueDeltaText;

    @NonNull
    public final TextView valueInText;

    @NonNull
    public final TextView valueOutText;

    /**
     * Parameters are renamed on the way in: count, countIn, countOut, delta, intrusion,
     * lineCrossing, loitering, tampering, valueDelta, valueIn and valueOut land in the fields with
     * Container, Icon or Text appended. No argument is checked, so only bind guarantees non-null
     * views.
     */
    public AnalyticsCountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout analyticsContainer, @NonNull LinearLayout count, @NonNull ImageView countIn, @NonNull ImageView countOut, @NonNull ImageView delta, @NonNull LinearLayout eventIconsContainer, @NonNull ImageView intrusion, @NonNull ImageView lineCrossing, @NonNull ImageView loitering, @NonNull ImageView tampering, @NonNull TextView valueDelta, @NonNull TextView valueIn, @NonNull TextView valueOut) {
        this.rootView = rootView;
        this.analyticsContainer = analyticsContainer;
        this.countContainer = count;
        this.countInIcon = countIn;
        this.countOutIcon = countOut;
        this.deltaIcon = delta;
        this.eventIconsContainer = eventIconsContainer;
        this.intrusionIcon = intrusion;
        this.lineCrossingIcon = lineCrossing;
        this.loiteringIcon = loitering;
        this.tamperingIcon = tampering;
        this.valueDeltaText = valueDelta;
        this.valueInText = valueIn;
        this.valueOutText = valueOut;
    }

    @NonNull
    public static AnalyticsCountBinding bind(@NonNull View view) {
        // The root view doubles as the analytics container
        LinearLayout analyticsContainer = (LinearLayout) view;
        // The root was cast before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException first. id then tracks the lookup in progress so the exception below
        // names the view that came back null; for example, if all icons and valueDeltaText are
        // found but valueInText is not, id was last set to 2131429044.
        int id = 2131427787;
        // findChildViewById searches only below the root, which is why the root came from a cast
        // rather than a lookup.
        LinearLayout countContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131427787);
        if (countContainer != null) {
            id = 2131427788;
            ImageView countInIcon = (ImageView) ViewBindings.findChildViewById(view, 2131427788);
            if (countInIcon != null) {
                id = 2131427789;
                ImageView countOutIcon = (ImageView) ViewBindings.findChildViewById(view, 2131427789);
                if (countOutIcon != null) {
                    id = 2131427832;
                    ImageView deltaIcon = (ImageView) ViewBindings.findChildViewById(view, 2131427832);
                    if (deltaIcon != null) {
                        id = 2131427980;
                        LinearLayout eventIconsContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131427980);
                        if (eventIconsContainer != null) {
                            id = 2131428210;
                            ImageView intrusionIcon = (ImageView) ViewBindings.findChildViewById(view, 2131428210);
                            if (intrusionIcon != null) {
                                id = 2131428257;
                                ImageView lineCrossingIcon = (ImageView) ViewBindings.findChildViewById(view, 2131428257);
                                if (lineCrossingIcon != null) {
                                    id = 2131428283;
                                    ImageView loiteringIcon = (ImageView) ViewBindings.findChildViewById(view, 2131428283);
                                    if (loiteringIcon != null) {
                                        id = 2131428899;
                                        ImageView tamperingIcon = (ImageView) ViewBindings.findChildViewById(view, 2131428899);
                                        if (tamperingIcon != null) {
                                            id = 2131429043;
                                            TextView valueDeltaText = (TextView) ViewBindings.findChildViewById(view, 2131429043);
                                            if (valueDeltaText != null) {
                                                id = 2131429044;
                                                TextView valueInText = (TextView) ViewBindings.findChildViewById(view, 2131429044);
                                                if (valueInText != null) {
                                                    id = 2131429045;
                                                    TextView valueOutText = (TextView) ViewBindings.findChildViewById(view, 2131429045);
                                                    if (valueOutText != null) {
                                                        // analyticsContainer is passed twice, filling both
                                                        // rootView and analyticsContainer with the root.
                                                        return new AnalyticsCountBinding(analyticsContainer, analyticsContainer, countContainer, countInIcon, countOutIcon, deltaIcon, eventIconsContainer, intrusionIcon, lineCrossingIcon, loiteringIcon, tamperingIcon, valueDeltaText, valueInText, valueOutText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first view not found is reported; views after it in the chain are not looked
        // up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AnalyticsCountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no container LayoutParams and is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AnalyticsCountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given only so the inflater can produce matching LayoutParams; attachToRoot
        // stays false and attachment happens below.
        View inflate = layoutInflater.inflate(2131624307, viewGroup, false);
        if (attachToParent) {
            // Added before bind runs, so if bind throws the inflated view stays in viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
