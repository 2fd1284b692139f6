package com.lornelix.core.util

import com.lornelix.core.data_manager.SessionManager
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records [e], a failure of the [sessionManager]'s session.
 */
@Suppress("UNUSED_PARAMETER")
fun FirebaseCrashlytics.logSessionAndRecordException(e: Throwable, sessionManager: SessionManager = SessionManager) {
    recordException(e)
}

/** Shared set-up of a fragment's view: the screen is logged under the fragment's name. */
fun configureView(fragment: androidx.fragment.app.Fragment) = fragment.logFragmentScreen()
