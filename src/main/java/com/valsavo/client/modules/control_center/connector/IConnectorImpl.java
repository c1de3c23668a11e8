package com.valsavo.client.modules.control_center.connector;

/**
 * Declares the backend calls Connector makes: connect by id, send a password, disconnect, and
 * start, stop or list controller searches.
 */
public interface IConnectorImpl {

    public void connect(String id);
    public void sendPassword(String password);
    public void disconnect();
    public void startSearchControllers();
    public void showKnownControllers();
    public void stopSearchControllers();
}
