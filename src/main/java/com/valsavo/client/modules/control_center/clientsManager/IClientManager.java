/*
 * Declares two requests for client management, whose results come back through the two nested
 * listener interfaces, with one listener slot for each.
 */
package com.valsavo.client.modules.control_center.clientsManager;

import valsavo.tag.functional.ListClientsResponse;
import valsavo.tag.functional.RemoveClientResponse;

public interface IClientManager {

    public void removeClient(String clientId);
    public void requestClientList();

    public void setClientRemoveListener(OnClientRemoveListener listener);
    public void setClientsListListener(OnClientsListListener listener);

    public static interface OnClientsListListener {
        public void onClientsListResponse(ListClientsResponse response);
    }

    public interface OnClientRemoveListener {
        public void OnClientRemoveResponse(RemoveClientResponse response);
    }


}
