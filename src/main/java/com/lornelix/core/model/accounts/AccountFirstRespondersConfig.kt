/*
 * Parcelable first-responders setting for an account; active stays null unless provided.
 */
package com.lornelix.core.model.accounts

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class AccountFirstRespondersConfig(val active: Boolean? = null) : Parcelable
