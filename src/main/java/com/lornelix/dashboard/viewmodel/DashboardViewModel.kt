/*
 * Plain LiveData holders with no loading logic of their own. searchByName only sets search, so any
 * filtering happens wherever search is observed.
 */
package com.lornelix.dashboard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lornelix.core.model.account.AccountResponse
import com.lornelix.core.model.device.AdapterItem

/** State of the legacy DashboardActivity, which loads the devices and the account itself. */
class DashboardViewModel : ViewModel() {
    enum class UI_STATUS { FETCH, LOADING, READY, UPDATING, UPDATED }
    enum class FILTER_TYPE { BY_BRIDGE, DEVICES_GROUPED }

    val status = MutableLiveData<UI_STATUS>()
    val devices = MutableLiveData<List<AdapterItem>>()
    val responders = MutableLiveData<AccountResponse>()
    val filter = MutableLiveData<FILTER_TYPE>()
    val filterVisibility = MutableLiveData<Boolean>()
    val search = MutableLiveData<String>()
    val userPermissions = MutableLiveData<String?>()

    fun searchByName(name: String) {
        // Setting value must happen on the main thread; calling it from a background thread
        // throws, where postValue would not.
        search.value = name
    }
}
