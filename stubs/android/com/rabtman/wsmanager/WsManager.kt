/* Stand-in for com.rabtman.wsmanager (WsManager, not served by the registry): an OkHttp websocket that reports to a
 * WsStatusListener and, when asked, reconnects 5 s after a failure until stopConnect. Only what the app calls.
 */
package com.rabtman.wsmanager

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.rabtman.wsmanager.listener.WsStatusListener
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WsManager private constructor(private val url: String, private val reconnect: Boolean, private val client: OkHttpClient) {
    private var listener: WsStatusListener? = null
    private var socket: WebSocket? = null
    private var stopped = false
    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    var isWsConnected = false
        private set

    fun setWsStatusListener(listener: WsStatusListener) {
        this.listener = listener
    }

    fun startConnect() {
        stopped = false
        if (socket != null) return
        socket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                isWsConnected = true
                listener?.onOpen(response)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                listener?.onMessage(text)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                listener?.onClosing(code, reason)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                isWsConnected = false
                socket = null
                listener?.onClosed(code, reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                isWsConnected = false
                socket = null
                listener?.onFailure(t, response)
                if (reconnect && !stopped) handler.postDelayed({ if (!stopped) startConnect() }, 5000)
            }
        })
    }

    fun stopConnect() {
        stopped = true
        handler.removeCallbacksAndMessages(null)
        socket?.close(1000, "stop")
        socket = null
        isWsConnected = false
    }

    fun sendMessage(msg: String): Boolean = isWsConnected && socket?.send(msg) == true

    class Builder(val context: Context) {
        private var url = ""
        private var reconnect = true
        private var client = OkHttpClient()

        fun wsUrl(url: String) = apply { this.url = url }
        fun needReconnect(reconnect: Boolean) = apply { this.reconnect = reconnect }
        fun client(client: OkHttpClient) = apply { this.client = client }
        fun build() = WsManager(url, reconnect, client)
    }
}
