/*
 * Stand-in for the VPN client library com.rocket.vpn.client (the maker's own OpenVPN client, served
 * by no registry; a VPN tunnel is a device these machines lack): a TCP connection to the remote of
 * the profile stands in for the tunnel.
 */
package com.rocket.vpn.client.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.rocket.vpn.client.LaunchVPN;
import com.rocket.vpn.client.VpnProfile;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Started for a saved profile, it connects to the profile's remote on a background thread and
 * reports the states to VpnStatus. Bound with START_SERVICE, it hands out its IOpenVPNServiceInternal.
 */
public class OpenVPNService extends Service {

    public static final String START_SERVICE = "com.rocket.vpn.client.START_SERVICE";

    /** The open connection that stands in for the tunnel: one a process, as there is one service. */
    private static Socket tunnel;

    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            boolean stopped = closeTunnel(null);
            VpnStatus.updateStateString("NOPROCESS", "No connection", ConnectionStatus.LEVEL_NOTCONNECTED);
            return stopped;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return START_SERVICE.equals(intent.getAction()) ? binder : null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VpnProfile profile = intent == null ? null : ProfileManager.get(this, intent.getStringExtra(LaunchVPN.EXTRA_KEY));
        if (profile != null) {
            new Thread(() -> connect(profile), "OpenVPNService").start();
        }
        return START_NOT_STICKY;
    }

    private void connect(VpnProfile profile) {
        String server = profile.mServerName + ":" + profile.mServerPort;
        VpnStatus.updateStateString("CONNECTING", "Connecting to " + server, ConnectionStatus.LEVEL_START);
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(profile.mServerName, profile.mServerPort), 3000);
        } catch (IOException e) {
            VpnStatus.updateStateString("CONNECTRETRY", server + ": " + e.getMessage(), ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
            return;
        }
        closeTunnel(socket);
        ProfileManager.setConnectedVpnProfile(this, profile);
        VpnStatus.setConnectedVPN(profile.getUUID().toString());
        VpnStatus.updateStateString("CONNECTED", "Connected to " + server, ConnectionStatus.LEVEL_CONNECTED);
    }

    /** Closes the open connection, if any, and keeps next in its place; true if one was open. */
    private static synchronized boolean closeTunnel(Socket next) {
        Socket open = tunnel;
        tunnel = next;
        if (open == null) {
            return false;
        }
        try {
            open.close();
        } catch (IOException ignored) {
        }
        return true;
    }
}
