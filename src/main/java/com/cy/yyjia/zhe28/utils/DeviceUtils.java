/*
 * Reads device details from Build, Settings.Secure, network interfaces and TelephonyManager.
 * Readers that can fail turn null or an exception into "", so the result goes straight into a
 * request; the Build getters pass platform fields through unchanged.
 */
package com.cy.yyjia.zhe28.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Device fields of the request envelope. Values that cannot be read are "".
 */
public class DeviceUtils {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The first IPv4 address of a network interface that is not loopback.
     */
    public static String getIPAddress(Context context) {
        try {
            // Null when the device has no interfaces.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            // The first match in the system's enumeration order wins, so with Wi-Fi and mobile
            // both up, that order decides; IPv6 addresses are skipped.
            for (NetworkInterface ni : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Read only with READ_PHONE_STATE granted. Newer systems refuse the read to ordinary apps,
     * which also gives "".
     */
    public static String getIMSI(Context context) {
        // Checked first to avoid the SecurityException; it is still caught, because newer systems
        // refuse even with the permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // May be null, for example with no SIM.
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The hardware address of wlan0 as aa:bb:cc:dd:ee:ff.
     */
    public static String getMacAddress(Context context) {
        try {
            // Only wlan0 is read; getByName gives null when it is absent, and getHardwareAddress
            // may give null.
            NetworkInterface ni = NetworkInterface.getByName("wlan0");
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // Two lowercase hex digits per byte, negative bytes included: 0x0A gives "0a", -1
                // gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (SocketException e) {
            return "";
        }
    }
}
