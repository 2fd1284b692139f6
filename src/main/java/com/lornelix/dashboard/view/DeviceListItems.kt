package com.lornelix.dashboard.view

import com.lornelix.core.model.managedswitch.ManagedSwitch

/** Rows of the legacy device list besides devices (DeviceListAdapter picks the holder by class). */
class SectionItem(override val title: String?) : Item

class InfoItem(override val title: String?) : Item

/** type is the DeviceListAdapter.ITEMS view type of the button. */
class ButtonItem(override val title: String?, val type: Int) : Item

/** type is ITEMS.WizardBridge or ITEMS.WizardCamera. */
class WizardItem(override val title: String?, val type: Int) : Item

class ManagedSwitchesItem(val switch: ManagedSwitch?) : Item {
    override val title: String?
        get() = switch?.name
}
