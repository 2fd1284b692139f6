/*
 * Shows and edits a bridge's LTE settings. When the view is created, it fetches the bridge
 * personality, the LTE status and the usage lines in one zipped request and stores them in the
 * view model, whose observers write them into labeled rows and a usage table. Tapping the APN or a
 * bandwidth row opens an input sheet that edits the held personality object in place and re-posts
 * it, so the rows refresh. Saving sends the personality as a set_personality JSON command, either
 * after a confirm dialog or after validation from the toolbar text button, and reset sends a
 * reset_lte command. Each success toasts and pops the back stack, and each failure toasts and
 * hides the progress bar; all subscriptions share one CompositeDisposable that is disposed in
 * onDestroy.
 */
package com.lornelix.core.component.bridge_configurator.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.lornelix.core.R
import com.lornelix.core.component.EenAlertDialog
import com.lornelix.core.component.EenToolbar
import com.lornelix.core.component.InputBottomSheetDialog
import com.lornelix.core.component.bridge_configurator.BridgeManager
import com.lornelix.core.component.bridge_configurator.model.BridgeResponse
import com.lornelix.core.component.bridge_configurator.model.LteResponse
import com.lornelix.core.component.bridge_configurator.model.Personality
import com.lornelix.core.ui.MainBindingFragment
import com.google.gson.Gson
import app.ui.binding.LteUsageBinding as FragmentLteBridgeConfiguratorBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.bridge.viewmodel.BridgeConfigViewModel
import com.lornelix.core.component.bridge_configurator.view.TextViewHelper.setTrimmedText

class LteBridgeConfiguratorFragment :
    MainBindingFragment<FragmentLteBridgeConfiguratorBinding>(FragmentLteBridgeConfiguratorBinding::inflate),
    EenToolbar.Listener {

    /**
     * Created in onViewCreated before loadData runs, so any use before the view exists throws the
     * uninitialized-lateinit error.
     */
    private lateinit var bridgeManager: BridgeManager
    /**
     * Holds the personality, LTE response and usage lines. The same personality instance is
     * mutated by the edit dialogs and read by both save paths and by validation.
     */
    private val viewModel: BridgeConfigViewModel by viewModels()
    /**
     * Collects every request subscription so that disposing it in onDestroy stops late callbacks
     * from touching the fragment.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a BridgeConfiguratorActivity, since this cast throws for any other
        // activity.
        val consoleManager = (activity as BridgeConfiguratorActivity).consoleManager
        bridgeManager = BridgeManager(debugConsole = consoleManager)
        binding!!.toolbar.listener = this
        // Views and observers are set up before loadData, so the progress bar and rows exist and
        // the observers are registered by the time results arrive on the main thread.
        setupViews()
        observeViewModel()
        loadData()
    }

    private fun setupViews() {
        val bindingLocal = binding!!
        bindingLocal.modemRowBridge.nameText.text = getString(R.string.lte_usage)
        bindingLocal.errorRowBridge.nameText.text = getString(R.string.error_error)
        bindingLocal.statusRowBridge.nameText.text = getString(R.string.status_error)

        bindingLocal.apnRowBridge.nameText.text = getString(R.string.apn)
        bindingLocal.monthlyRowBridge.nameText.text = getString(R.string.bwcap)
        bindingLocal.monthBeginsRowBridge.nameText.text = getString(R.string.bwstart)
        bindingLocal.throttleRowBridge.nameText.text = getString(R.string.bwthrottle)

        // Each row opens its own input sheet. These need the personality to be loaded already,
        // because the dialog methods read it with a non-null assertion.
        bindingLocal.apnRowBridge.root.setOnClickListener { showApnDialog(it) }
        bindingLocal.monthlyRowBridge.root.setOnClickListener { showBwCapDialog(it) }
        bindingLocal.monthBeginsRowBridge.root.setOnClickListener { showBwStartDialog(it) }
        bindingLocal.throttleRowBridge.root.setOnClickListener { showBwThrottleDialog(it) }

        // The disable button goes through the save confirmation, which sends the personality
        // without its wwan0 block.
        bindingLocal.disableLteMaterialButton.setOnClickListener { showSaveConfirmDialog(bindingLocal, it) }
        bindingLocal.resetModemMaterialButton.setOnClickListener { showResetDialog(bindingLocal, it) }
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        val bindingLocal = binding!!
        // Each observer rebinds its whole section whenever its value is set again, which is how
        // in-place edits from the dialogs reach the screen.
        viewModel.lteResponse.observe(viewLifecycleOwner) {
            bindLteResponse(bindingLocal, it)
        }
        viewModel.labels.observe(viewLifecycleOwner) {
            bindResults(bindingLocal, it)
        }
        viewModel.personality.observe(viewLifecycleOwner) { personality ->
            bindPersonality(bindingLocal, personality)
        }
    }

    private fun loadData() {

        binding!!.progressBar.visibility = View.VISIBLE

        val personalityRequest =
            bridgeManager.requestCommand("get_personality", Personality::class.java)
        val lteRequest = bridgeManager.requestCommand("get_lte", BridgeResponse::class.java)
        val usageRequest = bridgeManager.requestCommand("get_lte_usage", List::class.java)

        // The three requests are zipped in this order, and bindCombined reads the results back by
        // position, so index 0 is the personality, 1 the LTE response and 2 the usage lines.
        // Reordering this list means changing those indices too. Any request failing fails the
        // whole zip, and the error handler then hides the progress bar and shows a message.
        Single.zip(
            listOf(
                personalityRequest,
                lteRequest,
                usageRequest
            )
        ) { results -> results.toList() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::bindCombined) {
                // Uses a safe call here while bindCombined uses a non-null assertion, so a failed
                // load after the view is gone only skips hiding the bar.
                binding?.progressBar?.visibility = View.GONE
                Toast.makeText(this@LteBridgeConfiguratorFragment.activity,
                    getString(R.string.load_err_message), Toast.LENGTH_SHORT).show()
            }
            .addTo(disposables)
    }

    /**
     * Runs on the main thread because of observeOn, which setValue requires. The casts follow the
     * zip order set in loadData.
     */
    private fun bindCombined(results: List<Any>) {
        viewModel.personality.setValue(results[0] as Personality)
        viewModel.lteResponse.setValue((results[1] as BridgeResponse).lte)
        // Elements that are not strings are dropped, so a usage list with other element types
        // yields fewer lines and may then fall back to plain text.
        viewModel.labels.setValue((results[2] as List<*>).filterIsInstance<String>())
        binding!!.progressBar.visibility = View.GONE
    }

    private fun bindPersonality(bindingLocal: FragmentLteBridgeConfiguratorBinding, personality: Personality) {
        // When wwan0 is missing, the four rows keep whatever text they had before. When it is
        // present, a null field is rendered by the string template as the word null followed by
        // the unit.
        if (personality.network?.wwan0 != null) {
            bindingLocal.apnRowBridge.valueText.text = personality.network?.wwan0?.apn
            bindingLocal.monthlyRowBridge.valueText.text =
                "${personality.network?.wwan0?.bwcap} ${getString(R.string.mb)}"
            bindingLocal.monthBeginsRowBridge.valueText.text =
                "${personality.network?.wwan0?.bwstart} ${getString(R.string.day)}"
            bindingLocal.throttleRowBridge.valueText.text =
                "${personality.network?.wwan0?.bwthrottle} ${getString(R.string.kbps)}"
        }
    }

    private fun bindLteResponse(bindingLocal: FragmentLteBridgeConfiguratorBinding, response: LteResponse) {
        // Sets the modem, error and status texts straight from the LTE response, with no
        // formatting or units.
        bindingLocal.modemRowBridge.valueText.text = response.modem
        bindingLocal.errorRowBridge.valueText.text = response.error
        bindingLocal.statusRowBridge.valueText.text = response.status
    }

    private fun bindResults(bindingLocal: FragmentLteBridgeConfiguratorBinding, lines: List<String>) {
        // The table is made visible before parsing. If bindLogLines throws partway, the table is
        // hidden again and the raw lines are shown instead, so a partially filled table never
        // stays on screen.
        try {
            bindingLocal.lteUsageTableLayout.root.visibility = View.VISIBLE
            bindingLocal.usageTextView.visibility = View.GONE
            bindLogLines(lines)
        } catch (e: Exception) {
            // Lines that don't fit the table are shown as plain text
            bindingLocal.lteUsageTableLayout.root.visibility = View.GONE
            bindingLocal.usageTextView.visibility = View.VISIBLE
            // For example, the lines "a" and "b" become "a\nb\n", with a newline after every line,
            // the last one included.
            val builder = StringBuilder()
            for (line in lines) {
                builder.append(line)
                builder.append("\n")
            }
            bindingLocal.usageTextView.text = builder.toString()
        }
    }

    fun bindLogLines(logs: List<String>) {
        val tableBinding = binding!!.lteUsageTableLayout
        // Header Row
        val headerText = logs[1].split("|")
        tableBinding.apply {
            setTrimmedText(headerText[0], title1Text)
            setTrimmedText(headerText[1], title2Text)
            setTrimmedText(headerText[2], title3Text)
            setTrimmedText(headerText[3], title4Text)
            setTrimmedText(headerText[4], title5Text)
            setTrimmedText(logs[2], titleRow1Text)
            setTrimmedText(logs[4], titleRow2Text)
            setTrimmedText(logs[6], titleRow3Text)
            titleRow4Text.text = logs[8].trim()
        }
        // Data rows
        val row1 = logs[3].split("|")
        tableBinding.apply {
            setTrimmedText(row1[0], row11Text)
            setTrimmedText(row1[1], row12Text)
            setTrimmedText(row1[2], row13Text)
            setTrimmedText(row1[3], row14Text)
            row15Text.text = row1[4].trim()
        }
        val row2 = logs[5].split("|")
        tableBinding.apply {
            setTrimmedText(row2[0], row21Text)
            setTrimmedText(row2[1], row22Text)
            setTrimmedText(row2[2], row23Text)
            setTrimmedText(row2[3], row24Text)
            row25Text.text = row2[4].trim()
        }
        val row3 = logs[7].split("|")
        tableBinding.apply {
            setTrimmedText(row3[0], row31Text)
            setTrimmedText(row3[1], row32Text)
            setTrimmedText(row3[2], row33Text)
            setTrimmedText(row3[3], row34Text)
            // Only the third and fourth data rows tolerate a missing fifth column, leaving that
            // cell empty. The first two rows still need all five cells.
            row35Text.text = (row3.takeIf { it.size > 4 }?.get(4) ?: "").trim()
        }
        val row4 = logs[9].split("|")
        tableBinding.apply {
            setTrimmedText(row4[0], row41Text)
            setTrimmedText(row4[1], row42Text)
            setTrimmedText(row4[2], row43Text)
            setTrimmedText(row4[3], row44Text)
            row45Text.text = (row4.takeIf { it.size > 4 }?.get(4) ?: "").trim()
        }
    }

    private fun showApnDialog(view: View) {
        // The input sheet starts from the current value, may be null. On confirm, it writes into
        // the same personality object and posts it again so bindPersonality redraws the row. The
        // callback asserts network and wwan0 are non-null.
        val personality = viewModel.personality.value!!
        InputBottomSheetDialog(
            view.context,
            InputBottomSheetDialog.InputArgs(
                getString(R.string.apn),
                personality.network?.wwan0?.apn
            )
        ) { apn ->
            personality.network!!.wwan0!!.apn = apn
            viewModel.personality.setValue(personality)
        }.show()
    }

    private fun showBwCapDialog(view: View) {
        // The numeric flag is passed for the three bandwidth fields only. The value is still
        // stored as a string, which validateNetworkSettings later checks as digits only.
        val personality = viewModel.personality.value!!
        InputBottomSheetDialog(
            view.context,
            InputBottomSheetDialog.InputArgs(
                getString(R.string.bwcap),
                personality.network?.wwan0?.bwcap,
                numeric = true
            )
        ) { bwcap ->
            personality.network!!.wwan0!!.bwcap = bwcap
            viewModel.personality.setValue(personality)
        }.show()
    }

    private fun showBwStartDialog(view: View) {
        val personality = viewModel.personality.value!!
        InputBottomSheetDialog(
            view.context,
            InputBottomSheetDialog.InputArgs(
                getString(R.string.bwstart),
                personality.network?.wwan0?.bwstart,
                numeric = true
            )
        ) { bwstart ->
            personality.network!!.wwan0!!.bwstart = bwstart
            viewModel.personality.setValue(personality)
        }.show()
    }

    private fun showBwThrottleDialog(view: View) {
        val personality = viewModel.personality.value!!
        InputBottomSheetDialog(
            view.context,
            InputBottomSheetDialog.InputArgs(
                getString(R.string.bwthrottle),
                personality.network?.wwan0?.bwthrottle,
                numeric = true
            )
        ) { bwthrottle ->
            personality.network!!.wwan0!!.bwthrottle = bwthrottle
            viewModel.personality.setValue(personality)
        }.show()
    }

    private fun showSaveConfirmDialog(bindingLocal: FragmentLteBridgeConfiguratorBinding, view: View) {
        val builder = EenAlertDialog.Builder(view.context)
        builder.setBody(R.string.save_changes_warning)
        // The Yes label sits on the negative button and Cancel on the positive one, so the save
        // runs from the button labeled Yes.
        builder.setNegativeButton(R.string.yes) { ->
            savePersonality(bindingLocal)
        }
        builder.setPositiveButton(R.string.cancel)
        builder.show()
    }

    private fun savePersonality(bindingLocal: FragmentLteBridgeConfiguratorBinding) {
        val personality = viewModel.personality.value!!
        // Setting cmd mutates the shared personality, so the command field stays set to
        // set_personality after this call.
        personality.cmd = "set_personality"
        // wwan0 is cleared on the same object the view model holds, so Gson leaves it out of the
        // JSON (Gson skips null fields by default). It is put back right after serializing, so
        // the LTE rows and edit dialogs keep working.
        val wwan0 = personality.network?.wwan0
        personality.network?.wwan0 = null
        // Show loading indicator
        bindingLocal.progressBar.visibility = View.VISIBLE

        // Convert personality to JSON and send to bridge
        val json = Gson().toJson(personality)
        personality.network?.wwan0 = wwan0
        // The request is sent after wwan0 has been restored, so the view model's object is whole
        // again even while the request is in flight.
        bridgeManager.requestJson(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                onSaveSuccess(response)
            }, { error ->
                onSaveError(bindingLocal, error)
            })
            .addTo(disposables)

    }

    private fun onSaveSuccess(response: BridgeResponse) {
        Toast.makeText(this@LteBridgeConfiguratorFragment.activity,
            getString(R.string.apply_success_message),Toast.LENGTH_SHORT)
            .show()
        // A successful save leaves this screen by popping the back stack; nothing is reloaded.
        this@LteBridgeConfiguratorFragment.activity?.supportFragmentManager?.popBackStack()
    }

    private fun onSaveError(bindingLocal: FragmentLteBridgeConfiguratorBinding, error: Throwable) {
        Toast.makeText(this@LteBridgeConfiguratorFragment.activity,
            getString(R.string.load_err_message),Toast.LENGTH_SHORT).show()
        // On failure, the screen stays open with the edited values kept in the view model, so the
        // user can retry.
        bindingLocal.progressBar.visibility = View.GONE
    }

    private fun showResetDialog(bindingLocal: FragmentLteBridgeConfiguratorBinding, view: View) {
        val builder = EenAlertDialog.Builder(view.context)
        builder.setBody(R.string.reset_lte_warning)
        // Same button arrangement as the save dialog: the reset runs from the Yes label on the
        // negative button.
        builder.setNegativeButton(R.string.yes) { ->
            resetLte(bindingLocal)
        }
        builder.setPositiveButton(R.string.cancel)
        builder.show()
    }

    private fun resetLte(bindingLocal: FragmentLteBridgeConfiguratorBinding) {
        // Show loading indicator
        bindingLocal.progressBar.visibility = View.VISIBLE

        // Sends a fixed JSON command that carries no personality data. The response body is not
        // inspected; any success counts as a completed reset.
        bridgeManager.requestJson("{\"cmd\": \"reset_lte\"}")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                onResetSuccess(response)
            }, { error ->
                onResetError(bindingLocal, error)
            })
            .addTo(disposables)
    }

    private fun onResetSuccess(response: BridgeResponse) {
        Toast.makeText(this@LteBridgeConfiguratorFragment.activity,
            getString(R.string.reset_modem_message),
            Toast.LENGTH_SHORT).show()
        // Like a successful save, a successful reset closes the screen.
        this@LteBridgeConfiguratorFragment.activity?.supportFragmentManager?.popBackStack()
    }

    private fun onResetError(bindingLocal: FragmentLteBridgeConfiguratorBinding, error: Throwable) {
        Toast.makeText(this@LteBridgeConfiguratorFragment.activity,
            getString(R.string.reset_fail_message), Toast.LENGTH_SHORT)
            .show()
        bindingLocal.progressBar.visibility = View.GONE
    }

    /**
     * Returns the first failing field's message, or null when every field is valid. Fields are
     * stored as strings, so each is checked as digits-only before conversion; this rejects signs,
     * spaces and decimals. Ranges are: bwcap at least 2, bwstart from 1 to 28 (for example "29"
     * and "0" are rejected), and bwthrottle at least 2. A digit string larger than Int.MAX_VALUE
     * is rejected with that field's message.
     */
    fun validateNetworkSettings(): String? {
        // Throws if called before the personality has loaded.
        val personality = viewModel.personality.value!!
        val wwan0 = personality.network?.wwan0

        // A missing wwan0 block is reported as an invalid APN, and isNullOrBlank also rejects an
        // APN that is only whitespace.
        if (wwan0 == null || wwan0.apn.isNullOrBlank()) {
            return getString(R.string.invalid_apn)
        }

        // For example, "1" parses to 1, which is less than 2, and is rejected; "10" passes.
        if (wwan0.bwcap.isNullOrEmpty() || !wwan0.bwcap!!.matches(Regex("\\d+")) || (wwan0.bwcap!!.toIntOrNull() ?: 0) < 2) {
            return getString(R.string.invalid_bwcap)
        }

        // A non-numeric value cannot reach the range checks, because the digits-only test fails
        // first.
        if (wwan0.bwstart.isNullOrEmpty() || !wwan0.bwstart!!.matches(Regex("\\d+")) || (wwan0.bwstart!!.toIntOrNull() ?: 0) < 1 || (wwan0.bwstart!!.toIntOrNull() ?: 0) > 28) {
            return getString(R.string.invalid_bwstart)
        }

        if (wwan0.bwthrottle.isNullOrEmpty() || !wwan0.bwthrottle!!.matches(Regex("\\d+")) || (wwan0.bwthrottle!!.toIntOrNull() ?: 0) < 2) {
            return getString(R.string.invalid_bwthrottle)
        }

        return null
    }

    /**
     * Of the toolbar callbacks, only onBackClick and onTextButtonClick act. The rest are empty or
     * only call the interface's default.
     */
    override fun onSearchFocusChanged(focused: Boolean) {
    }

    override fun onSearchCancel() {
    }

    fun onSearchClearClick() {
    }

    override fun onSearchToggle(instance: EenToolbar) {
        super.onSearchToggle(instance)
    }

    override fun onBackClick() {
        // Back is delegated to the activity, which handles it like the system back key.
        activity?.onBackPressed()
    }

    override fun onCustomStartClick() {
    }

    override fun onTextButtonClick() {
        val personality = viewModel.personality.value!!
        // Validation runs first. If it fails, only a toast is shown and no request is sent.
        validateNetworkSettings()?.let { errorMessage ->
            Toast.makeText(this.activity, errorMessage, Toast.LENGTH_SHORT).show()
        } ?: run {
            // No errors, proceed with saving the personality
            personality.cmd = "set_personality"
            // Show loading indicator
            binding!!.progressBar.visibility = View.VISIBLE
            // Unlike savePersonality, this path serializes the personality with wwan0 included, so
            // the APN and bandwidth fields go to the bridge.
            val json = Gson().toJson(personality)
            bridgeManager.requestJson(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(this@LteBridgeConfiguratorFragment.activity,
                        getString(R.string.apply_success_message),Toast.LENGTH_SHORT).show()
                    // Success pops the back stack, just as in onSaveSuccess.
                    this@LteBridgeConfiguratorFragment.activity?.supportFragmentManager?.popBackStack()
                }) {
                    Toast.makeText(this@LteBridgeConfiguratorFragment.activity,
                        getString(R.string.load_err_message),Toast.LENGTH_SHORT)
                        .show()
                    // Uses a non-null assertion on binding inside the async error callback, so it
                    // relies on the view still existing when the failure arrives.
                    binding!!.progressBar.visibility = View.GONE
                }
                .addTo(disposables)
        }
    }

    override fun onSnapshotClick() {
    }
    override fun onSearchSubmit(query: String) {
        super.onSearchSubmit(query)
    }

    override fun onSearchTextChanged(text: String) {
        super.onSearchTextChanged(text)
    }

    override fun onCustomClick(anchorView: View) {
        super.onCustomClick(anchorView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing in onDestroy rather than onDestroyView means subscriptions can outlive the
        // view, which is why some callbacks use binding with a safe call.
        disposables.dispose()
    }

    override fun onMoreClick(anchorView: View) {
        super.onMoreClick(anchorView)
    }

    override fun onSortClick(anchorView: View) {
        super.onSortClick(anchorView)
    }
}
