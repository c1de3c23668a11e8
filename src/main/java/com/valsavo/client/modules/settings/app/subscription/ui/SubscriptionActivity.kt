/*
 * Hosts the subscription flow in one container, picking the first screen from intent extras and
 * swapping paywall, subscription, card-entry and payment-result fragments in R.id.rootFr. Every
 * screen goes onto the back stack under one name, so back handling and the post-payment callback
 * work from stack depth and the fragment now in the container. onCreate registers two back
 * callbacks, and the dispatcher calls the later one, from initBackPressedCallback, first.
 */
package com.valsavo.client.modules.settings.app.subscription.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.FragmentManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ContainerBinding
import com.valsavo.client.modules.settings.app.subscription.ui.main.SubscriptionFragment
import com.valsavo.client.modules.settings.app.subscription.ui.payment.card.PaymentCardFragment
import com.valsavo.client.modules.settings.app.subscription.ui.payment.ending.PaymentEndingFragment
import com.valsavo.client.modules.settings.app.subscription.ui.payment.ending.PaymentEndingFragment.PaymentEndingListener
import com.valsavo.client.modules.settings.app.subscription.ui.paywall.PayWallFragment
import com.valsavo.client.repositories.subscription.commitTransactionSubscription

import ru.cloudpayments.sdk.util.hideKeyboard

class SubscriptionActivity : BaseActivity(),
    PaymentEndingListener {

    private val binding: ContainerBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * Nullable: a missing extra gives null, which onCreate treats as false by comparing with ==
     * true.
     */
    private val startAddCard by ArgLazyProvider(START_ADD_CARD_KEY)
    /**
     * Read lazily, first in onCreate, and a missing extra gives false instead of an error.
     */
    private val isPayWall by ArgNotNullLazyProvider(IS_PAY_WALL_KEY, false)
    override fun hasModalWindowMode() = true
    override fun hasFlatModalWindowMode() = true

    /**
     * Finishes when the back stack holds one entry or none: with count 1, only the first screen,
     * back closes the activity instead of leaving an empty container.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            }else{
                finish()
            }
        }
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback {
        return onBackPressedCallback
    }

    private fun initBackPressedCallback() {
        onBackPressedDispatcher.addCallback(this) {
            // Pops one screen unless it is the last stack entry or the payment result is showing,
            // so back from PaymentEndingFragment closes the activity instead of returning to card
            // entry.
            if (supportFragmentManager.backStackEntryCount != 1
                && supportFragmentManager.findFragmentById(R.id.rootFr) !is PaymentEndingFragment
            ) {
                hideKeyboard()
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    private fun showPaymentCard() {
        // Each show method skips the transaction when the container already holds that fragment
        // type, for example after recreation has restored it.
        if (supportFragmentManager.findFragmentById(R.id.rootFr) !is PaymentCardFragment) {
            supportFragmentManager.commitTransactionSubscription(
                PaymentCardFragment.newInstance(),
                R.id.rootFr,
                BACK_STACK_NAME,
                "PaymentCardFragment"
            )
        }
    }

    private fun showPayWall() {
        if (supportFragmentManager.findFragmentById(R.id.rootFr) !is PayWallFragment) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.rootFr, PayWallFragment.newInstance(), "PayWallFragment")
                .setReorderingAllowed(true)
                .addToBackStack(BACK_STACK_NAME)
                .commit()
        }
    }

    private fun showSubscription() {
        if (supportFragmentManager.findFragmentById(R.id.rootFr) !is SubscriptionFragment) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.rootFr, SubscriptionFragment.newInstance(), "SubscriptionFragment")
                .setReorderingAllowed(true)
                .addToBackStack(BACK_STACK_NAME)
                .commit()
        }
    }

    override fun onBackPressedSuccessPay() {
        // With no SubscriptionFragment found by tag, a null name with INCLUSIVE pops every entry,
        // and the subscription screen starts as a fresh stack, so a flow begun at the paywall or
        // card entry ends on it.
        if (supportFragmentManager.findFragmentByTag("SubscriptionFragment") == null) {
            supportFragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            showSubscription()
        } else {
            if (isPayWall) {
                finish()
            } else {
                // Flag 0 keeps entry 0 itself, so a stack of Subscription, PaymentCard and
                // PaymentEnding unwinds back to Subscription.
                val entry: FragmentManager.BackStackEntry =
                    supportFragmentManager.getBackStackEntryAt(0)
                supportFragmentManager.popBackStack(entry.id, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        initBackPressedCallback()

        // The paywall comes before card entry: when both extras are true, the paywall is shown.
        when {
            isPayWall -> showPayWall()
            startAddCard == true -> showPaymentCard()
            else -> showSubscription()
        }
    }
    companion object {
        /**
         * Sets only the paywall extra, so startAddCard reads null and the first screen is the
         * paywall or the subscription screen.
         */
        fun newIntent(context: Context, isPayWall: Boolean = false): Intent {
            return Intent(context, SubscriptionActivity::class.java).apply {
                putExtra(IS_PAY_WALL_KEY, isPayWall)
            }
        }

        const val START_ADD_CARD_KEY = "StartAddCard"
        const val HOUSE_ID_V5_KEY = "HouseIdV5"
        const val SUBSCRIPTION_TYPE_KEY = "SubscriptionTypeKey"
        const val PLAN_SUBSCRIPTION_ID_KEY = "PlanSubscriptionIdKey"
        const val IS_PAY_WALL_KEY = "isPayWall"
        const val WITHOUT_SUBSCRIPTION_KEY = "WithoutSubscriptionKey"

        const val TAG = "SubscriptionContainerFragment"
        const val BACK_STACK_NAME = "SubscriptionSettings"
    }
}
