/*
 * Stand-in for the VPN client library com.rocket.vpn.client (the maker's own OpenVPN client, served
 * by no registry; a VPN tunnel is a device these machines lack): a TCP connection to the remote of
 * the profile stands in for the tunnel.
 */
package com.rocket.vpn.client.core;

public enum ConnectionStatus {
    LEVEL_START,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED
}
