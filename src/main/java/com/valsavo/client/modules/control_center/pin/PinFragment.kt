/*
 * This screen changes the controller PIN. Three number fields feed PinPresenter.changePin, and the
 * presenter answers through showSuccess or showError. The presenter is bound in onResume and
 * unbound in onPause. The toolbar's back arrow and a successful change both close the screen the
 * same way: they post an empty "onBackRequestKey" fragment result for the parent to handle.
 */
package com.valsavo.client.modules.control_center.pin

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ModifyNpcPwdBinding
import com.valsavo.client.modules.main_screens.main_activity.MainActivity

@StabilityInferred(parameters = 0)
class PinFragment : BaseFragmentMvp(R.layout.modify_npc_pwd), PinView {
    private val binding: ModifyNpcPwdBinding by viewBinding(CreateMethod.BIND)

    private lateinit var presenter: PinPresenter

    override fun attachPresenter() {
        // If a PinPresenter is already stored under viewId, it is reused; otherwise a new one is
        // made. viewId must not be null here.
        val storedPresenter = PresentersStorage.getPresenter(viewId!!)

        presenter = if (storedPresenter is PinPresenter) {
            storedPresenter
        } else {
            PinPresenter()
        }
    }

    override fun getPresenter() = presenter

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.oldPwd.apply {
            // This only brings up a number keyboard and does not limit the length. The presenter
            // checks for four digits.
            inputType = InputType.TYPE_CLASS_NUMBER
        }

        binding.newPwd.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
        }

        binding.reNewPwd.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
        }

        binding.btnChange.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                // The raw field text is passed without trimming, and all checks happen in the
                // presenter.
                presenter.changePin(
                    old = binding.oldPwd.text.toString(),
                    pin = binding.newPwd.text.toString(),
                    rePin = binding.reNewPwd.text.toString()
                )
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.setFragmentResult("onBackRequestKey", bundleOf())
        }
    }

    override fun showSuccess() {
        Toast.makeText(
            requireActivity(),
            com.valsavo.client.strings.R.string.pin_was_changed,
            Toast.LENGTH_SHORT
        ).show()
        parentFragmentManager.setFragmentResult("onBackRequestKey", bundleOf())
    }

    /**
     * If the host activity is not a MainActivity, the error is not shown.
     */
    override fun showError(message: Int) {
        (requireActivity() as? MainActivity)?.showSnackbar(message)
    }

    companion object {
        const val TAG = "PinFragment"

        fun newInstance() = PinFragment()
    }
}
