/*
 * Generic Room DAO giving any entity type insert, replace and update operations.
 */
package com.lornelix.core.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Update;

import org.jetbrains.annotations.NotNull;

@Dao
public interface GenericDao<T> {
    @Insert
    void insert(T entity);

    /**
     * Conflict strategy 1 is REPLACE, so a row with a clashing key is overwritten; plain insert
     * aborts instead.
     */
    @Insert(onConflict = 1)
    void replace(T entity);

    @Insert(onConflict = 1)
    void replaceAll(@NotNull T... entities);

    @Update
    void update(T entity);
}
