package com.lornelix.core.model.users

import Ag.g_2

import android.os.Parcelable

/**
 * pin is nullable text with no format or length check here.
 */
@g_2
data class Support(
    val pin: String? = null
) : Parcelable
