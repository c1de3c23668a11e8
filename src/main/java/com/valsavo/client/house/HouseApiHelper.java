/*
 * Wraps the house cloud service behind one lazily created instance that keeps a Retrofit proxy, an
 * adapter-equipped Gson and the current auth header. Most public methods first check
 * HouseManager.DEMO and return canned, empty or true results without touching the network.
 * Otherwise they pass the stored header to a CloudAPI.API call and map the Retrofit Response to a
 * plain value, or raise RequestFailedError. baseErrorHandler reads the server's error payload when
 * it can. An OkHttp interceptor and authenticator sit under every call to keep the token current.
 */
package com.valsavo.client.house;

import android.util.Pair;

import com.google.api.client.util.DateTime;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsavo.client.Constants;
import com.valsavo.client.DemoService;
import com.valsavo.client.api.TokenAuthenticator;
import com.valsavo.client.api.models.StatisticTariffsResponse;
import com.valsavo.client.data_layer.holders.UserSettingsHolder;
import com.valsavo.client.house.model.ChinaCameraEntity;
import com.valsavo.client.house.model.ControllerEntity;
import com.valsavo.client.house.model.House;
import com.valsavo.client.modules.house.house.model.Invite;
import com.valsavo.client.house.model.MultiBtnRfSwitch;
import com.valsavo.client.house.model.PowerStripEntity;
import com.valsavo.client.house.model.Relay2;
import com.valsavo.client.house.model.TemperatureHumidityRfEntity;
import com.valsavo.client.house.model.WallSwitch2Entity;
import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.house.model.WifiDevicesEntity2ch;
import com.valsavo.client.house.model.WifiDevicesRfEntity;
import com.valsavo.client.inewcam.model.entities.INewCamDidEntity;
import com.valsavo.client.inewcam.model.entities.INewCamEntity;
import com.valsavo.client.model.entity.StatisticTariff;
import com.valsavo.client.model.entity.teplolux.TeploluxDevice;
import com.valsavo.client.notifications.Notification;
import com.valsavo.client.repositories.AuthRepository;
import com.valsavo.client.room.entities.GroupmentEntity;
import com.valsavo.client.utils.RequestFailedError;
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioModel;
import com.valsavo.client.wifiDevices.services.ColorRepository;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HouseApiHelper {

    /**
     * Built on first use inside getHelper under the class lock, then shared by all callers.
     */
    private static HouseApiHelper helper;
    /**
     * Read once when the singleton is built and passed as the auth argument of each call. The
     * interceptor rewrites only the outgoing request's header, so this field changes only through
     * setAuthHeader.
     */
    private String auth = AuthRepository.INSTANCE.getAuthHeader();
    /**
     * Also used by toJsonTree when devices are uploaded or modified, so request bodies and parsed
     * responses go through the same registered adapters. A model without an entry here falls back
     * to Gson's default reflection.
     */
    private Gson gson = new GsonBuilder()
            .registerTypeAdapter(House.class, new House.HouseSeDer())
            .registerTypeAdapter(ChinaCameraEntity.class, new ChinaCameraEntity.ChinaCameraEntitySeDer())
            .registerTypeAdapter(INewCamEntity.class, new INewCamEntity.INewCameraEntitySeDer())
            .registerTypeAdapter(INewCamDidEntity.class, new INewCamDidEntity.INewCameraDidEntityDeser())
            .registerTypeAdapter(ControllerEntity.class, new ControllerEntity.ControllerSeDer())
            .registerTypeAdapter(WifiDevicesEntity.class, new WifiDevicesEntity.WifiDeviceEntitySeDer())
            .registerTypeAdapter(WifiDevicesEntity2ch.class, new WifiDevicesEntity2ch.WifiDeviceEntity2chSeDer())
            .registerTypeAdapter(WallSwitch2Entity.class, new WallSwitch2Entity.WallSwitch2SeDer())
            .registerTypeAdapter(Relay2.class, new Relay2.Relay2SeDer())
            .registerTypeAdapter(WifiDevicesRfEntity.class, new WifiDevicesRfEntity.WifiDeviceRfEntitySeDer())
            .registerTypeAdapter(PowerStripEntity.class, new PowerStripEntity.PowerStripEntitySeDer())
            .registerTypeAdapter(TemperatureHumidityRfEntity.class, new TemperatureHumidityRfEntity.HumidityRfEntitySeDer())
            .registerTypeAdapter(MultiBtnRfSwitch.class, new MultiBtnRfSwitch.MultiBtnSwitchSerDer())
            .registerTypeAdapter(WifiScenarioModel.class, new WifiScenarioModel.WifiScenarioModelSeDer())
            .registerTypeAdapter(TeploluxDevice.class, new TeploluxDevice.TeploluxDeviceSeDer())
            .registerTypeAdapter(GroupmentEntity.class, new GroupmentEntity.GroupmentDeserializer())
            .create();
    /**
     * Retrofit proxy created once in the constructor. All network methods below go through it.
     */
    private CloudAPI.API api;
    private static final String TAG = "HouseApiHelper";

    public static HouseApiHelper getHelper() {
        // The check and the creation both happen inside the lock, so concurrent first calls still
        // produce a single instance.
        synchronized (HouseApiHelper.class) {
            if (helper == null) {
                helper = new HouseApiHelper();
            }
            return helper;
        }
    }

    /**
     * Private, so the only way in is getHelper. It wires the interceptor and authenticator into
     * OkHttp before Retrofit is built, so they apply to every API method.
     */
    private HouseApiHelper() {

        // Refreshes an expired token before sending a request that carries the auth header
        Interceptor authInterceptor = chain -> {
            Request request = chain.request();
            // Only requests whose Authorization value AuthRepository recognises as its own header
            // are touched. Any other request passes through unchanged.
            if (AuthRepository.INSTANCE.isAuthHeader(request.header("Authorization"))) {
                if (AuthRepository.INSTANCE.canUpdateTokens() && AuthRepository.INSTANCE.isTokenExpired()) {
                    // Blocks this OkHttp thread until new tokens arrive, so the rebuilt request
                    // carries the fresh header.
                    AuthRepository.INSTANCE.updateTokensSynchronously();
                    // The old header is removed first because addHeader appends, and a request
                    // would otherwise carry two Authorization values.
                    request = request.newBuilder()
                            .removeHeader("Authorization")
                            .addHeader("Authorization", AuthRepository.INSTANCE.getAuthHeader())
                            .build();
                }
            }
            return chain.proceed(request);
        };

        // The interceptor runs before each send, while OkHttp consults the authenticator when a
        // response asks for authentication, so expiry is handled both ahead of time and after a
        // rejection.
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .addInterceptor(authInterceptor)
                .authenticator(new TokenAuthenticator())
                .build();

        // The custom Gson is given to the converter so responses decode through the registered
        // adapters. The RxJava2 adapter lets API methods return Observable or Single.
        Retrofit retrofitConfig = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        api = retrofitConfig.create(CloudAPI.API.class);

    }

    /**
     * For example, with API_PORT 0 no port is set and the scheme's default port applies. Any
     * positive value is written into the URL.
     */
    public static String baseUrl() {
        HttpUrl.Builder builder = new HttpUrl.Builder()
                .scheme(Constants.API_SCHEME)
                .host(Constants.API_HOST);
        if (Constants.API_PORT > 0) {
            builder.port(Constants.API_PORT);
        }
        return builder.toString();
    }

    public String getAuth() {
        return auth;
    }

    public void setAuthHeader(String authHeader) {
        this.auth = authHeader;
    }

    /**
     * Acts only on unsuccessful responses that have an error body. That body is parsed with a
     * plain Gson into BaseResponse, and when it holds an error object the server's code and
     * message are thrown. In every other case the response is returned unchanged, so the caller's
     * later body access decides the outcome.
     */
    private <T extends CloudAPI.BaseResponse> Response<T> baseErrorHandler(Response<T> response) {
        if (!response.isSuccessful()
                && response.errorBody() != null) {
            Gson gson = new Gson();
            try {
                // string() consumes the error body, so it cannot be read again after this line. An
                // IOException while reading is swallowed.
                CloudAPI.BaseResponse resp = gson.fromJson(response.errorBody().string(), CloudAPI.BaseResponse.class);
                if (resp != null && resp.error != null) {
                    throw new RequestFailedError(resp.error.code, resp.error.message);
                }
            } catch (IOException ignored) { }
        }
        return response;
    }

    // house manager

    public Single<List<House>> getHouseList(boolean full) {
        // Demo mode yields an empty list instead of an error.
        if (HouseManager.DEMO) {
            return Single.just(new ArrayList<>());
        }
        // The last house sync time from user settings is sent as an RFC 3339 string along with the
        // full flag.
        return api.getHouseList(auth, full, new DateTime(UserSettingsHolder.INSTANCE.getLastHousesSyncTime()).toStringRfc3339())
                .map(resp -> {
                    // Sorts the returned list in place ignoring case. For example, "cellar",
                    // "Attic" and "barn" come out as "Attic", "barn", "cellar".
                    Collections.sort(resp, (first, second) -> String.CASE_INSENSITIVE_ORDER.compare(first.getName(), second.getName()));
                    return resp;
                });
    }

    /**
     * Demo mode completes without emitting a house.
     */
    public Observable<House> getHouse(String houseId) {
        if (HouseManager.DEMO) {
            return Observable.empty();
        }
        return api.getHouse(auth, houseId);
    }

    /**
     * All houses go in one request, and on success the server's list of new house IDs is emitted.
     */
    public Observable<List<Long>> addHouses(House... houses) {
        if (HouseManager.DEMO) {
            return Observable.empty();
        }
        return api.postHouseList(auth, new CloudAPI.HouseListRequest(houses))
                .map(resp -> {
                    // The IDs are returned only when both the HTTP status and the body's success
                    // flag are good. A body error is thrown directly. Every other path falls
                    // through to baseErrorHandler, which may throw the server's error, and then to
                    // a generic RequestFailedError.
                    if (resp.isSuccessful()) {
                        CloudAPI.HousePostListResponse houseResponse = resp.body();
                        if (houseResponse.success) {
                            return houseResponse.houseIDs;
                        } else if (houseResponse.error != null) {
                            throw new RequestFailedError(houseResponse.error.code, houseResponse.error.message);
                        }
                    }
                    baseErrorHandler(resp);
                    throw new RequestFailedError();
                });
    }

    Observable<Boolean> deleteHouse(House house) {
        if (HouseManager.DEMO) {
            return Observable.just(true);
        }
        // An owner deletes the whole house. Anyone else only removes their own phone from the
        // house as a guest, through deleteGuest.
        if (house.isOwner()) {
            return api.deleteHouseV2(auth, house.getOldId())
                    .map(resp -> baseErrorHandler(resp).body().success);
        } else {
            return deleteGuest(house.getOldId(), AuthRepository.INSTANCE.getPhone());
        }
    }

    Observable<Boolean> renameHouse(House house) {
        if (HouseManager.DEMO) {
            return Observable.just(true);
        }
        // Only the name field is sent, so no other house property changes through this call.
        Map<String, String> body = new HashMap<>();
        body.put("name", house.getName());
        return api.updateHouseV2(auth, house.getOldId(), body)
                .map(resp -> baseErrorHandler(resp).body().success);
    }

    Observable<Boolean> sendHouseAlarming(House house) {
        if (HouseManager.DEMO) {
            return Observable.just(true);
        }
        // The body carries just the enabled flag taken from the house's isAlarmed field.
        JsonObject body = new JsonObject();
        body.addProperty("enabled", house.isAlarmed);
        return api.alarmHouse(auth, house.getOldId(), body)
                .map(resp -> baseErrorHandler(resp).body().success);
    }

    // devices

    public Observable<Boolean> uploadDevice(House house, HouseManager.IDevice d) {
        if (HouseManager.DEMO) {
            return Observable.just(true);
        }
        // toJsonTree uses the device's runtime class, so the serializer registered for that
        // concrete type shapes the JSON.
        return api.uploadDevice(auth, house.getOldId(), gson.toJsonTree(d))
                .map(resp -> baseErrorHandler(resp).body().success);
    }

    public Observable<Boolean> modifyDeviceV2(long houseId, HouseManager.IDevice d) {
        if (HouseManager.DEMO) {
            return Observable.just(true);
        }
        // The device is addressed by house ID and device ID, and its full serialized form is sent.
        return api.modifyDeviceV2(auth, houseId,  d.getDeviceID(), gson.toJsonTree(d))
                .map(resp -> baseErrorHandler(resp).body().success);
    }

    public Observable<Boolean> modifyDevice(long houseId, HouseManager.IDevice d) {
        if (HouseManager.DEMO) {
            return Observable.just(true);
        }
        // Same as modifyDeviceV2, but it also passes the device's updateAt value to the endpoint.
        return api.modifyDevice(auth, d.updateAt(), houseId, d.getDeviceID(), gson.toJsonTree(d))
                .map(resp -> baseErrorHandler(resp).body().success);
    }

    public Observable<Boolean> deleteDevice(House house, HouseManager.IDevice d) {
        if (HouseManager.DEMO) {
            return Observable.just(true);
        }
        // The house is addressed by getOldId, as in the other house-level calls.
        return api.deleteDeviceV2(auth, house.getOldId(), d.getDeviceID())
                .map(resp -> baseErrorHandler(resp).body().success);
    }

    public Observable<Boolean> sendCommand(long deviceId, String action, Map<String, Object> parameters) {
        if (HouseManager.DEMO) {
            return Observable.just(true);
        }
        // The parameter map is wrapped in CloudAPI.Parameters and the action name is sent with it.
        return api.sendCommands(auth, deviceId, action, new CloudAPI.Parameters(parameters))
                .map(resp -> baseErrorHandler(resp).body().success);
    }

    public Single<Pair<String, List<StatisticTariff>>> getStatisticTariffs(Long houseId) {
        // Checked before the demo branch and thrown directly rather than through the Single, so a
        // null ID fails at call time even in demo mode.
        if (houseId == null) {
            throw new RequestFailedError();
        }
        if (HouseManager.DEMO) {
            return DemoService.getDemoStatisticTariffs();
        }

        return api.getStatisticTariffs(auth, houseId)
                .map(response -> {
                    // A successful status with a body yields (tariff type, electricity tariffs). A
                    // failed status or an empty body gives a generic error without reading the
                    // server's error.
                    if (response.isSuccessful()) {
                        StatisticTariffsResponse body = response.body();
                        if (body != null) {
                            return new Pair<>(body.getType(), body.getElectricityTariffs());
                        }
                    }
                    throw new RequestFailedError();
                });
    }

    /**
     * Has no demo branch, so it always hits the network.
     */
    public Single<Boolean> updateStatisticTariffs(long houseId, String type, List<StatisticTariff> tariffs) {
        return api.updateStatisticTariffs(auth, houseId, new StatisticTariffsResponse(tariffs, type))
                .map(response -> {
                    // Only 204 counts as success. Any other status, including 200, raises
                    // RequestFailedError.
                    if (response.code() != 204) {
                        throw new RequestFailedError();
                    }
                    return true;
                });
    }

    public Single<Boolean> joinToHouse(long houseId, String inviteID) {
        if (HouseManager.DEMO) {
            return Single.just(true);
        } else {
            // The invite ID is wrapped in a JoinRequest and sent to the target house.
            return api.joinHouse(auth, houseId, new CloudAPI.JoinRequest(inviteID))
                    .map(resp -> baseErrorHandler(resp).body().success);
        }
    }

    /**
     * Also used by deleteHouse when the current user is not the owner.
     */
    public Observable<Boolean> deleteGuest(long houseId, String guestPhone) {
        if (HouseManager.DEMO) {
            return Observable.just(true);
        } else {
            return api.deleteHouseGuest(auth, houseId, guestPhone)
                    .map(resp -> baseErrorHandler(resp).body().success);
        }
    }

    public Observable<List<Invite>> invites(long houseId) {
        if (HouseManager.DEMO) {
            return Observable.empty();
        }
        // Emits the invites list from the parsed body. Demo mode completes without emitting.
        return api.invites(auth, houseId)
                .map(resp -> baseErrorHandler(resp).body().invites);
    }

    public Observable<Invite> createInvite(long houseId, JsonObject data) {
        if (HouseManager.DEMO) {
            return Observable.empty();
        }
        // The caller's JSON is forwarded as the request body without changes.
        return api.inviteCreate(auth, houseId, data)
                .map(resp -> baseErrorHandler(resp).body().invite);
    }

    public Observable<Boolean> deleteInvite(long houseId, long inviteId, boolean isWeb) {
        if (HouseManager.DEMO) {
            return Observable.just(true);
        } else {
            // The isWeb flag is forwarded to the endpoint along with both IDs.
            return api.inviteDelete(auth, houseId, inviteId, isWeb)
                    .map(resp -> baseErrorHandler(resp).body().success);
        }
    }

    public Observable<List<String>> listPhones(long houseId) {
        if (HouseManager.DEMO) {
            return Observable.empty();
        }
        // A null body becomes an empty list. A failed status raises a generic error without
        // reading the server's error payload.
        return api.getPhones(auth, houseId)
                .map(resp -> {
                    if (resp.isSuccessful()) {
                        return resp.body() == null ? new ArrayList<>() : resp.body();
                    }
                    throw new RequestFailedError();
                });
    }

    public Observable<Boolean> addPhone(long houseId, String phone) {
        if (HouseManager.DEMO) {
            return Observable.just(true);
        }
        // Only a Russian device locale sends "ru". Any other language, for example German, sends
        // "en".
        String lang = (Locale.getDefault().getLanguage().equals("ru")) ? "ru" : "en";
        return api.addPhone(auth, new CloudAPI.PhoneAddRequest(houseId, phone, lang))
                .map(resp -> baseErrorHandler(resp).body().success);
    }

    public Observable<Boolean> activatePhone(String phone, String code) {
        if (HouseManager.DEMO) {
            return Observable.just(true);
        }
        // Takes no house ID. The phone and its code make up the whole request.
        return api.activatePhone(auth, new CloudAPI.PhoneActivateRequest(phone, code))
                .map(resp -> baseErrorHandler(resp).body().success);
    }

    public Observable<Boolean> delPhone(long houseId, String phone) {
        if (HouseManager.DEMO) {
            return Observable.just(true);
        }
        // The house ID and phone are wrapped together in a PhoneRequest.
        return api.delPhone(auth, new CloudAPI.PhoneRequest(houseId, phone))
                .map(resp -> baseErrorHandler(resp).body().success);
    }

    //EVENTS
    public Observable<CloudAPI.EventResponse> loadEventPeriod(long houseId, long fromUnixTimestamp, long endUnixTimestamp, int limit) {
        if (HouseManager.DEMO) {
            // fromCallable builds the demo response at subscription time, filled with demo events
            // and marked successful.
            return Observable.fromCallable(() -> {
                CloudAPI.EventResponse eventResponse = new CloudAPI.EventResponse();
                eventResponse.events = DemoService.getDemoEvents();
                eventResponse.success = true;
                return eventResponse;
            });
        }
        // Asks for events between the two Unix timestamps, capped at limit, and emits the whole
        // parsed body.
        return api.eventsPeriod(auth, houseId, fromUnixTimestamp, endUnixTimestamp, limit)
                .map(resp -> baseErrorHandler(resp).body());
    }

    public Observable<CloudAPI.EventResponse> loadEvents(long houseId, long lastEvent) {
        if (HouseManager.DEMO) {
            return Observable.empty();
        } else {
            // Requests events after the given lastEvent value and emits the parsed body as is.
            return api.eventsAfter(auth, houseId, lastEvent)
                    .map(resp -> baseErrorHandler(resp).body());
        }
    }

    public Observable<CloudAPI.EventResponse> limitLoadEvents(long houseId, int limit) {
        if (HouseManager.DEMO) {
            return Observable.empty();
        } else {
            // Requests at most limit events for the house.
            return api.eventsLimited(auth, houseId, limit)
                    .map(resp -> baseErrorHandler(resp).body());
        }
    }

    /**
     * Returns the raw Response without any error mapping. Demo mode completes without emitting.
     */
    public Observable<Response<Void>> deleteEvent(long houseId, Notification notification) {
        if (HouseManager.DEMO) {
            return Observable.empty();
        } else {
            // The sign of the push ID picks the kind. For example, 42 sends 42 with true, while
            // -42 sends 42 with false, and 0 also takes the false branch.
            if (notification.getPushId() > 0) {//event
                return api.deleteEvent(auth, houseId, notification.getPushId(), true);
            } else {//push
                return api.deleteEvent(auth, houseId, -notification.getPushId(), false);
            }
        }
    }

    //WiFi Automation
    public Observable<List<WifiScenarioModel>> scripts(long houseId) {
        if (HouseManager.DEMO) {
            return Observable.empty();
        } else {
            // Emits the scripts list from the parsed body.
            return api.scripts(auth, houseId)
                    .map(resp -> baseErrorHandler(resp).body().scripts);
        }
    }

    /**
     * Has no demo branch. On success it emits the raw JSON body. Any failure gives a generic
     * error.
     */
    public Observable<JsonElement> createScript(long houseId, WifiScenarioModel script) {
        return api.scriptCreate(auth, houseId, script)
                .map(resp -> {
                    if (resp.isSuccessful()) {
                        return resp.body();
                    }
                    throw new RequestFailedError();
                });
    }

    public Observable<Boolean> modifyScript(WifiScenarioModel script) {
        // The script's own ID selects the target, and the full model is sent as the body.
        return api.scriptModify(auth, script.getScriptId(), script)
                .map(resp -> baseErrorHandler(resp).body().success);
    }

    public Observable<Boolean> deleteScript(String scriptId) {
        // Like createScript and modifyScript, it has no demo check.
        return api.scriptDelete(auth, scriptId)
                .map(resp -> baseErrorHandler(resp).body().success);
    }

    // RGB colors
    public Observable<List<ColorRepository.RGBColor>> getColors() {
        // Demo mode completes without emitting any colors.
        if (HouseManager.DEMO) {
            return Observable.empty();
        } else {
            // A failed response or missing body raises an error. A null color list becomes an empty list.
            return api.colors(auth)
                    .map(resp -> {
                        if (!resp.isSuccessful() || resp.body() == null) {
                            throw new RequestFailedError();
                        }
                        return resp.body().rgb_colors != null ? resp.body().rgb_colors : new ArrayList<>();
                    });
        }
    }

    /**
     * Sends the given colors and emits the color list from the response, with the same null and
     * failure handling as getColors.
     */
    public Observable<List<ColorRepository.RGBColor>> addColors(List<ColorRepository.RGBColor> colors) {
        if (HouseManager.DEMO) {
            return Observable.empty();
        } else {
            return api.addColors(auth, new CloudAPI.ColorRequest(colors))
                    .map(resp -> {
                        if (!resp.isSuccessful() || resp.body() == null) {
                            throw new RequestFailedError();
                        }
                        return resp.body().rgb_colors != null ? resp.body().rgb_colors : new ArrayList<>();
                    });
        }
    }

}
