/*
 * Gives typed access to the twenty child views of the user_details layout, whose root is a
 * FrameLayout. inflate creates the tree and passes its root to bind, and bind can also be called
 * directly on an existing tree. bind resolves each id in a fixed order and constructs the binding
 * only after every lookup succeeds; the first id with no view stops the process with an exception
 * that names it. The fields have several declared types, so each lookup also fixes the class the
 * layout's view must have.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenSwitchRow;
import com.lornelix.core.component.row.EenTextRow;

public final class UserDetailsBinding3 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Most fields are EenTextRow. The exceptions are delete, disableUser, progressBar,
     * rolesDescription and toolbar, whose own declared types must match the views that the layout
     * provides under those ids.
     */
    @NonNull
    public final EenTextRow accessHeader;

    @NonNull
    public final EenTextRow accessPeriod;

    @NonNull
    public final EenTextRow accounts;

    @NonNull
    public final EenTextRow accountsHeader;

    @NonNull
    public final EenTextRow cameraAccessHeader;

    @NonNull
    public final EenTextRow cameras;

    @NonNull
    public final EenButton delete;

    @NonNull
    public final EenTextRow deleteHeader;

    @NonNull
    public final EenSwitchRow disableUser;

    @NonNull
    public final EenTextRow layouts;

    @NonNull
    public final EenTextRow layoutsHeader;

    @NonNull
    public final EenTextRow locations;

    @NonNull
    public final EenTextRow locationsHeader;

    @NonNull
    public final EenTextRow permissions;

    @NonNull
    public final EenTextRow permissionsHeader;

    @NonNull
    public final EenProgressView progressBar;

    @NonNull
    public final EenTextRow roles;

    @NonNull
    public final TextView rolesDescription;

    @NonNull
    public final EenTextRow rolesHeader;

    @NonNull
    public final EenToolbar toolbar;

    /**
     * The parameter order matches the field order, and bind calls this with the same order.
     * Adjacent EenTextRow parameters can be swapped without a compile error, so changes here must
     * be mirrored in bind.
     */
    public UserDetailsBinding3(@NonNull FrameLayout rootView,
            @NonNull EenTextRow accessHeader, @NonNull EenTextRow accessPeriod,
            @NonNull EenTextRow accounts, @NonNull EenTextRow accountsHeader,
            @NonNull EenTextRow cameraAccessHeader, @NonNull EenTextRow cameras,
            @NonNull EenButton delete, @NonNull EenTextRow deleteHeader,
            @NonNull EenSwitchRow disableUser, @NonNull EenTextRow layouts,
            @NonNull EenTextRow layoutsHeader, @NonNull EenTextRow locations,
            @NonNull EenTextRow locationsHeader, @NonNull EenTextRow permissions,
            @NonNull EenTextRow permissionsHeader, @NonNull EenProgressView progressBar,
            @NonNull EenTextRow roles, @NonNull TextView rolesDescription,
            @NonNull EenTextRow rolesHeader, @NonNull EenToolbar toolbar) {
        // Assignments only; @NonNull is not checked at run time, so callers other than bind must
        // pass views that really exist.
        this.rootView = rootView;
        this.accessHeader = accessHeader;
        this.accessPeriod = accessPeriod;
        this.accounts = accounts;
        this.accountsHeader = accountsHeader;
        this.cameraAccessHeader = cameraAccessHeader;
        this.cameras = cameras;
        this.delete = delete;
        this.deleteHeader = deleteHeader;
        this.disableUser = disableUser;
        this.layouts = layouts;
        this.layoutsHeader = layoutsHeader;
        this.locations = locations;
        this.locationsHeader = locationsHeader;
        this.permissions = permissions;
        this.permissionsHeader = permissionsHeader;
        this.progressBar = progressBar;
        this.roles = roles;
        this.rolesDescription = rolesDescription;
        this.rolesHeader = rolesHeader;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same object as getRoot, typed as FrameLayout.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    /**
     * Satisfies the ViewBinding interface with the plain View type.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserDetailsBinding3 inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater cannot build layout params, so the root's own layout_
        // attributes from XML are not applied until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserDetailsBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that the returned view is the layout root and not parent; bind
        // relies on that when it casts the root to FrameLayout.
        View root = inflater.inflate(R.layout.user_details, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserDetailsBinding3 bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its id.
        int id;
        // Every break jumps past the return to the throw, and id keeps the id that was tried last;
        // success returns from inside the block.
        missingId: {
            id = R.id.access_header;
            // The generic lookup casts at this assignment, so a view with the right id but another
            // class fails with ClassCastException instead of the missing-view message.
            EenTextRow accessHeader = ViewBindings.findChildViewById(rootView, id);
            if (accessHeader == null) {
                break missingId;
            }

            id = R.id.access_period;
            EenTextRow accessPeriod = ViewBindings.findChildViewById(rootView, id);
            if (accessPeriod == null) {
                break missingId;
            }

            // Ids are tried in the order written here. If both cameras and toolbar are absent,
            // cameras is reported because it comes first, and the toolbar is never looked up.
            id = R.id.accounts;
            EenTextRow accounts = ViewBindings.findChildViewById(rootView, id);
            if (accounts == null) {
                break missingId;
            }

            id = R.id.accounts_header;
            EenTextRow accountsHeader = ViewBindings.findChildViewById(rootView, id);
            if (accountsHeader == null) {
                break missingId;
            }

            id = R.id.camera_access_header;
            EenTextRow cameraAccessHeader = ViewBindings.findChildViewById(rootView, id);
            if (cameraAccessHeader == null) {
                break missingId;
            }

            id = R.id.cameras;
            EenTextRow cameras = ViewBindings.findChildViewById(rootView, id);
            if (cameras == null) {
                break missingId;
            }

            id = R.id.delete;
            // This lookup expects an EenButton, unlike the EenTextRow lookups around it; the
            // layout's view with this id must be of that class or a subclass.
            EenButton delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.delete_header;
            EenTextRow deleteHeader = ViewBindings.findChildViewById(rootView, id);
            if (deleteHeader == null) {
                break missingId;
            }

            id = R.id.disable_user;
            // This lookup expects an EenSwitchRow; the same id bound to an EenTextRow in the
            // layout would fail with a cast error here.
            EenSwitchRow disableUser = ViewBindings.findChildViewById(rootView, id);
            if (disableUser == null) {
                break missingId;
            }

            id = R.id.layouts;
            EenTextRow layouts = ViewBindings.findChildViewById(rootView, id);
            if (layouts == null) {
                break missingId;
            }

            id = R.id.layouts_header;
            EenTextRow layoutsHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutsHeader == null) {
                break missingId;
            }

            id = R.id.locations;
            EenTextRow locations = ViewBindings.findChildViewById(rootView, id);
            if (locations == null) {
                break missingId;
            }

            id = R.id.locations_header;
            EenTextRow locationsHeader = ViewBindings.findChildViewById(rootView, id);
            if (locationsHeader == null) {
                break missingId;
            }

            id = R.id.permissions;
            EenTextRow permissions = ViewBindings.findChildViewById(rootView, id);
            if (permissions == null) {
                break missingId;
            }

            id = R.id.permissions_header;
            EenTextRow permissionsHeader = ViewBindings.findChildViewById(rootView, id);
            if (permissionsHeader == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // This lookup expects an EenProgressView, and rolesDescription further on expects a
            // plain TextView.
            EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.roles;
            EenTextRow roles = ViewBindings.findChildViewById(rootView, id);
            if (roles == null) {
                break missingId;
            }

            id = R.id.roles_description;
            TextView rolesDescription = ViewBindings.findChildViewById(rootView, id);
            if (rolesDescription == null) {
                break missingId;
            }

            id = R.id.roles_header;
            EenTextRow rolesHeader = ViewBindings.findChildViewById(rootView, id);
            if (rolesHeader == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // This is the last lookup; passing it means all twenty required views exist.
            EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after every lookup succeeds, so a wrong root type
            // surfaces here as ClassCastException.
            return new UserDetailsBinding3((FrameLayout) rootView, accessHeader, accessPeriod,
                    accounts, accountsHeader, cameraAccessHeader, cameras, delete, deleteHeader,
                    disableUser, layouts, layoutsHeader, locations, locationsHeader, permissions,
                    permissionsHeader, progressBar, roles, rolesDescription, rolesHeader, toolbar);
        }
        // getResourceName gives package:type/entry, so a missing toolbar yields a message that
        // ends in :id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
