package com.lornelix.bridge_settings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import com.lornelix.core.model.bridge.BridgeSettingValue
import com.lornelix.core.model.bridge.LocalDisplay
import com.lornelix.core.model.layout.Layout
import com.lornelix.core.use_case.api.bridge_settings.UpdateBridgeSettingsUseCase
import kotlinx.coroutines.launch

/** Shared by the legacy bridge setting screens of one activity: the bridge they edit, the layouts offered, and the saves. */
class UserActionViewModel : ViewModel() {
    /** The bridge whose settings the screens edit; set by whoever opens them. */
    var bridgeId: String? = null
    val layouts = MutableLiveData<Array<Layout>?>()

    /** Sends an edited item's pending value to the bridge's settings (the local display's layouts). */
    fun toSettings(item: BridgeSettingsItem) {
        val id = bridgeId ?: return
        val value = (item as? BridgeSettingsItem.LayoutsOnDisplayItem)?.value as? BridgeSettingValue.LocalDisplayLayoutIds ?: return
        viewModelScope.launch {
            val ids = (value.newValue ?: value.currentValue).toList()
            UpdateBridgeSettingsUseCase()(id, localDisplay = LocalDisplay(layoutIds = ids))
        }
    }
}
