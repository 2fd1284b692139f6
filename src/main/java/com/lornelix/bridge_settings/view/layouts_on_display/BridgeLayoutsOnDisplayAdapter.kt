/*
 * Shows the layouts-on-display options as rows, with a check mark on each selected one, and
 * reports taps by position. Callers fill the public items list and refresh the adapter themselves.
 * Each bound row reads its entry by position and passes clicks to the shared
 * OnSelectedOptionCallback.
 */
package com.lornelix.bridge_settings.view.layouts_on_display

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.bridge_settings.view.options.OnSelectedOptionCallback
import com.lornelix.bridge_settings.view.settings.IBridgeSettingsItemViewHolder

/**
 * Adapter for the layouts-on-display option list.
 */
internal class BridgeLayoutsOnDisplayAdapter(private val callback: OnSelectedOptionCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * Filled from outside the adapter. getItemCount and bindData both read it, so changes must be
	 * followed by an adapter notify call before rows reflect them.
	 */
	val items = ArrayList<LayoutsOnDisplayAdapterEntry>()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val v = LayoutInflater.from(parent.context).inflate(R.layout.row_bridge_setting_option, parent, false)
		return OptionViewHolder(v)
	}

	/**
	 * Only holders that implement IBridgeSettingsItemViewHolder are bound. onCreateViewHolder
	 * always returns OptionViewHolder, which does.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as? IBridgeSettingsItemViewHolder)?.let { bridgeHolder ->
			bridgeHolder.bindData(position)
		}
	}

	override fun getItemCount(): Int {
		return items.size
	}

	/**
	 * ViewHolder for the option rows.
	 *
	 * @param v the view
	 */
	internal inner class OptionViewHolder(v: View) : RecyclerView.ViewHolder(v), IBridgeSettingsItemViewHolder {
		private val textOptionValue : TextView = itemView.findViewById(R.id.text_setting_option_value)
		private val ivCheck : ImageView = itemView.findViewById(R.id.iv_setting_option_selected)

		override fun bindData(position: Int) {
			// Get the model entry
			val entry = items[position]
			textOptionValue.text = entry.optionName
			textOptionValue.visibility = View.VISIBLE
			if (entry.selected){
				ivCheck.visibility = View.VISIBLE
			} else {
				ivCheck.visibility = View.GONE
			}

			// The position captured here is the one from bind time, so the callback receives that
			// index.
			itemView.setOnClickListener {
				callback.onSelected(position)
			}
			itemView.setBackgroundResource(android.R.color.white)
		}
	}
}
