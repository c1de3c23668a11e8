/*
 * Defines the Retrofit contract and JSON payload classes the client uses to talk to the house
 * cloud backend. Retrofit builds the implementation of the nested API interface, and each method
 * maps to one HTTP endpoint. The nested classes are the request bodies sent and the response
 * bodies parsed, serialized by field name, so renaming a field changes the wire format. Almost
 * every call takes the caller's token in the Authorization header. Several house and device
 * endpoints exist in a v2 and a v4 form, and the v4 variants add an updatedAt header.
 */
package com.valsavo.client.house;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsavo.client.api.models.StatisticTariffsResponse;
import com.valsavo.client.house.model.House;
import com.valsavo.client.modules.house.house.model.Invite;
import com.valsavo.client.notifications.NotificationManager;
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioModel;
import com.valsavo.client.wifiDevices.services.ColorRepository;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class CloudAPI {

    /**
     * Error details nested inside BaseResponse, with code and message taken as the server sends
     * them.
     */
    public static class ServerError {
        public int code;
        public String message;
    }

    /**
     * Common envelope for most responses; subclasses add their payload field next to success and
     * error, so callers read all three from one object.
     */
    public static class BaseResponse {
        public boolean success;
        public ServerError error;
    }

    public static class HouseResponse extends BaseResponse {
        public House house;
    }

    public static class HouseListResponse extends BaseResponse {
        public List<House> houses;
    }

    /**
     * Wraps the array so the POST body is an object with a houses key rather than a bare JSON
     * array.
     */
    public static class HouseListRequest {
        public House[] houses;

        public HouseListRequest(House[] houses) {
            this.houses = houses;
        }
    }

    /**
     * List of house IDs returned by postHouseList; alarmHouse also parses into this type.
     */
    public static class HousePostListResponse extends BaseResponse {
        public List<Long> houseIDs;
    }

    public static class InviteResponse extends BaseResponse {
        public Invite invite;
    }

    public static class InvitesResponse extends BaseResponse {
        public List<Invite> invites;
    }

    /**
     * Body for joinHouse; this token travels in the JSON body and is separate from the
     * Authorization header token.
     */
    public static class JoinRequest {
        public String token;

        public JoinRequest(String token) {
            this.token = token;
        }
    }

    /**
     * The map is nested under a parameters key, so sendCommands sends an object of the form
     * {"parameters": {...}} rather than the map itself.
     */
    public static class Parameters {
        Map<String, Object> parameters;

        public Parameters(Map<String, Object> parameters) {
            this.parameters = parameters;
        }
    }

    /**
     * Base of a small hierarchy whose fields flatten into one object: PhoneAddRequest(5, phone,
     * lang) serializes house_id 5, phone and lang side by side.
     */
    public static class PhoneListRequest {
        public long house_id;

        public PhoneListRequest(long house_id) {
            this.house_id = house_id;
        }
    }

    public static class PhoneRequest extends PhoneListRequest {
        public String phone;

        public PhoneRequest(long house_id, String phone) {
            super(house_id);
            this.phone = phone;
        }
    }

    public static class PhoneAddRequest extends PhoneRequest {
        public String lang;

        public PhoneAddRequest(long house_id, String phone, String lang) {
            super(house_id, phone);
            this.lang = lang;
        }
    }

    /**
     * Stands outside the phone hierarchy, so activation sends only phone and sms_code and no
     * house_id.
     */
    public static class PhoneActivateRequest {
        public String phone;
        public String sms_code;

        public PhoneActivateRequest(String phone, String sms_code) {
            this.phone = phone;
            this.sms_code = sms_code;
        }
    }

    /**
     * lastId and sinceId are ints here, while eventsAfter takes a long cursor.
     */
    public static class EventResponse extends BaseResponse {
        public int lastId;
        public int sinceId;
        public List<NotificationManager.Event> events;
    }

    public interface API {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, ignoring any path
         * in the base URL, unlike the relative v4 and v2 paths below. Page size and guest houses
         * are fixed in the query. With no Response wrapper, a non-2xx status arrives as an error
         * signal rather than a value.
         */
        @GET("/v5/houses?include_where_guest=true&per_page=1000")
        Single<List<House>> getHouseList(
                @Header("Authorization") String token,
                @Query("include_deleted") boolean includeDeleted,
                @Query("deleted_at.gt") String deletedAtGt
        );

        @POST("v4/houses/")
        Observable<Response<HousePostListResponse>> postHouseList(@Header("Authorization") String token, @Body HouseListRequest request);

        @POST("v4/houses/addPhone")
        Observable<Response<BaseResponse>> addPhone(@Header("Authorization") String token, @Body PhoneAddRequest request);

        @POST("v4/houses/activatePhone")
        Observable<Response<BaseResponse>> activatePhone(@Header("Authorization") String token, @Body PhoneActivateRequest phone);

        @POST("v4/houses/delPhone")
        Observable<Response<BaseResponse>> delPhone(@Header("Authorization") String token, @Body PhoneRequest request);

        /**
         * Returns the phone numbers as a bare list of strings, not a BaseResponse envelope.
         */
        @GET("v4/houses/getPhone")
        Observable<Response<List<String>>> getPhones(@Header("Authorization") String token, @Query("house_id") long houseID);

        /**
         * The scenario is sent as raw JSON, and the reply parses into the house-ID list type.
         */
        @POST("v2/houses/{id}/alarm")
        Observable<Response<HousePostListResponse>> alarmHouse(@Header("Authorization") String token, @Path("id") long houseID, @Body JsonElement scenario);

        /**
         * Uses the same path as sendCommands, but adds an updatedAt header and sends the whole
         * device JSON as the body.
         */
        @PUT("v4/houses/{id}/devices/{device_id}")
        Observable<Response<BaseResponse>> modifyDevice(@Header("Authorization") String token, @Header("updatedAt") long updatedAt, @Path("id") long houseID,
                                                        @Path("device_id") String deviceID, @Body JsonElement device);

        /**
         * The v2 form of modifyDevice, with no updatedAt header.
         */
        @PUT("v2/houses/{id}/devices/{device_id}")
        Observable<Response<BaseResponse>> modifyDeviceV2(@Header("Authorization") String token, @Path("id") long houseID,
                                                        @Path("device_id") String deviceID, @Body JsonElement device);

        @POST("v2/houses/{id}/devices/")
        Observable<Response<BaseResponse>> uploadDevice(@Header("Authorization") String token, @Path("id") long houseID, @Body JsonElement device);

        @DELETE("v4/houses/{id}/devices/{device_id}")
        Observable<Response<BaseResponse>> deleteDevice(@Header("Authorization") String token, @Header("updatedAt") long updatedAt, @Path("id") long houseID, @Path("device_id") String deviceID);

        @DELETE("v2/houses/{id}/devices/{device_id}")
        Observable<Response<BaseResponse>> deleteDeviceV2(@Header("Authorization") String token, @Path("id") long houseID, @Path("device_id") String deviceID);

        /**
         * Targets the same PUT URL as modifyDevice, without updatedAt, and sends only the wrapped
         * parameter map.
         */
        @PUT("v4/houses/{id}/devices/{device_id}")
        Observable<Response<BaseResponse>> sendCommands(@Header("Authorization") String token, @Path("id") long houseID, @Path("device_id") String deviceID, @Body Parameters parameters);

        /**
         * The body map only allows string values, so numbers or nested objects must be turned into
         * strings first.
         */
        @PATCH("v4/houses/{id}")
        Observable<Response<BaseResponse>> updateHouse(@Header("Authorization") String token, @Header("updatedAt") long updatedAt, @Path("id") long id, @Body Map<String, String> values);

        @DELETE("v4/houses/{id}")
        Observable<Response<BaseResponse>> deleteHouse(@Header("Authorization") String token, @Header("updatedAt") long updatedAt, @Path("id") long houseID);

        @PATCH("v2/houses/{id}")
        Observable<Response<BaseResponse>> updateHouseV2(@Header("Authorization") String token, @Path("id") long id, @Body Map<String, String> values);

        @DELETE("v2/houses/{id}")
        Observable<Response<BaseResponse>> deleteHouseV2(@Header("Authorization") String token, @Path("id") long houseID);

        /**
         * Invite fields are sent as a raw JsonObject; the created invite comes back inside
         * InviteResponse.
         */
        @POST("v2/houses/{id}/invites/")
        Observable<Response<InviteResponse>> inviteCreate(@Header("Authorization") String token, @Path("id") long houseID, @Body JsonObject data);

        /**
         * The String argument fills the {id} segment, and the House comes back unwrapped, so HTTP
         * failures surface as errors.
         */
        @GET("v5/houses/{id}")
        Observable<House> getHouse(
                @Header("Authorization") String token,
                @Path("id") String hubDevice
        );

        @GET("v2/houses/{id}/invites/")
        Observable<Response<InvitesResponse>> invites(@Header("Authorization") String token, @Path("id") long houseID);

        /**
         * The deleteGuests flag is sent as a query parameter alongside the invite removal.
         */
        @DELETE("v2/houses/{house_id}/invites/{id}")
        Observable<Response<BaseResponse>> inviteDelete(@Header("Authorization") String token, @Path("house_id") long houseID, @Path("id") long inviteID, @Query("deleteGuests") boolean deleteGuests);

        @POST("v2/houses/{id}/join")
        Single<Response<BaseResponse>> joinHouse(@Header("Authorization") String token, @Path("id") long houseID, @Body JoinRequest joinRequest);

        /**
         * The phone value becomes a path segment, which Retrofit URL-encodes by default.
         */
        @DELETE("v2/houses/{id}/guests/{phone}")
        Observable<Response<BaseResponse>> deleteHouseGuest(@Header("Authorization") String token, @Path("id") long houseID, @Path("phone") String phone);

        @PATCH("v4/user/settings/rgb_colors")
        Observable<Response<ColorResponse>> addColors(@Header("Authorization") String token, @Body ColorRequest request);

        @HTTP(method = "DELETE", path = "v4/user/settings/rgb_colors", hasBody = true)
        Observable<Response<ColorResponse>> deleteColors(@Header("Authorization") String token, @Body ColorRequest request);

        @GET("v4/user/settings/rgb_colors")
        Observable<Response<ColorResponse>> colors(@Header("Authorization") String token);

        @GET("v4/scripts/house/{house_id}")
        Observable<Response<ScriptResponse>> scripts(@Header("Authorization") String token, @Path("house_id") long houseID);

        /**
         * The reply is kept as raw JSON, not parsed into a BaseResponse subclass.
         */
        @POST("v4/scripts/house/{house_id}")
        Observable<Response<JsonElement>> scriptCreate(@Header("Authorization") String token, @Path("house_id") long houseID, @Body WifiScenarioModel scenario);

        /**
         * Script IDs are strings, while house IDs elsewhere are longs.
         */
        @PATCH("v4/scripts/{id}")
        Observable<Response<BaseResponse>> scriptModify(@Header("Authorization") String token, @Path("id") String scriptID, @Body WifiScenarioModel scenario);

        @DELETE("v4/scripts/{id}")
        Observable<Response<BaseResponse>> scriptDelete(@Header("Authorization") String token, @Path("id") String scriptID);

        @GET("v4/houses/{id}/electricity_tariffs")
        Single<Response<StatisticTariffsResponse>> getStatisticTariffs(@Header("Authorization") String token, @Path("id") long houseID);


        /**
         * The same tariff type serves as the response of the GET and the body of this PUT, so a
         * fetched object can be edited and sent back.
         */
        @PUT("v4/houses/{id}/electricity_tariffs")
        Single<Response<Boolean>> updateStatisticTariffs(@Header("Authorization") String token, @Path("id") long houseId, @Body StatisticTariffsResponse tariffsResponse);

        //NOTIFICATION
        @GET("v2/houses/{house_id}/events/")
        Observable<Response<CloudAPI.EventResponse>> eventsAfter(@Header("Authorization") String token, @Path("house_id") long houseID, @Query("after") long lastEventId);

        /**
         * The house ID is a boxed Long here; Retrofit rejects a null path value when the call is
         * built.
         */
        @GET("v2/houses/{house_id}/events/")
        Observable<Response<CloudAPI.EventResponse>> eventsLimited(@Header("Authorization") String token, @Path("house_id") Long houseID, @Query("limit") int count);

        /**
         * since and before bound the date window, and limit caps how many events come back.
         */
        @GET("v2/houses/{house_id}/eventsByDate/")
        Observable<Response<CloudAPI.EventResponse>> eventsPeriod(@Header("Authorization") String token, @Path("house_id") long houseID, @Query("since") long since, @Query("before") long before, @Query("limit") int limit);

        /**
         * Void means the response body is discarded, so only the HTTP status tells whether the
         * delete succeeded.
         */
        @DELETE("v2/houses/{house_id}/events/{event_id}")
        Observable<Response<Void>> deleteEvent(@Header("Authorization") String token, @Path("house_id") long houseID, @Path("event_id") long event_id, @Query("pm") boolean pm);
    }

    /**
     * Color list returned by the add, delete and fetch color calls.
     */
    static public class ColorResponse extends BaseResponse {
        public List<ColorRepository.RGBColor> rgb_colors;
    }

    /**
     * The same rgb_colors shape is sent both to add colors and to delete them.
     */
    public static class ColorRequest {
        public List<ColorRepository.RGBColor> rgb_colors;

        public ColorRequest(List<ColorRepository.RGBColor> rgb_colors) {
            this.rgb_colors = rgb_colors;
        }
    }

    /**
     * Scripts for one house, as returned by the scripts call.
     */
    public static class ScriptResponse extends BaseResponse {
        public List<WifiScenarioModel> scripts;
    }
}
