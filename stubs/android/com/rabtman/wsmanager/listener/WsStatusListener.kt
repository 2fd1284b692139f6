/* Stand-in for com.rabtman.wsmanager (WsManager, not served by the registry): the status callbacks. */
package com.rabtman.wsmanager.listener

import okhttp3.Response

abstract class WsStatusListener {
    open fun onOpen(response: Response) {}
    open fun onMessage(text: String) {}
    open fun onClosing(code: Int, reason: String) {}
    open fun onClosed(code: Int, reason: String) {}
    open fun onFailure(t: Throwable, response: Response?) {}
}
