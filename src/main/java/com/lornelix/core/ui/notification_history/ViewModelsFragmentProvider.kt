/*
 * Returns the same fragment given at construction on every call.
 */
package com.lornelix.core.ui.notification_history

import androidx.fragment.app.Fragment

internal class ViewModelsFragmentProvider(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
