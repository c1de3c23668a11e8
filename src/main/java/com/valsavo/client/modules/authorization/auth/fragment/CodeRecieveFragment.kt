/*
 * Shows the screen where the user enters a one-time code sent by SMS or email, and reports each
 * code change to the activity-scoped AuthViewModel. On the SMS path it starts the SMS User Consent
 * flow. smsReceiver then launches the consent prompt through activityCallback, and the six digits
 * found in the approved message are put into the field. Several view-model flows drive the UI:
 * error text and colours, the resend button with its countdown, the loading spinner, and
 * navigation once loading reaches state 3. The receiver is registered from onStart to onStop, and
 * the text watcher is attached from onResume to onPause.
 */
package com.valsavo.client.modules.authorization.auth.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.FragmentEnterCodeBinding
import com.valsavo.client.modules.authorization.auth.AuthViewModel
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.SharingActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.isTablet

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CodeRecieveFragment : Fragment(R.layout.fragment_enter_code) {

    val binding by viewBinding<FragmentEnterCodeBinding>(CreateMethod.BIND)

    /**
     * Lazy read of the argument set by getInstance. It is null when there are no arguments, and
     * null takes the SMS branch in onViewCreated because only true selects email.
     */
    private val fromMail by lazy { arguments?.get(MAIL_CODE) as Boolean? }
    /**
     * Resolved through Koin from the hosting activity, so this fragment shares one view-model
     * instance with the activity's other fragments.
     */
    private val authViewModel: AuthViewModel by activityViewModel()

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires. It receives the outcome of the consent prompt launched by
     * smsReceiver.
     */
    val activityCallback = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val code = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { message -> extractCode(message) }?.takeIf { it.isNotEmpty() }
                // extractCode returns "" rather than null when there are no six digits, so an
                // empty result is turned into null. The else branch runs when the extra holds no
                // message or the message has no code.
                code?.let { lifecycleScope.launch {
                    // If the watcher is attached, setting the text already reports the code
                    // through it. The call after the 300 ms delay reports it again in any case.
                    binding.inputCode.etCode.text = Editable.Factory.getInstance().newEditable(code)
                    delay(300)
                    authViewModel.codeChanged(code)
                } } ?: run {
                    // Reached when the prompt returned no usable code, so the user is left ready
                    // to type it by hand.
                    binding.inputCode.etCode.requestFocus()
                    showKeyboard()
                }
            }
        }
    }

    /**
     * Handles only SMS_RETRIEVED_ACTION with a SUCCESS status; other status codes fall through the
     * when and are ignored.
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // This intent opens the system prompt asking the user to share that one
                        // message; its result arrives in activityCallback.
                        val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            // If no activity can handle the consent intent, the exception is
                            // swallowed and the user enters the code manually.
                            activityCallback.launch(consentIntent)
                        } catch (ignored: ActivityNotFoundException) { }
                    }
                }
            }
        }
    }

    /**
     * Lazy so that one instance exists, which lets onPause remove exactly the watcher that
     * onResume added.
     */
    private val codeWatcher by lazy { object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is reported as an empty string.
            authViewModel.codeChanged(s?.toString() ?: "")
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    } }

    /**
     * If the host activity was started with a "hous_invite_url" extra, SharingActivity opens with
     * that URL as its data. Otherwise MainActivity starts with CLEAR_TASK together with NEW_TASK,
     * which replaces the whole task, plus three boolean extras.
     */
    private fun authorized() {
        val hausAuthorized = requireActivity().intent.getStringExtra("hous_invite_url")?.let { url ->
            Intent(requireActivity(), SharingActivity::class.java).apply {
                data = Uri.parse(url)
            }
        } ?: run {
            Intent(requireActivity(), MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("tab", true)
                putExtra("SHOW_STORIES", true)
                putExtra("ADD_INTERNAL_CONTROLLER_KEY", true)
            }
        }
        hideKeyboard()
        startActivity(hausAuthorized)
    }

    /**
     * The watcher is detached here and re-attached in onResume, so typed changes reach the view
     * model only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        binding.inputCode.etCode.removeTextChangedListener(codeWatcher)
    }

    override fun onResume() {
        super.onResume()
        binding.inputCode.etCode.addTextChangedListener(codeWatcher)
    }

    /**
     * The receiver lives from onStart to onStop, so a consent broadcast arriving while the
     * fragment is stopped is not handled here.
     */
    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Only Play services may deliver the consent broadcast
        ContextCompat.registerReceiver(requireContext(), smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onStop() {
        super.onStop()
        requireContext().unregisterReceiver(smsReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The debounced resend asks for an SMS code when contentState is 3 and an email code
        // otherwise. It then clears the field, which the watcher reports as "".
        binding.inputCode.sendCode.clickWithDebounce {
            if (authViewModel.contentState.value == 3) {
                authViewModel.requestSmsCode()
            } else authViewModel.requestEmailCode()
            binding.inputCode.etCode.text = SpannableStringBuilder("")
        }
        // The email branch bolds the formatted address and the SMS branch bolds the formatted
        // phone, both rendered through Html.fromHtml. Only the SMS branch starts the consent
        // listener.
        if (fromMail == true) {
            binding.inputCode.checkCodeDesc.text = getString(com.valsavo.client.strings.R.string.auth_email_code)
            binding.inputCode.codeSend.text = Html.fromHtml(
                getString(com.valsavo.client.strings.R.string.auth_email_code_desc) + " " + "<b>${AndroidUtils.format(authViewModel.formattedEmail + "</b>")}")

        } else {
            binding.inputCode.checkCodeDesc.text = getString(com.valsavo.client.strings.R.string.account_code_fromSms)
            binding.inputCode.codeSend.text = Html.fromHtml(
                getString(com.valsavo.client.strings.R.string.code_was_sent_new) + " " + "<b>${authViewModel.formattedPhone}</b>")
            startSmsConsent()
        }

        // subscribeContent collects in the fragment's lifecycleScope, so it runs until the
        // fragment is destroyed. The other three collect in the view lifecycle scope and stop with
        // the view.
        subscribeRequestAnotherCode()
        subscribeErrorMessage()
        subscribeContent()
        subscribeLoadingMode()
        authViewModel.subscribeIntervalUpdating()

        // Posted so that focus is requested after the view is attached and laid out.
        binding.inputCode.etCode.post {
            updateCodeFocus( true)
        }

        // Consuming the long click blocks the default long-press action on the code field.
        binding.inputCode.etCode.setOnLongClickListener { true }
    }

    /**
     * The keyboard is opened automatically only on tablets; elsewhere the field just takes focus.
     */
    private fun updateCodeFocus(enable: Boolean) {
        binding.inputCode.etCode.isFocusable = enable
        binding.inputCode.etCode.isFocusableInTouchMode = enable
        if (enable) {
            binding.inputCode.etCode.requestFocus()
            if (isTablet()) showKeyboard()
        }
    }

    /**
     * Returns the first run of six consecutive digits, or "" if there is none. "Code: 482913."
     * gives "482913", and because there are no word boundaries, "1234567" gives "123456".
     */
    private fun extractCode(message: String): String {
        val regex = Regex("(\\d{6})")
        val matchResult = regex.find(message)
        return matchResult?.value ?: ""
    }

    private fun showKeyboard() {
        val editText = binding.inputCode.etCode
        editText.requestFocus()
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * A null sender lets the consent API consider messages from any sender.
     */
    private fun startSmsConsent() {
        val client = SmsRetriever.getClient(requireActivity().applicationContext)
        client.startSmsUserConsent(null)
    }

    /**
     * Each distinct new contentState clears the current error in the view model.
     */
    private fun subscribeContent() {
        authViewModel.contentState.distinctUntilChangedBy { it }.onEach {
            authViewModel.clearErrorInternal()
        }.launchIn(lifecycleScope)

    }

    /**
     * States 0 and 1 always reset the error UI. Otherwise a non-empty subtext selects the detailed
     * form. For example, error "Wrong code" with subtext "" shows only "Wrong code", while with
     * subtext "trace" the same text becomes tappable and opens "trace" in a dialog. An empty error
     * hides the error UI in both forms.
     */
    private fun subscribeErrorMessage() {
        combine(
            authViewModel.contentState,
            authViewModel.errorMessageSubject,
            authViewModel.errorMessageSubjectSubtext,
        ) { content, error, suberror ->
            when (content) {
                0, 1 -> {
                    showErrorWithDetails(false, "", "") //subtext color reset
                    showError(false, "") //subtext wipe
                }
                else -> {
                    if (suberror.isNotEmpty()) {
                        // The argument order is deliberate: suberror becomes the dialog message
                        // and error the visible text.
                        showErrorWithDetails((error.isNotEmpty()), suberror, error)

                    } else {
                        showError((error.isNotEmpty()), error)
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The delay runs inside onEach, so the collector waits for it to end. If 2 and then 3 arrive
     * quickly, the spinner appears after 600 ms, and only then is 3 processed, which hides the
     * spinner and calls authorized().
     */
    private fun subscribeLoadingMode() {
        authViewModel.stateLoading.onEach {
            if (it == 2) delay(600)
            showLoading(it == 2)
            if (it == 3) authorized()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /* info error 1: Show or hide error */
    fun showError(show: Boolean, string: String){
        if (show){
            // While the spinner is showing, the error text stays hidden; showLoading(false) later
            // reveals it if the text is not blank.
            binding.inputCode.codeSubtext.visibility = if (binding.inputCode.progress.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            binding.inputCode.codeSubtext.text = string
            binding.inputCode.codeSubtext.setOnClickListener(null)
            binding.inputCode.etCode.setTextColor(ContextCompat.getColor(requireContext(), com.valsavo.client.theme.R.color.red))
            binding.inputCode.etCode.setPinLineColors(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), com.valsavo.client.theme.R.color.red)), true)
        } else {
            binding.inputCode.codeSubtext.visibility = View.GONE
            binding.inputCode.codeSubtext.text = ""
            binding.inputCode.codeSubtext.setOnClickListener(null)
            // Restores the theme's colorOnSurface for the text and the default pin line colour
            // list.
            val typedValue = TypedValue()
            val theme = requireContext().theme
            theme.resolveAttribute(com.fenrofen.sdk.R.attr.colorOnSurface, typedValue, true)
            binding.inputCode.etCode.setTextColor(typedValue.data)
            ContextCompat.getColorStateList(requireContext(), com.valsavo.client.theme.R.color.pin_line_colors)?.let { binding.inputCode.etCode.setPinLineColors(it) }
        }
    }

    /**
     * The resend button is enabled only when beforeTime is 0, serverTime is null and stateLoading
     * is not 2. Otherwise the label gets a countdown in which serverTime wins over beforeTime:
     * beforeTime 42 with serverTime null shows "(42)", and serverTime 30 shows "(30)". Only
     * contentState 2 or 3 updates the button.
     */
    private fun subscribeRequestAnotherCode() {
        combine(
            authViewModel.contentState,
            authViewModel.codeUpdateTimeSubject,
            authViewModel.stateLoading,
            authViewModel.numberUpdateTimeSubject
        ) { content, beforeTime, accountLoadingState, serverTime ->
            val isVisible = beforeTime == 0 && serverTime == null
            when (content) {
                2, 3 -> {
                    binding.inputCode.sendCode.isEnabled = isVisible && (accountLoadingState != 2)
                    binding.inputCode.sendCode.text = "${getString(com.valsavo.client.strings.R.string.account_code_again)}${if (isVisible) "" else " (${serverTime ?: beforeTime})"}"
                }
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /* info error 2: Show error with details */
    private fun showErrorWithDetails(hasError: Boolean, suberror: String, error: String) {
        if (hasError) {
            binding.inputCode.codeSubtext.visibility = if (binding.inputCode.progress.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            binding.inputCode.codeSubtext.text = error
            // Tapping the error opens a dialog holding the details; its copy button puts them on
            // the clipboard and shows a toast.
            binding.inputCode.codeSubtext.setOnClickListener {
                MaterialAlertDialogBuilder(requireContext(), R.style.rounded_dialog)
                    .setTitle(com.valsavo.client.strings.R.string.tech_info)
                    .setMessage(suberror)
                    .setPositiveButton(R.string.common_cancel, null)
                    .setNegativeButton(com.valsavo.client.strings.R.string.copy) { _, _ ->
                        (ValsavoApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                            .setPrimaryClip(ClipData.newPlainText("", suberror))
                        Toast.makeText(requireContext(),
                            com.valsavo.client.strings.R.string.common_copy_to_buffer, Toast.LENGTH_SHORT
                        ).show()
                    }
                    .create()
                    .show()
            }
            binding.inputCode.etCode.setTextColor(ContextCompat.getColor(requireContext(), com.valsavo.client.theme.R.color.red))
            binding.inputCode.etCode.setPinLineColors(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), com.valsavo.client.theme.R.color.red)), true)
        } else {
            binding.inputCode.codeSubtext.visibility = View.GONE
            binding.inputCode.codeSubtext.text = ""
            binding.inputCode.codeSubtext.setOnClickListener(null)
            val typedValue = TypedValue()
            val theme = requireContext().theme
            theme.resolveAttribute(com.fenrofen.sdk.R.attr.colorOnSurface, typedValue, true)
            binding.inputCode.etCode.setTextColor(typedValue.data)
            ContextCompat.getColorStateList(requireContext(), com.valsavo.client.theme.R.color.pin_line_colors)?.let { binding.inputCode.etCode.setPinLineColors(it) }
        }
    }

    /**
     * INVISIBLE keeps the spinner's layout space so the screen does not shift. The cursor is
     * hidden while loading.
     */
    fun showLoading(loading: Boolean){
        if (loading){
            binding.inputCode.progress.visibility = View.VISIBLE
            binding.inputCode.codeSubtext.visibility = View.GONE
        } else {
            binding.inputCode.progress.visibility = View.INVISIBLE
            if (!binding.inputCode.codeSubtext.text.isNullOrBlank()) {
                binding.inputCode.codeSubtext.visibility = View.VISIBLE
            }
        }
        binding.inputCode.etCode.cursorHidde(loading)
    }

    /**
     * Uses the window token of the focused view; nothing happens when no view has focus.
     */
    fun hideKeyboard() {
        val view = requireActivity().currentFocus
        if (view != null) {
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    companion object {
        /**
         * Stores fromMail under MAIL_CODE, which the lazy fromMail property reads back.
         */
        fun getInstance(fromMail: Boolean): CodeRecieveFragment {
            return CodeRecieveFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(MAIL_CODE, fromMail)
                }
            }
        }

        const val MAIL_CODE = "MAILCODE"
    }
}
