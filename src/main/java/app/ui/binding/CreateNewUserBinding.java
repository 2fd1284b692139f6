/*
 * Finds each view of the add-user screen under one root and keeps it as a final field, so screen
 * code reaches every view without further lookups. inflate builds the layout, optionally attaches
 * it to a parent, then hands the root to bind. bind looks up eighteen child views in a fixed order
 * and stops at the first one absent. The root itself is not looked up but cast to FrameLayout, and
 * it is what getRoot returns.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.row.EenTextRow;
import com.lornelix.core.component.text_field.EenConditionTextField;

/**
 * One typed reference per view of the fragment_create_new_user layout (the add-user screen). Every
 * field is non-null: bind throws before building an instance if any of them is absent.
 */
public final class CreateNewUserBinding implements ViewBinding {
    /**
     * Not a looked-up child: this is the root bind receives, cast to FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final EenToolbar toolbar;
    /**
     * The three text fields are held only; the binding sets no text, hints or listeners on them.
     */
    @NonNull
    public final EenConditionTextField nameBox;
    @NonNull
    public final EenConditionTextField telephoneBox;
    @NonNull
    public final EenConditionTextField emailBox;
    @NonNull
    public final EenTextRow accessPeriodRow;
    @NonNull
    public final EenTextRow roleRow;
    /**
     * Typed only as View, so any widget carrying this id satisfies the lookup.
     */
    @NonNull
    public final View roleDivE;
    @NonNull
    public final EenTextRow accessRow;
    @NonNull
    public final View permissionsDivE;
    @NonNull
    public final EenTextRow cameraRow;
    @NonNull
    public final View cameraDivE;
    @NonNull
    public final EenTextRow layoutRow;
    @NonNull
    public final View locationDivE;
    /**
     * Found by its own id just like any other row; the header and the list row below are separate
     * views.
     */
    @NonNull
    public final EenTextRow locationsHeader;
    @NonNull
    public final EenTextRow locations;
    @NonNull
    public final EenTextRow accountAccessRow;
    @NonNull
    public final EenTextRow accountRow;
    /**
     * Looked up last; it is a child of the root like every other field.
     */
    @NonNull
    public final EenProgressView loadingOverlay;

    /**
     * Stores whatever it is given; only bind checks that each view exists before calling it.
     */
    public CreateNewUserBinding(@NonNull FrameLayout rootView, @NonNull EenToolbar toolbar, @NonNull EenConditionTextField nameBox, @NonNull EenConditionTextField telephoneBox, @NonNull EenConditionTextField emailBox, @NonNull EenTextRow accessPeriodRow, @NonNull EenTextRow roleRow, @NonNull View roleDivE, @NonNull EenTextRow accessRow, @NonNull View permissionsDivE, @NonNull EenTextRow cameraRow, @NonNull View cameraDivE, @NonNull EenTextRow layoutRow, @NonNull View locationDivE, @NonNull EenTextRow locationsHeader, @NonNull EenTextRow locations, @NonNull EenTextRow accountAccessRow, @NonNull EenTextRow accountRow, @NonNull EenProgressView loadingOverlay) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.nameBox = nameBox;
        this.telephoneBox = telephoneBox;
        this.emailBox = emailBox;
        this.accessPeriodRow = accessPeriodRow;
        this.roleRow = roleRow;
        this.roleDivE = roleDivE;
        this.accessRow = accessRow;
        this.permissionsDivE = permissionsDivE;
        this.cameraRow = cameraRow;
        this.cameraDivE = cameraDivE;
        this.layoutRow = layoutRow;
        this.locationDivE = locationDivE;
        this.locationsHeader = locationsHeader;
        this.locations = locations;
        this.accountAccessRow = accountAccessRow;
        this.accountRow = accountRow;
        this.loadingOverlay = loadingOverlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateNewUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root the parent's layout params without
        // attaching it yet.
        View root = inflater.inflate(R.layout.fragment_create_new_user, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            // Attaching happens before bind, so a missing view throws only after the root is
            // already inside the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateNewUserBinding bind(@NonNull View rootView) {
        // The first view not found is reported by its id.
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the view that failed.
        missingId: {
            id = R.id.toolbar;
            // findChildViewById searches the root's children, not the root, so the root's own id
            // cannot satisfy any lookup.
            EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.name_box;
            EenConditionTextField nameBox = ViewBindings.findChildViewById(rootView, id);
            if (nameBox == null) {
                break missingId;
            }
            id = R.id.telephone_box;
            EenConditionTextField telephoneBox = ViewBindings.findChildViewById(rootView, id);
            if (telephoneBox == null) {
                break missingId;
            }
            id = R.id.email_box;
            EenConditionTextField emailBox = ViewBindings.findChildViewById(rootView, id);
            if (emailBox == null) {
                break missingId;
            }
            id = R.id.access_period_row;
            EenTextRow accessPeriodRow = ViewBindings.findChildViewById(rootView, id);
            if (accessPeriodRow == null) {
                break missingId;
            }
            // Worked case: if role_row is absent, id stays at R.id.role_row, the break skips the
            // twelve lookups after it, and the message ends with role_row's resource name.
            id = R.id.role_row;
            EenTextRow roleRow = ViewBindings.findChildViewById(rootView, id);
            if (roleRow == null) {
                break missingId;
            }
            // This divider is required like the rows; a layout without it fails bind even though
            // the field is only a plain View.
            id = R.id.role_div_e;
            View roleDivE = ViewBindings.findChildViewById(rootView, id);
            if (roleDivE == null) {
                break missingId;
            }
            id = R.id.access_row;
            EenTextRow accessRow = ViewBindings.findChildViewById(rootView, id);
            if (accessRow == null) {
                break missingId;
            }
            id = R.id.permissions_div_e;
            View permissionsDivE = ViewBindings.findChildViewById(rootView, id);
            if (permissionsDivE == null) {
                break missingId;
            }
            id = R.id.camera_row;
            EenTextRow cameraRow = ViewBindings.findChildViewById(rootView, id);
            if (cameraRow == null) {
                break missingId;
            }
            id = R.id.camera_div_e;
            View cameraDivE = ViewBindings.findChildViewById(rootView, id);
            if (cameraDivE == null) {
                break missingId;
            }
            id = R.id.layout_row;
            EenTextRow layoutRow = ViewBindings.findChildViewById(rootView, id);
            if (layoutRow == null) {
                break missingId;
            }
            // The divider ids end in div_e while the field names end in DivE, so a rename must
            // change both the layout and this lookup.
            id = R.id.location_div_e;
            View locationDivE = ViewBindings.findChildViewById(rootView, id);
            if (locationDivE == null) {
                break missingId;
            }
            id = R.id.locations_header;
            EenTextRow locationsHeader = ViewBindings.findChildViewById(rootView, id);
            if (locationsHeader == null) {
                break missingId;
            }
            id = R.id.locations;
            EenTextRow locations = ViewBindings.findChildViewById(rootView, id);
            if (locations == null) {
                break missingId;
            }
            id = R.id.account_access_row;
            EenTextRow accountAccessRow = ViewBindings.findChildViewById(rootView, id);
            if (accountAccessRow == null) {
                break missingId;
            }
            id = R.id.account_row;
            EenTextRow accountRow = ViewBindings.findChildViewById(rootView, id);
            if (accountRow == null) {
                break missingId;
            }
            // This is the final lookup; the instance is built only after it succeeds.
            id = R.id.loading_overlay;
            EenProgressView loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }
            // The cast throws ClassCastException for a root that is not a FrameLayout, and only
            // after all eighteen children were found.
            return new CreateNewUserBinding((FrameLayout) rootView, toolbar, nameBox, telephoneBox, emailBox, accessPeriodRow, roleRow, roleDivE, accessRow, permissionsDivE, cameraRow, cameraDivE, layoutRow, locationDivE, locationsHeader, locations, accountAccessRow, accountRow, loadingOverlay);
        }
        // getResourceName gives the full package:id/name form; it throws
        // Resources.NotFoundException for an id that has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // This is an unchecked exception, so callers of inflate or bind need no try block; the
        // message names the first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
