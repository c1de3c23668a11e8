/*
 * Displays a QR bitmap and a progress indicator on behalf of a QRCodePresenter, and makes the
 * enclosing bottom sheet wrap its content. onViewCreated obtains the presenter: it reuses the one
 * PresentersStorage holds for viewId if that is a QRCodePresenter, and otherwise builds one from
 * the qrCodeKey argument. onViewCreated runs before onResume, so the lateinit presenter is set
 * before bind is called. The presenter is then bound on each resume and unbound on each pause.
 */
package com.valsavo.client.modules.add_device.qr

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.imageLoader
import coil.request.ImageRequest

import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.databinding.FragmentQrCodeBinding
import com.valsavo.client.base.mvp.PresentersStorage

class QRCodeFragment : BaseFragmentMvp(R.layout.fragment_qr_code), QRCodeView {

    private val binding by viewBinding<FragmentQrCodeBinding>(CreateMethod.BIND)

    private lateinit var presenter: QRCodePresenter

    /**
     * Read lazily on first use, under the same key that newInstance writes; a missing or
     * non-String argument yields an empty string instead of throwing.
     */
    private val qrCodeKey by ArgNotNullLazyProvider("qrCodeKey", "")

    override fun attachPresenter() {
        val existingPresenter = PresentersStorage.getPresenter(viewId!!)
        // A stored presenter of another type is ignored and a fresh QRCodePresenter is built.
        presenter = if (existingPresenter is QRCodePresenter) existingPresenter else
            QRCodePresenter(qrCodeKey)
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachPresenter()
        measureBottomSheetDialog()
    }

    // Lets the parent bottom sheet dialog wrap its content height
    private fun measureBottomSheetDialog() {
        (parentFragment as? DialogFragment)?.apply {
            view?.apply {
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    // With no dialog or no design_bottom_sheet view, this does nothing.
                    dialog?.findViewById<FrameLayout>(com.fenrofen.sdk.R.id.design_bottom_sheet)?.updateLayoutParams {
                        height = FrameLayout.LayoutParams.WRAP_CONTENT
                    }
                } else {
                    // The view is not yet measured or a layout is pending, so the resize waits for
                    // the next layout pass.
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first so the resize runs once, not on every later layout
                            // change.
                            v.removeOnLayoutChangeListener(this)
                            dialog?.findViewById<FrameLayout>(com.fenrofen.sdk.R.id.design_bottom_sheet)?.updateLayoutParams {
                                height = FrameLayout.LayoutParams.WRAP_CONTENT
                            }
                        }
                    })
                }
            }
        }
    }

    override fun showProgress(show: Boolean) {
        // true shows the indicator; false sets it GONE, freeing its space.
        binding.progress.isVisible = show
    }

    override fun showQR(bitmap: Bitmap) {
        with(binding.qrImage) {
            // Hands the bitmap to Coil, which loads it into qrImage asynchronously; this call
            // returns before the image appears.
            context.imageLoader.enqueue(
                ImageRequest
                    .Builder(context)
                    .data(bitmap)
                    .target(this)
                    .build()
            )
        }
    }

    override fun getPresenter(): QRCodePresenter {
        return presenter
    }

    companion object {
        const val TAG = "QRCodeFragment"

        /**
         * Must match the literal key that qrCodeKey reads; otherwise the fragment sees the empty
         * fallback.
         */
        private const val QR_CODE_KEY = "qrCodeKey"

        fun newInstance(qrCodeKey: String): QRCodeFragment {
            return QRCodeFragment().apply {
                arguments = bundleOf(QR_CODE_KEY to qrCodeKey)
            }
        }
    }
}
