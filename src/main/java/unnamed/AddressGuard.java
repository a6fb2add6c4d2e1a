/*
 * Classifies a dotted IPv4 string as private, loopback or link-local from its first two octets,
 * and logs the device's local address and DNS server with that classification.
 * checkAddressProtection gets the address from NetworkInfo, passes it to isPrivateAddress and logs
 * the outcome. Neither method throws, because failures are logged through ErrorLogger.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * 本地地址检查工具类
 * 
 * 功能：
 * - 判断本地IP是否为内网地址
 * - 记录当前DNS服务器地址
 */
public final class AddressGuard {
    
    private static final String TAG = "AddressGuard";
    
    /**
     * 检查是否为私有地址（内网地址）
     * @param address IP地址
     * @return true表示是内网地址
     */
    public static boolean isPrivateAddress(String address) {
        try {
            // 解析IP地址
            String[] parts = address.split("\\.");
            // Only strings that split into exactly four dot-separated parts are checked, so
            // "10.1.2" or an IPv6 address gives false. Only the first two parts are parsed, so
            // "10.0.x.y" still gives true, and values above 255 are not rejected.
            if (parts.length != 4) {
                return false;
            }
            
            int octet1 = Integer.parseInt(parts[0]);
            int octet2 = Integer.parseInt(parts[1]);
            
            // 检查A类私有地址 (10.0.0.0/8)
            if (octet1 == 10) {
                return true;
            }
            
            // 检查B类私有地址 (172.16.0.0/12)
            if (octet1 == 172 && octet2 >= 16 && octet2 <= 31) {
                return true;
            }
            
            // 检查C类私有地址 (192.168.0.0/16)
            if (octet1 == 192 && octet2 == 168) {
                return true;
            }
            
            // 检查回环地址 (127.0.0.0/8)
            if (octet1 == 127) {
                return true;
            }
            
            // 检查链路本地地址 (169.254.0.0/16)
            if (octet1 == 169 && octet2 == 254) {
                return true;
            }
            
            return false;
        } catch (Exception e) {
            // A non-numeric first or second part makes parseInt throw, and a null address throws
            // on split; both are logged and answered with false.
            ErrorLogger.logError(e, LogFormatter.message("IP地址解析失败: "), TAG);
            return false;
        }
    }
    
    /**
     * 检查本地网络配置并记录结果
     * @param context 应用上下文
     */
    public static void checkAddressProtection(Context context) {
        try {
            // 获取本地IP地址
            String localIp = NetworkInfo.getLocalIpAddress();
            
            // Without an address there is nothing to classify, so the DNS check below is skipped
            // as well.
            if (localIp == null || localIp.isEmpty()) {
                Log.e(TAG, "无法获取本地IP地址");
                return;
            }
            // The classification only picks the log level: debug for a private address, warning
            // for a public one. Nothing else changes.
            if (isPrivateAddress(localIp)) {
                // 内网地址
                Log.d(TAG, "检测到内网地址: " + localIp);
            } else {
                // 公网地址
                Log.w(TAG, "检测到公网地址: " + localIp);
            }
            
            // 检查当前DNS服务器
            String dns = NetworkInfo.getDnsServer();
            // The DNS server is logged only when one is returned; its absence is not reported.
            if (dns != null && !dns.isEmpty()) {
                Log.d(TAG, "当前DNS服务器: " + dns);
            }
            
        } catch (Exception e) {
            ErrorLogger.logError(e, LogFormatter.message("地址保护检查失败: "), TAG);
        }
    }
}
