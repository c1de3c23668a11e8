/*
 * Mirrors a Z-Wave controller's node list and capability list and relays commands to the
 * IZwaveManager given at construction. Request methods forward to that controller, and two of them
 * also raise a loading flag. The matching response methods, called by other code with results,
 * refresh the caches, lower the flags and notify every listener registered for that kind of
 * response. Learn-mode, reset and remove/replace-failed responses start fresh node-list requests,
 * and learn-mode and reset also start a capabilities request. Getters return the live cached
 * lists.
 */
package com.valsavo.client.modules.devices.zwave;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import valsavo.tag.zwave.ControllerCaps;
import valsavo.tag.zwave.DisableSisRoleResponse;
import valsavo.tag.zwave.GetControllerCapabilitiesResponse;
import valsavo.tag.zwave.LearnModeComplete;
import valsavo.tag.zwave.ListNodeResponse;
import valsavo.tag.zwave.NodeInfo;
import valsavo.tag.zwave.RemoveDeviceResponse;
import valsavo.tag.zwave.ReplaceFailedDeviceResponse;
import valsavo.tag.zwave.ResetStickResponse;
import valsavo.tag.zwave.SetSisRoleResponse;
import valsavo.tag.zwave.StartLearnModeResponse;

public class ZwaveManager {
    /**
     * Outbound operations; this class calls them only from its request and action methods and
     * never reads results from them directly.
     */
    public interface IZwaveManager {
        void requestNodesList();
        void getControllerCapabilities();
        void enterLearnMode();
        void resetController();
        void setAsSIS();
        void disableSISRole();
        void removeFailedDevice(byte nodeId);
        void replaceFailedDevice(byte nodeId);
    }
    /**
     * Not null-checked, so a null controller fails on the first forwarded call.
     */
    private final IZwaveManager controller;

    /**
     * Replaced as a whole on each nodesListResponse; getNodesList hands out this same list.
     */
    private final List<NodeInfo> nodes = new ArrayList<>();
    /**
     * Filled with every ControllerCaps value by clean(), then replaced by each capabilities
     * response.
     */
    private final List<ControllerCaps> capabilities = new LinkedList<>();

    /**
     * Listeners are notified in the order added. Adding the same listener twice makes it fire
     * twice, and List.remove drops only the first occurrence.
     */
    private final List<CapabilitiesListener> capabilitiesListeners = new LinkedList<>();
    private final List<LoadNodesListListener> nodesListListeners = new LinkedList<>();
    private final List<SISListener> sisListeners = new LinkedList<>();
    private final List<ResetControllerListener> resetControllerListeners = new LinkedList<>();
    private final List<EnterLearnModeResponseListener> enterLearnModeListeners = new LinkedList<>();
    private final List<RemoveReplaceFailedResponseListener> removeReplaceFailedListeners = new LinkedList<>();

    /**
     * True from the matching request call until its response arrives or clean() runs.
     */
    private boolean capabilitiesLoading = false;
    private boolean nodesListLoading = false;


    public ZwaveManager(IZwaveManager controller) {
        this.controller = controller;
        // Seeds the capability cache with all enum values before any response has arrived.
        clean();
    }

    public void addCapabilitiesListener(CapabilitiesListener listener) {
        this.capabilitiesListeners.add(listener);
    }

    public void addEnterLearnModeListener(EnterLearnModeResponseListener listener) {
        this.enterLearnModeListeners.add(listener);
    }

    public void addNodesListListener(LoadNodesListListener listener) {
        this.nodesListListeners.add(listener);
    }

    public void addRemoveReplaceFailedDeviceListener(RemoveReplaceFailedResponseListener listener) {
        this.removeReplaceFailedListeners.add(listener);
    }

    public void addResetStickListener(ResetControllerListener listener) {
        this.resetControllerListeners.add(listener);
    }

    public void addSISListeners(SISListener listener) {
        this.sisListeners.add(listener);
    }

    public void clean() {
        nodes.clear();
        nodesListLoading = false;
        capabilitiesLoading = false;
        // Appends rather than replaces, so the values add to whatever capabilities already holds.
        Collections.addAll(capabilities, ControllerCaps.values());
    }

    public void disableSISRole() {
        controller.disableSISRole();
    }
    
    /**
     * Only notifies; no cached state changes for SIS role results.
     */
    public void disableSISRoleResponse(DisableSisRoleResponse response) {
        for (SISListener listener : sisListeners) {
            if (listener != null) {
                listener.onDisableSISRoleResponse(response);
            }
        };
    }

    public void enterLearnMode() {
        controller.enterLearnMode();
    }

    /**
     * The flag is cleared and the cache refilled before notifying. Listeners get the response's
     * own list, not the cache.
     */
    public void getControllerCapabilitiesResponse(GetControllerCapabilitiesResponse response) {
        capabilitiesLoading = false;
        List<ControllerCaps> caps = response.getCapabilities();
        capabilities.clear();
        capabilities.addAll(caps);
        
        for (CapabilitiesListener listener : capabilitiesListeners) {
            if (listener != null) {
                listener.onCapabilitiesLoaded(caps);
            }
        };
    }

    /**
     * The refresh requests run before notification, so listeners see both loading flags already
     * true.
     */
    public void learnModeResponse(LearnModeComplete response) {
        requestControllerCapabilities();
        requestNodesList();
        
        for (EnterLearnModeResponseListener listener : enterLearnModeListeners) {
            if (listener != null) {
                listener.onLearnModeResponseListener(response);
            }
        }
    }

    /**
     * Same pattern as capabilities: lower the flag, replace the cache, then pass the response's
     * list to each non-null listener.
     */
    public void nodesListResponse(ListNodeResponse response) {
        nodesListLoading = false;
        List<NodeInfo> responseNodes = response.getNodes();
        nodes.clear();
        nodes.addAll(responseNodes);
        
        for (LoadNodesListListener listener : nodesListListeners) {
            if (listener != null) {
                listener.onNodesListLoaded(responseNodes);
            }
        }
    }

    /**
     * Each remove method returns true only if the listener was registered.
     */
    public boolean removeCapabilitiesListener(CapabilitiesListener listener) {
        return capabilitiesListeners.remove(listener);
    }

    public boolean removeEnterLearnModeListener(EnterLearnModeResponseListener listener) {
        return enterLearnModeListeners.remove(listener);
    }

    /**
     * Requests a new node list first, because a removed node changes the list; then notifies every
     * registered listener.
     */
    public void removeFailedDeviceResponse(RemoveDeviceResponse response) {
        requestNodesList();
        
        for (RemoveReplaceFailedResponseListener listener : removeReplaceFailedListeners) {
            listener.onRemoveFailedResponseListener(response);
        }
    }

    public boolean removeNodesListListener(LoadNodesListListener listener) {
        return nodesListListeners.remove(listener);
    }

    public boolean removeRemoveReplaceFailedDeviceListener(RemoveReplaceFailedResponseListener listener) {
        return removeReplaceFailedListeners.remove(listener);
    }

    public boolean removeResetStickListener(ResetControllerListener listener) {
        return resetControllerListeners.remove(listener);
    }

    public boolean removeSISListener(SISListener listener) {
        return sisListeners.remove(listener);
    }
    /**
     * Same as removal: refresh the node list, then notify every registered listener.
     */
    public void replaceFailedDeviceResponse(ReplaceFailedDeviceResponse response) {
        requestNodesList();
        for (RemoveReplaceFailedResponseListener listener : removeReplaceFailedListeners) {
            listener.onReplaceFailedResponseListener(response);
        }
    }

    /**
     * The flag is set before forwarding, so a response delivered during the controller call still
     * leaves it false.
     */
    public void requestControllerCapabilities() {
        capabilitiesLoading = true;
        controller.getControllerCapabilities();
    }

    public void requestNodesList() {
        nodesListLoading = true;
        controller.requestNodesList();
    }

    /**
     * No loading flag is set here; the outcome arrives through removeFailedDeviceResponse.
     */
    public void requestRemoveFailedDevice(byte node) {
        controller.removeFailedDevice(node);
    }

    public void requestReplaceFailedDevice(byte node) {
        controller.replaceFailedDevice(node);
    }

    public void resetController() {
        controller.resetController();
    }

    /**
     * After a reset both caches are stale, so both are re-requested before listeners hear of the
     * reset.
     */
    public void resetControllerResponse(ResetStickResponse response) {
        requestControllerCapabilities();
        requestNodesList();
        
        for (ResetControllerListener listener : resetControllerListeners) {
            if (listener != null) {
                listener.onResetControllerResponseListener(response);
            }
        }
    }

    public void setAsSIS() {
        controller.setAsSIS();
    }

    public void sisRoleResponse(SetSisRoleResponse response) {
        for (SISListener listener : sisListeners) {
            if (listener != null) {
                listener.onSISRoleResponse(response);
            }
        }
    }

    /**
     * Signals only the start of learn mode; the completion goes through learnModeResponse, which
     * also refreshes the caches.
     */
    public void startLearnModeResponse(StartLearnModeResponse response) {
        for (EnterLearnModeResponseListener listener : enterLearnModeListeners) {
            if (listener != null) {
                listener.onStartModeResponseListener(response);
            }
        }
    }

    // getters

    public List<ControllerCaps> getCapabilities() {
        // Returns the internal list itself, so callers see later updates and any change they make
        // alters the cache.
        return capabilities;
    }

    public List<NodeInfo> getNodesList() {
        // Also the live internal list, cleared and refilled in place by each nodes response.
        return nodes;
    }

    public boolean isCapabilitiesLoading() {
        return capabilitiesLoading;
    }

    public boolean isNodesListLoading() {
        return nodesListLoading;
    }
    
    // listeners
    
    public interface CapabilitiesListener {
        /**
         * Receives the list carried by the response, not the manager's cached copy.
         */
        void onCapabilitiesLoaded(List<ControllerCaps> capabilities);
    }
    
    public interface LoadNodesListListener {
        void onNodesListLoaded(List<NodeInfo> nodes);
    }
    
    public interface ResetControllerListener {
        void onResetControllerResponseListener(ResetStickResponse response);
    }

    public interface EnterLearnModeResponseListener {
        /**
         * Called when learn mode starts; onLearnModeResponseListener follows when it completes.
         */
        void onStartModeResponseListener(StartLearnModeResponse response);
        void onLearnModeResponseListener(LearnModeComplete response);
    }

    public interface SISListener {
        void onSISRoleResponse(SetSisRoleResponse response);
        void onDisableSISRoleResponse(DisableSisRoleResponse response);
    }

    public interface RemoveReplaceFailedResponseListener {
        /**
         * Both callbacks share one listener list, so every registrant hears about removals and
         * replacements alike.
         */
        void onRemoveFailedResponseListener(RemoveDeviceResponse response);
        void onReplaceFailedResponseListener(ReplaceFailedDeviceResponse response);
    }
}
