package com.lornelix.core.model.managedswitch

/** Renames a managed switch (VMSDeviceAPIClient.updateManagedSwitch). */
class ManagedSwitchRequest(val guid: String, val name: String)
