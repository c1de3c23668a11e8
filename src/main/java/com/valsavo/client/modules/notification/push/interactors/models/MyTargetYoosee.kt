/*
 * Receives a Yoosee camera snapshot loaded by Coil and turns it into a push notification. Each
 * instance adds itself to a shared set of pending targets when it is built and leaves that set on
 * error or success, so the set holds it for the whole load. On success the shared pictureDatas
 * list is scanned under its own lock. Entries whose picId equals sid are consumed: their bitmap is
 * stored as the device preview and shown as a doorbell or ordinary notification. Unmatched entries
 * older than 20000 ms are dropped.
 */
package com.valsavo.client.modules.notification.push.interactors.models

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.notification.push.interactors.PlugunBaseInteractor
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.utils.coroutines.applicationScope
import java.util.Collections
import java.util.HashSet
import kotlinx.coroutines.launch
import timber.log.Timber

class MyTargetYoosee(
    val yoosee: YooseeCamEntity,
    val sid: String
) : Target {

    /**
     * Catches every Throwable and only logs it, so a failing notification cannot escape the scan
     * loop in onSuccess while that loop holds the pictureDatas lock.
     */
    private fun showNotification(data: Data, bitmap: Bitmap) {
        Timber.tag("[PUSH]").d("PlugunReceiver MyTargetYoosee showNotification bitmap ")
        val context = ValsavoApplication.context
        try {
            if (data.doorbell) {
                PlugunBaseInteractor.showDoorbellNotification(
                    ctx = context,
                    camEntity = yoosee,
                    notifId = data.id,
                    bitmap = bitmap,
                    title = data.title
                )
            } else {
                PlugunBaseInteractor.apply {
                    showNotification(
                        title = data.title,
                        text = data.message,
                        notifId = data.id,
                        bitmap = bitmap,
                        intent = getIntentYoosee(
                            ctx = context,
                            camEntity = yoosee,
                            notifId = data.id
                        ),
                        camId = yoosee.naturalId
                    )
                }
            }
        } catch (e: Throwable) {
            Timber.tag("[Yoosee]").w(e)
        }
    }

    override fun onError(error: Drawable?) {
        super.onError(error)
        Timber.tag("[PUSH]").d("PlugunReceiver MyTargetYoosee onError ")
        pendingTargets.remove(this)
    }

    override fun onStart(placeholder: Drawable?) {
        super.onStart(placeholder)
    }

    override fun onSuccess(result: Drawable) {
        super.onSuccess(result)
        Timber.tag("[PUSH]").d("PlugunReceiver MyTargetYoosee onSuccess onError ")
        // Any drawable that is not a BitmapDrawable gives null here; matching entries are still
        // removed, but no preview or notification follows.
        val bitmap = (result as? BitmapDrawable)?.bitmap
        pendingTargets.remove(this)
        synchronized(pictureDatas) {
            val it = pictureDatas.iterator()
            val currentTimeMillis = System.currentTimeMillis()
            while (it.hasNext()) {
                val data = it.next()
                when {
                    data.picId == sid -> {
                        it.remove()
                        bitmap?.let { bitmap ->
                            applicationScope.launch {
                                PreviewRepository.putPreviewToDevice(yoosee.naturalId, bitmap)
                            }
                            showNotification(data, bitmap)
                        }
                    }

                    // Reached only when picId differs, so a match is consumed whatever its age;
                    // for example, a non-matching entry stamped 25000 ms ago is discarded here.
                    data.time + 20000 < currentTimeMillis -> it.remove()
                }
            }
        }
    }

    companion object {
        /**
         * Shared by all instances; other code that changes it must lock this same list object, as
         * onSuccess does.
         */
        var pictureDatas = ArrayList<Data>()
        private val pendingTargets: MutableSet<MyTargetYoosee> =
            Collections.synchronizedSet(HashSet())
    }

    init {
        pendingTargets.add(this)
    }

}
