/*
 * Keeps the local DID table in step with the server. It asks only for records changed since the
 * last stored sync time, saves the reply and then records when the request began. The shared sync
 * time lives in UserSettingsHolder.
 */
package com.valsavo.client.inewcam.repositories

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.data_layer.holders.UserSettingsHolder
import com.valsavo.client.inewcam.model.entities.INewCamDidEntity
import com.valsavo.client.room.Database
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

object INewCamDidRepository {
    private val dao = Database.roomDatabase.iNewCamDidDao

    fun getNaturalId(stickerId: String): String = dao.getNaturalId(stickerId)

    fun getAll(): List<INewCamDidEntity> = dao.getAll()

    fun saveAll(dids: List<INewCamDidEntity>) = dao.saveAll(dids)

    /**
     * The request runs on the io scheduler. Its subscription joins the caller's composite, so
     * disposing that composite cancels it. On error the failure is only logged and the stored sync
     * time stays as it was, so the next call asks for the same window again.
     */
    fun updateAndSaveDidsIfNeed(dataCompositeDisposable: CompositeDisposable) {
        val requestTime = System.currentTimeMillis()
        val single = RetrofitService.camera.getINewDidDb(getLastDidsUpdateDate())
                .subscribeOn(Schedulers.io())
        single.subscribe({
            saveAll(it)
            // This uses the time taken before the request, not the finish time, so records changed
            // while the request was in flight fall inside the next window.
            UserSettingsHolder.lastInewCamDidsSyncTime = requestTime
        }, AndroidUtils::log).addTo(dataCompositeDisposable)
    }

    internal fun saveLastDidsUpdateDate() {
        UserSettingsHolder.lastInewCamDidsSyncTime =
                System.currentTimeMillis()
    }

    /**
     * If the table is empty, epoch 0 is sent whatever the stored time, so an empty table gets a
     * full download.
     */
    private fun getLastDidsUpdateDate(): String =
            if (getAll().isEmpty()) AndroidUtils.getMillisAsISO8601(0)
            else AndroidUtils.getMillisAsISO8601(UserSettingsHolder.lastInewCamDidsSyncTime)
}
