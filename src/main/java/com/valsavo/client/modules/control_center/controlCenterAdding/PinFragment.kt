/*
 * Shows a PIN entry field and passes each completed PIN to a listener held in the companion
 * object. That listener is the host context, stored on attach if it implements IComplite and
 * cleared on detach. The host answers through wrongPin, which empties the field and shows an error
 * for one second, or through clearPin.
 */
package com.valsavo.client.modules.control_center.controlCenterAdding

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentPinBinding
import com.valsavo.client.ui.custom.PinEntryEditText
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PinFragment : Fragment(R.layout.fragment_pin) {

  private val binding: FragmentPinBinding by viewBinding(CreateMethod.BIND)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A context that does not implement IComplite leaves the shared listener with whatever value
    // it already had.
    if (context is IComplite)
      mCompliteListener = context
  }

  override fun onDetach() {
    super.onDetach()
    mCompliteListener = null
  }

  override fun onStop() {
    super.onStop()
    // Focus is dropped only when the focused view is the one with id pin, so other focused views
    // keep their focus.
    activity?.currentFocus?.let {
      if (it.id == R.id.pin) {
        it.clearFocus()
      }
    }
  }

  companion object {
    /**
     * Every PinFragment instance shares this field, so the most recently attached host receives
     * PINs from all of them.
     */
    var mCompliteListener: IComplite? = null
  }

  override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
    super.onViewCreated(v, savedInstanceState)
    binding.etCode.setOnPinEnteredListener(object : PinEntryEditText.OnPinEnteredListener {
      override fun onPinEntered(str: CharSequence?) {
        // A null CharSequence reaches the listener as the string "null", because that is what
        // Kotlin's toString returns on null.
        mCompliteListener?.onComplite(str.toString())
      }
    })
    binding.etCode.focus()
  }

  interface IComplite {
    fun onComplite(pin: String?)
  }

  fun wrongPin() {
    binding.etCode.setText("")
    binding.etCode.setError(getString(com.valsavo.client.strings.R.string.incorrect_pin))
    // Clear the error message after a short pause
    viewLifecycleOwner.lifecycleScope.launch(dispatcherIO) {
      delay(1000L)
      withContext(Dispatchers.Main) {
        binding.etCode.setError(null)
      }
    }
  }

  fun clearPin() {
    binding.etCode.setText("")
  }

}
