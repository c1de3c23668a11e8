package com.valsavo.client.modules.control_center.clientsManager;

/**
 * Declares the two requests ClientsManager delegates to, with no listener handling.
 */
public interface IClientManagerImpl {
    public void removeClient(String clientId);
    public void requestClientList();
}
