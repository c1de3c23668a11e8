/*
 * Wraps the house API for sharing: builds the invite JSON for creation, lists and deletes invites,
 * and maps invite type codes to string resources. joinHouse accepts either text ending in an
 * "invites/" path with a token or a URI whose "invite" query parameter holds one, reads the house
 * id from the token's claims, asks the server to join, waits three seconds, downloads the houses
 * again and, on success, makes the joined house active by its server id.
 */
package com.valsavo.client.house;

import android.net.Uri;

import androidx.core.util.Pair;

import com.google.gson.JsonObject;
import com.valsavo.client.R;
import com.valsavo.client.modules.house.house.model.Invite;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HouseShareManager {

  private static final String LIFETIME_SECONDS = "lifetimeSeconds";

  private static final String INVITE_NAME = "name";
  private static final String INVITE_TYPE = "type";
  private static final String INVITE_EXTENDED = "extended";

  private static final String JWTKEY_HOUSE_ID = "valsavo:house_id";
  /**
   * Matches three dot-separated segments right after "invites/" at the end of the text, e.g.
   * ".../invites/aa.bb.cc" yields "aa.bb.cc"; the last segment may not contain whitespace.
   */
  private static final Pattern JWT_PATTERN
      = Pattern.compile("(?<=invites/)[^\\.]+\\.[^\\.]+\\.[^\\.\\s]+$");

  private HousesDownloader housesDownloader;
  private HouseApiHelper apiHelper;

  public HouseShareManager() {
    housesDownloader = new HousesDownloader();
    apiHelper = HouseApiHelper.getHelper();
  }

  public Observable<Invite> createInvite(
      long houseServerId,
      String name,
      String type,
      long lifetimeSeconds,
      boolean extended) {
    return apiHelper.createInvite(houseServerId,
        createInviteJson(name, type, lifetimeSeconds, extended));
  }

  private JsonObject createInviteJson(
      String name,
      String type,
      long lifetimeSeconds,
      boolean extended) {
    JsonObject json = new JsonObject();
    json.addProperty(INVITE_NAME, name);
    json.addProperty(INVITE_TYPE, type);
    json.addProperty(LIFETIME_SECONDS, lifetimeSeconds);
    json.addProperty(INVITE_EXTENDED, extended);
    return json;
  }

  public Observable<List<Invite>> getInvites(long houseId) {
    return apiHelper.invites(houseId);
  }

  public Observable<Boolean> deleteInvite(Invite invite, boolean cascade) {
    return apiHelper.deleteInvite(invite.getHouseId(), invite.getId(), cascade);
  }

  /**
   * Only "eternal" and "onetime" map to a string resource; any other value gives -1, and the type
   * must be non-null for the switch.
   */
  public static int getInviteType(String type) {
    switch (type) {
      case "eternal":
        return R.string.home_share_link_infinite;
      case "onetime":
        return R.string.home_share_link_one_off;
    }
    return -1;
  }

  public Single<Boolean> joinHouse(String token) {
    final Pair<Integer, String> housePair;
    final Matcher matcher = JWT_PATTERN.matcher(token);
    if (matcher.find()) {
      housePair = makePair(matcher.group());
    } else {
      Uri uri = Uri.parse(token);
      String invite = uri.getQueryParameter("invite");
      // Text that neither matches the pattern nor carries an invite parameter fails the Single
      // with IllegalArgumentException.
      if (invite == null) return Single.error(new IllegalArgumentException());
      housePair = makePair(invite);
    }
    // The full token is sent unchanged; the three-second delay comes before the house list is
    // refreshed, so the joined house can be found by its server id.
    return apiHelper.joinToHouse(housePair.first, housePair.second)
        .delay(3, TimeUnit.SECONDS)
        .flatMap(ignored -> housesDownloader.updateHouses(false))
        .map(success -> {
          if (success) {
            HouseManager hm = HouseManager.getInstance();
            hm.setActiveHouse(hm.getHouseByOldId(housePair.first));
          }
          return success;
        });
  }

  private Pair<Integer, String> makePair(String token) {
    // Drop the signature so the claims can be read as an unsigned JWT
    String body = token.substring(0, token.lastIndexOf(".") + 1);
    // Reads the house id claim as an Integer; the pair keeps that id with the original token.
    int houseId = ((Claims) Jwts.parser()
        .parseClaimsJwt(body)
        .getBody())
        .get(JWTKEY_HOUSE_ID, Integer.class);
    return new Pair<>(houseId, token);
  }
}
