package com.lornelix.core.db;

import androidx.room.Dao;
import androidx.room.J_2;
import androidx.room.c1_2;
import androidx.room.q_2;

import annotations.NotNull;

/**
 * Base DAO; each method's behaviour comes from its Room annotation.
 */
@Dao
public interface GenericDao<T> {
    @q_2
    void insert(T entity);

    /**
     * onConflict = 1 replaces an existing row that has the same key.
     */
    @J_2(onConflict = 1)
    void replace(T entity);

    /**
     * Every entity in the varargs goes through the same conflict rule, and an empty array writes
     * nothing.
     */
    @J_2(onConflict = 1)
    void replaceAll(@NotNull T... entities);

    @c1_2
    void update(T entity);
}
