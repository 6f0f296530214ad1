/*
 * Stand-in for the VPN client library com.rocket.vpn.client (the maker's own OpenVPN client, served
 * by no registry; a VPN tunnel is a device these machines lack): a TCP connection to the remote of
 * the profile stands in for the tunnel.
 */
package com.rocket.vpn.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rocket.vpn.client.core.OpenVPNService;
import com.rocket.vpn.client.core.ProfileManager;

/** Starts OpenVPNService for the saved profile that the intent names, then closes. */
public class LaunchVPN extends Activity {

    public static final String EXTRA_KEY = "com.rocket.vpn.client.shortcutProfileUUID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uuid = getIntent().getStringExtra(EXTRA_KEY);
        if (ProfileManager.get(this, uuid) != null) {
            startService(new Intent(this, OpenVPNService.class).putExtra(EXTRA_KEY, uuid));
        }
        finish();
    }
}
