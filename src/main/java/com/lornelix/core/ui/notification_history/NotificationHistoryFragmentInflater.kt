/*
 * Adapts the generated binding's static inflate call to a three-argument function object, so it
 * can be passed where a (LayoutInflater, ViewGroup?, Boolean) to binding factory is expected.
 */
package com.lornelix.core.ui.notification_history

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lornelix.core.databinding.FragmentNotificationHistoryBinding

private object NotificationHistoryFragmentInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentNotificationHistoryBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): FragmentNotificationHistoryBinding {
        return FragmentNotificationHistoryBinding.inflate(p1, p2, p3)
    }
}
