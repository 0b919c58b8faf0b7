/*
 * Builds the JSON text sent as request bodies. buildRequest and buildRequestWithMap wrap a command
 * number and its data with the stored session id, a fixed client version and the application and
 * channel ids. buildSignedRequest adds a seconds timestamp and an MD5 keycode derived from that
 * timestamp. Each builder reads the session id from PrefsHelper again, so a changed id applies to
 * the next request built.
 */
package app.di;

import com.google.gson.Gson;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.UserDataUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class RequestUtil {

    /**
     * Hashes the UTF-8 bytes of str and returns 32 lowercase hex characters, two per digest byte.
     */
    public static String md5(String str) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }

        byte[] byteArray = digest.digest();

        StringBuffer md5StrBuff = new StringBuffer();

        // Masking with 0xFF turns each signed byte into 0..255; for example, a byte of -1 gives
        // "ff".
        for (int i = 0; i < byteArray.length; i++) {
            // Bytes below 0x10 produce a single hex digit, so a leading 0 is added; for example,
            // 0x0a becomes "0a", which keeps the output at 32 characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString();
    }

    public static String toJson(Map<String, Object> request) {

        Gson gson = new Gson();

        return gson.toJson(request);

    }

    public static String buildRequest(int cmd, Object data) {
        Map<String, Object> request = new HashMap<>();

        request.put("sid", PrefsHelper.getInstance().getString("userSID"));
        request.put("cmd", cmd);
        request.put("versions", "2.1.7");
        // data is serialized to a JSON string first, so the outer JSON carries it as a quoted,
        // escaped string rather than a nested object.
        request.put("data", new Gson().toJson(data));
        request.put("applicationId", UserDataUtils.getApplicationId());
        request.put("channelId", UserDataUtils.getChannelId());
        return new Gson().toJson(request);
    }

    /**
     * This method builds the same envelope as buildRequest, with the payload typed as a map.
     */
    public static String buildRequestWithMap(int cmd, Map<String, Object> data) {
        Map<String, Object> request = new HashMap<>();

        request.put("sid",  PrefsHelper.getInstance().getString("userSID"));
        request.put("cmd", cmd);
        request.put("versions", "2.1.7");
        request.put("data", new Gson().toJson(data));
        request.put("applicationId", UserDataUtils.getApplicationId());
        request.put("channelId", UserDataUtils.getChannelId());
        return new Gson().toJson(request);
    }

    public static String buildSignedRequest(Map<String, Object> results) {
        Map<String, Object> request = new HashMap<>();
        String current = Calendar.getInstance().getTimeInMillis() + "";
        // seconds-resolution timestamp (first 10 digits of the millisecond value)
        String date = current.substring(0, 10);
        String source = date + "SIGNING_SALT_PLACEHOLDER";
        // keycode depends only on date and the fixed suffix, so every request built within the
        // same second carries the same keycode.
        String keycode = RequestUtil.md5(source);

        request.put("sid", PrefsHelper.getInstance().getString("userSID"));
        request.put("date", date);
        request.put("keycode", keycode);
        request.put("systemType", 1);
        request.put("applicationId", UserDataUtils.getApplicationId());
        request.put("channelId", UserDataUtils.getChannelId());
        // Unlike data in buildRequest, results is embedded as a nested JSON object, not a
        // pre-serialized string.
        request.put("results", results);
        return new Gson().toJson(request);
    }
}
