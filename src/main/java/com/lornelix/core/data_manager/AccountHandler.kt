/*
 * Stores the signed-in user's email and a few UI strings in private shared preferences, and stores
 * that user's password in the Android AccountManager under ACCOUNT_TYPE. The stored email ties the
 * two together: at construction the handler finds the account whose name matches it. After that,
 * getCredentials, saveAccount and removeAccount each read or write both sides together, so
 * credentials exist only after saveAccount has run.
 */
package com.lornelix.core.data_manager

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import com.lornelix.core.model.user.Credentials

class AccountHandler(context: Context) : AbstractAccountAuthenticator(context) {

    /**
     * Keys into prefs; each getter returns an empty string when its key is absent.
     */
    companion object {
        const val ACCOUNT_TYPE = "com.lornelix.vms"
        const val PREFS_NAME = "com.velmetec.vms.sharedpreferences"
        const val SHARED_EMAIL = "email"
        const val SHARED_LAST_LAYOUT = "layout"
        const val SHARED_LAST_TAG = "tag"
        const val SHARED_LAYOUTS_RELEASED_NOTES = "shared_layouts_released_notes"
    }

    val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    val accountManager: AccountManager = AccountManager.get(context)
    val accounts: Array<Account> = accountManager.getAccountsByType(ACCOUNT_TYPE)
    /**
     * Property initializers run in declaration order, so prefs and accounts must stay declared
     * above this line; the lookup uses only the accounts listed at construction.
     */
    var account: Account? = retrieveAccount()

    fun setEmail(email: String) {
        prefs.edit().putString(SHARED_EMAIL, email).apply()
    }

    fun getEmail(): String {
        return prefs.getString(SHARED_EMAIL, "") ?: ""
    }

    fun setLastLayout(layout: String) {
        prefs.edit().putString(SHARED_LAST_LAYOUT, layout).apply()
    }

    fun getLastLayout(): String {
        return prefs.getString(SHARED_LAST_LAYOUT, "") ?: ""
    }

    fun setLastTag(tag: String) {
        prefs.edit().putString(SHARED_LAST_TAG, tag).apply()
    }

    fun getLastTag(): String {
        return prefs.getString(SHARED_LAST_TAG, "") ?: ""
    }

    fun setLayoutsReleasedNotes(data: String) {
        prefs.edit().putString(SHARED_LAYOUTS_RELEASED_NOTES, data).apply()
    }

    fun getLayoutsReleasedNotes(): String {
        return prefs.getString(SHARED_LAYOUTS_RELEASED_NOTES, "") ?: ""
    }

    private fun retrieveAccount(): Account? {
        for (account in accounts) {
            if (account.name.equals(getEmail(), ignoreCase = true)) return account
        }
        return null
    }

    /**
     * Null unless there is a current account, a non-empty stored email and a stored password; the
     * email comes from prefs, not from the account name.
     */
    fun getCredentials(): Credentials? {
        var credentials: Credentials? = null
        if (account != null && getEmail() != "") {
            val password = accountManager.getPassword(account)
            if (password != null) {
                credentials = Credentials(getEmail(), password)
            }
        }
        return credentials
    }

    /**
     * Only the password changes when an account exists and its stored email matches exactly, case
     * included; otherwise the email is stored and an account is registered.
     */
    fun saveAccount(email: String, password: String) {
        if (account != null && getEmail() == email) {
            accountManager.setPassword(account, password)
        } else {
            setEmail(email)
            account = Account(email, ACCOUNT_TYPE)
            // addAccountExplicitly returns false when it does not add the account, for example
            // when one with this name and type already exists, so the password is set on it
            // instead.
            if (!accountManager.addAccountExplicitly(account,password,null)) {
                accountManager.setPassword(account, password)
            }
        }
    }

    @SuppressLint("NewApi")
    fun removeAccount() {
        setEmail("")
        if (account != null) {
            accountManager.clearPassword(account)
            // removeAccountExplicitly exists only from API 22, hence the suppressed NewApi lint;
            // older devices use the asynchronous removeAccount with no callback.
            if (Build.VERSION.SDK_INT >= 22) {
                accountManager.removeAccountExplicitly(account)
            } else {
                accountManager.removeAccount(account, null, null)
            }
            // Nulling the field sends the next saveAccount down the registration branch.
            account = null
        }
    }

    override fun editProperties(
        response: AccountAuthenticatorResponse?,
        accountType: String?
    ): Bundle {
        TODO("not implemented")
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<String>?,
        options: Bundle?
    ): Bundle {
        TODO("not implemented")
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ): Bundle {
        TODO("not implemented")
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        TODO("not implemented")
    }

    override fun getAuthTokenLabel(authTokenType: String?): String {
        TODO("not implemented")
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        TODO("not implemented")
    }

    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<String>?
    ): Bundle {
        TODO("not implemented")
    }

}
