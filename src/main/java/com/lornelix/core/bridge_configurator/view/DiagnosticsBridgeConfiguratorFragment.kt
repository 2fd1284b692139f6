/*
 * Runs a network diagnostic on a bridge, polling it once a second and showing its output lines as
 * colored text, then lets the user share the result as an attached text file. Pressing Restart,
 * which also happens once as soon as the view is created, starts the polling. Each poll response
 * moves a private status through PENDING, STARTED, RUNNING and DONE. On DONE, polling stops and
 * the Send and Restart buttons return. Send writes the shown text to a file and passes its content
 * Uri to a share chooser.
 */
package com.lornelix.core.bridge_configurator.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lornelix.core.R
import com.lornelix.core.component.bridge_configurator.BridgeManager
import com.lornelix.core.component.bridge_configurator.model.BridgeResponse
import com.lornelix.core.component.bridge_configurator.view.BridgeConfiguratorActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * Takes the serial number in its arguments (see [newInstance]), so the fragment manager can
 * re-create it with its no-argument constructor. The serial is used in the email subject text, the
 * attached file name and the file body.
 */
class DiagnosticsBridgeConfiguratorFragment : Fragment() {
    companion object {
        private const val BRIDGE_SERIAL_NUMBER = "bridgeSerialNumber"

        fun newInstance(bridgeSerialNumber: String?) = DiagnosticsBridgeConfiguratorFragment().apply {
            arguments = bundleOf(BRIDGE_SERIAL_NUMBER to bridgeSerialNumber)
        }
    }

    /**
     * A missing argument or a null serial reads as an empty string, so the templates that use it
     * never print "null".
     */
    private val bridgeSerialNumber get() = arguments?.getString(BRIDGE_SERIAL_NUMBER).orEmpty()
    private lateinit var bridgeManager: BridgeManager
    /**
     * Steps only forward: PENDING to STARTED on a null or "started" status, to RUNNING on
     * non-empty "running" output, to DONE on non-empty "done" output. Responses that arrive out of
     * that order are ignored.
     */
    private enum class Status { PENDING, STARTED, RUNNING, DONE }

    private var status = Status.PENDING
    /**
     * Holds the one-second interval and every in-flight request, so clearing it stops polling and
     * drops pending replies together.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Replaced wholesale on each append, so each bridge response stands for the full output so
     * far, not a delta.
     */
    private val lines = mutableListOf<String>()

    // Views of fragment_diagnostics_bridge_configurator
    private val titleTextView get() = requireView().findViewById<TextView>(R.id.titleTextView)
    /**
     * Each getter calls findViewById through requireView, so these work only while the view exists
     * and throw once it is gone.
     */
    private val backLinearLayout get() = requireView().findViewById<LinearLayout>(R.id.backLinearLayout)
    private val saveTextView get() = requireView().findViewById<TextView>(R.id.saveTextView)
    private val auxTextView get() = requireView().findViewById<TextView>(R.id.auxTextView)
    private val headerProgressBar get() = requireView().findViewById<ProgressBar>(R.id.headerProgressBar)
    private val diagnosticsTextView get() = requireView().findViewById<TextView>(R.id.diagnosticsTextView)
    private val scrollView get() = requireView().findViewById<ScrollView>(R.id.scrollView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_diagnostics_bridge_configurator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if the host activity is any other type.
        val bridgeConfiguratorActivity = activity as BridgeConfiguratorActivity
        bridgeManager = BridgeManager(debugConsole = bridgeConfiguratorActivity.consoleManager)

        // Header settings
        titleTextView.text = getString(R.string.NetworkDiagnostics)
        backLinearLayout.visibility = View.VISIBLE
        backLinearLayout.setOnClickListener {
            activity?.onBackPressed()
        }

        saveTextView.text = getString(R.string.Send)
        saveTextView.setOnClickListener {
            val subject = "${getString(R.string.MobileBridgeConfigurator)} ${getString(R.string.NetworkDiagnostics)}"
            // The shown text is flattened to plain text here, so the colors are lost. This body
            // goes only into the attachment, while the message text carries just the serial.
            val body = "${getString(R.string.NetworkDiagnostics)}\nBridge Serial Number: $bridgeSerialNumber\n\n\n${diagnosticsTextView.text}"

            val emailIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, "Bridge Serial Number: $bridgeSerialNumber")
                // Lets the receiving app read the FileProvider Uri that getUri returns.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, getUri(body))
            }

            startActivity(Intent.createChooser(emailIntent, getString(R.string.ShareNetworkDiagnostics)))
        }

        auxTextView.text = getString(R.string.Restart)
        // Resets to PENDING before polling, so a response left over from a previous run cannot be
        // taken as RUNNING.
        auxTextView.setOnClickListener {
            auxTextView.visibility = View.GONE
            saveTextView.visibility = View.GONE
            status = Status.PENDING
            headerProgressBar.visibility = View.VISIBLE
            appendData(
                    mutableListOf(
                            getString(R.string.RunningNetworkDiagnostics),
                            getString(R.string.ConnectedNetworkDiagnostics),
                            getString(R.string.SendingRUNCommand)
                    )
            )
            // The interval first fires after one second. Each tick runs fetchData on the main
            // thread and starts a new request, so slow replies can overlap.
            compositeDisposable.add(
                    Observable.interval(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.computation())
                            .subscribe { fetchData() }
            )
        }

        // Start the diagnostics right away
        auxTextView.performClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    /**
     * Asks the bridge for the state of the network diagnostics
     */
    private fun fetchData() {
        // Errors go to an empty handler, so a failed request is dropped and the next tick simply
        // tries again.
        compositeDisposable.add(
                bridgeManager.requestCommand(
                        "netdiag",
                        BridgeResponse::class.java,
                        mapOf("arg" to "start")
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { response ->
                                    when (response.status) {
                                        // A reply with no status counts as an acknowledged start,
                                        // but it only moves the state on from PENDING.
                                        null, "started" -> {
                                            if (status == Status.PENDING) {
                                                status = Status.STARTED
                                            }
                                        }
                                        "running" -> {
                                            if (status == Status.STARTED || status == Status.RUNNING) {
                                                val output = response.output
                                                // Output whose first line is empty is treated as no
                                                // output, and the status stays as it was.
                                                if (!output.isNullOrEmpty() && !output[0].isEmpty()) {
                                                    status = Status.RUNNING
                                                    appendData(output)
                                                }
                                            }
                                        }
                                        "done" -> {
                                            // A "done" reply is only accepted after at least one
                                            // "running" output. Otherwise polling goes on.
                                            if (status == Status.RUNNING) {
                                                val output = response.output
                                                if (!output.isNullOrEmpty() && !output[0].isEmpty()) {
                                                    status = Status.DONE
                                                    appendData(output)
                                                    headerProgressBar.visibility = View.GONE
                                                    // clear, unlike dispose, leaves the container
                                                    // usable, so a later Restart can add a new interval
                                                    // to it.
                                                    compositeDisposable.clear()
                                                    saveTextView.visibility = View.VISIBLE
                                                    auxTextView.visibility = View.VISIBLE
                                                }
                                            }
                                        }
                                    }
                                },
                                { }
                        )
        )
    }

    /**
     * Shows the given lines as colored HTML in the diagnostics view
     */
    private fun appendData(newLines: List<String>) {
        lines.clear()
        lines.addAll(newLines)

        // Update diagnostics
        val html = StringBuilder()
        for (line in lines) {
            when {
                // "Good" is tested first, so a line holding both words is green. For example,
                // "Ping Good" becomes <p><font color=green>Ping Good</font></p>. Lines are
                // inserted unescaped, so any markup in them is parsed too.
                line.contains("Good") -> {
                    html.append("<p><font color=green>")
                    html.append(line)
                    html.append("</font>")
                    html.append("</p>")
                }
                line.contains("Bad") -> {
                    html.append("<p><font color=red>")
                    html.append(line)
                    html.append("</font>")
                    html.append("</p>")
                }
                else -> {
                    html.append("<p>")
                    html.append(line)
                    html.append("</p>")
                }
            }
        }
        val diagnosticsHtml = html.toString()
        // This is the rendered text now on screen, not HTML source, and the new HTML string is
        // compared against it.
        val lastDiagnosticHTML = diagnosticsTextView.text.toString()

        // The two-argument fromHtml exists only from API 24 on. Older devices use the deprecated
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            diagnosticsTextView.text = Html.fromHtml(html.toString(), Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            diagnosticsTextView.text = Html.fromHtml(html.toString())
        }

        if (diagnosticsHtml != lastDiagnosticHTML) {
            // Posting defers the scroll until the TextView has laid out the new text, so
            // fullScroll reaches the new bottom.
            scrollView.post {
                scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    /**
     * Writes the body to a file and returns a content Uri for it. It is called from the Send
     * handler each time.
     */
    private fun getUri(body: String): Uri {
        // Create file
        val storageDir = requireActivity().getExternalFilesDir(null)
        val dirPath = File(storageDir, "LET")
        // Does nothing if the folder already exists.
        dirPath.mkdirs()
        // Opening the stream truncates any earlier file with this name, so sending again for the
        // same serial overwrites it.
        val file = File(dirPath, "${getString(R.string.NetworkDiagnostics)} - $bridgeSerialNumber.txt")

        // Writing body to file
        FileOutputStream(file).use { os ->
            os.write(body.toByteArray())
        }

        // The authority, package name plus ".provider", has to match a FileProvider that the app
        // declares, or getUriForFile throws.
        return FileProvider.getUriForFile(requireActivity(), "${requireActivity().applicationContext.packageName}.provider", file)
    }
}
