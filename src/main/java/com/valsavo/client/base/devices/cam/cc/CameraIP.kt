/*
 * Wraps a stored Device record as an IP camera, keeping every camera setting as a key in the
 * device's customData and reading it back through typed properties with defaults. The URL builders
 * combine those settings, the parsed playlists and the control center's addresses into RTSP URLs
 * for live view and file playback. Settings travel to the control center as one JSON string
 * property with id 13 (sendProperties) and come back through updateProperties into
 * parsePropertyJSON, which also rebuilds the playlist list. The companion builds new instances
 * either from bare identifiers or from a full JSON object.
 */
package com.valsavo.client.base.devices.cam.cc

import android.net.Uri

import com.valsavo.client.base.devices.IDevice
import com.valsavo.client.base.devices.IDeviceRealiz
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.views.CAMERA
import com.valsavo.client.base.devices.cam.cc.video.CameraPlayList
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerString

import java.util.Collections

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Members of IDevice are delegated to idevice, which is built from the p passed at construction;
 * assigning a new p later does not rebuild idevice.
 */
class CameraIP(
  var p: Device,
  val idevice: IDevice = IDeviceRealiz(p)
) : IBaseCCCamera, IDevice by idevice {

  /**
   * The wire strings are what toString returns, and they are what get stored in customData and
   * written to JSON.
   */
  enum class RecordMode(private val s: String) {
    NO("no"),
    LOCAL("local"),
    CLOUD("cloud"),
    ALL("all");

    override fun toString(): String {
      return s
    }

    companion object {
      @JvmStatic
      fun fromString(s: String): RecordMode? {
        for (e in values()) {
          if (s == e.toString()) {
            return e
          }
        }
        return null
      }
    }
  }

  enum class ScriptMode(private val s: String) {
    ALWAYS("always"),
    ONLY_SCRIPT("only_script");

    override fun toString(): String {
      return s
    }

    companion object {
      @JvmStatic
      fun fromString(s: String): ScriptMode? {
        for (e in values()) {
          if (s == e.toString()) {
            return e
          }
        }
        return null
      }
    }
  }

  /**
   * These strings are compared directly against CameraPlayList.quality in makeLocalUrl, hasQuality
   * and rtspFromRelay.
   */
  enum class Quality(private val s: String) {
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high");

    override fun toString(): String {
      return s
    }

    companion object {
      @JvmStatic
      fun fromString(s: String): Quality? {
        for (e in values()) {
          if (s == e.toString()) {
            return e
          }
        }
        return null
      }
    }
  }

  /**
   * Synchronized wrapper so parsePropertyJSON can clear and refill it under its lock while other
   * threads read copies through playLists.
   */
  private var playListItems: MutableList<CameraPlayList> = Collections.synchronizedList(ArrayList<CameraPlayList>())

  // Returns a copy, so callers cannot change the internal list
  var playLists: ArrayList<CameraPlayList>
    get() = ArrayList(playListItems)
    set(playLists) {
      // Stores the passed list itself, not a copy, so the caller keeps a live reference to the new
      // internal list.
      playListItems = playLists
    }

  /**
   * Each string setting below reads a customData key and returns "" when it is missing, so every
   * != "" or isNotBlank check in this class means "set".
   */
  var uuid: String
    get() = p.customData.safeGet("uuid")?.asString() ?: ""
    set(s) {
      p.customData.safeAddProperty("uuid", s)
    }

  var ip: String
    get() = p.customData.safeGet("ip")?.asString() ?: ""
    set(s) {
      p.customData.safeAddProperty("ip", s)
    }

  var real_port: String
    get() = p.customData.safeGet("real_port")?.asString() ?: ""
    set(s) {
      p.customData.safeAddProperty("real_port", s)
    }

  /**
   * Read only by rtspFromRelay, as the port of the relay URL.
   */
  private var externalPort: String
    get() = p.customData.safeGet("external_port")?.asString() ?: ""
    set(s) {
      p.customData.safeAddProperty("external_port", s)
    }

  var login: String
    get() = p.customData.safeGet("login")?.asString() ?: ""
    set(s) {
      p.customData.safeAddProperty("login", s)
    }

  var password: String
    get() = p.customData.safeGet("password")?.asString() ?: ""
    set(s) {
      p.customData.safeAddProperty("password", s)
    }

  var mask: String
    get() = p.customData.safeGet("mask")?.asString() ?: ""
    set(s) {
      p.customData.safeAddProperty("mask", s)
    }

  override var model: String
    get() = p.customData.safeGet("model")?.asString() ?: ""
    set(s) {
      p.customData.safeAddProperty("model", s)
    }

  var modelName: String
    get() = p.customData.safeGet("modelName")?.asString() ?: ""
    set(s) {
      p.customData.safeAddProperty("modelName", s)
    }

  var rtsp_port: String
    get() = p.customData.safeGet("rtsp_port")?.asString() ?: ""
    set(s) {
      p.customData.safeAddProperty("rtsp_port", s)
    }

  /**
   * A missing key reads as NO, but a stored string that matches no value reads as null; the setter
   * stores rm.toString(), so a null is stored as "null" and later reads back as null.
   */
  var recordMode: RecordMode?
    get() {
      p.customData.safeGet("recordMode")?.asString()?.let { s ->
        return RecordMode.fromString(s)
      }
      return RecordMode.NO
    }
    set(rm) {
      p.customData.safeAddProperty("recordMode", rm.toString())
    }

  /**
   * Same rule as recordMode, with ALWAYS as the value when the key is missing.
   */
  var scriptMode: ScriptMode?
    get() {
      p.customData.safeGet("scriptMode")?.asString()?.let { s ->
        return ScriptMode.fromString(s)
      }
      return ScriptMode.ALWAYS
    }
    set(sm) {
      p.customData.safeAddProperty("scriptMode", sm.toString())
    }

  var recordToken: String
    get() = p.customData.safeGet("recordToken")?.asString() ?: ""
    set(s) {
      p.customData.safeAddProperty("recordToken", s)
    }

  /**
   * Same rule as recordMode, with MEDIUM as the value when the key is missing.
   */
  var recordQuality: Quality?
    get() {
      p.customData.safeGet("recordQuality")?.asString()?.let { s ->
        return Quality.fromString(s)
      }
      return Quality.MEDIUM
    }
    set(q) {
      p.customData.safeAddProperty("recordQuality", q.toString())
    }

  /**
   * Reads 60 when the key is missing.
   */
  var recordLength: Int
    get() = p.customData.safeGet("recordLength")?.asInt() ?: 60
    set(l) {
      p.customData.safeAddProperty("recordLength", l)
    }

  var isHasPts: Boolean
    get() = p.customData.safeGet("isHasPts")?.asBoolean() ?: false
    set(l) {
      p.customData.safeAddProperty("isHasPts", l)
    }

  var isIntercom: Boolean
    get() = p.customData.safeGet("isIntercom")?.asBoolean() ?: false
    set(s) {
      p.customData.safeAddProperty("isIntercom", s)
    }

  var serial: String
    get() = p.customData.safeGet("serial")?.asString() ?: ""
    set(s) {
      p.customData.safeAddProperty("serial", s)
    }

  var firmwareVersion: String
    get() = p.customData.safeGet("firmwareVersion")?.asString() ?: ""
    set(s) {
      p.customData.safeAddProperty("firmwareVersion", s)
    }

  var manufacturer: String
    get() = p.customData.safeGet("manufacturer")?.asString() ?: ""
    set(s) {
      p.customData.safeAddProperty("manufacturer", s)
    }

  private fun makeLocalUrl(q: Quality?): String? {
    var pList: CameraPlayList? = null
    for (playList in playLists) {
      if (playList.quality == q.toString()) {
        pList = playList
      }
    }
    Timber.tag("VideoActivity").d("makeLocalUrl pList $pList playLists.size ${playListItems.size}")
    if (pList == null) return null
    val str = StringBuilder()
    str.append("rtsp://")
    // Credentials are added only when a login is set; a password without a login is left out.
    if (login != "") {
      Timber.tag("VideoActivity").d("makeLocalUrl login $login")
      str.append(Uri.encode(login))
      if (password != "") {
        Timber.tag("VideoActivity").d("makeLocalUrl password")
        str.append(":").append(Uri.encode(password))
      }
      str.append("@")
    }
    Timber.tag("VideoActivity").d("makeLocalUrl ip $ip")
    str.append(ip).append(":")
    Timber.tag("VideoActivity").d("makeLocalUrl real_port $real_port")
    str.append(real_port).append("/")
    Timber.tag("VideoActivity").d("makeLocalUrl pList.name ${pList.name}")
    str.append(pList.name)
    Timber.tag("VideoActivity").d("makeLocalUrl str $str")
    return str.toString()
  }

  override fun makeFileURL(controlCenterManager: IControlCenterManager, local: Boolean, fileName: String?): String {
    val str = StringBuilder()
    str.append("rtsp://")
    Timber.tag("VideoActivity").d("makeFileURL fileName $fileName local $local rtsp_port $rtsp_port serverIp ${controlCenterManager.serverIp}")
    // A port of "0" counts as unset, the same as blank.
    if (local && rtsp_port.isNotBlank() && rtsp_port != "0") {
      str.append(controlCenterManager.serverIp)
      str.append(":")
      str.append(rtsp_port)
      str.append("/playback?")
      str.append(Uri.encode(fileName))
    } else {
      // Fallback to the local playback port
      str.append("127.0.0.1")
      str.append(":")
      str.append("34567")
      str.append("/playback?")
      str.append(Uri.encode(fileName))
    }
    Timber.tag("VideoActivity").d("makeFileURL makeFileURL: $str")
    return str.toString()
  }

  /**
   * Returns "" when the playlists rule out quality q (see hasQuality); login and password are
   * appended as stored, without Uri.encode.
   */
  fun makeNewURL(controlCenterManager: IControlCenterManager, local: Boolean, q: Quality): String {
    var ipAddress: String? = ""
    if (!hasQuality(q)) {
      Timber.tag("VideoActivity").d("makeNewURL !hasQuality(q) $q")
      return ""
    }
    val str = StringBuilder()
    str.append("rtsp://")
    if (login != "") {
      Timber.tag("VideoActivity").d("makeNewURL login != \"\"")
      str.append(login)
      if (password != "") {
        Timber.tag("VideoActivity").d("makeNewURL password != \"\"")
        str.append(":").append(password)
      }
      str.append("@")
    }
    if (local) {
      Timber.tag("VideoActivity").d("makeNewURL local")
      if (!controlCenterManager.serverIp.isNullOrBlank()) {
        ipAddress = controlCenterManager.serverIp
        Timber.tag("VideoActivity").d("makeNewURL controllerConnectionManager.serverIp.isNullOrBlank $ipAddress")
      }
      if (!controlCenterManager.localIpAddress.isNullOrBlank()) {
        ipAddress = controlCenterManager.localIpAddress
        Timber.tag("VideoActivity").d("makeNewURL controllerConnectionManager.localIpAddress.isNullOrBlank $ipAddress")
      }
    } else {
      ipAddress = "127.0.0.1"
      Timber.tag("VideoActivity").d("makeNewURL !local $ipAddress")
    }
    val url = str.append(ipAddress).append(":").append(rtsp_port).append("/").append(uuid).append("/")
      .append(q.toString()).toString()
    Timber.tag("VideoActivity").d("makeNewURL rtsp_port $rtsp_port $uuid url=$url")
    return url
  }

  /**
   * Local order: a playlist URL from makeLocalUrl, then the relay when rtsp_port is blank or "0",
   * then serverIp:rtsp_port/uuid/quality. Non-local always uses the relay.
   */
  override fun makeURL(controlCenterManager: IControlCenterManager, local: Boolean, q: Quality?): String {
    // The quality check applies only to local requests; the relay path picks the nearest available
    // quality itself.
    if (local && !hasQuality(q)) {
      Timber.Forest.tag("VideoActivity").d("makeURL !hasQuality $q")
      return ""
    }
    // When makeLocalUrl succeeds this builder is dropped, because that URL carries its own scheme.
    val str = StringBuilder()
    str.append("rtsp://")
    if (local) {
      Timber.tag("VideoActivity").d("makeURL local")
      val url = makeLocalUrl(q)
      Timber.tag("VideoActivity").d("makeURL makeLocalUrl url: $url")
      if (url != null) {
        return url
      }
      if (rtsp_port.isBlank() == true || rtsp_port == "0") {
        Timber.tag("VideoActivity").d("makeURL rtsp_port $rtsp_port")
        rtspFromRelay(str, controlCenterManager, q)
        return str.toString()
      }
      if (login != "") {
        Timber.tag("VideoActivity").d("makeURL login $login")
        str.append(login)
        if (password != "") {
          Timber.tag("VideoActivity").d("makeURL password")
          str.append(":").append(password)
        }
        str.append("@")
      }
      // Only a null serverIp becomes "localhost"; a blank string is used as it is.
      val ipAddress = controlCenterManager.serverIp ?: "localhost"
      Timber.tag("VideoActivity").d("makeURL ipAddress $ipAddress")
      str.append(ipAddress).append(":")
      str.append(rtsp_port)
      Timber.tag("VideoActivity").d("makeURL rtsp_port $rtsp_port")
      str.append("/").append(uuid)
      Timber.tag("VideoActivity").d("makeURL uuid $uuid")
      str.append("/").append(q.toString())
    } else rtspFromRelay(str, controlCenterManager, q)
    Timber.tag("VideoActivity").d("makeURL str $str")
    return str.toString()
  }

  /**
   * Appends to str: credentials, serverIp:externalPort/uuid/ and then a quality segment chosen
   * from the playlists. Example: q HIGH with playlists "low" and "medium" appends "medium".
   */
  private fun rtspFromRelay(str: StringBuilder, controlCenterManager: IControlCenterManager, q: Quality?) {
    var quality = ""
    if (login != "") {
      Timber.tag("VideoActivity").d("rtspFromRelay login $login")
      str.append(login)
      if (password != "") {
        Timber.tag("VideoActivity").d("rtspFromRelay password")
        str.append(":").append(password)
      }
      str.append("@")
    }
    Timber.tag("VideoActivity").d("rtspFromRelay serverIp " + controlCenterManager.serverIp)
    str.append(controlCenterManager.serverIp)
    str.append(":")
    str.append(externalPort)
    Timber.tag("VideoActivity").d("rtspFromRelay externalPort $externalPort")
    str.append("/").append(uuid)
    Timber.tag("VideoActivity").d("rtspFromRelay uuid $uuid")
    str.append("/")
    if (!playListItems.isEmpty()) {
      Timber.tag("VideoActivity").d("rtspFromRelay playLists isNotEmpty")
      // Pick the requested quality, falling back to the nearest available one
      when (q) {
        Quality.HIGH -> {
          quality = ""
          for (playList in playLists) {
            if (playList.quality == "high") {
              quality = playList.quality
            }
          }
          if (quality == "") {
            for (playList in playLists) {
              if (playList.quality == "medium") {
                quality = playList.quality
              }
            }
          }
          if (quality == "") {
            for (playList in playLists) {
              if (playList.quality == "low") {
                quality = playList.quality
              }
            }
          }
        }

        Quality.MEDIUM -> {
          quality = ""
          for (playList in playLists) {
            if (playList.quality == "medium") {
              quality = playList.quality
            }
          }
          if (quality == "") {
            for (playList in playLists) {
              if (playList.quality == "low") {
                quality = playList.quality
              }
            }
          }
          if (quality == "") {
            for (playList in playLists) {
              if (playList.quality == "high") {
                quality = playList.quality
              }
            }
          }
        }

        Quality.LOW -> {
          quality = ""
          for (playList in playLists) {
            if (playList.quality == "low") {
              quality = playList.quality
            }
          }
          if (quality == "") {
            for (playList in playLists) {
              if (playList.quality == "medium") {
                quality = playList.quality
              }
            }
          }
          if (quality == "") {
            for (playList in playLists) {
              if (playList.quality == "high") {
                quality = playList.quality
              }
            }
          }
        }

        else -> {}
      }
      // Drops leading slashes from the chosen value: "/high" becomes "high", and "high" stays as
      // it is.
      quality = quality.replace("/*(.*)".toRegex(), "$1")
      Timber.tag("VideoActivity").d("rtspFromRelay quality $quality")
      str.append(quality)
      return
    }
    // With no playlists the URL ends at "uuid/" with no quality segment.
    str.append("")
  }

  /**
   * A null command sends nothing; otherwise the command's integer goes out as int property 19
   * (P_MOVE_COMMAND) to this device's localCCId, for example Left sends 1.
   */
  fun setMoveCommand(controlCenterManager: IControlCenterManager, command: MoveCommand?) {
    if (command != null) {
      controlCenterManager.sendProperty(p.localCCId, PropertyControllerList(arrayOf(PropertyControllerInt(19, command.value))))
    }
  }

  /**
   * The value is the integer sent by setMoveCommand, with Stop as 0.
   */
  enum class MoveCommand(val value: Int) {
    Stop(0),
    Left(1),
    Right(2),
    Up(3),
    Down(4);

  }

  /**
   * Packs the five recording settings into a JSON string sent as property 13 (P_ID_SETTINGS), the
   * same id updateProperties parses back. record_length is sent as a string such as "60", and a
   * null enum is written as "null".
   */
  override fun sendProperties(controlCenterManager: IControlCenterManager) {
    val jsonObject = JSONObject()
    try {
      jsonObject.put("record_mode", recordMode.toString())
      jsonObject.put("script_mode", scriptMode.toString())
      jsonObject.put("record_token", recordToken)
      jsonObject.put("record_quality", recordQuality.toString())
      jsonObject.put("record_length", recordLength.toString())
    } catch (e: JSONException) {
      Timber.w(e.localizedMessage)
      return
    }
    val properties = arrayOf(PropertyControllerString(13, jsonObject.toString()))
    controlCenterManager.sendProperty(p.localCCId, PropertyControllerList(properties))
  }

  /**
   * optString gives "" for missing keys, so blank or missing keys keep the current value. An enum
   * string that matches nothing stores null, and record_length goes through toInt, so a
   * non-numeric value throws NumberFormatException, which the JSONException catch in
   * updateProperties does not catch.
   */
  override fun parsePropertyJSON(jsonObject: JSONObject?) {
    jsonObject?.let {
      jsonObject.optString("uuid").takeIf { it.isNotBlank() }?.let { s ->  uuid = s }
      jsonObject.optString("ip").takeIf { it.isNotBlank() }?.let { s ->  ip = s }
      jsonObject.optString("real_port").takeIf { it.isNotBlank() }?.let { s ->  real_port = s }
      jsonObject.optString("external_port").takeIf { it.isNotBlank() }?.let { s ->  externalPort = s }
      jsonObject.optString("login").takeIf { it.isNotBlank() }?.let { s ->  login = s }
      jsonObject.optString("password").takeIf { it.isNotBlank() }?.let { s ->  password = s }
      jsonObject.optString("mask").takeIf { it.isNotBlank() }?.let { s ->  mask = s }
      jsonObject.optString("rtsp_port").takeIf { it.isNotBlank() }?.let { s ->  rtsp_port = s }
      jsonObject.optString("record_mode").takeIf { it.isNotBlank() }?.let { s ->  recordMode = RecordMode.fromString(s) }
      jsonObject.optString("script_mode").takeIf { it.isNotBlank() }?.let { s ->  scriptMode = ScriptMode.fromString(s) }
      jsonObject.optString("record_token").takeIf { it.isNotBlank() }?.let { s ->  recordToken = s }
      jsonObject.optString("record_quality").takeIf { it.isNotBlank() }?.let { s ->  recordQuality = Quality.fromString(s) }
      jsonObject.optString("record_length").takeIf { it.isNotBlank() }?.let { s ->  recordLength = s.toInt() }
    }

    // The playlist list is replaced only when "playlists" is present; entries that are not objects
    // are skipped, and the result is sorted by CameraPlayList's own ordering.
    val playListArray = jsonObject?.optJSONArray("playlists")
    if (playListArray != null) {
      val len = playListArray.length()
      // A synchronized list locks on itself, so the clear and refill happen as one step with
      // respect to copies made by playLists, which see either the old or the new contents.
      synchronized(playListItems) {
        playListItems.clear()
        for (i in 0 until len) {
          val playList = CameraPlayList()
          val playListObject = playListArray.optJSONObject(i)
          if (playListObject != null) {
            playList.parseJSON(playListObject)
            playListItems.add(playList)
          }
        }
        if (playListItems.isNotEmpty()) playListItems.sort()
      }
    }
  }


  /**
   * Identity fields, including the booleans, are always written; string settings only when
   * non-blank and enums only when non-null; record_length is always written, as a string. "name"
   * and "user_name" both carry p.name, and "model" comes from modelName, not model.
   */
  override fun toJSON(): JSONObject? {
    val o = JSONObject()
    try {
      o.put("id", p.id)
      o.put("name", p.name)
      o.put("user_name", p.name)
      o.put("model", modelName)
      o.put("room", roomName)
      o.put("is_intercom", isIntercom)
      o.put("serial", serial)
      o.put("firmware_version", firmwareVersion)
      o.put("manufacturer", manufacturer)
      o.put("has_ptz", isHasPts)

      if (uuid.isNotBlank()) o.put("uuid", uuid)
      if (ip.isNotBlank()) o.put("ip", ip)
      if (real_port.isNotBlank()) o.put("real_port", real_port)
      if (externalPort.isNotBlank()) o.put("external_port", externalPort)
      if (login.isNotBlank()) o.put("login", login)
      if (password.isNotBlank()) o.put("password", password)
      if (mask.isNotBlank()) o.put("mask", mask)
      if (rtsp_port.isNotBlank()) o.put("rtsp_port", rtsp_port)
      if (recordMode != null) o.put("record_mode", recordMode.toString())
      if (scriptMode != null) o.put("script_mode", scriptMode.toString())
      if (recordToken.isNotBlank()) o.put("record_token", recordToken)
      if (recordQuality != null) o.put("record_quality", recordQuality.toString())
      recordLength
      o.put("record_length", recordLength.toString())
    } catch (e: JSONException) {
      Timber.w(CameraIP::class.java.simpleName + " cant toJSON")
      return null
    }
    return o
  }

  /**
   * Only string properties with id 13 are handled; others are ignored. A value that is not valid
   * JSON is logged, and the loop moves on to the rest.
   */
  override fun updateProperties(properties: List<PropertyController>) {
    for (controller in properties) {
      if (controller is PropertyControllerString) {
        if (controller.getId() == 13) {
          try {
            val jsonObject = JSONObject(controller.getValue())
            parsePropertyJSON(jsonObject)
          } catch (e: JSONException) {
            Timber.w("Cant parse properties ID ${controller.getId()} camera ID ${p.naturalId}")
          }
        }
      }
    }
  }

  /**
   * An empty playlist list returns true, so any quality is allowed; otherwise a playlist must
   * match q's string and have a non-empty name. A null q becomes "null" and matches none.
   */
  private fun hasQuality(q: Quality?): Boolean {
    if (playListItems.isEmpty()) return true
    for (playList in playLists) {
      if (playList.quality == q.toString() && playList.name.isNotEmpty()) {
        return true
      }
    }
    return false
  }

  /**
   * Two devices are equal when their underlying Device records are equal, and hashCode uses the
   * same p, so the two stay consistent.
   */
  override fun equals(other: Any?): Boolean {
    return other is IBaseDevice && p == other.getDevice()
  }

  override fun hashCode(): Int {
    return p.hashCode()
  }

  companion object {
    /**
     * These strings match the Quality values and the playlist quality strings.
     */
    const val LQ = "low"
    const val MQ = "medium"
    const val HQ = "high"

    /**
     * 13 and 19 are the ids used as literals in sendProperties, updateProperties and
     * setMoveCommand.
     */
    const val P_ID_SETTINGS = 13
    private const val P_MOVE_COMMAND = 19
    const val P_INTERCOM_OPEN = 17

    /**
     * "id" becomes the naturalId and "model" is stored both as modelName (through create) and as
     * model. An empty name falls back to "user_name", the booleans default to false, and the
     * remaining keys follow the same keep-on-blank rules as parsePropertyJSON, including toInt on
     * record_length.
     */
    suspend fun create(houseId: Int, jsonObject: JSONObject): CameraIP {
      val ccName = jsonObject.optString("id")
      val to = create(houseId, ccName, jsonObject.optString("name"), jsonObject.optString("model"))
      if (to.p.name == "") to.p.name = jsonObject.optString("user_name")
      to.model = jsonObject.optString("model")
      to.setRoomName(jsonObject.optString("room"))

      to.isIntercom = jsonObject.optBoolean("is_intercom", false)
      to.serial = jsonObject.optString("serial")
      to.firmwareVersion = jsonObject.optString("firmware_version")
      to.manufacturer = jsonObject.optString("manufacturer")
      to.isHasPts = jsonObject.optBoolean("has_ptz", false)

      jsonObject.optString("uuid").takeIf { it.isNotBlank() }?.let { s ->  to.uuid = s }
      jsonObject.optString("ip").takeIf { it.isNotBlank() }?.let { s ->  to.ip = s }
      jsonObject.optString("real_port").takeIf { it.isNotBlank() }?.let { s ->  to.real_port = s }
      jsonObject.optString("external_port").takeIf { it.isNotBlank() }?.let { s ->  to.externalPort = s }
      jsonObject.optString("login").takeIf { it.isNotBlank() }?.let { s ->  to.login = s }
      jsonObject.optString("password").takeIf { it.isNotBlank() }?.let { s ->  to.password = s }
      jsonObject.optString("mask").takeIf { it.isNotBlank() }?.let { s ->  to.mask = s }
      jsonObject.optString("rtsp_port").takeIf { it.isNotBlank() }?.let { s ->  to.rtsp_port = s }
      jsonObject.optString("record_mode").takeIf { it.isNotBlank() }?.let { s ->  to.recordMode = RecordMode.fromString(s) }
      jsonObject.optString("script_mode").takeIf { it.isNotBlank() }?.let { s ->  to.scriptMode = ScriptMode.fromString(s) }
      jsonObject.optString("record_token").takeIf { it.isNotBlank() }?.let { s ->  to.recordToken = s }
      jsonObject.optString("record_quality").takeIf { it.isNotBlank() }?.let { s ->  to.recordQuality = Quality.fromString(s) }
      jsonObject.optString("record_length").takeIf { it.isNotBlank() }?.let { s ->  to.recordLength = s.toInt() }

      return to
    }

    /**
     * Builds a new Device for this house with camera class and type, using the current time in
     * milliseconds as strings; a null deviceName becomes "" and a null modelName becomes "".
     */
    fun create(houseId: Int, naturalId: String, deviceName: String?, modelName: String?): CameraIP {
      val cc = Device(naturalId, System.currentTimeMillis().toString(), null, System.currentTimeMillis().toString(), naturalId, houseId, null,
        DeviceClass.nvt_cam.type, Types.TYPE_IP_AUTO_CAMERA.key, "0",
        0, CAMERA.strPresent, deviceName ?: "", "default_room_name", false, false)
      cc.sync = 1
      // syncTime is in seconds, unlike the millisecond strings passed to the Device constructor.
      cc.syncTime = System.currentTimeMillis() / 1000
      val camera = CameraIP(cc)
      camera.modelName = modelName ?: ""
      return camera
    }
  }

}
