package com.lornelix.dashboard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the legacy AddBridgeActivity: the typed name and attach ID, and whether an add is running. */
class AddBridgeViewModel : ViewModel() {
    enum class UI_STATUS { READY, UPDATING }

    val status = MutableLiveData<UI_STATUS>()
    val bridgeName = MutableLiveData<String>()
    val attachID = MutableLiveData<String>()
}
