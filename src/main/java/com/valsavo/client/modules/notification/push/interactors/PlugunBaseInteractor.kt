/*
 * Builds and posts push notifications for camera events, and creates the PendingIntents that open
 * the camera screen for three camera families. On first access, the object's init creates the
 * local alarm picture directory and moves pictures there from the older thumbnail location. Both
 * show methods launch on the main dispatcher in applicationScope and share pictureTimes. A
 * notification posted with a picture records its time, and a text-only one for the same id within
 * a timeout is dropped. This way a later plain notification does not replace the picture. The num
 * helpers turn string ids into notification ids.
 */
package com.valsavo.client.modules.notification.push.interactors

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.cameras.CameraProxyActivity
import com.valsavo.client.modules.cameras.inewcam.CameraProxyGaozhiActivity
import com.valsavo.client.modules.cameras.fenrofen.CameraProxyFenrofenActivity
import com.valsavo.client.modules.cameras.yoosee.DoorbellOpenService
import com.valsavo.client.modules.cameras.yoosee.MonitorTabletNotificationActivity
import com.valsavo.client.modules.iot.calls.callmanager.CallManager
import com.valsavo.client.repositories.TypePush
import com.valsavo.client.strings.R
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.createDirIfNotExists
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.moveFile
import com.valsavo.client.utils.coroutines.applicationScope
import java.io.File
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

object PlugunBaseInteractor {
	const val LOAD_TIMEOUT_MS = 20_000L
	/**
	 * Window after a picture notification during which a text-only showNotification call for the
	 * same id is skipped.
	 */
	private const val SIMPLE_NOTIFICATION_TIMEOUT_MS = 10_000L
	/**
	 * Serves both as the doorbell text-suppression window and as the wake lock duration.
	 */
	private const val DOOR_NOTIFICATION_TIMEOUT_MS = 15_000L
	/**
	 * Doorbell notifications are forced onto this channel, which is rebuilt on every doorbell call
	 * on Android O and later.
	 */
	private const val CHANNEL_ID = "1209"
	/**
	 * Maps a notification id to the wall-clock milliseconds when a picture was last posted for it.
	 * It is synchronized so reads and writes from any thread see a consistent map. Entries are
	 * only added or overwritten here.
	 */
	private val pictureTimes: MutableMap<Int, Long> = Collections.synchronizedMap(HashMap())
	private val notificationManagerLazy = Di.inject<NotificationManager>()
	/**
	 * The NotificationManager is resolved from Di on first use, not when the object is created.
	 */
	private val notificationManager by this.notificationManagerLazy

	internal val PIC_ALARM_PATH = File(ValsavoApplication.context.cacheDir.path, "local_alarm")
	private val PIC_ALARM_PATH_OLD = WhiteLabelConfig.getThumbnailPath().run {
		AndroidUtils.getThumbnailPath(this, "local_alarm", true)
	}

	/**
	 * The target directory is created first so moveFile has somewhere to put the files. Each move
	 * is wrapped on its own, so one failing file does not stop the rest. File.delete on a
	 * directory only succeeds when it is empty, so the old folder stays if any move failed.
	 */
	init {
		createDirIfNotExists(File(PIC_ALARM_PATH.path))
		// Move alarm pictures from the old thumbnail directory into the cache directory
		kotlin.runCatching {
			File(PIC_ALARM_PATH_OLD).listFiles()?.forEach {
				kotlin.runCatching {
					moveFile(it, PIC_ALARM_PATH)
				}
			}
			File(PIC_ALARM_PATH_OLD).delete()
		}
	}

	/**
	 * Returns null without a naturalId. Using notifId as the request code keeps PendingIntents for
	 * different notifications apart, and FLAG_UPDATE_CURRENT refreshes the extras when the same id
	 * is reused.
	 */
	fun getIntentGaodji(ctx: Context, naturalId: String?, notifId: Int, houseId: Int, model: String): PendingIntent? {
		if (naturalId == null) return null
		Timber.tag("[PUSH]").d("PlugunReceiver CameraProxyGaozhiActivity")
		val intent = Intent(ctx, CameraProxyGaozhiActivity::class.java)
		intent.putExtra("naturalId", naturalId)
		intent.putExtra("house_id", houseId)
		intent.putExtra("model", model)
		intent.putExtra("notification", notifId)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		return PendingIntent.getActivity(ctx, notifId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
	}

	/**
	 * Always returns a PendingIntent despite the nullable type. The house id goes under "house"
	 * here, not "house_id".
	 */
	fun getIntentFenrofen(ctx: Context, fenrofen: FenrofenCamEntity, notifId: Int): PendingIntent? {
		Timber.tag("[PUSH]").d("PlugunReceiver CameraProxyFenrofenActivity")
		val intent = Intent(ctx, CameraProxyFenrofenActivity::class.java)
		intent.putExtra("naturalId", fenrofen.naturalId)
		intent.putExtra("house", fenrofen.houseId)
		intent.putExtra("cameraType", CameraUIConverter.CameraType.Fenrofen())
		intent.putExtra("notification", notifId)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		return PendingIntent.getActivity(ctx, notifId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
	}

	fun getIntentYoosee(ctx: Context, camEntity: YooseeCamEntity?, notifId: Int): PendingIntent? {
		camEntity ?: return null
		Timber.tag("[Yoosee]").d("PlugunReceiver CameraProxyActivity notifId $notifId, houseId ${camEntity.houseId}")
		val intent = Intent(ctx, CameraProxyActivity::class.java)
		intent.putExtra("naturalId", camEntity.naturalId)
		intent.putExtra("house", camEntity.houseId)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		intent.putExtra("notification", notifId)
		return PendingIntent.getActivity(ctx, notifId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
	}

	fun isDoor(type: String?): Boolean {
		return TypePush.toTypePush(type) is TypePush.TYPE_IPC_DOORBELL
	}

	/**
	 * A null id always gives 100. The mask clears the sign bit, so results are never negative; for
	 * example, a hashCode of -1 gives 0xFFFFF40. Different ids can map to the same number.
	 */
	fun num(id: String?): Int = if (id == null) 100 else id.hashCode() and 0xFFFFF40

	/**
	 * The low eight bits and the sign bit are cleared, so -1 gives 0x1FFFFF00.
	 */
	fun numDoor(id: String?): Int = if (id == null) 100 else id.hashCode() and 0x1FFFFF00

	fun numSenser(id: String?): Int = if (id == null) 100 else id.hashCode() and 0x2FFFFF00

	fun showDoorbellNotification(
		ctx: Context,
		camEntity: YooseeCamEntity?,
		title: String?,
		bitmap: Bitmap?,
		notifId: Int
	) = applicationScope.launch(Dispatchers.Main) {
		Timber.tag("[PUSH]").w("PlugunReceiver showDoorbellNotification $title $notifId ")

		// When this check returns true, nothing is shown on either device type.
		if (DoorbellOpenService.checkLastOpenTime(camEntity)) return@launch

		// On tablets, the full-screen activity starts only when CallManager has no active call and
		// the activity's flag is not already set. The flag is set before starting the activity, so
		// a second doorbell cannot open another one.
		if (ctx.isTablet()) {
			camEntity ?: return@launch
			if (CallManager.instance().activeCall == null) {
				if (!MonitorTabletNotificationActivity.isHasActiveCall) {
					val intent = Intent(ctx, MonitorTabletNotificationActivity::class.java)
					intent.putExtra("naturalId", camEntity.naturalId)
					intent.putExtra("house_idv5", camEntity.houseIdV5)
					MonitorTabletNotificationActivity.isHasActiveCall = true
					MonitorTabletNotificationActivity.previewImage = bitmap
					ctx.startActivity(intent)
				}
			}
		} else {
			// Uses the camera name, or the generic doorbell string when there is no entity.
			val mes = String.format(
				Locale.US,
				ctx.getString(R.string.NOTIFICATION_EVENT_IPC_DOORBELL),
				camEntity?.name ?: ctx.getString(R.string.doorbell)
			)
			val intentYoosee = getIntentYoosee(ctx, camEntity, notifId)
			// Backs the close action, while intentYoosee backs both the content tap and the answer
			// action.
			val intent = DoorbellOpenService.pendingToOpen(ctx, notifId, camEntity)
			val context = ValsavoApplication.context
			val builder = NotificationCompat
				.Builder(context, WhiteLabelConfig.notificationChannelId)
				.setSmallIcon(com.valsavo.client.R.mipmap.android_notification_icon)
				.setContentTitle(title)
				.setContentText(mes)
			if (intentYoosee != null) {
				builder.setContentIntent(intentYoosee)
			}
			// Example: a picture is posted for an id at t=0. A text-only call at t=10s gives
			// 0+15000 > 10000, so it returns. At t=16s the text notification is posted.
			if (bitmap == null) {
				builder.setStyle(NotificationCompat.BigTextStyle().bigText(mes))
				val time = pictureTimes[notifId]
				if (time != null && time + DOOR_NOTIFICATION_TIMEOUT_MS > System.currentTimeMillis()) {
					return@launch
				}
			} else {
				builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(mes))
				pictureTimes[notifId] = System.currentTimeMillis()
			}
			val powerManagerLazy = Di.inject<PowerManager>()
			// Screen state is read before notify so the wake lock decision reflects the state
			// before this notification.
			val isScreenOn = powerManagerLazy.value.isInteractive
			// From Android O, sound, lights and importance come from the channel rather than the
			// builder settings below.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				val aa = AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
					.setUsage(AudioAttributes.USAGE_NOTIFICATION)
					.build()
				val notificationChannel = NotificationChannel(
					CHANNEL_ID,
					context.getString(R.string.china_push),
					NotificationManager.IMPORTANCE_HIGH
				)
				notificationChannel.run {
					this.lightColor = ThemeColorsRepository.primaryColorContext(ctx)
					this.enableLights(true)
					setSound(Settings.System.DEFAULT_RINGTONE_URI, aa)
				}
				notificationManager.createNotificationChannel(notificationChannel)
			}
			builder.setVibrate(longArrayOf(1000, 1000))
			builder.setSound(Settings.System.DEFAULT_RINGTONE_URI)
			builder.priority = NotificationCompat.PRIORITY_MAX
			builder.setLights(0xFF03A9F4.toInt(), 1000, 5000)
			builder.addAction(
				com.valsavo.client.R.drawable.notification_armed_push,
				ctx.getString(com.valsavo.client.R.string.close),
				intent
			)
			builder.addAction(
				android.R.drawable.ic_menu_call,
				ctx.getString(R.string.answer),
				intentYoosee
			)
			// Overrides the white-label channel id given to the builder.
			builder.setChannelId(CHANNEL_ID)
			notificationManager.notify(notifId, builder.build())
			// The wake lock is timed, so it is released after DOOR_NOTIFICATION_TIMEOUT_MS without
			// an explicit release call.
			if (!isScreenOn) {
				val wm = powerManagerLazy.value
				@Suppress("DEPRECATION")
				val wakeLock = wm.newWakeLock(
					PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.ON_AFTER_RELEASE,
					"com.valsavo.client:WakeLock",
				)
				wakeLock.acquire(DOOR_NOTIFICATION_TIMEOUT_MS)
			}
		}
	}

	/**
	 * Posts a plain or picture notification on the white-label channel, which this method does not
	 * create. It uses the same suppression rule as the doorbell path, but with the 10-second
	 * window.
	 */
	fun showNotification(
		title: String?,
		text: String?,
		notifId: Int,
		bitmap: Bitmap?,
		intent: PendingIntent?,
		camId: String? = null,
		houseIdV5: String? = null,
		houseId: Int = 0,
		cameraType: CameraUIConverter.CameraType? = null
	) = applicationScope.launch(Dispatchers.Main) {
		Timber.tag("[PUSH]").w("PlugunReceiver showNotification $title $text $notifId $camId $houseIdV5 $cameraType")
		val context = ValsavoApplication.context
		val builder = NotificationCompat
			.Builder(context, WhiteLabelConfig.notificationChannelId)
			.setSmallIcon(com.valsavo.client.R.mipmap.android_notification_icon)
			.setContentTitle(title)
			.setContentText(text)
		if (bitmap == null) {
			builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
			val time = pictureTimes[notifId]
			if (time != null && time + SIMPLE_NOTIFICATION_TIMEOUT_MS > System.currentTimeMillis()) {
				return@launch
			}
		} else {
			builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(text))
			pictureTimes[notifId] = System.currentTimeMillis()
		}
		// Without an intent, tapping the notification opens nothing.
		if (intent != null) {
			builder.setContentIntent(intent)
		}
		builder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
		builder.priority = NotificationCompat.PRIORITY_HIGH
		builder.setLights(0xFF03A9F4.toInt(), 1000, 5000)
		notificationManager.notify(notifId, builder.build())
	}

	/**
	 * Exposes the internal alarm picture directory through an explicit getter.
	 */
	fun getPIC_ALARM_PATH() = PIC_ALARM_PATH
}
