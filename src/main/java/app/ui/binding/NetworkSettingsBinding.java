/*
 * Gives typed access to the views of a network settings layout whose root is a FrameLayout. It
 * holds five text fields, two single-selection rows, two LinearLayouts, a FrameLayout held as
 * progressBar, and a toolbar. inflate creates the layout and hands its root to bind, which finds
 * each child in order and throws on the first absent one. Field names differ from several
 * constructor parameters: for example, address becomes addressField and dhcpRowBridge becomes
 * dhcpRow.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenSingleSelectionRow;
import com.lornelix.core.component.text_field.EenTextField;

public final class NetworkSettingsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final EenTextField addressField;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final EenSingleSelectionRow dhcpRow;
    @NonNull
    public final EenTextField gatewayField;
    @NonNull
    public final EenTextField netmaskField;
    @NonNull
    public final EenTextField primaryDnsField;
    /**
     * Typed FrameLayout despite its name; bind casts the view under this ID to FrameLayout, so a
     * widget there that is not a FrameLayout fails the cast.
     */
    @NonNull
    public final FrameLayout progressBar;
    @NonNull
    public final EenTextField secondaryDnsField;
    @NonNull
    public final LinearLayout staticContainer;
    @NonNull
    public final EenSingleSelectionRow staticRow;
    @NonNull
    public final EenToolbar toolbar;

    /**
     * Stores the arguments by position, without checks. The five EenTextField parameters are
     * interchangeable to the compiler. An order mistake among address, gateway, netmask and the
     * two DNS fields therefore compiles but binds the wrong fields, and the same holds for the two
     * EenSingleSelectionRow parameters.
     */
    public NetworkSettingsBinding(@NonNull FrameLayout rootView,
            @NonNull EenTextField address, @NonNull LinearLayout content,
            @NonNull EenSingleSelectionRow dhcpRowBridge, @NonNull EenTextField gateway,
            @NonNull EenTextField netmask, @NonNull EenTextField primaryDns,
            @NonNull FrameLayout progressBar, @NonNull EenTextField secondaryDns,
            @NonNull LinearLayout staticLinearLayout, @NonNull EenSingleSelectionRow staticRowBridge,
            @NonNull EenToolbar toolbar) {
        this.rootView = rootView;
        this.addressField = address;
        this.content = content;
        this.dhcpRow = dhcpRowBridge;
        this.gatewayField = gateway;
        this.netmaskField = netmask;
        this.primaryDnsField = primaryDns;
        this.progressBar = progressBar;
        this.secondaryDnsField = secondaryDns;
        this.staticContainer = staticLinearLayout;
        this.staticRow = staticRowBridge;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Same root as getRoot, typed as FrameLayout.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    /**
     * Looks up the eleven children in a nested chain and stops at the first null. id keeps the
     * last attempted ID, so if the address field is found but content is not, the exception names
     * content's resource.
     */
    @NonNull
    public static NetworkSettingsBinding bind(@NonNull View view) {
        int id = 2131427539;
        EenTextField address = ViewBindings.findChildViewById(view, id);
        if (address != null) {
            id = 2131427776;
            LinearLayout content = ViewBindings.findChildViewById(view, id);
            if (content != null) {
                id = 2131427870;
                // Each lookup casts its result to the declared type, so a view of a different
                // class under the ID throws ClassCastException rather than the missing-view
                // exception.
                EenSingleSelectionRow dhcpRow = ViewBindings.findChildViewById(view, id);
                if (dhcpRow != null) {
                    id = 2131428114;
                    EenTextField gateway = ViewBindings.findChildViewById(view, id);
                    if (gateway != null) {
                        id = 2131428416;
                        EenTextField netmask = ViewBindings.findChildViewById(view, id);
                        if (netmask != null) {
                            id = 2131428591;
                            EenTextField primaryDns = ViewBindings.findChildViewById(view, id);
                            if (primaryDns != null) {
                                id = 2131428602;
                                FrameLayout progressBar = ViewBindings.findChildViewById(view, id);
                                if (progressBar != null) {
                                    id = 2131428747;
                                    EenTextField secondaryDns = ViewBindings.findChildViewById(view, id);
                                    if (secondaryDns != null) {
                                        id = 2131428835;
                                        LinearLayout staticContainer = ViewBindings.findChildViewById(view, id);
                                        if (staticContainer != null) {
                                            id = 2131428837;
                                            EenSingleSelectionRow staticRow = ViewBindings.findChildViewById(view, id);
                                            if (staticRow != null) {
                                                id = 2131428985;
                                                EenToolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                if (toolbar != null) {
                                                    // Reached only when all eleven views are present;
                                                    // view itself must be a FrameLayout for this cast.
                                                    return new NetworkSettingsBinding((FrameLayout) view, address, content, dhcpRow, gateway, netmask, primaryDns, progressBar, secondaryDns, staticContainer, staticRow, toolbar);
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
        // Only the failure path gets here, and id still holds the ID of the lookup that returned
        // null.
        var name = view.getResources().getResourceName(id);
        // The missing view surfaces as a NullPointerException from bind, whose message carries the
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static NetworkSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetworkSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root; parent, if given, only supplies
        // layout params.
        final @NonNull View root = inflater.inflate(2131624135, parent, false);
        if (attachToParent) {
            // Attaches as parent's last child before binding, so a bind failure leaves the root
            // attached.
            parent.addView(root);
        }
        return bind(root);
    }
}
