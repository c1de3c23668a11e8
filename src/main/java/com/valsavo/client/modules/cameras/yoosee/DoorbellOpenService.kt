/*
 * Handles the door-open action from a doorbell notification on an IntentService worker thread.
 * pendingToOpen packs the notification id, the camera naturalId and the house id into a
 * PendingIntent. onHandleIntent cancels that notification, looks the camera up, opens the door and
 * calls setReceiveDoorBell with 0. Each open stores a timestamp per naturalId in a shared
 * synchronized map, which checkLastOpenTime reads.
 */
package com.valsavo.client.modules.cameras.yoosee

import android.app.IntentService
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.p2p.core.P2PHandler
import com.valsavo.client.Di
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import java.util.Collections
import java.util.HashMap
import kotlinx.coroutines.runBlocking
import org.koin.core.component.inject
import timber.log.Timber

class DoorbellOpenService : IntentService("DoorbellOpenService") {

	companion object {
		const val ACTION_OPEN = "com.valsavo.client.NOTIFICATION_OPEN"

		private val openTimes: MutableMap<String, Long> = Collections.synchronizedMap(HashMap<String, Long>())
		private const val DOOR_OPEN_TIMEOUT_MS = 1000 * 10L

		/**
		 * True only for a non-null camera opened less than 10 000 ms ago; for example, after an
		 * open at t=100 000 a check at 105 000 gives true and a check at 111 000 gives false.
		 */
		fun checkLastOpenTime(camEntity: YooseeCamEntity?): Boolean {
			if (camEntity != null) {
				if (openTimes.containsKey(camEntity.naturalId)) {
					val t = openTimes[camEntity.naturalId]!!
					if (t > System.currentTimeMillis() - DOOR_OPEN_TIMEOUT_MS) {
						return true
					}
				}
			}
			return false
		}

		fun pendingToOpen(ctx: Context, notifId: Int, camEntity: YooseeCamEntity?): PendingIntent? {
			val i = Intent(ctx, DoorbellOpenService::class.java)
			i.action = ACTION_OPEN
			i.putExtra("notification", notifId)
			// camEntity must not be null, or the !! throws.
			i.putExtra("naturalId", camEntity!!.naturalId)
			i.putExtra("house_idv5", camEntity.houseIdV5)
			// The notification id is the request code, so each notification gets its own
			// PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras for the same notification.
			return PendingIntent.getService(ctx, notifId, i, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
		}
	}

	private val notificationManager: NotificationManager by Di.inject()

	override fun onHandleIntent(intent: Intent?) {
		if (intent == null) {
			return
		}
		
		// Intents missing either id are dropped before any notification is cancelled.
		val houseIdV5 = intent.getStringExtra("house_idv5") ?: return
		val naturalId = intent.getStringExtra("naturalId") ?: return
		Timber.tag("[PUSH]").d("DoorbellService onHandleIntent $naturalId $houseIdV5")

		if (ACTION_OPEN == intent.action) {
			val nid = intent.getIntExtra("notification", -1)
			if (nid != -1) {
				notificationManager.cancel(nid)
			}

			// runBlocking holds this worker thread until the lookup returns; if the camera is not
			// found, handling stops and no open time is recorded.
			val camEntity = runBlocking { YooseeRepository.getCameraByNaturalId(houseIdV5, naturalId) } ?: return
			YooseeManager.openDoor(camEntity)

			Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setReceiveDoorBell ${camEntity.naturalId}")
			P2PHandler.getInstance().setReceiveDoorBell(camEntity.naturalId, 0)

			openTimes[camEntity.naturalId] = System.currentTimeMillis()
		}
	}
}
