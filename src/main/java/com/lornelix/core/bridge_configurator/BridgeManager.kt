/*
 * Talks to a bridge service listening on a local TCP port. register polls the port every 3 seconds
 * and posts Connected or Disconnected on the default EventBus. When onBridgeConfiguratorEvent is
 * fed those events, it opens the configurator screen once per connection. command and request each
 * open a fresh socket, answer a hash challenge, send one JSON line, read one reply line and parse
 * it with Gson, logging each step to the optional ConsoleManager.
 */
package com.lornelix.core.bridge_configurator

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lornelix.core.R
import com.lornelix.core.bridge_configurator.model.BridgeResponse
import com.lornelix.core.bridge_configurator.view.BridgeConfiguratorActivity
import com.lornelix.core.util.CoreHolder
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.Socket
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils
import org.greenrobot.eventbus.EventBus

class BridgeManager(
    var activity: Activity? = null,
    var consoleManager: ConsoleManager? = null
) {
    private val compositeDisposable = CompositeDisposable()
    /**
     * Shared between events: it stops the Connected event that repeats every 3 seconds from
     * launching the activity again, and only a Disconnected event resets it.
     */
    private var bridgeConfiguratorOpened = false
    private val ip = "localhost"
    private val port = 33000
    private val gson = Gson()

    fun onBridgeConfiguratorEvent(context: Context, event: BridgeConfiguratorEvent){
        val email = CoreHolder.holder.user?.email
        val loggedIn = CoreHolder.holder.loggedIn
        // Counts as a demo account only when the user's email is non-blank and equals demoEmail; a
        // missing user or email is not a demo account.
        val isDemoAccount = (!(email.isNullOrBlank())) && (email == demoEmail)

        if (event is BridgeConfiguratorEvent.Connected && !bridgeConfiguratorOpened && loggedIn && !isDemoAccount) {
            bridgeConfiguratorOpened = true
            val intent = Intent(context, BridgeConfiguratorActivity::class.java)
            // Needed because the given context may not be an Activity, and starting an activity
            // from a non-Activity context requires a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }else if(event is BridgeConfiguratorEvent.Disconnected){
            bridgeConfiguratorOpened = false
        }
    }
    /**
     * Each 3-second tick calls keepAlive. The subscription is kept in compositeDisposable so that
     * it can be disposed with the others.
     */
    fun register() {
        compositeDisposable.add(
            Observable.interval(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe {
                    keepAlive()
                })
    }

    private fun keepAlive() {
        // A new IO-dispatcher scope runs each probe, so the blocking socket work happens off the
        // main thread that the ticks are observed on.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Connecting and writing one line is enough to post Connected; no reply is read.
                // Any exception, such as a refused connection, posts Disconnected instead.
                val socket = Socket(ip, port)
                val out = PrintWriter(socket.getOutputStream(), true)
                val `in` = BufferedReader(InputStreamReader(socket.getInputStream()))
                out.println("{\"cmd\": \"get_host_os\"}")
                socket.close()
                EventBus.getDefault().post(BridgeConfiguratorEvent.Connected)
            } catch (e: Exception) {
                EventBus.getDefault().post(BridgeConfiguratorEvent.Disconnected)
            }
        }
    }

    /**
     * Runs lazily on subscribe, on whatever scheduler the subscriber chooses. Each value is
     * JSON-encoded by Gson, but keys and the command are inserted as written. For example, command
     * "get_lte" with params {"a" to "b"} sends {"cmd": "get_lte","a": "b"}.
     */
    fun <T> command(
        command: String,
        clazz: Class<T>,
        params: Map<String, String>? = null
    ): Single<T> {
        return Single.fromCallable {
            val socket = Socket(ip, port)
            val out = PrintWriter(socket.getOutputStream(), true)
            val `in` = BufferedReader(InputStreamReader(socket.getInputStream()))

            val args = StringBuilder()
            params?.entries?.forEach{(key, value) ->
                args.append(",\"${key}\": ${gson.toJson(value)}")
            }
            val request = "{\"cmd\": \"${command}\"${args}}"

            handshaking(`in`, out)

            val response = requesting(request, clazz, `in`, out)

            socket.close()

            // If parsing failed, requesting returns null. In RxJava 2, a null from fromCallable is
            // delivered as a NullPointerException error.
            response as T
        }
    }
    /**
     * Sends the caller's JSON as given. Any exception from the socket or the handshake reaches the
     * subscriber as an error.
     */
    fun request(
        json: String,
    ): Single<BridgeResponse> {

        return Single.fromCallable {

            val socket = Socket(ip, port)
            val out = PrintWriter(socket.getOutputStream(), true)
            val `in` = BufferedReader(InputStreamReader(socket.getInputStream()))
            handshaking(`in`, out)

            val response = requesting(json, BridgeResponse::class.java, `in`, out)
            socket.close()
            // A null parse result and any non-blank error text other than the two success strings
            // are logged and turned into errors. A blank or null error field passes the response
            // through.
            if(response == null){
                consoleManager?.log("Error: Couldn't deserialize data or is empty")
                throw RuntimeException("Error: Couldn't deserialize data or is empty")
            }else if(!response.error.isNullOrBlank()
                // these messages in the error field mean success
                && "Settings saved OK." != response.error
                && "OK." != response.error
            ) {
                consoleManager?.log("Error: ${response.error}")
                throw RuntimeException(response.error)
            }
            response
        }
    }
    /**
     * The challenge line is split on ": " and its second part is hashed with handshakeKey using
     * SHA-256, then sent as lowercase hex. For example, "Rand: abc" sends "Hash: " followed by the
     * hex of sha256("abc" + key). A line without ": " throws on rand[1]. The server's answer is
     * only logged, not checked.
     */
    private fun handshaking(bufferedReader: BufferedReader, printWriter: PrintWriter) {
        /**
         * Handshake
         */
        val rand = bufferedReader.readLine().split(": ")
        val hashRaw = DigestUtils.sha256(rand[1] + handshakeKey)
        val hashString = String(Hex.encodeHex(hashRaw))
        val hash = "Hash: $hashString"
        printWriter.println(hash)
        consoleManager?.log("Handshake: $hash")

        /**
         * Handshake Response
         */
        val handshakeResponse = bufferedReader.readLine()
        consoleManager?.log("Handshake Response: $handshakeResponse")
    }
    /**
     * One request line is written and exactly one reply line is read. Malformed JSON is swallowed
     * and yields null. A closed stream gives a null line, which Gson also turns into null.
     */
    private fun <T> requesting(
        json: String,
        clazz: Class<T>,
        bufferedReader: BufferedReader,
        printWriter: PrintWriter
    ): T? {
        printWriter.println(json)
        consoleManager?.log("Request: $json")
        val response = bufferedReader.readLine()
        consoleManager?.log("Response: $response")
        var bridgeResponse: T? = null
        try {
            bridgeResponse = gson.fromJson<T>(response, clazz)
        } catch (_: JsonSyntaxException) {
        }
        return bridgeResponse
    }
    companion object {
        const val CONSOLE_ENABLED = false
        const val TEST_ENABLED = false

        /**
         * Maps known English status texts to string resources. Unknown or null statuses come back
         * unchanged. With a null activity, known statuses give null.
         */
        fun localizedStatus(activity: Activity?, status: String?): String? {
            return when (status) {
                "IP address is set to the address of the network itself" -> activity?.getString(
                    R.string.IPaddressissettotheaddressofthenetworkitself
                )
                "IP address is set to the broadcast address of the network" -> activity?.getString(
                    R.string.IPaddressissettothebroadcastaddressofthenetwork
                )
                "Please enter a valid IP address" -> activity?.getString(
                    R.string.PleaseenteravalidIPaddress
                )
                "Please enter a valid default gateway" -> activity?.getString(
                    R.string.Pleaseenteravaliddefaultgateway
                )
                "Please enter a valid netmask" -> activity?.getString(
                    R.string.Pleaseenteravalidnetmask
                )
                "Please enter a valid secondary DNS address" -> activity?.getString(
                    R.string.PleaseenteravalidsecondaryDNSaddress
                )
                "Please enter a valid primary DNS address" -> activity?.getString(
                    R.string.PleaseenteravalidprimaryDNSaddress
                )
                "IP address set to the same as the default gateway" -> activity?.getString(
                    R.string.IPaddresssettothesameasthedefaultgateway
                )
                "Default gateway is not in the local network" -> activity?.getString(
                    R.string.Defaultgatewayisnotinthelocalnetwork
                )
                "Invalid IP Address/Netmask Combination" -> activity?.getString(
                    R.string.InvalidIPAddressNetmaskCombination
                )
                "Not enough IP addresses in netmask to support DHCP" -> activity?.getString(
                    R.string.NotenoughIPaddressesinnetmasktosupportDHCP
                )
                else -> status
            }
        }
    }
    private val handshakeKey = "HANDSHAKE_KEY_PLACEHOLDER"
    private val demoEmail = "sample.user@vendor.example"

}
