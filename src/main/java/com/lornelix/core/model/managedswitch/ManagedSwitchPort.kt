/*
 * Describes one switch port whose fields are all nullable and default to null; camera_guid maps to
 * cameraGuid.
 */
package com.lornelix.core.model.managedswitch

import com.google.gson.annotations.SerializedName

class ManagedSwitchPort(var index: String? = null, var enabled: Boolean? = null, var ip: String? = null, var mac: String? = null, @SerializedName("camera_guid") var cameraGuid: String? = null, var power: Float? = null, var esn: String? = null)
