/*
 * Keeps the PIN as an Int in a private preferences file, with -1 meaning no PIN. When a read finds
 * no PIN and the migration flag is unset, readPinCode checks a SecurePreferences store built from
 * the same key and file name. It copies any value found there into the plain file and sets the old
 * entry to -1.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode.util

import android.content.Context
import android.content.SharedPreferences
import com.valsavo.client.ValsavoApplication
import com.securepreferences.SecurePreferences

class PinCodeEncrypted(val context: Context) {

    private var prefs: SharedPreferences = ValsavoApplication.context.getSharedPreferences(
        SHARED_PREF_NAME,
        Context.MODE_PRIVATE
    )

    /**
     * Stores -1, which readPinCode treats as no PIN.
     */
    fun droppedPinCode() = writePinCode(UNKNOWN)

    fun readPinCode(): Int {
        var pinCode = prefs.getInt(PIN_CODE_KEY, UNKNOWN)
        val migrationPassed = prefs.getBoolean(MIGRATION_PASSED, false)
        if (pinCode == UNKNOWN && !migrationPassed) {
            val preferences = SecurePreferences(context, PIN_CODE_KEY, SHARED_PREF_NAME)
            pinCode = preferences.getInt(PIN_CODE_KEY, UNKNOWN)
            if (pinCode == UNKNOWN) {
                // The flag is set only when both stores are empty. After a copy, the plain value
                // alone keeps later reads out of this branch.
                prefs.edit().putBoolean(MIGRATION_PASSED, true).apply()
            } else {
                writePinCode(pinCode)
                preferences.edit().putInt(PIN_CODE_KEY, UNKNOWN).apply()
            }
        }
        return pinCode
    }

    fun writePinCode(pin: Int) {
        prefs.edit().putInt(PIN_CODE_KEY, pin).apply()
    }

    companion object {

        private const val PIN_CODE_KEY = "pin_code"
        private const val SHARED_PREF_NAME = "valsavo_ens_prefs"
        private const val UNKNOWN = -1
        private const val MIGRATION_PASSED = "pin_code_migration"

    }

}
