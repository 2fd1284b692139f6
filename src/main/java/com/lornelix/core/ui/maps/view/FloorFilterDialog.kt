/*
 * Bottom sheet that lets the user pick one floor, or none, and hands the choice back through
 * callback. The picker's index 0 is the empty entry, meaning no floor, and index i stands for
 * availableFloors[i - 1]. Apply maps the index back to a floor, calls callback and dismisses;
 * tapping the background dismisses without calling it. Each time the sheet shows, it is forced
 * fully expanded and its container is made transparent.
 */
package com.lornelix.core.ui.maps.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import com.lornelix.core.R
import app.ui.binding.FloorFilterDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.parcelize.Parcelize

class FloorFilterDialog(
    context: Context,
    val args: Args,
    val callback: (Int?) -> Unit
) : BottomSheetDialog(context, R.style.BottomSheetModal) {

    private lateinit var binding: FloorFilterDialogBinding

    private fun setUpViews() {
        val floorPicker = binding.floorPicker
        if (args.availableFloors.isNotEmpty()) {
            val floorStr = context.getString(R.string.floor)
            val empty = mutableListOf(context.getString(R.string.common_empty))
            empty.addAll(args.availableFloors.map { "$floorStr $it" })
            floorPicker.displayedValues = empty.toTypedArray()
            floorPicker.minValue = 0
            floorPicker.maxValue = empty.size - 1
        }
        // Example: floors [1, 3, 5] with 3 selected gives indexOf 1 and picker value 2, which
        // shows "Floor 3". A floor not in the list gives indexOf -1, so the value becomes 0, the
        // empty entry.
        args.selectedFloor?.let { floor ->
            floorPicker.value = args.availableFloors.indexOf(floor) + 1
        }
        binding.applyButton.setOnClickListener {
            // Reverses the offset: with floors [1, 3, 5], value 2 reads availableFloors[1] = 3.
            val selectedFloor =
                if (floorPicker.value == 0) null else args.availableFloors[floorPicker.value - 1]
            callback(selectedFloor)
            dismiss()
        }
        binding.floorFilterDialogBackground.setOnClickListener {
            dismiss()
        }
    }

    private fun applyBackground(dialog: Dialog?) {
        // design_bottom_sheet is the Material sheet's container view; making it transparent leaves
        // only the inflated layout's own background visible.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.apply {
            background = ColorDrawable(ContextCompat.getColor(this@FloorFilterDialog.context, R.color.transparent))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FloorFilterDialogBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setUpViews()
        // Runs on every show, so the sheet always opens fully expanded rather than peeking.
        setOnShowListener {
            (it as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            applyBackground(it)
        }
    }

    @Parcelize
    data class Args(
        val selectedFloor: Int?,
        val availableFloors: List<Int>
    ) : Parcelable
}
