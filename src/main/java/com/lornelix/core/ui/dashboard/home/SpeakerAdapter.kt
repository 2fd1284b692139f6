/*
 * Binds paged speakers to device rows showing the name, a connection status line with a tinted
 * dot, a speaker icon and no end icon. Each tap forwards the bound speaker to the constructor
 * callback. Rows are matched by speaker id and redrawn when the speaker differs by equality.
 */
package com.lornelix.core.ui.dashboard.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.lornelix.core.R
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.model.device.Speaker
import app.ui.binding.DeviceRowBinding

class SpeakerAdapter(
    private val onClickSpeaker: (Speaker) -> Unit,
) : PagingDataAdapter<Speaker, SpeakerAdapter.SpeakerViewHolder>(SpeakerDiffCallback) {

    inner class SpeakerViewHolder(binding: DeviceRowBinding) :
        BindingViewHolder<DeviceRowBinding>(binding)

    override fun onBindViewHolder(holder: SpeakerViewHolder, position: Int) {
        val row = holder.binding.root

        getItem(position)?.let { speaker ->
            row.applyContentDescription(position, "speakers_dashboard")
            row.header = speaker.name
            // With no status or no connection status, the null value is turned into the text
            // "null" by toString.
            row.subHeader = speaker.status?.connectionStatus?.value.toString()
            // When a connection status exists, its colour tints the dot and its description
            // resource is passed to setSubHeader after the raw text set above.
            speaker.status?.connectionStatus?.let { status ->
                row.setStatusDotTint(status.colorRes)
                row.setSubHeader(status.descriptionRes)
            }
            row.setDeviceIconResource(R.drawable.ic_speaker)
            row.setEndIconResource(null)
            row.setOnClickListener { onClickSpeaker(speaker) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeakerViewHolder {
        val binding = DeviceRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpeakerViewHolder(binding)
    }

    object SpeakerDiffCallback : DiffUtil.ItemCallback<Speaker>() {
        override fun areItemsTheSame(oldItem: Speaker, newItem: Speaker): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Speaker, newItem: Speaker): Boolean {
            return oldItem == newItem
        }
    }
}
