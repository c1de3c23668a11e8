/*
 * Wraps the guest endpoints for one house: listing guests, changing a guest's extended flag and
 * deleting a guest. Each call goes straight to a GuestApi injected lazily through Di, and comes
 * back as a raw Retrofit Response for the caller to check.
 */
package com.valsavo.client.modules.house.house_settings_flow.guests_screen.data

import com.valsavo.client.Di
import com.valsavo.client.api.apis.GuestApi
import com.valsavo.client.api.models.BaseResponse
import com.valsavo.client.api.models.guest.Guest
import com.valsavo.client.model.pojo.GuestUpdateRequest
import org.koin.core.component.inject
import retrofit2.Response

class GuestInteractor {
    private val guestApi: GuestApi by Di.inject()

    suspend fun getGuests(houseIdV5 : String) : Response<List<Guest>> = guestApi.getGuests(houseIdV5)
    /**
     * The extended flag is sent wrapped in a GuestUpdateRequest body.
     */
    suspend fun updateGuest(houseIdV5 : String, guestsId: String, extended: Boolean) : Response<BaseResponse> = guestApi.updateGuest(houseIdV5 ,guestsId, GuestUpdateRequest(extended))
    suspend fun deleteGuest(houseIdV5 : String, guestsId: String) : Response<BaseResponse> = guestApi.deleteGuest(houseIdV5, guestsId)
}
