package com.lornelix.core.model.users

import android.os.Parcelable

import qg.c_2

/**
 * enabled defaults to null, so an unset value stays distinct from an explicit false.
 */
@c_2
data class Push(
    val enabled: Boolean? = null
) : Parcelable
