/*
 * Arms or disarms every camera of a house over P2P and reports, after a fixed wait, which cameras
 * never confirmed. changeCamerasDefence replaces the shared contacts set and registers a local
 * receiver for defence-status replies. It sends commands only to cameras whose state differs and
 * records them in defenceUpdatingContacts. Replies pass through updateDefenceState, which removes
 * confirmed cameras. A 5-second timer then unregisters the receiver and broadcasts the names still
 * pending.
 */
package com.valsavo.client.repositories

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.p2p.core.P2PHandler
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.entity.SmartCameraManager
import com.valsavo.client.enums.CamDefenceState
import com.valsavo.client.smart_camera.data.Contact
import com.valsavo.client.smart_camera.data.DataManager
import com.valsavo.client.modules.add_device.cam.utils.Utils
import com.valsavo.client.utils.AndroidUtils

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

object YooseeDefenceRepository {

    private val LOG_TAG = "YOOSEE_DEFENCE"

    /**
     * Макс. время ожидания получения реального статуса охраны от/к камеры
     */
    private const val DEFENCE_UPDATE_TIMEOUT_MS = 5000L

    /**
     * Список камер ожидающих либо получения статуса либо ответа на команду
     */
    internal val defenceUpdatingContacts = Collections.synchronizedMap(LinkedHashMap<String, String>())
    /**
     * Holds the single pending timeout; it is cleared before each new one so an earlier request's
     * timer cannot fire later.
     */
    private val defenceUpdatingDisposable = CompositeDisposable()

    private var contacts: Set<Contact> = Collections.synchronizedSet(LinkedHashSet<Contact>())

    /**
     * Включение/выключение охраны на камерах
     */
    fun changeCamerasDefence(houseId: Long, armed: Boolean) {

        // A null camera list ends the call before the receiver is registered or any state is
        // touched.
        contacts = SmartCameraManager.listCameras(houseId)?.map { Contact.fromEntity(it) }?.toSet()
            ?: return

        // Registered before commands go out so that replies arriving quickly are not missed.
        subscribeReceiver()

        defenceUpdatingContacts.clear()
        contacts.forEach {
            // Cameras already in the requested state are skipped, and so is every camera while P2P
            // is not loaded. With nothing pending, the timer only unregisters the receiver.
            if (!it.isCorrectDefenceState(armed) && ValsavoApplication.p2pLoaded) {
                // На камеру отправляется команда на изменение состояния охраны (вкл/выкл)
                P2PHandler.getInstance().setRemoteDefence(it.contactId,
                    it.password,
                    if (armed) 1 else 0,
                    Utils.ipToIntValue(it.ipadressAddress))
                // Keyed by contactId, so a later reply removes the entry, and the value supplies
                // the name for the error broadcast.
                defenceUpdatingContacts[it.contactId] = it.contactName
                Log.d(LOG_TAG, it.contactName + if (armed) " set armed" else " set disarmed")
            }
        }
        defenceUpdatingDisposable.clear()
        // delay runs the rest on RxJava's computation scheduler, so the map is touched off the
        // main thread. doOnEvent unregisters the receiver on both success and error.
        Single.just(contacts)
            .delay(DEFENCE_UPDATE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .doOnEvent { _, _ -> unsubscribeReceiver() }
            .subscribe({
                if (defenceUpdatingContacts.values.isNotEmpty()) {
                    // Посылаем сообеение об ошибке(таймауте)
                    val setDefenceErrorIntent = Intent("com.valsavo.client.action.YOOSEE_DEFENCE_ERROR")
                    setDefenceErrorIntent.putExtra("SET_DEFENCE_ERROR_NAMES_KEY",
                        defenceUpdatingContacts.values.toTypedArray())
                    ValsavoApplication.sendBroadcastMessage(setDefenceErrorIntent)
                }
                defenceUpdatingContacts.clear()
            }, {
                AndroidUtils.log(it)
            }).addTo(defenceUpdatingDisposable)
    }

    /**
     * Применить актуальное значение охраны к контакту
     */
    fun updateDefenceState(contact: Contact, defenceState: Int) {
        contact.defenceState = defenceState
        contact.syncTime = System.currentTimeMillis() / 1000
        DataManager.updateContact(ValsavoApplication.context, contact)
        // A reply that leaves the state unknown keeps the camera pending, so the timeout still
        // reports it.
        if (contact.camDefenceState != CamDefenceState.STATE_UNKNOWN) {
            defenceUpdatingContacts.remove(contact.contactId)
        }
    }

    /**
     * Подписка на трансляцию получения статуса охраны
     */
    private fun subscribeReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.valsavo.client.RET_GET_REMOTE_DEFENCE")
        LocalBroadcastManager.getInstance(ValsavoApplication.context)
            .registerReceiver(receiver, filter)
    }

    // Отписка от трансляции получения статуса охраны
    internal fun unsubscribeReceiver() {
        LocalBroadcastManager.getInstance(ValsavoApplication.context).unregisterReceiver(receiver)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.valsavo.client.RET_GET_REMOTE_DEFENCE" -> {
                    // Only cameras from the latest changeCamerasDefence call are matched; a
                    // missing "state" extra passes 5.
                    contacts.find { it.contactId == intent.getStringExtra("contactId") }?.let {
                        updateDefenceState(it, intent.getIntExtra("state", 5))
                    }
                }
            }
        }
    }
}
