/*
 * Shows the output-port icons for a camera, keeps every input icon hidden, and sends icon taps to
 * a view model found through the view tree. updateForCamera sets the panel's visibility, stores
 * the ports in the view model and draws them at once. Once the panel is attached, it also starts
 * two coroutines: one redraws the icons from the view model's port flow, and the other shows each
 * emitted message through IOMessageCollector. The view model is looked up again on every access,
 * so every call that uses it does nothing while no owner is reachable.
 */
package com.lornelix.core.component.history_browser

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.lornelix.core.R
import com.lornelix.core.model.io.IOPort
import com.lornelix.core.model.io.IOPortStatus
import app.ui.binding.IoNodeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.android.getViewScope

/**
 * A panel showing io ports buttons, and a way to trigger the outputs.
 */
class EenIOPortsPanel @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    internal val binding = IoNodeBinding.inflate(LayoutInflater.from(context), this, true)

    private var ioPortsJob: Job? = null
    private var ioMessageJob: Job? = null

    // Resolved afresh on each use and null until the view sits in a tree with a
    // ViewModelStoreOwner; the same owner yields the same instance.
    private val viewModel
        get() = findViewTreeViewModelStoreOwner()?.let {
            ViewModelProvider(it)[EenIOPortsPanelViewModel::class.java]
        }

    fun collectIOPorts() = getViewScope().launch {
        // collectLatest cancels the block for an older port list as soon as a newer one is
        // emitted.
        viewModel?.ioPortsFlow?.collectLatest { updatePortViews(it) }
    }

    fun collectIOMessage() = getViewScope().launch {
        viewModel?.toastMessagePanel?.collect(IOMessageCollector(this@EenIOPortsPanel))
    }

    fun hide() {
        this.visibility = GONE
    }

    fun updateForCamera(cameraId: String, ioPorts: List<IOPort>) {
        this@EenIOPortsPanel.visibility = if (ioPorts.isNotEmpty()) VISIBLE else GONE
        // The content container copies the panel's visibility, so an empty port list hides both.
        binding.content.visibility = if (this@EenIOPortsPanel.visibility == VISIBLE) VISIBLE else GONE
        viewModel?.updateCameraPorts(cameraId, ioPorts)
        updatePortViews(ioPorts)

        // Starting collection here lets later view model updates redraw the icons and show their
        // messages; while one is running it is kept, so no message is missed between two collectors.
        doOnAttach {
            if (ioPortsJob?.isActive != true) ioPortsJob = collectIOPorts()
            if (ioMessageJob?.isActive != true) ioMessageJob = collectIOMessage()
        }
    }

    private fun updatePortViews(ioPorts: List<IOPort>) {
        val inputPortViews = listOf(binding.input)
        val outputPortViews = listOf(binding.output1, binding.output2, binding.output3, binding.output4)

        (inputPortViews + outputPortViews).forEach { it.visibility = GONE }

        // Input views stay hidden; only the output ports are bound.
        bindOutputPorts(ioPorts, outputPortViews)
    }

    fun show() {
        this@EenIOPortsPanel.visibility = VISIBLE
    }

    // Passes the flag and index through unchanged; without a reachable view model nothing happens.
    fun setViewModelState(active: Boolean, index: Int) {
        viewModel?.setOutputPortActive(active, index)
    }

    private fun bindPorts(
        ports: List<IOPort>,
        type: IOPort.Type,
        views: List<AppCompatImageView>,
        fallbackIconRes: Int,
        activeColorRes: Int,
        inactiveColorRes: Int,
        onClick: ((AppCompatImageView, IOPort) -> Unit)?,
    ) {
        // Ports are matched to views by position after filtering by type; with five outputs and
        // four views, the fifth output is skipped.
        ports.filter { it.type == type }
            .forEachIndexed { i, port ->
                if (i < views.size) {
                    val view = views[i]
                    view.setImageResource(port.rules?.icon?.iconRes ?: fallbackIconRes)
                    // A port without rules, or whose rules lack iconEnabled set to true, stays
                    // hidden even though it has been given an icon and a tint.
                    view.isVisible = port.rules?.iconEnabled == true
                    view.imageTintList = ContextCompat.getColorStateList(
                        context,
                        if (port.status?.state == IOPortStatus.IOPortState.ACTIVE) activeColorRes else inactiveColorRes,
                    )
                    // A given onClick returns Unit, which is non-null, so the elvis branch only
                    // runs when onClick is null and clears any listener left from an earlier
                    // binding.
                    onClick?.invoke(view, port) ?: view.setOnClickListener(null)
                }
            }
    }

    // Input icons are tinted blue when active and gray otherwise, and they get no click handling.
    private fun bindInputPorts(
        ioPorts: List<IOPort>,
        inputPortViews: List<AppCompatImageView>,
    ) {
        bindPorts(
            ioPorts,
            IOPort.Type.INPUT,
            inputPortViews,
            R.drawable.vector_input,
            R.color.blue,
            R.color.gray_700,
            null,
        )
    }

    private fun bindOutputPorts(
        ioPorts: List<IOPort>,
        outputPortViews: List<AppCompatImageView>,
    ) {
        // Active outputs are tinted green and inactive ones orange, and each bound output view
        // gets a listener tied to its own port.
        bindPorts(
            ioPorts,
            IOPort.Type.OUTPUT,
            outputPortViews,
            R.drawable.vector_output,
            R.color.green,
            R.color.orange,
        ) { view, port -> bindClickListener(view, port) }
    }

    private fun bindClickListener(
        view: AppCompatImageView,
        ioPort: IOPort
    ) {
        view.setOnClickListener { onPortClicked(ioPort, it) }
    }

    private fun onPortClicked(ioPort: IOPort, view: View) {
        // Only the tapped port goes to the view model; the view itself makes no change to the
        // screen here.
        viewModel?.updateIOPort(ioPort)
    }

}
