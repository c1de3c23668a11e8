package com.valsavo.client.data

import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.standin.CloudIotStandIn
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class TokenRefreshTest {

    private val email = "owner@example.com"

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun anExpiredTokenIsRefreshedOn401AndTheRequestGoesThrough() {
        CloudIotStandIn.addHouse(email, "Country house")
        StartFollower.signedInMain(email)
        val authApi = GlobalContext.get().get<AuthApiRepository>()
        // Kept so that the header after the refresh can be compared with it.
        val oldHeader = authApi.getAuthHeader()

        // The server lets the access token run out; the app's next download of the houses meets a 401.
        CloudIotStandIn.store().expireCloudTokens(email)
        // A second house makes the server's list differ from the one stored at sign-in. Seeing
        // both names proves the retried request's answer was saved.
        CloudIotStandIn.addHouse(email, "Town flat")
        val download = GlobalContext.get().get<HousesDownloader>().syncHouses()
        // The download must complete within 15 s; a hang on the 401 fails here.
        assertTrue(StartFollower.waitFor(15_000) { download.isCompleted })

        // The sync must end in `HousesSynchronized`, not in an error state.
        assertEquals(HousesDownloader.StateOfSync.HousesSynchronized, GlobalContext.get().get<HousesDownloader>().stateOfSync.value)
        assertEquals(listOf("Country house", "Town flat"), runBlocking { GlobalContext.get().get<HouseManager>().getHouses() }.map { it.name })
        assertTrue(authApi.isCloudAuthorized())
        // A refresh must produce a new header; an equal header would mean no refresh happened.
        assertNotEquals(oldHeader, authApi.getAuthHeader())
        assertEquals(200, get("/v5/user", authApi.getAuthHeader()))
    }

    private fun get(path: String, auth: String): Int {
        val port = GlobalContext.get().get<ApiConstants>().API_PORT
        // `use` closes the response once its status code is read.
        return OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:$port$path").header("Authorization", auth).build())
            .execute().use { it.code }
    }
}
