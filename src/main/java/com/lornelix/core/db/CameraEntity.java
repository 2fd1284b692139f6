/*
 * Room auto-migration spec with no code of its own; Room reads its annotation and drops the
 * viewports column from the Camera table during the automatic migration.
 */
package com.lornelix.core.db;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.DeleteColumn;

import androidx.room.migration.AutoMigrationSpec;

@StabilityInferred(parameters = 1)
@DeleteColumn(columnName = "viewports", tableName = "Camera")
public final class CameraEntity implements AutoMigrationSpec {
    public static final int STABLE_FLAG = 0;

    public CameraEntity() {}

    public CameraEntity(int i) {}
}
