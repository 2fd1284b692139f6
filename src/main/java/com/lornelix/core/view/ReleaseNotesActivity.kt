/*
 * Shows the release notes for a version taken from the launching intent. The version goes to a
 * repository flow that yields a list of URLs, and a second flow turns those URLs into a note. The
 * activity posts that note into the view model's LiveData, and the observer registered in onCreate
 * fills the title and WebView. It then hides the progress bar and makes both views visible.
 */
package com.lornelix.core.view

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.lornelix.core.R
import com.lornelix.core.State
import com.lornelix.core.repository.ReleaseNotesRepository
import com.lornelix.core.viewmodel.ReleaseNotesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ReleaseNotesActivity: AppCompatActivity() {

    companion object {
        const val TAG = "ReleaseNotes"
        /**
         * Intent extra key for the version string; without it no request is started.
         */
        const val VERSION = "version"
    }

    private val viewModel by viewModels<ReleaseNotesViewModel>()

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_release_notes)
        initView()
        initViewModel()
        loadReleaseNotes()
    }

    /**
     * If the extras or the version are null, nothing is fetched and the screen keeps its layout
     * defaults.
     */
    private fun loadReleaseNotes() {
        val bundle = intent.extras
        bundle?.run {
            val version = this.getString(VERSION)
            version?.run {
                showProgress()
                CoroutineScope(Dispatchers.Main).launch {
                    // Both receivers are labelled run, so this@run resolves to the innermost one,
                    // the version string.
                    ReleaseNotesRepository().getReleaseNotes(this@run).collect {
                        // Success hands the URL list to loadNote without hiding progress, so the
                        // spinner stays up through the second request.
                        when (it) {
                            is State.Loading -> showProgress()
                            is State.Success -> loadNote(it.data)
                            is State.Failed -> hideProgress()
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a second Main-thread collection that fetches the note for the URLs from the first
     * request.
     */
    fun loadNote(urls: List<String>) {
        CoroutineScope(Dispatchers.Main).launch {
            ReleaseNotesRepository().getReleaseNote(urls).collect {
                when (it) {
                    is State.Loading -> showProgress()
                    is State.Success -> {
                        // postValue queues the note for the main thread, where the observer in
                        // initViewModel renders it.
                        hideProgress()
                        (viewModel.notes as MutableLiveData).postValue(it.data)
                    }
                    is State.Failed -> hideProgress()
                }
            }
        }
    }

    private fun initViewModel() {
        // Lifecycle-bound, so rendering only happens while this activity is at least started.
        viewModel.notes.observe(this) { notes ->
            findViewById<TextView>(R.id.tv_title).text = notes.title
            // Loading with a base URL call makes WebView treat the content as plain HTML data.
            findViewById<WebView>(R.id.release_web_view).loadDataWithBaseURL(null, notes.content, "text/html", "UTF-8", null)
            hideProgress()
            showWebview()
        }
    }

    private fun showWebview() {
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        findViewById<WebView>(R.id.release_web_view).visibility = View.VISIBLE
    }

    fun hideProgress() {
        findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
    }
    fun showProgress() {
        findViewById<ProgressBar>(R.id.pb).visibility = View.VISIBLE
    }

    private fun initView() {
        // The whole container acts as the back control.
        findViewById<ConstraintLayout>(R.id.back_and_menu_container).setOnClickListener {
            onBackPressed()
        }
    }

}
