/*
 * Passes guest list, delete and update calls for a house straight to the guest service from
 * RetrofitService, returning its Single unchanged with no caching or mapping.
 */
package com.valsavo.client.interactors

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.models.GuestsResponse
import com.valsavo.client.house.CloudAPI
import com.valsavo.client.model.pojo.GuestUpdateRequest

import io.reactivex.Single

class GuestInteractor {

    fun getGuests(houseId: Long): Single<GuestsResponse> {
        return RetrofitService.getGuest().getGuests(houseId)
    }

    fun deleteGuest(houseId: Long, phone: String): Single<CloudAPI.BaseResponse> {
        return RetrofitService.getGuest().deleteGuest(houseId, phone)
    }

    /**
     * Only the extended flag goes into the request body; houseId and phone are passed as given.
     */
    fun updateGuest(houseId: Long, phone: String, extended: Boolean): Single<CloudAPI.BaseResponse> {
        return RetrofitService.getGuest().updateGuest(houseId, phone, GuestUpdateRequest(extended))
    }
}
