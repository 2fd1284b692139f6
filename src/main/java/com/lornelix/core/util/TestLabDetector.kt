/*
 * Reads a system setting through the context's content resolver and counts only the exact string
 * "true" as a Test Lab run; beside it sit fixed boolean constants.
 */
package com.lornelix.core.util

import android.content.Context
import android.provider.Settings

/**
 * Detects whether the app runs in Firebase Test Lab; the result is cached after the first lookup.
 */
public object TestLabDetector {
    public const val TEST_LAB_SETTING_KEY: String = "firebase.test.lab"

    /**
     * Null until the first lookup; after that, every call returns this value without reading the
     * setting again.
     */
    private var cachedTestLab: Boolean? = null

    public const val enabledFlag: Boolean = true
    public const val disabledFlag: Boolean = false
    public const val secondDisabledFlag: Boolean = false
    public const val thirdDisabledFlag: Boolean = false
    public const val fourthDisabledFlag: Boolean = false
    public const val fifthDisabledFlag: Boolean = false
    public const val sixthDisabledFlag: Boolean = false

    public fun isFirebaseTestLab(context: Context): Boolean {
        if (cachedTestLab == null) {
            // A missing setting yields null, which is not equal to "true", so false is cached.
            cachedTestLab =
                    "true" == Settings.System.getString(context.contentResolver, TEST_LAB_SETTING_KEY)
        }
        return cachedTestLab!!
    }

}
