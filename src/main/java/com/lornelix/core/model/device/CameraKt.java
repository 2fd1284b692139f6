/*
 * Declares an empty final class with no members of its own.
 */
package com.lornelix.core.model.device;

public final class CameraKt {}
