/*
 * Parcelable wrapper for a nullable LoginStatus, which Gson reads from the JSON key loginStatus.
 */
package com.lornelix.core.model.users

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

@Parcelize
data class Status(

    @SerializedName("loginStatus")
    val loginStatus: LoginStatus? = null
) : Parcelable
