/*
 * Declares the callbacks a controller link reports back: controller lists, find and password
 * prompts, project updating, readiness, server and controller connection status, incoming module
 * commands and received properties. Libnetjv implements all of them as abstract methods, so its
 * concrete subclass provides the handling. onAllControllers delivers the known and unknown lists
 * together in a single call.
 */
package com.valsavo.libnetjv.interfaces;

import com.valsavo.libnetjv.wrapers.ControllerAvailability;
import com.valsavo.libnetjv.wrapers.ControllerInfo;
import com.valsavo.libnetjv.wrapers.KnownControllerList;
import com.valsavo.libnetjv.wrapers.ServerConnectionStatus;
import com.valsavo.libnetjv.wrapers.UnknownControllerList;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;

public interface IControllerLinkBack {
    void onKnownControllers(KnownControllerList list);

    void onUnknownControllers(UnknownControllerList list);

    void onAllControllers(KnownControllerList knownControllerList, UnknownControllerList unknownControllerList);

    void onFindController();

    void onProjectUpdating();

    void onPasswordRequest();

    void onReady(String jid);

    void onConnectingToController(final ControllerInfo info, final String _localBindingIP);

    void onServerConnectionStatus(ServerConnectionStatus status);

    void onControllerConnectionStatus(ControllerAvailability status, String jid);

    void onModuleCommandNative(byte[] command);

    void onPropertiesReceived(String category, PropertyControllerList properties);
}
