/*
 * Wraps the house phone-number API behind SMS notifications: each call looks up the active house's
 * houseIdV5 from HouseManager, then runs the network request on the IO dispatcher. Results mostly
 * reach the caller through onSuccess/onFailure callbacks; only the count is returned directly.
 * getPhones refills the shared cachedPhones list and passes that same list to its callback, and
 * deletePhone removes entries from it, so a caller holding the list sees later deletions.
 */
package com.valsavo.client.modules.house.sms

import com.valsavo.client.Di
import com.valsavo.client.api.models.PhoneResponse
import com.valsavo.client.repositories.api.HouseApiHelper
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.getHumanReadableMessage
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

object SmsInformRepository {

    private val houseApiHelper = HouseApiHelper.instance()
    private val houseManager by Di.inject<HouseManager>()

    // Last phone list loaded by getPhones
    private val cachedPhones = arrayListOf<PhoneResponse>()

    suspend fun activatePhone(
        phoneNumber: String,
        onSuccess: (PhoneResponse) -> Unit = {},
        onFailure: (String) -> Unit
    ) {
        try {
            // Being inside the try, any exception from resolving the active house is reported
            // through onFailure instead of escaping.
            val houseId = houseManager.requireActiveHouse().houseIdV5
            val phone = withContext(getDispatcherIO()) {
                houseApiHelper.addPhone(houseId, phoneNumber)
            }
            onSuccess(phone)
        } catch (e: Exception) {
            Timber.w(e)
            onFailure(e.getHumanReadableMessage())
        }
    }

    suspend fun activatePhoneCode(
        phoneNumber: PhoneResponse,
        smsCode: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        try {
            val houseId = houseManager.requireActiveHouse().houseIdV5
            withContext(getDispatcherIO()) {
                houseApiHelper.activatePhone(houseId, phoneNumber, smsCode)
            }.let { answer ->
                if (answer) {
                    onSuccess.invoke()
                } else {
                    throw Exception("Wrong confirmation code")
                }
            }
        } catch (e: Exception) {
            onFailure(e.getHumanReadableMessage())
            Timber.w(e)
        }
    }

    /**
     * Returns the number of phones registered for the active house, or -1 if the request fails.
     */
    suspend fun countNumberForSmsNotification(): Int {
        // This lookup sits outside the try, so an exception here propagates to the caller instead
        // of producing -1.
        val houseId = houseManager.requireActiveHouse().houseIdV5
        return try {
            withContext(getDispatcherIO()) { houseApiHelper.listPhones(houseId) }.size
        } catch (e: Exception) {
            Timber.w(e)
            -1
        }
    }

    suspend fun deletePhone(
        phoneNumber: PhoneResponse,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        try {
            val houseId = houseManager.requireActiveHouse().houseIdV5
            withContext(getDispatcherIO()) { houseApiHelper.delPhone(houseId, phoneNumber) }.let { answer ->
                if (answer) {
                    onSuccess.invoke()
                    // Removal runs after onSuccess, so the callback still sees the phone in the
                    // list; the match uses PhoneResponse equality.
                    cachedPhones.remove(phoneNumber)
                } else {
                    throw Exception("Phone could not be deleted")
                }
            }
        } catch (e: Exception) {
            onFailure(e.getHumanReadableMessage())
            Timber.w(e)
        }
    }

    /**
     * On success: [ArrayList] of the house's phone numbers, [String] - house id
     */
    suspend fun getPhones(
        onSuccess: (ArrayList<PhoneResponse>, String) -> Unit,
        onFailure: (String, Boolean) -> Unit
    ) {
        // Outside the try, unlike the API call, so an exception from this lookup is not passed to
        // onFailure.
        val houseId = houseManager.requireActiveHouse().houseIdV5
        try {
            withContext(getDispatcherIO()) { houseApiHelper.listPhones(houseId) }.also {
                cachedPhones.clear()
                cachedPhones.addAll(it)
                onSuccess(cachedPhones, houseId)
            }
        } catch (e: Exception) {
            // The Boolean argument is false on every failure path here.
            onFailure(e.getHumanReadableMessage(), false)
            Timber.w(e)
        }
    }
}
