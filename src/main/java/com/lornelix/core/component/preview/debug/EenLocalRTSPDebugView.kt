/*
 * Shows a debug overlay of network, device, processor, player-pool and memory figures taken from a
 * view model's state. When the view is attached to a window, it finds the view model through the
 * nearest ViewModelStoreOwner and asks it to refresh using the ActivityManager. It then collects
 * the view model's state and writes each value into the inflated binding. Detaching drops the view
 * model reference. The overlay hides itself whenever the state is inactive.
 */
package com.lornelix.core.component.preview.debug

import android.app.ActivityManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.android.getViewScope
import app.ui.binding.DeviceInfoBinding
import android.annotation.SuppressLint
import com.lornelix.core.util.MemoryInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class EenLocalRTSPDebugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = DeviceInfoBinding.inflate(LayoutInflater.from(context), this, true)

    private var viewModel: EenLocalRTSPDebugViewModel? = null
    private val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    init {

        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The view model is scoped to the owner found up the view tree, not to this view.
                // If no owner is found, it stays null, and nothing is refreshed or collected.
                viewModel = (this@EenLocalRTSPDebugView).findViewTreeViewModelStoreOwner()?.let {
                     ViewModelProvider(it).get(EenLocalRTSPDebugViewModel::class.java)
                }
                viewModel?.refresh(activityManager)
                collectState()
            }

            override fun onViewDetachedFromWindow(v: View) {
                // The reference is cleared so that the next attach looks the view model up again.
                viewModel = null
            }
        })

    }

    private fun setUpTexts(state: EenLocalRTSPDebugViewModel.State) {
        // An inactive state hides the whole overlay, but the text fields below are still updated.
        binding.root.isGone = state.isActive.not()
        binding.localIpInfo.text = state.globalIpAddress
        binding.deviceInfo.text = state.deviceInfo
        binding.processorInfo.text = state.processorInfo
        binding.playerPoolInfo.text = state.playerPoolInfo
        // If memory is null, the safe calls put the literal text "null" into the template.
        binding.deviceMemory.text = "Memory: ${state.memory?.used} MB / ${state.memory?.total} MB (${state.memory?.percentage}%)"
        binding.deviceRuntime.text = "Runtime: ${state.runtime?.used} MB / ${state.runtime?.total} MB (${state.runtime?.percentage}%)"
        binding.deviceHeap.text = "Heap: ${state.heap?.used} MB / ${state.heap?.total} MB (${state.heap?.percentage}%)"
    }

    /**
     * Each attach launches a new collector in the view's scope, and collectLatest hands each new
     * state to setUpTexts.
     */
    private fun collectState() = getViewScope().launch {
        viewModel?.state?.let {
            it.collectLatest { state ->
                setUpTexts(state)
            }
        }
    }
}
