/*
 * Turns transaction record codes and numeric change types into what a record row displays: a sign,
 * an icon resource and a text label. String codes are looked up in three static maps that are
 * filled once when the class loads, while numeric types go through switch statements. Unknown
 * input does not throw here; it yields an empty string, an error icon or 0.
 */
package com.seldelin.psbc.mvp.ui.user;

import com.seldelin.psbc.R;

import java.util.HashMap;

public class RecordCodeUtils {
    /**
     * All three maps are keyed by the same twelve codes, so any code known to one is known to all.
     */
    static HashMap<String, String> signMap = new HashMap<>();
    static HashMap<String, Integer> iconMap = new HashMap<>();
    static HashMap<String, String> descriptionMap = new HashMap<>();

    static {
        signMap.put("CAD", "+");
        signMap.put("TAF", "+");
        signMap.put("TAG", "+");
        signMap.put("PRF", "+");
        signMap.put("CPD", "+");
        signMap.put("CAF", "-");
        signMap.put("CAC", "-");
        signMap.put("DAD", "-");
        signMap.put("CPC", "-");
        signMap.put("TAR", "-");
        signMap.put("TAH", "-");
        signMap.put("TAW", "");
    }

    static {
        iconMap.put("CAD", R.mipmap.ic_record_cad);
        iconMap.put("TAF", R.mipmap.ic_record_taf);
        iconMap.put("TAG", R.mipmap.ic_record_tag);
        iconMap.put("PRF", R.mipmap.ic_record_cpd);
        // PRF and CPD share an icon and a label, as do CAF and CAC, and DAD and CPC, so each pair
        // renders identically.
        iconMap.put("CPD", R.mipmap.ic_record_cpd);
        iconMap.put("CAF", R.mipmap.ic_record_cac);
        iconMap.put("CAC", R.mipmap.ic_record_cac);
        iconMap.put("DAD", R.mipmap.ic_record_cpc);
        iconMap.put("CPC", R.mipmap.ic_record_cpc);
        iconMap.put("TAR", R.mipmap.ic_pay_hbgq);
        iconMap.put("TAH", R.mipmap.ic_record_tar);
        iconMap.put("TAW", R.mipmap.ic_record_taw);
    }

    static {
        descriptionMap.put("CAD", "充值");
        descriptionMap.put("TAF", "转账");
        descriptionMap.put("TAG", "福利发放");
        descriptionMap.put("PRF", "消费退款");
        descriptionMap.put("CPD", "消费退款");
        descriptionMap.put("CAF", "充值撤销");
        descriptionMap.put("CAC", "充值撤销");
        descriptionMap.put("DAD", "消费");
        descriptionMap.put("CPC", "消费");
        descriptionMap.put("TAR", "福利过期");
        descriptionMap.put("TAH", "福利回收");
        descriptionMap.put("TAW", "待入账账户转入");
    }

    /**
     * A missing or null code returns an empty sign, the same result TAW gets from its own map
     * entry.
     */
    public static String getSign(String code) {
        if (signMap.containsKey(code)) {
            return signMap.get(code);
        } else {
            return "";
        }
    }

    /**
     * Only type 3 reads isHBBack: 2 gives "-", and any other value, such as 0, gives "+". Types
     * outside 1 to 8 give an empty sign.
     */
    public static String getSignByType(int type, int isHBBack) {
        switch (type) {
            case 1:
                return "+";
            case 2:
                return "-";
            case 3:
                if (isHBBack == 1) {
                    return "+";
                }
                if (isHBBack == 2) {
                    return "-";
                }
                return "+";
            case 4:
                return "+";
            case 5:
                return "-";
            case 6:
                return "-";
            case 7:
                return "-";
            case 8:
                return "+";
            default:
                return "";
        }
    }

    // 对应的交易记录图标
    public static int getIconByType(int type, int SubType) {
        // Only type 3 reads SubType: 1 and 2 pick their own icons, and anything else falls back to
        // ic_record_taf. An unknown type returns 0, which Android treats as no resource.
        switch (type) {
            case 1:
                return R.mipmap.ic_record_cad;
            case 2:
                return R.mipmap.ic_pay_hbch;
            case 3:
                if (SubType == 1) {
                    return R.mipmap.ic_pay_hbff;
                }
                if (SubType == 2) {
                    return R.mipmap.ic_pay_hbdk;
                }
                return R.mipmap.ic_record_taf;
            case 4:
                return R.mipmap.ic_pay_hbff;
            case 5:
                return R.mipmap.ic_pay_hbch;
            case 6:
                return R.mipmap.ic_pay_hbgq;
            case 7:
                return R.mipmap.ic_pay_hbdk;
            case 8:
                return R.mipmap.ic_pay_hbff;
            default:
                return 0;
        }
    }

    /**
     * Unlike getIconByType, an unknown or null code gets the baseline_error_24 drawable, so the
     * result is never 0.
     */
    public static int getIconRes(String code) {
        if (iconMap.containsKey(code)) {
            return iconMap.get(code);
        } else {
            return R.drawable.baseline_error_24;
        }
    }

    /**
     * Codes outside descriptionMap give an empty label rather than null.
     */
    public static String getDescription(String code) {
        if (descriptionMap.containsKey(code)) {
            return descriptionMap.get(code);
        } else {
            return "";
        }
    }

    /**
     * Types 4 to 8 return fixed labels, and type 3 returns one only when isHBBack is 1 or 2. Types
     * 1 and 2, and type 3 with any other isHBBack, break out of the switch and reach the fallback
     * label at the end, so changeType 3 with isHBBack 0 gets it. All other types return an empty
     * string.
     */
    public static String getRedPacketDesc(int changeType, int isHBBack) {
        switch (changeType) {
            case 1:
            case 2:
                break;
            case 3:
                if (isHBBack == 1) {
                    return "红包返还";
                } else if (isHBBack == 2) {
                    return "红包抵扣";
                }
                break;
            case 4:
                return "获得红包";
            case 5:
                return "红包撤回";
            case 6:
                return "红包过期";
            case 7:
                return "红包抵扣";
            case 8:
                return "红包返还";
            default:
                return "";
        }
        return "用户端无此交易类型";
    }
}
