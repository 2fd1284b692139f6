/*
 * Shows paged available devices as text rows, collapsing rows already marked added and showing a
 * loading state while a device is being added. Binding reads the wrapper's flags first: an added
 * row gets zero height and nothing else, otherwise its inflated height is restored before texts,
 * tap handling and loading state are set. Only devices in the ADDABLE state forward taps to the
 * constructor callback. Rows are matched by device guid and redrawn when the whole wrapper
 * differs.
 */
package com.lornelix.core.ui.dashboard.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.lornelix.core.R
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.model.device.AvailableDevice
import com.lornelix.core.model.device.AvailableDeviceState
import app.ui.binding.TextRowProgressBinding

class AvailableDeviceAdapter(
    private val onClickAvailableDevice: (AvailableDevice) -> Unit,
) : PagingDataAdapter<AddableAvailableDevice, AvailableDeviceAdapter.AvailableDeviceViewHolder>(
    AvailableDeviceDiffCallback
) {

    inner class AvailableDeviceViewHolder(binding: TextRowProgressBinding) :
        BindingViewHolder<TextRowProgressBinding>(binding) {
        /**
         * Captured once at inflation, so a recycled holder that was collapsed to zero height can
         * be put back to its layout height.
         */
        val defaultHeight = binding.root.layoutParams.height
    }

    override fun onBindViewHolder(holder: AvailableDeviceViewHolder, position: Int) {
        getItem(position)?.let { addableAvailableDevice ->

            if (addableAvailableDevice.added) {
                // Collapsing instead of dropping the item keeps the paged item count unchanged;
                // because of the early return, texts, listener and progress keep whatever the
                // holder last showed.
                holder.binding.root.updateLayoutParams { height = 0 }
                return
            }

            // Only rows that are not added reach here; restore the height the view was inflated
            // with.
            holder.binding.root.updateLayoutParams { height = holder.defaultHeight }
            bindDeviceDetails(holder, addableAvailableDevice.device)
            holder.binding.progress.setLoading(addableAvailableDevice.adding)
        }
    }

    private fun bindDeviceDetails(holder: AvailableDeviceViewHolder, device: AvailableDevice) {
        holder.binding.front.run {
            // Three styled lines: the make or a fallback string, model and firmware joined by a
            // space (both null leaves a single space), and the IP address in parentheses.
            setTexts(
                listOf(

                    Pair(
                        (device.make ?: context.getString(R.string.unknown_model)),
                        R.style.TextTheme_Subtitle1
                    ),
                    Pair(
                        "${device.model ?: ""} ${device.firmwareVersion ?: ""}",
                        R.style.TextTheme_Subtitle2Regular
                    ),
                    Pair("(${device.ipAddress})", R.style.TextTheme_Subtitle2Regular)
                )
            )
            if (device.state == AvailableDeviceState.ADDABLE) {
                setOnClickListener { onClickAvailableDevice(device) }
                setEndIconResource(R.drawable.ic_arrow_forward)
            } else {
                // Non-addable rows consume taps without acting on them
                setOnClickListener { }
                setEndIconResource(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailableDeviceViewHolder {
        val binding = TextRowProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AvailableDeviceViewHolder(binding)
    }

    object AvailableDeviceDiffCallback : DiffUtil.ItemCallback<AddableAvailableDevice>() {
        override fun areItemsTheSame(oldItem: AddableAvailableDevice, newItem: AddableAvailableDevice): Boolean {
            return oldItem.device.guid == newItem.device.guid
        }

        override fun areContentsTheSame(oldItem: AddableAvailableDevice, newItem: AddableAvailableDevice): Boolean {
            // Data class equality includes the adding and added flags, so a wrapper differing only
            // in those flags is still rebound.
            return oldItem == newItem
        }
    }
}
