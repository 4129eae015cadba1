/*
 * Produces a per-device identifier and caches it in a hidden file so later calls return the same
 * value. getDeviceId first reads the file through readDeviceID. Only when that gives null or an
 * empty string does it build a source string from the telephony device id and a network
 * interface's hardware address, falling back to a random UUID. It then hashes that string with MD5
 * into lowercase hex and writes the result back with saveDeviceID. Both reading and writing locate
 * the file through getDevicesFile, so they use the same file as long as the storage state does not
 * change between calls.
 */
package com.brilaria.yumi.apps.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 设备ID工具类
 */
public class DeviceIdUtil {
    private static final String CACHE_DEVICES_DIR = "csair-mmp-devices/devices";
    private static final String DEVICES_FILE_NAME = ".DEVICES";

    /**
     * byte数组转换成16进制字符串
     *
     * @param bts   字节数组
     * @param state true：转换成大写 ,false :转换成小写
     * @return 16进制字符串
     */
    private static String bytesToHex(byte[] bts, boolean state) {
        StringBuffer tmp = new StringBuffer();
        for (int i = 0; i < bts.length; i++) {
            // Each byte is masked to 0..255 and padded to two digits: 0x0A gives 10, which is
            // under 16, so "0" + "a" = "0a"; a byte of -1 gives 255 and so "ff".
            int v = bts[i] & 0xFF;
            if (v < 16) {
                tmp.append("0");
            }
            tmp.append(Integer.toHexString(v));
        }
        // Integer.toHexString already yields lowercase, so only the true branch changes the text.
        if (state) {
            return tmp.toString().toUpperCase();
        } else {
            return tmp.toString().toLowerCase();
        }
    }

    /**
     * Returns the stored content unchanged whenever it is non-empty, whatever text the file holds;
     * otherwise it derives, saves and returns a new id.
     */
    public static String getDeviceId(Context context) {
        String deviceId = readDeviceID(context);
        if (deviceId == null || "".equals(deviceId)) {
            StringBuffer sb = new StringBuffer();
            try {
                // Without permission this gives null and adds nothing; any exception from the
                // telephony call is caught here so the MAC step still runs.
                String imei = getIMIEStatus(context);
                if (imei != null) {
                    sb.append(imei);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Colons are stripped, so a MAC "02:1A" contributes "021A", appended after the
                // IMEI when both exist.
                sb.append(getLocalMac(context).replace(":", ""));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // With neither source available the id comes from a random UUID, so it stays the same
            // across calls only while the saved file survives.
            if (sb.length() <= 0) {
                sb.append(UUID.randomUUID().toString().replace("-", ""));
            }

            // The MD5 digest is 16 bytes, giving a 32-character lowercase hex id, or "" if getMD5
            // fails.
            deviceId = getMD5(sb.toString(), false);

            if (sb.length() > 0) {
                saveDeviceID(deviceId, context);
            }
        }
        return deviceId;
    }

    private static File getDevicesFile(Context context) {
        // When external storage is not mounted, or its folder can't be made there (scoped
        // storage), the app's internal files dir is used instead. The two locations hold separate
        // copies, so the id read depends on which one is used.
        File sdFolder = new File(Environment.getExternalStorageDirectory(), CACHE_DEVICES_DIR);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && (sdFolder.exists() || sdFolder.mkdirs())) {
            File sdCachePath = new File(Environment.getExternalStorageDirectory(),
                    CACHE_DEVICES_DIR);
            if (!sdCachePath.exists()) {
                sdCachePath.mkdirs();
            }
            return new File(sdCachePath, DEVICES_FILE_NAME);
        } else {
            File sdCachePath = new File(context.getFilesDir(), CACHE_DEVICES_DIR);
            if (!sdCachePath.exists()) {
                sdCachePath.mkdirs();
            }
            return new File(sdCachePath, DEVICES_FILE_NAME);
        }
    }

    /**
     * 获得设备硬件标识
     *
     * @param context
     * @return 设备硬件标识，无权限时返回 null
     */
    private static String getIMIEStatus(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return tm.getDeviceId();
    }

    /**
     * 根据网卡(eth1 或 wlan0)获取本地mac
     *
     * @param context
     * @return 本地mac
     */
    private static String getLocalMac(Context context) {
        StringBuffer mac = new StringBuffer();
        try {
            // eth1 is tried before wlan0; when neither exists "" is returned and contributes
            // nothing to the id.
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return "";
            }
            byte[] addr = networkInterface.getHardwareAddress();
            for (byte b : addr) {
                // Each byte is printed as two uppercase hex digits plus a colon, so {0x02, 0x1A}
                // gives "02:1A:" before the trailing colon is removed below.
                mac.append(String.format("%02X:", b));
            }
            if (mac.length() > 0) {
                mac.deleteCharAt(mac.length() - 1);
            }

        } catch (SocketException e) {
            e.printStackTrace();
        }
        return mac.toString();
    }

    /**
     * MD5加密字符串
     *
     * @param password 原始字符串
     * @param state    true：大写 ,false :小写
     * @return MD5 16进制字符串，失败时返回空串
     */
    private static String getMD5(String password, boolean state) {
        MessageDigest md5;
        String md5Str = "";
        byte[] pass;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            pass = password.getBytes();
            md5.update(pass);
            byte[] result = md5.digest();
            md5Str = bytesToHex(result, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Str;
    }


    /**
     * 从设备中读取 deviceID
     *
     * @param context
     * @return deviceID，读取失败时返回 null
     */
    private static String readDeviceID(Context context) {
        File devicesFile = getDevicesFile(context);

        StringBuffer buf = new StringBuffer();
        try {
            FileInputStream is = new FileInputStream(devicesFile);
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            Reader br = new BufferedReader(isr);
            int ch;
            // The whole file is read character by character with no trimming, so a trailing
            // newline would become part of the id.
            while ((ch = br.read()) > -1) {
                buf.append((char) ch);
            }
            br.close();

            return buf.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when the file does not exist (FileNotFoundException is an IOException), which
        // makes getDeviceId generate a new id.
        return null;
    }

    /**
     * 保存 deviceID 到设备中
     *
     * @param deviceID
     */
    private static void saveDeviceID(String deviceID, Context context) {
        File devicesFile = getDevicesFile(context);

        try {
            // Opening the stream truncates the previous content, so the file holds only the latest
            // id.
            FileOutputStream fos = new FileOutputStream(devicesFile);
            Writer osw = new OutputStreamWriter(fos, "UTF-8");
            osw.write(deviceID);
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
