/*
 * Shows a QR image for the string passed in the intent under QR_CODE_KEY, with a progress bar
 * visible until the presenter has rendered the bitmap. The presenter is taken from
 * PresentersStorage when one is stored for viewId; otherwise it is built from the intent extra. It
 * is bound in onResume and unbound in onPause, so presenter callbacks reach this view only while
 * it is resumed. Because presenter is lateinit, attachPresenter must have run before onResume
 * reads it.
 */
package com.valsavo.client.ui.qr

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.valsavo.client.R
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.IView
import com.valsavo.client.base.mvp.PresentersStorage

class QRCodeActivity : BaseActivity(), QRCodeView {

    private lateinit var presenter: QRCodePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code)
        initDefaultToolbar(R.string.qr_title)
    }

    override fun showProgress(show: Boolean) {
        findViewById<ProgressBar>(R.id.progress).visibility = when (show) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun showQR(bitmap: Bitmap) {
        findViewById<ImageView>(R.id.qrImage).setImageBitmap(bitmap)
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun attachPresenter() {
        // viewId must be non-null here or the !! throws.
        val storedPresenter = PresentersStorage.getPresenter(viewId!!)
        presenter = when {
            storedPresenter != null -> {
                // A stored presenter of another type would fail this cast.
                storedPresenter as QRCodePresenter
            }
            else -> {
                // The extra is required; a missing QR_CODE_KEY throws on the !!.
                val qr = intent.getStringExtra(QR_CODE_KEY)!!
                QRCodePresenter(qr)
            }
        }
    }

    override fun getPresenter(): IPresenter<out IView> {
        return presenter
    }

    override fun getContext(): Context {
        return this
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    companion object {
        const val QR_CODE_KEY = "QR_CODE_KEY"
    }
}
