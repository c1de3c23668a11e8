/*
 * Fetches the list of IoT buildings, returning Response so HTTP errors are not thrown.
 */
package com.valsavo.client.api.apis

import com.valsavo.client.api.models.iot.BuildingLocationIoT
import retrofit2.Response
import retrofit2.http.GET

interface GeoApiIoT {
    @GET("api/internal/v1/buildings")
    suspend fun getBuildingsIoT(): Response<List<BuildingLocationIoT>>
}
