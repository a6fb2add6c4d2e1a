/*
 * Checks VpnDetector against Robolectric's connectivity state. isVpnActive turns true once the
 * active network's capabilities include the VPN transport. hasProxyConfigured turns true once the
 * http.proxyHost system property is set.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class VpnDetectorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * System properties belong to the whole JVM and outlive a test. The proxy host is removed
     * after each test so that later tests start with none set.
     */
    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
    }

    @Test
    public void vpnTransportCountsAndPlainNetworkDoesNot() {
        assertFalse(VpnDetector.isVpnActive(context));
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The capabilities go on the network reported as active. Before this, the default network
        // has no VPN transport, so the first assert is false.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        assertTrue(VpnDetector.isVpnActive(context));
    }

    @Test
    public void proxyPropertyCounts() {
        assertFalse(VpnDetector.hasProxyConfigured(context));
        System.setProperty("http.proxyHost", "127.0.0.1");
        assertTrue(VpnDetector.hasProxyConfigured(context));
    }
}
