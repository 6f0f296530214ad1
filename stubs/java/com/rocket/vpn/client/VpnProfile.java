/*
 * Stand-in for the VPN client library com.rocket.vpn.client (the maker's own OpenVPN client, served
 * by no registry; a VPN tunnel is a device these machines lack): a TCP connection to the remote of
 * the profile stands in for the tunnel.
 */
package com.rocket.vpn.client;

import java.io.Serializable;
import java.util.HashSet;
import java.util.UUID;

public class VpnProfile implements Serializable {

    public String mName;
    public String mServerName;
    public int mServerPort;
    public String mProto;
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    public boolean mAllowedAppsVpnAreDisallowed;

    private final UUID mUuid = UUID.randomUUID();

    public VpnProfile(String name) {
        mName = name;
    }

    public UUID getUUID() {
        return mUuid;
    }
}
