/*
 * Holds password rules in which every field is nullable and defaults to null, so any rule may be
 * absent.
 */
package com.lornelix.core.model.accounts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so these rules can be passed between Android
 * components.
 */
@Parcelize
data class PasswordManagementRules(
    val daysToExpire: Int? = null,
    val excludeUsername: Boolean? = null,
    val limits: Limits? = null,
    val requireNumericChar: Boolean? = null,
    val requireSpecialChar: Boolean? = null
): Parcelable
