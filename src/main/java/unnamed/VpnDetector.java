/*
 * Detects VPN and proxy use with several independent checks, and its check-and-terminate entry
 * points kill the app process when a check fires. isVpnActive first scans network interface names,
 * falling back to /proc/net/route. It then asks ConnectivityManager about each network, and
 * finally scans all NetworkInfo entries for a connected VPN. hasProxyConfigured reads the system
 * proxy host and port, then the JVM http and https proxy properties. Errors are logged and mostly
 * count as no detection; terminateIfVpnDetected is the exception, exiting on any error.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Enumeration;

public final class VpnDetector {
    public static boolean hasVpnInterface() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces returns null when no interfaces are found.
            if (interfaces == null) {
                return false;
            }
            while (interfaces.hasMoreElements()) {
                String name = interfaces.nextElement().getName();
                if (name != null) {
                    // Operator precedence groups this as (tun prefix and not tunl0) or any other
                    // test. So tun0, ppp0 and wg0 match, while tunl0 and wlan0 do not.
                    if (name.startsWith("tun") && !name.equals("tunl0") || name.startsWith("ppp") || name.startsWith("wg") || name.startsWith("utun") || name.contains("vpn") || name.contains("ipsec")) {
                        Log.w("VpnDetector", "检测到VPN接口: " + name);
                        return true;
                    }
                }
            }
            // When no interface name matches, the route table gets a second look instead of
            // returning false at once.
            return hasVpnInRouteTable();
        } catch (Exception e) {
            Log.e("VpnDetector", StringHelper.builder("接口检测VPN异常: ").append(e.getMessage()).toString());
            // An exception during the interface scan also falls back to the route table.
            return hasVpnInRouteTable();
        }
    }

    public static boolean hasVpnInRouteTable() {
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/net/route"));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // Any line containing tun, ppp or wg counts, and unlike the interface scan, tunl0
                // is not excluded here.
                if (line.contains("tun") || line.contains("ppp") || line.contains("wg")) {
                    bufferedReader.close();
                    Log.w("VpnDetector", "通过路由表检测到VPN");
                    return true;
                }
            }
            bufferedReader.close();
            return false;
        } catch (IOException e) {
        } catch (Exception e2) {
            LogHelper.logError(e2, StringHelper.builder("路由表检测VPN异常: "), "VpnDetector");
        }
        // An IOException, such as an unreadable route file, ends here with false and no log entry.
        return false;
    }

    public static boolean hasProxyConfigured(Context context) {
        try {
            String host = Proxy.getHost(context);
            int port = Proxy.getPort(context);
            // A null or empty host, or a port of -1, means no system proxy, so the JVM properties
            // are checked next, http before https. A non-empty host with a real port returns true
            // without consulting them.
            if (host == null || host.isEmpty() || port == -1) {
                String property = System.getProperty("http.proxyHost");
                if (property != null && !property.isEmpty()) {
                    Log.d("VpnDetector", "检测到HTTP代理: " + property);
                    return true;
                }
                String property2 = System.getProperty("https.proxyHost");
                if (property2 != null && !property2.isEmpty()) {
                    Log.d("VpnDetector", "检测到HTTPS代理: " + property2);
                    return true;
                }
                return false;
            }
            Log.d("VpnDetector", "检测到代理设置: " + host + ":" + port);
            return true;
        } catch (Exception e) {
            LogHelper.logError(e, StringHelper.builder("代理检测异常: "), "VpnDetector");
            return false;
        }
    }

    /**
     * Kills the process by its own pid when a proxy is found. An exception is logged and the app
     * keeps running.
     */
    public static void checkAndTerminateIfProxyActive(Context context) {
        try {
            if (hasProxyConfigured(context)) {
                Log.e("VpnDetector", "代理连接已检测到，应用即将终止运行");
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {
            LogHelper.logError(e, StringHelper.builder("代理检测过程中发生异常: "), "VpnDetector");
        }
    }

    public static void checkAndTerminateIfVpnActive(Context context) {
        try {
            if (isVpnActive(context)) {
                Log.e("VpnDetector", "VPN连接已检测到，应用即将终止运行");
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {
            LogHelper.logError(e, StringHelper.builder("VPN检测过程中发生异常: "), "VpnDetector");
        }
    }

    public static void checkInActivity(Context context) {
        try {
            // The VPN check runs first, so if it kills the process the proxy check never runs.
            checkAndTerminateIfVpnActive(context);
            checkAndTerminateIfProxyActive(context);
        } catch (Exception e) {
            LogHelper.logError(e, StringHelper.builder("VPN和代理检测过程中发生异常: "), "VpnDetector");
        }
    }

    public static boolean isVpnActive(Context context) {
        try {
            if (hasVpnInterface()) {
                Log.w("VpnDetector", "通过网络接口检测到VPN");
                return true;
            }
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                // With no ConnectivityManager, the answer is a repeat of the interface and
                // route-table scan.
                return hasVpnInterface();
            }
            // From API 23 every network's capabilities are checked. Older releases check only the
            // active network's type.
            if (Build.VERSION.SDK_INT >= 23) {
                Network[] allNetworks = connectivityManager.getAllNetworks();
                if (allNetworks != null) {
                    for (Network network : allNetworks) {
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                        // transport 4 is TRANSPORT_VPN
                        if (networkCapabilities != null && networkCapabilities.hasTransport(4)) {
                            Log.w("VpnDetector", "通过NetworkCapabilities检测到VPN");
                            return true;
                        }
                    }
                }
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // type 17 is TYPE_VPN
                if (activeNetworkInfo != null && activeNetworkInfo.getType() == 17) {
                    Log.w("VpnDetector", "通过NetworkInfo检测到VPN");
                    return true;
                }
            }
            // This pass runs after either branch finds nothing, and it also requires the VPN entry
            // to be connected.
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo networkInfo : allNetworkInfo) {
                    if (networkInfo != null && networkInfo.getType() == 17 && networkInfo.isConnected()) {
                        Log.w("VpnDetector", "通过所有网络检测到VPN连接");
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            Log.e("VpnDetector", StringHelper.builder("VPN检测异常: ").append(e.getMessage()).toString());
            // On any exception the answer falls back to the interface and route-table scan.
            return hasVpnInterface();
        }
    }

    public static void terminateIfProxyDetected(Context context) {
        try {
            if (hasProxyConfigured(context)) {
                Log.e("VpnDetector", "检测到代理设置，应用将立即退出");
                // Exits with status 0, then also kills the process by its own pid.
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {
            LogHelper.logError(e, StringHelper.builder("代理检测失败: "), "VpnDetector");
        }
    }

    public static void terminateIfVpnDetected(Context context) {
        try {
            if (isVpnActive(context)) {
                Log.e("VpnDetector", "检测到VPN连接，应用将立即退出");
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {
            // Unlike the proxy variant, a failure during detection also ends the app, so an
            // exception is handled like a detected VPN.
            Log.e("VpnDetector", StringHelper.builder("VPN检测失败: ").append(e.getMessage()).toString());
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public static boolean isVpnConnected(Context context) {
        // Gives the same result as isVpnActive under a second name.
        return isVpnActive(context);
    }
}
