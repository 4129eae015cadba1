package com.brilaria.yumi.tools;

import android.content.Context;

import com.brilaria.yumi.apps.utils.DeviceIdUtil;

import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;

/**
 * String helpers of the trade and account code: empty checks, md5 signatures, phone numbers and
 * two-decimal amounts.
 */
public class StringUtil {

    /** true for null, blank, and the text "null" (a JSON null read as a string). */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /** Lower-case hex md5 of the UTF-8 bytes. */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Amount with two decimals, rounded half up: 1234.567 gives "1234.57". */
    public static String forNumber(double number) {
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }

    public static String getDeviceId(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }

    /** Mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
