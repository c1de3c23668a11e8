/*
 * Wraps the house invite API: it creates, removes and lists invites through the shared
 * HouseApiHelper, and joins a house from an invite link. To join, it pulls a JWT out of the link
 * and reads the house id claim without checking the signature. It then calls the join endpoint,
 * downloads the houses again and activates the one whose old id matches the claim.
 */
package com.valsavo.client.modules.house.house

import android.net.Uri
import androidx.annotation.StringRes
import androidx.core.util.Pair
import com.google.gson.JsonObject
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.modules.house.house.model.Invite
import io.jsonwebtoken.Claims
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.RequiredTypeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import java.util.regex.Pattern

class HouseShareManager {

    private val houseManager: HouseManager by Di.inject()

    private val housesDownloader: HousesDownloader by Di.inject()

    private val apiHelper = HouseApiHelper.getInstance()

    /**
     * The invite settings go out as one JSON body, with keys taken from the companion constants,
     * so allowExtend is sent under "extended".
     */
    suspend fun createInvite(houseId: Long, name: String, type: String, lifetimeSeconds: Long, allowExtend: Boolean): Invite {
        val body = JsonObject().apply {
            addProperty(INVITE_NAME, name)
            addProperty(INVITE_TYPE, type)
            addProperty(LIFETIME_SECONDS, lifetimeSeconds)
            addProperty(INVITE_EXTENDED, allowExtend)
        }

        return apiHelper.createInvite(
            houseId = houseId,
            body = body,
        )
    }

    suspend fun updateInvite(invite: Invite, force: Boolean): Boolean {
        return apiHelper.deleteInvite(
            houseId = invite.houseId,
            inviteId = invite.id,
            force = force,
        )
    }

    suspend fun listInvites(houseId: Long): List<Invite> {
        return apiHelper.getInvites(
            houseId = houseId,
        )
    }

    /**
     * Runs on the IO dispatcher and returns false when no token is found or the house download
     * fails. The token is looked for first after "invites/", and otherwise in the "invite" query
     * parameter.
     */
    suspend fun joinHouse(link: String?) = withContext(Dispatchers.IO) {
        val matcher = invitePattern.matcher(link)

        val houseIdWithInviteCode = if (matcher.find()) {
            val token = matcher.group()
            parseInvite(token)
        } else {
            val token = Uri.parse(link).getQueryParameter("invite") ?: return@withContext false
            parseInvite(token)
        }

        // The token must carry a house id, and the full token, signature included, is sent as the
        // invite code.
        apiHelper.joinHouse(houseIdWithInviteCode.first!!, houseIdWithInviteCode.second ?: "")

        delay(3000)

        // Only a failed download becomes false; errors from the join call or from house activation
        // are not caught here.
        val downloadResult = runCatching {
            housesDownloader.downloadHouses(false)
        }

        if (downloadResult.isFailure) {
            return@withContext false
        }

        val manager = houseManager
        val house = manager.getHouseByOldId(houseIdWithInviteCode.first!!)
        manager.activateHouse(house!!)

        return@withContext true
    }

    private fun parseInvite(token: String): Pair<Long?, String?> {
        // Drop the signature so the token can be read as an unsigned JWT
        val c = token.substring(0, token.lastIndexOf(".") + 1)
        val jwt = Jwts.parser()
            .parseClaimsJwt(c)
        var houseIdNew: String? = null
        try {
            // The house id claim may be a string or a number. Reading a number as String throws
            // RequiredTypeException, so it is read again as Integer: 42 becomes "42" and then 42L.
            val houseId = (jwt.body as Claims).get(
                JWTKEY_HOUSE_ID,
                String::class.java,
            )
            houseIdNew = houseId
        } catch (e: RequiredTypeException) {
            val houseId = (jwt.body as Claims).get(
                JWTKEY_HOUSE_ID,
                Integer::class.java,
            )
            houseIdNew = houseId.toString()
        }
        return Pair(houseIdNew?.toLong(), token)
    }

    companion object {
        private const val JWTKEY_HOUSE_ID = "valsavo:house_id"

        private const val INVITE_NAME = "name"
        private const val INVITE_TYPE = "type"
        private const val LIFETIME_SECONDS = "lifetimeSeconds"
        private const val INVITE_EXTENDED = "extended"

        /**
         * Matches three dot-separated segments right after "invites/" that run to the end of the
         * input, such as aaa.bbb.ccc in .../invites/aaa.bbb.ccc.
         */
        private val invitePattern: Pattern = Pattern.compile("(?<=invites/)[^\\.]+\\.[^\\.]+\\.[^\\.\\s]+$")

        @StringRes
        fun getLinkTypeLabelRes(linkType: String?): Int {
            // Returns -1 for null or for any type other than "onetime" and "eternal".
            return when (linkType) {
                "onetime" -> {
                    R.string.home_share_link_one_off
                }

                "eternal" -> {
                    R.string.home_share_link_infinite
                }

                else -> {
                    -1
                }
            }
        }
    }
}
