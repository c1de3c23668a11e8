/*
 * Coordinates Z-Wave controller operations. Request methods set a loading flag where one exists
 * and delegate to the IZwaveManager given at construction. Response methods, called when replies
 * arrive, refresh the cached node list or capabilities, clear the flag and notify the listeners of
 * that kind. Removing or replacing a failed device re-requests the node list. Reset and learn-mode
 * completion re-request both capabilities and nodes before listeners run.
 */
package com.valsavo.client.modules;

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
	 * Each nodes response replaces this list entirely, and the getter hands out this same list.
	 */
	private final List<NodeInfo> nodesList = new ArrayList<>();
	/**
	 * Holds every ControllerCaps value until a capabilities response replaces it, and again after
	 * clean.
	 */
	private final List<ControllerCaps> capabilities = new LinkedList<>();
	private final List<CapabilitiesListener> capabilitiesListeners = new LinkedList<>();
	private final List<LoadNodesListListener> listListeners = new LinkedList<>();
	private final List<SISListener> sisListeners = new LinkedList<>();
	private final List<ResetControllerListener> resetStickListeners = new LinkedList<>();
	private final List<EnterLearnModeResponseListener> enterLearnListeners = new LinkedList<>();
	private final List<RemoveReplaceFailedResponseListener> removeReplaceFailedResponseListeners = new LinkedList<>();
	/**
	 * These flags are set by the request methods and cleared only by the matching response or by
	 * clean, so a reply that never arrives leaves them true.
	 */
	private boolean nodesListLoading = false;
	private boolean capabilitiesLoading = false;
	private final IZwaveManager zwaveImpl;

	public interface LoadNodesListListener {
		void onNodesListLoaded(List<NodeInfo> list);
	}

	public interface CapabilitiesListener {
		void onCapabilitiesLoaded(List<ControllerCaps> list);
	}

	public interface SISListener {
		void onSISRoleResponse(SetSisRoleResponse msg);
		void onDisableSISRoleResponse(DisableSisRoleResponse msg);
	}

	public interface ResetControllerListener {
		void onResetControllerResponseListener(ResetStickResponse msg);
	}

	public interface EnterLearnModeResponseListener {
		void onLearnModeResponseListener(LearnModeComplete nodeInfo);
		void onStartModeResponseListener(StartLearnModeResponse stage);
	}

	public interface RemoveReplaceFailedResponseListener {
		void onRemoveFailedResponseListener(RemoveDeviceResponse response);
		void onReplaceFailedResponseListener(ReplaceFailedDeviceResponse response);
	}

	public interface IZwaveManager {
		void requestNodesList();
		void getControllerCapabilities();
		void disableSISRole();
		void setAsSIS();
		void resetController();
		void enterLearnMode();
		void removeFailedDevice(byte nodeId);
		void replaceFailedDevice(byte nodeId);
	}

	public boolean isNodesListLoading() {
		return nodesListLoading;
	}

	/**
	 * Calling clean here seeds capabilities with every value before any reply arrives.
	 */
	public ZwaveManager(IZwaveManager zwaveImpl) {
		this.zwaveImpl = zwaveImpl;
		clean();
	}

	/**
	 * Listeners stay registered, and nothing is sent to zwaveImpl.
	 */
	public void clean() {
		nodesList.clear();
		nodesListLoading = false;
		capabilitiesLoading = false;
		capabilities.clear();
		Collections.addAll(capabilities, ControllerCaps.values());
	}

	/**
	 * The flag is raised before delegating, so a reply delivered during the call still ends with
	 * it cleared.
	 */
	public void requestNodesList() {
		nodesListLoading = true;
		zwaveImpl.requestNodesList();
	}

	public void requestControllerCapabilities() {
		capabilitiesLoading = true;
		zwaveImpl.getControllerCapabilities();
	}

	public void disableSISRole() {
		zwaveImpl.disableSISRole();
	}

	public void setAsSIS() {
		zwaveImpl.setAsSIS();
	}

	public void enterLearnMode() {
		zwaveImpl.enterLearnMode();
	}

	public void resetController() {
		zwaveImpl.resetController();
	}

	public void requestRemoveFailedDevice(byte nodeId) {
		zwaveImpl.removeFailedDevice(nodeId);
	}

	public void requestReplaceFailedDevice(byte nodeId) {
		zwaveImpl.replaceFailedDevice(nodeId);
	}

	/**
	 * The cache receives a copy of the entries, but listeners get the response's own list. Null
	 * entries are skipped because the add methods accept null.
	 */
	public void nodesListResponse(ListNodeResponse response) {
		nodesListLoading = false;

		List<NodeInfo> list = response.getNodes();

		nodesList.clear();
		nodesList.addAll(list);

		// A listener that adds or removes listeners of this kind from inside its callback may
		// cause the for-each loop over the LinkedList to throw ConcurrentModificationException.
		for (LoadNodesListListener it : listListeners) {
			if (it != null)
				it.onNodesListLoaded(list);
		}
	}

	public List<NodeInfo> getNodesList() {
		return nodesList;
	}

	public List<ControllerCaps> getCapabilities() {
		return capabilities;
	}

	/**
	 * The refresh is requested first, so isNodesListLoading is already true while listeners run.
	 */
	public void removeFailedDeviceResponse(RemoveDeviceResponse response) {
		requestNodesList();

		for (RemoveReplaceFailedResponseListener it : removeReplaceFailedResponseListeners) {
			it.onRemoveFailedResponseListener(response);
		}
	}

	public void replaceFailedDeviceResponse(ReplaceFailedDeviceResponse response) {
		requestNodesList();

		for (RemoveReplaceFailedResponseListener it : removeReplaceFailedResponseListeners) {
			it.onReplaceFailedResponseListener(response);
		}
	}

	/**
	 * Both refreshes are requested before listeners run, so both loading flags read true inside
	 * their callbacks.
	 */
	public void resetControllerResponse(ResetStickResponse response) {
		requestControllerCapabilities();
		requestNodesList();

		for (ResetControllerListener it: resetStickListeners) {
			if(it != null)
				it.onResetControllerResponseListener(response);
		}
	}

	/**
	 * Only forwards the stage to listeners; nothing cached changes and no refresh is requested.
	 */
	public void startLearnModeResponse(StartLearnModeResponse msg) {
		for (EnterLearnModeResponseListener it: enterLearnListeners) {
			if (it != null)
				it.onStartModeResponseListener(msg);
		}
	}

	public void learnModeResponse(LearnModeComplete nodeInfo) {
		requestControllerCapabilities();
		requestNodesList();

		for (EnterLearnModeResponseListener it: enterLearnListeners) {
			if (it != null)
				it.onLearnModeResponseListener(nodeInfo);
		}
	}

	public void sisRoleResponse(SetSisRoleResponse resp) {
		for (SISListener it : sisListeners) {
			if (it != null)
				it.onSISRoleResponse(resp);
		}
	}

	public void disableSISRoleResponse(DisableSisRoleResponse resp) {
		for (SISListener it : sisListeners) {
			if (it != null)
				it.onDisableSISRoleResponse(resp);
		}
	}

	/**
	 * Mirrors nodesListResponse: the cache gets a copy of the entries, while listeners get the
	 * response's list.
	 */
	public void getControllerCapabilitiesResponse(GetControllerCapabilitiesResponse resp) {
		capabilitiesLoading = false;

		List<ControllerCaps> list = resp.getCapabilities();

		capabilities.clear();
		capabilities.addAll(list);

		for (CapabilitiesListener it : capabilitiesListeners) {
			if (it != null)
				it.onCapabilitiesLoaded(list);
		}
	}

	public boolean isCapabilitiesLoading() {
		return capabilitiesLoading;
	}

	/**
	 * Duplicates are allowed, so a listener added twice is notified twice, and each remove call
	 * drops one occurrence.
	 */
	public void addNodesListListener(LoadNodesListListener listener) {
		listListeners.add(listener);
	}

	/**
	 * Returns false when the listener was not registered.
	 */
	public boolean removeNodesListListener(LoadNodesListListener listener) {
		return listListeners.remove(listener);
	}

	public void addCapabilitiesListener(CapabilitiesListener listener) {
		capabilitiesListeners.add(listener);
	}

	public boolean removeCapabilitiesListener(CapabilitiesListener listener) {
		return capabilitiesListeners.remove(listener);
	}

	public void addSISListeners(SISListener listener) {
		sisListeners.add(listener);
	}

	public boolean removeSISListener(SISListener listener) {
		return sisListeners.remove(listener);
	}

	public void addResetStickListener(ResetControllerListener listener) {
		resetStickListeners.add(listener);
	}

	public boolean removeResetStickListener(ResetControllerListener listener) {
		return resetStickListeners.remove(listener);
	}

	public void addEnterLearnModeListener(EnterLearnModeResponseListener listener) {
		enterLearnListeners.add(listener);
	}

	public boolean removeEnterLearnModeListener(EnterLearnModeResponseListener listener) {
		return enterLearnListeners.remove(listener);
	}

	public void addRemoveReplaceFailedDeviceListener(RemoveReplaceFailedResponseListener listener) {
		removeReplaceFailedResponseListeners.add(listener);
	}

	public boolean removeRemoveReplaceFailedDeviceListener(RemoveReplaceFailedResponseListener listener) {
		return removeReplaceFailedResponseListeners.remove(listener);
	}
}
