package com.lornelix.dashboard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lornelix.core.model.managedswitch.ManagedSwitch

/** State of the legacy ManagedSwitchActivity: the screen's phase and the switch last fetched. */
class ManagedSwitchViewModel : ViewModel() {
    enum class UI_STATUS { FETCH, LOADING, READY }

    val status = MutableLiveData<UI_STATUS>()
    val managedSwitch = MutableLiveData<ManagedSwitch>()
}
