/*
 * Encodes the given string as a QR code bitmap in the app's primary and surface theme colours, and
 * shows it to a view with a progress indicator until it is ready. Construction starts the encoding
 * on the IO dispatcher in presenterScope. Two state flows hold the bitmap and a loading/ready
 * flag. Binding a view subscribes it to the flag. A view bound after encoding finishes still gets
 * the QR code, because a StateFlow hands its latest value to each new collector.
 */
package com.valsavo.client.modules.add_device.qr

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.coroutines.dispatcherIO

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class QRCodePresenter(
    val qr: String
) : BasePresenter<QRCodeView>() {

    companion object {
        private const val QR_BITMAP_SIZE = 512

        private const val STATE_LOADING = 1
        private const val STATE_QR = 2
    }

    private val qrBitmapState: MutableStateFlow<Bitmap?> = MutableStateFlow(null)
    private val screenState: MutableStateFlow<Int> = MutableStateFlow(STATE_LOADING)

    init {
        presenterScope.launch {
            screenState.emit(STATE_LOADING)

            // The bitmap is emitted before STATE_QR, so a collector that sees STATE_QR already
            // finds a non-null value in qrBitmapState.
            qrBitmapState.emit(createQRBitmap())

            screenState.emit(STATE_QR)
        }
    }

    private suspend fun createQRBitmap() = withContext(dispatcherIO) {
        val qrWriter = QRCodeWriter()
        val bitMatrix = qrWriter.encode(qr, BarcodeFormat.QR_CODE, QR_BITMAP_SIZE, QR_BITMAP_SIZE)

        // The size is read back from the matrix rather than assumed to be QR_BITMAP_SIZE, so the
        // pixel array and the bitmap always match what the encoder produced.
        val width = bitMatrix.width
        val height = bitMatrix.height
        val pixels = IntArray(width * height)

        val primaryColor = ThemeColorsRepository.primaryColorContext(ValsavoApplication.context)
        val surfaceColor = ThemeColorsRepository.surfaceColorContext(ValsavoApplication.context)

        val bitmapQr = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                // Pixels are stored row by row. With width 512, the point (3, 2) lands at index 2
                // * 512 + 3 = 1027. Set modules take the primary colour and clear ones the surface
                // colour.
                pixels[offset + x] = if (bitMatrix.get(x, y)) primaryColor else surfaceColor
            }
        }

        bitmapQr.setPixels(pixels, 0, width, 0, 0, width, height)
        bitmapQr
    }

    private fun subscribeState() {
        screenState.onEach {
            view?.showProgress(it == STATE_LOADING)
            if (it == STATE_QR) {
                view?.apply {
                    // A null bitmap ends the handling of this emission without calling showQR.
                    showQR(qrBitmapState.value ?: return@onEach)
                }
            }
        }.launchIn(viewScope)
    }

    override fun bind(view: QRCodeView) {
        super.bind(view)

        // The subscription runs in viewScope, so it is tied to the bound view rather than to the
        // presenter.
        subscribeState()
    }
}
