package com.valsavo.client.data

import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.modules.authorization.auth.AuthActivity
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.standin.CloudIotStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Apart from TokenRefreshTest: a second signed-in start in one JVM finds the app's network state of the first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class TokenLogoutTest {

    private val email = "owner@example.com"

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aSessionEndedOnTheServerLogsOutOn401() {
        CloudIotStandIn.addHouse(email, "Country house")
        // Signs in with the account whose house was just added, so the session exists before the
        // tokens are revoked.
        val main = StartFollower.signedInMain(email)

        // The account's cloud session ends on the server (access and refresh tokens): the refresh fails too.
        CloudIotStandIn.store().revokeCloudTokens(email)
        // Unlike in `TokenRefreshTest`, the returned download is not awaited here. The checks
        // below start straight after it.
        GlobalContext.get().get<HousesDownloader>().syncHouses()

        // A null result means the main screen started no `AuthActivity` after the failed refresh.
        assertNotNull("no sign-in screen after the 401", StartFollower.started(main, AuthActivity::class.java))
        val authApi = GlobalContext.get().get<AuthApiRepository>()
        assertFalse(authApi.isCloudAuthorized())
        // The local house list must be empty after the logout, not merely hidden.
        assertTrue(runBlocking { GlobalContext.get().get<HouseManager>().getHouses() }.isEmpty())
    }
}
