/*
 * Verifies a phone number with a four-digit SMS code. It shows the formatted number and watches
 * the pin field. When four characters are typed, it hides the keyboard and sends the code through
 * SmsInformRepository. On success it posts a fragment result and dismisses the parent sheet; on
 * failure it shows a red error and clears the pin. The resend button stays locked while a
 * countdown runs, and the remaining seconds in resendSeconds are saved in onSaveInstanceState and
 * restored in onViewCreated, so a recreated fragment carries on counting. The pin watcher is
 * attached only between onResume and onPause, and the timer is cancelled with the view.
 */
package com.valsavo.client.modules.house.sms.inner_fragments

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.models.PhoneResponse
import com.valsavo.client.databinding.ActivatePhoneFragmentBinding
import com.valsavo.client.modules.house.sms.SmsInformBottomSheetFragment
import com.valsavo.client.modules.house.sms.SmsInformRepository
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.initSmsInformTransitionName
import kotlinx.coroutines.launch
import java.util.Locale

class CheckPhoneBySmsFragment : Fragment(R.layout.activate_phone_fragment) {

    /**
     * Read lazily on first use, which is AndroidUtils.format in onCreate; throws
     * IllegalStateException when the fragment was not built through newInstance.
     */
    private val phone by lazy {
        (arguments?.get(PHONE_KEY) as? String) ?: throw IllegalStateException("Value phone null")
    }
    /**
     * Read only when a pin is submitted, so missing arguments fail at that point rather than at
     * creation.
     */
    private val phoneResponse by lazy {
        ((arguments?.get(PHONE_RESPONSE_KEY)) as? PhoneResponse)
            ?: throw IllegalStateException("Value phoneResponse null")
    }

    private var resendTimer: CountDownResend? = null
    /**
     * Starts at 60, so a fresh fragment with no saved state runs a 60 s countdown in
     * onViewCreated; 0 means the retry button is enabled.
     */
    private var resendSeconds: Int = 60
    private var formattedPhone: String? = null
    private var mainHandler: Handler? = null

    private val binding: ActivatePhoneFragmentBinding by viewBinding()

    private val pinTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Submits only when the text length is exactly 4, then undoes showError's red styling for
        // any non-empty text.
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                if (it.length == 4) {
                    hideKeyboard()
                    handleEnteredPin(it.toString())
                }
            }
            // The length check must be above 0 because showError clears the field with
            // setText(""), which fires this watcher at length 0; this keeps the red message and
            // lines until the user types again.
            if (s?.length!! > 0) {
                binding.tvMessage.visibility = View.GONE
                // Меняем цвет полоски удачный
                ContextCompat.getColorStateList(requireContext(), ThemeR.color.pin_line_colors)
                    ?.let {
                        binding.pin.setPinLineColors(it)
                    }
            }
        }
    }

    /**
     * Uses the window token of the view that currently has focus; when nothing is focused, nothing
     * happens.
     */
    private fun hideKeyboard() {
        requireActivity().currentFocus
            ?.let { view ->
                (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
            }
    }

    @Suppress("DEPRECATION")
    private fun buildForwardMessage(phone: String): Spanned {
        val result = StringBuilder(getString(StringsR.string.sms_forward_to_your_phone)).append(" ")
        val code = phone.substringBefore(" ")
        val number = if (code == "+7") {
            StringBuilder().append(code)
                .append(" (")
                .append(phone.substringAfter(" ").trim().substring(0, 3).trim())
                .append(") ")
                .append(phone.substringAfter(" ").trim().substring(3).trim())
                .toString()
        } else {
            phone
        }
        result.append("<b>").append(number).append("</b>")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(result.toString(), Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(result.toString())
        }
    }

    private fun handleEnteredPin(pin: String) {
        // Launched in lifecycleScope, so the request is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            SmsInformRepository.activatePhoneCode(phoneResponse, pin, {
                // Закрытие фрагментов если все успешно
                requireActivity().supportFragmentManager.setFragmentResult(
                    "ResultSuccessCheckSmsCode",
                    bundleOf("SuccessCheckSmsCode" to true)
                )
                (parentFragment as? SmsInformBottomSheetFragment)?.dismiss()
            }, {
                onError(it)
            })
        }
    }

    /**
     * An inner class, so each tick can update resendSeconds and the binding of this fragment.
     */
    private inner class CountDownResend(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // Setting 0 here means a recreated fragment enables retry instead of starting a new
            // countdown.
            resendSeconds = 0
            this.cancel()
            enableRetryButton()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Truncates to whole seconds, so 59400 ms left gives 59. The value is stored so that a
            // save at any tick keeps the remaining time.
            resendSeconds = millisUntilFinished.toInt() / 1000
            // Locale.US keeps the seconds in ASCII digits whatever the device locale.
            binding.btnRetry.text = String.format(
                Locale.US,
                getString(StringsR.string.sms_code_again_notifications),
                resendSeconds
            )
            binding.btnRetry.isActivated = false
            binding.btnRetry.isClickable = false
        }
    }

    /**
     * Shows the message in red, turns the pin lines red and clears the entered pin so a new code
     * can be typed.
     */
    private fun showError(errorMessage: String) {
        binding.tvMessage.text = errorMessage
        binding.tvMessage.visibility = View.VISIBLE
        binding.tvMessage.setTextColor(ContextCompat.getColor(requireContext(), ThemeR.color.red))
        // Меняем цвет полоски неудачный
        ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                ThemeR.color.red
            )
        ).let { binding.pin.setPinLineColors(it) }
        binding.pin.setText("")
    }

    private fun showPinKeyboard() {
        // Sends a synthetic ACTION_DOWN at (0,0) so the pin view acts as if tapped and opens its
        // keyboard; onStart calls this 300 ms late.
        binding.pin.onTouchEvent(
            MotionEvent.obtain(
                0,
                0,
                MotionEvent.ACTION_DOWN,
                0f,
                0f,
                0
            )
        )
    }

    /**
     * Posts to the application's main handler, so showError touches views on the main thread
     * whichever thread calls back.
     */
    fun onError(errorMessage: String) {
        ValsavoApplication.mainHandler.post {
            showError(errorMessage)
        }
    }

    private fun onBackClicked(view: View) {
        (parentFragment as? SmsInformBottomSheetFragment)?.onBackPressed()
    }

    /**
     * Requests a new SMS and relocks the button for a full 60 s.
     */
    private fun onRetryClicked(view: View) {
        // запросить код заново
        sendSmsAgain()
        // start countdown
        startResendCountdown(60)
    }

    private fun sendSmsAgain() {
        lifecycleScope.launch {
            // Only the error callback is handled; a successful resend changes nothing beyond the
            // countdown.
            SmsInformRepository.activatePhone(phone) {
                onError(it)
            }
        }
    }

    private fun enableRetryButton() {
        binding.btnRetry.text = getString(StringsR.string.account_code_again)
        binding.btnRetry.isActivated = true
        binding.btnRetry.isClickable = true
    }


    private fun startResendCountdown(sec: Int) {
        binding.tvMessage.visibility = View.GONE
        resendSeconds = sec
        // 60 seconds becomes 60000 ms, ticking once per 1000 ms.
        resendTimer = CountDownResend((resendSeconds * 1000).toLong(), 1000L)
        resendTimer?.start()
    }

    companion object {
        const val TAG = "AddPhoneFragment"
        private const val PHONE_KEY = "phone"
        private const val PHONE_RESPONSE_KEY = "phoneResponse"

        private const val SECONDS_STATE_SAVE = "Seconds state save"

        /**
         * The only place the arguments are filled; PhoneResponse must be Serializable to pass
         * through putSerializable.
         */
        fun newInstance(phone: String, phoneResponse: PhoneResponse) = CheckPhoneBySmsFragment().apply {
            arguments = Bundle().apply {
                putString(PHONE_KEY, phone)
                putSerializable(PHONE_RESPONSE_KEY, phoneResponse)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A handler owned by this fragment, so onStop can clear only its own delayed keyboard
        // call.
        mainHandler = Handler(Looper.getMainLooper())
        formattedPhone = AndroidUtils.format(phone)
    }

    override fun onDestroy() {
        super.onDestroy()
        resendTimer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled together with the view because onTick writes to the binding.
        resendTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        binding.pin.removeTextChangedListener(pinTextWatcher)
    }

    override fun onResume() {
        super.onResume()
        binding.pin.addTextChangedListener(pinTextWatcher)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current remaining seconds, which onTick and onFinish keep up to date.
        outState.putInt(SECONDS_STATE_SAVE,resendSeconds)
    }

    override fun onStart() {
        super.onStart()
        mainHandler?.postDelayed({
            showPinKeyboard()
        }, 300L)
    }

    override fun onStop() {
        super.onStop()
        // Drops the pending 300 ms keyboard call if the fragment stops before it runs.
        mainHandler?.removeCallbacksAndMessages(null)
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragmentManager.initSmsInformTransitionName()

        val title = getString(StringsR.string.account_code_fromSms)
        val isBottomSheet = isBottomSheet()

        binding.root.apply {
            // Inserted at index 0 so the header sits above the layout's existing content.
            addView(
                SettingLayout(context).apply {
                    val onBackPressedClickListener = View.OnClickListener {
                        onBackClicked(it)
                    }

                    addView(SettingsToolbarHeader(context).apply {
                        setTitle(title)
                        setBackButton(onBackPressedClickListener)
                        // Outside a bottom sheet, the toolbar wraps its content and its title is
                        // not centred.
                        if (!isBottomSheet) {
                            // Это не шторка
                            binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            binding.toolbar.setTitleCentered(false)
                        }
                    })
                }, 0, SettingLayout.paramsWithoutTopPadding
            )
        }

        // Restored before the countdown decision below, so rotation keeps the remaining time.
        savedInstanceState?.let {
            resendSeconds = it.getInt(SECONDS_STATE_SAVE)
        }

        binding.tvHeaderMessage.text = buildForwardMessage(formattedPhone.orEmpty())
        binding.btnRetry.setOnClickListener(::onRetryClicked)

        binding.pin.focus()
        // Проверка состояния таймера
        // Таймер не окончен
        if (resendSeconds > 0) {
            // A saved 42 resumes a 42 s countdown; 0 means the earlier countdown had finished, so
            // retry is enabled right away.
            startResendCountdown(resendSeconds)
        } else {
            enableRetryButton()
        }


    }

}
