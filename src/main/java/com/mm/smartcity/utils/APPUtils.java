/*
 * Builds a UUID whose two halves are hash codes of strings made from Build fields.
 */
package com.mm.smartcity.utils;

import android.os.Build;

import java.util.UUID;

public final class APPUtils {

    /**
     * 由设备硬件信息生成的稳定标识，无需读取手机状态权限
     */
    public static String getUniquePseudoID() {
        // Each field adds one digit, its length mod 10, e.g. a 7-letter BRAND adds "7".
        String devIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String serial = Build.FINGERPRINT + Build.HARDWARE;
        return new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
    }
}
