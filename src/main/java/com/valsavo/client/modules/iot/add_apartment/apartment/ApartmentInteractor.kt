package com.valsavo.client.modules.iot.add_apartment.apartment

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.addApartmentByKey
import com.valsavo.client.modules.iot.add_apartment.apartment.throwable.KeyAlreadyBoundWithOtherAccount
import com.valsavo.client.modules.iot.add_apartment.apartment.throwable.KeyNotBoundToProperty
import com.valsavo.client.modules.iot.add_apartment.apartment.throwable.UnknownException
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext

class ApartmentInteractor {
    /**
     * Adds apartment to the account.
     *
     * @throws KeyAlreadyBoundWithOtherAccount if key is already bound with the other account.
     * @throws KeyNotBoundToProperty if key is existing and not bound to any property.
     * @throws UnknownException on any other unsuccessful response.
     */
    suspend fun addApartmentIoT(buildingUid: String, number: String, key: String) =
        withContext(dispatcherIO) {
            val response = IOTApi.addApartmentByKey(buildingUid, number, key)

            // A successful response returns nothing; only failed responses map to exceptions.
            if (!response.isSuccessful) {
                // 404 becomes KeyNotBoundToProperty and 422 becomes
                // KeyAlreadyBoundWithOtherAccount; any other failing code, e.g. 500, becomes
                // UnknownException.
                if (response.code() == CODE_NOT_FOUND) {
                    throw KeyNotBoundToProperty()
                } else if (response.code() == CODE_ALREADY) {
                    throw KeyAlreadyBoundWithOtherAccount()
                } else {
                    throw UnknownException()
                }
            }
        }

    companion object {
        const val CODE_ALREADY = 422
        const val CODE_NOT_FOUND = 404
    }
}
