/*
 * Stores DownloadJob rows in a SQLite table through Room, turning each entity into twelve bound
 * columns and back. The arguments, detailed state, result and three timestamps pass through
 * converter instances held by the class and are stored as text, with NULL for an absent optional
 * value. Every public method obtains a connection from performBlocking. Writes run inside a
 * transaction through one of the statement adapters, while reads prepare a SELECT and rebuild each
 * row with the same converters in reverse. Each prepared statement is closed in a finally block,
 * so a SQL or mapping error still releases it.
 */
package app.downloads

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import com.lornelix.core.db.DateTimeConverter
import com.lornelix.core.model.jobs.DetailedStateConverter
import com.lornelix.core.model.jobs.DownloadJob
import com.lornelix.core.model.jobs.DownloadJobArgumentsConverter
import com.lornelix.core.model.jobs.DownloadJobResultConverter
import kotlin.reflect.KClass

/**
 * Implements DownloadJobDao against the given RoomDatabase, which is used only as the argument to
 * performBlocking; that call supplies the connection each adapter or query runs on.
 */
class DownloadJobDaoImpl(private val database: RoomDatabase) :
    DownloadJobDao {

    // Converters.

    private val argumentsConverter = DownloadJobArgumentsConverter()
    /**
     * One instance of each converter is shared by all binders and both row readers; the readers
     * reach them through their dao parameter, which every caller passes as this instance.
     */
    private val detailedStateConverter = DetailedStateConverter()
    private val resultConverter = DownloadJobResultConverter()
    /**
     * Converts the three timestamps to and from text for their TEXT columns.
     */
    private val dateTimeConverter = DateTimeConverter()

    // Adapters.

    private val insertAdapter = object : EntityInsertAdapter<DownloadJob>() {
        // INSERT OR REPLACE: when the new row clashes with an existing one on a unique constraint,
        // SQLite deletes the old row and inserts this one, so a duplicate key overwrites the whole
        // row instead of failing.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `DownloadJob` (`id`,`type`,`namespace`,`arguments`,`state`,`detailedState`,`result`,`progress`,`createTimestamp`,`updateTimestamp`,`expireTimestamp`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholder positions are 1-based and follow the column list in createQuery exactly;
        // adding or reordering a column means changing this binder, the other three binders and
        // both row readers together.
        protected override fun bind(statement: SQLiteStatement, entity: DownloadJob) {
            statement.bindText(index = 1, value = entity.id)
            statement.bindText(index = 2, value = entity.type)
            statement.bindText(index = 3, value = entity.namespace)

            val argsJson = argumentsConverter.fromItemToJson(entity.arguments)
            statement.bindText(index = 4, value = argsJson)

            statement.bindText(index = 5, value = entity.state)

            // A null detailedState never reaches the converter: the safe call yields null and
            // column 6 is bound to NULL.
            val detailedStateJson = entity.detailedState?.let { detailedStateConverter.fromItemToJson(it) }

            if (detailedStateJson == null) statement.bindNull(index = 6) else statement.bindText(index = 6, value = detailedStateJson)

            // Result.
            val resultJson = entity.result?.let { resultConverter.fromItemToJson(it) }

            if (resultJson == null) statement.bindNull(index = 7) else statement.bindText(
                index = 7,
                value = resultJson
            )

            // Progress is bound as a floating-point REAL, read back with getDouble.
            statement.bindDouble(index = 8, value = entity.progress)

            // Timestamps are handed to the converter as they are; whenever it returns null the
            // column is bound to NULL rather than text.
            val createTimestampJson = dateTimeConverter.dateTimeToString(entity.createTimestamp)

            if (createTimestampJson == null) statement.bindNull(index = 9) else statement.bindText(
                index = 9,
                value = createTimestampJson
            )

            val updateTimestampJson = dateTimeConverter.dateTimeToString(entity.updateTimestamp)

            if (updateTimestampJson == null) statement.bindNull(index = 10) else statement.bindText(
                index = 10,
                value = updateTimestampJson
            )

            val expireTimestampJson = dateTimeConverter.dateTimeToString(entity.expireTimestamp)

            if (expireTimestampJson == null) statement.bindNull(index = 11) else statement.bindText(
                index = 11,
                value = expireTimestampJson
            )

            // userId has no null branch, so it is always bound as text.
            statement.bindText(index = 12, value = entity.userId)
        }

    }
    /**
     * Deletes by id only; every other field of the passed entity is ignored, and an id with no row
     * deletes nothing without error.
     */
    private val deleteAdapter = object : EntityDeleteOrUpdateAdapter<DownloadJob>() {
        protected override fun createQuery(): String =
            "DELETE FROM `DownloadJob` WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: DownloadJob) {
            statement.bindText(index = 1, value = entity.id)
        }
    }
    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<DownloadJob>() {
        // UPDATE OR ABORT: a constraint violation cancels this statement and throws, while an id
        // with no matching row simply updates zero rows.
        override fun createQuery(): String =
            "UPDATE OR ABORT `DownloadJob` SET `id` = ?,`type` = ?,`namespace` = ?,`arguments` = ?,`state` = ?,`detailedState` = ?,`result` = ?,`progress` = ?,`createTimestamp` = ?,`updateTimestamp` = ?,`expireTimestamp` = ?,`userId` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: DownloadJob) {
            statement.bindText(index = 1, value = entity.id)
            statement.bindText(index = 2, value = entity.type)
            statement.bindText(index = 3, value = entity.namespace)

            val argsJson = argumentsConverter.fromItemToJson(entity.arguments)

            statement.bindText(index = 4, value = argsJson)
            statement.bindText(index = 5, value = entity.state)

            val detailedStateJson = entity.detailedState?.let { detailedStateConverter.fromItemToJson(it) }

            if (detailedStateJson == null) statement.bindNull(index = 6) else statement.bindText(index = 6, value = detailedStateJson)

            val resultJson = entity.result?.let { resultConverter.fromItemToJson(it) }

            if (resultJson == null) statement.bindNull(index = 7) else statement.bindText(index = 7, value = resultJson)

            statement.bindDouble(index = 8, value = entity.progress)

            val createTimestampJson = dateTimeConverter.dateTimeToString(entity.createTimestamp)

            if (createTimestampJson == null) statement.bindNull(index = 9) else statement.bindText(index = 9, value = createTimestampJson)

            val updateTimestampJson = dateTimeConverter.dateTimeToString(entity.updateTimestamp)

            if (updateTimestampJson == null) statement.bindNull(index = 10) else statement.bindText(
                index = 10, value = updateTimestampJson
            )

            val expireTimestampJson = dateTimeConverter.dateTimeToString(entity.expireTimestamp)

            if (expireTimestampJson == null) statement.bindNull(index = 11) else statement.bindText(index = 11, value = expireTimestampJson)

            statement.bindText(index = 12, value = entity.userId)
            // Placeholder 13 is the WHERE key. Because entity.id is bound both here and in the SET
            // list, the row is found and rewritten under the same id, so this update cannot move a
            // job to a new id.
            statement.bindText(index = 13, value = entity.id)
        }
    }

    // The upsert uses its own plain INSERT and UPDATE statements, so that a conflicting insert falls back to an update.
    private val upsertAdapter = EntityUpsertAdapter(
        object : EntityInsertAdapter<DownloadJob>() {
            // With no OR clause, a duplicate key makes this insert throw instead of overwriting;
            // the existing row is then rewritten in place by the update adapter below, not deleted
            // and reinserted as INSERT OR REPLACE would do.
            protected override fun createQuery(): String =
                "INSERT INTO `DownloadJob` (`id`,`type`,`namespace`,`arguments`,`state`,`detailedState`,`result`,`progress`,`createTimestamp`,`updateTimestamp`,`expireTimestamp`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: DownloadJob) {
                statement.bindText(index = 1, value = entity.id)
                statement.bindText(index = 2, value = entity.type)
                statement.bindText(index = 3, value = entity.namespace)

                val argsJson = argumentsConverter.fromItemToJson(entity.arguments)
                statement.bindText(index = 4, value = argsJson)

                statement.bindText(index = 5, value = entity.state)

                val detailedStateJson = entity.detailedState?.let { detailedStateConverter.fromItemToJson(it) }

                if (detailedStateJson == null) statement.bindNull(index = 6) else statement.bindText(index = 6, value = detailedStateJson)

                val resultJson = entity.result?.let { resultConverter.fromItemToJson(it) }

                if (resultJson == null) statement.bindNull(index = 7) else statement.bindText(index = 7, value = resultJson)

                statement.bindDouble(index = 8, value = entity.progress)

                val createTimestampJson = dateTimeConverter.dateTimeToString(entity.createTimestamp)

                if (createTimestampJson == null) statement.bindNull(index = 9) else statement.bindText(index = 9, value = createTimestampJson)

                val updateTimestampJson = dateTimeConverter.dateTimeToString(entity.updateTimestamp)

                if (updateTimestampJson == null) statement.bindNull(index = 10) else statement.bindText(index = 10, value = updateTimestampJson)

                val expireTimestampJson = dateTimeConverter.dateTimeToString(entity.expireTimestamp)

                if (expireTimestampJson == null) statement.bindNull(index = 11) else statement.bindText(index = 11, value = expireTimestampJson)

                statement.bindText(index = 12, value = entity.userId)
            }
        },
        object : EntityDeleteOrUpdateAdapter<DownloadJob>() {
            // Same statement as the update adapter without OR ABORT, which is SQLite's default
            // conflict action anyway; its binder must stay identical to that one.
            protected override fun createQuery(): String =
                "UPDATE `DownloadJob` SET `id` = ?,`type` = ?,`namespace` = ?,`arguments` = ?,`state` = ?,`detailedState` = ?,`result` = ?,`progress` = ?,`createTimestamp` = ?,`updateTimestamp` = ?,`expireTimestamp` = ?,`userId` = ? WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DownloadJob) {
                statement.bindText(index = 1, value = entity.id)
                statement.bindText(index = 2, value = entity.type)
                statement.bindText(index = 3, value = entity.namespace)

                val argsJson = argumentsConverter.fromItemToJson(entity.arguments)

                statement.bindText(index = 4, value = argsJson)
                statement.bindText(index = 5, value = entity.state)

                val detailedStateJson = entity.detailedState?.let { detailedStateConverter.fromItemToJson(it) }

                if (detailedStateJson == null) statement.bindNull(index = 6) else statement.bindText(index = 6, value = detailedStateJson)

                val resultJson = entity.result?.let { resultConverter.fromItemToJson(it) }

                if (resultJson == null) statement.bindNull(index = 7) else statement.bindText(index = 7, value = resultJson)

                statement.bindDouble(index = 8, value = entity.progress)

                val createTimestampJson = dateTimeConverter.dateTimeToString(entity.createTimestamp)

                if (createTimestampJson == null) statement.bindNull(index = 9) else statement.bindText(index = 9, value = createTimestampJson)

                val updateTimestampJson = dateTimeConverter.dateTimeToString(entity.updateTimestamp)

                if (updateTimestampJson == null) statement.bindNull(index = 10) else statement.bindText(index = 10, value = updateTimestampJson)

                val expireTimestampJson = dateTimeConverter.dateTimeToString(entity.expireTimestamp)

                if (expireTimestampJson == null) statement.bindNull(index = 11) else statement.bindText(index = 11, value = expireTimestampJson)

                statement.bindText(index = 12, value = entity.userId)
                // The same id in SET and WHERE means the conflicting row is overwritten field by
                // field under its existing key.
                statement.bindText(index = 13, value = entity.id)
            }
        }
    )

    // Roomified methods

    override fun delete(item: DownloadJob) {
        // The flags mean not read-only and run in a transaction, so the delete commits or rolls
        // back as a unit.
        performBlocking(database, false, true) { _connection ->
            deleteAdapter.handle(_connection, item)
        }
    }

    override fun insert(item: DownloadJob) {
        // Goes through INSERT OR REPLACE, so inserting a job whose id already exists replaces that
        // row rather than throwing.
        performBlocking(database, false, true) { _connection ->
            insertAdapter.insert(_connection, item)
        }
    }

    override fun update(item: DownloadJob) {
        // The row count returned by handle is dropped, so a caller cannot tell whether any row
        // matched the id.
        performBlocking(database, false, true) { _connection ->
            updateAdapter.handle(_connection, item)
        }
    }

    override fun upsert(job: DownloadJob) {
        // The insert runs first and the update only on a unique-constraint conflict, both inside
        // the one transaction opened here.
        performBlocking(database, false, true) { _connection ->
            upsertAdapter.upsert(_connection, job)
        }
    }

    override fun insertAll(vararg data: DownloadJob) {
        // Items are inserted one after another with the INSERT OR REPLACE statement inside one
        // transaction; if any of them throws, the transaction rolls back and none is kept. Calling
        // it with no items inserts nothing.
        performBlocking(database, false, true) { _connection ->
            insertAdapter.insert(_connection, data)
        }
    }

    /**
     * Read-only and outside a transaction. An empty table gives an empty list, and as the query
     * has no ORDER BY, rows come back in whatever order SQLite yields them.
     */
    override fun getAll(): List<DownloadJob> =
        performBlocking(database, true, false) { _connection ->
             queryJobs("SELECT * FROM DownloadJob", this@DownloadJobDaoImpl, _connection)
        }



    /**
     * Removes every row with one unconditional DELETE; the adapters are not used because no entity
     * is involved.
     */
    override fun clear() {
        performBlocking(database, false, true) { _connection ->
            executeSql("DELETE FROM DownloadJob", _connection)
        }
    }

    /**
     * Returns a non-null job or throws IllegalStateException from queryJob when no row has this
     * id; LIMIT 1 stops after the first match.
     */
    override fun getById(jobId: String): DownloadJob =
        performBlocking(database, true, false) { _connection ->
             queryJob("SELECT * FROM DownloadJob WHERE id = ? LIMIT 1", jobId, this@DownloadJobDaoImpl, _connection)
        }


    /**
     * Unlike delete, needs only the id; an id with no row deletes nothing and raises no error.
     */
    override fun deleteById(jobId: String) {
        performBlocking(database, false, true) { _connection ->
            executeWithId("DELETE FROM DownloadJob WHERE id = ?", jobId, _connection)
        }
    }

    /**
     * Binds jobId to the only placeholder, resolves the column indexes by name, steps once and
     * maps that one row. getColumnIndexOrThrow throws if the SELECT lacks any of the twelve
     * columns, so the SQL passed in must return all of them, as SELECT * does.
     */
    private fun queryJob(sql: String, jobId: String, dao: DownloadJobDaoImpl, _connection: SQLiteConnection): DownloadJob {
        val _stmt = _connection.prepare(sql)
        try {
            var _argIndex = 1
            _stmt.bindText(_argIndex, jobId)
            val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type")
            val _cursorIndexOfNamespace = getColumnIndexOrThrow(_stmt, "namespace")
            val _cursorIndexOfArguments = getColumnIndexOrThrow(_stmt, "arguments")
            val _cursorIndexOfState = getColumnIndexOrThrow(_stmt, "state")
            val _cursorIndexOfDetailedState = getColumnIndexOrThrow(_stmt, "detailedState")
            val _cursorIndexOfResult = getColumnIndexOrThrow(_stmt, "result")
            val _cursorIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
            val _cursorIndexOfCreateTimestamp = getColumnIndexOrThrow(_stmt, "createTimestamp")
            val _cursorIndexOfUpdateTimestamp = getColumnIndexOrThrow(_stmt, "updateTimestamp")
            val _cursorIndexOfExpireTimestamp = getColumnIndexOrThrow(_stmt, "expireTimestamp")
            val _cursorIndexOfUserId = getColumnIndexOrThrow(_stmt, "userId")

            // step() returning false means no row matched, and the method then throws instead of
            // returning null.
            return if (_stmt.step()) {
                // Optional columns are tested with isNull first and passed to their converter as
                // null, so a stored NULL reaches the converter rather than being read as text; id,
                // type, namespace, state and userId are read with getText directly.
                val _result =
                    DownloadJob(
                        id = _stmt.getText(index = _cursorIndexOfId),
                        type = _stmt.getText(index = _cursorIndexOfType),
                        namespace = _stmt.getText(index = _cursorIndexOfNamespace),
                        arguments = run {
                            // The arguments column is read without a NULL check, so every row is
                            // expected to hold text there.
                            val _tmpJson = _stmt.getText(index = _cursorIndexOfArguments)
                            dao.argumentsConverter.toItemFromJson(_tmpJson)
                        },
                        state = _stmt.getText(index = _cursorIndexOfState).let {
                            it
                        },
                        detailedState = dao.detailedStateConverter.toItemFromJson(
                            if (_stmt.isNull(index = _cursorIndexOfDetailedState)) null else _stmt.getText(index = _cursorIndexOfDetailedState)
                        ),
                        result = dao.resultConverter.toItemFromJson(
                            if (_stmt.isNull(index = _cursorIndexOfResult)) null else _stmt.getText(index = _cursorIndexOfResult)
                        ),
                        progress = _stmt.getDouble(index = _cursorIndexOfProgress),
                        createTimestamp = dao.dateTimeConverter.stringToDateTime(
                            if (_stmt.isNull(index = _cursorIndexOfCreateTimestamp)) null else _stmt.getText(index = _cursorIndexOfCreateTimestamp)
                        ),
                        updateTimestamp = dao.dateTimeConverter.stringToDateTime(
                            if (_stmt.isNull(index = _cursorIndexOfUpdateTimestamp)) null else _stmt.getText(index = _cursorIndexOfUpdateTimestamp)
                        ),
                        expireTimestamp = dao.dateTimeConverter.stringToDateTime(
                            if (_stmt.isNull(index = _cursorIndexOfExpireTimestamp)) null else _stmt.getText(index = _cursorIndexOfExpireTimestamp)
                        ),
                        userId = _stmt.getText(index = _cursorIndexOfUserId),
                    )
                _result
            } else {
                // Thrown inside the try, so the finally block still closes the statement before
                // the exception leaves.
                throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.lornelix.core.model.jobs.DownloadJob>.")
            }
        } finally {
            // Runs whether mapping succeeds or throws, including the empty-result exception above.
            _stmt.close()
        }
    }

    /**
     * Uses the same column lookup and row mapping as queryJob, repeated for each row that step()
     * yields; a change to one mapping must be mirrored in the other.
     */
    private fun queryJobs(sql: String, dao: DownloadJobDaoImpl, _connection: SQLiteConnection): List<DownloadJob> {
        val _stmt = _connection.prepare(sql)
        try {
            val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type")
            val _cursorIndexOfNamespace = getColumnIndexOrThrow(_stmt, "namespace")
            val _cursorIndexOfArguments = getColumnIndexOrThrow(_stmt, "arguments")
            val _cursorIndexOfState = getColumnIndexOrThrow(_stmt, "state")
            val _cursorIndexOfDetailedState = getColumnIndexOrThrow(_stmt, "detailedState")
            val _cursorIndexOfResult = getColumnIndexOrThrow(_stmt, "result")
            val _cursorIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
            val _cursorIndexOfCreateTimestamp = getColumnIndexOrThrow(_stmt, "createTimestamp")
            val _cursorIndexOfUpdateTimestamp = getColumnIndexOrThrow(_stmt, "updateTimestamp")
            val _cursorIndexOfExpireTimestamp = getColumnIndexOrThrow(_stmt, "expireTimestamp")
            val _cursorIndexOfUserId = getColumnIndexOrThrow(_stmt, "userId")
            // Filled in query order; if step() finds no row the loop never runs and this empty
            // list is returned.
            val _result = mutableListOf<DownloadJob>()
            while (_stmt.step()) {
                val _item =
                    DownloadJob(
                        id = _stmt.getText(index = _cursorIndexOfId),
                        type = _stmt.getText(index = _cursorIndexOfType),
                        namespace = _stmt.getText(index = _cursorIndexOfNamespace),
                        arguments = run {
                            val _tmpJson = _stmt.getText(index = _cursorIndexOfArguments)
                            dao.argumentsConverter.toItemFromJson(_tmpJson)
                        },
                        state = _stmt.getText(index = _cursorIndexOfState).let {
                            it
                        },
                        detailedState = dao.detailedStateConverter.toItemFromJson(
                            if (_stmt.isNull(index = _cursorIndexOfDetailedState)) null else _stmt.getText(index = _cursorIndexOfDetailedState)
                        ),
                        result = dao.resultConverter.toItemFromJson(
                            if (_stmt.isNull(index = _cursorIndexOfResult)) null else _stmt.getText(index = _cursorIndexOfResult)
                        ),
                        progress = _stmt.getDouble(index = _cursorIndexOfProgress),
                        createTimestamp = dao.dateTimeConverter.stringToDateTime(
                            if (_stmt.isNull(index = _cursorIndexOfCreateTimestamp)) null else _stmt.getText(index = _cursorIndexOfCreateTimestamp)
                        ),
                        updateTimestamp = dao.dateTimeConverter.stringToDateTime(
                            if (_stmt.isNull(index = _cursorIndexOfUpdateTimestamp)) null else _stmt.getText(index = _cursorIndexOfUpdateTimestamp)
                        ),
                        expireTimestamp = dao.dateTimeConverter.stringToDateTime(
                            if (_stmt.isNull(index = _cursorIndexOfExpireTimestamp)) null else _stmt.getText(index = _cursorIndexOfExpireTimestamp)
                        ),
                        userId = _stmt.getText(index = _cursorIndexOfUserId),
                    )
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /**
         * Returns no converter classes, as this DAO builds its own converter instances instead of
         * asking the database for them.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

/**
 * Runs a statement that takes no parameters and returns no rows; a single step() executes it. Used
 * by clear.
 */
private fun executeSql(sql: String, _connection: SQLiteConnection): Unit {
    val _stmt = _connection.prepare(sql)
    try {
        _stmt.step()
    } finally {
        _stmt.close()
    }
}

/**
 * Like executeSql but binds jobId to placeholder 1 before the single step(); used by deleteById.
 */
private fun executeWithId(sql: String, jobId: String, _connection: SQLiteConnection): Unit {
    val _stmt = _connection.prepare(sql)
    try {
        var _argIndex = 1
        _stmt.bindText(_argIndex, jobId)
        _stmt.step()
    } finally {
        _stmt.close()
    }
}
