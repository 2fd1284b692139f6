package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tag(val name: String) : Parcelable {

	/**
	 * Not parcelled and not in equals, so after a round trip through a Parcel the value is lost
	 * and getPaneColumns falls back to the default.
	 */
	@IgnoredOnParcel
	private var _paneColumns: Int? = null
	
	/**
	 * Get the given number of columns/panes for the given tag.
	 */
	fun getPaneColumns(): Int {
		// A null or never-set value yields 2 columns.
		return _paneColumns ?: DEFAULT_PANE_COLUMNS_COUNT
	}
	
	/**
	 * Set the given number of columns/panes for the given tag.
	 */
	fun setPaneColumns(value: Int?) {
		_paneColumns = value
	}
	
	companion object {
		private const val DEFAULT_PANE_COLUMNS_COUNT: Int = 2
	}

}
