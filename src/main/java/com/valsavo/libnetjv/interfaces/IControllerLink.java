/*
 * Declares the outgoing operations of a controller link: connecting, refreshing, listing and
 * finding controllers, sending projects, passwords, commands and properties, and decoding QR text.
 * Libnetjv does not implement this interface.
 */
package com.valsavo.libnetjv.interfaces;

import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;

public interface IControllerLink {
    void connectTo(String id);

    void disconnect();

    void refresh();

    void processEvents();

    void focus(boolean has_focus);

    void showKnownControllers();

    void showUnknownControllers();

    void showAllControllers();

    void cancelShowList();

    void cancelFindController();

    void sendProject(String project);

    void sendProjectName(String project, String alias);

    void sendPassword(String password);

    String decodeQr(String qr);

    void sendCommand(byte[] command);

    void sendProperty(String category, PropertyControllerList properties);
}
