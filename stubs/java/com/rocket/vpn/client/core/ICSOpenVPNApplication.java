/*
 * Stand-in for the VPN client library com.rocket.vpn.client (the maker's own OpenVPN client, served
 * by no registry; a VPN tunnel is a device these machines lack): a TCP connection to the remote of
 * the profile stands in for the tunnel.
 */
package com.rocket.vpn.client.core;

import android.app.Application;

/** The library's Application base class; the stand-in needs no set-up of its own. */
public class ICSOpenVPNApplication extends Application {
}
