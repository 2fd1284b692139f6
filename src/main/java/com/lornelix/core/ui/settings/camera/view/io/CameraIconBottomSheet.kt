/*
 * Shows four mutually exclusive icon rows, preselects the one matching args.rules.icon, and
 * returns a changed choice to the caller. onViewCreated runs restoreSelection before
 * setupListeners, so rows and their header drawables show the current icon before any click
 * handler is attached. Row clicks go through handleRowClick, which toggles the clicked row and
 * clears the others. updateRowHeader then swaps each changed row's drawable to match its selected
 * state. Done picks the first selected row in a fixed order, posts a fragment result only when
 * that differs from the stored icon, and navigates up either way; the cross icon just dismisses.
 */
package com.lornelix.core.ui.settings.camera.view.io

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lornelix.core.R
import com.lornelix.core.component.row.EenSingleSelectionRow
import app.ui.binding.AlarmSheetBinding as FragmentCameraIconBinding
import com.lornelix.core.model.io.IOPortIconWrapper
import com.lornelix.core.model.io.IOPortRules.IOPortIcon
import com.lornelix.core.ui.ExpandedBottomSheetDialogFragment

/**
 * A bottom sheet dialog that lets the user pick the icon shown for a camera I/O port.
 *
 * A changed selection is sent back to the parent fragment as a fragment result
 * under [RESULT_KEY], with the chosen icon stored under [RESULT_DATA_KEY].
 */
class CameraIconBottomSheet : ExpandedBottomSheetDialogFragment<FragmentCameraIconBinding>(FragmentCameraIconBinding::inflate) {
    companion object
    {
        const val RESULT_KEY = "camera_icon_result_key"
        const val RESULT_DATA_KEY = "camera_icon_result_data_key"
    }

    /**
     * navArgs reads the arguments lazily on first access, so args is only safe to touch once the
     * fragment has its arguments, as here from onViewCreated onward.
     */
    val args: CameraIconBottomSheetArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        restoreSelection()
        setupListeners()
    }

    private fun restoreSelection() {
        with(binding) {
            // Any other icon value falls to the empty branch and leaves every row unselected.
            when (args.rules.icon) {
                IOPortIcon.DOOR -> doorOption.setSelected(true)
                IOPortIcon.BELL -> bellOption.setSelected(true)
                IOPortIcon.SIREN -> sirenOption.setSelected(true)
                IOPortIcon.LIGHT -> lightOption.setSelected(true)
                else -> {}
            }

            // Headers are refreshed for all four rows, not just the selected one, so each
            // unselected row gets its inactive drawable too.
            listOf(doorOption, bellOption, sirenOption, lightOption).forEach { updateRowHeader(it) }
        }
    }

    private fun setupListeners() {
        with(binding) {
            listOf(doorOption, bellOption, sirenOption, lightOption).forEach { row ->
                row.setOnClickListener {
                    handleRowClick(row)
                }
            }
            doneButton.setOnClickListener {
                confirmSelection()
            }
            crossIcon.setOnClickListener {
                dismiss()
            }
        }
    }

    fun handleRowClick(clickedRow: EenSingleSelectionRow) {
        with(binding) {
            val allRows = listOf(doorOption, bellOption, sirenOption, lightOption)
            // Clicking a selected row deselects it, so the user can end with no row selected;
            // confirmSelection then sends no result.
            clickedRow.setSelected(!clickedRow.isSelected)
            updateRowHeader(clickedRow)

            // Other rows are cleared only when the click selected the row. With door selected,
            // clicking bell selects bell and clears door, while clicking door again only clears
            // door.
            allRows.filter { it != clickedRow }.forEach { row ->
                if (clickedRow.isSelected) {
                    row.setSelected(false)
                    updateRowHeader(row)
                }
            }
        }
    }

    private fun confirmSelection() {
        val selectedIcon = with(binding) {
            when {
                doorOption.isSelected -> IOPortIcon.DOOR
                bellOption.isSelected -> IOPortIcon.BELL
                sirenOption.isSelected -> IOPortIcon.SIREN
                lightOption.isSelected -> IOPortIcon.LIGHT
                else -> null
            }
        }

        // An unchanged or empty selection posts nothing, so the parent gets a result only for a
        // real change; for example, a stored BELL with bell still selected sends no result.
        if(selectedIcon != null && selectedIcon != args.rules.icon) {

            val iOPortIconWrapper = IOPortIconWrapper(
                icon = selectedIcon,
                portId = args.portId
            )
            // bundleOf throws IllegalArgumentException if IOPortIconWrapper is not a type a Bundle
            // accepts, such as Parcelable or Serializable.
            parentFragmentManager.setFragmentResult(
                RESULT_KEY,
                bundleOf(RESULT_DATA_KEY to iOPortIconWrapper)
            )
        }
        // Navigation up happens in every case, so Done closes the sheet even when nothing is sent.
        findNavController().navigateUp()
    }

    fun updateRowHeader(row: EenSingleSelectionRow) {
        with(binding) {
            // Each row is compared against the four binding rows; a row that is none of them
            // matches no branch and keeps its drawable.
            when {
                row.isSelected && row == doorOption -> row.setHeaderDrawable(R.drawable.ic_rule_selected)
                !row.isSelected && row == doorOption -> row.setHeaderDrawable(R.drawable.ic_rule)
                row.isSelected && row == bellOption -> row.setHeaderDrawable(R.drawable.ic_bell_active)
                !row.isSelected && row == bellOption -> row.setHeaderDrawable(R.drawable.ic_bell)
                row.isSelected && row == sirenOption -> row.setHeaderDrawable(R.drawable.ic_camera_io_siren)
                !row.isSelected && row == sirenOption -> row.setHeaderDrawable(R.drawable.ic_icon_siren)
                row.isSelected && row == lightOption -> row.setHeaderDrawable(R.drawable.ic_status_lamp_on)
                !row.isSelected && row == lightOption -> row.setHeaderDrawable(R.drawable.ic_status_lamp)
            }
        }
    }
}
