/*
 * Holds direct references to the views the bound layout must contain: a FrameLayout root plus a
 * toolbar, a swipe-refresh layout, a scroll view, shimmer loader pieces, a progress view, a
 * button, a TextView and many text and switch rows. Callers either use inflate, or call bind on a
 * view that is already inflated. inflate inflates the layout detached, optionally adds it to the
 * parent, then calls bind. bind resolves each id in a fixed order and builds the binding only when
 * every lookup succeeds. Otherwise it throws, naming the first id that was not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenButton;
import com.lornelix.core.component.EenProgressView;
import com.lornelix.core.component.EenToolbar;
import com.lornelix.core.component.progress.EenShimmer;
import com.lornelix.core.component.progress.EenShimmerRepeatLayout;
import com.lornelix.core.component.progress.EenSwipeRefreshLayout;
import com.lornelix.core.component.row.EenSwitchRow;
import com.lornelix.core.component.row.EenTextRow;
import com.lornelix.core.component.scroll_view.EenScrollView;

/**
 * Every field is final and set once in the constructor; when built through bind, each one is a
 * view found under the root and is never null.
 */
public final class AccountSettingsBinding2 implements ViewBinding {
    /**
     * The layout's top-level view; bind casts the inflated root to FrameLayout, so a layout whose
     * top element is another type fails there with ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * The only view typed as a plain TextView; it is also the first id bind checks, so a root with
     * no matching children always fails on this id.
     */
    @NonNull
    public final TextView appVersionRow;

    @NonNull
    public final EenTextRow appearanceSection;

    @NonNull
    public final EenTextRow callSupportRow;

    @NonNull
    public final EenTextRow changePasswordRow;

    @NonNull
    public final EenTextRow contactUsSection;

    @NonNull
    public final EenTextRow deviceSettingsRow;

    @NonNull
    public final EenTextRow deviceSettingsSection;

    @NonNull
    public final CoordinatorLayout drawerLayout;

    @NonNull
    public final EenSwitchRow emailNotificationRow;

    @NonNull
    public final EenTextRow emailSupportRow;

    @NonNull
    public final EenSwitchRow enableBiometricsRow;

    @NonNull
    public final EenScrollView itemsContainer;

    @NonNull
    public final EenShimmerRepeatLayout loader;

    @NonNull
    public final EenShimmer loaderHeader;

    /**
     * Typed as EenButton rather than a row class; the class declared for this id in the layout
     * must match, or bind fails with ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final EenButton logoutRow;

    @NonNull
    public final EenTextRow modeRow;

    @NonNull
    public final EenTextRow notificationsSection;

    @NonNull
    public final EenTextRow profileDetailsRow;

    @NonNull
    public final EenTextRow profileDetailsSection;

    @NonNull
    public final EenProgressView progressBar;

    @NonNull
    public final EenSwitchRow pushNotificationRow;

    @NonNull
    public final EenSwitchRow responderActiveRow;

    @NonNull
    public final EenTextRow responderSection;

    @NonNull
    public final EenSwitchRow rolesRow;

    @NonNull
    public final EenTextRow rolesSection;

    @NonNull
    public final EenTextRow securitySection;

    @NonNull
    public final ConstraintLayout shimmerContainer;

    @NonNull
    public final EenSwitchRow showMillisecondsRow;

    @NonNull
    public final EenTextRow supportPinRow;

    @NonNull
    public final EenSwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final EenTextRow timeFormatRow;

    @NonNull
    public final EenTextRow timeSection;

    @NonNull
    public final EenTextRow timeZoneRow;

    @NonNull
    public final EenToolbar toolbar;

    @NonNull
    public final EenTextRow twoFactorAuthenticationRow;

    public AccountSettingsBinding2(@NonNull FrameLayout rootView, @NonNull TextView appVersionRow,
            @NonNull EenTextRow appearanceSection, @NonNull EenTextRow callSupportRow,
            @NonNull EenTextRow changePasswordRow, @NonNull EenTextRow contactUsSection,
            @NonNull EenTextRow deviceSettingsRow, @NonNull EenTextRow deviceSettingsSection,
            @NonNull CoordinatorLayout drawerLayout,
            @NonNull EenSwitchRow emailNotificationRow, @NonNull EenTextRow emailSupportRow,
            @NonNull EenSwitchRow enableBiometricsRow, @NonNull EenScrollView itemsContainer,
            @NonNull EenShimmerRepeatLayout loader, @NonNull EenShimmer loaderHeader,
            @NonNull EenButton logoutRow, @NonNull EenTextRow modeRow,
            @NonNull EenTextRow notificationsSection, @NonNull EenTextRow profileDetailsRow,
            @NonNull EenTextRow profileDetailsSection, @NonNull EenProgressView progressBar,
            @NonNull EenSwitchRow pushNotificationRow, @NonNull EenSwitchRow responderActiveRow,
            @NonNull EenTextRow responderSection, @NonNull EenSwitchRow rolesRow,
            @NonNull EenTextRow rolesSection, @NonNull EenTextRow securitySection,
            @NonNull ConstraintLayout shimmerContainer, @NonNull EenSwitchRow showMillisecondsRow,
            @NonNull EenTextRow supportPinRow, @NonNull EenSwipeRefreshLayout swipeRefreshLayout,
            @NonNull EenTextRow timeFormatRow, @NonNull EenTextRow timeSection,
            @NonNull EenTextRow timeZoneRow, @NonNull EenToolbar toolbar,
            @NonNull EenTextRow twoFactorAuthenticationRow) {
        // Assignments follow field order; no view is looked up or altered here.
        this.rootView = rootView;
        this.appVersionRow = appVersionRow;
        this.appearanceSection = appearanceSection;
        this.callSupportRow = callSupportRow;
        this.changePasswordRow = changePasswordRow;
        this.contactUsSection = contactUsSection;
        this.deviceSettingsRow = deviceSettingsRow;
        this.deviceSettingsSection = deviceSettingsSection;
        this.drawerLayout = drawerLayout;
        this.emailNotificationRow = emailNotificationRow;
        this.emailSupportRow = emailSupportRow;
        this.enableBiometricsRow = enableBiometricsRow;
        this.itemsContainer = itemsContainer;
        this.loader = loader;
        this.loaderHeader = loaderHeader;
        this.logoutRow = logoutRow;
        this.modeRow = modeRow;
        this.notificationsSection = notificationsSection;
        this.profileDetailsRow = profileDetailsRow;
        this.profileDetailsSection = profileDetailsSection;
        this.progressBar = progressBar;
        this.pushNotificationRow = pushNotificationRow;
        this.responderActiveRow = responderActiveRow;
        this.responderSection = responderSection;
        this.rolesRow = rolesRow;
        this.rolesSection = rolesSection;
        this.securitySection = securitySection;
        this.shimmerContainer = shimmerContainer;
        this.showMillisecondsRow = showMillisecondsRow;
        this.supportPinRow = supportPinRow;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.timeFormatRow = timeFormatRow;
        this.timeSection = timeSection;
        this.timeZoneRow = timeZoneRow;
        this.toolbar = toolbar;
        this.twoFactorAuthenticationRow = twoFactorAuthenticationRow;
    }

    /**
     * Returns the root with its concrete FrameLayout type, so callers can use FrameLayout methods
     * without the cast that getRoot's View result would need.
     */
    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    /**
     * Satisfies ViewBinding by returning the same object as getRootView, widened to View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; with a null parent the inflater does not build
     * layout params for the root's layout_ attributes.
     */
    @NonNull
    public static AccountSettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView.
     */
    @NonNull
    public static AccountSettingsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot false, with parent used only to build layout params; with
        // false, inflate returns the inflated root itself rather than parent, which is what bind
        // must receive.
        View root = inflater.inflate(2131624100, parent, false);
        // Attaching happens here instead of through the inflater, so the view is already added to
        // parent before bind runs, and stays added even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root, so a layout missing a required id makes inflate throw as
        // well.
        return bind(root);
    }

    /**
     * Requires rootView to be a ViewGroup whose subtree holds every id below; findChildViewById
     * searches the root's children, not the root, so a non-ViewGroup root fails on the first id.
     */
    @NonNull
    public static AccountSettingsBinding2 bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id that
        // failed, which the error message reads.
        int id;
        // Leaving this block early means the view with the current id is missing.
        missingId: {
            // Lookups run in field order and the first null ends the search, so only one missing
            // id is reported even when several are absent.
            id = R.id.app_version_row;
            // findChildViewById casts its result to the declared type without a check, so a view
            // of another class under this id throws ClassCastException here instead of the
            // missing-view error.
            TextView appVersionRow = ViewBindings.findChildViewById(rootView, id);
            if (appVersionRow == null) {
                break missingId;
            }

            id = R.id.appearance_section;
            EenTextRow appearanceSection = ViewBindings.findChildViewById(rootView, id);
            if (appearanceSection == null) {
                break missingId;
            }

            id = R.id.call_support_row;
            EenTextRow callSupportRow = ViewBindings.findChildViewById(rootView, id);
            if (callSupportRow == null) {
                break missingId;
            }

            id = R.id.change_password_row;
            EenTextRow changePasswordRow = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordRow == null) {
                break missingId;
            }

            id = R.id.contact_us_section;
            EenTextRow contactUsSection = ViewBindings.findChildViewById(rootView, id);
            if (contactUsSection == null) {
                break missingId;
            }

            id = R.id.device_settings_row;
            EenTextRow deviceSettingsRow = ViewBindings.findChildViewById(rootView, id);
            if (deviceSettingsRow == null) {
                break missingId;
            }

            id = R.id.device_settings_section;
            EenTextRow deviceSettingsSection = ViewBindings.findChildViewById(rootView, id);
            if (deviceSettingsSection == null) {
                break missingId;
            }

            id = R.id.drawer_layout;
            CoordinatorLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }

            id = R.id.email_notification_row;
            EenSwitchRow emailNotificationRow = ViewBindings.findChildViewById(rootView, id);
            if (emailNotificationRow == null) {
                break missingId;
            }

            id = R.id.email_support_row;
            EenTextRow emailSupportRow = ViewBindings.findChildViewById(rootView, id);
            if (emailSupportRow == null) {
                break missingId;
            }

            id = R.id.enable_biometrics_row;
            EenSwitchRow enableBiometricsRow = ViewBindings.findChildViewById(rootView, id);
            if (enableBiometricsRow == null) {
                break missingId;
            }

            id = R.id.items_container;
            EenScrollView itemsContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemsContainer == null) {
                break missingId;
            }

            id = R.id.loader;
            EenShimmerRepeatLayout loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.loader_header;
            EenShimmer loaderHeader = ViewBindings.findChildViewById(rootView, id);
            if (loaderHeader == null) {
                break missingId;
            }

            id = R.id.logout_row;
            EenButton logoutRow = ViewBindings.findChildViewById(rootView, id);
            if (logoutRow == null) {
                break missingId;
            }

            id = R.id.mode_row;
            EenTextRow modeRow = ViewBindings.findChildViewById(rootView, id);
            if (modeRow == null) {
                break missingId;
            }

            id = R.id.notifications_section;
            EenTextRow notificationsSection = ViewBindings.findChildViewById(rootView, id);
            if (notificationsSection == null) {
                break missingId;
            }

            id = R.id.profile_details_row;
            EenTextRow profileDetailsRow = ViewBindings.findChildViewById(rootView, id);
            if (profileDetailsRow == null) {
                break missingId;
            }

            id = R.id.profile_details_section;
            EenTextRow profileDetailsSection = ViewBindings.findChildViewById(rootView, id);
            if (profileDetailsSection == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            EenProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.push_notification_row;
            EenSwitchRow pushNotificationRow = ViewBindings.findChildViewById(rootView, id);
            if (pushNotificationRow == null) {
                break missingId;
            }

            id = R.id.responder_active_row;
            EenSwitchRow responderActiveRow = ViewBindings.findChildViewById(rootView, id);
            if (responderActiveRow == null) {
                break missingId;
            }

            id = R.id.responder_section;
            EenTextRow responderSection = ViewBindings.findChildViewById(rootView, id);
            if (responderSection == null) {
                break missingId;
            }

            id = R.id.roles_row;
            EenSwitchRow rolesRow = ViewBindings.findChildViewById(rootView, id);
            if (rolesRow == null) {
                break missingId;
            }

            id = R.id.roles_section;
            EenTextRow rolesSection = ViewBindings.findChildViewById(rootView, id);
            if (rolesSection == null) {
                break missingId;
            }

            id = R.id.security_section;
            EenTextRow securitySection = ViewBindings.findChildViewById(rootView, id);
            if (securitySection == null) {
                break missingId;
            }

            id = R.id.shimmer_container;
            ConstraintLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainer == null) {
                break missingId;
            }

            id = R.id.show_milliseconds_row;
            EenSwitchRow showMillisecondsRow = ViewBindings.findChildViewById(rootView, id);
            if (showMillisecondsRow == null) {
                break missingId;
            }

            id = R.id.support_pin_row;
            EenTextRow supportPinRow = ViewBindings.findChildViewById(rootView, id);
            if (supportPinRow == null) {
                break missingId;
            }

            // Unlike the other ids this one is spelled in camel case; the constant must match the
            // layout's id spelling exactly.
            id = R.id.swipeRefreshLayout;
            EenSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.time_format_row;
            EenTextRow timeFormatRow = ViewBindings.findChildViewById(rootView, id);
            if (timeFormatRow == null) {
                break missingId;
            }

            id = R.id.time_section;
            EenTextRow timeSection = ViewBindings.findChildViewById(rootView, id);
            if (timeSection == null) {
                break missingId;
            }

            id = R.id.time_zone_row;
            EenTextRow timeZoneRow = ViewBindings.findChildViewById(rootView, id);
            if (timeZoneRow == null) {
                break missingId;
            }

            id = R.id.toolbar;
            EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.two_factor_authentication_row;
            EenTextRow twoFactorAuthenticationRow = ViewBindings.findChildViewById(rootView, id);
            if (twoFactorAuthenticationRow == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the constructor arguments follow the same
            // order as the fields.
            return new AccountSettingsBinding2((FrameLayout) rootView, appVersionRow,
                    appearanceSection, callSupportRow, changePasswordRow, contactUsSection,
                    deviceSettingsRow, deviceSettingsSection, drawerLayout, emailNotificationRow,
                    emailSupportRow, enableBiometricsRow, itemsContainer, loader, loaderHeader,
                    logoutRow, modeRow, notificationsSection, profileDetailsRow,
                    profileDetailsSection, progressBar, pushNotificationRow, responderActiveRow,
                    responderSection, rolesRow, rolesSection, securitySection, shimmerContainer,
                    showMillisecondsRow, supportPinRow, swipeRefreshLayout, timeFormatRow,
                    timeSection, timeZoneRow, toolbar, twoFactorAuthenticationRow);
        }
        // Turns the id left by the break into its full resource name of the form
        // package:type/entry; for example, a layout lacking loader passes the first twelve lookups
        // and reports package:id/loader.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException rather than a resource error, with the missing name
        // appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
