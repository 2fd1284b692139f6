/*
 * Runs a portrait barcode scanner. onCreate sets the layout, wraps the scanner view in a ZXing
 * CaptureManager set up from the launching intent and any saved state, and starts decoding. Pause,
 * resume, destroy, save-state and permission-result callbacks each call the superclass first and
 * then forward to the manager. Toolbar back taps and onBackClick both end in onBackPressed. The
 * other toolbar listener methods are empty or return the interface's default behaviour.
 */
package com.lornelix.core.ui.dashboard.view

import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lornelix.core.R
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.util.ViewUtil
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class CapturePortraitActivity : AppCompatActivity(), EenToolbar.Listener {
    /**
     * Null until onCreate assigns it. Every later callback dereferences it with !!, so those
     * callbacks depend on onCreate having run first.
     */
    private var barcodeView: DecoratedBarcodeView? = null
    private var captureManager: CaptureManager? = null
    override fun onBackClick() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inflateBarcodeView also calls setContentView, so it has to run before any of the
        // findViewById lookups below.
        barcodeView = inflateBarcodeView()
        captureManager = CaptureManager(this, barcodeView)
        captureManager!!.apply {
            // Applies the intent's scan settings and any restored state before decode, so decoding
            // starts with that configuration in place.
            initializeFromIntent(intent, savedInstanceState)
            decode()
        }
        // This listener on the layout's back button leads to the same onBackPressed as the
        // toolbar's onBackClick callback.
        val backButton = findViewById<View>(R.id.eenToolBar_button_back)
        backButton.setOnClickListener { backClick: View ->
            handleBackClick(
                backClick,
            )
        }
        val backArrow = findViewById<View>(R.id.imageview_toolbar_component_shared_arrow_back)
        ViewUtil.applyInsetsPadding(backArrow)
    }

    private fun handleBackClick(view: View?) {
        onBackPressed()
    }

    override fun onCustomClick(view: View) = super.onCustomClick(view)
    override fun onCustomStartClick() {}
    override fun onDestroy() {
        super.onDestroy()
        captureManager!!.onDestroy()
    }

    // The scanner view gets the first chance to handle the key.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return barcodeView!!.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onMoreClick(view: View) = super.onMoreClick(view)
    override fun onPause() {
        super.onPause()
        captureManager!!.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        captureManager!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        captureManager!!.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // The manager writes its state into outState. On recreation, onCreate passes that bundle
        // back through initializeFromIntent.
        captureManager!!.onSaveInstanceState(outState)
    }

    override fun onSearchCancel() {}
    fun onSearchClearClick() {}
    override fun onSearchFocusChanged(hasFocus: Boolean) {}
    override fun onSearchSubmit(query: String) = super.onSearchSubmit(query)
    override fun onSearchTextChanged(text: String) = super.onSearchTextChanged(text)
    override fun onSearchToggle(toolbar: EenToolbar) = super.onSearchToggle(toolbar)
    override fun onSnapshotClick() {}
    override fun onSortClick(view: View) = super.onSortClick(view)
    override fun onTextButtonClick() {}
    /**
     * Setting the content view is a side effect of this method. The cast throws if the view with
     * this id is not a DecoratedBarcodeView.
     */
    private fun inflateBarcodeView(): DecoratedBarcodeView {
        setContentView(R.layout.activity_capture_portrait)
        return findViewById<View>(R.id.zxing_barcode_scanner) as DecoratedBarcodeView
    }
}
