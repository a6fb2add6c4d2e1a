/*
 * Finds this device's first non-loopback IPv4 address by walking every network interface, and the
 * first DNS server of the active network through ConnectivityManager; either lookup returns an
 * empty string when nothing is found.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;

import com.valraria.android.tv.App;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * This device's own IPv4 address and DNS server.
 */
public final class NetworkInfo {
    public static String getLocalIpAddress() throws Exception {
        // The first match in the order the system lists interfaces and addresses wins, and IPv6
        // addresses are passed over.
        for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(face.getInetAddresses())) {
                if (!address.isLoopbackAddress() && address instanceof Inet4Address) return address.getHostAddress();
            }
        }
        return "";
    }

    public static String getDnsServer() {
        ConnectivityManager manager = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties properties = manager.getLinkProperties(manager.getActiveNetwork());
        // With no active network the properties are null; null or an empty server list both give
        // "".
        if (properties == null || properties.getDnsServers().isEmpty()) return "";
        return properties.getDnsServers().get(0).getHostAddress();
    }
}
