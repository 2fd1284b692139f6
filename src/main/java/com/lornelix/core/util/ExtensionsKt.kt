package com.lornelix.core.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import com.lornelix.core.ui.dashboard.view.CapturePortraitActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonElement
import com.google.zxing.integration.android.IntentIntegrator
import java.io.File
import java.math.BigDecimal
import java.math.MathContext
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

fun View.fadeIn(duration: Long) {
    this.animate()
        .alpha(1f)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            // Visibility is set at the start so the view can be seen while its alpha rises.
            override fun onAnimationStart(animator: Animator) {
                this@fadeIn.visibility = View.VISIBLE
            }
        })
}

fun View.fadeOut(duration: Long, onEnd: (() -> Unit)? = null) {
    this.animate()
        .alpha(0f)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            // GONE and the callback run only after the fade ends; onAnimationEnd also fires when
            // the animation is cancelled.
            override fun onAnimationEnd(animation: Animator) {
                this@fadeOut.visibility = View.GONE
                onEnd?.invoke()
            }
        })
}

fun Context.findActivity(): Activity? {
    // Unwraps ContextWrapper layers recursively until an Activity is reached, and returns null if
    // none is found.
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

fun formatFloatAsDate(input: Float): String {
    val inputFormat = SimpleDateFormat("HHHHHH.S", Locale.getDefault())
    val outputFormat = SimpleDateFormat("MM/dd, HH:mm", Locale.getDefault())
    val date = inputFormat.parse(input.toString())
    return outputFormat.format(date!!)
}

// Resolves the color with the configuration's night bits forced to UI_MODE_NIGHT_NO.
fun Context.getNightModeColor(@ColorRes colorResId: Int): Int {
    val config = Configuration(resources.configuration)
    // Infix calls evaluate left to right, so this clears the night bits first and then sets
    // NIGHT_NO, keeping the other uiMode bits unchanged.
    config.uiMode = config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or Configuration.UI_MODE_NIGHT_NO
    val nightContext = createConfigurationContext(config)

    return ContextCompat.getColor(nightContext, colorResId)
}

fun <T> List<T>.getOrNull(index: Int): T? {
    return if (index in this.indices) this[index] else null
}

fun JsonElement.toFloatOrNull() : Float? {
    // Gson's asFloat throws for arrays, objects and non-numeric strings; only JSON null maps to
    // null here.
    return if (this.isJsonNull) null else this.asFloat
}

fun JsonElement.toIntOrNull() : Int? {
    return if (this.isJsonNull) null else this.asInt
}

fun JsonElement.toStringOrNull() : String? {
    return if (this.isJsonNull) null else this.asString
}

fun clampInt(value: Int, min : Int, max : Int): Int {
    return when {
        // When min is greater than max, max wins, because it is checked first.
        value >= max -> max
        value <= min -> min
        else -> value
    }
}

fun minInt(a: Int, b: Int): Int {
    return if (a >= b) b else a
}

fun pxToDp(px: Float): Float {
    return px / Resources.getSystem().displayMetrics.density
}

fun pxToDpInt(px: Int): Int {
    return (px / Resources.getSystem().displayMetrics.density).toInt()
}

fun dpToPx(dp: Float): Float {
    return dp * Resources.getSystem().displayMetrics.density
}

fun dpToPxInt(dp: Int): Int {
    // Truncates toward zero, so 3dp at density 2.75 gives 8.25 and becomes 8.
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

/** [dpToPx] called on the value, as the views write it (`5f.dpToPx()`). */
@JvmName("floatDpToPx")
fun Float.dpToPx(): Float = dpToPx(this)

/** [dpToPxInt] called on the value (`2.dpToPxInt()`). */
@JvmName("intDpToPxInt")
fun Int.dpToPxInt(): Int = dpToPxInt(this)

fun Context.fileToUri(file: File): Uri {
    return FileProvider.getUriForFile(
        this,
        "${this.packageName}.provider",
        file
    )
}

fun Context.hasPermission( permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? =
    indexOfFirst(predicate).takeIf { it != -1 }

/**
 * The minus sign is kept, so "-12a3" becomes "-123", but a minus in the middle also survives and
 * can leave text that is not a valid number.
 */
fun String.stripNonNumeric(): String {
    return this.replace("[^0-9-]".toRegex(), "")
}

fun isLandscape(configuration: Configuration?): Boolean {
    return configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
}

val Resources.isLandscape: Boolean get() = isLandscape(configuration)

val isLandscape: Boolean
    @Composable
    @JvmName("isLandscape")
    get() = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Requires at least one digit, with an optional leading minus and an optional fraction; "1." and
 * ".5" do not match.
 */
val String.isNumeric: Boolean get() = "-?[0-9]+(\\.[0-9]+)?".toRegex().matches(this)

fun isNotScreenLayoutFlag(flags: Int): Boolean {
    // True only when bit 0x20000 is clear in the given flags.
    return (flags and 0x20000) == 0
}

val isTablet: Boolean
    @Composable
    get() {
        val configuration = LocalConfiguration.current
        // Landscape needs a wider screen to count as a tablet: 700dp counts in portrait but not in
        // landscape.
        return when (configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                configuration.screenWidthDp > 840
            }
            else -> {
                configuration.screenWidthDp > 600
            }
        }
    }

fun Context.isActivityAlive(): Boolean = when (this) {
    is Activity -> !(this.isDestroyed || this.isFinishing)
    else -> true
}

fun BroadcastReceiver.launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit) {
    // goAsync keeps the broadcast alive after onReceive returns; finish in the finally block
    // releases it even when the block throws or is cancelled.
    val pendingResult = goAsync()
    // A new scope is built on every call, so cancelling a caller's scope does not stop this work
    // unless a Job is passed in the context.
    CoroutineScope(context).launch {
        try {
            block()
        } finally {
            pendingResult.finish()
        }
    }
}

fun ImageView.setSvgString(svgString: String){
    try {
        val svg = SVG.getFromString(svgString)
        // The view's current size is used, so before layout both are 0.
        svg.setDocumentWidth(this.width.toFloat())
        svg.setDocumentHeight(this.height.toFloat())
        val renderOptions = RenderOptions()
        this.setImageDrawable(PictureDrawable(svg.renderToPicture(renderOptions)))
    }catch (e : Exception){
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

fun Fragment.logFragmentScreen() {
    // Anonymous classes have no simple name, and those are not logged.
    val name = this.javaClass.kotlin.simpleName
    if (name != null)
        FirebaseEventsUtil.logScreenView(name)
}

/**
 * Executes the given action repeatedly as long as the coroutine scope is active.
 * The action is called with the current [CoroutineScope] instance.
 *
 * @param action The action to be executed in each iteration.
 */
@OptIn(ExperimentalContracts::class)
inline fun CoroutineScope.repeatWhileActive(action: CoroutineScope.() -> Unit) {
    contract {
        callsInPlace(action, InvocationKind.UNKNOWN)
    }

    // The loop never suspends by itself, so the action must suspend or yield for cancellation to
    // end it.
    while (isActive) {
        action()
    }
}

fun sumNullableInts(a: Int?, b: Int?): Int = (a ?: 0) + (b ?: 0)

/**
 * Composable helper that locks the current activity to the provided [orientation]. The previous
 * orientation will be restored automatically when the Composable leaves the composition.
 */
@Composable
fun LockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    DisposableEffect(orientation) {
        // Without an Activity there is nothing to lock, so an empty disposer is returned and no
        // orientation is changed or restored.
        val activity = context.findActivity() ?: return@DisposableEffect onDispose {}
        // The previous value is captured before overwriting so that disposal restores it; a change
        // of orientation disposes the old effect and starts a new one.
        val originalOrientation = activity.requestedOrientation
        activity.requestedOrientation = orientation
        onDispose {
            activity.requestedOrientation = originalOrientation
        }
    }
}

/**
 * Safely returns a sublist of the given [fromIndex] and [toIndex] indices.
 *
 * If the [fromIndex] is less than 0, it will be set to 0.
 * If the [fromIndex] is greater than the size of the list, it will be set to the size of the list.
 * If the [toIndex] is less than the [fromIndex], it will be set to the [fromIndex].
 * If the [toIndex] is greater than the size of the list, it will be set to the size of the list.
 * @param fromIndex The index of the first element to be included in the sublist.
 * @param toIndex The index of the first element to be excluded from the sublist.
 * @return A sublist of the given [fromIndex] and [toIndex] indices.
 */
fun <T> List<T>.safeSubList(fromIndex: Int, toIndex: Int): List<T> {
    // Both bounds are clamped, so any pair of indices gives a valid range; for a size of 5, (-2,
    // 9) yields the whole list and (4, 1) yields an empty one.
    val safeFromIndex = fromIndex.coerceIn(0, this.size)
    val safeToIndex = toIndex.coerceIn(safeFromIndex, this.size)
    return this.subList(safeFromIndex, safeToIndex)
}

fun Fragment.openCapturePortraitPicker() {
    IntentIntegrator.forSupportFragment(this).apply {
        setPrompt("")
        setCameraId(0)
        setBeepEnabled(true)
        captureActivity = CapturePortraitActivity::class.java
        setOrientationLocked(true)
        setTimeout(99999)
    }.initiateScan()
}

fun spToPx(sp: Float, context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        context.resources.displayMetrics
    )
}

// Composable function for logging events
@Composable
fun LogComposeScreen(name: String) {
    // The key is constant, so the view is logged once per entry into the composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        FirebaseEventsUtil.logScreenView(name)
    }
}

fun String.parseFilteredFloat(): Float {
    // Whatever survives the filter must still parse; an empty result or several dots make toFloat
    // throw NumberFormatException.
    val filteredString = replace("[^0-9.-]".toRegex(), "")
    return filteredString.toFloat()
}

fun String.base64Encode(): String {
    // DEFAULT wraps output with newlines; trim drops only the trailing one, so long input still
    // contains line breaks.
    return Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.DEFAULT).trim()
}

fun <T> T.appendTo(list: MutableList<T>): Boolean = list.add(this)

inline fun <reified Args : Parcelable> Fragment.args(key: String): Lazy<Args> =
    lazy {
        // Missing arguments and a missing or mistyped value both end in this exception on first
        // access.
        arguments?.let {
            // The typed getParcelable exists from API 33; older releases use the deprecated
            // untyped overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(key, Args::class.java)
            } else {
                it.getParcelable<Args>(key)
            }
        } ?: throw IllegalStateException("Fragment $this has null arguments")
    }

inline fun <reified Args : Parcelable> Activity.args(key: String): Lazy<Args> =
    lazy {
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra(key, Args::class.java)
            } else {
                it.getParcelableExtra<Args>(key)
            }
        } ?: throw IllegalStateException("Fragment $this has null arguments")
    }

fun Boolean.toInt() = if (this) 1 else 0

/**
 * Only exactly 1 maps to true; 2 and -1 are false.
 */
fun Int.toBoolean() = this == 1

/**
 * Extension function for JsonElement to safely get a string value.
 *
 * This function checks if the JsonElement is a primitive number or string and returns the string representation of the value.
 * If the JsonElement is not a primitive number or string, it returns an empty string.
 *
 * @return The string representation of the JsonElement if it is a primitive number or string, otherwise an empty string.
 */
fun JsonElement.getAsStringOrEmpty(): String {
    return when {
        // Booleans, arrays and objects all fall through to an empty string.
        isJsonPrimitive && this.asJsonPrimitive.isNumber -> this.asJsonPrimitive.asNumber.toString()
        isJsonPrimitive && this.asJsonPrimitive.isString -> this.asJsonPrimitive.asString
        else -> ""
    }
}

fun Int.pxToDp(context: Context): Int {
    return (this / context.resources.displayMetrics.density).toInt()
}

fun Int.dpToPx(context: Context): Int {
    return (this * context.resources.displayMetrics.density).toInt()
}

/**
 * The height is converted to Float to avoid integer division; a height of 0 gives Infinity or NaN.
 */
fun Bitmap.aspectRatio(): Float = width / height.toFloat()

/**
 * Words are joined with no separator and the first character is lowercased, so "hello big world"
 * becomes "helloBigWorld".
 */
fun String.capitalizeWords(): String = split(' ').joinToString(separator = "") {
    it.capitalizeFirst()
}.replaceFirstChar { it.lowercase(Locale.getDefault()) }

fun String.capitalizeFirst(): String {
    return when {
        isNotEmpty() -> replaceFirstChar {
            it.titlecase(Locale.getDefault())
        }
        else -> this
    }
}

fun String.camelCaseToWords(): String {
    // Splits before each capital letter, so "firstName" becomes "First name"; a leading capital
    // gives an empty first piece and a leading space.
    return split("(?=[A-Z])".toRegex()).joinToString(" ")
        .lowercase(Locale.getDefault())
        .replaceFirstChar { it.uppercase(Locale.getDefault()) }
}

fun String.capitalizeEachWord(): String {
    return split(" ").joinToString(separator = " ") { word ->
        word.replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }
}

/**
 * Checks if the device is in dark mode.
 *
 * This function checks the current night mode and returns true if it is set to yes.
 *
 * @return true if the device is in dark mode, false otherwise.
 */
fun Context.isDarkMode(): Boolean {
    val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return currentNightMode == Configuration.UI_MODE_NIGHT_YES
}

fun Double.roundToPercentInt(): Int {
    // Rounds to two significant digits before scaling, so 0.456 becomes 0.46 and then 46, and
    // 0.0123 becomes 0.012 and then 1.
    return BigDecimal.valueOf(this).round(MathContext(2)).toDouble().times(100).roundToInt()
}

/**
 * Copy code to user clipboard
 * Devices on Android 12L and lower don't show a system confirmation, so they have to show their own confirmation dialog.
 * */
fun View.copyToClipboard(key: String, code: String?, showCopiedConfirmation: () -> Unit) {
    val clipboard = this.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(key, code)
    clipboard.setPrimaryClip(clip)

    /** From Android 13 the system shows a confirmation by default*/
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        showCopiedConfirmation()
    }
}
