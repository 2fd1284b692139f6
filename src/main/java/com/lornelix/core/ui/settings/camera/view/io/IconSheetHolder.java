/*
 * Empty final class with no fields, methods or behaviour.
 */
package com.lornelix.core.ui.settings.camera.view.io;

public final class IconSheetHolder {}
