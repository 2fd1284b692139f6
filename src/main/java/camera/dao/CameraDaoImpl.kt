/*
 * Stores and loads Camera records in the SQLite table Camera through Room. Whole-entity writes go
 * through three adapters built in init. Insert and update bind all 27 columns by position, turning
 * each nested object into text with the converter held for that column, while delete binds only
 * the id. Reads prepare SELECT * and rebuild each Camera by finding columns by name and running
 * the same converters in reverse. All work runs inside performBlocking or performSuspending on the
 * shared __db, and each statement prepared here is closed in a finally block even when binding or
 * stepping throws.
 */
package camera.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.appendPlaceholders
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import com.lornelix.core.db.DateTimeConverter
import com.lornelix.core.model.device.AdminCredentials
import com.lornelix.core.model.device.AdminCredentialsConverter
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.CameraAnalog
import com.lornelix.core.model.device.CameraAnalogConverter
import com.lornelix.core.model.device.CameraCapabilities
import com.lornelix.core.model.device.CameraCapabilitiesConverter
import com.lornelix.core.model.device.CameraDeviceAddress
import com.lornelix.core.model.device.CameraDeviceAddressConverter
import com.lornelix.core.model.device.CameraDeviceInfo
import com.lornelix.core.model.device.CameraDeviceInfoConverter
import com.lornelix.core.model.device.CameraDevicePosition
import com.lornelix.core.model.device.CameraDevicePositionConverter
import com.lornelix.core.model.device.CameraDewarpConfigConverter
import com.lornelix.core.model.device.CameraEffectivePermissions
import com.lornelix.core.model.device.CameraEffectivePermissionsConverter
import com.lornelix.core.model.device.CameraFirmware
import com.lornelix.core.model.device.CameraFirmwareConverter
import com.lornelix.core.model.device.CameraNetworkInfo
import com.lornelix.core.model.device.CameraNetworkInfoConverter
import com.lornelix.core.model.device.CameraShareDetails
import com.lornelix.core.model.device.CameraShareDetailsConverter
import com.lornelix.core.model.device.CameraStatus
import com.lornelix.core.model.device.CameraStatusConverter
import com.lornelix.core.model.device.DewarpConfig
import com.lornelix.core.model.device.LocationSummary
import com.lornelix.core.model.device.LocationSummaryConverter
import com.lornelix.core.model.device.StringListConverter
import com.lornelix.core.model.device.TimeZone
import com.lornelix.core.model.device.TimeZoneConverter
import com.lornelix.core.model.device.VisibleByBridges
import com.lornelix.core.model.device.VisibleByBridgesConverter
import kotlin.reflect.KClass
import org.joda.time.DateTime

/**
 * Implements CameraDao. The non-suspend methods block the calling thread, while get and the two
 * suspend deletes suspend instead, and both kinds share the adapters and converter instances held
 * as fields below.
 */
@Suppress("ktlint")
public class CameraDaoImpl(__db: RoomDatabase) : CameraDao {
  /**
   * The database handed to the constructor. Every performBlocking and performSuspending call in
   * this class runs against it, so all reads and writes share its connections and transactions.
   */
  private val __db: RoomDatabase

  /**
   * Binds a full Camera into an INSERT OR REPLACE statement; both insert overloads use it.
   */
  private val __insertAdapterOfCamera: EntityInsertAdapter<Camera>

  /**
   * Deletes a Camera row matched only on its id, so the other fields of the passed entity play no
   * part.
   */
  private val __deleteAdapterOfCamera: EntityDeleteOrUpdateAdapter<Camera>

  /**
   * Rewrites all 27 columns of the row whose id matches the entity's id.
   */
  private val __updateAdapterOfCamera: EntityDeleteOrUpdateAdapter<Camera>

  /**
   * Turns createTimestamp into column text and back. On read, a null result makes the row fail to
   * load, because Camera is built with a non-null DateTime there.
   */
  private val __dateTimeConverter: DateTimeConverter = DateTimeConverter()

  /**
   * This and the following converters each serve one column that holds a nested object as text.
   * The write side calls fromItemToJson and the read side calls toItemFromJson, so a column's
   * stored form is whatever its converter produces and must be read back by that same converter.
   */
  private val __cameraStatusConverter: CameraStatusConverter = CameraStatusConverter()

  private val __cameraDeviceInfoConverter: CameraDeviceInfoConverter = CameraDeviceInfoConverter()

  private val __cameraCapabilitiesConverter: CameraCapabilitiesConverter =
      CameraCapabilitiesConverter()

  private val __cameraEffectivePermissionsConverter: CameraEffectivePermissionsConverter =
      CameraEffectivePermissionsConverter()

  private val __cameraShareDetailsConverter: CameraShareDetailsConverter = CameraShareDetailsConverter()

  private val __cameraDevicePositionConverter: CameraDevicePositionConverter =
      CameraDevicePositionConverter()

  private val __cameraNetworkInfoConverter: CameraNetworkInfoConverter = CameraNetworkInfoConverter()

  private val __cameraDewarpConfigConverter: CameraDewarpConfigConverter = CameraDewarpConfigConverter()

  private val __timeZoneConverter: TimeZoneConverter = TimeZoneConverter()

  private val __locationSummaryConverter: LocationSummaryConverter = LocationSummaryConverter()

  private val __cameraAnalogConverter: CameraAnalogConverter = CameraAnalogConverter()

  private val __cameraDeviceAddressConverter: CameraDeviceAddressConverter =
      CameraDeviceAddressConverter()

  private val __cameraFirmwareConverter: CameraFirmwareConverter = CameraFirmwareConverter()

  /**
   * Serves the tags column. The write side hands entity.tags to it directly rather than through a
   * null-guarded let, and a null result is still bound as SQL NULL.
   */
  private val __stringListConverter: StringListConverter = StringListConverter()

  private val __visibleByBridgesConverter: VisibleByBridgesConverter = VisibleByBridgesConverter()

  private val __adminCredentialsConverter: AdminCredentialsConverter = AdminCredentialsConverter()

  /**
   * The converter fields are declared above this block, so they are already set when the adapters
   * below are built; the adapters only call them later, from bind.
   */
  init {
    this.__db = __db
    // Binding positions 1 to 27 must follow the column order in createQuery exactly, since values
    // reach columns by position, not by name. Adding or moving a column means changing both
    // together, and the update adapter too.
    this.__insertAdapterOfCamera = object : EntityInsertAdapter<Camera>() {
      override fun bind(statement: SQLiteStatement, entity: Camera) {
        // id, accountId and name are bound as text with no null branch, and get reads them with
        // getText without an isNull check.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.accountId)
        statement.bindText(3, entity.name)
        // The timestamp is stored as the converter's text. If the converter returns null the
        // column is written as SQL NULL, and get later rejects that row with an error.
        val _tmpCreateTimestamp: String? = __dateTimeConverter.dateTimeToString(entity.createTimestamp)
        if (_tmpCreateTimestamp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCreateTimestamp)
        }
        // Plain optional strings such as viewportId map null straight to SQL NULL and any other
        // value to text unchanged.
        val _tmpViewportId: String? = entity.viewportId
        if (_tmpViewportId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpViewportId)
        }
        // lastFetchTime is bound as an integer rather than text, so the comparisons in get and
        // delete(lastFetchTime) are numeric.
        statement.bindLong(6, entity.lastFetchTime)
        val _tmpBridgeId: String? = entity.bridgeId
        if (_tmpBridgeId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpBridgeId)
        }
        val _tmpLocationId: String? = entity.locationId
        if (_tmpLocationId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpLocationId)
        }
        val _tmpSpeakerId: String? = entity.speakerId
        if (_tmpSpeakerId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpSpeakerId)
        }
        val _tmpMultiCameraId: String? = entity.multiCameraId
        if (_tmpMultiCameraId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpMultiCameraId)
        }
        // Each nested object follows the same rule: a null property skips the converter and yields
        // null, and a null from either path is bound with bindNull. For example, a Camera with
        // status = null writes NULL into column 11, while a non-null status writes the converter's
        // text.
        val _tmpStatus: String? = entity.status?.let {
              __cameraStatusConverter.fromItemToJson(it)
            }
        if (_tmpStatus == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpStatus)
        }
        val _tmpDeviceInfo: String? = entity.deviceInfo?.let {
              __cameraDeviceInfoConverter.fromItemToJson(it)
            }
        if (_tmpDeviceInfo == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDeviceInfo)
        }
        val _tmpCapabilities: String? = entity.capabilities?.let {
              __cameraCapabilitiesConverter.fromItemToJson(it)
            }
        if (_tmpCapabilities == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCapabilities)
        }
        val _tmpEffectivePermissions: String? = entity.effectivePermissions?.let {
              __cameraEffectivePermissionsConverter.fromItemToJson(it)
            }
        if (_tmpEffectivePermissions == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpEffectivePermissions)
        }
        val _tmpShareDetails: String? = entity.shareDetails?.let {
              __cameraShareDetailsConverter.fromItemToJson(it)
            }
        if (_tmpShareDetails == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpShareDetails)
        }
        val _tmpDevicePosition: String? = entity.devicePosition?.let {
              __cameraDevicePositionConverter.fromItemToJson(it)
            }
        if (_tmpDevicePosition == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpDevicePosition)
        }
        val _tmpNetworkInfo: String? = entity.networkInfo?.let {
              __cameraNetworkInfoConverter.fromItemToJson(it)
            }
        if (_tmpNetworkInfo == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpNetworkInfo)
        }
        val _tmpDewarpConfig: String? = entity.dewarpConfig?.let {
              __cameraDewarpConfigConverter.fromItemToJson(it)
            }
        if (_tmpDewarpConfig == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpDewarpConfig)
        }
        val _tmpTimeZone: String? = entity.timeZone?.let {
              __timeZoneConverter.fromItemToJson(it)
            }
        if (_tmpTimeZone == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpTimeZone)
        }
        val _tmpLocationSummary: String? = entity.locationSummary?.let {
              __locationSummaryConverter.fromItemToJson(it)
            }
        if (_tmpLocationSummary == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpLocationSummary)
        }
        val _tmpAnalog: String? = entity.analog?.let {
              __cameraAnalogConverter.fromItemToJson(it)
            }
        if (_tmpAnalog == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpAnalog)
        }
        val _tmpDeviceAddress: String? = entity.deviceAddress?.let {
              __cameraDeviceAddressConverter.fromItemToJson(it)
            }
        if (_tmpDeviceAddress == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpDeviceAddress)
        }
        val _tmpFirmware: String? = entity.firmware?.let {
              __cameraFirmwareConverter.fromItemToJson(it)
            }
        if (_tmpFirmware == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpFirmware)
        }
        val _tmpNotes: String? = entity.notes
        if (_tmpNotes == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpNotes)
        }
        val _tmpTags: String? = __stringListConverter.fromItemToJson(entity.tags)
        if (_tmpTags == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpTags)
        }
        val _tmpVisibleByBridges: String? = entity.visibleByBridges?.let {
              __visibleByBridgesConverter.fromItemToJson(it)
            }
        if (_tmpVisibleByBridges == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpVisibleByBridges)
        }
        // adminCredentials is position 27, the last of the 27 placeholders in createQuery. A new
        // column would need index 28 here, another placeholder there, and a shift of the update
        // adapter's id index.
        val _tmpAdminCredentials: String? = entity.adminCredentials?.let {
              __adminCredentialsConverter.fromItemToJson(it)
            }
        if (_tmpAdminCredentials == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpAdminCredentials)
        }
      }

      // When the new row clashes with an existing row on a unique or primary key, OR REPLACE makes
      // SQLite delete the old row and insert the new one instead of failing, so insert also acts
      // as an upsert.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Camera` (`id`,`accountId`,`name`,`createTimestamp`,`viewportId`,`lastFetchTime`,`bridgeId`,`locationId`,`speakerId`,`multiCameraId`,`status`,`deviceInfo`,`capabilities`,`effectivePermissions`,`shareDetails`,`devicePosition`,`networkInfo`,`dewarpConfig`,`timeZone`,`locationSummary`,`analog`,`deviceAddress`,`firmware`,`notes`,`tags`,`visibleByBridges`,`adminCredentials`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
    // The delete adapter is the separate CameraDeleteById class, which binds only the id.
    this.__deleteAdapterOfCamera = CameraDeleteById()
    // Update binds the same 27 values in the same order as the insert adapter, plus the id once
    // more for the WHERE clause, so the two bind methods must change together.
    this.__updateAdapterOfCamera = object : EntityDeleteOrUpdateAdapter<Camera>() {
      // OR ABORT makes a constraint conflict abort this statement and back out its changes. An id
      // that matches no row changes nothing and raises no error. SET id = ? receives the same id
      // as the WHERE clause, so the key of the row stays as it was.
      override fun createQuery(): String =
          "UPDATE OR ABORT `Camera` SET `id` = ?,`accountId` = ?,`name` = ?,`createTimestamp` = ?,`viewportId` = ?,`lastFetchTime` = ?,`bridgeId` = ?,`locationId` = ?,`speakerId` = ?,`multiCameraId` = ?,`status` = ?,`deviceInfo` = ?,`capabilities` = ?,`effectivePermissions` = ?,`shareDetails` = ?,`devicePosition` = ?,`networkInfo` = ?,`dewarpConfig` = ?,`timeZone` = ?,`locationSummary` = ?,`analog` = ?,`deviceAddress` = ?,`firmware` = ?,`notes` = ?,`tags` = ?,`visibleByBridges` = ?,`adminCredentials` = ? WHERE `id` = ?"

      override fun bind(statement: SQLiteStatement, entity: Camera) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.accountId)
        statement.bindText(3, entity.name)
        val _tmpCreateTimestamp: String? = __dateTimeConverter.dateTimeToString(entity.createTimestamp)
        if (_tmpCreateTimestamp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCreateTimestamp)
        }
        val _tmpViewportId: String? = entity.viewportId
        if (_tmpViewportId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpViewportId)
        }
        statement.bindLong(6, entity.lastFetchTime)
        val _tmpBridgeId: String? = entity.bridgeId
        if (_tmpBridgeId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpBridgeId)
        }
        val _tmpLocationId: String? = entity.locationId
        if (_tmpLocationId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpLocationId)
        }
        val _tmpSpeakerId: String? = entity.speakerId
        if (_tmpSpeakerId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpSpeakerId)
        }
        val _tmpMultiCameraId: String? = entity.multiCameraId
        if (_tmpMultiCameraId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpMultiCameraId)
        }
        val _tmpStatus: String? = entity.status?.let {
              __cameraStatusConverter.fromItemToJson(it)
            }
        if (_tmpStatus == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpStatus)
        }
        val _tmpDeviceInfo: String? = entity.deviceInfo?.let {
              __cameraDeviceInfoConverter.fromItemToJson(it)
            }
        if (_tmpDeviceInfo == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDeviceInfo)
        }
        val _tmpCapabilities: String? = entity.capabilities?.let {
              __cameraCapabilitiesConverter.fromItemToJson(it)
            }
        if (_tmpCapabilities == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCapabilities)
        }
        val _tmpEffectivePermissions: String? = entity.effectivePermissions?.let {
              __cameraEffectivePermissionsConverter.fromItemToJson(it)
            }
        if (_tmpEffectivePermissions == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpEffectivePermissions)
        }
        val _tmpShareDetails: String? = entity.shareDetails?.let {
              __cameraShareDetailsConverter.fromItemToJson(it)
            }
        if (_tmpShareDetails == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpShareDetails)
        }
        val _tmpDevicePosition: String? = entity.devicePosition?.let {
              __cameraDevicePositionConverter.fromItemToJson(it)
            }
        if (_tmpDevicePosition == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpDevicePosition)
        }
        val _tmpNetworkInfo: String? = entity.networkInfo?.let {
              __cameraNetworkInfoConverter.fromItemToJson(it)
            }
        if (_tmpNetworkInfo == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpNetworkInfo)
        }
        val _tmpDewarpConfig: String? = entity.dewarpConfig?.let {
              __cameraDewarpConfigConverter.fromItemToJson(it)
            }
        if (_tmpDewarpConfig == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpDewarpConfig)
        }
        val _tmpTimeZone: String? = entity.timeZone?.let {
              __timeZoneConverter.fromItemToJson(it)
            }
        if (_tmpTimeZone == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpTimeZone)
        }
        val _tmpLocationSummary: String? = entity.locationSummary?.let {
              __locationSummaryConverter.fromItemToJson(it)
            }
        if (_tmpLocationSummary == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpLocationSummary)
        }
        val _tmpAnalog: String? = entity.analog?.let {
              __cameraAnalogConverter.fromItemToJson(it)
            }
        if (_tmpAnalog == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpAnalog)
        }
        val _tmpDeviceAddress: String? = entity.deviceAddress?.let {
              __cameraDeviceAddressConverter.fromItemToJson(it)
            }
        if (_tmpDeviceAddress == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpDeviceAddress)
        }
        val _tmpFirmware: String? = entity.firmware?.let {
              __cameraFirmwareConverter.fromItemToJson(it)
            }
        if (_tmpFirmware == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpFirmware)
        }
        val _tmpNotes: String? = entity.notes
        if (_tmpNotes == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpNotes)
        }
        val _tmpTags: String? = __stringListConverter.fromItemToJson(entity.tags)
        if (_tmpTags == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpTags)
        }
        val _tmpVisibleByBridges: String? = entity.visibleByBridges?.let {
              __visibleByBridgesConverter.fromItemToJson(it)
            }
        if (_tmpVisibleByBridges == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpVisibleByBridges)
        }
        val _tmpAdminCredentials: String? = entity.adminCredentials?.let {
              __adminCredentialsConverter.fromItemToJson(it)
            }
        if (_tmpAdminCredentials == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpAdminCredentials)
        }
        // the WHERE clause binds the id a second time
        statement.bindText(28, entity.id)
      }
    }
  }

  /**
   * Each write below runs through performBlocking with the same flags, so it executes as a write on the database
   * connection.
   */
  public override fun delete(item: Camera) {
    // handle runs the id-only delete from CameraDeleteById. A Camera whose id has no row leaves
    // the table unchanged.
    performBlocking(__db, false, true) { _connection ->
      this.__deleteAdapterOfCamera.handle(_connection, item)
    }
  }

  /**
   * Writes one Camera with INSERT OR REPLACE, so inserting an id already present replaces that
   * row.
   */
  public override fun insert(item: Camera) {
    performBlocking(__db, false, true) { _connection ->
      this.__insertAdapterOfCamera.insert(_connection, item)
    }
  }

  /**
   * All cameras are inserted within one performBlocking call and so share one write transaction;
   * if any row throws, none of the batch is kept. An empty vararg inserts nothing.
   */
  public override fun insert(vararg data: Camera) {
    performBlocking(__db, false, true) { _connection ->
      this.__insertAdapterOfCamera.insert(_connection, data)
    }
  }

  /**
   * Matches on entity.id only. If no row has that id nothing is written, because rows are created
   * only by insert.
   */
  public override fun update(item: Camera) {
    performBlocking(__db, false, true) { _connection ->
      this.__updateAdapterOfCamera.handle(_connection, item)
    }
  }

  /**
   * Removes every camera row. The statement has no parameters, so it is prepared and stepped once.
   */
  public override fun clear() {
    val _sql: String = "DELETE FROM Camera"
    performBlocking(__db, false, true) { _connection ->
      val statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the whole DELETE. It produces no rows, so its return value is not
        // read.
        statement.step()
      } finally {
        statement.close()
      }
    }
  }

  /**
   * Removes every row whose bridgeId equals the argument. Rows with a NULL bridgeId never match,
   * since an equality test against NULL is not true in SQL.
   */
  public override fun delete(bridgeId: String) {
    val _sql: String = "DELETE FROM Camera WHERE bridgeId = ?"
    performBlocking(__db, false, true) { _connection ->
      val statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        statement.bindText(1, bridgeId)
        statement.step()
      } finally {
        statement.close()
      }
    }
  }

  /**
   * Returns the cameras whose id is in ids and whose lastFetchTime is strictly greater than the
   * given time, in the order SQLite yields them, which need not follow ids. An empty ids list
   * produces IN (), which SQLite accepts and which matches nothing, so the result is empty.
   * Duplicate ids still return each row once.
   */
  public override suspend fun get(ids: List<String>, lastFetchTime: Long): List<Camera> {
    val _stringBuilder: StringBuilder = StringBuilder("SELECT * FROM Camera WHERE id IN (")
    // The id count is kept because the time parameter's index is computed from it after the loop.
    val _inputSize: Int = ids.size
    // one placeholder per id
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    // The comparison is strict. With lastFetchTime = 1000, a row fetched at exactly 1000 is left
    // out, and that same row would be kept by delete(lastFetchTime) with 1000.
    _stringBuilder.append(" AND lastFetchTime > ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    // Runs as a read-only call with no transaction. The block's last expression, _result, becomes
    // the return value.
    return performSuspending(__db, true, false) { _connection ->
      val statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          statement.bindText(_argIndex, _item)
          _argIndex++
        }
        // Parameters are numbered from 1, ids first. For ids = [a, b, c] the SQL ends IN (?,?,?)
        // AND lastFetchTime > ?, the ids take 1 to 3, and the time takes 3 + 1 = 4.
        val _argIndex_1: Int = _inputSize + 1
        statement.bindLong(_argIndex_1, lastFetchTime)
        // Columns are looked up by name in the SELECT * result, so their indexes do not depend on
        // the table's column order. A missing column throws here, before any row is read.
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
        val _cursorIndexOfAccountId: Int = getColumnIndexOrThrow(statement, "accountId")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(statement, "name")
        val _cursorIndexOfCreateTimestamp: Int = getColumnIndexOrThrow(statement,
            "createTimestamp")
        val _cursorIndexOfViewportId: Int = getColumnIndexOrThrow(statement, "viewportId")
        val _cursorIndexOfLastFetchTime: Int = getColumnIndexOrThrow(statement, "lastFetchTime")
        val _cursorIndexOfBridgeId: Int = getColumnIndexOrThrow(statement, "bridgeId")
        val _cursorIndexOfLocationId: Int = getColumnIndexOrThrow(statement, "locationId")
        val _cursorIndexOfSpeakerId: Int = getColumnIndexOrThrow(statement, "speakerId")
        val _cursorIndexOfMultiCameraId: Int = getColumnIndexOrThrow(statement, "multiCameraId")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(statement, "status")
        val _cursorIndexOfDeviceInfo: Int = getColumnIndexOrThrow(statement, "deviceInfo")
        val _cursorIndexOfCapabilities: Int = getColumnIndexOrThrow(statement, "capabilities")
        val _cursorIndexOfEffectivePermissions: Int = getColumnIndexOrThrow(statement,
            "effectivePermissions")
        val _cursorIndexOfShareDetails: Int = getColumnIndexOrThrow(statement, "shareDetails")
        val _cursorIndexOfDevicePosition: Int = getColumnIndexOrThrow(statement, "devicePosition")
        val _cursorIndexOfNetworkInfo: Int = getColumnIndexOrThrow(statement, "networkInfo")
        val _cursorIndexOfDewarpConfig: Int = getColumnIndexOrThrow(statement, "dewarpConfig")
        val _cursorIndexOfTimeZone: Int = getColumnIndexOrThrow(statement, "timeZone")
        val _cursorIndexOfLocationSummary: Int = getColumnIndexOrThrow(statement, "locationSummary")
        val _cursorIndexOfAnalog: Int = getColumnIndexOrThrow(statement, "analog")
        val _cursorIndexOfDeviceAddress: Int = getColumnIndexOrThrow(statement, "deviceAddress")
        val _cursorIndexOfFirmware: Int = getColumnIndexOrThrow(statement, "firmware")
        val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(statement, "notes")
        val _cursorIndexOfTags: Int = getColumnIndexOrThrow(statement, "tags")
        val _cursorIndexOfVisibleByBridges: Int = getColumnIndexOrThrow(statement, "visibleByBridges")
        val _cursorIndexOfAdminCredentials: Int = getColumnIndexOrThrow(statement,
            "adminCredentials")
        // Collects rows in the order the query steps through them and stays empty if no row
        // matches.
        val _result: MutableList<Camera> = mutableListOf<Camera>()
        // step returns true while a row is available and false once the result set is exhausted.
        while (statement.step()) {
          val _item_1: Camera
          val _tmpId: String
          // Non-null columns are read without an isNull check.
          _tmpId = statement.getText(_cursorIndexOfId)
          val _tmpAccountId: String
          _tmpAccountId = statement.getText(_cursorIndexOfAccountId)
          val _tmpName: String
          _tmpName = statement.getText(_cursorIndexOfName)
          val _tmpCreateTimestamp: DateTime
          val _tmp: String?
          if (statement.isNull(_cursorIndexOfCreateTimestamp)) {
            _tmp = null
          } else {
            _tmp = statement.getText(_cursorIndexOfCreateTimestamp)
          }
          // A NULL column reaches the converter as null, and a null result from the converter
          // stops the read.
          val _tmpParsedCreateTimestamp: DateTime? = __dateTimeConverter.stringToDateTime(_tmp)
          if (_tmpParsedCreateTimestamp == null) {
            // error throws IllegalStateException. The finally still closes the statement, but the
            // whole call fails, so one unreadable timestamp keeps every other matching row from
            // being returned too.
            error("Expected NON-NULL 'org.joda.time.DateTime', but it was NULL.")
          } else {
            _tmpCreateTimestamp = _tmpParsedCreateTimestamp
          }
          val _tmpViewportId: String?
          if (statement.isNull(_cursorIndexOfViewportId)) {
            _tmpViewportId = null
          } else {
            _tmpViewportId = statement.getText(_cursorIndexOfViewportId)
          }
          val _tmpLastFetchTime: Long
          // lastFetchTime is read as a Long with no null check.
          _tmpLastFetchTime = statement.getLong(_cursorIndexOfLastFetchTime)
          val _tmpBridgeId: String?
          if (statement.isNull(_cursorIndexOfBridgeId)) {
            _tmpBridgeId = null
          } else {
            _tmpBridgeId = statement.getText(_cursorIndexOfBridgeId)
          }
          val _tmpLocationId: String?
          if (statement.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null
          } else {
            _tmpLocationId = statement.getText(_cursorIndexOfLocationId)
          }
          val _tmpSpeakerId: String?
          if (statement.isNull(_cursorIndexOfSpeakerId)) {
            _tmpSpeakerId = null
          } else {
            _tmpSpeakerId = statement.getText(_cursorIndexOfSpeakerId)
          }
          val _tmpMultiCameraId: String?
          if (statement.isNull(_cursorIndexOfMultiCameraId)) {
            _tmpMultiCameraId = null
          } else {
            _tmpMultiCameraId = statement.getText(_cursorIndexOfMultiCameraId)
          }
          val _tmpStatus: CameraStatus?
          val _tmp_1: String?
          if (statement.isNull(_cursorIndexOfStatus)) {
            _tmp_1 = null
          } else {
            _tmp_1 = statement.getText(_cursorIndexOfStatus)
          }
          // The converter receives null for a NULL column, and whatever it returns, including
          // null, becomes status. The same pattern repeats for each nested-object column below.
          _tmpStatus = __cameraStatusConverter.toItemFromJson(_tmp_1)
          val _tmpDeviceInfo: CameraDeviceInfo?
          val _tmp_2: String?
          if (statement.isNull(_cursorIndexOfDeviceInfo)) {
            _tmp_2 = null
          } else {
            _tmp_2 = statement.getText(_cursorIndexOfDeviceInfo)
          }
          _tmpDeviceInfo = __cameraDeviceInfoConverter.toItemFromJson(_tmp_2)
          val _tmpCapabilities: CameraCapabilities?
          val _tmp_3: String?
          if (statement.isNull(_cursorIndexOfCapabilities)) {
            _tmp_3 = null
          } else {
            _tmp_3 = statement.getText(_cursorIndexOfCapabilities)
          }
          _tmpCapabilities = __cameraCapabilitiesConverter.toItemFromJson(_tmp_3)
          val _tmpEffectivePermissions: CameraEffectivePermissions?
          val _tmp_4: String?
          if (statement.isNull(_cursorIndexOfEffectivePermissions)) {
            _tmp_4 = null
          } else {
            _tmp_4 = statement.getText(_cursorIndexOfEffectivePermissions)
          }
          _tmpEffectivePermissions = __cameraEffectivePermissionsConverter.toItemFromJson(_tmp_4)
          val _tmpShareDetails: CameraShareDetails?
          val _tmp_5: String?
          if (statement.isNull(_cursorIndexOfShareDetails)) {
            _tmp_5 = null
          } else {
            _tmp_5 = statement.getText(_cursorIndexOfShareDetails)
          }
          _tmpShareDetails = __cameraShareDetailsConverter.toItemFromJson(_tmp_5)
          val _tmpDevicePosition: CameraDevicePosition?
          val _tmp_6: String?
          if (statement.isNull(_cursorIndexOfDevicePosition)) {
            _tmp_6 = null
          } else {
            _tmp_6 = statement.getText(_cursorIndexOfDevicePosition)
          }
          _tmpDevicePosition = __cameraDevicePositionConverter.toItemFromJson(_tmp_6)
          val _tmpNetworkInfo: CameraNetworkInfo?
          val _tmp_7: String?
          if (statement.isNull(_cursorIndexOfNetworkInfo)) {
            _tmp_7 = null
          } else {
            _tmp_7 = statement.getText(_cursorIndexOfNetworkInfo)
          }
          _tmpNetworkInfo = __cameraNetworkInfoConverter.toItemFromJson(_tmp_7)
          val _tmpDewarpConfig: DewarpConfig?
          val _tmp_8: String?
          if (statement.isNull(_cursorIndexOfDewarpConfig)) {
            _tmp_8 = null
          } else {
            _tmp_8 = statement.getText(_cursorIndexOfDewarpConfig)
          }
          _tmpDewarpConfig = __cameraDewarpConfigConverter.toItemFromJson(_tmp_8)
          val _tmpTimeZone: TimeZone?
          val _tmp_9: String?
          if (statement.isNull(_cursorIndexOfTimeZone)) {
            _tmp_9 = null
          } else {
            _tmp_9 = statement.getText(_cursorIndexOfTimeZone)
          }
          _tmpTimeZone = __timeZoneConverter.toItemFromJson(_tmp_9)
          val _tmpLocationSummary: LocationSummary?
          val _tmp_10: String?
          if (statement.isNull(_cursorIndexOfLocationSummary)) {
            _tmp_10 = null
          } else {
            _tmp_10 = statement.getText(_cursorIndexOfLocationSummary)
          }
          _tmpLocationSummary = __locationSummaryConverter.toItemFromJson(_tmp_10)
          val _tmpAnalog: CameraAnalog?
          val _tmp_11: String?
          if (statement.isNull(_cursorIndexOfAnalog)) {
            _tmp_11 = null
          } else {
            _tmp_11 = statement.getText(_cursorIndexOfAnalog)
          }
          _tmpAnalog = __cameraAnalogConverter.toItemFromJson(_tmp_11)
          val _tmpDeviceAddress: CameraDeviceAddress?
          val _tmp_12: String?
          if (statement.isNull(_cursorIndexOfDeviceAddress)) {
            _tmp_12 = null
          } else {
            _tmp_12 = statement.getText(_cursorIndexOfDeviceAddress)
          }
          _tmpDeviceAddress = __cameraDeviceAddressConverter.toItemFromJson(_tmp_12)
          val _tmpFirmware: CameraFirmware?
          val _tmp_13: String?
          if (statement.isNull(_cursorIndexOfFirmware)) {
            _tmp_13 = null
          } else {
            _tmp_13 = statement.getText(_cursorIndexOfFirmware)
          }
          _tmpFirmware = __cameraFirmwareConverter.toItemFromJson(_tmp_13)
          val _tmpNotes: String?
          if (statement.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = statement.getText(_cursorIndexOfNotes)
          }
          val _tmpTags: List<String>?
          val _tmp_14: String?
          if (statement.isNull(_cursorIndexOfTags)) {
            _tmp_14 = null
          } else {
            _tmp_14 = statement.getText(_cursorIndexOfTags)
          }
          // tags is a nullable list in Camera; a NULL column gives a null list.
          _tmpTags = __stringListConverter.toItemFromJson(_tmp_14)
          val _tmpVisibleByBridges: VisibleByBridges?
          val _tmp_15: String?
          if (statement.isNull(_cursorIndexOfVisibleByBridges)) {
            _tmp_15 = null
          } else {
            _tmp_15 = statement.getText(_cursorIndexOfVisibleByBridges)
          }
          _tmpVisibleByBridges = __visibleByBridgesConverter.toItemFromJson(_tmp_15)
          val _tmpAdminCredentials: AdminCredentials?
          val _tmp_16: String?
          if (statement.isNull(_cursorIndexOfAdminCredentials)) {
            _tmp_16 = null
          } else {
            _tmp_16 = statement.getText(_cursorIndexOfAdminCredentials)
          }
          _tmpAdminCredentials = __adminCredentialsConverter.toItemFromJson(_tmp_16)
          // Every field is passed by name, so the order here need not match the column order. A
          // new Camera property needs a matching read block above and a new argument here.
          _item_1 = Camera(
              id = _tmpId,
              accountId = _tmpAccountId,
              name = _tmpName,
              createTimestamp = _tmpCreateTimestamp,
              viewportId = _tmpViewportId,
              lastFetchTime = _tmpLastFetchTime,
              bridgeId = _tmpBridgeId,
              locationId = _tmpLocationId,
              speakerId = _tmpSpeakerId,
              multiCameraId = _tmpMultiCameraId,
              status = _tmpStatus,
              deviceInfo = _tmpDeviceInfo,
              capabilities = _tmpCapabilities,
              effectivePermissions = _tmpEffectivePermissions,
              shareDetails = _tmpShareDetails,
              devicePosition = _tmpDevicePosition,
              networkInfo = _tmpNetworkInfo,
              dewarpConfig = _tmpDewarpConfig,
              timeZone = _tmpTimeZone,
              locationSummary = _tmpLocationSummary,
              analog = _tmpAnalog,
              deviceAddress = _tmpDeviceAddress,
              firmware = _tmpFirmware,
              notes = _tmpNotes,
              tags = _tmpTags,
              visibleByBridges = _tmpVisibleByBridges,
              adminCredentials = _tmpAdminCredentials,
          )
          _result.add(_item_1)
        }
        // The list is the block's value, so it is returned only after the loop has read every row;
        // the finally then closes the statement.
        _result
      } finally {
        statement.close()
      }
    }
  }

  /**
   * Deletes the rows whose id is in ids. Ids that match no row are ignored, and an empty list
   * produces IN (), which matches nothing.
   */
  public override suspend fun delete(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder("DELETE FROM Camera WHERE id IN (")
    // one placeholder per id
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Runs as a write inside a transaction, the same mode as the blocking writes above.
    performSuspending(__db, false, true) { _connection ->
      val statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          statement.bindText(_argIndex, _item)
          _argIndex++
        }
        // One step executes the DELETE for all bound ids at once.
        statement.step()
      } finally {
        statement.close()
      }
    }
  }

  /**
   * Removes the rows whose lastFetchTime is strictly less than the argument. With 1000, a row at
   * 999 is deleted and a row at 1000 stays.
   */
  public override suspend fun delete(lastFetchTime: Long) {
    val _sql: String = "DELETE FROM Camera WHERE lastFetchTime < ?"
    performSuspending(__db, false, true) { _connection ->
      val statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The time is bound as an integer, so it is compared numerically with the stored values.
        statement.bindLong(1, lastFetchTime)
        statement.step()
      } finally {
        statement.close()
      }
    }
  }

  public companion object {
    /**
     * Lists no converter classes, since every converter this class uses is created in its own
     * fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
