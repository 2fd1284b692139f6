/*
 * Fragment extensions that report the results of loading layouts to the user as toasts.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts

import android.widget.Toast
import androidx.core.view.isGone
import com.lornelix.core.R
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.util.Result

internal fun LayoutsHomeFragment.showRetryError(error: Throwable) {
    binding.loader.root.isGone = true

    // A VMSErrorV3 supplies its own generalMessage; any other throwable gets the generic retrieve
    // error string.
    val errorMessage = (error as? VMSErrorV3)?.generalMessage
        ?: getString(R.string.retrieve_error_message)
    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
}

internal fun LayoutsHomeFragment.handleLayoutPanesResult(result: Result<out Exception>) {
    // The exception inside a failure is not shown; both outcomes use fixed strings in a short
    // toast.
    when (result) {
        is Result.Success -> {
            Toast.makeText(context, R.string.sync_message, Toast.LENGTH_SHORT).show()
        }

        is Result.Failure -> {
            Toast.makeText(context, R.string.retrieve_error_message, Toast.LENGTH_SHORT).show()
        }
    }
}
