/*
 * Transport operations Connector delegates to; connect receives the id with any CC_ prefix already
 * removed.
 */
package com.valsavo.client.modules.connector;

public interface IConnectorImpl {
    void connect(String id);

    void disconnect();

    void sendPassword(String password);

    void startSearchControllers();

    void stopSearchControllers();

    void showKnownControllers();
}
