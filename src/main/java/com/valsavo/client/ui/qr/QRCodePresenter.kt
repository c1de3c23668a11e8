/*
 * Encodes the qr string into a QR bitmap on the computation scheduler as soon as the presenter is
 * constructed, before any view is bound. Two BehaviorRelays hold the results: bitmapRelay keeps
 * the last bitmap and stateRelay the current state, so a view that binds later immediately
 * receives the latest state. The bitmap subscription lives in dataCompositeDisposable, while each
 * bind adds a state subscription to viewCompositeDisposable. The bitmap is always accepted before
 * the state switches to STATE_QR, which is what lets the state observer read bitmapRelay.value
 * with !!.
 */
package com.valsavo.client.ui.qr

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.repositories.ThemeRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class QRCodePresenter(val qr: String) : BasePresenter<QRCodeView>() {
    private val bitmapRelay = BehaviorRelay.create<Bitmap>()
    // start with state loading
    private val stateRelay = BehaviorRelay.createDefault(STATE_LOADING)

    init {
        // Starting in init means rendering runs once per presenter, so a presenter reused from
        // storage does not re-encode.
        subscribeBitmap()
    }

    override fun bind(view: QRCodeView) {
        super.bind(view)
        // Each bind re-subscribes, and the BehaviorRelay replays the current state to the newly
        // bound view.
        subscribeState()
    }

    private fun subscribeState() {
        stateRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view?.showProgress(it == STATE_LOADING)
                // STATE_QR is emitted only after bitmapRelay.accept, so the value is set here.
                if (it == STATE_QR) view?.showQR(bitmapRelay.value!!)
            }
            .addTo(viewCompositeDisposable)
    }

    private fun subscribeBitmap() {
        // doOnSubscribe resets the state to loading, subscribeOn keeps encoding off the main
        // thread, and observeOn makes both relays emit on the main thread.
        Single.create<Bitmap> { it.onSuccess(createQRBitmap()) }
            .doOnSubscribe { stateRelay.accept(STATE_LOADING) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bitmap ->
                bitmapRelay.accept(bitmap)
                stateRelay.accept(STATE_QR)
            }
            .addTo(dataCompositeDisposable)
    }

    private fun createQRBitmap(): Bitmap {
        // The matrix can be larger than the requested size, so the dimensions are read from it
        // rather than from QR_BITMAP_SIZE.
        val matrix = QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, QR_BITMAP_SIZE, QR_BITMAP_SIZE)
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)

        val colorQR = ContextCompat.getColor(ValsavoApplication.getContext(), R.color.colorPrimaryAzure)
        val colorBG = ThemeRepository.getBackgroundColor(ValsavoApplication.getContext())

        for (y in 0 until height) {
            // Pixels are stored row-major; for example x=3, y=2, width=512 gives index 1027.
            val offset = y * width

            for (x in 0 until width) {
                pixels[offset + x] = if (matrix.get(x, y)) colorQR else colorBG
            }
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The stride equals the width because rows are packed with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

        return bitmap
    }

    companion object {
        private const val QR_BITMAP_SIZE = 512
        private const val STATE_LOADING = 1
        private const val STATE_QR = 2
    }
}
