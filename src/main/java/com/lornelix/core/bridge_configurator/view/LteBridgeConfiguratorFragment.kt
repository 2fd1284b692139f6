/*
 * Shows and edits the LTE settings of a bridge device in a fragment hosted by
 * BridgeConfiguratorActivity. When the view is created it builds a BridgeManager from the
 * activity's console manager, wires the header and rows, attaches LiveData observers, and then
 * requests the personality, LTE status and LTE usage together. Tapping a row opens an input dialog
 * that changes the loaded personality's wwan0 fields in place and reposts it, so the observers
 * redraw the rows. Save checks those fields and sends the whole personality as JSON, while the
 * disable and reset buttons send their own commands after a confirmation.
 */
package com.lornelix.core.bridge_configurator.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lornelix.core.R
import com.lornelix.core.bridge_configurator.BridgeManager
import com.lornelix.core.bridge_configurator.model.BridgeResponse
import com.lornelix.core.bridge_configurator.model.Personality
import com.lornelix.core.bridge_configurator.viewmodel.PersonalityViewModel
import com.lornelix.core.view.ConfirmationView
import com.lornelix.core.view.InputDialogView
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LteBridgeConfiguratorFragment : Fragment() {

    /**
     * Scoped to this fragment. It holds the personality, LTE status and usage LiveData that
     * fetchData fills and the observers render.
     */
    private val viewModel: PersonalityViewModel by viewModels()

    /**
     * Set in onViewCreated before fetchData runs. Every request in this fragment goes through it,
     * so none may be sent before the view is created.
     */
    private lateinit var bridgeManager: BridgeManager
    /**
     * Collects the subscription of every request started here, so that onDestroy can dispose all
     * of them in one call.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout. The rows and buttons it contains are looked up and wired in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_lte_bridge_configurator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the host activity to be BridgeConfiguratorActivity. The manager must
        // exist before fetchData and the click handlers, which all call it.
        bridgeManager = BridgeManager(
            consoleManager = (activity as BridgeConfiguratorActivity).consoleManager
        )
        // Runs in this order: the views are labelled and wired, observers are attached to the view
        // lifecycle, and the asynchronous fetch starts last, so the posted results find the
        // observers in place.
        configureHeader()
        configureView()
        configureViewModel()
        fetchData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the pending requests, so their callbacks no longer touch this
        // fragment's views.
        compositeDisposable.clear()
    }

    private fun configureHeader() {
        // The header views come from the inflated layout. This method only relabels them and turns
        // on the back and save controls.
        requireView().findViewById<TextView>(R.id.titleTextView).text = getString(R.string.LTEConfigurator)

        requireView().findViewById<LinearLayout>(R.id.backLinearLayout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.backLinearLayout).setOnClickListener {
            // Back is handled by the activity, which applies its own back-stack behaviour.
            activity?.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.saveTextView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.saveTextView).setOnClickListener {
            // The personality is read before validation, so it is the same object whose fields the
            // dialogs edited in place. Tapping Save before a personality has loaded does nothing.
            val personality = viewModel.personality.value ?: return@setOnClickListener
            // A non-null result is the message for the first invalid field, shown as a toast. Only
            // a null result, meaning every field passed, sends the request.
            validatePersonality()?.let {
                Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
            } ?: run {
                // The command name travels inside the serialized personality, so it must be set
                // before the Gson call.
                personality.cmd = "set_personality"
                requireView().findViewById<FrameLayout>(R.id.progressBar).visibility = View.VISIBLE
                // Serializes the whole personality object, so any field the device returned is
                // sent back along with the edited wwan0 values.
                val commandString = Gson().toJson(personality)
                compositeDisposable.add(
                    bridgeManager.request(commandString)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ bridgeResponse ->
                            Toast.makeText(
                                activity,
                                getString(R.string.SettingsSaved),
                                Toast.LENGTH_SHORT
                            ).show()
                            // On success the screen closes by popping the activity's back stack.
                            activity?.supportFragmentManager?.popBackStack()
                        }, { error ->
                            Toast.makeText(
                                activity,
                                getString(R.string.ErrorWhileSavingData),
                                Toast.LENGTH_SHORT
                            ).show()
                            // On failure the screen stays open with the edits kept, and the
                            // progress bar is hidden so the user can retry.
                            requireView().findViewById<FrameLayout>(R.id.progressBar).visibility =
                                View.GONE
                        })
                )
            }
        }
    }

    private fun configureView() {
        // The name labels of the seven rows are set once here. Their value labels are filled later
        // by the observers in configureViewModel.
        requireView().findViewById<View>(R.id.modemRowBridge).findViewById<TextView>(R.id.text_item_text_name).text =
            getString(R.string.Modem)
        requireView().findViewById<View>(R.id.errorRowBridge).findViewById<TextView>(R.id.text_item_text_name).text =
            getString(R.string.Error)
        requireView().findViewById<View>(R.id.statusRowBridge).findViewById<TextView>(R.id.text_item_text_name).text =
            getString(R.string.Status)

        requireView().findViewById<View>(R.id.apnRowBridge).findViewById<TextView>(R.id.text_item_text_name).text =
            getString(R.string.APN)
        requireView().findViewById<View>(R.id.monthlyRowBridge).findViewById<TextView>(R.id.text_item_text_name).text =
            getString(R.string.MonthlyGB)
        requireView().findViewById<View>(R.id.monthBeginsRowBridge).findViewById<TextView>(R.id.text_item_text_name).text =
            getString(R.string.MonthBegins)
        requireView().findViewById<View>(R.id.throttleRowBridge).findViewById<TextView>(R.id.text_item_text_name).text =
            getString(R.string.ThrottleTo)


        // Each of the four editable rows follows the same pattern. It opens an InputDialogView
        // seeded with the current wwan0 value and keeps a reference on the activity while the
        // dialog is open.
        requireView().findViewById<View>(R.id.apnRowBridge).setOnClickListener {
            val personality = viewModel.personality.value!!
            (activity as BridgeConfiguratorActivity).inputDialogView =
                InputDialogView.create(
                    requireActivity(),
                    getString(R.string.APN),
                    personality.network?.wwan0?.apn
                ) {
                    (activity as BridgeConfiguratorActivity).inputDialogView = null
                    // Writes into the same personality object the LiveData holds. postValue then
                    // notifies the observer, which redraws the row value.
                    personality.network!!.wwan0!!.apn = it
                    viewModel.personality.postValue(personality)
                }
        }
        // Monthly cap dialog, numeric input. Save later requires whole digits of at least 2.
        requireView().findViewById<View>(R.id.monthlyRowBridge).setOnClickListener {
            val personality = viewModel.personality.value!!
            (activity as BridgeConfiguratorActivity).inputDialogView =
                InputDialogView.create(
                    requireActivity(),
                    getString(R.string.MonthlyGB),
                    personality.network?.wwan0?.bwcap,
                    bNumeric = true
                ) {
                    (activity as BridgeConfiguratorActivity).inputDialogView = null
                    personality.network!!.wwan0!!.bwcap = it
                    viewModel.personality.postValue(personality)
                }
        }
        // Month start dialog, numeric input. Save later requires a day from 1 to 28.
        requireView().findViewById<View>(R.id.monthBeginsRowBridge).setOnClickListener {
            val personality = viewModel.personality.value!!
            (activity as BridgeConfiguratorActivity).inputDialogView =
                InputDialogView.create(
                    requireActivity(),
                    getString(R.string.MonthBegins),
                    personality.network?.wwan0?.bwstart,
                    bNumeric = true
                ) {
                    (activity as BridgeConfiguratorActivity).inputDialogView = null
                    personality.network!!.wwan0!!.bwstart = it
                    viewModel.personality.postValue(personality)
                }
        }
        // Throttle dialog, numeric input. Save later requires whole digits of at least 2.
        requireView().findViewById<View>(R.id.throttleRowBridge).setOnClickListener {
            val personality = viewModel.personality.value!!
            (activity as BridgeConfiguratorActivity).inputDialogView =
                InputDialogView.create(
                    requireActivity(),
                    getString(R.string.ThrottleTo),
                    personality.network?.wwan0?.bwthrottle,
                    bNumeric = true
                ) {
                    (activity as BridgeConfiguratorActivity).inputDialogView = null
                    personality.network!!.wwan0!!.bwthrottle = it
                    viewModel.personality.postValue(personality)
                }
        }

        // Disabling LTE skips validatePersonality and sends the personality with wwan0 removed.
        requireView().findViewById<MaterialButton>(R.id.disableLteMaterialButton)
            .setOnClickListener {
                (activity as BridgeConfiguratorActivity).confirmationView =
                    ConfirmationView.create(
                        requireActivity(),
                        getString(R.string.DisableLTEConfirmation)
                    ) {
                        (activity as BridgeConfiguratorActivity).confirmationView = null
                        val personality = viewModel.personality.value!!
                        personality.cmd = "set_personality"
                        // The wwan0 block is kept in a local so it can be put back if the request
                        // fails.
                        val wwan0 = personality.network?.wwan0
                        // With wwan0 null, the serialized JSON leaves out that block or writes it
                        // as null, depending on Gson's settings.
                        personality.network?.wwan0 = null
                        requireView().findViewById<FrameLayout>(R.id.progressBar).visibility =
                            View.VISIBLE
                        val commandString = Gson().toJson(personality)
                        compositeDisposable.add(
                            bridgeManager.request(commandString)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ bridgeResponse ->
                                    Toast.makeText(
                                        activity,
                                        getString(R.string.SettingsSaved),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // On success the screen closes, so the personality left
                                    // without wwan0 is not shown again here.
                                    activity?.supportFragmentManager?.popBackStack()
                                }, { error ->
                                    personality.network?.wwan0 = wwan0
                                    // By this point wwan0 has already been restored on the shared
                                    // object, so the rows and a later Save see the old values
                                    // again.
                                    Toast.makeText(
                                        activity,
                                        getString(R.string.ErrorWhileSavingData),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    requireView().findViewById<FrameLayout>(R.id.progressBar).visibility =
                                        View.GONE
                                })
                        )
                    }
            }
        // Modem reset sends a fixed command and neither reads nor changes the personality.
        requireView().findViewById<MaterialButton>(R.id.resetModemMaterialButton)
            .setOnClickListener {
                (activity as BridgeConfiguratorActivity).confirmationView = ConfirmationView.create(
                    requireActivity(),
                    getString(R.string.ResetModemConfirmation)
                ) {
                    (activity as BridgeConfiguratorActivity).confirmationView = null
                    requireView().findViewById<FrameLayout>(R.id.progressBar).visibility =
                        View.VISIBLE
                    compositeDisposable.add(
                        bridgeManager.request("{\"cmd\": \"reset_lte\"}")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ bridgeResponse ->
                                Toast.makeText(
                                    activity,
                                    getString(R.string.ModemResetSuccess),
                                    Toast.LENGTH_SHORT
                                ).show()
                                // A successful reset also closes the screen.
                                activity?.supportFragmentManager?.popBackStack()
                            }, { error ->
                                Toast.makeText(
                                    activity,
                                    getString(R.string.ModemResetError),
                                    Toast.LENGTH_SHORT
                                ).show()
                                requireView().findViewById<FrameLayout>(R.id.progressBar).visibility =
                                    View.GONE
                            })
                    )
                }
            }

    }

    private fun configureViewModel() {
        // Fills the three read-only status rows from the LTE part of the get_lte response.
        viewModel.lte.observe(viewLifecycleOwner) { lte ->
            requireView().findViewById<View>(R.id.modemRowBridge).findViewById<TextView>(R.id.text_item_text_value).text = lte.modem
            requireView().findViewById<View>(R.id.errorRowBridge).findViewById<TextView>(R.id.text_item_text_value).text = lte.error
            requireView().findViewById<View>(R.id.statusRowBridge).findViewById<TextView>(R.id.text_item_text_value).text = lte.status
        }
        viewModel.lteUsage.observe(viewLifecycleOwner) { lteUsage ->
            try {
                // Shows the table first. If fillLteUsageTable throws on a short or oddly shaped
                // list, the catch below switches to the text view instead.
                requireView().findViewById<View>(R.id.lteUsageTableLayout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.usageTextView).visibility = View.GONE
                fillLteUsageTable(lteUsage)
            } catch (e:Exception) {
                // Usage output that doesn't fit the table is shown as plain text
                requireView().findViewById<View>(R.id.lteUsageTableLayout).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.usageTextView).visibility = View.VISIBLE
                // Joins every usage line with a newline. For example, ["a","b"] becomes "a\nb\n".
                var l = StringBuilder()
                lteUsage.forEach {
                    l.append(it).append("\n")
                }
                requireView().findViewById<TextView>(R.id.usageTextView).text = l.toString()
            }
        }
        viewModel.personality.observe(viewLifecycleOwner) { personality ->
            if (personality.network?.wwan0 != null) {
                requireView().findViewById<View>(R.id.apnRowBridge)
                    .findViewById<TextView>(R.id.text_item_text_value).text =
                    personality.network?.wwan0?.apn
                requireView().findViewById<View>(R.id.monthlyRowBridge)
                    .findViewById<TextView>(R.id.text_item_text_value).text =
                    "${personality.network?.wwan0?.bwcap} ${getString(R.string.GBMonthAvailable)}"
                requireView().findViewById<View>(R.id.monthBeginsRowBridge)
                    .findViewById<TextView>(R.id.text_item_text_value).text =
                    "${personality.network?.wwan0?.bwstart} ${getString(R.string.DayOfTheMonth)}"
                requireView().findViewById<View>(R.id.throttleRowBridge)
                    .findViewById<TextView>(R.id.text_item_text_value).text =
                    "${personality.network?.wwan0?.bwthrottle} ${getString(R.string.KbpsOnceDataLimit)}"
            }
        }
    }

    private fun fetchData() {
        requireView().findViewById<FrameLayout>(R.id.progressBar).visibility =
            View.VISIBLE
        // Each call asks the bridge for one command and parses the reply into the given class.
        val personalitySingle: Single<Personality> =
            bridgeManager.command("get_personality", Personality::class.java)
        val lteSingle: Single<BridgeResponse> = bridgeManager.command("get_lte", BridgeResponse::class.java)
        // Gson is only given the raw List class, so the cast to List<String> is unchecked. The
        // element types are not checked until the values are used as strings.
        val lteUsageSingle: Single<List<String>> = bridgeManager.command("get_lte_usage", List::class.java) as Single<List<String>>
        // The three requests run together and are delivered as one list. They are posted only when
        // all three succeed. If any one fails, nothing is posted, the progress bar is hidden and
        // an error toast is shown.
        compositeDisposable.add(
            Single.zip(
                listOf(personalitySingle, lteSingle, lteUsageSingle)
            )
            { results ->
                results.toList()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ results ->
                    viewModel.personality.postValue(results[0] as Personality)
                    // The casts depend on the zip keeping the order of the input list: personality
                    // at index 0, LTE response at 1, usage lines at 2.
                    viewModel.lte.postValue((results[1] as BridgeResponse).lte)
                    viewModel.lteUsage.postValue(results[2] as List<String>)
                    // The progress bar is hidden after the three values are posted. Their
                    // observers run on the main thread after this callback returns.
                    requireView().findViewById<FrameLayout>(R.id.progressBar).visibility =
                        View.GONE
                }, { error ->
                    Toast.makeText(
                        activity,
                        getString(R.string.Error),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Any one of the three requests failing lands here, and nothing is posted.
                    requireView().findViewById<FrameLayout>(R.id.progressBar).visibility =
                        View.GONE
                })
        )
    }

    /**
     * Expects at least ten lines of usage output. Index 1 is the header with five "|"-separated
     * columns; indexes 2, 4, 6 and 8 are row titles; indexes 3, 5, 7 and 9 are the matching data
     * rows. Index 0 is not shown.
     */
    private fun fillLteUsageTable(lteUsage: List<String>) {
        // split keeps empty pieces. For example, " a | b | c | d | e " gives five parts that trim
        // to "a" through "e", and any missing column throws IndexOutOfBoundsException for the
        // observer's catch to handle.
        val title = lteUsage[1].split("|")

        requireView().findViewById<TextView>(R.id.title1TextView).text = title[0].trim()
        requireView().findViewById<TextView>(R.id.title2TextView).text = title[1].trim()
        requireView().findViewById<TextView>(R.id.title3TextView).text = title[2].trim()
        requireView().findViewById<TextView>(R.id.title4TextView).text = title[3].trim()
        requireView().findViewById<TextView>(R.id.title5TextView).text = title[4].trim()

        // Titles are read from the even indexes 2 to 8, and each sits just above its data row.
        requireView().findViewById<TextView>(R.id.titleRow1TextView).text = lteUsage[2].trim()
        requireView().findViewById<TextView>(R.id.titleRow2TextView).text = lteUsage[4].trim()
        requireView().findViewById<TextView>(R.id.titleRow3TextView).text = lteUsage[6].trim()
        requireView().findViewById<TextView>(R.id.titleRow4TextView).text = lteUsage[8].trim()


        // Rows one and two must have all five columns, or the index access throws.
        val row1 = lteUsage[3].split("|")

        requireView().findViewById<TextView>(R.id.row11TextView).text = row1[0].trim()
        requireView().findViewById<TextView>(R.id.row12TextView).text = row1[1].trim()
        requireView().findViewById<TextView>(R.id.row13TextView).text = row1[2].trim()
        requireView().findViewById<TextView>(R.id.row14TextView).text = row1[3].trim()
        requireView().findViewById<TextView>(R.id.row15TextView).text = row1[4].trim()

        val row2 = lteUsage[5].split("|")
        requireView().findViewById<TextView>(R.id.row21TextView).text = row2[0].trim()
        requireView().findViewById<TextView>(R.id.row22TextView).text = row2[1].trim()
        requireView().findViewById<TextView>(R.id.row23TextView).text = row2[2].trim()
        requireView().findViewById<TextView>(R.id.row24TextView).text = row2[3].trim()
        requireView().findViewById<TextView>(R.id.row25TextView).text = row2[4].trim()

        val row3 = lteUsage[7].split("|")
        requireView().findViewById<TextView>(R.id.row31TextView).text = row3[0].trim()
        requireView().findViewById<TextView>(R.id.row32TextView).text = row3[1].trim()
        requireView().findViewById<TextView>(R.id.row33TextView).text = row3[2].trim()
        requireView().findViewById<TextView>(R.id.row34TextView).text = row3[3].trim()
        // Only rows three and four may have four columns. For example, "x|y|z|w" gives four parts,
        // so the fifth cell is set to an empty string.
        requireView().findViewById<TextView>(R.id.row35TextView).text =
            if (row3.size > 4) row3[4].trim() else ""

        val row4 = lteUsage[9].split("|")
        requireView().findViewById<TextView>(R.id.row41TextView).text = row4[0].trim()
        requireView().findViewById<TextView>(R.id.row42TextView).text = row4[1].trim()
        requireView().findViewById<TextView>(R.id.row43TextView).text = row4[2].trim()
        requireView().findViewById<TextView>(R.id.row44TextView).text = row4[3].trim()
        requireView().findViewById<TextView>(R.id.row45TextView).text =
            if (row4.size > 4) row4[4].trim() else ""
    }

    /**
     * Returns the message for the first field that fails, checked in the order APN, monthly cap,
     * month start, throttle. It returns null when all four pass. A missing network or wwan0 makes
     * every field null, so the APN check fails first.
     */
    private fun validatePersonality(): String? {
        viewModel.personality.value!!.network?.wwan0?.apn.let {
            if (it.isNullOrBlank()) return getString(R.string.InvalidAPN)
        }
        viewModel.personality.value!!.network?.wwan0?.bwcap.let {
            // The regex must match the whole string, so "5GB" and " 5" fail. For example, "1"
            // fails the at-least-2 rule, while "2" passes.
            if (it.isNullOrBlank() || !Regex("\\d+").matches(it) || it.toInt() < 2) return getString(R.string.InvalidMonthlyGB)
        }
        viewModel.personality.value!!.network?.wwan0?.bwstart.let {
            // The day must be from 1 to 28. For example, "0" and "29" fail while "28" passes.
            if (it.isNullOrBlank() || !Regex("\\d+").matches(it) || it.toInt() < 1 || it.toInt() > 28) return getString(R.string.InvalidMonthBegins)
        }
        viewModel.personality.value!!.network?.wwan0?.bwthrottle.let {
            // Uses the same rule as the monthly cap: digits only and at least 2. For example, "1"
            // fails.
            if (it.isNullOrBlank() || !Regex("\\d+").matches(it) || it.toInt() < 2) return getString(R.string.InvalidThrottleTo)
        }
        return null
    }
}
