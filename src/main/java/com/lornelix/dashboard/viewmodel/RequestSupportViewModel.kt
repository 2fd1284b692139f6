/*
 * One MutableLiveData per support-request field, each empty until something sets it, plus a
 * READY/UPDATING status. The view model has no validation or submit logic of its own.
 */
package com.lornelix.dashboard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The fields of the legacy RequestSupportActivity's request, and whether a submit is running. */
class RequestSupportViewModel : ViewModel() {
    enum class UI_STATUS { READY, UPDATING }

    val status = MutableLiveData<UI_STATUS>()
    val make = MutableLiveData<String>()
    val model = MutableLiveData<String>()
    val cameraIp = MutableLiveData<String>()
    val cameraUsername = MutableLiveData<String>()
    /**
     * Like the other fields, this value survives configuration changes for as long as the
     * ViewModel lives.
     */
    val cameraPassword = MutableLiveData<String>()
    val contactEmail = MutableLiveData<String>()
    val contactPhone = MutableLiveData<String>()
    val notes = MutableLiveData<String>()
    val accountId = MutableLiveData<String>()
    val bridge = MutableLiveData<String>()
    val bridgeSerial = MutableLiveData<String>()
    val userName = MutableLiveData<String>()
}
