/*
 * Contract for listing and removing clients: the request methods return nothing, and results are
 * delivered later through the two single-listener interfaces set here.
 */
package com.valsavo.client.modules.clientsManager;

import valsavo.tag.functional.ListClientsResponse;
import valsavo.tag.functional.RemoveClientResponse;

public interface IClientManager {

    void requestClientList();

    void removeClient(String id2remove);

    void setClientsListListener(OnClientsListListener clientsListListener);

    void setClientRemoveListener(OnClientRemoveListener clientRemoveListener);


    interface OnClientsListListener {
        void onClientsListResponse(ListClientsResponse resp);
    }

    interface OnClientRemoveListener {
        void OnClientRemoveResponse(RemoveClientResponse resp);
    }
}
