/*
 * Builds deep-link URIs for driving routes and starts the matching map app with an ACTION_VIEW
 * intent restricted to its package. Each open method takes an optional current position and a
 * destination; a current latitude of exactly 0 drops the origin from the URI. Only the baidumap
 * route passes its coordinates through transformCoord first; the amapuri and qqmap routes use them
 * as given. The isXInstalled checks share isPackageInstalled and can be called before an open
 * method, since startActivity throws ActivityNotFoundException when no activity in the package
 * handles the URI.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

public class MapNavigator {
    /**
     * 开启百度地图
     *
     * @param context       上下文
     * @param currentLat    当前纬度
     * @param currentLng    当前经度
     * @param currentName   当前地址名称
     * @param destLatitude  目的地纬度
     * @param destLongitude 目的地经度
     * @param destName      目的地名称
     */
    public static void openBaiduMap(Context context,
                                    double currentLat,
                                    double currentLng,
                                    String currentName,
                                    double destLatitude,
                                    double destLongitude,
                                    String destName) {
        // transformCoord takes latitude as x and longitude as y and returns them in the same
        // order, so destCoord[0] is the latitude.
        double[] destCoord = transformCoord(destLatitude, destLongitude);
        double destLat = destCoord[0];
        double destLng = destCoord[1];
        StringBuilder intentAddr = new StringBuilder("baidumap://map/direction?mode=driving&");
        // A zero latitude is taken to mean no current position; the URI then holds only the
        // destination, which starts with &destination.
        if (currentLat != 0) {
            double[] currentArr = transformCoord(currentLat, currentLng);
            double lati = currentArr[0];
            double lngi = currentArr[1];
            // Names go through Uri.encode, so spaces, | and & cannot break the query.
            intentAddr.append("origin=latlng:")
                    .append(lati).append(",").append(lngi)
                    .append("|name:").append(Uri.encode(currentName));
        }
        intentAddr.append("&destination=latlng:")
                .append(destLat).append(",").append(destLng)
                .append("|name:").append(Uri.encode(destName));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.baidu.BaiduMap");
        intent.setData(Uri.parse(intentAddr.toString()));
        context.startActivity(intent);
    }

    /**
     * 百度地图坐标偏移转换（52.35987755982988 = π * 3000 / 180）
     */
    private static double[] transformCoord(double x, double y) {
        // Works in polar form. The radius z and angle theta of the point are each nudged by a
        // small term: a sine of y for z and a cosine of x for theta, each times the constant. The
        // result is converted back and shifted by 0.0065 and 0.006.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double first = z * Math.cos(theta) + 0.0065;
        double second = z * Math.sin(theta) + 0.006;
        return new double[]{first, second};
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return isPackageInstalled(context, "com.baidu.BaiduMap");
    }

    public static boolean isAmapInstalled(Context context) {
        return isPackageInstalled(context, "com.autonavi.minimap");
    }

    private static boolean isPackageInstalled(Context ctx, String pkg) {
        // A null context, or a null or empty package name, gives false without any lookup.
        if (ctx == null || pkg == null || pkg.isEmpty()) return false;
        try {
            PackageManager pm = ctx.getPackageManager();
            // From API 30 on, the check is whether the package has a launch intent, so a package
            // without a launcher activity counts as not installed.
            if (Build.VERSION.SDK_INT >= 30) {
                return pm.getLaunchIntentForPackage(pkg) != null;
            } else {
                //noinspection deprecation
                pm.getPackageInfo(pkg, 0);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isTencentMapInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.map");
    }

    /**
     * 开启高德地图
     *
     * @param context       上下文
     * @param currentLat    当前纬度
     * @param currentLng    当前经度
     * @param currentName   当前地址名称
     * @param destLatitude  目的地纬度
     * @param destLongitude 目的地经度
     * @param destName      目的地名称
     */
    public static void openAmap(Context context,
                                double currentLat,
                                double currentLng,
                                String currentName,
                                double destLatitude,
                                double destLongitude,
                                String destName) {
        StringBuilder intentAddr = new StringBuilder("amapuri://route/plan?sourceApplication=sampleapp");
        // The origin name and coordinates are added only for a nonzero latitude; dev=0 and t=0 are
        // always appended after the destination.
        if (currentLat != 0) {
            intentAddr.append("&sname=").append(Uri.encode(currentName))
                    .append("&slat=").append(currentLat)
                    .append("&slon=").append(currentLng);
        }
        intentAddr.append("&dlat=").append(destLatitude)
                .append("&dlon=").append(destLongitude)
                .append("&dname=").append(Uri.encode(destName))
                .append("&dev=").append(0)
                .append("&t=").append(0);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(intentAddr.toString()));
        context.startActivity(intent);
    }

    /**
     * 开启腾讯地图
     *
     * @param context       上下文
     * @param currentLat    当前纬度
     * @param currentLng    当前经度
     * @param currentName   当前地址名称
     * @param destLatitude  目的地纬度
     * @param destLongitude 目的地经度
     * @param destName      目的地名称
     */
    public static void openTencentMap(Context context,
                                double currentLat,
                                double currentLng,
                                String currentName,
                                double destLatitude,
                                double destLongitude,
                                String destName) {
        StringBuilder intentAddr = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=samplecorp");
        // fromcoord and tocoord are written as latitude,longitude without conversion.
        if (currentLat != 0) {
            intentAddr.append("&from=").append(Uri.encode(currentName))
                    .append("&fromcoord=").append(currentLat)
                    .append(",").append(currentLng);
        }
        intentAddr.append("&to=").append(Uri.encode(destName))
                .append("&tocoord=").append(destLatitude)
                .append(",").append(destLongitude);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.tencent.map");
        intent.setData(Uri.parse(intentAddr.toString()));
        context.startActivity(intent);
    }
}
