/*
 * Hosts a country-code chooser inside an SmsInformBottomSheetFragment, adding a toolbar header and
 * passing each change of the search field to the child CodeChooseFragment tagged "chooser". When a
 * code is picked, it publishes the code as the "ResultChooseCode" fragment result on the parent
 * fragment manager and asks the bottom sheet to go back. While visible, it tints the sheet
 * dialog's navigation bar with the theme's colorNavigationBarInputs and shows the keyboard. On
 * pause it puts back the colour saved in onViewCreated, and it hides the keyboard when the view is
 * destroyed.
 */
package com.valsavo.client.modules.house.sms.inner_fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentCodeChooseContainerBinding
import com.valsavo.client.modules.authorization.CodeChooseFragment
import com.valsavo.client.modules.house.sms.SmsInformBottomSheetFragment
import com.valsavo.client.theme.getResDependsOnTheme
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.initSmsInformTransitionName

class CodeChooseContainerFragment : Fragment(R.layout.fragment_code_choose_container),
  CodeChooseFragment.IChooser,
  CodeChooseFragment.RequestDisallowInterceptTouchEvent {

  /**
   * Binds to the view the Fragment constructor already inflated from
   * fragment_code_choose_container, rather than inflating a new one.
   */
  private val binding: FragmentCodeChooseContainerBinding by viewBinding(CreateMethod.BIND)

  @ColorInt
  private var previousNavigationBarColor: Int? = null

  private fun onBackClick(view: View) {
    (parentFragment as? SmsInformBottomSheetFragment)?.onBackPressed()
  }

  /**
   * Does nothing unless the parent is an SmsInformBottomSheetFragment with a showing dialog
   * window.
   */
  private fun setNavigationColor(@ColorInt navigationBarColor: Int) {
    (parentFragment as? SmsInformBottomSheetFragment)?.dialog?.window?.navigationBarColor =
      navigationBarColor
  }

  private fun hideKeyboard() {
    // Uses the activity's focused view for the window token, so it still works after this
    // fragment's views are gone.
    val view: View? = requireActivity().currentFocus
    if (view != null) {
      val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
  }

  override fun onChoose(code: AndroidUtils.CodeData?) {
    // The code may be null, in which case the bundle carries null under "ChooseCode" and the
    // listener registered on this manager must handle it.
    parentFragmentManager.setFragmentResult(
      "ResultChooseCode",
      bundleOf("ChooseCode" to code)
    )

    (parentFragment as? SmsInformBottomSheetFragment)?.onBackPressed()
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Runs after super so the keyboard opened for the search field in onResume does not outlive
    // this screen.
    hideKeyboard()
  }

  override fun onPause() {
    super.onPause()

    // Swaps the sheet back to its saved colour, so onResume has to apply the input colour again.
    previousNavigationBarColor?.let { setNavigationColor(it) }
  }

  override fun onResume() {
    super.onResume()

    setNavigationColor(
      getResDependsOnTheme(requireContext(), R.attr.colorNavigationBarInputs).data
    )

    // Focus comes first because showSoftInput only opens the keyboard for the focused view, and
    // SHOW_IMPLICIT marks it as not explicitly requested.
    binding.searchCodeCountry.requestFocus()
    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(binding.searchCodeCountry, InputMethodManager.SHOW_IMPLICIT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    parentFragmentManager.initSmsInformTransitionName()

    binding.root.apply {
      val settingLayout = SettingLayout(context)
      // Index 0 puts the setting layout beneath the layout's existing children.
      addView(settingLayout, 0, SettingLayout.paramsWithoutTopPadding)

      val title = getString(com.valsavo.client.strings.R.string.code_country)
      val onlyBackground = this@CodeChooseContainerFragment.isBottomSheet()

      settingLayout.addView(
        SettingsToolbarHeader(settingLayout.context).apply {
          setTitle(title)
          setBackButton(null)

          // Outside a bottom sheet the toolbar wraps its content and keeps the title left-aligned
          if (!onlyBackground) {
            binding.toolbar.apply {
              layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
              setTitleCentered(false)
            }
          }
        }
      )
    }

    binding.backButton.setOnClickListener(::onBackClick)
    binding.searchCodeCountry.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable) {
      }

      override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // The child is looked up on every keystroke, so typing before a "chooser" fragment exists
        // is ignored.
        val fragment = childFragmentManager.findFragmentByTag("chooser") as CodeChooseFragment?
        fragment?.filter(charSequence.toString())
      }
    })

    // Read before the colour is set below, so it holds the dialog's own colour and not
    // colorNavigationBarInputs.
    previousNavigationBarColor =
      (parentFragment as? SmsInformBottomSheetFragment)?.dialog?.window?.navigationBarColor

    setNavigationColor(
      getResDependsOnTheme(requireContext(), R.attr.colorNavigationBarInputs).data
    )
  }

  override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    // Lets the child chooser stop the root from taking touch events, for example while its own
    // content handles a gesture.
    binding.root.requestDisallowInterceptTouchEvent(disallowIntercept)
  }

  companion object {
    const val TAG = "CodeChooseContainerFragment"

    fun newInstance(): CodeChooseContainerFragment {
      return CodeChooseContainerFragment()
    }
  }
}
