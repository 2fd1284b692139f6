/*
 * Fills the ports panel from a state's I/O ports, then connects the stream tracker so each
 * reported port change updates that port's indicator; a null or empty port list does nothing.
 */
package com.lornelix.core.ui.history_browser.live

private fun LiveStreamFragment.collectIOState(state: LiveStreamViewModel.IoState) {
    state.ports?.takeIf { it.isNotEmpty() }?.let { ports ->
        binding.ioPortsPanel.setPorts(streamIdRelay, state.ports)
        // With no activity attached, this returns after the panel is filled but before any
        // tracking starts.
        streamTracker.connect(activity ?: return, streamIdRelay, ports) { enabled, portPosition ->
            updateIoIndicator(enabled, portPosition)
        }
    }
}

private fun LiveStreamFragment.updateIoIndicator(enabled: Boolean, portPosition: Int) {
    binding.ioPortsPanel.setPortActive(enabled, portPosition)
}
