/*
 * Joins a house from an invite link and manages a house's invites through the house API helper.
 * Joining pulls an invite code out of the link and records the known house ids. It then calls the
 * join endpoint, or opens the link in another app when no code is found. Next it forces a house
 * sync and polls for a newly appeared house to make active. Last, it maps the HTTP response to an
 * EnterInviteState.
 */
package com.valsavo.client.repositories.house.sync

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.errorprone.annotations.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.valsavo.client.api.models.CreateInviteBody
import com.valsavo.client.api.models.Invite
import com.valsavo.client.repositories.api.HouseApiHelper
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.scope.Dispatchers
import com.valsavo.client.strings.R
import java.util.regex.Pattern
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HouseShareManager : KoinComponent {
  /**
   * Each outcome also carries a Success or Failure marker, so GuestAlreadyExists counts as a
   * success.
   */
  sealed class EnterInviteState {
    data object Successful: EnterInviteState(), Success
    data object Expired: EnterInviteState(), Failure
    data object Deleted: EnterInviteState(), Failure
    data object Unsuccessful: EnterInviteState(), Failure
    data object AlreadyAccepted: EnterInviteState(), Failure
    data object GuestAlreadyExists : EnterInviteState(), Success
  }

  interface Success

  interface Failure

  @Keep
  private class HouseIdV5Response(@SerializedName("house_id") val houseId: String?)

  /**
   * Koin resolves these lazily, on the first read of the getters below.
   */
  private val houseManagerLazy = inject<HouseManager>()
  private val housesDownloaderLazy = inject<HousesDownloader>()

  private val houseManager: HouseManager
    get() = houseManagerLazy.value

  private val housesDownloader: HousesDownloader
    get() = housesDownloaderLazy.value

  private val houseApiHelper = HouseApiHelper.instance()

  /**
   * Houses whose sync equals 3 are left out, so they never count as known before or new after a
   * join.
   */
  private suspend fun loadHouseIdV5s() = houseManager.getHouses().filterNot { it.sync == 3 }.map { it.houseIdV5 }

  /**
   * A match takes the three dot-separated segments after "invites/" at the end of the link, so
   * ".../invites/a.b.c" gives "a.b.c". Otherwise the "invite" query parameter is used, then the
   * last path segment.
   */
  private fun extractInviteCode(link: String): String? {
    val pattern = INVITE_LINK_PATTERN
    val matcher = pattern.matcher(link)
    return if (matcher.find()) {
      matcher.group()
    } else {
      val uri = Uri.parse(link)
      uri.getQueryParameter("invite") ?: uri.lastPathSegment
    }
  }

  suspend fun joinHouse(activity: Activity, link: String): EnterInviteState = withContext(Dispatchers.dispatcherIO) {
    val code = extractInviteCode(link)
    // Taken before the join, so that polling can tell which house id is new.
    val houseIdV5sBeforeJoin = loadHouseIdV5s()
    // With no code, the link is handed to an external viewer and the response stays null, which
    // later yields Unsuccessful whatever the sync does.
    val response = if (code.isNullOrEmpty()) {
      activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
      null
    } else {
      houseApiHelper.joinToHouse(code)
    }
    delay(3000L)
    var downloadTasksSuccess = false
    // A failing sync is swallowed and only skips the polling, so the result still rests on the
    // response.
    runCatching {
      housesDownloader.forceSyncHouses()
    }.onSuccess {
      downloadTasksSuccess = true
    }
    if(downloadTasksSuccess){
      // Poll until a house becomes active; once the attempts run out the result rests on the response
      var attempt = 1
      while (true) {
        // Waits grow 2s, 4s, 6s; the third wait stops polling without a check, so polling takes at most
        // 12s after the 3s delay.
        delay(attempt * 2000L)
        if (attempt == MAX_ATTEMPTS) break
        // The set difference leaves ids that were absent before the join; only the first of them
        // is made active.
        val houseIdV5sAfterJoin = (loadHouseIdV5s() - houseIdV5sBeforeJoin.toSet()).firstOrNull()
        if (houseIdV5sAfterJoin != null){
          houseManager.getHouseByIdV5(houseIdV5sAfterJoin)?.let { houseManager.setActiveHouse(it) }
        }
        attempt++
        if (houseManager.getActiveHouse() != null) break
      }
    }
    if (response == null) {
      return@withContext EnterInviteState.Unsuccessful
    } else {
      if (response.isSuccessful) {
        // A missing or empty body still counts as a plain success.
        val body = response.body() ?: return@withContext EnterInviteState.Successful
        val bodyString = body.string() ?: return@withContext EnterInviteState.Successful
        val houseIdResponse = Gson().fromJson(bodyString, HouseIdV5Response::class.java)
        val house = houseManager.getHouseByIdV5(houseIdResponse.houseId)
        // If the returned house_id already matches a local house, the join reports
        // GuestAlreadyExists.
        return@withContext if (house == null) EnterInviteState.Successful else EnterInviteState.GuestAlreadyExists
      } else {
        // Only 404 bodies are inspected. The markers are checked in order, so a body holding both
        // the accepted and expired markers gives AlreadyAccepted.
        if(response.code() == 404){
          val bodyString = response.errorBody() ?.string() ?: return@withContext EnterInviteState.Unsuccessful
          return@withContext  when {
            bodyString.contains(HOUSE_INVITE_ALREADY_ACCEPTED) -> EnterInviteState.AlreadyAccepted
            bodyString.contains(HOUSE_INVITE_EXPIRED) -> EnterInviteState.Expired
            bodyString.contains(HOUSE_INVITE_DELETED) -> EnterInviteState.Deleted
            else -> EnterInviteState.Unsuccessful
          }
        }
        return@withContext EnterInviteState.Unsuccessful
      }
    }
  }

  suspend fun getInvites(houseIdV5: String) = houseApiHelper.invites(houseIdV5)

  suspend fun deleteInvite(houseIdV5: String, inviteId: String, del: Boolean) =
    houseApiHelper.deleteInvite(houseIdV5, inviteId, del)

  /**
   * Null ids are sent as empty strings rather than rejected.
   */
  suspend fun deleteInvite(invite: Invite, del: Boolean) = houseApiHelper.deleteInvite(invite.houseIdV5 ?: "", invite.id ?: "", del)

  suspend fun createInvite(houseIdV5: String, name: String, tokens: Int?, lifetimeSeconds: Long?, extended: Boolean) =
    houseApiHelper.createInvite(houseIdV5, CreateInviteBody(name, tokens, lifetimeSeconds?.toInt(), extended))

  companion object {
    private val INVITE_LINK_PATTERN = Pattern.compile("(?<=invites/)[^\\.]+\\.[^\\.]+\\.[^\\.\\s]+$")
    private const val HOUSE_INVITE_EXPIRED = "house_invite_expired"
    private const val HOUSE_INVITE_ALREADY_ACCEPTED = "house_invite_already_accepted"
    private const val HOUSE_INVITE_DELETED = "house_invite_deleted"
    private const val HOUSE_GUEST_ALREADY_EXISTS = "house_guest_already_exists"
    private const val MAX_ATTEMPTS: Int = 3
    // A null type or a type of 1 or less maps to the one-off label, and 2 or more maps to the
    // infinite label.
    fun getInviteType(type: Int?) = if (type != null && type > 1) R.string.home_share_link_infinite else R.string.home_share_link_one_off
  }
}
