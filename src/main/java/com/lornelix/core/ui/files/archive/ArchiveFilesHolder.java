/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.lornelix.core.ui.files.archive;

public final class ArchiveFilesHolder {}
