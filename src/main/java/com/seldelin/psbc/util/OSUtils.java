/*
 * Detects which vendor ROM the phone runs and finds a non-loopback IP address of the device.
 * isOsType probes vendor system properties through getSystemProperty, which runs the getprop
 * command, and caches the answer in the static osName. Once osName is set, later calls skip the
 * probes and only compare strings. isFlyme and isMiui are fixed-name shortcuts into isOsType,
 * while getIpAddress stands apart and walks the network interfaces.
 */
package com.seldelin.psbc.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 操作系统类型
 */
public class OSUtils {

    /**
     * Cached ROM name: null until the first isOsType call, then one of the six names below or the
     * upper-cased manufacturer.
     */
    private static String osName;
    /**
     * Version text of the property that matched, Build.DISPLAY for Flyme, or "unknown"; each probe
     * overwrites it until one matches.
     */
    private static String romVersion;

    public static boolean isOsType(String target) {
        final String MIUI = "MIUI";
        final String FLYME = "FLYME";
        final String EMUI = "EMUI";
        final String OPPO = "OPPO";
        final String VIVO = "VIVO";
        final String SMARTISAN = "SMARTISAN";

        if (osName != null) {
            return osName.equals(target);
        }

        // Probes run in a fixed order and the first non-empty property wins, so a phone reporting
        // both a MIUI and an EMUI property counts as MIUI. TextUtils.isEmpty treats a null from a
        // failed command the same as an empty line.
        romVersion = getSystemProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(romVersion)) {
            osName = MIUI;
        } else {
            romVersion = getSystemProperty("ro.build.version.emui");
            if (!TextUtils.isEmpty(romVersion)) {
                osName = EMUI;
            } else {
                romVersion = getSystemProperty("ro.build.version.opporom");
                if (!TextUtils.isEmpty(romVersion)) {
                    osName = OPPO;
                } else {
                    romVersion = getSystemProperty("ro.vivo.os.version");
                    if (!TextUtils.isEmpty(romVersion)) {
                        osName = VIVO;
                    } else {
                        romVersion = getSystemProperty("ro.smartisan.version");
                        if (!TextUtils.isEmpty(romVersion)) {
                            osName = SMARTISAN;
                        } else {
                            romVersion = Build.DISPLAY;
                            // Flyme is recognised by its display build string rather than by a
                            // property; a DISPLAY containing "Flyme" in any case matches once it
                            // is upper-cased.
                            if (romVersion.toUpperCase().contains(FLYME)) {
                                osName = FLYME;
                            } else {
                                romVersion = "unknown";
                                // Any other phone is named by its upper-cased manufacturer, so a
                                // manufacturer of "Samsung" makes isOsType("SAMSUNG") true. The
                                // comparison is case-sensitive, so isOsType("samsung") is false.
                                osName = Build.MANUFACTURER.toUpperCase();
                            }
                        }
                    }
                }
            }
        }

        return osName.equals(target);
    }

    public static String getIpAddress() {
        try {
            // Returns the first non-loopback address in enumeration order, which may be IPv4 or
            // IPv6 and may belong to any interface. It returns null when none is found or the
            // interfaces cannot be listed.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("IpAddress", ex.toString());
        }
        return null;
    }

    public static String getSystemProperty(String name) {
        String ret;
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            // The first line of getprop's output is taken as the value. The finally block closes
            // the reader and destroys the process even after the early return.
            p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            ret = input.readLine();
            return ret;
        } catch (IOException ex) {
            return null;
        } finally {
            if (null != input) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != p) {
                p.destroy();
            }
        }
    }

    /**
     * 判断手机是否是魅族
     */
    public static boolean isFlyme() {
        return isOsType("FLYME");
    }


    /**
     * 判断手机是否是小米
     */
    public static boolean isMiui() {
        return isOsType("MIUI");
    }
}
