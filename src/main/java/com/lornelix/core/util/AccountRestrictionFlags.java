/*
 * Answers account-restriction questions from two sources. A marker substring in the flags string
 * takes priority; otherwise the session account's matching Integer field must equal 1. Each check
 * reads SessionManager.INSTANCE.getAccount() at call time, so results follow the current session
 * rather than a snapshot. Billing differs: a restriction from either source is overridden when the
 * session is the master account.
 */
package com.lornelix.core.util;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.data_manager.SessionManager;
import com.lornelix.core.model.account.AccountResponse;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 1)
public final class AccountRestrictionFlags {
    public static final int STABLE = 0;

    /**
     * This is the raw marker string. When it is null, every check relies on the session account
     * alone.
     */
    @Nullable
    public final String flags;

    public AccountRestrictionFlags(@Nullable String flags) {
        this.flags = flags;
    }

    public final boolean isAddDeleteDisabled() {
        // Marker matching is case-sensitive (ignoreCase is false) and substring-based. The session
        // fallback runs only when the marker is absent.
        if (this.flags == null || !kotlin.text.StringsKt.contains(this.flags, "is_add_delete_disabled", false)) {
            AccountResponse account = SessionManager.INSTANCE.getAccount();
            Integer addDeleteDisabled;
            // A null account, a null field or any value other than 1 counts as not disabled. For
            // example, isAddDeleteDisabled() == 0 gives false.
            if (!(account != null && (addDeleteDisabled = account.isAddDeleteDisabled()) != null
                    && addDeleteDisabled.intValue() == 1)) {
                return false;
            }
        }
        // Reached when the marker is present or the account field equals 1.
        return true;
    }

    public final boolean isAdvancedDisabled() {
        if (this.flags == null || !kotlin.text.StringsKt.contains(this.flags, "is_advanced_disabled", false)) {
            AccountResponse account = SessionManager.INSTANCE.getAccount();
            Integer advancedDisabled;
            if (!(account != null && (advancedDisabled = account.isAdvancedDisabled()) != null
                    && advancedDisabled.intValue() == 1)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isBillingBlocked() {
        String str = this.flags;
        if (str == null || !kotlin.text.StringsKt.contains(str, "is_billing_disabled", false)) {
            AccountResponse account = SessionManager.INSTANCE.getAccount();
            Integer billingDisabled;
            if (!(account != null && (billingDisabled = account.isBillingDisabled()) != null
                    && billingDisabled.intValue() == 1)) {
                return false;
            }
        }
        // Master accounts are never billing-blocked. Flags containing is_billing_disabled still
        // yield false when isMasterAccount() is true.
        return !SessionManager.INSTANCE.isMasterAccount();
    }

    public final boolean isAllSettingsDisabled() {
        if (this.flags == null || !kotlin.text.StringsKt.contains(this.flags, "is_disable_all_settings", false)) {
            AccountResponse account = SessionManager.INSTANCE.getAccount();
            Integer disableAllSettings;
            if (!(account != null && (disableAllSettings = account.isDisableAllSettings()) != null
                    && disableAllSettings.intValue() == 1)) {
                return false;
            }
        }
        return true;
    }

    // The legacy dashboard's RTSP check, read like the ones above.
    public final boolean isRtspEnabled() {
        if (this.flags == null || !kotlin.text.StringsKt.contains(this.flags, "is_rtsp_cameras_enabled", false)) {
            AccountResponse account = SessionManager.INSTANCE.getAccount();
            Integer rtspEnabled;
            if (!(account != null && (rtspEnabled = account.isRtspCamerasEnabled()) != null
                    && rtspEnabled.intValue() == 1)) {
                return false;
            }
        }
        return true;
    }
}
