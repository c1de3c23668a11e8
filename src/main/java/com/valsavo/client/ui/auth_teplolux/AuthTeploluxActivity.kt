/*
 * Shows a login and password sign-in screen whose logic lives in an AuthTeploluxPresenter, while
 * the activity only forwards input and renders state. The presenter is reused from
 * PresentersStorage or created in attachPresenter, then bound in onResume and unbound in onPause.
 * A click passes both field texts to signIn. Field validity is combined in initBtnSubscriber, sent
 * to the presenter, and comes back through btnStateChanged to set the button. On success,
 * authorized returns RESULT_OK to the caller and closes; the options menu is delegated to
 * DeviceActivityMenu, with this activity acting as a help activity that reports DEVICE_TYPE.
 */
package com.valsavo.client.ui.auth_teplolux

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.DeviceActivityMenu
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.IView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.RxHelper
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_auth_teplolux.*
import org.reactivestreams.Publisher

class AuthTeploluxActivity : BaseActivity(), AuthTeploluxView,
    DeviceActivityMenu.HelpActivity {

    private lateinit var presenter: AuthTeploluxPresenter

    companion object {
        const val DEVICE_TYPE: String = "sst_equation"
        const val SIGN_IN_SUCCESS_CODE: Int = Activity.RESULT_OK
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_auth_teplolux)

        initDefaultToolbar("")
        initUi()
    }

    private fun initUi() {
        signInBtn.setOnClickListener {
            presenter.signIn(login_input.text.toString(), pswdET.text.toString())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return DeviceActivityMenu.inflate(this, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return DeviceActivityMenu.prepare(this, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items that DeviceActivityMenu handles report true; only the others fall through to the
        // default handling.
        return if (!DeviceActivityMenu.itemSelected(this, item)) {
            super.onOptionsItemSelected(item)
        } else {
            true
        }
    }

    override fun attachPresenter() {
        // viewId!! throws if viewId is null; a presenter stored under this id is reused, otherwise
        // a new one is created.
        presenter = PresentersStorage.getPresenter(viewId!!) as AuthTeploluxPresenter?
            ?: AuthTeploluxPresenter()
    }

    override fun getPresenter(): IPresenter<out IView> {
        return presenter
    }

    override fun getContext(): Context {
        return this
    }

    override fun authorized() {
        // setResult must come before finish so that the launching screen receives the result.
        setResult(SIGN_IN_SUCCESS_CODE)
        finish()
    }

    override fun showLoading(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        pswdET.isEnabled = !loading
        login_input.isEnabled = !loading
        // The button is only disabled here; after loading ends, its state is left to
        // btnStateChanged from the validity stream.
        if (loading) {
            signInBtn.isEnabled = !loading
        }
    }

    override fun showError(errorTitle: Int) {
        Snackbar.make(signInBtn, errorTitle, Snackbar.LENGTH_SHORT).show()
    }

    override fun initBtnSubscriber(viewCompositeDisposable: CompositeDisposable) {
        // combineLatest emits only after each verifier has emitted once, then on every change,
        // yielding true only when both fields are valid; the subscription is added to the passed
        // composite so its owner disposes it.
        Flowable
            .combineLatest(
                RxHelper.createEmailVerifier(login_input) as Publisher<Boolean>,
                RxHelper.createPswdVerifier(pswdET) as Publisher<Boolean>,
                BiFunction { emailFlagValid: Boolean, pswdFlagValid: Boolean ->
                    emailFlagValid && pswdFlagValid
                })
            .subscribe({
                presenter.handleBtnStateChanged(it)
            }, {
                // An error terminates the stream, so after logging, the button no longer follows
                // field validity.
                AndroidUtils.log(it)
            }).addTo(viewCompositeDisposable)
    }

    override fun btnStateChanged(isEnabled: Boolean) {
        signInBtn.isEnabled = isEnabled
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun getDeviceType(): String {
        return DEVICE_TYPE
    }
}
