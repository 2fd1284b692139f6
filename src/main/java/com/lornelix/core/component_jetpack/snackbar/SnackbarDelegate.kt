/*
 * Wraps a Compose SnackbarHostState so callers can show snackbars for errors or plain messages.
 * The composable helpers turn a Paging LoadState or a Throwable into a message and pass it to
 * showSnackbar. showSnackbar records the type and action and launches the host call in the given
 * scope. create remembers the host state and scope so both survive recomposition.
 */
package com.lornelix.core.component_jetpack.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState

import com.lornelix.core.model.VMSErrorV3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SnackbarDelegate(
    val hostState: SnackbarHostState,
    private val scope: CoroutineScope? = null,
) {
    /**
     * Holds only the latest request's type, overwritten by each showSnackbar call.
     */
    var type: SnackbarType = SnackbarType.FAILURE
        private set
    var action: SnackbarButton? = null
        private set

    @Composable
    fun ShowErrorSnackbar(error: Throwable) {
        // Errors that are not VMSErrorV3 skip both fields and go straight to the fallback
        // resource.
        val v3: VMSErrorV3? = error as? VMSErrorV3

        // Falls back to a generic message resource when the error carries no text
        val message: String = v3?.reasonMessage
            ?.let { stringResource(it) }
            ?: v3?.generalMessage
            ?: stringResource(2132083271)

        showSnackbar(SnackbarType.FAILURE, message)
    }

    @Composable
    fun ShowErrorSnackbarIfNeeded(state: LoadState) {
        // Only an Error state carries an error, so Loading and NotLoading show nothing.
        val error: Throwable? = (state as? LoadState.Error)?.error

        if (error != null) {
            ShowErrorSnackbar(error)
        }
    }

    fun showSnackbar(
        type: SnackbarType,
        message: String,
        actionLabel: String? = null,
        action: SnackbarButton? = null,
        duration: SnackbarDuration = SnackbarDuration.Short,
    ) {
        // These are stored before the null check, so they change even when scope is null and no
        // snackbar appears.
        this.type = type
        this.action = action

        scope?.launch {
            // SnackbarHostState.showSnackbar suspends until the snackbar is dismissed or acted on,
            // so it must run in a coroutine.
            hostState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                duration = duration
            )
        }
    }

    companion object {
        @Composable
        fun create(): SnackbarDelegate {
            val hostState = remember { SnackbarHostState() }
            val scope = rememberCoroutineScope()

            return SnackbarDelegate(
                hostState = hostState,
                scope = scope
            )
        }
    }
}
