/*
 * Runs a Google sign-in that asks for email, two Drive scopes and an offline server auth code,
 * then exchanges that code for a refresh token and registers it with the control center manager.
 * onResume makes the activity the token-list listener and starts sign-in once. onActivityResult
 * passes the returned intent to handleSignInResult, which does the exchange on a background
 * dispatcher and switches to Main to update state. Before the new token is added, known tokens
 * with the same login and a type starting with "google" are detached, using the list last
 * delivered to onListTokenResponse. The activity finishes after success or any failure.
 */
package com.valsavo.client.modules.cameras.nvt

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeTokenRequest
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.TokenGoogleBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.controllerLink.ControllerLinkBack
import com.valsavo.client.utils.coroutines.applicationScope

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.inject

import valsavo.tag.homebuilder.AddToken
import valsavo.tag.homebuilder.ListTokenResponse
import valsavo.tag.homebuilder.TokenInfo

import timber.log.Timber

class TokenGoogleActivity : BaseActivity(), ControllerLinkBack.OnListTokenListener {

    companion object {
        private const val CLIENT_ID = "YOUR_CLIENT_ID.apps.googleusercontent.com"
        private const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"
        /**
         * Request code that onActivityResult checks to pick the sign-in result out from other
         * activity results.
         */
        private const val RC_SIGN_IN = 9001
    }

    private lateinit var googleApiClient: GoogleApiClient
    /**
     * Starts empty in onCreate and is replaced only by successful list responses, so if none has
     * arrived when the exchange finishes, no old token is removed.
     */
    var tokens: List<TokenInfo>? = null
    /**
     * Kept so onDestroy can cancel the exchange and onResume can skip a new sign-in while it is
     * still active.
     */
    private var signInJob: Job? = null

    private val binding: TokenGoogleBinding by viewBinding(CreateMethod.INFLATE)

    private val controlCenterManager by Di.inject<ControlCenterManager>()

    /**
     * Set true just before sign-in is launched, and cleared by onStop and by the sign-out
     * callback.
     */
    private var signInStarted: Boolean = false

    private fun handleSignInResult(result: GoogleSignInResult?) {
        Timber.d("handleSignInResult:${result!!.isSuccess}")
        if (result.isSuccess) {
            // Signed in successfully, exchange the server auth code for a refresh token.
            val acct = result.signInAccount
            // The code exists because buildGoogleApiClient requests a server auth code, and the
            // call requires the account to be present.
            val authCode = acct!!.serverAuthCode

            // The blocking token request runs on Dispatchers.Default, and the job is stored so
            // onDestroy can cancel it.
            signInJob = applicationScope.launch(Dispatchers.Default) {
                try {
                    val tokenResponse = GoogleAuthorizationCodeTokenRequest(
                        NetHttpTransport(),
                        GsonFactory.getDefaultInstance(),
                        "https://www.googleapis.com/oauth2/v4/token",
                        CLIENT_ID,
                        CLIENT_SECRET,
                        authCode,
                        ""
                    ).execute()

                    // Read from the raw response map. The code was requested with force-refresh
                    // set to true, which asks Google to issue a refresh token on the exchange.
                    val tokenRefresh = tokenResponse["refresh_token"] as String?
                    val email = tokenResponse.parseIdToken().payload.email

                    val addToken = AddToken()
                        .setToken(tokenRefresh)
                        .setLogin(email)
                        .setType("google_webapp")

                    // The token list, the manager calls and finish touch activity state, so they
                    // run on the main thread.
                    withContext(Dispatchers.Main) {
                        for (it in tokens!!) {
                            // Example: with the new login a@x, an existing a@x token of type
                            // "google_webapp" is detached, while an a@x token of another type
                            // prefix is kept.
                            if (it.login == addToken.login && it.type.startsWith("google")) {
                                removeCloudToken(it)
                            }
                        }

                        controlCenterManager.addToken(addToken)

                        // Ends the Google session; its callback also resets signInStarted.
                        signOutGoogle()
                        finish()
                    }
                } catch (e: Throwable) {
                    // Exchange or parse failures are logged, reported to the user and close the
                    // activity. Cancellation is only logged and passed on.
                    Timber.e(e)
                    if (e is CancellationException) throw e
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@TokenGoogleActivity, R.string.something_went_wrong_try_again, Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }
        } else {
            // A failed or cancelled sign-in closes the activity without retrying.
            Toast.makeText(this, R.string.something_went_wrong_try_again, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Auto-manage ties the client's connection to this activity's lifecycle, and connection
     * failures are only logged.
     */
    private fun buildGoogleApiClient() {
        val gso = GoogleSignInOptions.Builder()
            .requestEmail()

            .requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata"))
            .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))

            .requestServerAuthCode(CLIENT_ID, true)
            .build()

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        googleApiClient = GoogleApiClient.Builder(this)
            .enableAutoManage(this) { logConnectionResult(it) }
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
            .build()
    }

    private fun logConnectionResult(connectionResult: ConnectionResult) {
        Timber.d("connection " + connectionResult.toString())
    }

    /**
     * The detach is launched and not awaited, so addToken may be sent before it finishes.
     */
    internal fun removeCloudToken(token: TokenInfo) {
        applicationScope.launch {
            controlCenterManager.detachDeviceFromCC(token.id)
        }
    }

    private fun startSignIn() {
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient)
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    fun signOutGoogle() {
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback {
            signInStarted = false
        }
    }

    // [START onActivityResult]
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data!!)
            handleSignInResult(result)
        }
    }
    // [END onActivityResult]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tokens = ArrayList()

        signInStarted = false

        buildGoogleApiClient()

        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops an exchange still in flight. Its CancellationException is rethrown in the catch,
        // so no toast is shown.
        signInJob?.cancel()
    }

    override fun onListTokenResponse(response: ListTokenResponse) {
        if (response.isStatus) {
            tokens = response.tokens
        }
    }

    override fun onPause() {
        super.onPause()

        // The listener is set only while the activity is resumed, so list responses that arrive
        // while it is paused do not update tokens.
        controlCenterManager.onListTokenListener = null
    }

    override fun onResume() {
        super.onResume()

        controlCenterManager.onListTokenListener = this

        // onResume runs again when the sign-in screen returns. The flag stops a second launch.
        // onStop and signOutGoogle clear it, so a later return starts sign-in again, unless a
        // token exchange is still running.
        if (!signInStarted && signInJob?.isActive != true) {
            signInStarted = true
            startSignIn()
        }
    }

    override fun onStop() {
        super.onStop()

        // Clearing the flag here lets sign-in start again when the activity resumes after being
        // stopped.
        signInStarted = false
    }
}
