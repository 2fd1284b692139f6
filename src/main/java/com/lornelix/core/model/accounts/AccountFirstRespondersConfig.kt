package com.lornelix.core.model.accounts

import Ag.g_2
import android.os.Parcelable

/**
 * active stays null when the API omits it, separate from false.
 */
@g_2
data class AccountFirstRespondersConfig(val active: Boolean? = null) : Parcelable
