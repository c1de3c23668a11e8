/*
 * Stores a scenario as a Room row linked to a House and deleted with it through the cascading
 * foreign key. Its actions and conditions are kept as raw JSON text rather than as columns.
 * WifiScenarioModelSeDer fills that text from a server object, and getActions and getConditions
 * parse it again on every call, picking a concrete class by each entry's "type" field. Demo
 * scenarios are detected by the word "demo" anywhere in the conditions text and use a simpler
 * integer layout.
 */
package com.valsavo.client.modules.scenarios.wifi

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valsavo.client.R
import com.valsavo.client.model.entity.house.AbstractHouseProperty
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.RFScenarioCondition
import com.valsavo.client.modules.scenarios.RFValueScenarioCondition
import java.io.Serializable
import java.lang.reflect.Type
import kotlin.jvm.JvmField

@Keep
@Entity(
    foreignKeys = [ForeignKey(entity = House::class,
        parentColumns = ["id"],
        childColumns = ["houseId"],
        onDelete = ForeignKey.CASCADE)],
    indices = [Index("houseId")]
)
class WifiScenarioModel : AbstractHouseProperty(), Serializable {

    /**
     * Room generates the key when a row is inserted with 0.
     */
    @ColumnInfo(name = ID)
    @JvmField
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /**
     * Held under the "serverId" column; deserialize sets it from the server's integer "id", so 12
     * becomes "12", and while it is null isActive is false and getDeviceID returns "testId".
     */
    @ColumnInfo(name = SERVER_ID)
    var scriptId: String? = null
    /**
     * JSON text of the server "actions" element; getActions parses it on each call and caches
     * nothing.
     */
    var wifiScenarioActions: String? = null
    /**
     * JSON text of "conditions": an object with a "demo" array, text containing "user.button", or
     * an array of typed condition objects.
     */
    var wifiScenarioConditions: String? = null

    @Ignore
    @Transient
    var json: JsonElement? = null

    @JvmField
    var serverHouseId: Long = 0L

    var favorite: Boolean = false

    /**
     * The demo test reads the conditions text, not the actions text, so the two fields must agree
     * on the layout.
     */
    fun getActions(): List<WifiScenarioAction> {
        val actions = mutableListOf<WifiScenarioAction>()

        // демо-сценарий
        if (wifiScenarioConditions?.contains("demo") == true) {
            // Demo actions are plain integers: [3, 5] gives two WifiRelayAction("demo", ...)
            // entries holding "3" and "5".
            val actionsPor =
                JsonParser().parse(wifiScenarioActions).asJsonArray
            for (i in 0 until actionsPor.size()) {
                actions.add(WifiRelayAction("demo",
                    actionsPor[i].asInt.toString()))
            }
            return actions
        }

        val actionsJson = JsonParser().parse(wifiScenarioActions).asJsonArray
        val gson = Gson()
        for (actionJson in actionsJson) {
            val action = actionJson.asJsonObject
            val type = action.get("type").asString
            // Entries of any other type are dropped; an entry without "type" throws, because get
            // returns null.
            when (type) {
                "switch" -> actions.add(gson.fromJson(action,
                    WifiRelayAction::class.java))
                "roller" -> actions.add(gson.fromJson(action,
                    WifiRollerAction::class.java))
                "notify" -> actions.add(gson.fromJson(action,
                    WifiNotifyAction::class.java))
                "alarm" -> actions.add(gson.fromJson(action,
                    WifiAlarmAction::class.java))
            }
        }
        return actions
    }

    /**
     * Checks the layouts in a fixed order: demo first, then user button, then the typed array, so
     * text containing both "demo" and "user.button" is read as demo.
     */
    fun getConditions(): MutableList<WiFiScenarioCondition> {
        // демо-сценарий
        if (wifiScenarioConditions?.contains("demo") == true) {
            val conditions = mutableListOf<WiFiScenarioCondition>()
            val conditionsObject =
                JsonParser().parse(wifiScenarioConditions).asJsonObject
            // {"demo": [7, 9]} yields RFScenarioCondition(0, 7) and RFScenarioCondition(0, 9).
            val conditionsArray = conditionsObject.get("demo").asJsonArray
            val conditionsSize = conditionsArray.size()

            if (conditionsSize > 0) {
                for (i in 0 until conditionsSize) {
                    conditions.add(RFScenarioCondition(0,
                        conditionsArray[i].asInt))
                }
            }
            return conditions
        }

        val conditions = mutableListOf<WiFiScenarioCondition>()

        // условие пользовательской кнопки
        if (wifiScenarioConditions?.contains("user.button") == true) {
            // The rest of the text is ignored, and the result holds exactly this one condition.
            conditions.add(WiFiScenarioCondition(
                "user.button"))
            return conditions
        }

        val conditionsJson = JsonParser().parse(wifiScenarioConditions).asJsonArray
        val gson = Gson()
        for (conditionJson in conditionsJson) {
            val condition = conditionJson.asJsonObject
            val type = condition.get("type").asString
            // Only "rf" and "rf.value" are mapped; other types are skipped.
            when (type) {
                "rf" ->
                    conditions.add(gson.fromJson(condition, RFScenarioCondition::class.java))

                "rf.value" ->
                    conditions.add(gson.fromJson(condition, RFValueScenarioCondition::class.java))
            }
        }
        return conditions
    }

    override fun getDeviceID(): String {
        return scriptId ?: "testId"
    }

    fun isActive(): Boolean {
        return scriptId != null
    }

    @Keep
    class WifiScenarioModelSeDer :
        JsonSerializer<WifiScenarioModel>, JsonDeserializer<WifiScenarioModel> {

        override fun deserialize(
            jsonElement: JsonElement, typeOfT: Type,
            context: JsonDeserializationContext,
        ): WifiScenarioModel {
            // Expects "name", an integer "id", "actions" and "conditions"; reading a missing key
            // throws.
            val jsonObject = jsonElement.asJsonObject
            val script = WifiScenarioModel()
            val switchName = jsonObject.get("name").asString

            script.name = switchName
            script.scriptId = jsonObject.get("id").asInt.toString()
            script.wifiScenarioActions = jsonObject.get("actions").toString()
            script.wifiScenarioConditions = jsonObject.get("conditions").toString()
            script.json = jsonElement

            return script
        }

        /**
         * Writes only name, conditions and actions, leaving out scriptId; both stored JSON texts
         * must parse.
         */
        override fun serialize(
            script: WifiScenarioModel, typeOfSrc: Type,
            context: JsonSerializationContext,
        ): JsonElement {
            val jsonObject = JsonObject()
            jsonObject.addProperty("name", script.name)

            val parser = JsonParser()
            jsonObject.add("conditions", parser.parse(script.wifiScenarioConditions))
            jsonObject.add("actions", parser.parse(script.wifiScenarioActions))
            return jsonObject
        }
    }

    companion object {
        const val ID = "id"
        const val SERVER_ID = "serverId"

        @DrawableRes
        fun WifiScenarioAction.getActionIconRes(): Int {
            return when (type) {
                "switch" -> R.drawable.ic_switch
                "roller" -> R.drawable.ic_blinds_open
                "notify" -> R.drawable.ic_bell
                "alarm" -> R.drawable.ic_lock_scenario
                else -> R.drawable.ic_switch
            }
        }
    }
}
