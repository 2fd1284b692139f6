/*
 * Hosts the ZXing barcode scanner in a portrait layout with its own title bar. onCreate has to set
 * the content view first, because the CaptureManager is built around the scanner view found in it
 * and then starts decoding. Every later lifecycle, permission and state-saving callback is
 * forwarded to that manager, so the camera opens, pauses and shuts down together with the
 * activity.
 */
package com.lornelix.dashboard.view

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lornelix.dashboard.R
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * Barcode scanner logic
 */
class CapturePortraitActivity : Activity() {
    private lateinit var capture: CaptureManager
    private lateinit var barcodeScannerView: DecoratedBarcodeView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        barcodeScannerView = initializeContent()
        capture = CaptureManager(this, barcodeScannerView)
        // Options from the launching intent and any saved state are applied before decode starts
        // scanning.
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()

        val backBtn = findViewById<LinearLayout>(R.id.btn_back)
        backBtn.setOnClickListener {
            onBackPressed()
        }
        val title = findViewById<TextView>(R.id.tv_title)
        title.text = getString(R.string.ScanQRCode)

        // The manual-entry link closes the scanner in the same way as the back button.
        findViewById<View>(R.id.text_manually).setOnClickListener { onBackPressed() }
    }


    private fun initializeContent(): DecoratedBarcodeView {
        setContentView(R.layout.container_zxing_capture)
        return findViewById(R.id.zxing_barcode_scanner)
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Default key handling runs only when the scanner view does not consume the key.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }
}
