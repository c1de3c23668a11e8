// Stand-in for the baresip library's Config (libbaresip_shared module is not available): the "config" file in the app's files folder, one "name value" per line.
package com.valsavo.android.voip.baresip;

import android.content.Context;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Config {
    private static final List<String> lines = new ArrayList<>();
    private static File file;

    private Config() {
    }

    public static synchronized void initialize(Context context) {
        file = new File(context.getFilesDir(), "config");
        lines.clear();
        byte[] content = Utils.getFileContents(file.getAbsolutePath());
        if (content != null) {
            for (String line : new String(content, StandardCharsets.UTF_8).split("\n")) {
                if (!line.trim().isEmpty()) lines.add(line);
            }
        }
    }

    public static synchronized void addVariable(String name, String value) {
        lines.add(name + " " + value);
    }

    public static synchronized void removeVariable(String name) {
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (nameOf(lines.get(i)).equals(name)) lines.remove(i);
        }
    }

    /**
     * Replaces every line of that name with one line, or adds it.
     */
    public static synchronized void replaceVariable(String name, String value) {
        removeVariable(name);
        addVariable(name, value);
    }

    public static synchronized void save() {
        if (file == null) return;
        StringBuilder sb = new StringBuilder();
        for (String line : lines) sb.append(line).append('\n');
        Utils.putFileContents(file.getAbsolutePath(), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Stores the servers as dns_server lines and saves; returns 0.
     */
    public static synchronized int updateDnsServers(List<InetAddress> servers) {
        removeVariable("dns_server");
        if (servers != null) {
            for (InetAddress server : servers) {
                String host = server.getHostAddress();
                if (host == null) continue;
                addVariable("dns_server", host.contains(":") ? "[" + host + "]:53" : host + ":53");
            }
        }
        save();
        return 0;
    }

    private static String nameOf(String line) {
        String t = line.trim();
        int space = t.indexOf(' ');
        int tab = t.indexOf('\t');
        int end = space < 0 ? tab : (tab < 0 ? space : Math.min(space, tab));
        return end < 0 ? t : t.substring(0, end);
    }
}
