/*
 * Keeps scenario scripts in step between the local Room DAO and the server API, and turns stored
 * RF scenarios into encoded device actions. Network calls run through HouseApiHelper with
 * subscribeOn(io) and deliver on the Android main thread, and HouseManager.DEMO skips them.
 * getRFScripts builds a map from device id to a SparseArray keyed by RFScript.getId, holding lists
 * of encoded actions. clearDevices computes action codes with the same formulas and passes them to
 * RFService.clearAction, so the two encodings must change together.
 */
package com.valsavo.client.wifiDevices.scenarios;

import android.util.SparseArray;

import com.google.gson.JsonObject;
import com.valsavo.client.house.HouseApiHelper;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.repositories.FavoriteScenariosRepository;
import com.valsavo.client.room.Database;
import com.valsavo.client.room.dao.ScriptsDao;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.wifiDevices.services.RFService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.valsavo.client.modules.scenarios.wifi.WiFiScenarioCondition;

public class WifiScenarioManager {

    /**
     * Resolved when the class loads, so Database.INSTANCE must be ready before this class is first
     * used.
     */
    private static final ScriptsDao dao = Database.INSTANCE.getRoomDatabase().getScriptsDao();

    public static final String ACTION_TYPE_ALARM = "alarm";
    public static final String ACTION_TYPE_SWITCH = "switch";

    public static final String CONDITION_ACTION = "user.button";

    public static final String ACTION_ON = "on";
    public static final String ACTION_OFF = "off";
    public static final String ACTION_SWITCH = "toggle";


    /**
     * In DEMO mode this emits true and stores nothing. Otherwise the response is expected to look
     * like {"script":{"id":...}}; the server id is copied onto the model, the model is inserted
     * locally and the favorites repository is told. The result is delayed one second before it is
     * emitted.
     */
    public static Observable<Boolean> uploadActionScenario(WifiScenarioModel model, long host_id) {
        if (HouseManager.DEMO) {
            return Observable.just(true);
        }

        return HouseApiHelper.getHelper()
                .createScript(host_id, model)
                .subscribeOn(Schedulers.io())
                .map(jsonElement -> {
                    JsonObject scriptObject = jsonElement.getAsJsonObject()
                            .get("script")
                            .getAsJsonObject();

                    String serverScriptId = scriptObject.get("id").getAsString();
                    model.setScriptId(serverScriptId);
                    // insert returns the new row ids, and the first one becomes the model's local
                    // id.
                    model.id = (int) dao.insert(model)[0];

                    FavoriteScenariosRepository.INSTANCE.scenarioUploaded(model.getName(), serverScriptId);

                    return true;
                })
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs on the caller's thread and replaces the local row before any network call. It deletes
     * the old row first, keeps the old server script id and inserts the new model, so DEMO mode
     * still updates the local data.
     */
    public static Observable<Boolean> modifyActionScenario(WifiScenarioModel newModel, WifiScenarioModel oldModel) {
        dao.delete(oldModel);
        newModel.setScriptId(oldModel.getScriptId());
        newModel.id = (int) dao.insert(newModel)[0];

        if (HouseManager.DEMO) {
            return Observable.just(true);
        }
        return HouseApiHelper.getHelper()
                .modifyScript(newModel)
                .subscribeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes only local data, the favorite matched by script id or by name and the DAO row, with
     * no server call.
     */
    public static void delete(WifiScenarioModel model) {
        FavoriteScenariosRepository.INSTANCE.deleteByIdOrName(model.getScriptId(), model.getName());
        dao.delete(model);
    }

    public static void save(WifiScenarioModel model) {
        model.id = (int) dao.insert(model)[0];
    }

    /**
     * Clears the RF actions on the devices and deletes the script on the server, but leaves the
     * local row and the favorites as they are.
     */
    public static Observable<Boolean> removeScenario(WifiScenarioModel script) {
        clearDevices(script);

        if (HouseManager.DEMO) {
            return Observable.just(true);
        }

        return HouseApiHelper.getHelper().deleteScript(script.getScriptId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * In DEMO mode only the device actions are cleared. Otherwise the favorites and the local row
     * are deleted before the server call, so they are gone even if that call fails, and
     * ignoreElements turns the response into completion or error.
     */
    public static Completable removeLocalAndRemoteScenario(WifiScenarioModel script) {
        clearDevices(script);

        if (HouseManager.DEMO) {
            return Completable.complete();
        }

        FavoriteScenariosRepository.INSTANCE.deleteByIdOrName(script.getScriptId(), script.getName());
        dao.delete(script);

        return HouseApiHelper.getHelper()
                .deleteScript(script.getScriptId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreElements();
    }

    /**
     * Each action of the script is cleared for each RF condition, whatever the action's type.
     */
    public static void clearDevices(WifiScenarioModel script){
        for (WiFiScenarioCondition condition: script.getConditions()) {
            if(condition instanceof RFValueScenarioCondition) {
                RFValueScenarioCondition value_condition = (RFValueScenarioCondition) condition;
                for (WiFiScenarioAction action : script.getActions()) {
                    String device_id = action.getDevice();
                    // A max below Short.MAX_VALUE means an upper bound, so the relation is LESS;
                    // otherwise it is MORE and min is the threshold. forMax with 25 gives LESS,
                    // and forMin with 10 gives MORE.
                    int relation_code = value_condition.max < (Short.MAX_VALUE) ? RFScript.RELATION_LESS : RFScript.RELATION_MORE;
                    // The threshold is doubled and cut to 8 bits: 25 gives 50, 200 gives 400 &
                    // 0xFF = 144, and -5 gives -10 & 0xFF = 246.
                    int action_value = (int) (((float)(value_condition.max < (Short.MAX_VALUE) ? value_condition.max : value_condition.min)) * 2) & 0xFF;
                    int action_code = RFScript.actionForChannelAndValue(action.getAction(), action.relayI(), action_value, relation_code);

                    RFService.clearAction(device_id, value_condition.rf_id, value_condition.value, action_code);
                }
            }else if(condition instanceof RFScenarioCondition) {
                RFScenarioCondition value_condition = (RFScenarioCondition) condition;
                for (WiFiScenarioAction action : script.getActions()) {
                    String device_id = action.getDevice();
                    int action_code = RFScript.actionForChannel(action.getAction(), action.relayI());

                    RFService.clearAction(device_id, value_condition.rf_id, value_condition.value, action_code);
                }
            }
        }
    }

    /**
     * A server script with this id wins over a local script with the same id.
     */
    public static WifiScenarioModel find(int id) {
        WifiScenarioModel fromServer = dao.getServerScript(id);
        if (fromServer != null) {
            return fromServer;
        }

        return dao.getScript(id);
    }

    /**
     * Uploads the scripts the DAO returns from noAddedHouseScript, then saves the server scenarios
     * under the given house ids and returns both groups in one list. Uploads are added to the
     * given CompositeDisposable so the caller can dispose them, and their errors are only logged.
     * The returned list is built before any upload finishes.
     */
    public static List<WifiScenarioModel> sync(
            int houseId,
            long server_id,
            List<WifiScenarioModel> scenarios,
            CompositeDisposable subscription) {

        // This runs before noAddedHouseScript, so the list read next is whatever is left after
        // this deletion.
        dao.delHouseScript(server_id);

        ArrayList<WifiScenarioModel> actualScripts = new ArrayList<>(dao.noAddedHouseScript(server_id));

        for (final WifiScenarioModel script : actualScripts) {
            subscription.add(uploadActionScenario(script, server_id).subscribe(b -> {
            }, AndroidUtils.INSTANCE::log));
        }

        for (WifiScenarioModel scenario : scenarios) {
            scenario.serverHouseId = server_id;
            scenario.setHouseId(houseId);

            actualScripts.add(scenario);
            WifiScenarioManager.save(scenario);
        }

        return actualScripts;
    }

    /**
     * A null house gives an empty list, and other houses are looked up by getOldId.
     */
    public static List<WifiScenarioModel> scenarios(House house) {
        if (house == null) return new ArrayList<>();
        return scenarios(house.getOldId());
    }

    private static List<WifiScenarioModel> scenarios(long host_id) {
        return dao.houseScripts(host_id);
    }

    /**
     * Builds, for each device id, the RF scripts that its switch actions need. Entries are grouped
     * by RFScript id, which packs the sensor id and value.
     */
    public static HashMap<String, SparseArray<List<RFScript>>> getRFScripts(long serverHouseId) {
        HashMap<String, SparseArray<List<RFScript>>> sensors = new HashMap<>();

        for (WifiScenarioModel model : scenarios(serverHouseId)) {
            // This checks the raw conditions string; for such scenarios getConditions would return
            // only the single CONDITION_ACTION condition, which is not an RF condition.
            if (model.getWifiScenarioConditions().contains(CONDITION_ACTION)) continue;

            List<WiFiScenarioCondition> conditions = model.getConditions();
            List<? extends WiFiScenarioAction> actions = model.getActions();

            for (WiFiScenarioCondition condition : conditions) {
                if (condition instanceof RFScenarioCondition) {
                    RFScenarioCondition rf_condition = (RFScenarioCondition) condition;

                    for (WiFiScenarioAction action : actions) {
                        // Only switch actions with on, off or toggle are turned into RF scripts.
                        if(ACTION_TYPE_SWITCH.equals(action.getType()) && (ACTION_ON.equals(action.getAction()) || ACTION_OFF.equals(action.getAction()) || ACTION_SWITCH.equals(action.getAction()))) {
                            String device_id = action.getDevice();
                            //Add device_id if not exists
                            SparseArray<List<RFScript>> arr = sensors.get(device_id);
                            if (arr == null) {
                                arr = new SparseArray<>();
                                sensors.put(device_id, arr);
                            }

                            int scenario_action;

                            if (condition instanceof RFValueScenarioCondition) {
                                RFValueScenarioCondition value_condition = (RFValueScenarioCondition) condition;

                                // Uses the same relation and value encoding as clearDevices, so
                                // the codes cleared there match the codes built here.
                                int relation_code = value_condition.max < (Short.MAX_VALUE) ? RFScript.RELATION_LESS : RFScript.RELATION_MORE;
                                int action_value = (int) (((float)(value_condition.max < (Short.MAX_VALUE) ? value_condition.max : value_condition.min)) * 2) & 0xFF;
                                scenario_action = RFScript.actionForChannelAndValue(action.getAction(), action.relayI(), action_value, relation_code);
                            } else {
                                scenario_action = RFScript.actionForChannel(action.getAction(), action.relayI());
                            }

                            RFScript script = new RFScript(rf_condition.rf_id, rf_condition.value, scenario_action);

                            //Add script list if not exists
                            List<RFScript> scripts = arr.get(script.getId());
                            if (scripts == null) {
                                scripts = new ArrayList<>();
                                arr.put(script.getId(), scripts);
                            }

                            scripts.add(script);
                        }
                    }
                }
            }
        }

        return sensors;
    }

    /**
     * Action is a parameter of script
     */
    public static class RFScript {

        public final int rf_id;
        public final int rf_value;
        public final int action;

        public RFScript(int rf_id, int rf_value, int action) {
            this.rf_id = rf_id;
            this.rf_value = rf_value;
            this.action = action;
        }

        public int getId() {
            // rf_id goes above a four-bit rf_value: rf_id 3 with value 5 gives 48 | 5 = 53.
            return (rf_id << 4) | rf_value;
        }

        @Override
        public int hashCode() {
            return getId();
        }

        @Override
        public boolean equals(Object obj) {
            return (obj instanceof RFScript) && ((RFScript) obj).getId() == getId();
        }

        /**
         * The action code sits in the low bits (on 1, off 2, toggle 3, anything else 0), and the
         * relay index is shifted to bit 6. toggle on relay 1 gives 3 | 64 = 67, and a null relay
         * adds nothing. Switching on a null action string throws NullPointerException.
         */
        public static int actionForChannel(String action, Integer relayI) {
            int action_code;
            int channel = relayI == null ? 0 : relayI << 6;

            switch (action) {
                case "on": action_code = 1; break;
                case "off": action_code = 2; break;
                case "toggle": action_code = 3; break;
                default: action_code = 0;
            }

            return action_code | channel;
        }

        //Relation is one of RELATION_MORE, RELATION_LESS, RELATION_BETWEEN
        public static int actionForChannelAndValue(String action, Integer relayI, int value, int relation) {
            // The base is 9 for "on" and 12 for any other action, including "toggle", plus the
            // relation; the value goes to bit 8 and the relay to bit 6. "off", relay 1, value 50
            // and LESS give 13 | 12800 | 64 = 12877.
            return (("on".equals(action) ? 9 : 12) + relation) | (value << 8) | (relayI == null ? 0 : relayI << 6);
        }

        public static int RELATION_MORE = 0;
        public static int RELATION_LESS = 1;
        public static int RELATION_BETWEEN = 2;
    }
}
