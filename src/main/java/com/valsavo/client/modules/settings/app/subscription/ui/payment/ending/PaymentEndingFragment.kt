/*
 * The fragment builds its own views in code and holds no payment logic. onViewCreated reads the
 * arguments and, on a fresh creation, starts one payment call on the view model. It then collects
 * paymentState while the view is started. showState maps each state onto the progress bar, message
 * and button, and sets the succeeded flag that dismiss reads, so only a success leads to the
 * listener call.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.payment.ending

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.strings.R
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The last step of a payment: starts it (a saved card by id, or a new card's cryptogram through
 * CloudPayments), shows progress and then the result. A failure is reported to the parent with the
 * fragment result "PaymentEnding"; closing after a success tells the activity through
 * PaymentEndingListener.
 */
class PaymentEndingFragment : BottomSheetDialogFragment() {

    /**
     * Implemented by the activity that hosts the payment steps.
     */
    interface PaymentEndingListener {
        /**
         * Called after the sheet closes following a successful payment.
         */
        fun onBackPressedSuccessPay()
    }

    /**
     * Supplied by Koin's viewModel delegate. It outlives the view, so a recreated sheet collects
     * the same paymentState.
     */
    private val viewModel: PaymentEndingViewModel by viewModel()

    private lateinit var progress: ProgressBar
    private lateinit var message: TextView
    private lateinit var button: MaterialButton

    /**
     * Set by showState and read in dismiss. It is true only after a Success state.
     */
    private var succeeded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Padding from the theme's spacing_xxl dimension, applied on all four sides.
        val padding = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
        progress = ProgressBar(context)
        message = TextView(context).apply { gravity = Gravity.CENTER }
        button = MaterialButton(context).apply {
            text = getString(R.string.common_ok)
            // This button is the only way to close the sheet, because isCancelable is set to
            // false.
            setOnClickListener { dismiss() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(progress)
            addView(message)
            addView(button)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and taps outside no longer close the sheet. The button does, and it is
        // hidden while the payment is in progress.
        isCancelable = false
        val args = requireArguments()
        val planSubscriptionId = args.getInt(PLAN_SUBSCRIPTION_ID_KEY, NO_PLAN)
        // A missing cryptogram becomes an empty string, while a missing email stays null.
        val cardCryptogram = args.getString(CARD_CRYPTOGRAM_KEY) ?: ""
        val email = args.getString(EMAIL_KEY)
        // Started once; a recreated dialog keeps watching the payment already running.
        if (savedInstanceState == null) {
            // NO_PLAN means the card is only being added, so a test payment runs instead of a
            // subscription payment.
            if (planSubscriptionId == NO_PLAN) {
                viewModel.testCloudPayment(cardCryptogram, email)
            } else {
                // The card id falls back to NEW_CARD and the house id to an empty string when
                // absent.
                viewModel.paySubscription(
                    args.getInt(CARD_ID_KEY, NEW_CARD),
                    planSubscriptionId,
                    args.getString(HOUSE_ID_V5_KEY) ?: "",
                    cardCryptogram,
                    email
                )
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again each time the
            // view is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.paymentState.collect { showState(it) }
            }
        }
    }

    private fun showState(state: PaymentEndingViewModel.PaymentState) {
        // The progress bar and the button are never visible together.
        progress.isVisible = state is PaymentEndingViewModel.PaymentState.Process
        button.isVisible = state !is PaymentEndingViewModel.PaymentState.Process
        when (state) {
            is PaymentEndingViewModel.PaymentState.Process -> message.text = ""
            is PaymentEndingViewModel.PaymentState.Success -> {
                succeeded = true
                message.text = getString(R.string.subscriptions_active_state)
            }
            is PaymentEndingViewModel.PaymentState.Fail -> {
                succeeded = false
                // Message order: the string resource if given, else the state's own text, else the
                // generic try-again-later text.
                message.text = state.res?.let { getString(it) } ?: state.message
                    ?: getString(R.string.subscriptions_fail_payment_descr_try_again_later)
                // The parent gets REQUEST_KEY with STATE_KEY set to STATE_FAILED. The sheet stays
                // open and shows the message.
                setFragmentResult(REQUEST_KEY, bundleOf(STATE_KEY to STATE_FAILED))
            }
            // This screen has no 3-D Secure page, so such a payment cannot be completed here.
            is PaymentEndingViewModel.PaymentState.Success3DS -> {
                succeeded = false
                message.text = getString(R.string.subscriptions_fail_payment_descr_use_other_card)
                setFragmentResult(REQUEST_KEY, bundleOf(STATE_KEY to STATE_FAILED))
            }
        }
    }

    override fun dismiss() {
        // super runs first, then the listener. After a failure the sheet closes without the call,
        // and an activity that does not implement PaymentEndingListener is skipped.
        super.dismiss()
        if (succeeded) {
            (activity as? PaymentEndingListener)?.onBackPressedSuccessPay()
        }
    }

    companion object {
        /**
         * NEW_CARD and NO_PLAN share the value -1 but mark different arguments.
         */
        private const val NEW_CARD = -1
        private const val NO_PLAN = -1
        private const val CARD_ID_KEY = "CardIdKey"
        private const val PLAN_SUBSCRIPTION_ID_KEY = "PlanSubscriptionIdKey"
        private const val HOUSE_ID_V5_KEY = "HouseIdV5"
        private const val CARD_CRYPTOGRAM_KEY = "CardCryptogramKey"
        private const val EMAIL_KEY = "EmailKey"
        private const val REQUEST_KEY = "PaymentEnding"
        /**
         * Key and value under which the parent reads the failure.
         */
        private const val STATE_KEY = "PaymentSate"
        private const val STATE_FAILED = "PaymentSateFailed"

        /**
         * Without planSubscriptionId the card is only added (checked with a test payment).
         */
        fun newInstance(
            cardId: Int = NEW_CARD,
            planSubscriptionId: Int = NO_PLAN,
            houseIdV5: String = "",
            cardCryptogramPacket: String,
            email: String? = null
        ) = PaymentEndingFragment().apply {
            // email is stored even when null, and houseIdV5 defaults to an empty string.
            arguments = bundleOf(
                CARD_ID_KEY to cardId,
                PLAN_SUBSCRIPTION_ID_KEY to planSubscriptionId,
                HOUSE_ID_V5_KEY to houseIdV5,
                CARD_CRYPTOGRAM_KEY to cardCryptogramPacket,
                EMAIL_KEY to email
            )
        }
    }
}
