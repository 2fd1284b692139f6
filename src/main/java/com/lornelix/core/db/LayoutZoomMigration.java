/*
 * Room auto-migration spec with no code of its own; from its annotations Room renames the
 * LayoutZoom table to ZoomCache and its layoutId column to id during the automatic migration.
 */
package com.lornelix.core.db;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.RenameColumn;
import androidx.room.RenameTable;

import androidx.room.migration.AutoMigrationSpec;

@StabilityInferred(parameters = 1)
@RenameColumn(fromColumnName = "layoutId", tableName = "LayoutZoom", toColumnName = "id")
@RenameTable(fromTableName = "LayoutZoom", toTableName = "ZoomCache")
public final class LayoutZoomMigration implements AutoMigrationSpec {
    public static final int STABLE_FLAG = 0;

    public LayoutZoomMigration() {}

    public LayoutZoomMigration(int i) {}
}
