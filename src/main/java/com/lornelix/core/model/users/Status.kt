package com.lornelix.core.model.users

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as c_2

import android.os.Parcelable

/**
 * loginStatus defaults to null, so a Status can be built with no arguments.
 */
@Parcelize
data class Status(

    @c_2("loginStatus")
    val loginStatus: LoginStatus? = null
) : Parcelable
