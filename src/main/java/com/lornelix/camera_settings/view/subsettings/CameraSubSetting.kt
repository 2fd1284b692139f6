/*
 * Holds one name and value pair that is shown as a row in the sub-settings list.
 */
package com.lornelix.camera_settings.view.subsettings

data class CameraSubSetting(val name: String, val value: String)
