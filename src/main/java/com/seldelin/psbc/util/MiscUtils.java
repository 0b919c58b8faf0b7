/*
 * Collects unrelated static helpers: big-endian integer decoding, ZXing CODE_128 and QR bitmaps,
 * distance, money and card-number text formatting, dp-to-px conversion, reading a file as Base64
 * or an asset as text, and reading the package version. The bitmap builders copy the encoder's
 * BitMatrix into an ARGB pixel array, black for set bits and transparent elsewhere. The one-line
 * methods near the end only forward to these helpers or to FormatUtils and security.RandomUtils,
 * so changing a helper changes every alias that calls it.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class MiscUtils {

    /**
     * Shared by every formatMoney call; the 0.00 pattern always prints two decimals, rounding
     * HALF_EVEN, which is the DecimalFormat default.
     */
    private static DecimalFormat decimalFormat;

    static {
        decimalFormat = new DecimalFormat("0.00");
    }

    public static int bytesToInt(byte[] arr, int offset) {
        // Reads four bytes from offset as one big-endian int; & 0xff stops sign extension. The
        // bytes 00 00 01 02 give 258. offset + 3 must be inside arr, or the read throws
        // ArrayIndexOutOfBoundsException.
        return ((arr[offset] & 0xff) << 24) | ((arr[offset + 1] & 0xff) << 16) |
                ((arr[offset + 2] & 0xff) << 8) | (arr[offset + 3] & 0xff);
    }

    public static Bitmap createBarcodeBitmap(String str, int width, int height, Context context, String tradeCode)
            throws com.google.zxing.WriterException {
        // 配置参数
        Hashtable<com.google.zxing.EncodeHintType, Object> hst = new Hashtable<com.google.zxing.EncodeHintType, Object>();
        hst.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");
        hst.put(com.google.zxing.EncodeHintType.MARGIN, 0);

        // 生成二维矩阵,编码时指定大小不要生成图片
        com.google.zxing.MultiFormatWriter multiFormat = new com.google.zxing.MultiFormatWriter();
        // 1、对内容编码
        com.google.zxing.common.BitMatrix bitMatrix = multiFormat.encode(str, com.google.zxing.BarcodeFormat.CODE_128, width, height, hst);

        // 2、获取二维矩阵数据
        int width_s = bitMatrix.getWidth();
        // The bitmap is sized from the matrix, which can differ from the requested width and
        // height.
        int height_s = bitMatrix.getHeight();
        int[] pixels = new int[width_s * height_s];
        for (int y = 0; y < height_s; y++) {
            int offset = y * width_s;
            for (int x = 0; x < width_s; x++) {
                // 3、获取数据中指定位置数据，变换颜色
                // 4、更新颜色数据
                pixels[offset + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0;
            }
        }

        // density scales the text area. At density 2 the bitmap is 60 px taller than the bars, the
        // text is 36 px high and its baseline sits 40 px below the bars.
        float scale = context.getResources().getDisplayMetrics().density;

        // 在条码下方预留绘制文字的高度
        float h = 30 * scale + height_s;
        Bitmap bitmap = Bitmap.createBitmap(width_s, (int) h, Bitmap.Config.ARGB_8888);

        // 5、保存更新的颜色数据到Bitmap中
        bitmap.setPixels(pixels, 0/* offset */, width_s/* stride */, 0, 0, width_s, height_s);

        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        int textSize = (int) (18 * scale);
        paint.setTextSize(textSize);
        paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);

        Rect bounds = new Rect();
        // tradeCode must not be null, because its length is read here.
        paint.getTextBounds(tradeCode, 0, tradeCode.length(), bounds);
        Paint.Align align = Paint.Align.LEFT;
        paint.setTextAlign(align);
        // With LEFT alignment, x is half the width minus half the measured text width, which
        // centres the text; both divisions are integer divisions.
        canvas.drawText(tradeCode, width_s / 2 - bounds.width() / 2, height_s + 20 * scale, paint);
        return bitmap;
    }

    /**
     * 生成QR二维码
     * @param contents 二维码内容
     * @param dimen    二维码边长
     * @return 二维码图片
     * @throws com.google.zxing.WriterException 编码失败
     */
    public static Bitmap createQrCode(String contents, int dimen)
            throws com.google.zxing.WriterException {
        // 配置参数
        Hashtable<com.google.zxing.EncodeHintType, Object> hst = new Hashtable<com.google.zxing.EncodeHintType, Object>();
        hst.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");
        hst.put(com.google.zxing.EncodeHintType.MARGIN, 0);

        // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放
        com.google.zxing.MultiFormatWriter multiFormat = new com.google.zxing.MultiFormatWriter();
        // 1、对内容编码
        com.google.zxing.common.BitMatrix bitMatrix = multiFormat.encode(contents, com.google.zxing.BarcodeFormat.QR_CODE, dimen, dimen, hst);

        // 2、获取二维矩阵数据
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // 3、获取数据中指定位置数据，变换颜色
                // 4、更新颜色数据
                pixels[offset + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0;
            }
        }

        // Unset modules stay transparent, not white, so whatever is behind the bitmap shows
        // through.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 5、保存更新的颜色数据到Bitmap中
        bitmap.setPixels(pixels, 0/* offset */, width/* stride */, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 格式化距离，1000米以上以千米表示并保留一位小数
     *
     * @param pxDistance 距离（米）
     * @return 格式化后的距离
     */
    public static String formatDistance(int pxDistance) {
        String distance;
        // 999 gives 999m and 1000 gives 1.0km; a negative distance also takes this branch, so -5
        // gives -5m.
        if (pxDistance < 1000) {
            distance = pxDistance + "m";
        } else if (pxDistance >= 1000) {
            // The division by 100.0 keeps the fraction for Math.round, so the value rounds to
            // hundreds of metres. For example, 1999 gives 20 and then "2.0km".
            distance = Math.round(pxDistance / 100.0) / 10.0 + "km";
        } else {
            distance = "--";
        }
        return distance;
    }

    /**
     * dp 转 px，四舍五入
     *
     * @param context 上下文
     * @param dp      dp 值
     * @return px 值
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Rounds half away from zero: at density 2.75, 10 dp is 27.5 px and becomes 28, while -10
        // dp becomes -28.
        int px = (int) (dp * displayMetrics.density + (dp >= 0 ? 0.5f : -0.5f));
        return px;
    }

    /**
     * 将文件转换成Base64字符
     * @param file 文件
     * @return Base64 字符串，失败时为 null
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Sizes the buffer from available() and reads once, then encodes only the length that
            // this read returned. Base64.DEFAULT wraps long output into lines. Any IOException
            // leaves the result null.
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    public static String formatCardNo(String cardNo){
        if(cardNo == null || "".equals(cardNo))return "";
        if(cardNo.contains(";")) cardNo = cardNo.replace(";","");
        StringBuilder sb = new StringBuilder(cardNo);
        // After the ';' characters are removed, the first three characters are split off by two
        // spaces, and the loop then adds two spaces after each following group of four. For
        // example, 1234567890123456789 becomes 123  4567  8901  2345  6789. Fewer than three
        // characters make insert throw StringIndexOutOfBoundsException.
        sb.insert(3,"  ");
        for (int i = 0;i< sb.length()-5;i++){
            // i walks over the growing builder, and the bound is rechecked on each pass. (i + 2) %
            // 6 == 0 picks i = 4, 10, 16 and so on, and each insert at i + 5 lands right after a
            // four-character group, because each earlier insert added two characters.
            if((i+2)%6 == 0){
                sb.insert(i+5,"  ");
            }
        }
        return sb.toString();
    }

    public static String readAssetText(Context context, String filename) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            reader = new BufferedReader(new InputStreamReader(am.open(filename)));
            String line = null;
            // readLine drops line breaks, so lines are joined with no separator. Bytes are decoded
            // with the platform default charset, and an IOException returns whatever was read so
            // far.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public static String formatTimestamp(String format, long timestamp) {
        // Returns an empty string when formatting fails; a pattern that SimpleDateFormat rejects
        // throws here, outside the try.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String result = "";
        try {
            String time = simpleDateFormat.format(new Date(timestamp));
            result = time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 0 stands for a package name that the PackageManager does not find.
        return 0;
    }

    public static String getVersionName(Context context) {
        String versionName = "V1.0";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // A manifest without a versionName makes this null, and the null replaces the V1.0
            // fallback.
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 验证手机格式
     */
    public static boolean isPhoneNumber(String number) throws PatternSyntaxException {
        // Exactly 11 digits and nothing else, so spaces, dashes or a + prefix fail. A null number
        // throws NullPointerException from matcher.
        String num = "^(1[1-9])\\d{9}$";
        // 第1位为数字1，第2位为1～9中的一个，后面是9位0～9的数字。
        return Pattern.compile(num).matcher(number).matches();
    }

    /**
     * 去除小数点后多余的0
     *
     * @param s 数字字符串
     * @return 去除多余0后的字符串
     */
    public static String trimZeros(String s) {
        // Runs only when a dot appears after index 0, so .50 is left unchanged. 0+?$ still takes
        // every trailing zero because of the anchor: 12.500 gives 12.5, 12.000 gives 12. and then
        // 12, and 100.0 gives 100.
        if(s.indexOf(".") > 0){
            //正则表达
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//最后一位是.则被去掉
        }
        return s;
    }

    public static String formatMoney(float money) {

        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("0.00");
        }
        String retStr = "0.00";
        // Zero, including -0.0f, returns 0.00 directly. Otherwise BigDecimal holds the float's
        // exact binary value, so 0.125f prints 0.12 under HALF_EVEN. NaN or infinity make the
        // constructor throw NumberFormatException.
        if (money != 0) {
            BigDecimal bigDecimal = new BigDecimal(money);
            retStr = decimalFormat.format(bigDecimal);
        }

        return retStr;
    }

    public static String formatAmount(float money) {
        return formatMoney(money);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static Bitmap createBarcode(String str, int width, int height, Context context, String tradeCode)
            throws com.google.zxing.WriterException {
        return createBarcodeBitmap(str, width, height, context, tradeCode);
    }

    public static String formatBarcodeText(String code) {
        return formatCardNo(code);
    }

    public static String formatNumber(float number) {
        return formatMoney(number);
    }

    public static String formatPrice(float price) {
        return formatMoney(price);
    }

    public static String n(float money) {
        return formatMoney(money);
    }

    public static String encodeFile(File file) {
        return fileToBase64(file);
    }

    public static String formatTime(String format, long timestamp) {
        return formatTimestamp(format, timestamp);
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context);
    }

    public static String getCurrentDate() {
        return FormatUtils.getCurrentDate();
    }

    public static String getJson(Context context, String filename) {
        return readAssetText(context, filename);
    }

    public static String randomString(int length) {
        return security.RandomUtils.randomString(length);
    }

}
