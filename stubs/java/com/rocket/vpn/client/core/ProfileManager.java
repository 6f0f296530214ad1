/*
 * Stand-in for the VPN client library com.rocket.vpn.client (the maker's own OpenVPN client, served
 * by no registry; a VPN tunnel is a device these machines lack): a TCP connection to the remote of
 * the profile stands in for the tunnel.
 */
package com.rocket.vpn.client.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.rocket.vpn.client.VpnProfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;

/** The saved profiles, by UUID, kept in the app's SharedPreferences with the connected one's mark. */
public class ProfileManager {

    private static final String PROFILES = "profiles";
    private static final String CONNECTED = "connectedProfile";
    private static ProfileManager instance;

    private final SharedPreferences preferences;
    private final LinkedHashMap<String, VpnProfile> profiles;

    @SuppressWarnings("unchecked")
    private ProfileManager(SharedPreferences preferences) {
        this.preferences = preferences;
        String saved = preferences.getString(PROFILES, null);
        if (saved == null) {
            profiles = new LinkedHashMap<>();
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.DEFAULT)))) {
            profiles = (LinkedHashMap<String, VpnProfile>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Saved VPN profiles can't be read", e);
        }
    }

    /** One manager a process (one preferences object): the saved list is read when it is made. */
    public static synchronized ProfileManager getInstance(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("vpn_profiles", Context.MODE_PRIVATE);
        if (instance == null || instance.preferences != preferences) {
            instance = new ProfileManager(preferences);
        }
        return instance;
    }

    public static VpnProfile get(Context context, String uuid) {
        return getInstance(context).profiles.get(uuid);
    }

    public static void saveProfile(Context context, VpnProfile profile) {
        ProfileManager manager = getInstance(context);
        manager.addProfile(profile);
        manager.saveProfileList(context);
    }

    public static void setConnectedVpnProfile(Context context, VpnProfile profile) {
        getInstance(context).preferences.edit().putString(CONNECTED, profile.getUUID().toString()).commit();
    }

    public static void setConntectedVpnProfileDisconnected(Context context) {
        getInstance(context).preferences.edit().remove(CONNECTED).commit();
    }

    public void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUID().toString(), profile);
    }

    /** The latest added profile of that name, or null. */
    public VpnProfile getProfileByName(String name) {
        VpnProfile found = null;
        for (VpnProfile profile : profiles.values()) {
            if (profile.mName.equals(name)) {
                found = profile;
            }
        }
        return found;
    }

    public void removeProfile(Context context, VpnProfile profile) {
        profiles.remove(profile.getUUID().toString());
        saveProfileList(context);
    }

    public void saveProfileList(Context context) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(profiles);
        } catch (IOException e) {
            throw new IllegalStateException("VPN profiles can't be written", e);
        }
        preferences.edit().putString(PROFILES, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
    }
}
