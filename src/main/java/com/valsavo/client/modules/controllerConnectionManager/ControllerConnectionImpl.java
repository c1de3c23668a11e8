/*
 * Callbacks that ControllerConnectionManager runs before and after its ready listeners.
 */
package com.valsavo.client.modules.controllerConnectionManager;

public interface ControllerConnectionImpl {
    void doFirst(String project, String projectId, boolean first);

    void doLast(String project, boolean first);
}
