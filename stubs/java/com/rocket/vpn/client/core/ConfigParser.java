/*
 * Stand-in for the VPN client library com.rocket.vpn.client (the maker's own OpenVPN client, served
 * by no registry; a VPN tunnel is a device these machines lack): a TCP connection to the remote of
 * the profile stands in for the tunnel.
 */
package com.rocket.vpn.client.core;

import com.rocket.vpn.client.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/** Reads an OpenVPN config: a directive with its arguments a line, # and ; start comments. */
public class ConfigParser {

    private final Map<String, String[]> options = new HashMap<>();

    public void parseConfig(Reader reader) throws IOException {
        BufferedReader lines = new BufferedReader(reader);
        for (String line = lines.readLine(); line != null; line = lines.readLine()) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#") && !line.startsWith(";")) {
                String[] words = line.split("\\s+");
                options.putIfAbsent(words[0], words);
            }
        }
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        String[] remote = options.get("remote");
        if (remote == null || remote.length < 2) {
            throw new ConfigParseError("The config names no remote server");
        }
        VpnProfile profile = new VpnProfile("converted Profile");
        profile.mServerName = remote[1];
        try {
            profile.mServerPort = remote.length > 2 ? Integer.parseInt(remote[2]) : 1194;
        } catch (NumberFormatException e) {
            throw new ConfigParseError("Bad port of the remote: " + remote[2]);
        }
        String[] proto = options.get("proto");
        profile.mProto = proto != null && proto.length > 1 ? proto[1] : "udp";
        return profile;
    }

    public static class ConfigParseError extends Exception {

        public ConfigParseError(String message) {
            super(message);
        }
    }
}
