/*
 * Runs the sign-in screen. It wires the sign-in button, a hidden debug field, an automation
 * account picker, a tap on the demo footer and a device shake to the login view model, then reacts
 * to every state the model emits. collectStatus is the hub: each state maps to one action, and
 * most handlers copy that state's data into SessionManager and then ask the model for the next
 * step. For example, Authorized stores tokens and starts cookie observation, and CookiesSaved
 * requests user data. An auth intent leaves through intentLauncher and its result returns to the
 * model through onAuthActivityResult. The shake sensor lives from attach to detach, while views,
 * listeners and the collector are set up again for each new view.
 */
package com.lornelix.core.ui.login.view

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import automation.AutomationConfig
import com.lornelix.core.AppConfig
import com.lornelix.core.AppCoordinator
import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.R
import com.lornelix.core.component.EenAlertDialog
import com.lornelix.core.component.EenButton
import com.lornelix.core.data_manager.SessionManager
import app.ui.binding.SignInScreenBinding as FragmentLoginBinding
import com.lornelix.core.model.OrientationValue
import com.lornelix.core.ui.BindingFragment
import com.lornelix.core.ui.login.ShakeDetector
import com.lornelix.core.ui.login.isBiometricAvailable
import com.lornelix.core.ui.login.viewmodel.LoginViewModel
import com.lornelix.core.ui.login.viewmodel.LoginViewModelFactory
import com.lornelix.core.util.HostManager
import com.lornelix.core.util.KeyboardUtils
import com.lornelix.core.util.Tracker
import com.lornelix.core.util.ViewUtil.setInsetsCallback
import com.lornelix.core.util.applyStartDestination
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationService
import org.joda.time.DateTime
import popup.StringPopupWindow
import tooltip.HintTooltip

/**
 * Main fragment that process the user login.
 *
 * @see [LoginViewModel]
 */
class LoginFragment : BindingFragment<FragmentLoginBinding>(FragmentLoginBinding::inflate) {

  /**
   * This is lazy, so the factory and its AuthorizationService are built on first access. That
   * needs the fragment attached, because requireContext throws otherwise.
   */
  private val viewModel by viewModels<LoginViewModel> {
    LoginViewModelFactory(AuthorizationService(requireContext()))
  }

  /**
   * This is registered as a field initializer because activity-result launchers must be registered
   * before the fragment is created. The result goes straight to the view model, which picks the
   * next state.
   */
  private val intentLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
      viewModel.onAuthActivityResult(activityResult)
    }

  /**
   * Launched only on API 33 and up, from askNotificationPermission or the rationale dialog. The
   * callback only logs and shows a toast, and nothing else reads the answer.
   */
  private val permissionLauncher =
    registerForActivityResult(
      ActivityResultContracts.RequestPermission(),
    ) { granted ->
      if (granted) {
        Log.i(TAG, "registerForActivityResult():: Granted")
        Toast
          .makeText(
            requireContext(),
            getString(R.string.notification_permission_enabled),
            Toast.LENGTH_SHORT,
          ).show()
      } else {
        Log.i(TAG, "registerForActivityResult():: Not granted")
        Toast
          .makeText(
            requireContext(),
            getString(R.string.notification_permission_disabled),
            Toast.LENGTH_SHORT,
          ).show()
      }
    }

  private fun setupViews() {
    // The current year and the terms-of-use text are joined into one format argument.
    binding.copyrights.text =
      getString(
        R.string.copyrights,
        "${DateTime.now().year} ${getString(R.string.terms_of_use)}",
      )

    binding.demoText.text =
      "${getString(R.string.demo_text)} ${getString(R.string.demo_text_trailing)}"

    binding.signInBtn.setOnClickListener {
      viewModel.startAuthorization()
    }

    // This signs in with credentials held in string resources, the same call the shake listener
    // makes.
    binding.demoTextHolder.setOnClickListener {
      viewModel.login(getString(R.string.disclaimer_email), getString(R.string.disclaimer_pwd))
    }
    binding.logo.setOnLongClickListener(LoginLongClickListener(this))
    setupEmailField()
    setupAccountButton()
    setupAnalytics()
  }

  /** Opens the backend environment sheet (a long press on the logo). */
  fun showEnvironmentDialog() {
    EnvironmentDialogFragment().show(childFragmentManager, EnvironmentDialogFragment::class.java.simpleName)
  }

  private fun setupEmailField() {
    binding.debugSignInEditText.run {
      // The debug field is hidden on every view setup, and nothing in this fragment shows it
      // again.
      isVisible = false
      // Done sends the typed text to the model, hides the keyboard and returns true to consume the
      // action. Any other action returns false, so the default IME handling runs.
      setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          viewModel.onAuthKeyProvided(text.toString())
          KeyboardUtils.hideKeyboardFromEditText(context, this)
          true
        } else {
          false
        }
      }
    }
  }

  private fun setupAccountButton() {
    binding.automationSignInButton.run {
      // The button shows only when automation is enabled, but the item list is built either way.
      isVisible = AutomationConfig.enabled
      // The arrays hold account credentials as consecutive pairs
      val items = (AppConfig.AUTOMATION_TEST_ACCOUNTS + AppConfig.ALPHA_TEST_ACCOUNTS).toList().chunked(2).map {
        StringPopupWindow.Item(it[0], it[1])
      }
      setOnClickListener {
        // A picked item logs in with its text and key, and a null key is sent as an empty string.
        StringPopupWindow.createPopup(it, items) { item ->
          viewModel.login(item.text, item.key ?: "")
        }.show()
      }
    }
  }

  private fun setupAnalytics() {
    Tracker
  }

  private fun registerRevokeListener() {
    // The same constant serves as both the request key and the bundle key of the revoke result.
    setFragmentResultListener(REVOKE_SESSION_KEY) { _, bundle ->
      val result =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          bundle.getParcelable(REVOKE_SESSION_KEY, RevokeSessionArgs::class.java)
        } else {
          @Suppress("DEPRECATION")
          bundle.getParcelable<RevokeSessionArgs>(REVOKE_SESSION_KEY)
        }
      result?.let {
        viewModel.revokeSession(result)
      }
    }
  }

  private fun collectStatus() {
    // This runs in the view lifecycle scope, so collection stops when the view is destroyed and
    // starts again with each onViewCreated.
    viewLifecycleOwner.lifecycleScope.launch {
      // Handlers that need state data (handleAccountSaved, switchAccount, signOutAccount,
      // handleAuthSuccess) read it again from state.value instead of taking the emitted state.
      viewModel.state.collect { state ->
        when (state) {
          is LoginViewModel.UiState.Initial -> refreshSession()
          is LoginViewModel.UiState.Revoking -> revokeSession(state.args)
          is LoginViewModel.UiState.Loading -> showLoadingState()
          is LoginViewModel.UiState.AuthorizationFailed -> showErrorToast()
          is LoginViewModel.UiState.Authorizing -> intentLauncher.launch(state.intent)
          is LoginViewModel.UiState.Authorized -> handleAccountSaved()
          is LoginViewModel.UiState.CookiesSaved -> viewModel.getUserV3()
          is LoginViewModel.UiState.UserV3Fetched -> signOutAccount()
          is LoginViewModel.UiState.UserFetched -> switchAccount()
          is LoginViewModel.UiState.AccountFetched -> handleAuthSuccess()
          is LoginViewModel.UiState.AccountV3Fetched -> retryLogin()
          is LoginViewModel.UiState.CapabilitiesFetched -> resumeSession()
          is LoginViewModel.UiState.FirebaseTokenRegistered -> handleErrorState(state)
          is LoginViewModel.UiState.Error -> showTooltip()
          is LoginViewModel.UiState.Reset -> navigateToHome()
        }
      }
    }
  }

  private fun showTooltip() {
    // The sign-in button is restored from its loading look before the hint appears.
    showSignInButton()
    HintTooltip(
      binding.root,
      args = HintTooltip.TooltipArgs(
        text = HintTooltip.Config { getString(R.string.login_hint) },
        duration = -1,
      ),
    ).show()
  }

  private fun handleAuthSuccess() {
    // If the model has already moved past AccountFetched, the safe cast gives null and nothing is
    // stored or requested.
    val state = viewModel.state.value as? LoginViewModel.UiState.AccountFetched ?: return
    SessionManager.account = state.account
    viewModel.getAccountCapabilities()
  }

  private fun handleAccountSaved() {
    // The tokens and host are stored in SessionManager, and the host is also set in HostManager,
    // before observeCookies is called.
    val state = viewModel.state.value as? LoginViewModel.UiState.Authorized ?: return
    SessionManager.accessToken = state.accessToken
    SessionManager.refreshToken = state.refreshToken
    SessionManager.host = state.host
    HostManager.getInstance().setHost(state.host)
    viewModel.observeCookies()
  }

  private fun handleErrorState(state: LoginViewModel.UiState.FirebaseTokenRegistered) {
    // The state carries an optional error and a token. The error is only recorded, and in both
    // cases the token is stored and the auto-login prompt follows.
    state.error?.let { throwable ->
      Firebase.crashlytics.recordException(throwable)
    }
    SessionManager.fcmToken = state.firebaseToken
    showLoginDialog()
  }

  private fun showErrorToast() {
    // If the fragment is no longer attached, context is null and the toast is skipped.
    context?.let {
      Toast
        .makeText(
          it,
          getString(R.string.token_register_failed),
          Toast.LENGTH_LONG,
        ).show()
    }
  }

  private fun resumeSession() {
    // With a stored push token, the model registers it. Without one, the flow goes straight to the
    // auto-login prompt.
    SessionManager.fcmToken?.let {
      viewModel.registerFirebaseTokenWithClient(token = it)
    } ?: showLoginDialog()
  }

  private fun retryLogin() {
    viewModel.getAccountV3()
  }

  override fun onShown() {
    // Both sign-in buttons and the logo move to the landscape biases from the companion values,
    // and onHidden puts back the portrait ones.
    listOf(binding.signInBtn, binding.automationSignInButton).forEach { view ->
      view.updateLayoutParams<ConstraintLayout.LayoutParams> {
        verticalBias = BUTTON_BIAS.landscape
      }
    }

    binding.logo.updateLayoutParams<ConstraintLayout.LayoutParams> {
      verticalBias = LOGO_BIAS.landscape
    }
  }

  override fun onHidden() {
    listOf(binding.signInBtn, binding.automationSignInButton).forEach { view ->
      view.updateLayoutParams<ConstraintLayout.LayoutParams> {
        verticalBias = BUTTON_BIAS.portrait
      }
    }

    binding.logo.updateLayoutParams<ConstraintLayout.LayoutParams> {
      verticalBias = LOGO_BIAS.portrait
    }
  }

  private fun refreshSession() {
    // With no access token nothing happens and the sign-in screen stays. With one, the state is
    // reset.
    if (SessionManager.accessToken != null) {
      viewModel.resetState()
    }
  }

  private fun showLoadingState() {
    // INVISIBLE keeps the footer's space in the layout, so the buttons do not shift while loading.
    binding.demoFooter.visibility = View.INVISIBLE
    binding.signInBtn.type = EenButton.Type.LOADING
  }

  private fun navigateToHome() {
    showSignInButton()
    // The flag is set before navigation. Resource counts and in-app messaging are started only
    // when the host activity is a MainActivity.
    SessionManager.isLoggedIn = true
    (activity as? MainActivity)?.let {
      it.refreshResourceCounts()
      it.initInAppMessaging()
    }
    val user = SessionManager.user
    val userV3 = SessionManager.userV3
    // A null user or an isMaster of 0 leads to the layouts graph. A value such as 1 lets
    // applyStartDestination choose from userV3.
    if ((user?.isMaster ?: 0) > 0) {
      findNavController().applyStartDestination(userV3)
    } else {
      // No master account to manage
      findNavController().navigate(MainNavDirections.actionToLayoutsNavGraph(true))
    }
    // A link the app was started with (a push's camera history) opens once the user is home.
    (activity as? MainActivity)?.handleDeepLink()
  }

  private fun revokeSession(args: RevokeSessionArgs) {
    viewModel.requestRevoke(args)
  }

  private fun switchAccount() {
    // The user is always stored, but a null activeAccountId means no account fetch is requested.
    val state = viewModel.state.value as? LoginViewModel.UiState.UserFetched ?: return
    SessionManager.user = state.user
    state.user.activeAccountId?.let { activeAccountId ->
      viewModel.fetchAccount(activeAccountId)
    }
  }

  private fun signOutAccount() {
    // The userV3 from the state is stored before fetchUserV3 is requested.
    val state = viewModel.state.value as? LoginViewModel.UiState.UserV3Fetched ?: return
    SessionManager.userV3 = state.userV3
    viewModel.fetchUserV3()
  }

  private fun askNotificationPermission() {
    // Below API 33 nothing is asked. On 33 and up, an existing grant is only logged, a needed
    // rationale shows a dialog, and otherwise the system prompt opens directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      when {
        ContextCompat.checkSelfPermission(
          requireContext(),
          POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED -> {
          Log.i(TAG, "askNotificationPermission():: Notifications already enabled")
        }
        shouldShowRequestPermissionRationale(POST_NOTIFICATIONS) -> {
          showNotificationRationale()
        }
        else -> {
          permissionLauncher.launch(POST_NOTIFICATIONS)
        }
      }
    }
  }

  private fun showSignInButton() {
    binding.demoFooter.visibility = View.VISIBLE
    binding.signInBtn.type = EenButton.Type.LIGHT
  }

  private fun showLoginDialog() {
    // When biometrics are unavailable or already enabled, the prompt is skipped and the state is
    // reset at once. A null activity makes the first check null rather than false, so that alone
    // does not skip the prompt.
    if (activity?.isBiometricAvailable() == false ||
      SessionManager.isBiometricEnabled
    ) {
      viewModel.resetState()
      return
    }
    context?.let { c ->
      val builder = EenAlertDialog.Builder(c)
      builder.setTitle(R.string.enable_auto_login)
      builder.setBody(R.string.enable_auto_login_prompt)
      // The button labelled yes enables auto-login and the one labelled no disables it, and both
      // then reset the state.
      builder.setNegativeButton(R.string.yes) { -> setAutoLoginEnabled(true) }
      builder.setPositiveButton(R.string.no) { -> setAutoLoginEnabled(false) }
      val dialog = builder.create()
      // Cancelling the dialog counts as declining.
      dialog.setOnCancelListener(::onDialogDismiss)
      dialog.show()
    }
  }

  private fun onDialogDismiss(di: DialogInterface) {
    setAutoLoginEnabled(false)
  }

  private fun setAutoLoginEnabled(enabled: Boolean) {
    // The choice is stored before the reset, so whatever runs next already sees it.
    SessionManager.isBiometricEnabled = enabled
    viewModel.resetState()
  }

  @RequiresApi(Build.VERSION_CODES.TIRAMISU)
  private fun showNotificationRationale() {
    context?.let { c ->
      val builder = EenAlertDialog.Builder(c)
      builder.setBody(R.string.notification_permission_rationale)
      // The "ok" button launches the permission request, while "deny" only closes the dialog.
      builder.setNegativeButton(R.string.deny)
      builder.setPositiveButton(R.string.ok) { -> permissionLauncher.launch(POST_NOTIFICATIONS) }
      builder.show()
    }
  }

  /**
   * The field keeps the detector so onDetach can unregister the same instance that onAttach
   * registered.
   */
  private var shakeDetector: ShakeDetector? = null

  private fun registerSensorListener() {
    ShakeDetector().also { shakeDetector = it }.run {
      // Shaking the device signs in with the demo account
      setOnShakeListener {
        // isAdded ignores shakes that arrive once the fragment is no longer added. The Loading
        // check stops a second demo login while one is already running.
        if (isAdded && viewModel.state.value !is LoginViewModel.UiState.Loading) {
          viewModel.login(getString(R.string.disclaimer_email), getString(R.string.disclaimer_pwd))
        }
      }
      (activity?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.let {
        // The detector listens to the default accelerometer at normal delay. If the activity or
        // sensor service is missing, nothing is registered.
        it.registerListener(this, it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    registerSensorListener()
  }

  override fun onDetach() {
    // The detector is unregistered first and then the field is cleared, so a later attach builds
    // and registers a fresh detector.
    shakeDetector?.let { detector ->
      (activity?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.unregisterListener(detector)
    }
    shakeDetector = null
    super.onDetach()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The revoke listener and the collector are set up for each new view, since the collector is
    // bound to the view lifecycle.
    registerRevokeListener()
    collectStatus()
    setupViews()
    askNotificationPermission()
    AppCoordinator.getInstance().onLoginShown()
    // The root padding follows each insets value passed to the callback.
    binding.root.setInsetsCallback(647) { insets ->
      binding.root.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }
  }

  companion object {
    /**
     * This key must match the one the revoke result is sent with, since it names both the request
     * and the parcel.
     */
    const val REVOKE_SESSION_KEY = "revoke_session_key"
    const val TAG = "LoginFragment"

    /**
     * Each value holds the vertical biases that onHidden reads as portrait and onShown reads as
     * landscape.
     */
    val LOGO_BIAS = OrientationValue(0.4f, 0.8f)
    val BUTTON_BIAS = OrientationValue(0.5f, 1.0f)
  }
}
