/*
 * Phone entry step of the SMS notification flow: the user picks a country code, types a masked
 * number and submits it to SmsInformRepository.activatePhone. On success the next step,
 * CheckPhoneBySmsFragment, is committed through parentFragmentManager; on failure a toast shows
 * the error. The country code comes back from CodeChooseContainerFragment as a fragment result on
 * parentFragmentManager, with the CodeData under CHOOSE_CODE_KEY. The add button's enabled state
 * is recomputed after every text change and every code change.
 */
package com.valsavo.client.modules.house.sms.inner_fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.AddPhoneSmsFragmentBinding
import com.valsavo.client.modules.house.sms.SmsInformRepository
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.commitTransactionSmsInform
import com.valsavo.client.utils.initSmsInformTransitionName

import kotlinx.coroutines.launch

class AddPhoneFragment : Fragment(R.layout.add_phone_sms_fragment) {
	companion object {
		const val TAG = "AddPhoneFragment"
		const val CHOOSE_CODE_KEY = "ChooseCode"
		const val RESULT_CHOOSE_CODE_KEY = "ResultChooseCode"

		fun newInstance(): AddPhoneFragment = AddPhoneFragment()
	}

	private val binding: AddPhoneSmsFragmentBinding by viewBinding(CreateMethod.BIND)

	/**
	 * The result listener is tied to this fragment's lifecycle, so results are delivered only
	 * while it is at least STARTED and the listener is removed when it is destroyed.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Результат выбора кода страны.
		parentFragmentManager.setFragmentResultListener(
			RESULT_CHOOSE_CODE_KEY, this
		) { _, bundle ->
			onChooseCodeResult(bundle)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Pairs with onResume, which focuses the field and asks for the keyboard on every resume.
		hideKeyboard()
	}

	override fun onResume() {
		super.onResume()
		binding.etPhone.requestFocus()
		val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.showSoftInput(binding.etPhone, InputMethodManager.SHOW_IMPLICIT)
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		parentFragmentManager.initSmsInformTransitionName()
		val parent = binding.root
		val setLayout = SettingLayout(parent.context)
		parent.addView(setLayout, 0, SettingLayout.paramsWithoutTopPadding)

		val headerTitle = getString(com.valsavo.client.strings.R.string.sms_notifications)
		val sheet = isBottomSheet()
		val header = SettingsToolbarHeader(setLayout.context).apply {
			setTitle(headerTitle)
			setBackButton(null)
		}
		setLayout.addView(header)
		// Outside a bottom sheet the toolbar wraps its content and the title is left-aligned
		// instead of centered.
		if (!sheet) {
			header.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
			header.binding.toolbar.isTitleCentered = false
		}
		binding.countryCode.setOnClickListener {
			parentFragmentManager.commitTransactionSmsInform(
				CodeChooseContainerFragment.newInstance(),
				"CodeChooseContainerFragment"
			)
		}
		binding.addPhoneNumber.setOnClickListener {
			// The full number is the code text followed by the raw digits, e.g. "+7" and
			// "1234567890" give "+71234567890".
			val phone = "${binding.countryCode.text}${binding.etPhone.getRawText()}"
			lifecycleScope.launch {
				// The success callback's value is passed with the phone to
				// CheckPhoneBySmsFragment; the failure callback's string goes to showError.
				SmsInformRepository.activatePhone(phone,
					{
						parentFragmentManager.commitTransactionSmsInform(
							CheckPhoneBySmsFragment.newInstance(phone, it),
							TAG
						)
					},
					{
						showError(it)
					}
				)
			}
		}
		binding.etPhone.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable) {
				updateButtonState()
			}
		})
		// An ACTION_DOWN within the rightmost spacing_lg pixels clears the field; returning false
		// lets the EditText still handle the touch as usual.
		binding.etPhone.setOnTouchListener { v, event ->
			if (event.action == MotionEvent.ACTION_DOWN &&
				event.x > v.width - with(AndroidUtils) { context.px(com.valsavo.client.theme.R.dimen.spacing_lg) }
			) {
				binding.etPhone.setText("")
			}
			v.performClick()
			false
		}

		// If no CodeData is found for "+7", no code or mask is applied, so the button stays
		// disabled.
		AndroidUtils.getCode("+7")?.let { applyCountryCode(it) }
	}

	private fun hideKeyboard() {
		requireActivity().currentFocus?.let {
			val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.hideSoftInputFromWindow(it.windowToken, 0)
		}
	}

	/**
	 * Номер считается введённым, когда длина сырого ввода не меньше количества
	 * символов `X` в маске; для маски из 15 `X` достаточно пяти цифр.
	 */
	private fun isPhoneComplete(mask: String, phone: String): Boolean {
		// Any other mask needs as many raw characters as it has X, e.g. "XXX XXX-XX-XX" needs at
		// least 10.
		val requiredDigits = if (mask == "XXXXX\u00A0XXXXX\u00A0XXXXX") 5 else mask.count { it == 'X' }
		return phone.length >= requiredDigits
	}

	/**
	 * Кнопка "Добавить номер" активна только при заданной маске и полностью введённом номере.
	 */
	private fun updateButtonState() {
		val mask = binding.etPhone.getMask()
		// With no mask set the button is disabled.
		binding.addPhoneNumber.isEnabled = mask?.let { isPhoneComplete(it, binding.etPhone.getRawText()) } ?: false
	}

	private fun onChooseCodeResult(bundle: Bundle) {
		@Suppress("DEPRECATION")
		val code = bundle.getSerializable(CHOOSE_CODE_KEY) as AndroidUtils.CodeData
		applyCountryCode(code)
		updateButtonState()
	}

	private fun applyCountryCode(code: AndroidUtils.CodeData) {
		binding.countryCode.text = code.code
		// An empty format gets a generic 15-X mask; "+7" with a format leaves the current mask
		// unchanged; any other code takes its own format and moves the cursor to the end.
		if (code.format.isEmpty()) {
			binding.etPhone.setMask("XXXXX XXXXX XXXXX")
		} else if (code.code != "+7") {
			binding.etPhone.setMask(code.format)
			binding.etPhone.setSelection(binding.etPhone.text!!.length)
		}
	}

	private fun showError(error: String) {
		// The toast is posted to the main handler; requireContext throws if the fragment is
		// detached by the time it runs.
		ValsavoApplication.mainHandler.post {
			Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
		}
	}
}
