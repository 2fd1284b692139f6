/*
 * Shows a reconnect banner inside this FrameLayout and hides it after 30 seconds, when its close
 * button is tapped, or when hideSnackbar is called. The pending hide is posted on a main-looper
 * Handler, and both hideSnackbar and detaching from the window remove it.
 */
package com.lornelix.core.component.snackbar

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ReconnectBannerBinding

class StreamErrorSnackbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ReconnectBannerBinding.inflate(LayoutInflater.from(context), this, true)
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hideSnackbar() }

    init {
        binding.close.setOnClickListener { hideSnackbar() }
    }

    private fun setSnackbarVisible(visible: Boolean) {
        // GONE is used rather than INVISIBLE, so the hidden banner takes no layout space.
        binding.root.visibility = if (visible) VISIBLE else GONE
    }

    fun hideSnackbar() {
        setSnackbarVisible(false)
        handler.removeCallbacks(hideRunnable)
    }

    fun isSnackbarVisible(): Boolean = binding.root.visibility == VISIBLE

    fun showWithReconnect(onReconnectClick: () -> Unit) {
        setSnackbarVisible(true)
        handler.postDelayed(hideRunnable, RECONNECT_TIMEOUT_MS)
        // The listener is replaced on each call, so a reconnect tap runs only the most recent
        // callback.
        binding.reconnect.setOnClickListener { onReconnectClick() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(hideRunnable)
    }

    companion object {
        private const val RECONNECT_TIMEOUT_MS = 30_000L
    }
}
