/*
 * Collects card number, expiry, CVV and email for a plan payment or for adding a card. Each field
 * is validated as it is typed and when it loses focus, and focus moves forward as fields become
 * valid. setupUi builds the form inside the step layout and wires every listener; the card binding
 * it creates is shared by the validators and cleared in onDestroyView. Save fetches the user's
 * cards and warns on a duplicate. submitCard then turns the card into a cryptogram and shows
 * PaymentEndingFragment as a child, whose "PaymentEnding" result returns through onPaymentResult.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.payment.card

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.Coil
import coil.request.ImageRequest

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valsavo.android.iot.api.personal.subscriptions.UserCard
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.databinding.ConfidentialityItemBinding
import com.valsavo.client.databinding.PaymentCardLayoutBinding
import com.valsavo.client.databinding.SubscriptionStepsLayoutBinding
import com.valsavo.client.modules.settings.app.subscription.data.interactor.PlansSubscriptionInteractor
import com.valsavo.client.modules.settings.app.subscription.ui.payment.ending.PaymentEndingFragment
import com.valsavo.client.modules.settings.app.subscription.ui.utils.CloudPayments
import com.valsavo.client.modules.settings.app.subscription.ui.utils.showDialogNoInternet
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.analytics.logSubscriptionPayment
import com.valsavo.client.repositories.subscription.startWithActiveConnection
import com.valsavo.client.strings.R
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.utils.AndroidUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

import ru.cloudpayments.sdk.card.Card
import ru.cloudpayments.sdk.card.CardType
import ru.cloudpayments.sdk.util.TextWatcherAdapter
import ru.cloudpayments.sdk.util.showKeyboard
import ru.tinkoff.decoro.MaskDescriptor
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.watchers.DescriptorFormatWatcher

/**
 * Inflates the step layout; the card form is added into its topContent at runtime by setupUi
 * rather than inflated here.
 */
class PaymentCardFragment : Fragment(com.valsavo.client.R.layout.subscription_steps_layout) {
    /**
     * Binding of the card form, created in setupUi and set back to null in onDestroyView, so every
     * access goes through a null check.
     */
    private var binding: PaymentCardLayoutBinding? = null
    /**
     * Step-layout binding holding the toolbar, topContent and save button; reached through
     * getBinding.
     */
    private val subscriptionStepsBindingProperty: SubscriptionStepsLayoutBinding by viewBinding(CreateMethod.BIND)
    /**
     * True only when built by the no-argument newInstance and null for the plan variant, which is
     * why callers compare with == true.
     */
    private val testPaymentFlag by lazy { arguments?.get("WithoutSubscriptionKey") as Boolean? }
    /**
     * The view model gets the plan id plus the interactor. With no arguments the id is -1; a
     * bundle lacking the key gives getInt's default of 0 instead.
     */
    private val viewModel: PaymentCardViewModel by viewModel {
        val interactor: PlansSubscriptionInteractor by Di.inject()
        parametersOf(
            arguments?.getInt("PlanSubscriptionIdKey") ?: -1,
            interactor
        )
    }
    /**
     * Formats the number field into groups of four as digits are typed and refuses input once all
     * slots are filled.
     */
    private val cardNumberWatcher by lazy {
        val mask = MaskDescriptor.ofRawMask("____ ____ ____ ____ ___").setTerminated(true)
            .setForbidInputWhenFilled(true)
        DescriptorFormatWatcher(UnderscoreDigitSlotsParser(), mask)
    }
    /**
     * Same masking for expiry: two digits, a slash, two digits, five characters in all, which the
     * expiry watcher uses as its fill length.
     */
    private val cardExpWatcher by lazy {
        val mask =
            MaskDescriptor.ofRawMask("__/__").setTerminated(true).setForbidInputWhenFilled(true)
        DescriptorFormatWatcher(UnderscoreDigitSlotsParser(), mask)
    }

    /**
     * Opens the privacy policy in a viewer through the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK because it is not an activity. If starting fails, for instance when
     * no app can handle the link, the error is logged and a short toast is shown.
     */
    private val privacyPolicySpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val privacyPolicyUrl = WhiteLabelConfig.privacyPolicyForBuild
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                ValsavoApplication.context.startActivity(browserIntent)
            } catch (e: Exception) {
                AndroidUtils.log(e)
                Toast.makeText(
                    ValsavoApplication.context,
                    R.string.common_error_key,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    /**
     * Same as the privacy span but for the terms of use, except that the failure toast uses the
     * fragment's context.
     */
    private val termsOfUseSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val termsOfUse = WhiteLabelConfig.termsOfUseForBuild
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(termsOfUse))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                ValsavoApplication.context.startActivity(browserIntent)
            } catch (e: Exception) {
                AndroidUtils.log(e)
                Toast.makeText(requireContext(), R.string.common_error_key, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private fun getTestPayment() = testPaymentFlag

    /**
     * Valid only at exactly three characters; a longer or shorter CVV fails.
     */
    private fun isCvvValid() = "${binding?.editCardCvv?.text}".length == 3

    private fun isEmailValid() = AndroidUtils.isValidEmail("${binding?.editEmail?.text}")

    private fun isExpValid() = Card.isValidExpDate("${binding?.editCardExp?.text}")

    private fun isNumberValid() = Card.isValidNumber("${binding?.editNumber?.text}")

    /**
     * Drives the save button's enabled state; all four checks must pass.
     */
    private fun isFormValid() = isNumberValid() && isExpValid() && isCvvValid() && isEmailValid()

    /**
     * Receives the ending sheet's result. On the failed state it waits 360 ms, then puts focus
     * back on the number field and raises the keyboard; other results are ignored.
     */
    private fun onPaymentResult(requestKey: String, bundle: Bundle) {
        if (bundle.getString("PaymentSate") == "PaymentSateFailed") {
            lifecycleScope.launch {
                delay(360)
                binding?.editNumber?.requestFocus()
                requireActivity().showKeyboard()
            }
        }
    }

    /**
     * Shown when the entered card matches a saved one. The positive button still goes through
     * submitCard, which validates again, and the negative one only closes the dialog.
     */
    private fun showCloneCardAlert() {
        MaterialAlertDialogBuilder(requireContext(), 2132082708)
            .setTitle(R.string.common_achtung)
            .setMessage(R.string.add_clone_card_alert_desc)
            .setPositiveButton(R.string.add_anyway) { dialog, which ->
                submitCard()
            }
            .setNegativeButton(2132018399) { dialog, which ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Validation runs first and marks the bad fields. Card.cardCryptogram encrypts number, expiry
     * and CVV with the payment public id, and a null result ends the call without any message. The
     * mode flag then picks the add-card or plan ending, with a no-internet dialog as the other
     * branch of startWithActiveConnection.
     */
    private fun submitCard() {
        if (!validateForm()) return
        val cardNumber = "${binding?.editNumber?.text}"
        val expirationDate = "${binding?.editCardExp?.text}"
        val cardCVV = "${binding?.editCardCvv?.text}"
        val cardCryptogramPacket = Card.cardCryptogram(
            cardNumber, expirationDate, cardCVV,
            CloudPayments.getPublicId()
        ) ?: return
        startWithActiveConnection(
            {
                if (getTestPayment() == true) {
                    openEndingForAdd(cardCryptogramPacket)
                } else {
                    openEndingForPlan(cardCryptogramPacket)
                }
            },
            {
                requireActivity().showDialogNoInternet()
            }
        )
    }

    /**
     * Matches on the first six digits, the last four digits and the expiry text exactly as typed,
     * slash included. For 1234 5678 9012 3456 the spaces are removed, giving 123456 and 3456.
     */
    private fun isCardAlreadyAdded(cards: List<UserCard>): Boolean {
        val number = "${binding?.editNumber?.text}"
        val cardFirstSix = number.replace(" ", "").take(6)
        val cardLastFour = number.replace(" ", "").takeLast(4)
        val cardExpDate = "${binding?.editCardExp?.text}"
        return cards.any {
            it.cardExpDate == cardExpDate &&
                    it.cardFirstSix == cardFirstSix &&
                    it.cardLastFour == cardLastFour
        }
    }

    /**
     * Evaluates all four fields before branching, so every invalid field is marked at once and not
     * just the first. Returns true without touching the UI when all of them pass.
     */
    private fun validateForm(): Boolean {
        val isNumberV = isNumberValid()
        val isExpV = isExpValid()
        val isCvvV = isCvvValid()
        val isEmailV = isEmailValid()
        return if (!isNumberV || !isExpV || !isCvvV || !isEmailV) {
            binding?.let { binding ->
                setFieldError(
                    isErrorMode = !isNumberV,
                    layout = binding.tilNumber,
                    text = getString(R.string.subs_wrong_card_number)
                )
                setFieldError(
                    isErrorMode = !isExpV,
                    layout = binding.tilCardExp,
                    text = getString(R.string.subs_wrong_card_expiration)
                )
                setFieldError(
                    isErrorMode = !isCvvV,
                    layout = binding.tilCardCvv,
                    text = ""
                )
                // The email hint is hidden at once when the email is invalid; otherwise it
                // reappears after VISIBILITY_DELAY_EMAIL_DESC ms.
                if (!isEmailV) {
                    binding.hintEmail.visibility = View.INVISIBLE
                } else {
                    binding.hintEmail.postDelayed(
                        { showEmailHint(binding) },
                        VISIBILITY_DELAY_EMAIL_DESC
                    )
                }
                setFieldError(
                    isErrorMode = !isEmailV,
                    layout = binding.tilEmail,
                    text = getString(R.string.subs_wrong_email)
                )
            }
            false
        } else true
    }

    private fun showEmailHint(binding: PaymentCardLayoutBinding) {
        binding.hintEmail.visibility = View.VISIBLE
    }

    /**
     * Add-card mode: no plan or house id is passed, and a blank email becomes null.
     */
    private fun openEndingForAdd(cardCryptogramPacket: String) {
        val email = "${binding?.editEmail?.text}".ifBlank { null }
        PaymentEndingFragment.newInstance(
            cardCryptogramPacket = cardCryptogramPacket,
            email = email
        ).show(childFragmentManager, "FinishPaymentFragment")
    }

    /**
     * Ends without doing anything if arguments are missing or lack HouseIdV5. The payment is
     * logged to analytics before the ending sheet opens.
     */
    private fun openEndingForPlan(cardCryptogramPacket: String) {
        val planSubscriptionId =
            arguments?.getInt("PlanSubscriptionIdKey")
                ?: return
        val houseIdV5 = arguments?.getString("HouseIdV5")
            ?: return
        FirebaseAnalytics.logSubscriptionPayment(planSubscriptionId)
        val email = "${binding?.editEmail?.text}".ifBlank { null }
        PaymentEndingFragment.newInstance(
            planSubscriptionId = planSubscriptionId,
            houseIdV5 = houseIdV5,
            cardCryptogramPacket = cardCryptogramPacket,
            email = email
        ).show(childFragmentManager, "FinishPaymentFragment")
    }

    /**
     * Collects plan state on the view lifecycle scope, so collection stops with the view; each
     * emission rewrites the save button text with the amount and period.
     */
    private fun configurePlanState(): Job {
        return viewModel.getPlanState().onEach { planUiState ->
            getBinding().btnSave.text = planUiState.getHumanActiveAmountWithPeriod(requireContext())
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Setting an error leaves the button untouched. Clearing one also recomputes the save button's
     * enabled state from the whole form, so the button turns on once the last field is cleared.
     */
    private fun setFieldError(isErrorMode: Boolean, layout: TextInputLayout, text: String) {
        if (isErrorMode) {
            layout.error = text
        } else {
            layout.error = null
            getBinding().btnSave.isEnabled = isFormValid()
        }
    }

    private fun setAddCardTitle() {
        getBinding().btnSave.text = getString(R.string.payments_method_add_card)
    }

    /**
     * Posted to the main handler so the dialog is built on the main thread; both OK and cancelling
     * go back from this screen.
     */
    private fun showNoInternet() {
        ValsavoApplication.mainHandler.post {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.no_internet))
                .setPositiveButton(R.string.common_ok) { dialog, which ->
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                .setOnCancelListener {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                .create().show()
        }
    }

    /**
     * Must run before anything reads binding, since it creates the card form. The order is:
     * toolbar, a SettingLayout appended after topContent's existing children, a block cell holding
     * the card form, field listeners, dividers, the info and legal texts, then the save handler.
     */
    private fun setupUi() {
        val binding = getBinding()
        binding.toolbar.setTitle(resources.getString(R.string.subscriptions_input_card_number))
        binding.toolbar.setNavigationOnClickListener { view ->
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Using childCount as the index places the new layout after all existing children.
        val childCount = binding.topContent.childCount
        val settingLayout = SettingLayout(binding.topContent.context)
        binding.topContent.addView(settingLayout, childCount, SettingLayout.paramsWithoutTopPadding)

        val paddingTop =
            AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
        val paddingStart =
            AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val paddingEnd =
            AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        // The header text is empty, so takeIf yields null, no header item is added and the block
        // gets a null header.
        val headerCell = "".takeIf { it.isNotBlank() }?.let {
            BlockHeaderItem(
                context = settingLayout.context,
                tLeft = paddingStart,
                tRight = paddingEnd,
                isBigHeaderTextSize = true
            ).apply {
                mainText = it
                settingLayout.addView(this, BlockHeaderItem.params)
            }
        }
        val settingBlock = SettingBlockCell(
            settingLayout.context,
            headerCell,
            false,
            true
        )
        // With the same empty text the condition is false, so the top margin is the spacing_xxl
        // padding.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(
                0,
                if ("".length > 0) AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs) else paddingTop,
                0,
                0
            )
            marginStart = 0
            marginEnd = 0
        }
        settingLayout.addView(settingBlock, params)
        val root = settingBlock.addCustomLayout(com.valsavo.client.R.layout.payment_card_layout)
        // The custom layout wraps the form, and its first child is the form root.
        this@PaymentCardFragment.binding = PaymentCardLayoutBinding.bind(root.getChildAt(0))
        val cardBinding = this@PaymentCardFragment.binding!!
        // All four input layouts get helper text enabled, with a single space as its value.
        cardBinding.tilNumber.isHelperTextEnabled = true
        cardBinding.tilNumber.helperText = " "
        cardBinding.tilCardExp.isHelperTextEnabled = true
        cardBinding.tilCardExp.helperText = " "
        cardBinding.tilCardCvv.isHelperTextEnabled = true
        cardBinding.tilCardCvv.helperText = " "
        cardBinding.tilEmail.isHelperTextEnabled = true
        cardBinding.tilEmail.helperText = " "
        cardNumberWatcher.installOn(cardBinding.editNumber)
        cardExpWatcher.installOn(cardBinding.editCardExp)
        // Masks the CVV characters on screen.
        cardBinding.editCardCvv.transformationMethod = PasswordTransformationMethod()
        // On each email change the hint is scheduled to reappear and the email error is cleared,
        // which recomputes the button. Once the email is valid, focus returns to the first invalid
        // card field in the order number, expiry, CVV.
        this@PaymentCardFragment.binding?.editEmail?.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val errorText = getString(R.string.subs_wrong_email)
                settingBlock.postDelayed(
                    { showEmailHint(cardBinding) },
                    VISIBILITY_DELAY_EMAIL_DESC
                )
                setFieldError(
                    isErrorMode = false, layout = cardBinding.tilEmail,
                    text = errorText
                )
                if (AndroidUtils.isValidEmail("${this@PaymentCardFragment.binding?.editEmail!!.text}")) {
                    if (!isNumberValid()) {
                        this@PaymentCardFragment.binding?.editNumber?.requestFocus()
                    } else if (!isExpValid()) {
                        this@PaymentCardFragment.binding?.editCardExp?.requestFocus()
                    } else if (!isCvvValid()) {
                        this@PaymentCardFragment.binding?.editCardCvv?.requestFocus()
                    }
                }
            }
        })
        // Empty fields never show an error on focus change. Otherwise an error appears only when
        // focus leaves an invalid email; in that case the hint is hidden, and in every other case
        // it is shown after the delay.
        this@PaymentCardFragment.binding?.editEmail?.setOnFocusChangeListener { v, hasFocus ->
            if (v is TextInputEditText && v.text?.isEmpty() == true) return@setOnFocusChangeListener
            val errorText = getString(R.string.subs_wrong_email)
            val shouldShowError = hasFocus.not() && !AndroidUtils.isValidEmail("${this.binding?.editEmail?.text}")
            if (shouldShowError) {
                cardBinding.hintEmail.visibility = View.INVISIBLE
            } else {
                settingBlock.postDelayed({
                    showEmailHint(cardBinding)
                }, VISIBILITY_DELAY_EMAIL_DESC)
            }
            setFieldError(
                isErrorMode = shouldShowError, layout = cardBinding.tilEmail,
                text = errorText
            )
        }
        cardBinding.editNumber.isFocusableInTouchMode = true
        // Character styles are removed first, so pasted formatting does not stay in the number.
        // Digits are checked with spaces stripped. A valid number clears the error and at 16
        // digits moves focus to expiry; an invalid one shows the error only at exactly 16 digits,
        // so shorter partial input stays quiet.
        cardBinding.editNumber.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                s?.getSpans(0, s.length, CharacterStyle::class.java)?.forEachIndexed { index, span ->
                    s.removeSpan(span)
                }
                super.afterTextChanged(s)
                val text = "$s".replace(" ", "")
                val errorText = getString(R.string.subs_wrong_card_number)
                val isValid = Card.isValidNumber(text)
                if (isValid) {
                    setFieldError(
                        isErrorMode = false, layout = cardBinding.tilNumber,
                        text = errorText
                    )
                    if (text.length == 16) {
                        cardBinding.editCardExp.requestFocus()
                    }
                } else {
                    val showError = text.length == 16
                    setFieldError(
                        isErrorMode = showError, layout = cardBinding.tilNumber,
                        text = errorText
                    )
                }
                // The payment-system icon is hidden for empty text or for a type with no icon;
                // otherwise Coil loads the icon resource into icPs.
                val cardType = CardType.getType(text)
                val iconResName: Int? = if (text.isEmpty()) null else cardType.iconRes
                if (iconResName == null) {
                    cardBinding.icPs.visibility = View.GONE
                } else {
                    cardBinding.icPs.visibility = View.VISIBLE
                    Coil.imageLoader(cardBinding.icPs.context).enqueue(
                        ImageRequest.Builder(cardBinding.icPs.context)
                            .data(iconResName)
                            .target(cardBinding.icPs)
                            .build()
                    )
                }
            }
        })
        // As with email, an empty field is skipped, and the number error appears only when focus
        // leaves an invalid number.
        cardBinding.editNumber.setOnFocusChangeListener { v, hasFocus ->
            if (v is TextInputEditText && v.text?.isEmpty() == true) return@setOnFocusChangeListener
            val errorText = getString(R.string.subs_wrong_card_number)
            val shouldShowError = hasFocus.not() && !Card.isValidNumber("${cardBinding.editNumber.text}")
            setFieldError(
                isErrorMode = shouldShowError, layout = cardBinding.tilNumber,
                text = errorText
            )
        }
        // The expiry is checked with its slash. A valid date clears the error and at five
        // characters moves focus to CVV, while an invalid one shows the error only at five
        // characters.
        cardBinding.editCardExp.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val errorText = getString(R.string.subs_wrong_card_expiration)
                val text = "$s"
                val isValid = Card.isValidExpDate(text)
                if (isValid) {
                    setFieldError(
                        isErrorMode = false, layout = cardBinding.tilCardExp,
                        text = errorText
                    )
                    if (text.length == 5) {
                        cardBinding.editCardCvv.requestFocus()
                    }
                } else {
                    val showError = text.length == 5
                    setFieldError(
                        isErrorMode = showError, layout = cardBinding.tilCardExp,
                        text = errorText
                    )
                }
            }
        })
        // Shows an error only when focus leaves a non-empty, invalid expiry.
        cardBinding.editCardExp.setOnFocusChangeListener { v, hasFocus ->
            if (v is TextInputEditText && v.text?.isEmpty() == true) return@setOnFocusChangeListener
            val errorText = getString(R.string.subs_wrong_card_expiration)
            val shouldShowError = hasFocus.not() && !Card.isValidExpDate("${cardBinding.editCardExp.text}")
            setFieldError(
                isErrorMode = shouldShowError,
                layout = cardBinding.tilCardExp,
                text = errorText
            )
        }
        // Typing always clears the CVV error.
        cardBinding.editCardCvv.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                setFieldError(
                    isErrorMode = false,
                    layout = cardBinding.tilCardCvv,
                    text = ""
                )
                // From three characters on, focus goes back to the first invalid field among
                // number and expiry. Otherwise a valid CVV moves focus on to the email.
                if (s != null && s.toString().length >= 3) {
                    if (!isNumberValid()) {
                        cardBinding.editNumber.requestFocus()
                    } else if (!isExpValid()) {
                        cardBinding.editCardExp.requestFocus()
                    } else if (isCvvValid()) {
                        this@PaymentCardFragment.binding?.editEmail?.requestFocus()
                    }
                }
            }
        })
        // Shows an error only when focus leaves a non-empty CVV that is not exactly three
        // characters.
        cardBinding.editCardCvv.setOnFocusChangeListener { v, hasFocus ->
            if (v is TextInputEditText && v.text?.isEmpty() == true) return@setOnFocusChangeListener
            val shouldShowError = hasFocus.not() && !isCvvValid()
            setFieldError(
                isErrorMode = shouldShowError,
                layout = cardBinding.tilCardCvv,
                text = ""
            )
        }
        // Gives the number field first focus; onViewCreated focuses it again after a delay.
        cardBinding.editNumber.requestFocus()
        // Insert a divider after every child of the block except the last one
        val ccc = settingBlock.children.count()
        // cie grows with each divider added, so each insert skips the dividers already placed.
        // With children A, B, C the dividers go in at positions 1 and 3, giving A, divider, B,
        // divider, C.
        var cie = 1
        settingBlock.children.forEachIndexed { index, _ ->
            if (index < ccc - 1) {
                settingBlock.addView(DividerCell(settingLayout.context), index + cie++)
            }
        }
        // Uses -1 as the default, so this extra info line appears only when the bundle has no plan
        // id, which is the add-card mode.
        if (arguments?.getInt("PlanSubscriptionIdKey", -1) == -1) {
            settingLayout.addCustomLayout(com.valsavo.client.R.layout.confidentiality_item).getChildAt(0)
                .let { ConfidentialityItemBinding.bind(it) }
                .title.setText(getString(R.string.payments_method_add_card_info))
        }
        settingLayout.addCustomLayout(com.valsavo.client.R.layout.confidentiality_item).also { view ->
            val partOne = settingLayout.resources.getString(R.string.account_privacy_policy_2)
            val partTwo = getString(R.string.confidentiality)
            val partThree = getString(R.string.account_privacy_policy_and)
            val partFour = getString(R.string.use_terms)
            // Builds partOne, newline, partTwo, space, partThree, newline, partFour; the span
            // offsets below rely on exactly these separators.
            val concat = partOne +
                    "\n$partTwo $partThree" +
                    "\n$partFour"
            val textView = SpannableString(concat)
            // The privacy span covers partTwo, starting after partOne and its newline. With
            // lengths 10, 8, 3 and 6 it spans 11 to 19.
            textView.setSpan(
                privacyPolicySpan,
                partOne.length + 1,
                partOne.length + 1 + partTwo.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The +2 counts the space and the second newline, so the terms span starts at
            // partFour; with the same lengths it spans 24 to 30.
            textView.setSpan(
                termsOfUseSpan,
                partOne.length + 1 + partTwo.length + partThree.length + 2,
                partOne.length + 1 + partTwo.length + partThree.length + 2 + partFour.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ConfidentialityItemBinding.bind(view.getChildAt(0))
                .apply {
                    // LinkMovementMethod is needed for the clickable spans to receive taps.
                    title.movementMethod = LinkMovementMethod.getInstance()
                    title.text = textView
                }
        }
        // The view model returns the saved cards. Null is taken as no connection and shows the
        // no-internet dialog, a duplicate card asks for confirmation, and otherwise the card is
        // submitted.
        binding.btnSave.setOnClickListener { view ->
            viewModel.getUserCards { list ->
                if (list == null) {
                    showNoInternet()
                } else if (isCardAlreadyAdded(list)) {
                    showCloneCardAlert()
                } else {
                    submitCard()
                }
            }
        }
        // Sets the initial button state; with an empty form the CVV check alone leaves it
        // disabled.
        getBinding().btnSave.isEnabled = isFormValid()
    }

    private fun getBinding() = subscriptionStepsBindingProperty

    companion object {
        const val TAG = "PaymentCardFragment"
        /**
         * Delay in milliseconds before the email hint is shown again.
         */
        const val VISIBILITY_DELAY_EMAIL_DESC = 150L

        /**
         * Plan-payment variant; openEndingForPlan needs both arguments.
         */
        fun newInstance(
            planSubscriptionId: Int,
            houseIdV5: String
        ) = PaymentCardFragment().apply {
            arguments = Bundle().apply {
                putInt("PlanSubscriptionIdKey", planSubscriptionId)
                putString("HouseIdV5", houseIdV5)
            }
        }

        /**
         * Add-card variant, marked only by the WithoutSubscriptionKey flag.
         */
        fun newInstance() = PaymentCardFragment().apply {
            arguments = Bundle().apply {
                putBoolean("WithoutSubscriptionKey", true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the child manager because the ending sheet is shown there. The lifecycle
        // owner is the fragment itself, so results are delivered while it is started.
        childFragmentManager.setFragmentResultListener("PaymentEnding", this) { requestKey, bundle ->
            onPaymentResult(requestKey, bundle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the card form binding; later null-checked accesses then do nothing.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Raises the keyboard each time the screen resumes.
        requireActivity().showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupUi runs first. The mode then decides whether the button shows the fixed add-card
        // label or the plan amount from the view model.
        setupUi()
        if (getTestPayment() == true) {
            setAddCardTitle()
        } else {
            configurePlanState()
        }
        // Runs only when setupUi created the form. The 360 ms delay matches the one used after a
        // failed payment.
        binding?.editNumber?.let {
            lifecycleScope.launch {
                // Focus the card number field and show the keyboard after a short delay
                delay(360)
                binding?.editNumber?.requestFocus()
                requireActivity().showKeyboard()
            }
        }
    }
}
