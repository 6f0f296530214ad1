package com.quarerix.rocketboostily;

/**
 * The app's server list: the OpenVPN client configs that MainActivity picks from at random. The
 * three remotes point at this machine, where the VPN server stand-in (stubs/server) listens.
 */
public class RocketConstants {

    public static String vpnServerString = "client\n"
            + "dev tun\n"
            + "proto tcp\n"
            + "remote 127.0.0.1 1194\n";

    public static String vpnServerString1 = "client\n"
            + "dev tun\n"
            + "proto tcp\n"
            + "remote 127.0.0.1 1195\n";

    public static String vpnServerString2 = "client\n"
            + "dev tun\n"
            + "proto tcp\n"
            + "remote 127.0.0.1 1196\n";
}
