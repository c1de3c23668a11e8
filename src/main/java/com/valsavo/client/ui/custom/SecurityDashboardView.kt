/*
 * A two-button on/off switch for a security state, laid out by view binding. A click on the button
 * that is not active flips securityOn, repaints the selected states and reports the new value to
 * the callback. A long click on either button only forwards onLongClick. updateSecurityState sets
 * the state from outside without notifying the callback.
 */
package com.valsavo.client.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.databinding.DashboardSecurityBinding

class SecurityDashboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  /**
   * With CreateMethod.INFLATE the delegate inflates the layout itself, on the first access in
   * init.
   */
  private val binding: DashboardSecurityBinding by viewBinding(
      createMethod = CreateMethod.INFLATE
  )
  private var callback: SecurityDashboardViewCallback? = null
  /**
   * init does not call updateViews, so until the first click or updateSecurityState the selected
   * states are whatever the layout defines.
   */
  private var securityOn: Boolean = false

  init {
    binding.securityOn.setOnClickListener(::onSecurityOnClick)
    binding.securityOff.setOnClickListener(::onSecurityOffClick)
    binding.securityOn.setOnLongClickListener(::onSecurityOnLongClick)
    binding.securityOff.setOnLongClickListener(::onSecurityOffLongClick)
  }

  /**
   * A click on the already active button is ignored, so toggleSecurity fires only on a real
   * change.
   */
  private fun onSecurityOnClick(@Suppress("UNUSED_PARAMETER") view: View) {
    if (!this.securityOn) {
      this.securityOn = true
      this.updateViews()
      callback?.toggleSecurity(true)
    }
  }

  private fun onSecurityOffClick(@Suppress("UNUSED_PARAMETER") view: View) {
    if (this.securityOn) {
      this.securityOn = false
      this.updateViews()
      callback?.toggleSecurity(false)
    }
  }


  /**
   * Returning true consumes the long press, so no ordinary click follows it.
   */
  private fun onSecurityOnLongClick(@Suppress("UNUSED_PARAMETER") view: View):Boolean {
    callback?.onLongClick()
    return true
  }

  private fun onSecurityOffLongClick(@Suppress("UNUSED_PARAMETER") view: View):Boolean {
    callback?.onLongClick()
    return true
  }

  /**
   * The off group and the on group always get opposite isSelected values.
   */
  private fun updateViews() {
    this.binding.securityOff.isSelected = !this.securityOn
    this.binding.lockOffImage.isSelected = !this.securityOn
    this.binding.lockOffText.isSelected = !this.securityOn

    this.binding.securityOn.isSelected = this.securityOn
    this.binding.lockOnImage.isSelected = this.securityOn
    this.binding.lockOnText.isSelected = this.securityOn
  }

  /**
   * Sets the state and repaints without calling the callback. It also runs when the value is
   * unchanged.
   */
  fun updateSecurityState(isOn : Boolean) {
    this.securityOn = isOn
    updateViews()
  }

  interface SecurityDashboardViewCallback {
    fun toggleSecurity(isSecurityOn: Boolean)
    fun onLongClick()
  }

  /**
   * Only one callback is held, and each call replaces the previous one.
   */
  fun setCallback(callbackListener: SecurityDashboardViewCallback) {
    this.callback = callbackListener
  }
}
