/*
 * Full-screen host for PinCodeFragment that runs a single PinCodeOperation chosen by whoever
 * builds the intent. newIntent stores the operation as an extra, operationDelegate reads it back
 * on first use, and onCreate inflates the container, registers the back handler and places the
 * fragment in rootFr with that operation in its arguments. Back behaves differently for Auth,
 * where the whole task is sent to the background before the screen closes.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.commit
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ContainerBinding
import com.valsavo.client.modules.settings.app.confidentiality.pincode.state.PinCodeOperation

class PinCodeActivity : BaseActivity() {

    private val binding: ContainerBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Lazy so the intent is read at first use rather than during construction; a missing extra, or
     * one that is not a PinCodeOperation, throws instead of starting the fragment without an
     * operation.
     */
    private val operationDelegate by lazy {
        intent?.extras?.get(PIN_CODE_OPERATION_KEY) as? PinCodeOperation
            ?: throw IllegalStateException("Value operation null")
    }

    companion object {

        const val PIN_CODE_OPERATION_KEY = "pinCodeOperation"

        fun newIntent(
            context: Context,
            operation: PinCodeOperation,
        ): Intent {
            return Intent(
                context,
                PinCodeActivity::class.java
            )
                .putExtra(
                    PIN_CODE_OPERATION_KEY,
                    operation
                )
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        this.onBackPressedDispatcher.addCallback(
            this,
            getOnBackPressedCallback()
        )

        supportFragmentManager.commit {
            replace(
                R.id.rootFr,
                PinCodeFragment::class.java,
                PinCodeFragment.newBundle(operationDelegate),
                "pinCodeFragment"
            )
        }
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback29

    /**
     * Enabled from the start. For Auth the task is moved to the background before finishing, so
     * backing out of PIN entry leaves the app instead of returning to the screen that asked for
     * the PIN; other operations simply close.
     */
    private val backPressedCallback29 = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (operationDelegate is PinCodeOperation.Auth) {
                moveTaskToBack(true)
                finish()
            } else {
                finish()
            }
        }
    }
}
