/*
 * Stores session values encrypted in private preferences. Each value is written as Gson JSON,
 * sealed with AES-GCM under one 256-bit key, and saved as Base64 of the IV followed by the
 * ciphertext. The key is kept Base64-encoded in a separate preferences file and is loaded or
 * created once per process, on first use. Callers pass their own cache map: reads answer from it
 * before touching storage, and writes and removals update it along with storage.
 */
package com.lornelix.core.util

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the session values encrypted (AES-GCM, with the auth token key) in private preferences,
 * each value as JSON; the in-memory cache that SessionManager passes answers repeated reads.
 */
object KeyStoreManager {
    private const val PREFS = "session_store"
    private const val KEY_PREFS = "session_store_key"
    private const val AUTH_TOKEN_KEY = "auth_token_key"
    private val gson = Gson()
    private var authTokenKey: SecretKey? = null

    /**
     * Only key() sets this flag. A key made earlier by createAuthTokenKey is therefore replaced by
     * a stored key on first use, or saved when no key is stored yet.
     */
    private var keyLoaded = false

    /** Creates the AES key; a key stored by an earlier run replaces it on first use. */
    @Synchronized
    fun createAuthTokenKey() {
        if (authTokenKey == null) authTokenKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
    }

    /**
     * key() and createAuthTokenKey share the object's lock, so concurrent first reads load or
     * create the key only once.
     */
    @Synchronized
    private fun key(context: Context): SecretKey {
        if (!keyLoaded) {
            val prefs = context.getSharedPreferences(KEY_PREFS, Context.MODE_PRIVATE)
            val stored = prefs.getString(AUTH_TOKEN_KEY, null)
            if (stored != null) {
                authTokenKey = SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
            } else {
                createAuthTokenKey()
                prefs.edit().putString(AUTH_TOKEN_KEY, Base64.encodeToString(authTokenKey!!.encoded, Base64.NO_WRAP)).apply()
            }
            keyLoaded = true
        }
        return authTokenKey!!
    }

    suspend fun <T : Any> getValue(context: Context, key: String, classType: Class<T>, cache: MutableMap<String, Any>): T? =
        withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            (cache[key] as T?) ?: run {
                val stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null)
                    ?: return@withContext null
                val bytes = Base64.decode(stored, Base64.NO_WRAP)
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // The first 12 bytes are the IV, and the rest is ciphertext plus a 128-bit tag.
                // For example, a 40-byte blob holds a 12-byte IV and 28 bytes, which decrypt to 12
                // bytes of JSON; a tag mismatch throws to the caller.
                cipher.init(Cipher.DECRYPT_MODE, key(context), GCMParameterSpec(128, bytes, 0, 12))
                val json = String(cipher.doFinal(bytes, 12, bytes.size - 12), Charsets.UTF_8)
                // A JSON value that Gson reads as null is returned as null and is not cached.
                gson.fromJson(json, classType)?.also { cache[key] = it }
            }
        }

    /** A null value removes the key. */
    suspend fun <T> putValue(context: Context, key: String, value: T, cache: MutableMap<String, Any>) =
        withContext(Dispatchers.IO) {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            // A null value removes the key from both the cache and storage.
            if (value == null) {
                cache.remove(key)
                prefs.edit().remove(key).apply()
                return@withContext
            }
            cache[key] = value
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // Encrypting without an IV makes the cipher pick a fresh one, which is read back
            // through cipher.iv and stored in front, where getValue expects its 12 bytes.
            cipher.init(Cipher.ENCRYPT_MODE, key(context))
            val sealed = cipher.iv + cipher.doFinal(gson.toJson(value).toByteArray(Charsets.UTF_8))
            prefs.edit().putString(key, Base64.encodeToString(sealed, Base64.NO_WRAP)).apply()
        }
}
