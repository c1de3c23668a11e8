/*
 * Wraps the Yoosee P2PHandler and MediaPlayer calls that drive a camera. Each command method looks
 * up the camera's local address through the injected YooseeLocalManager, encodes the stored
 * password with EntryPassword, logs the request and sends it. Most methods return nothing.
 * setDefence alone waits for the device's reply, which arrives as a local broadcast, and then
 * updates and persists the entity. Local recording relies on shared state: startLocalRecord stores
 * the file name in recordFileName, and stopLocalRecord later reads it to copy the finished file
 * into storage.
 */
package com.valsavo.client.modules.cameras.yoosee

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.add_device.cam.utils.Utils
import com.valsavo.client.modules.add_device.cam.yoosee.shake.YooseeLocalManager
import com.valsavo.client.modules.cameras.CameraUtils
import com.valsavo.client.modules.cameras.yoosee.guard.YooseeGuardPlanRepository
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.createDirIfNotExists
import com.valsavo.client.utils.moveFile
import com.valsavo.client.utils.saveVideoToStorage
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.timerTask

import java.io.File
import java.net.InetAddress
import java.util.Date

import kotlinx.coroutines.launch

import org.koin.core.component.inject

import timber.log.Timber

/**
 * Every method takes the YooseeCamEntity it acts on. recordFileName is the only mutable field, so
 * concurrent recordings on different cameras share it.
 */
@Suppress("SameParameterValue", "HardCodedStringLiteral")
object YooseeManager {
	private val localBroadcastManager by Di.inject<LocalBroadcastManager>()
	/**
	 * Supplies the locally discovered device address. Commands pass 0 as the ip when it has no
	 * entry for the camera's naturalId.
	 */
	private val yooseeLocalManager by Di.inject<YooseeLocalManager>()
	/**
	 * Legacy recordings folder. Within this object it is read only by the migration in init.
	 */
	val recordPathOld = AndroidUtils.getThumbnailPath(WhiteLabelConfig.getThumbnailPath(), WhiteLabelConfig.appMediaFolderNameForBuild + " Videos", true)
	/**
	 * Recomputed and created on every read, then normalised to end with one slash: "/a/videos/"
	 * and "/a/videos" both give "/a/videos/".
	 */
	val recordPath
		get() = CameraUtils.videosPath.also { createDirIfNotExists(it) }.removeSuffix("/") + "/"
	/**
	 * Set by startLocalRecord and read by stopLocalRecord, so a stop must follow the start whose
	 * file it should save. It is empty until the first recording.
	 */
	var recordFileName = ""

	init {
		// переносим записи из старой папки в новую
		runCatching {
			createDirIfNotExists(recordPath)
			// Each move is caught on its own, so one failing file does not stop the rest.
			// listFiles returns null when the old folder does not exist, which skips the loop.
			File(recordPathOld).listFiles()?.forEach { file ->
				runCatching { moveFile(file, File(recordPath)) }
			}
			// File.delete removes only an empty directory, so the old folder survives if any move
			// above failed.
			File(recordPathOld).delete()
		}
	}

	/**
	 * Because the body is attached with also to a logging call, the method returns Unit, not the
	 * P2PHandler result. The same holds for every method written this way.
	 */
	fun checkPassword(camEntity: YooseeCamEntity, password: String) = Timber.tag("[Yoosee]").d("${camEntity.model}-${camEntity.naturalId} проверка пароля").also {
		// addressBytes of the local device, or 0 when the camera was not found on the local
		// network.
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().checkPassword ${camEntity.naturalId} Подключение с ip: $ip")
		P2PHandler.getInstance().checkPassword(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(password), ip)
	}

	fun enableMotionSenser(camEntity: YooseeCamEntity, motion: Int) = Timber.tag("[Yoosee]").d("${camEntity.name}-${camEntity.naturalId} смена состояния датчика движения на: $motion").also {
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		Timber.tag("[Yoosee]").d("Подключение с ip: $ip")
		// The entity is updated and saved asynchronously before the command is sent and regardless
		// of its outcome. Any motion value other than 1 stores false.
		applicationScope.launch {
			camEntity.motionSensor = motion == 1
			YooseeRepository.update(camEntity)
		}
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setMotion ${camEntity.naturalId} $motion, ip: ${ip}")
		P2PHandler.getInstance().setMotion(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), motion, ip)
	}

	fun finish(channel: Int) {
		Timber.tag("освобождение ресурсов MediaPlayer")
		// Detaches the render view and the PTS listener before finishing the channel. Any
		// exception is logged and swallowed, so callers can always call this during teardown.
		try {
			Timber.tag("[Yoosee]").w("MediaPlayer.setEglView(-1)")
			MediaPlayer.setEglView(-1)
			Timber.tag("[Yoosee]").w("MediaPlayer.setVideoPTSListener(null)")
			MediaPlayer.getInstance().setVideoPTSListener(null)

			Timber.tag("[Yoosee]").w("P2PHandler.getInstance().finish $channel")
			P2PHandler.getInstance().finish(channel)
		} catch (q: Exception) {
			Timber.tag("[Yoosee]").w(q)
		}
	}

	/**
	 * Сгенерировать кодированный пароль
	 */
	fun generateEncryptedPassword(password: String): String = Timber.tag("[Yoosee]").w("P2PHandler.getInstance().EntryPassword").let { P2PHandler.getInstance().EntryPassword(password) }

	/**
	 * Получить ID push
	 */
	@Suppress("HardCodedStringLiteral")
	fun getBindAlarmId(camEntity: YooseeCamEntity) = Timber.tag("[Yoosee]").d("${camEntity.model}-${camEntity.naturalId} получение ID-push").also {
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		// Failures are logged rather than thrown, so a failed request leaves the caller
		// unaffected.
		try {
			Timber.tag("[Yoosee]").w("P2PHandler.getInstance().getBindAlarmId ${camEntity.naturalId} $ip")
			P2PHandler.getInstance().getBindAlarmId(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), ip)
		} catch (q: Exception) {
			Timber.tag("[Yoosee]").e("getBindAlarmId failed")
			Timber.tag("[Yoosee]").e(q)
		}
	}

	/**
	 * Получить настройки охраны устройства
	 */
	fun getDefenceState(camEntity: YooseeCamEntity) = Timber.tag("[Yoosee]").d("${camEntity.model}-${camEntity.naturalId} получение статуса охраны").also {
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().getDefenceStates ${camEntity.naturalId} $ip")
		P2PHandler.getInstance().getDefenceStates(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), ip)
	}

	/**
	 * Получите ip-адрес и mac-адрес сетевой карты
	 */
	fun getDeviceIpAndMacInfo(camEntity: YooseeCamEntity) = Timber.tag("[Yoosee]").d("${camEntity.model}-${camEntity.naturalId} Запрос ip и mac").also {
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().getDeviceIPInfo ${camEntity.naturalId} $ip")
		P2PHandler.getInstance().getDeviceIPInfo(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), ip)
	}

	/**
	 * Получить различные настройки
	 */
	fun getOtherSettings(camEntity: YooseeCamEntity) = Timber.tag("[Yoosee]").d("${camEntity.model}-${camEntity.naturalId} получение различных настроек").also {
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().getNpcSettings ${camEntity.naturalId} $ip")
		// runCatching discards any exception without logging it.
		runCatching { P2PHandler.getInstance().getNpcSettings(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), ip) }
	}

	/**
	 * Получить вместимость SD карты устройства
	 */
	fun getSdCardCapacity(camEntity: YooseeCamEntity) = Timber.tag("[Yoosee]").d("${camEntity.model}-${camEntity.naturalId} получаем вместимость SD карты").also {
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().getSdCardCapacity ${camEntity.naturalId} $ip")
		P2PHandler.getInstance().getSdCardCapacity(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), ip)
	}

	fun openDoor(camEntity: YooseeCamEntity) = Timber.tag("[Yoosee]").d("${camEntity.model}-${camEntity.naturalId} открытие двери").also {
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setGPIO1_0 ${camEntity.naturalId} $ip")
		P2PHandler.getInstance().setGPIO1_0(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), ip)
	}

	/**
	 * Запустить трансляцию, возвращает id канала
	 */
	fun playLive(camEntity: YooseeCamEntity) = Timber.tag("[Yoosee]").d("${camEntity.model}-${camEntity.naturalId} запуск трансляции").let {
		// Because this is a let block, the method returns the value of P2PHandler.call, which is
		// logged as the channel id.
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		Timber.tag("[Yoosee]").d("Подключение с ip: $ip")
		// The entity is stored on SettingListener before the call is placed.
		SettingListener.monitorCamEntity = camEntity
		P2PHandler.getInstance().call(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), true, 1, camEntity.naturalId, "contact.ipMark", "", 2, camEntity.naturalId, 0, 896, 896, 0, ip).also {
			Timber.tag("[Yoosee]").w("P2PHandler.getInstance().call ${camEntity.naturalId} $ip mChannelID $it")
		}
	}

	/**
	 * Настроить тревожную электронную почту
	 */
	fun setAlarmEmailWithSMTP(camEntity: YooseeCamEntity, isAlarmed: Boolean) {
		@Suppress("HardCodedStringLiteral")
		Timber.tag("[Yoosee]").d("${camEntity.model}-${camEntity.naturalId} установка ID-push")
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		@Suppress("HardCodedStringLiteral")
		Timber.tag("[Yoosee]").d("Подключение с ip: $ip")
		// Nothing is sent when there is no active account.
		val account = AccountPersist.getInstance().getActiveAccountInfo(ValsavoApplication.context) ?: return
		try {
			Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setAlarmEmailWithSMTP ${camEntity.naturalId} $ip")
			// When isAlarmed is true, the account's email, port, server, password and rCode values
			// are sent together with the camera id. When it is false, every one of these arguments
			// is replaced by the fixed constants written here.
			P2PHandler.getInstance().setAlarmEmailWithSMTP(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), 3, if (isAlarmed) account.email else "0", if (isAlarmed) account.port else 11, if (isAlarmed) account.server else "11", if (isAlarmed) account.email else "11", if (isAlarmed) account.password else "11", if (isAlarmed) camEntity.naturalId else "11", if (isAlarmed) "" else "11", if (isAlarmed) 0 else 11, if (isAlarmed) account.rCode1.toByte() else 0, if (isAlarmed) account.rCode2 else 0, ip)
		} catch (q: Exception) {
			Timber.tag("[Yoosee]").e("setAlarmEmailWithSMTP failed")
			Timber.tag("[Yoosee]").e(q)
		}
	}

	/**
	 * Установить режим пикания дверного звонка
	 */
	fun setBuzzer(camEntity: YooseeCamEntity, timeInMin: Int) {
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setBuzzer ${camEntity.naturalId} $ip")
		P2PHandler.getInstance().setBuzzer(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), timeInMin, ip)
	}

	/**
	 * Изменение состояния охраны
	 */
	fun setDefence(camEntity: YooseeCamEntity, isEnabled: Boolean) {
		@Suppress("HardCodedStringLiteral")
		Timber.tag("[Yoosee]").d("${camEntity.model}-${camEntity.naturalId} изменение статуса охраны: ${if (isEnabled) "вкл" else "выкл"}")
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		@Suppress("HardCodedStringLiteral")
		Timber.tag("[Yoosee]").d("Подключение с ip: $ip")
		// One-shot listener for the device's answer to setRemoteDefence. It must be registered
		// before the request is sent, so that an early reply is not missed.
		val receiver = object : BroadcastReceiver() {
			override fun onReceive(context: Context?, intent: Intent?) {
				val contactId = intent?.getStringExtra("contactId")
				// A missing state extra becomes -1, and only 0 is treated as success.
				val state = intent?.getIntExtra("state", -1)
				Timber.tag("[Yoosee]").w("Constants.P2P.RET_SET_REMOTE_DEFENCE $contactId $state")
				// Broadcasts for other cameras, or with a non-zero state, are ignored, and the
				// receiver stays registered for later replies.
				if (camEntity.naturalId == contactId && state != null && state == 0) {
					// After 2 seconds, the alarm e-mail is set to match the new state. When
					// guarding is turned off, the stored motionSensor flag is also sent again as 1
					// or 0.
					timerTask(2000L) {
						setAlarmEmailWithSMTP(camEntity, isEnabled)
						if (!isEnabled) {
							Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setMotion ${camEntity.naturalId} ${if (camEntity.motionSensor) 1 else 0} , ip: $ip")
							P2PHandler.getInstance().setMotion(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), if (camEntity.motionSensor) 1 else 0, ip)
						}
					}
					camEntity.alarm = isEnabled
					camEntity.notify = if (isEnabled) "always" else "off"
					// Enabling guarding saves a plan covering the whole day, from 0:00 to 23:59.
					// Disabling it resets the timer.
					if (isEnabled) YooseeGuardPlanRepository.saveTimerGuardSetting(camEntity, 0, 0, 23, 59) // Если включили охрану - охраняем весь день
					else YooseeGuardPlanRepository.resetTimerGuard(camEntity) // Если отключили - сбрасываем таймер
					applicationScope.launch { YooseeRepository.update(camEntity) }
					// The receiver removes itself after the first matching reply.
					localBroadcastManager.unregisterReceiver(this)
				}
			}
		}
		localBroadcastManager.registerReceiver(receiver, IntentFilter("com.valsavo.client.RET_SET_REMOTE_DEFENCE"))
		// If no matching reply arrives, the receiver is removed after 15 seconds, and the entity
		// is left unchanged.
		timerTask(15_000L) { localBroadcastManager.unregisterReceiver(receiver) }
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setRemoteDefence ${camEntity.naturalId} ${if (isEnabled) 1 else 0}, ip $ip")
		P2PHandler.getInstance().setRemoteDefence(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), if (isEnabled) 1 else 0, ip)
	}

	/**
	 * Установить переворот изображения
	 */
	fun setImageReverse(camEntity: YooseeCamEntity, state: Int) {
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setImageReverse ${camEntity.naturalId} $state, ip $ip")
		P2PHandler.getInstance().setImageReverse(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), state, ip)
	}

	/**
	 * Установить чувствительность датчика движения
	 */
	@Suppress("HardCodedStringLiteral")
	fun setMotionSensetivity(camEntity: YooseeCamEntity, progress: Int) {
		Timber.tag("[Yoosee]").d("${camEntity.name}-${camEntity.naturalId} смена чувствительности датчика движения на: $progress")
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		// The device scale is the inverse of the UI scale: progress 1 sends 5, and progress 5
		// sends 1.
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setMotionSens ${camEntity.naturalId} ${6 - progress}, ip $ip")
		P2PHandler.getInstance().setMotionSens(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), 6 - progress, ip)
	}

	fun setPassword(camEntity: YooseeCamEntity, userPassword: String, camEntityPassword: String, camIp: InetAddress?) {
		@Suppress("HardCodedStringLiteral")
		Timber.tag("[Yoosee]").d("${camEntity.model}-${camEntity.naturalId} Установка пароля")
		// Unlike the other commands, this call passes the stored password without EntryPassword.
		// It derives the ip from the caller's camIp instead of from YooseeLocalManager.
		P2PHandler.getInstance().setDevicePassword(camEntity.naturalId, camEntity.password, camEntityPassword, "123", userPassword, Utils.ipToIntValue(camIp))
	}

	/**
	 * Установить тип записи
	 */
	fun setRecordType(camEntity: YooseeCamEntity, recordType: Int) {
		Timber.tag("[Yoosee]").d("${camEntity.model}-${camEntity.naturalId} установка типа записи: $recordType")
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setRecordType ${camEntity.naturalId} $recordType, ip $ip")
		P2PHandler.getInstance().setRecordType(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), recordType, ip)
	}

	/**
	 * Установить часовой пояс
	 */
	fun setTimeZone(camEntity: YooseeCamEntity, timeZone: Int) {
		Timber.tag("[Yoosee]").d("${camEntity.model}-${camEntity.naturalId} установка часового пояса: $timeZone")
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setTimeZone ${camEntity.naturalId} $timeZone, ip $ip")
		P2PHandler.getInstance().setTimeZone(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), timeZone, ip)
	}

	/**
	 * Установить качество видео
	 */
	fun setVideoQuality(camEntity: YooseeCamEntity, quality: Int, channel: Int) {
		Timber.tag("[Yoosee]").d("setVideoMode ${camEntity.model}-${camEntity.naturalId} установка качества видео: $quality")
		// Acts on an already open channel, such as the one returned by playLive, so it needs no
		// device id, password or ip.
		P2PHandler.getInstance().setVideoMode(quality, channel)
	}

	/**
	 * Запускаем локальную запись видео
	 */
	fun startLocalRecord(camEntity: YooseeCamEntity, channel: Int) = Timber.tag("[Yoosee]").d("${camEntity.model}-${camEntity.naturalId} старт записи на смартфон").let {
		// Local recordings go to videosYooseePath, not to recordPath.
		val dir = CameraUtils.videosYooseePath
		// Returns false without starting a recording when the folder cannot be created. Otherwise
		// it returns the result of starRecoding.
		if (!createDirIfNotExists(dir)) {
			Timber.tag("[Yoosee]").w("${camEntity.model}-${camEntity.naturalId} ошибка начала записи видео на смартфон. Директория $dir не создана")
			false
		} else {
			// The name is built from the camera's name and the current time, for example
			// "Door_<formatted date>.mp4". It is stored so that stopLocalRecord can find the file.
			recordFileName = "${camEntity.name}_${VideoFile.dateFormatFile.format(Date())}.mp4"
			val fullPath = dir + File.separator + recordFileName
			Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setScreenShotpath ${camEntity.naturalId} $dir, path $fullPath")
			// The target folder and file are set before recording starts on the given channel.
			P2PHandler.getInstance().setScreenShotpath(dir, fullPath)
			Timber.tag("[Yoosee]").d("P2PHandler.getInstance().starRecoding $fullPath")
			P2PHandler.getInstance().starRecoding(channel, fullPath).also { res -> if (!res) Timber.tag("[Yoosee]").w("${camEntity.model}-${camEntity.naturalId} ошибка начала записи видео на смартфон") }
		}
	}

	/**
	 * Запускаем запись на SD карту
	 */
	fun startSdRecord(camEntity: YooseeCamEntity) {
		Timber.tag("[Yoosee]").d("${camEntity.model}-${camEntity.naturalId} старт записи на SD карту")
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setRemoteRecord ${camEntity.naturalId} 1, ip $ip")
		// Sends 1 to start recording on the device's SD card. stopSdRecord sends 0 through the
		// same call.
		P2PHandler.getInstance().setRemoteRecord(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), 1, ip)
	}

	/**
	 * Останавливаем запись
	 */
	fun stopLocalRecord(camEntity: YooseeCamEntity, channel: Int) {
		// The stop runs in a coroutine, so this method returns before the recording is closed.
		applicationScope.launch {
			Timber.tag("[Yoosee]").d("P2PHandler.getInstance().stopRecoding ${camEntity.model}-${camEntity.naturalId} остановка записи на смартфон")
			P2PHandler.getInstance().stopRecoding(channel)
			// The copy is launched only after stopRecoding has returned. It reads recordFileName
			// when it runs, and any failure is only logged.
			applicationScope.launch {
				runCatching {
					// A missing file is skipped without an error.
					val videoFile = File(CameraUtils.videosYooseePath + File.separator + recordFileName)
					if (videoFile.exists()) videoFile.saveVideoToStorage(recordFileName) else null
				}.onFailure { Timber.w(it) }
			}
		}
	}

	/**
	 * Останавливаем запись на SD карту
	 */
	fun stopSdRecord(camEntity: YooseeCamEntity) {
		Timber.tag("[Yoosee]").d("${camEntity.model}-${camEntity.naturalId} остановка записи на SD карту")
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setRemoteRecord ${camEntity.naturalId} 0, ip $ip")
		P2PHandler.getInstance().setRemoteRecord(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), 0, ip)
	}

	/**
	 * Включить rtsp для пользователя
	 */
	fun turnOnRtspForUser(camEntity: YooseeCamEntity, state: Int) {
		val ip: Int = yooseeLocalManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setRTSPStatus ${camEntity.naturalId} $state, ip $ip")
		// The state value is passed to the device unchanged.
		P2PHandler.getInstance().setRTSPStatus(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), state, ip)
	}
}
