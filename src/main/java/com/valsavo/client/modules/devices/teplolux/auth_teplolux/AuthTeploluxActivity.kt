/*
 * Runs a sign-in screen that takes a login and a password and hands them to a presenter. Two
 * verifier flows over the input fields are combined into one enabled flag, and that flag is sent
 * to the presenter instead of straight to the button. The presenter comes from PresentersStorage
 * by viewId, or is created new. It is bound only from onResume to onPause. On success the screen
 * returns RESULT_OK to its caller and closes.
 */
package com.valsavo.client.modules.devices.teplolux.auth_teplolux

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.DeviceActivityMenu
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityAuthTeploluxBinding
import com.valsavo.client.modules.devices.teplolux.TxHelper
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AuthTeploluxActivity : BaseActivityMvp(), AuthTeploluxView, DeviceActivityMenu.IHelpActivity {

    companion object {
        const val DEVICE_TYPE = "sst_equation"
        const val SIGN_IN_SUCCESS_CODE = Activity.RESULT_OK
    }

    // Views
    private val binding: ActivityAuthTeploluxBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * Changed only through setCanOpenDeviceSettings, which also invalidates the options menu so it
     * is rebuilt.
     */
    private var canOpenDeviceSettings = false

    // Presenter
    private lateinit var presenter: AuthTeploluxPresenter

    /* Overridden from BaseActivityMvp */

    override fun attachPresenter() {
        // Reuses the presenter stored under viewId and creates a new one only when none is stored;
        // a null viewId throws here.
        presenter = PresentersStorage.getPresenter(viewId!!) as AuthTeploluxPresenter? ?: AuthTeploluxPresenter()
    }

    override fun getPresenter(): IPresenter<out MvpView> {
        return presenter
    }

    /* Lifecycle methods */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            onBackClick()
        }

        initUi()

        observeSignInButtonState()
    }

    override fun onResume() {
        super.onResume()

        // Pairs with unbind in onPause, so view callbacks are only wanted while the screen is
        // resumed.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()

        presenter.unbind()
    }

    /* Overridden methods of AuthTeploluxView */

    override fun showLoading(loading: Boolean) {
        binding.progress.visibility = when (loading) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
        binding.pswdET.isEnabled = loading.not()
        binding.loginInput.isEnabled = loading.not()
        // Disables the button only when loading starts; ending the load leaves re-enabling to
        // btnStateChanged.
        if (loading) binding.signInBtn.isEnabled = false
    }

    override fun btnStateChanged(isEnabled: Boolean) {
        binding.signInBtn.isEnabled = isEnabled
    }

    override fun setCanOpenDeviceSettings(canOpen: Boolean) {
        canOpenDeviceSettings = canOpen
        invalidateOptionsMenu()
    }

    override fun authorized() {
        // Equals Activity.RESULT_OK, so the calling screen can tell that sign-in succeeded.
        setResult(SIGN_IN_SUCCESS_CODE)
        finish()
    }

    override fun showError(errorTitle: String) {
        Snackbar.make(binding.signInBtn, errorTitle, Snackbar.LENGTH_SHORT).show()
    }

    override fun getContext(): Context = this@AuthTeploluxActivity
    override fun getDeviceType(): String = DEVICE_TYPE

    private fun initUi() {
        binding.signInBtn.setOnClickListener { onSignInClick() }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onSignInClick() {
        presenter.signIn(binding.loginInput.text.toString(), binding.pswdET.text.toString())
    }

    private fun observeSignInButtonState() {
        // Emits only after both verifiers have emitted once, and is true only when both are true;
        // for example, a valid login with a failing password gives false.
        val signInEnabledFlow = combine(
            TxHelper.createEmailVerifier(binding.loginInput),
            TxHelper.createPswdVerifier(binding.pswdET)
        ) { loginCorrect, pswdCorrect ->
            loginCorrect && pswdCorrect
        }
        // Collect only while the activity is at least started
        lifecycleScope.launch {
            // Collection is cancelled on stop and started again on each start, which resubscribes
            // to the combined flow.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                signInEnabledFlow.collect {
                    // Each value goes to the presenter, which decides what reaches
                    // btnStateChanged.
                    presenter.handleBtnStateChanged(it)
                }
            }
        }
    }
}
