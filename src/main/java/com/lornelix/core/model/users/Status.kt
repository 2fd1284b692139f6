package com.lornelix.core.model.users

import Ag.g_2

import Bc.c_2

import android.os.Parcelable

/**
 * loginStatus defaults to null, so a Status can be built with no arguments.
 */
@g_2
data class Status(

    @c_2("loginStatus")
    val loginStatus: LoginStatus? = null
) : Parcelable
