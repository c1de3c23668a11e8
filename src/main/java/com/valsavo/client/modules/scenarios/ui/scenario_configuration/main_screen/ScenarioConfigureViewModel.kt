/*
 * Holds the editable state of one scenario being configured and saves it to the matching backend.
 * Each scenario emitted by LocalConfigurableScenarioUseCase is collected in init. From it the view
 * model picks device filters for conditions and actions, publishes the name, icon and item lists
 * through state flows, and works out which condition and action types the screen may offer. The
 * chosen action filter fixes scenarioType. saveScenario then uses scenarioType to choose one of
 * three save paths: control center script, device configuration (433/868 configs plus a
 * device-kind Script), or cloud Script. Edits from the screen go through
 * ConfigurableScenarioChangesUseCase and reach these flows only when the use case emits a new
 * scenario.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.scenario.RollerAction
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByCloud
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByDeviceConfig
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByCloud
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByDeviceConfig
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.NotificationActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.RollerActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.SecurityActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.VideoRecordActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.DimmerValueConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.HumidityValueConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.LightValueConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.ManualStartConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.RollerPanelConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.SecurityConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TemperatureValueConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TimeCondition
import com.valsavo.client.database.entities.Script
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.getCameras
import com.valsavo.client.modules.devices.rf_868.scenarios.Rf868ScenarioFactory
import com.valsavo.client.modules.devices.rf_868.sendScenario
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.modules.scenarios.create433ConfigsMap
import com.valsavo.client.modules.scenarios.isTo433ExecutorScenario
import com.valsavo.client.modules.scenarios.domain.ConfigurableScenarioChangesUseCase
import com.valsavo.client.modules.scenarios.domain.LocalConfigurableScenarioUseCase
import com.valsavo.client.modules.scenarios.domain.ScenarioActionAllDeviceFilter
import com.valsavo.client.modules.scenarios.domain.ScenarioActionAllDeviceWithCCFilter
import com.valsavo.client.modules.scenarios.domain.ScenarioActionAllDeviceWithoutCCFilter
import com.valsavo.client.modules.scenarios.domain.ScenarioActionCloudDeviceFilter
import com.valsavo.client.modules.scenarios.domain.ScenarioActionDeviceFilter
import com.valsavo.client.modules.scenarios.domain.ScenarioActionForRollerPanelDeviceFilter
import com.valsavo.client.modules.scenarios.domain.ScenarioConditionAllDeviceFilter
import com.valsavo.client.modules.scenarios.domain.ScenarioConditionCCDeviceFilter
import com.valsavo.client.modules.scenarios.domain.ScenarioConditionCloudDeviceFilter
import com.valsavo.client.modules.scenarios.domain.ScenariosManager
import com.valsavo.client.modules.scenarios.domain.mapToDomain
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.hasCC
import com.valsavo.client.repositories.house.hasMasterWiFi433
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.toHexString
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import valsavo.tag.homebuilder.AddOrModifyScript
import valsavo.tag.homebuilder.ScriptDescription
import com.valsavo.client.strings.R as StringsR

/**
 * ccCameraId is set when the screen is opened for a control center camera; it forces CC condition
 * devices and hides additional actions.
 */
class ScenarioConfigureViewModel(
    private val localConfigurableScenarioUseCase: LocalConfigurableScenarioUseCase,
    private val configurableScenarioChangesUseCase: ConfigurableScenarioChangesUseCase,
    private val controlCenterManager : ControlCenterManager,
    private val houseManager : HouseManager,
    internal val scenariosManager: ScenariosManager,
    private val ccCameraId: String? = null,
) : ViewModel() {

    /**
     * These flows hold their initial values until the first non-null scenario emission is
     * collected in init.
     */
    val scenarioIconStateFlow = MutableStateFlow(R.drawable.ic_automatization_add)
    val scenarioIconChangeAvailableFlow = MutableStateFlow(true)
    /**
     * Stored icon name that saveDeviceConfigScenario and saveCloudScenario write into Script.icon.
     */
    private val scenarioIconNameFlow = MutableStateFlow<String?>(null)
    val scenarioNameStateFlow = MutableStateFlow("")
    val scenarioConditionsStateFlow = MutableStateFlow<List<ScenarioState>>(emptyList())
    val scenarioActionsStateFlow = MutableStateFlow<List<ScenarioState>>(emptyList())
    val scenarioAdditionalConditionsAvailable = MutableStateFlow(false)
    val scenarioAdditionalActionsAvailable = MutableStateFlow(false)
    /**
     * Positional defaults: manual start, schedule, device state and security shown, timer hidden.
     * The init collector replaces this on each emission.
     */
    var availableConditionTypesState = AvailableConditionTypesState(true, true, false, true, true)
    /**
     * Positional defaults: security, device state, push and snapshot shown, timer hidden, no value
     * condition. The init collector replaces this on each emission.
     */
    var availableActionTypesState = AvailableActionTypesState(true, true, false, true, true, false)

    /**
     * Stays UNDEFINED until the first collected emission, so saveScenario called before then
     * returns an error.
     */
    private var scenarioType = ScenarioType.UNDEFINED

    init {
        // When the camera id resolves to a camera, a video record action for it is added as an
        // initial state through the change use case.
        val camera = controlCenterManager.project.getCameraFromLocalId(ccCameraId.orEmpty())
        if (camera != null) configurableScenarioChangesUseCase.addState(VideoRecordActionState(camera.getDevice()))
        // Every emitted scenario reruns all derivations below. onEach sits before flowOn, so it
        // runs on dispatcherIO, and the job is tied to viewModelScope.
        localConfigurableScenarioUseCase.scenarioState.filterNotNull().onEach { scenario ->
            val house = houseManager.requireActiveHouse()
            // The first matching branch wins, so order matters. Example: ifItems = [TimeCondition]
            // selects the CC filter. [] selects the all-device filter. Conditions whose devices
            // all pass the cloud filter's isDeviceMatchFilter select the cloud filter. A condition
            // with no device makes that all() false, so the all-device filter is used.
            localConfigurableScenarioUseCase.conditionDeviceFilter = when {
                ccCameraId != null -> ScenarioConditionCCDeviceFilter
                // A condition counts as CC-bound if it is a time or security condition, has a
                // cc_sub device, or has a device that carries both ccIdDeviceAttachedTo and
                // localCCId.
                scenario.ifItems.any { condition ->
                    condition is TimeCondition || condition is SecurityConditionState
                            || condition.device?.deviceClass == DeviceClass.cc_sub.type
                            || (condition.device?.ccIdDeviceAttachedTo != null && condition.device?.localCCId != null)
                } -> ScenarioConditionCCDeviceFilter
                scenario.ifItems.isEmpty() -> ScenarioConditionAllDeviceFilter
                scenario.ifItems.all { condition ->
                    condition.device?.let { ScenarioConditionCloudDeviceFilter.isDeviceMatchFilter(it) } == true
                } -> ScenarioConditionCloudDeviceFilter
                else -> ScenarioConditionAllDeviceFilter
            }
            // First match wins. Empty scenario, or a lone manual start with no actions, allows all
            // devices. A lone roller panel condition restricts actions to the roller panel filter
            // whatever the actions are.
            localConfigurableScenarioUseCase.actionDeviceFilter = when {
                scenario.ifItems.isEmpty() && scenario.thenItems.isEmpty() -> ScenarioActionAllDeviceFilter
                scenario.ifItems.size == 1 && scenario.ifItems[0] is ManualStartConditionState && scenario.thenItems.isEmpty() -> ScenarioActionAllDeviceFilter
                scenario.ifItems.size == 1 && scenario.ifItems[0] is RollerPanelConditionState -> ScenarioActionForRollerPanelDeviceFilter
                // Cloud filter when there are only notification actions and every condition device
                // is 868 RF. A condition without a device fails is868Rf() == true.
                scenario.thenItems.isNotEmpty() && scenario.thenItems.all { it is NotificationActionState }
                        && scenario.ifItems.isNotEmpty()
                        && scenario.ifItems.all { it.device?.getDeviceType()?.is868Rf() == true } -> ScenarioActionCloudDeviceFilter
                // With no actions, the cloud filter needs at least two 868 RF conditions. A single
                // 868 RF condition with no actions falls through to later branches.
                scenario.thenItems.isEmpty() && scenario.ifItems.size > 1
                        && scenario.ifItems.all { it.device?.getDeviceType()?.is868Rf() == true } -> ScenarioActionCloudDeviceFilter
                // Unlike the condition filter above, an attached device counts here only if its
                // class is wifi.
                scenario.ifItems.any { condition ->
                    condition is TimeCondition || condition is SecurityConditionState
                            || condition.device?.deviceClass == DeviceClass.cc_sub.type
                            || (condition.device?.deviceClass == DeviceClass.wifi.type
                            && condition.device?.ccIdDeviceAttachedTo != null && condition.device?.localCCId != null)
                } -> ScenarioActionAllDeviceWithCCFilter
                // An action needs CC if it is a delayed security action, a notification, a cc_sub
                // or nvt_cam device, or a CC-attached wifi device. In the last case every
                // condition must also be CC-bound. That includes CC-attached rf433 conditions,
                // subject to the 433 rule noted below.
                scenario.thenItems.any { action ->
                    (action is SecurityActionState
                            && action.additionalStates.any { it is AdditionalState.DelayedLaunchAdditionalState })
                            || action is NotificationActionState
                            || action.device?.deviceClass == DeviceClass.cc_sub.type
                            || action.device?.deviceClass == DeviceClass.nvt_cam.type
                            || (action.device?.deviceClass == DeviceClass.wifi.type
                            && action.device?.ccIdDeviceAttachedTo != null && action.device?.localCCId != null
                            && scenario.ifItems.all { condition ->
                                condition is TimeCondition || condition is SecurityConditionState
                                        || condition.device?.deviceClass == DeviceClass.cc_sub.type
                                        || ((condition.device?.deviceClass == DeviceClass.wifi.type
                                        // A single 433 condition with a Wi-Fi 433 master is only CC-bound with delayed actions
                                        || (condition.device?.deviceClass == DeviceClass.rf433.type
                                        && (scenario.ifItems.size > 1 || !house.hasMasterWiFi433()
                                        || scenario.thenItems.any { state ->
                                            state.additionalStates.any { it is AdditionalState.DelayedLaunchAdditionalState }
                                        })))
                                        && condition.device?.ccIdDeviceAttachedTo != null
                                        && condition.device?.localCCId != null)
                            })
                } -> ScenarioActionAllDeviceWithCCFilter
                // Reached only when no condition is CC-attached in the sense above. A plain wifi,
                // time, security or cc_sub condition leaves all action devices open.
                scenario.ifItems.any { condition ->
                    condition is TimeCondition || condition is SecurityConditionState
                            || condition.device?.deviceClass == DeviceClass.cc_sub.type
                            || condition.device?.deviceClass == DeviceClass.wifi.type
                } -> ScenarioActionAllDeviceFilter
                // Same action kinds as the CC branch, without the attached-wifi case, but mapped
                // to the all-device filter.
                scenario.thenItems.any { action ->
                    (action is SecurityActionState
                            && action.additionalStates.any { it is AdditionalState.DelayedLaunchAdditionalState })
                            || action is NotificationActionState
                            || action.device?.deviceClass == DeviceClass.cc_sub.type
                            || action.device?.deviceClass == DeviceClass.nvt_cam.type
                } -> ScenarioActionAllDeviceFilter
                // Example: one rf433 condition in a house with CC and a single wifi action without
                // delay. The all() is true, its negation false, so the without-CC filter is
                // chosen. With no actions, isNotEmpty() is false, so this branch picks the
                // all-device filter.
                scenario.ifItems.size == 1 && scenario.ifItems[0].device?.deviceClass == DeviceClass.rf433.type
                        && house.hasCC()
                        && !(scenario.thenItems.isNotEmpty() && scenario.thenItems.all { action ->
                    action.device?.deviceClass == DeviceClass.wifi.type
                            && action.additionalStates.none { it is AdditionalState.DelayedLaunchAdditionalState }
                }) -> ScenarioActionAllDeviceFilter
                else -> ScenarioActionAllDeviceWithoutCCFilter
            }
            // Publishing happens after both filters are set, so the availability checks below read
            // the filters for this same emission.
            scenarioIconStateFlow.value = scenario.scenarioIcon
            scenarioIconNameFlow.value = scenario.scenarioIconName
            scenarioNameStateFlow.value = scenario.scenarioName
            scenarioConditionsStateFlow.value = scenario.ifItems
            scenarioActionsStateFlow.value = scenario.thenItems
            // Extra conditions are offered only for non-empty scenarios without manual start. They
            // also need either a CC house using the CC condition filter, or the cloud condition
            // filter with only notification actions (which also holds when there are no actions).
            scenarioAdditionalConditionsAvailable.value = (
                    scenario.ifItems.isNotEmpty()
                    && scenario.ifItems.none { it is ManualStartConditionState }
                    && ((house.hasCC()
                    && localConfigurableScenarioUseCase.conditionDeviceFilter is ScenarioConditionCCDeviceFilter)
                    || (localConfigurableScenarioUseCase.conditionDeviceFilter is ScenarioConditionCloudDeviceFilter
                    && scenario.thenItems.all { it is NotificationActionState }))
            )
            // Extra actions are hidden in the camera-bound mode, when there are no actions yet,
            // and when any roller action is set to AUTO.
            scenarioAdditionalActionsAvailable.value = (
                    ccCameraId == null
                    && scenario.thenItems.isNotEmpty()
                    && scenario.thenItems.none { it is RollerActionState && it.action == RollerAction.Action.AUTO }
            )
            // Schedule and security are hidden once their fixed-id condition exists or the house
            // has no CC. Device state suspends on the first emission of the house's scenario
            // device flow and needs at least one device.
            availableConditionTypesState = AvailableConditionTypesState(
                showManualStart = scenario.ifItems.isEmpty(),
                showSchedule = scenario.ifItems.none { it.id == "timer_condition" } && house.hasCC(),
                showTimer = false,
                showDeviceState = DeviceEntityRepository.getScenarioDevicesFlow(house.id).first().orEmpty().any(),
                showSecurity = scenario.ifItems.none { it.id == "security_condition" } && house.hasCC()
            )
            // CC-only action types are blocked for the without-CC and roller panel action filters.
            val isCcActionsAllowed = !listOf<ScenarioActionDeviceFilter>(
                ScenarioActionAllDeviceWithoutCCFilter,
                ScenarioActionForRollerPanelDeviceFilter
            ).contains(localConfigurableScenarioUseCase.actionDeviceFilter)
            // Security action is also offered whenever the scenario starts manually, even without
            // CC. Device-state actions are hidden under the cloud action filter.
            availableActionTypesState = AvailableActionTypesState(
                showSecurityAction = (scenario.thenItems.none { it.id == "security_action" }
                        && house.hasCC() && isCcActionsAllowed)
                        || scenario.ifItems.any { it is ManualStartConditionState },
                showDeviceStateAction = DeviceEntityRepository.getScenarioDevicesFlow(house.id).first().orEmpty().any()
                        && localConfigurableScenarioUseCase.actionDeviceFilter != ScenarioActionCloudDeviceFilter,
                showTimerAction = false,
                showPushMessageAction = (house.hasCC() && isCcActionsAllowed)
                        || (localConfigurableScenarioUseCase.conditionDeviceFilter is ScenarioConditionCloudDeviceFilter
                        && scenario.thenItems.all { it is NotificationActionState }),
                showSnapshotAction = house.hasCC() && isCcActionsAllowed
                        && controlCenterManager.getCameras(house).first().any(),
                hasValueCondition = scenario.ifItems.any {
                    it is DimmerValueConditionState
                            || it is HumidityValueConditionState
                            || it is TemperatureValueConditionState
                            || it is LightValueConditionState
                }
            )
            // The action filter alone decides the save path. The all-device filter maps to
            // UNDEFINED, so saving such a scenario returns an error until a later emission narrows
            // the filter.
            scenarioType = when (localConfigurableScenarioUseCase.actionDeviceFilter) {
                is ScenarioActionAllDeviceFilter -> ScenarioType.UNDEFINED
                is ScenarioActionAllDeviceWithCCFilter -> ScenarioType.CC
                is ScenarioActionAllDeviceWithoutCCFilter -> ScenarioType.DEVICE_CONFIG
                is ScenarioActionForRollerPanelDeviceFilter -> ScenarioType.DEVICE_CONFIG
                is ScenarioActionCloudDeviceFilter -> ScenarioType.CLOUD
                else -> ScenarioType.UNDEFINED
            }
            // Icon changes are disabled only for CC scenarios.
            scenarioIconChangeAvailableFlow.value = scenarioType != ScenarioType.CC
        }.flowOn(dispatcherIO).launchIn(viewModelScope)
    }

    private suspend fun findScenarioByServerId(id: String) = WifiScenarioManager.findByServerId(id)

    /**
     * Used after a failed CC save to choose between the not-ready and the generic message.
     */
    internal fun isControllerReady() = controlCenterManager.controllerConnectionManager.isReady

    /**
     * The removal goes through the change use case. The lists here change only when scenarioState
     * emits again.
     */
    fun removeItem(item: ScenarioState) {
        configurableScenarioChangesUseCase.removeState(item)
    }

    /**
     * Runs on dispatcherIO and uses the scenarioType from the latest collected emission. UNDEFINED
     * returns a fixed error message with no save attempt.
     */
    suspend fun saveScenario(editScenarioId: String?): Result {
        return withContext(dispatcherIO) {
            when (scenarioType) {
                ScenarioType.CC -> saveCcScenario(editScenarioId)
                ScenarioType.DEVICE_CONFIG -> saveDeviceConfigScenario(editScenarioId)
                ScenarioType.CLOUD -> saveCloudScenario(editScenarioId)
                ScenarioType.UNDEFINED -> Result.Error("Произошла ошибка определения типа сценария")
            }
        }
    }

    /**
     * Builds a ScriptDescription from the items that support CC mapping and drops the rest. Each
     * condition maps to a list, so the lists are flattened. The script is then sent through
     * scenariosManager within TIMEOUT.
     */
    private suspend fun saveCcScenario(editScenarioId: String?): Result {
        val scriptDescription = ScriptDescription()
        scriptDescription.actions = scenarioActionsStateFlow.value.filterIsInstance<ActionSupportedByCC>()
            .map { it.mapToCC() }
        scriptDescription.conditions = scenarioConditionsStateFlow.value.filterIsInstance<ConditionSupportedByCC>()
            .map { it.mapToCC() }
            .flatten()
        scriptDescription.name = scenarioNameStateFlow.value
        // No CC-mappable action returns the not-ready message before anything is sent.
        if (scriptDescription.actions.isEmpty()) {
            return Result.Error(
                ValsavoApplication.context.getString(StringsR.string.script_creation_failed_description_cc_not_ready)
            )
        }
        if (scriptDescription.conditions.isEmpty()) {
            scriptDescription.conditions = ArrayList()
        }
        val script = AddOrModifyScript().apply {
            // An empty script_id is used when editScenarioId is null.
            this.script_id = editScenarioId.orEmpty()
            this.description = scriptDescription
        }
        // runCatching catches the timeout along with any other failure from addOrModifyScript, so
        // no exception leaves this method.
        return runCatching {
            withTimeout(TIMEOUT) {
                scenariosManager.addOrModifyScript(script)
                Result.Success
            }
        }.getOrElse { error ->
            if (error is TimeoutCancellationException) {
                Result.Error(
                    ValsavoApplication.context.getString(StringsR.string.script_creation_failed_description)
                )
            } else {
                Result.Error(
                    ValsavoApplication.context.getString(
                        if (!isControllerReady()) StringsR.string.script_creation_failed_description_cc_not_ready
                        else StringsR.string.script_creation_failed_description
                    )
                )
            }
        }
    }

    /**
     * Saves a device-configured scenario in stages. It builds a device-kind Script, then prepares
     * 433 config maps and 868 RF scenario payloads. Next it replaces or edits the server scenario,
     * and last it pushes the configs and payloads to devices. Any Result.Error returned after the
     * server write leaves that write in place.
     */
    private suspend fun saveDeviceConfigScenario(
        editScenarioId: String?,
    ): Result {
        // At least one condition and one action must support device configuration. Otherwise the
        // generic creation error at the end is returned.
        if (scenarioConditionsStateFlow.value.any { it is ConditionSupportedByDeviceConfig }
            && scenarioActionsStateFlow.value.any { it is ActionSupportedByDeviceConfig }) {
            val house = houseManager.requireActiveHouse()
            // True if any action device is a 433 Wi-Fi type. This one flag is passed to every
            // condition's mapToCloudSyncForm.
            val cancelScenarioExecutionWhenManuallyRun = scenarioActionsStateFlow.value.any {
                it.device?.getDeviceType()?.is433Wifi() == true
            }
            val conditions = scenarioConditionsStateFlow.value.filterIsInstance<ConditionSupportedByDeviceConfig>()
                .map { it.mapToCloudSyncForm(cancelScenarioExecutionWhenManuallyRun) }
            val actions = scenarioActionsStateFlow.value.filterIsInstance<ActionSupportedByDeviceConfig>()
                .map { it.mapToCloudSyncForm() }
            // When editing, the stored original supplies the favorite flag and is compared with
            // the new state below. A missing original gives favorite false.
            val originalScenario = editScenarioId?.let { findScenarioByServerId(it) }
            val isFavoriteScenario = originalScenario?.favorite ?: false
            val scenario = Script(
                kind = Script.ScenarioKind.DEVICE.toString(),
                houseId = house.id,
                houseIdV5 = house.houseIdV5,
                name = scenarioNameStateFlow.value,
                icon = scenarioIconNameFlow.value,
                conditions = conditions,
                actions = actions,
                favorite = isFavoriteScenario
            )
            // Configs and payloads are built and validated before any server call. A failure here
            // returns the exception message with nothing changed.
            var scenarioConfigs: Map<String, Map<String, String>>? = null
            var rf868Scenarios: List<Rf868ScenarioFactory.DeviceScenario>? = null
            try {
                scenarioConfigs = create433ConfigsMap(
                    scenario,
                    scenarioConditionsStateFlow.value.filterIsInstance<ScenarioState.ScenarioConditionState>(),
                    scenarioActionsStateFlow.value.filterIsInstance<ScenarioState.ScenarioActionState>()
                )
                // 868 RF payloads are built only when the first non-manual-start condition's
                // device is 868 RF. Otherwise rf868Scenarios stays null and the 868 steps are
                // skipped.
                rf868Scenarios = if (scenarioConditionsStateFlow.value.filter { it !is ManualStartConditionState }
                        .firstOrNull()?.device?.getDeviceType()?.is868Rf() == true) {
                    Rf868ScenarioFactory.createScenarios(scenario, house)
                } else null
                // Payloads are grouped per target device. Only non-numeric ids that are not 433
                // executors are checked for capacity, because the other ids are broadcast to
                // masters below.
                rf868Scenarios?.groupBy { it.device }?.forEach { (device, deviceScenarios) ->
                    if (device.toIntOrNull() == null && !isTo433ExecutorScenario(device)) {
                        Rf868ScenarioFactory.validateDeviceAbilityToAcceptAllConfigs(device, deviceScenarios)
                    }
                }
            } catch (e: Exception) {
                Timber.w(e)
                return Result.Error(e.message.toString())
            }
            return try {
                // The scenario is created anew when there is no original or recreating it gave nothing
                originalScenario?.let { original ->
                    val isIconChanged = scenario.icon != original.icon
                    val isNameChanged = scenario.name != original.name
                    val originalConditions = original.conditions.map { it.mapToDomain() }
                    val originalActions = original.actions.map { it.mapToDomain() }
                    // When only the icon or name changed, the server scenario is edited in place.
                    // The early return skips resending device configs.
                    if (originalConditions == scenarioConditionsStateFlow.value
                        && originalActions == scenarioActionsStateFlow.value
                        && (isIconChanged || isNameChanged)) {
                        WifiScenarioManager.editScenario(house, scenario, original.serverId)
                        return Result.Success
                    }
                    // Any other change deletes the original and creates a new scenario that keeps
                    // the original's favoritePosition.
                    WifiScenarioManager.removeScenario(original)
                    scenario.favoritePosition = original.favoritePosition
                    WifiScenarioManager.createScenario(scenario, house.houseIdV5)
                } ?: WifiScenarioManager.createScenario(scenario, house.houseIdV5)
                try {
                    // Devices not found by natural id are skipped. For found devices each config
                    // entry updates the cached currentState before the request is sent.
                    scenarioConfigs?.forEach { (device, configs) ->
                        DeviceManager.getDeviceByNaturalId(device)?.let { deviceObj ->
                            configs.forEach { (scenario, state) ->
                                deviceObj.currentState[scenario] = state
                                RequestManager.sendRequest(device, scenario, state)
                            }
                        }
                    }
                    rf868Scenarios?.forEach { deviceScenario ->
                        Timber.d("Id исполнительного устройства: ${deviceScenario.device}")
                        Timber.d("Сценарий: ${deviceScenario.scenario.data.toHexString()}")
                        runCatching {
                            // Non-numeric, non-433-executor ids get the payload directly. Every
                            // other payload goes to each online 868 RF master.
                            if (deviceScenario.device.toIntOrNull() == null
                                && !isTo433ExecutorScenario(deviceScenario.device)) {
                                RequestManager.sendScenario(deviceScenario.device, deviceScenario.scenario)
                            } else {
                                DeviceManager.getAllOnlineRf868MasterDevices().forEach { master ->
                                    RequestManager.sendScenario(master.naturalId, deviceScenario.scenario)
                                }
                            }
                        }.onFailure {
                            Timber.e(it)
                            // This returns from saveDeviceConfigScenario, so payloads after the
                            // failed one are not sent.
                            return Result.Error(it.message.toString())
                        }
                    }
                } catch (e: Exception) {
                    Timber.w(e)
                    return Result.Error(e.message.toString())
                }
                Result.Success
            } catch (e: Exception) {
                Timber.w(e)
                Result.Error(
                    ValsavoApplication.context.getString(StringsR.string.message_error_creating_scenario)
                )
            }
        }
        return Result.Error(
            ValsavoApplication.context.getString(StringsR.string.message_error_creating_scenario)
        )
    }

    /**
     * Builds an AND-joined cloud Script from the cloud-mappable items and creates it, or edits the
     * scenario with the given server id. Any exception becomes an error that carries its message.
     */
    private suspend fun saveCloudScenario(editScenarioId: String?): Result {
        return try {
            val house = houseManager.requireActiveHouse()
            val scenario = Script(
                kind = Script.ScenarioKind.CLOUD.toString(),
                junction = "and",
                houseId = house.id,
                houseIdV5 = house.houseIdV5,
                name = scenarioNameStateFlow.value,
                icon = scenarioIconNameFlow.value,
                conditions = scenarioConditionsStateFlow.value.filterIsInstance<ConditionSupportedByCloud>().map { it.mapToCloud() }.flatten(),
                actions = scenarioActionsStateFlow.value.filterIsInstance<ActionSupportedByCloud>().map { it.mapToCloud() }
            )
            // When editing, the stored scenario's favoritePosition is copied onto the new one
            // before editScenario is called with its serverId.
            if (editScenarioId == null) WifiScenarioManager.createScenario(scenario, house.houseIdV5)
            else findScenarioByServerId(editScenarioId)?.let {
                WifiScenarioManager.editScenario(
                    houseManager.requireActiveHouse(),
                    scenario.apply { favoritePosition = it.favoritePosition },
                    it.serverId
                )
            }
            Result.Success
        } catch (e: Exception) {
            Timber.e(e)
            Result.Error(e.message.toString())
        }
    }

    /**
     * Outcome of a save. Error carries a message ready to show to the user.
     */
    sealed class Result {
        data class Error(val message: String) : Result()
        object Success : Result()
    }

    /**
     * Save path chosen from the action device filter in init. UNDEFINED means no save is possible.
     */
    enum class ScenarioType { CC, DEVICE_CONFIG, CLOUD, UNDEFINED }

    companion object {
        const val DEFAULT_ICON_STR_PRESENT = "scenario_default"
        /**
         * Milliseconds allowed for addOrModifyScript in saveCcScenario before it counts as a
         * timeout.
         */
        private const val TIMEOUT = 8000L
    }

    /**
     * Forwards to the change use case. scenarioIconStateFlow updates only once the use case emits
     * a new scenario.
     */
    fun updateScenarioIcon(newIcon: Int, newIconStrPresent: String) {
        configurableScenarioChangesUseCase.updateScenarioIcon(newIcon, newIconStrPresent)
    }

    /**
     * Same forwarding as the icon. scenarioNameStateFlow follows the next emission.
     */
    fun updateScenarioName(newName: String) {
        configurableScenarioChangesUseCase.updateScenarioName(newName)
    }

    /**
     * Which condition types the screen may offer. It is rebuilt on each emission, and showTimer is
     * always false there.
     */
    data class AvailableConditionTypesState(
        val showManualStart: Boolean,
        val showSchedule: Boolean,
        val showTimer: Boolean,
        val showDeviceState: Boolean,
        val showSecurity: Boolean
    )

    /**
     * Which action types the screen may offer. hasValueCondition reports whether any value
     * condition is present rather than a type to show.
     */
    data class AvailableActionTypesState(
        val showSecurityAction: Boolean,
        val showDeviceStateAction: Boolean,
        val showTimerAction: Boolean,
        val showPushMessageAction: Boolean,
        val showSnapshotAction: Boolean,
        val hasValueCondition: Boolean,
    )

}
