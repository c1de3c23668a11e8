/*
 * A Coil Target for a camera snapshot of an INewCamEntity that turns pending Data entries waiting
 * for that image into notifications. Each instance registers in a static set when built and leaves
 * it on success or error, which keeps it reachable during the load. On success, the shared
 * pictureDatas list is scanned under its own lock. Entries matching sid by picId store the bitmap
 * as the device preview and post a notification. Other entries older than 20 seconds are
 * discarded.
 */
package com.valsavo.client.modules.notification.push.interactors.models

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cam.INewCamEntity
import com.valsavo.client.modules.notification.push.interactors.PlugunBaseInteractor
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.utils.coroutines.applicationScope
import java.util.Collections
import kotlinx.coroutines.launch
import timber.log.Timber

class MyTargetGaodji(val gaodji: INewCamEntity, val sid: String) : Target {

    companion object {
        /**
         * Separate from the Fenrofen list; it is drained only here, always while holding this
         * list's monitor.
         */
        var pictureDatas: ArrayList<Data> = arrayListOf()

        // Keeps targets reachable until their image load finishes
        private var targets: MutableSet<MyTargetGaodji> =
            Collections.synchronizedSet(mutableSetOf())
    }

    init {
        targets.add(this)
    }

    /**
     * The house id comes from the push data, defaulting to 0 when absent, not from the camera
     * entity; failures are only logged.
     */
    private fun showNotification(data: Data, bitmap: Bitmap) {
        Timber.tag("[PUSH]").d("PlugunReceiver MyTargetGaodji showNotification bitmap ")
        val context = ValsavoApplication.context
        runCatching {
            PlugunBaseInteractor.showNotification(
                title = data.title,
                text = data.message,
                notifId = data.id,
                bitmap = bitmap,
                intent = PlugunBaseInteractor.getIntentGaodji(
                    ctx = context,
                    naturalId = gaodji.naturalId,
                    notifId = data.id,
                    houseId = data.houseId ?: 0,
                    model = gaodji.model
                ),
                camId = gaodji.naturalId
            )
        }.onFailure { Timber.tag("[Yoosee]").w(it) }
    }

    /**
     * Pending entries survive an error until a later success prunes them by age.
     */
    override fun onError(error: Drawable?) {
        super.onError(error)
        Timber.tag("[PUSH]").d("PlugunReceiver MyTargetGaodji onError ")
        targets.remove(this)
    }

    override fun onStart(placeholder: Drawable?) {
        super.onStart(placeholder)
    }

    override fun onSuccess(result: Drawable) {
        super.onSuccess(result)
        Timber.tag("[PUSH]").d("PlugunReceiver MyTargetGaodji onSuccess onError ")
        // Non-bitmap drawables give null, so matching entries are removed without a notification.
        val bitmap = (result as? BitmapDrawable)?.bitmap
        targets.remove(this)
        synchronized(pictureDatas) {
            val it = pictureDatas.iterator()
            // Single timestamp for the pass: at time 30_000, an entry stamped 9_999 is removed
            // (29_999 < 30_000), while one stamped 10_000 is kept.
            val time = System.currentTimeMillis()
            while (it.hasNext()) {
                val pictureData = it.next()
                if (pictureData.picId == sid) {
                    it.remove()
                    if (bitmap != null) {
                        applicationScope.launch {
                            // Runs asynchronously, while the notification is shown inside the
                            // lock.
                            PreviewRepository.putPreviewToDevice(gaodji.naturalId, bitmap)
                        }
                        showNotification(pictureData, bitmap)
                    }
                } else {
                    // Drop pending entries older than 20 seconds
                    if (pictureData.time + 20000 < time) {
                        it.remove()
                    }
                }
            }
        }
    }
}
