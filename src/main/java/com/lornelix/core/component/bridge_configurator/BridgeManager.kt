/*
 * Talks to a bridge device over a line-based JSON socket protocol and decides when to show the
 * bridge configurator screen. Every request opens its own socket, answers a hash handshake, writes
 * one JSON line and parses one reply line with Gson. startPolling drives keepAlive on a fixed
 * interval, and each probe result goes to handleState. A Connected result launches
 * BridgeConfiguratorActivity once, guarded by configuratorOpened, and a Disconnected result clears
 * that flag and finishes the registered configuratorActivity. requestCommand and requestJson
 * return lazy Singles, so the caller picks the thread for the blocking socket work by how it
 * subscribes.
 */
package com.lornelix.core.component.bridge_configurator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.lornelix.core.R
import com.lornelix.core.component.bridge_configurator.model.BridgeResponse
import com.lornelix.core.component.bridge_configurator.model.BridgeStatus
import com.lornelix.core.component.bridge_configurator.model.Personality
import com.lornelix.core.component.bridge_configurator.view.BridgeConfiguratorActivity
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.util.FirebaseEventsUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

/**
 * Both constructor properties are nullable, and every debugConsole call uses a safe call, so
 * logging is skipped when no console is attached.
 */
class BridgeManager(
    var activity: Activity? = null,
    var debugConsole: DebugConsole? = null
) {
    // Ensure only one instance of the Activity is running
    private var configuratorOpened: Boolean = false
    /**
     * The configurator screen registers itself here so that handleState can close it when the link
     * drops.
     */
    var configuratorActivity: BridgeConfiguratorActivity? = null

    /**
     * Holds only the latest probe, because keepAlive cancels the previous job before it launches a
     * new one.
     */
    private var keepAliveJob: Job? = null
    /**
     * handleDebugSocketServer keeps accepting clients while this job is not cancelled, and a null
     * job counts as not cancelled.
     */
    private var debugServerJob: Job? = null
    /**
     * Holds the interval subscription that startPolling creates.
     */
    private val disposables = CompositeDisposable()

    /**
     * Every client socket and the debug server use this host and port.
     */
    private val host = "localhost"
    private val port = 33000

    // Shared secret appended to the bridge nonce before hashing
    private val nonce = "HANDSHAKE_SECRET_PLACEHOLDER"

    companion object {
        const val TAG = "BridgeManager"

        // Debug parameters
        const val DEBUG_ENABLED = false
        const val VERBOSE = false

        /**
         * Both values are in seconds for Observable.interval in startPolling: the first keepAlive
         * runs after 10 s and the next ones follow every 3 s.
         */
        const val INITIAL_DELAY = 10L
        const val PERIOD = 3L

        const val CACHE_SIZE = 8

        /**
         * Maps the bridge's English validation messages to localized strings. For example, "Please
         * enter a valid netmask" becomes R.string.error_invalid_netmask. A null message returns
         * null, an unknown message is returned unchanged, and a known message with a null activity
         * yields null.
         */
        fun translate(activity: Activity?, message: String?): String? {
            if (message == null) {
                return message
            }
            return when (message) {
                "Invalid IP Address/Netmask Combination" -> activity?.getString(R.string.invalid_ip_netmask_combination)
                "Please enter a valid default gateway" -> activity?.getString(R.string.error_invalid_gateway)
                "Please enter a valid secondary DNS address" -> activity?.getString(R.string.error_invalid_dns2)
                "Not enough IP addresses in netmask to support DHCP" -> activity?.getString(R.string.error_not_enough_ip)
                "Please enter a valid IP address" -> activity?.getString(R.string.error_invalid_ip)
                "IP address set to the same as the default gateway" -> activity?.getString(R.string.error_ip_equals_gateway)
                "Default gateway is not in the local network" -> activity?.getString(R.string.bridge_error_gateway_not_local)
                "IP address is set to the address of the network itself" -> activity?.getString(R.string.error_ip_is_network)
                "Please enter a valid netmask" -> activity?.getString(R.string.error_invalid_netmask)
                "IP address is set to the broadcast address of the network" -> activity?.getString(R.string.error_ip_is_broadcast)
                "Please enter a valid primary DNS address" -> activity?.getString(R.string.error_invalid_dns1)
                else -> message
            }
        }

        private fun fakeOkResponse(): BridgeResponse {
            return BridgeResponse("OK")
        }

        /**
         * Builds a flat object such as {"cmd":"get_lte","key":"value"} with every param added as a
         * string property. It then does the handshake and returns the parsed reply, or null if the
         * reply is not valid JSON for clazz.
         */
        private fun <T> sendCommand(manager: BridgeManager,
                                    params: Map<String, String>?, command: String, clazz: Class<T>): T? {
            val sock = Socket(manager.host, manager.port)
            val writer = PrintWriter(sock.getOutputStream(), true)
            val reader = BufferedReader(InputStreamReader(sock.getInputStream()))
            val request = JsonObject()
            request.addProperty("cmd", command)
            // addProperty replaces an existing key, so a param named "cmd" overrides the command.
            params?.forEach { (key, value) ->
                request.addProperty(key, value)
            }
            val json = manager.gson.toJson(request)
            // The bridge sends its nonce line first, so the handshake must finish before the
            // request is written.
            manager.performHandshake(reader, writer)
            val result = manager.exchange(json, clazz, reader, writer)
            sock.close()
            return result
        }

        /**
         * Returns a canned object for each known command and an empty BridgeResponse for any other
         * command.
         */
        private fun fakeResponse(command: String): Any {
            return when (command) {
                "get_personality" -> Personality.fake()
                "netdiag" -> BridgeResponse.fakeDiagnostics()
                "change_password" -> BridgeResponse("OK")
                "get_lte_usage" -> BridgeResponse.fakeLteUsage()
                "bridge_status" -> BridgeStatus.fake()
                "validate_password" -> BridgeResponse("OK")
                "get_lte" -> BridgeResponse.fakeLte()
                else -> BridgeResponse()
            }
        }

        /**
         * Sends caller-built JSON and turns failures into exceptions, which the Single from
         * requestJson delivers as onError. A reply that cannot be parsed throws. A non-blank error
         * field also throws, unless it is "Settings saved OK." or "OK.". For example, an error of
         * "Please enter a valid netmask" throws with that text, which translate can localize.
         */
        private fun sendRequest(manager: BridgeManager, json: String): BridgeResponse {
            val sock = Socket(manager.host, manager.port)
            val writer = PrintWriter(sock.getOutputStream(), true)
            val reader = BufferedReader(InputStreamReader(sock.getInputStream()))
            manager.performHandshake(reader, writer)
            val result = manager.exchange(json, BridgeResponse::class.java, reader, writer)
            sock.close()
            if (result == null) {
                manager.debugConsole?.ignore("Error: Couldn't deserialize data or is empty")
                throw RuntimeException("Error: Couldn't deserialize data or is empty")
            } else if (result.error != null && result.error!!.isNotBlank()) {
                when (result.error) {
                    "Settings saved OK.", "OK." -> {}
                    else -> {
                        manager.debugConsole?.ignore("Error: " + result.error)
                        throw RuntimeException(result.error)
                    }
                }
            }
            return result
        }

        /**
         * Touches a Toast and finishes the activity, so it must run on the UI thread; handleState
         * posts it there.
         */
        private fun showErrorAndFinish(configuratorActivity: BridgeConfiguratorActivity) {
            Toast.makeText(configuratorActivity, configuratorActivity.getString(R.string.bridge_connection_failed), Toast.LENGTH_SHORT).show()
            configuratorActivity.finish()
        }
    }

    /**
     * One request line is answered by one response line. A JsonSyntaxException yields null, and a
     * closed stream gives a null line, which Gson also turns into null.
     */
    fun <T> exchange(json: String, clazz: Class<T>, reader: BufferedReader, writer: PrintWriter): T? {
        writer.println(json)
        debugConsole?.ignore("Request: $json")
        val response = reader.readLine()
        debugConsole?.ignore("Response: $response")
        return try {
            gson.fromJson(response, clazz)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    private val gson = Gson()

    /**
     * Nothing is sent until the Single is subscribed, and each subscription opens a new socket.
     * RxJava 2 rejects a null from fromCallable, so a reply that cannot be parsed reaches the
     * subscriber as an error.
     */
    fun <T> requestCommand(
        command: String,
        clazz: Class<T>,
        params: Map<String, String>? = null
    ): Single<T> {
        return Single.fromCallable { sendCommand(this, params, command, clazz) }
    }

    /**
     * Reads a line of the form "label: nonce" and takes the text after the first ": ". It appends
     * the shared nonce field, takes the SHA-256 and sends "Hash: " plus 64 lowercase hex
     * characters. It then reads one more line and logs it, which consumes the handshake reply so
     * that exchange reads the command's own reply.
     */
    fun performHandshake(reader: BufferedReader, writer: PrintWriter) {
        val saltedNonce = reader.readLine()
            .split(": ")[1] + nonce
        val digest = DigestUtils.sha256(saltedNonce)
        val hash = Hex.encodeHex(digest)
        val hex = String(hash)
        val hashLine = "Hash: $hex"
        writer.println(hashLine)
        debugConsole?.ignore("Handshake: $hashLine")

        // wait for OK. response
        val okResponse = reader.readLine()
        debugConsole?.ignore("Handshake Response: $okResponse")
    }

    /**
     * Shows the screen only for a logged-in user whose email is not the developer email from
     * resources. A null user or a null email counts as not the developer.
     */
    fun shouldShowConfigurator(context: Context): Boolean {
        val developerEmail = context.resources.getString(R.string.kors_developer_email)
        val sessionManager = SessionManager
        val isLoggedIn = sessionManager.isLoggedIn
        val isDeveloperEmail = sessionManager.user?.email?.let {
            it.isNotBlank() && it == developerEmail
        } ?: false
        return isLoggedIn && !isDeveloperEmail
    }

    /**
     * Probes the bridge with get_host_os and no handshake, so the first line back is expected to
     * be the nonce greeting. Any exception, including a refused connection or a null line hitting
     * the !!, reports Disconnected.
     */
    fun keepAlive(context: Context) {
        keepAliveJob?.cancel()
        keepAliveJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val socket = Socket(host, port)
                val writer = PrintWriter(socket.getOutputStream(), true)
                val reader = BufferedReader(InputStreamReader(socket.getInputStream()))

                val json = "{\"cmd\": \"get_host_os\"}\n\r"
                writer.println(json)
                val response: String? = reader.readLine()
                socket.close()
                // A reply without the greeting text changes no state.
                if (response!!.isNotEmpty() && response.contains("Cloud-Managed Video Device Nonce:")) {
                    handleState(context, ConnectionState.Connected)
                }
            } catch (e: Exception) {
                handleState(context, ConnectionState.Disconnected)
            }
        }
    }

    /**
     * This runs on the IO dispatcher from keepAlive, which is why the Disconnected branch posts
     * its UI work to the UI thread.
     */
    fun handleState(context: Context, state: ConnectionState) {
        when (state) {
            is ConnectionState.Connected -> {
                if (!configuratorOpened) {
                    if (!shouldShowConfigurator(context)) {
                        return
                    }
                    FirebaseEventsUtil.log(FirebaseEventsUtil.EventType.BRIDGE_CONFIGURATOR_OPEN)
                    // The flag is set before startActivity, so the Connected results that follow
                    // every 3 s do not stack more screens.
                    configuratorOpened = true
                    // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called with a
                    // Context that is not an Activity, such as the application context.
                    val intent =
                        Intent(context, BridgeConfiguratorActivity::class.java).apply {
                            // TODO: Why we are doing set flag?
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    context.startActivity(intent)
                }
            }

            is ConnectionState.Disconnected -> {
                // Clearing the flag lets the next Connected result open the screen again.
                configuratorOpened = false
                val configurator = configuratorActivity
                // Captured in a local so the posted block finishes the same instance even if the
                // property changes later.
                configurator?.runOnUiThread {
                    showErrorAndFinish(configurator)
                }
            }

            is ConnectionState.Connecting, ConnectionState.Unknown -> {

            }
        }
    }

    fun shouldHandleState(context: Context, state: ConnectionState): Boolean {
        return false
    }

    /**
     * Listens on the same port the client methods connect to. It reads one line from each client,
     * prints it and answers with a fixed line. Cancellation is checked only between accepts, so a
     * blocked accept keeps the loop alive.
     */
    private fun handleDebugSocketServer() {
        CoroutineScope(Dispatchers.IO).launch {
            val server = ServerSocket(port)
            while (debugServerJob?.isCancelled != true) {
                println("Server Socket Started")
                val client = server.accept()
                val inStream = BufferedReader(InputStreamReader(client.getInputStream()))
                val outStream = PrintWriter(client.getOutputStream())
                try {
                    val msg = inStream.readLine()
                    println(msg)
                    outStream.write("hello from server\n")
                    outStream.flush()
                    outStream.close()
                    inStream.close()
                    client.close()
                } catch (ex: Exception) {
                    println(ErrorMessageFormatter.appendError("SOCKET EXCEPTION ", ex))
                }
            }
            server.close()
        }
    }

    /**
     * Each call adds another interval, so calling it twice doubles the probing. Ticks arrive on
     * the main thread, and keepAlive only launches an IO coroutine there.
     */
    fun startPolling(context: Context) {
        disposables.add(
            Observable.interval(INITIAL_DELAY, PERIOD, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { keepAlive(context) }
        )
    }

    /**
     * The request is logged when this method is called, while sending waits for the subscription.
     */
    fun requestJson(json: String): Single<BridgeResponse> {
        Log.d(TAG, "request():: $json")
        return Single.fromCallable { sendRequest(this, json) }
    }

}
