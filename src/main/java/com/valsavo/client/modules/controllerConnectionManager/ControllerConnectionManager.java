/*
 * Tracks the current controller connection and the set of project ids the client already knows,
 * which is first filled from the native project list of the work path. A connect call records the
 * controller and flags whether its id is new. A later onReady adds that id, extracts the project
 * id from the local path, and runs doFirst, the ready listeners and doLast in that order. Status
 * updates store availability and IP and pass them to their listeners.
 */
package com.valsavo.client.modules.controllerConnectionManager;

import com.valsavo.client.core.LibnetConfig;
import com.valsavo.libnetjv.Libnetjv;
import com.valsavo.libnetjv.wrapers.ControllerAvailability;
import com.valsavo.libnetjv.wrapers.ControllerInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ControllerConnectionManager {
    /**
     * Takes the shortest text between "projects/" and "/project.json", so
     * "/data/projects/abc/project.json" yields "abc".
     */
    private static final Pattern PROJECT_PATTERN = Pattern.compile("projects/(.+?)/project.json");

    /**
     * True from each connect or clean until the end of the next onReady, so only the first ready
     * pass after a connection reports true.
     */
    private boolean first = true;
    private String alias;
    private ControllerInfo info;
    private ControllerAvailability availability;
    private boolean ready;
    private String ip;
    private Set<String> projects;
    private final ControllerConnectionImpl connectionImpl;
    private final List<IOnReady> mOnReadyListeners = new LinkedList<>();
    private final List<IOnControllerConnectionStatus> mOnControllerConnectionListener = new LinkedList<>();
    private boolean firstConnection = false;

    public ControllerConnectionManager(ControllerConnectionImpl connectionImpl) {
        this.connectionImpl = connectionImpl;

        String[] projectsIds = Libnetjv.getProjectsListNative_(LibnetConfig.getInstance().getWorkPath());
        // Held as a set, so duplicate ids from the native list collapse into one entry.
        projects = new HashSet<>(Arrays.asList(projectsIds));
    }

    /**
     *
     * @param project are local path to project
     */
    public void onReady(String project) {
        //save project id
        if(info != null && info.getId() != null)
            projects.add(info.getId());

        ready = true;

        Matcher m = PROJECT_PATTERN.matcher(project);
        // A path that lacks the pattern gives an empty project id rather than null.
        String projectId = m.find() ? m.group(1) : "";
        // doFirst, the listeners and doLast all see the same first value, because it is cleared
        // only after doLast returns.
        connectionImpl.doFirst(project, projectId, first);

        //notify listeners
        for (IOnReady listener : mOnReadyListeners)
            if(listener != null)
                listener.onReady(first);

        connectionImpl.doLast(project, first);
        first = false;
    }

    public void onConnectingToController(ControllerInfo controllerInfo, String alias){
        // True only when the controller has an id that is not yet among the known project ids; a
        // null controller or id gives false.
        this.firstConnection = controllerInfo != null && controllerInfo.getId() != null &&
                !projects.contains(controllerInfo.getId());

        this.info = controllerInfo;
        this.alias = alias;
        // Re-arms first so the next onReady counts as the first one for this controller.
        this.first = true;
    }

    public void onControllerConnectionStatus(ControllerAvailability availability, String ip) {
        this.availability = availability;
        this.ip = ip;

        //notify listeners
        for (IOnControllerConnectionStatus listener : mOnControllerConnectionListener)
            if(listener != null)
                listener.onControllerConnectionStatus(availability, ip);
    }

    public void signOut(String projectId) {
        //remove project id
        if(projects != null && projectId != null)
            projects.remove(projectId);
    }

    public void registerOnReadyListener(IOnReady listener) {
        synchronized (mOnReadyListeners) {
            mOnReadyListeners.add(listener);
        }
    }

    public void unregisterOnReadyListener(IOnReady listener) {
        synchronized (mOnReadyListeners) {
            mOnReadyListeners.remove(listener);
        }
    }

    public void registerControllerConnectionListener(IOnControllerConnectionStatus listener) {
        synchronized (mOnControllerConnectionListener) {
            mOnControllerConnectionListener.add(listener);
        }
    }

    public void unregisterControllerConnectionListener(IOnControllerConnectionStatus listener) {
        synchronized (mOnControllerConnectionListener) {
            mOnControllerConnectionListener.remove(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public ControllerInfo getControllerInfo() {
        return info;
    }

    public boolean isFirstConnection() {
        return firstConnection;
    }

    public ControllerAvailability getAvailability() {
        return availability;
    }

    /**
     * Returns the live set rather than a copy, so changes made by callers alter which connections
     * count as first.
     */
    public Set<String> getProjectsIds() {
        return projects;
    }

    public String getServerIp() {
        return ip;
    }

    /**
     * Resets only the connection state; the known project ids and the registered listeners stay.
     */
    public void clean(){
        ready = false;
        first = true;
        firstConnection = false;
        info = null;
        alias = null;
        availability = null;
        ip = null;
    }

    public boolean isLocalConnection(){
        return (availability != null && availability == ControllerAvailability.LOCAL);
    }

    public interface IOnReady {
        void onReady(boolean first);
    }

    public interface IOnControllerConnectionStatus {
        void onControllerConnectionStatus(ControllerAvailability availability, String ip);
    }
}
