/*
 * Turns each message from the panel's view model into a snackbar anchored on the panel's root
 * view. Error messages show their text resource alone. Other messages fill the resource with the
 * port's name, or an empty string when the message has no port.
 */
package com.lornelix.core.component.history_browser

import com.lornelix.core.model.history_browser.IOPortMessage
import kotlinx.coroutines.flow.FlowCollector
import snackbar.ErrorSnackbar
import snackbar.InfoSnackbar

class IOMessageCollector(private val panel: EenIOPortsPanel) : FlowCollector<IOPortMessage> {

    override suspend fun emit(value: IOPortMessage) {
        showMessage(value)
    }

    private fun showMessage(message: IOPortMessage) {
        if(message.isError){
            ErrorSnackbar(
                panel.binding.root,
                message = panel.context.getString(message.textRes)
            ).show()
        } else {
            InfoSnackbar(
                panel.binding.root,
                message = panel.context.getString(message.textRes, message.ioPort?.name.orEmpty())
            ).show()

        }

    }
}
