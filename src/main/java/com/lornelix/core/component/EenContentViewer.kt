/*
 * Wraps a WebView with a loading shimmer, keeping the loader visible until a page commits and then
 * swapping the two. On window attachment it finds a shared EenContentViewerViewModel in the view
 * tree, collects its network-error state and download results as snackbars, and replays any
 * cookie-bearing load that arrived before attachment. WebView callbacks feed the view model: full
 * progress clears the network error, connection failures set it, and a page that finishes without
 * ever becoming visible schedules a delayed reload. Downloads go to DownloadManager, except blob
 * URLs, which are handled by injected JavaScript that calls back into BlobDownloadBridge.
 */
package com.lornelix.core.component

import accessibility.AccessibleView
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.net.toUri
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ShimmerWebViewBinding
import com.lornelix.core.R
import com.lornelix.core.model.Cookie
import com.lornelix.core.util.DataResult
import com.lornelix.core.util.ViewUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import snackbar.ErrorSnackbar
import snackbar.SuccessSnackbar
import kotlin.jvm.JvmOverloads

@SuppressLint("SetJavaScriptEnabled")
class EenContentViewer @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AccessibleView {
	
	companion object {
		const val TAG: String = "EenContentViewer"
	}
	
	/**
	 * Assigned only on attachment when a ViewModelStoreOwner is found; every use goes through ?.,
	 * so calls made without it are dropped.
	 */
	private var viewModel: EenContentViewerViewModel? = null
	
	/**
	 * Set on the first commit and never reset here, so once true, reloadIfNeeded stops scheduling
	 * reloads.
	 */
	private var pageVisible: Boolean = false
	/**
	 * Holds at most one callback from the page's file input; it must get exactly one value,
	 * results or null.
	 */
	private var filePathCallback: ValueCallback<Array<Uri>>? = null
	/**
	 * The host sets this to launch the chooser intent and reports the outcome through
	 * onFileChooserResult.
	 */
	var fileChooserLauncher: ((Intent) -> Unit)? = null
	
	private val binding: ShimmerWebViewBinding
	private var suppressAutoLoad: Boolean = false
	private var openExternalLinks: Boolean = false
	/**
	 * A later deferred call replaces an earlier one; it is used once on attach.
	 */
	private var pendingLoad: Pair<String, List<Cookie>>? = null
	
	init {
		binding = ShimmerWebViewBinding.inflate(
			LayoutInflater.from(context),
			this@EenContentViewer,
			true
		)
		// 519: inset type mask
		ViewUtil.doOnApplyInsets(binding.root, 519) { inset ->
			binding.root.setPadding(0,0,0,inset.bottom)
		}
		context.obtainStyledAttributes(
			attrs,
			R.styleable.EenContentViewer,
			defStyleAttr,
			0
		).apply {
			// With no attribute given, both default to false, so auto-reload stays on and links
			// stay in the WebView.
			suppressAutoLoad = getBoolean(0, false)
			openExternalLinks = getBoolean(1, false)
			recycle()
		}
		
		this@EenContentViewer.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
			override fun onViewAttachedToWindow(v: View) {
				// The view model is scoped to this owner, so viewers under the same owner share
				// one instance.
				val owner = this@EenContentViewer.findViewTreeViewModelStoreOwner()
				
				viewModel = if (owner != null) {
					ViewModelProvider(owner)[EenContentViewerViewModel::class.java]
				} else {
					null
				}
				// Both collectors read viewModel when they start, so they must run after it is
				// assigned above.
				collectDownloadResult()
				collectState()
				// Cleared before the call; the view is now attached, so loadUrl sets the cookies
				// instead of deferring again.
				pendingLoad?.let { (url, cookies) ->
					pendingLoad = null
					loadUrl(url, cookies)
				}
			}
			
			override fun onViewDetachedFromWindow(v: View) {
				viewModel = null
			}
			
		})
		
		binding.webView.settings.apply {
			loadWithOverviewMode = true
			useWideViewPort = true
			builtInZoomControls = true
			displayZoomControls = false
			javaScriptEnabled = true
			domStorageEnabled = true
		}
		
		binding.webView.webChromeClient = object : WebChromeClient() {
			override fun onProgressChanged(view: WebView, progress: Int) {
				Log.d(TAG, "onProgressChanged()::Progress:: $progress")
				if (progress == 100) {
					viewModel?.clearNetworkError()
				}
				
			}

			override fun onShowFileChooser(
				webView: WebView,
				filePathCallback: ValueCallback<Array<Uri>>,
				fileChooserParams: FileChooserParams
			): Boolean {
				// An earlier unanswered request gets null, so the page sees it as cancelled before
				// the new callback is stored.
				this@EenContentViewer.filePathCallback?.onReceiveValue(null)
				this@EenContentViewer.filePathCallback = filePathCallback
				val intent: Intent = try {
					fileChooserParams.createIntent()
				} catch (e: Exception) {
					// Returning false tells the WebView no chooser was shown, and the dropped
					// callback will not be answered later.
					this@EenContentViewer.filePathCallback = null
					return false
				}
				fileChooserLauncher?.invoke(intent)
				return true
			}
		}
		// Registered under the name Android so page scripts can call processBlobDownload, which
		// blob URLs need because DownloadManager cannot fetch them.
		binding.webView.addJavascriptInterface(BlobDownloadBridge(), "Android")
		binding.webView.setDownloadListener(DownloadListener { url, _, contentDisposition, mimetype, _ ->
			if (url.startsWith("blob:")) {
				evaluateBlobDownload(url)
			} else {
				startDownload(url, contentDisposition, mimetype)
			}
		})
		
		binding.webView.webViewClient = object : WebViewClient() {
			override fun onPageCommitVisible(view: WebView?, url: String?) {
				super.onPageCommitVisible(view, url)
				Log.d(TAG, "onPageCommitVisible()")
				// The first frame can be ready before onPageFinished, so the loader is swapped out
				// here.
				pageVisible = true
				binding.loader.isInvisible = true
				binding.webView.isInvisible = false
			}
			
			override fun onPageFinished(view: WebView, url: String) {
				super.onPageFinished(view, url)
				Log.d(TAG, "onPageFinished()")
				// Runs after every finish, including reloads it started, so retries continue until
				// a page commits.
				reloadIfNeeded()
			}
			
			override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
				super.onPageStarted(view, url, bitmap)
				Log.d(TAG, "onPageStarted()")
			}
			
			override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
				super.onReceivedError(view, request, e)
				// A missing error maps to -1, which matches none of the four codes, so only
				// connection failures set the flag.
				val errorCode = e?.errorCode ?: -1
				if (
					errorCode == WebViewClient.ERROR_CONNECT ||
					errorCode == WebViewClient.ERROR_HOST_LOOKUP ||
					errorCode == WebViewClient.ERROR_TIMEOUT ||
					errorCode == WebViewClient.ERROR_IO
				){
					viewModel?.setNetworkError()
				}
			}

			override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
				// True stops the WebView from navigating; false lets it load the URL itself.
				return handleSchemeUrl(request.url.toString())
			}
		}
		
	}
	
	private fun collectState() {
		val owner = this@EenContentViewer.findViewTreeLifecycleOwner()
		owner?.lifecycleScope?.launch {
			// A snackbar appears for every emitted state whose networkError is true.
			viewModel?.state?.collectLatest {
				if (it.networkError) {
					ErrorSnackbar(binding.root, null, context.getString(R.string.content_viewer_network_error)).show()
				}
			}
		}
	}
	
	private fun collectDownloadResult() {
		val owner = this@EenContentViewer.findViewTreeLifecycleOwner()
		owner?.lifecycleScope?.launch {
			viewModel?.downloadEventFlow?.collectLatest {
				// Results other than Success or Error show nothing.
				when (it) {
					is DataResult.Success -> {
						SuccessSnackbar(
							binding.root,
							null,
							context.getString(2132083663)
						).show()
					}
					
					is DataResult.Error -> {
						ErrorSnackbar(
							binding.root,
							null,
							context.getString(2132083147)
						).show()
					}
					
					else -> Unit
				}
			}
		}
	}

	private fun reloadIfNeeded() {
		// For example, with suppressAutoLoad false and no commit yet, a reload is scheduled; after
		// a commit, or with the flag true, nothing happens.
		if (!pageVisible && !suppressAutoLoad) {
			viewModel?.reloadWithDelay {
				binding.webView.reload()
			}
		}
	}
	
	override fun onStateChange(state: Int) {
	
	}
	
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		viewModel?.clearCookies()
	}

	private fun evaluateBlobDownload(url: String) {
		// A null script means nothing runs; the result callback is null because the data comes
		// back through the bridge.
		viewModel?.handleBlobDownload(url)?.let { js ->
			binding.webView.evaluateJavascript(js, null)
		}
	}

	fun handleSchemeUrl(url: String): Boolean {
		if (openExternalLinks) {
			for (prefix in listOf("http:", "https:", "tel:", "mailto:")) {
				if (url.startsWith(prefix)) {
					val intent = Intent(Intent.ACTION_VIEW, url.toUri())
					context.startActivity(intent)
					return true
				}
			}
		}
		return false
	}

	override fun onShow() {
	
	}
	
	override fun onHide() {
	
	}

	fun onFileChooserResult(resultCode: Int, intent: Intent?) {
		if (resultCode == Activity.RESULT_OK) {
			val results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
			filePathCallback?.onReceiveValue(results)
		} else {
			filePathCallback?.onReceiveValue(null)
		}
		// Cleared in every case so a callback is never answered twice.
		filePathCallback = null
	}

	fun startDownload(url: String, contentDisposition: String, mimetype: String) {
		// The view model's name from Content-Disposition, cut to its last path segment, is used
		// first; if either step gives null, URLUtil guesses from the URL, header and MIME type.
		val fileName = viewModel?.getFileName(contentDisposition)
			?.let { lastPathSegment(it) }
			?: URLUtil.guessFileName(url, contentDisposition, mimetype)
		val request = DownloadManager.Request(url.toUri()).setMimeType(mimetype)
			.setTitle(fileName)
			.setDescription("Downloading $fileName")
			.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
			.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
		val manager: DownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
		manager.enqueue(request)
	}

	private fun lastPathSegment(name: String): String? {
		// Both slash kinds are stripped, so "a/b\c.pdf" becomes "c.pdf"; empty, "." and ".." give
		// null, so the caller falls back to URLUtil.
		val base = name.substringAfterLast('/').substringAfterLast('\\').trim()
		return if (base.isEmpty() || base == "." || base == "..") null else base
	}

	inner class BlobDownloadBridge {
		@JavascriptInterface
		fun processBlobDownload(base64Data: String, mimeType: String, fileName: String) {
			// JavaScript interface methods run on a WebView background thread, not the main
			// thread.
			viewModel?.downloadBlob(context.contentResolver, base64Data, mimeType, fileName)
		}
	}

	fun loadUrl(url: String, cookies: List<Cookie>? = null) {
		Log.i(TAG, "loadUrl()::$url")
		// Loads without cookies start at once even when detached; only cookie loads wait for
		// attachment, because the view model sets the cookies.
		if (cookies != null) {
			if (!isAttachedToWindow) {
				pendingLoad = url to cookies
				return
			}
			viewModel?.setCookies(cookies)
		}
		// The loader stays up until onPageCommitVisible swaps the two views back.
		binding.loader.isInvisible = false
		binding.webView.isInvisible = true
		binding.webView.loadUrl(url)
	}
}
