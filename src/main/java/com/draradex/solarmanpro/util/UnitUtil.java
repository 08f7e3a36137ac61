/*
 * Turns raw plant readings into display text: an integer unit key from a unit string, a unit label
 * chosen by the size of a value, or the value and label together as a plain String or as the
 * SpannableStringBuilder that SpannableUtil.getValueWithUnit returns. Callers usually start at
 * parseUnitKeyByStr, whose key one of the parseUnitFromUnitKey or parseValueWithUnitFromUnitKey
 * dispatchers switches on to reach a per-quantity method. Those methods mostly compare
 * Math.abs(value) against powers of 1000, or of 10000 for the Chinese money tiers, divide by the
 * lower bound of the tier and pick the matching string resource. Many quantities have float and
 * double overloads, and the value-with-unit family also has String overloads that check the text
 * first. The temperature scale comes from a stored preference and the money layout from
 * AppUtil.getLanInt, both read again on each call.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Every member is static and the class has no fields, so nothing is cached between calls: a
 * changed temperature preference or a different AppUtil.getLanInt result shows on the very next
 * call without any reset.
 */
public class UnitUtil {
    /**
     * 根据单位字符串返回单位key
     * 99: 没有单位; -1: 无法识别的单位
     *
     * @param pUnit
     * @return
     */
    public static int parseUnitKeyByStr(String pUnit, Context pContext) {
        // Null, empty and the literal text "null" all count as no unit and give 99, which the
        // dispatchers answer with the caller's own unit text or the bare value instead of a scaled
        // label. pContext is not read anywhere in this method, so a null Context is accepted here.
        if (pUnit == null || pUnit.equals("") || pUnit.equals("null")) {
            return 99;
        }
        int key;
        // Matching is exact and case sensitive: "W" and "w" both give 1, but "kwh" or "KWH" give
        // -1 because only "kWh" is listed, and a unit with surrounding spaces is not matched
        // either. Several keys take two spellings, such as "W/m2" and "W/m²" for 16. Celsius and
        // Fahrenheit both give 7; the scale shown later comes from the stored preference, not from
        // this string. Keys 8 and 24 never come out of this switch, so they reach the dispatchers
        // only when a caller passes the key directly.
        switch (pUnit) {
            case "w":
            case "W":
                key = 1;
                break;
            case "kWh":
                key = 2;
                break;
            case "kWp":
                key = 3;
                break;
            case "A":
                key = 4;
                break;
            case "volt":
            case "V":
                key = 5;
                break;
            case "Hz":
                key = 6;
                break;
            case "℃":
            case "℉":
                key = 7;
                break;
            case "RMB":
            case "CNY":
                key = 9;
                break;
            case "VA":
                key = 10;
                break;
            case "Var":
                key = 11;
                break;
            case "%":
                key = 12;
                break;
            case "h":
                key = 13;
                break;
            case "m/s":
                key = 14;
                break;
            case "AH":
                key = 15;
                break;
            case "W/m2":
            case "W/m²":
                key = 16;
                break;
            case "s":
                key = 17;
                break;
            case "min":
                key = 18;
                break;
            case "g":
                key = 19;
                break;
            case "kg":
                key = 20;
                break;
            case "t":
            case "T":
                key = 21;
                break;
            case "KVarh":
                key = 22;
                break;
            case "kWh/m2":
            case "kWh/m²":
                key = 23;
                break;
            default:
                // Any string not listed above gives -1; the dispatchers then hand that same string
                // back as the label, so an unknown unit is still shown, just never rescaled.
                key = -1;
                break;
        }
        return key;
    }

    /**
     * 根据单位字符串和值,得到单位的显示字符串
     *
     * @param value
     * @param pUnit
     * @param pContext
     * @return
     */
    public static String parseUnitFromUnitKey(float value, String pUnit, Context pContext) {
        // Resolves the key from pUnit and then passes pUnit along as well, which the dispatcher
        // needs for keys -1 and 99, where it returns the caller's text. Example: 2500f with "kWh"
        // gives key 2 and so the unit_energy_2 label.
        return parseUnitFromUnitKey(value, pUnit, parseUnitKeyByStr(pUnit, pContext), pContext);
    }

    /**
     * 根据单位key和值,得到单位的显示字符串
     *
     * @param value
     * @param pUnitKey
     * @param pContext
     * @return
     */
    public static String parseUnitFromUnitKey(float value, int pUnitKey, Context pContext) {
        // Passes an empty unit string, so keys -1 and 99 return "" and key 24 treats the currency
        // as CNY inside parseUnitFromOtherMoney.
        return parseUnitFromUnitKey(value, "", pUnitKey, pContext);
    }

    /**
     * 根据单位key和值,得到单位的显示字符串
     *
     * @param value
     * @param pUnitKey
     * @param pContext
     * @return
     */
    public static String parseUnitFromUnitKey(float value, String pUnit, int pUnitKey, Context pContext) {
        // Returns only the label, never the number, so the caller has to divide the number by the
        // same power itself; the parseValueWithUnit family below does both steps at once.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        // A key with no case here, such as 0 or 25, returns an empty string rather than failing.
        switch (pUnitKey) {
            case 1:
                return parseUnitFromPower(value, pContext);
            case 2:
                return parseUnitFromEnergy(value, pContext);
            case 3:
                return parseUnitFromCapacity(value, pContext);
            case 4:
                return pContext.getString(R.string.unit_electric_1);
            case 5:
                return pContext.getString(R.string.unit_voltage_1);
            case 6:
                return pContext.getString(R.string.unit_frequency_1);
            case 7:
                // The temperature label follows the stored TEMP_UNIT preference, which is read
                // through the application context even when pContext is given. 0, which is also
                // the default when nothing is stored, selects unit_temp_c; any other number
                // selects unit_temp_f. The value plays no part, so nothing is converted here.
                int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
                if (tempUnit == 0) {
                    return pContext.getString(R.string.unit_temp_c);
                } else {
                    return pContext.getString(R.string.unit_temp_f);
                }
            case 9:
                return parseUnitFromZhMoney(value, pContext);
            case 10:
                return parseUnitFromApparentPower(value, pContext);
            case 11:
                return parseUnitFromUselessPower(value, pContext);
            case 12:
                return pContext.getResources().getString(R.string.unit_sign_1);
            case 13:
                return pContext.getResources().getString(R.string.unit_hour_1);
            case 14:
                return pContext.getResources().getString(R.string.unit_wind_1);
            case 15:
                return pContext.getResources().getString(R.string.unit_b_capacity_1);
            case 16:
                return parseUnitFromIrradiationIntensity(value, pContext);
            case 17:
                return pContext.getResources().getString(R.string.unit_second_1);
            case 18:
                return pContext.getResources().getString(R.string.unit_minute_1);
            // Key 8 shares the gram-based path with key 19; parseUnitKeyByStr itself never
            // produces 8.
            case 8:
            case 19:
                return parseUnitFromWeightG(value, pContext);
            case 20:
                return parseUnitFromWeightKG(value, pContext);
            case 21:
                return parseUnitFromWeightT(value, pContext);
            // Key 24 is the one case that hands pUnit to a scaler, where it serves as the currency
            // code; a null or empty pUnit becomes CNY there.
            case 24://其他货币
                return parseUnitFromOtherMoney(value, pUnit, pContext);
            case 22:
                return parseUnitFromUselessEnergy(value, pContext);
            case 23:
                return parseUnitFromIrradiation(value, pContext);
            // Unrecognised (-1) and unit-less (99) keys echo the caller's unit text back
            // unchanged, with null turned into "" so callers can concatenate the result directly.
            case -1:
            case 99:
                return pUnit == null ? "" : pUnit;
            default:
                return "";
        }
    }

    /**
     * 从功率值解析单位
     * 当值很大时单位需要变换
     *
     * @param value 原始单位为 w
     * @return
     */
    public static String parseUnitFromPower(float value, Context pContext) {
        // Tiers are tested from the largest down with >=, so exactly 1000 already switches to
        // unit_power_2 and exactly 1000000 to unit_power_3. Math.abs lets a negative reading take
        // the label of its magnitude: -2500 and 2500 both give unit_power_2. NaN fails every test
        // and ends on unit_power_1.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) >= 1000000000) {
            return pContext.getString(R.string.unit_power_4);
        } else if (Math.abs(value) >= 1000000) {
            return pContext.getString(R.string.unit_power_3);
        } else if (Math.abs(value) >= 1000) {
            return pContext.getString(R.string.unit_power_2);
        } else {
            return pContext.getString(R.string.unit_power_1);
        }
    }

    /**
     * 从发电量值解析单位
     *
     * @param value 原始单位为 kw.h
     * @return
     */
    public static String parseUnitFromEnergy(float value, Context pContext) {
        // The same top-down >= ladder as the power method, applied to the energy labels: 999.9
        // stays unit_energy_1, 1000 becomes unit_energy_2 and anything from 1000000000 up gives
        // unit_energy_4.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) >= 1000000000) {
            return pContext.getString(R.string.unit_energy_4);
        } else if (Math.abs(value) >= 1000000) {
            return pContext.getString(R.string.unit_energy_3);
        } else if (Math.abs(value) >= 1000) {
            return pContext.getString(R.string.unit_energy_2);
        } else {
            return pContext.getString(R.string.unit_energy_1);
        }
    }

    /**
     * 从容量值解析单位
     *
     * @param value 原始单位为 kwp
     * @return
     */
    public static String parseUnitFromCapacity(float value, Context pContext) {
        // Only three labels, and the tests are strict: exactly 1000 keeps unit_capacity_1 and
        // exactly 1000000 keeps unit_capacity_2, while 1000.5 already moves to unit_capacity_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) > 1000000) {
            return pContext.getString(R.string.unit_capacity_3);
        } else if (Math.abs(value) > 1000) {
            return pContext.getString(R.string.unit_capacity_2);
        } else {
            return pContext.getString(R.string.unit_capacity_1);
        }
    }

    /**
     * 从重量处获取
     * 原始单位为:吨
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseUnitFromWeightT(float value, Context pContext) {
        // Four labels, one step per factor 1000; the second and third tests restate a lower bound
        // that the branch before already guarantees. Example: 2500000 lies in [1000000,
        // 1000000000) and gets unit_weight_t_3; everything from 1000000000 up, and NaN, takes
        // unit_weight_t_4.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return pContext.getString(R.string.unit_weight_t_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return pContext.getString(R.string.unit_weight_t_2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return pContext.getString(R.string.unit_weight_t_3);
        } else {
            return pContext.getString(R.string.unit_weight_t_4);
        }
    }

    /**
     * 从重量处获取
     * 原始单位为:千克
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseUnitFromWeightKG(float value, Context pContext) {
        // Starts one step below the tonne-based method: under 1000 the label is unit_weight_kg,
        // and each higher tier uses the tonne label one step lower than parseUnitFromWeightT would
        // pick for the same number. Example: 5000 gives unit_weight_t_1, 5000000 gives
        // unit_weight_t_2, and from 1000000000000 on everything is unit_weight_t_4.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return pContext.getString(R.string.unit_weight_kg);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return pContext.getString(R.string.unit_weight_t_1);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return pContext.getString(R.string.unit_weight_t_2);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000.0) {
            return pContext.getString(R.string.unit_weight_t_3);
        } else {
            return pContext.getString(R.string.unit_weight_t_4);
        }
    }

    /**
     * 从重量处获取
     * 原始单位为:克(可能为g,kg,t)
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseUnitFromWeightG(float value, Context pContext) {
        // Gram input climbs through unit_weight_g and unit_weight_kg before the four tonne labels,
        // six tiers in all with the last bound at 1000000000000000. The float is widened to double
        // for the comparisons with the double literals. Example: 3500000 falls in [1000000,
        // 1000000000) and gets unit_weight_t_1.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return pContext.getString(R.string.unit_weight_g);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return pContext.getString(R.string.unit_weight_kg);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return pContext.getString(R.string.unit_weight_t_1);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000.0) {
            return pContext.getString(R.string.unit_weight_t_2);
        } else if (Math.abs(value) >= 1000000000000.0 && Math.abs(value) < 1000000000000000.0) {
            return pContext.getString(R.string.unit_weight_t_3);
        } else {
            return pContext.getString(R.string.unit_weight_t_4);
        }
    }

    /**
     * 从其他货币处获取单位
     * 原始单位为:该国货币字符串
     *
     * @param value
     * @param unit
     * @param pContext
     * @return
     */
    public static String parseUnitFromOtherMoney(float value, String unit, Context pContext) {
        // The label is built from the currency code itself, not from a string resource: below 1000
        // it is the bare code, then "K ", "M " or "B " is put in front with a space, so 2500000
        // with "EUR" gives "M EUR". A null or empty code becomes CNY first.
        String oUnit = unit;
        if (oUnit == null || oUnit.equals("")) {
            oUnit = "CNY";
        }
        //当获取到的单位是中文,且系统也是中文时,数字以中国的方式标示
        if (AppUtil.getLanInt(pContext) == 1 && "CNY".equals(oUnit)) {
            // Goes back to the Chinese tiers; parseUnitFromZhMoney returns here only when
            // getLanInt is not 1, so with one language value during the call the two methods
            // cannot call each other in a loop.
            return parseUnitFromZhMoney(value, pContext);
        }
        // From 1000 up the prefix letter stands for the factor the caller has to divide the shown
        // number by: K for 1000, M for 1000000, B for 1000000000 and above.
        if (Math.abs(value) < 1000) {
            return oUnit;
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return "K " + oUnit;
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return "M " + oUnit;
        } else {
            return "B " + oUnit;
        }
    }

    /**
     * 从发电量所得收益获取单位
     * 原始单位为:元
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseUnitFromZhMoney(float value, Context pContext) {
        // A null pContext is replaced before AppUtil.getLanInt reads it, because the language test
        // below needs a Context.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (AppUtil.getLanInt(pContext) != 1)//如果不是中文
        {
            // In any other language the amount is labelled as CNY with K/M/B prefixes through
            // parseUnitFromOtherMoney, whose own language test then fails, so it does not call
            // back here.
            return parseUnitFromOtherMoney(value, "CNY", pContext);
        }
        // Chinese money tiers step by 10000 instead of 1000: below 10000 unit_money_default_1, up
        // to 100000000 unit_money_default_2, up to 1000000000000 unit_money_default_3, then
        // unit_money_default_4. Example: 56000 gives unit_money_default_2, matching 5.6 after
        // division by 10000.
        if (Math.abs(value) < 10000) {
            return pContext.getString(R.string.unit_money_default_1);
        } else if (Math.abs(value) >= 10000 && Math.abs(value) < 100000000) {
            return pContext.getString(R.string.unit_money_default_2);
        } else if (Math.abs(value) >= 100000000 && Math.abs(value) < 1000000000000.0) {
            return pContext.getString(R.string.unit_money_default_3);
        } else {
            return pContext.getString(R.string.unit_money_default_4);
        }
    }

    /**
     * 从视在功率中获取单位
     * 原始单位:VA
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseUnitFromApparentPower(float value, Context pContext) {
        // Five labels, one per factor 1000 up to 1000000000000; every value from there on lands on
        // unit_apparent_power_5, and so does NaN because every comparison with it is false.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return pContext.getString(R.string.unit_apparent_power_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return pContext.getString(R.string.unit_apparent_power_2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return pContext.getString(R.string.unit_apparent_power_3);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000.0) {
            return pContext.getString(R.string.unit_apparent_power_4);
        } else {
            return pContext.getString(R.string.unit_apparent_power_5);
        }
    }

    /**
     * 从无功功率中获取单位
     * 原始单位为:VAR
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseUnitFromUselessPower(float value, Context pContext) {
        // The same five-tier ladder as the apparent-power label method, on the unit_useless_power
        // strings: 750 stays unit_useless_power_1 and 2000000000 gives unit_useless_power_4.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return pContext.getString(R.string.unit_useless_power_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return pContext.getString(R.string.unit_useless_power_2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return pContext.getString(R.string.unit_useless_power_3);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000.0) {
            return pContext.getString(R.string.unit_useless_power_4);
        } else {
            return pContext.getString(R.string.unit_useless_power_5);
        }
    }

    /**
     * 从无功电量中获取单位
     * 原始单位为:Kvarh
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseUnitFromUselessEnergy(float value, Context pContext) {
        // Four tiers on the unit_useless_energy labels; everything from 1000000000 up shares the
        // last one, so 5000000000000 still gives unit_useless_energy_4.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return pContext.getString(R.string.unit_useless_energy_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return pContext.getString(R.string.unit_useless_energy_2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return pContext.getString(R.string.unit_useless_energy_3);
        } else {
            return pContext.getString(R.string.unit_useless_energy_4);
        }
    }

    /**
     * 从辐照度中获取单位
     * 原始单位为：W/M2
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseUnitFromIrradiationIntensity(float value, Context pContext) {
        // Three bounds and four labels for irradiance; 800 gives unit_irradiation_intensity_1 and
        // 1200 gives unit_irradiation_intensity_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return pContext.getString(R.string.unit_irradiation_intensity_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return pContext.getString(R.string.unit_irradiation_intensity_2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000000) {
            // Reached only for values from 1000000 up to below 1000000000, because the second
            // branch already took everything below 1000000; the repeated >= 1000 in the test
            // changes nothing.
            return pContext.getString(R.string.unit_irradiation_intensity_3);
        } else {
            return pContext.getString(R.string.unit_irradiation_intensity_4);
        }
    }

    /**
     * 从辐照量中获取单位
     * 原始单位为：kWh/M2
     */
    public static String parseUnitFromIrradiation(float value, Context pContext) {
        // The same shape as the irradiance label method on the unit_irradiation strings, including
        // the repeated lower bound in the third test: 1500 gives unit_irradiation_2 and 2000000
        // gives unit_irradiation_3.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return pContext.getString(R.string.unit_irradiation_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return pContext.getString(R.string.unit_irradiation_2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000000) {
            return pContext.getString(R.string.unit_irradiation_3);
        } else {
            return pContext.getString(R.string.unit_irradiation_4);
        }
    }

    /**
     * 从辐照度的值中得到合适的显示数据和单位
     *
     * @param value 数据
     * @return
     */
    public static SpannableStringBuilder convertIrradianceW(float value, int textSize, int resId, Context pContext) {
        // Scales and labels in one step and hands the number text, the label, textSize and resId
        // to SpannableUtil.getValueWithUnit, returning its result as is. Each tier divides by its
        // own lower bound, so 2500 becomes 2.5 with unit_irradiation_intensity_2; the extra
        // argument 2 to BigDecimalUtil.divide is the same in every tier.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            // Below 1000 the raw value is formatted with "#0.##" without any division, so 999.5
            // stays in the base label.
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), pContext.getString(R.string.unit_irradiation_intensity_1), textSize, resId);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            // From here on the value is divided before formatting; 450000 divides by 1000 to 450
            // and keeps the second label.
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), pContext.getString(R.string.unit_irradiation_intensity_2), textSize, resId);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), pContext.getString(R.string.unit_irradiation_intensity_3), textSize, resId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.##"), pContext.getString(R.string.unit_irradiation_intensity_4), textSize, resId);
        }
    }

    /**
     * 从辐照度的值中得到合适的显示数据和单位
     *
     * @param value 数据
     * @return
     */
    public static SpannableStringBuilder convertIrradianceKW(float value, int textSize, int resId, Context pContext) {
        // Input one step larger than in convertIrradianceW: below 1000 the value is shown
        // undivided with unit_irradiation_intensity_2, and the labels run out after three tiers,
        // so everything from 1000000 on is divided by 1000000 and labelled
        // unit_irradiation_intensity_4, e.g. 3000000000 shows as 3000.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), pContext.getString(R.string.unit_irradiation_intensity_2), textSize, resId);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), pContext.getString(R.string.unit_irradiation_intensity_3), textSize, resId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), pContext.getString(R.string.unit_irradiation_intensity_4), textSize, resId);
        }
    }


    /**
     * 从功率的值中得到合适的显示数据和单位
     *
     * @param value 数据
     * @return
     */
    public static SpannableStringBuilder convertPower(float value, int textSize, int resId, Context pContext) {
        // Four tiers by factor 1000, the same split as parseUnitFromPower; the restated lower
        // bounds add nothing because the tests run in ascending order. Example: 1000 divides to 1
        // with unit_power_2, and -1500 divides to -1.5 with the same label because only the tier
        // test uses Math.abs.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), pContext.getString(R.string.unit_power_1), textSize, resId);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), pContext.getString(R.string.unit_power_2), textSize, resId);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), pContext.getString(R.string.unit_power_3), textSize, resId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.##"), pContext.getString(R.string.unit_power_4), textSize, resId);
        }
    }

    /**
     * 从电量的值中得到合适的显示数据和单位
     *
     * @param value 数据
     * @return
     */
    public static SpannableStringBuilder convertEnergy(float value, int textSize, int resId, Context pContext) {
        // Energy counterpart of convertPower: 12345 is divided by 1000 to 12.345 before formatting
        // and shown with unit_energy_2; from 1000000000 on the divisor stays 1000000000, so larger
        // values simply grow the number.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), pContext.getString(R.string.unit_energy_1), textSize, resId);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), pContext.getString(R.string.unit_energy_2), textSize, resId);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), pContext.getString(R.string.unit_energy_3), textSize, resId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.##"), pContext.getString(R.string.unit_energy_4), textSize, resId);
        }
    }

    /**
     * 从容量的值中得到合适的显示数据和单位
     * 该容量使用 wp单位
     *
     * @param value 数据
     * @return
     */
    public static SpannableStringBuilder convertCapacityBaseOnWP(float value, int textSize, int resId, Context pContext) {
        // Input in the smallest capacity unit, so the labels start at unit_capacity_0 and need
        // four tiers; 5000 divides to 5 with unit_capacity_1, the label convertCapacityBaseOnKWP
        // uses for undivided input.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), pContext.getString(R.string.unit_capacity_0), textSize, resId);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), pContext.getString(R.string.unit_capacity_1), textSize, resId);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), pContext.getString(R.string.unit_capacity_2), textSize, resId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.##"), pContext.getString(R.string.unit_capacity_3), textSize, resId);
        }
    }

    /**
     * 从容量的值中得到合适的显示数据和单位
     * 该容量使用 kwp单位
     *
     * @param value 数据
     * @return
     */
    public static SpannableStringBuilder convertCapacityBaseOnKWP(float value, int textSize, int resId, Context pContext) {
        // Input one step larger than in convertCapacityBaseOnWP, so only three labels remain: the
        // last tier takes everything from 1000000 on and divides by 1000000, so 2500000000 shows
        // as 2500 with unit_capacity_3.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), pContext.getString(R.string.unit_capacity_1), textSize, resId);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), pContext.getString(R.string.unit_capacity_2), textSize, resId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), pContext.getString(R.string.unit_capacity_3), textSize, resId);
        }
    }

    /**
     * 从电站的无功功率的值中，拿出合理的单位和值
     *
     * @param value 数据
     * @return
     */
    public static SpannableStringBuilder convertUselessPower(float value, int textSize, int resId, Context pContext) {
        // Five tiers by factor 1000, matching parseUnitFromUselessPower's bounds; 4200 divides to
        // 4.2 with unit_useless_power_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), pContext.getString(R.string.unit_useless_power_1), textSize, resId);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), pContext.getString(R.string.unit_useless_power_2), textSize, resId);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), pContext.getString(R.string.unit_useless_power_3), textSize, resId);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000.0) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.##"), pContext.getString(R.string.unit_useless_power_4), textSize, resId);
        } else {
            // The top divisor is written as the long 1000000000000L because 10^12 is far beyond
            // the int range of about 2.1 billion; an int literal of that size would not compile.
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000L, 2), "#0.##"), pContext.getString(R.string.unit_useless_power_5), textSize, resId);
        }
    }

    /**
     * 从电站的视在功率的值中，拿出合理的单位和值
     *
     * @param value 数据
     * @return
     */
    public static SpannableStringBuilder convertApparentPower(float value, int textSize, int resId, Context pContext) {
        // Apparent-power counterpart of convertUselessPower with the same five bounds; 3200000
        // divides to 3.2 with unit_apparent_power_3, and 5000000000000 divides by 10^12 to 5 with
        // unit_apparent_power_5.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), pContext.getString(R.string.unit_apparent_power_1), textSize, resId);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), pContext.getString(R.string.unit_apparent_power_2), textSize, resId);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), pContext.getString(R.string.unit_apparent_power_3), textSize, resId);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000.0) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.##"), pContext.getString(R.string.unit_apparent_power_4), textSize, resId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000L, 2), "#0.##"), pContext.getString(R.string.unit_apparent_power_5), textSize, resId);
        }
    }

    /**
     * 发电收益
     *
     * @param value
     * @param fontSize
     * @param textColorId
     * @param pContext
     * @return
     */
    public static SpannableStringBuilder convertMoney(float value, String currencyUnit, int fontSize, int textColorId, Context pContext) {
        // No tiers at all: the whole amount is formatted with "#0.##" and put beside the given
        // currency text, so 1500000 prints in full.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (currencyUnit == null || currencyUnit.equals("")) {
            // A null or empty currency is replaced by the unit_money_default_0 string, not by the
            // CNY code the other money methods use.
            currencyUnit = pContext.getString(R.string.unit_money_default_0);
        }
        return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), currencyUnit, fontSize, textColorId);
    }


    /**
     * 发电收益
     *
     * @param value
     * @param fontSize
     * @param textColorId
     * @param pContext
     * @return
     */
    public static SpannableStringBuilder convertMoneyNew(float value, String currencyUnit, int fontSize, int textColorId, Context pContext) {
        // Chooses between two money layouts: the 10000-based Chinese tiers when AppUtil.getLanInt
        // returns 1 and the currency is CNY, otherwise the thousands-based K/M/B layout. A null or
        // empty currency counts as CNY here.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (currencyUnit == null || currencyUnit.equals(""))
            currencyUnit = "CNY";
        //当获取到的单位是中文,且系统也是中文时,数字以中国的方式标示
        if (AppUtil.getLanInt(pContext) == 1 && "CNY".equals(currencyUnit)) {
            // With language 1 and CNY, 123456 goes to convertZhMoney and is shown as 12.3456
            // before formatting with unit_money_default_2.
            return convertZhMoney(value, fontSize, textColorId, pContext);
        } else {
            return convertOtherMoney(value, currencyUnit, fontSize, textColorId, pContext);
        }
    }

    /**
     * 发电收益
     * 中文时候
     *
     * @param value
     * @param fontSize
     * @param textColorId
     * @param pContext
     * @return
     */
    public static SpannableStringBuilder convertZhMoney(float value, int fontSize, int textColorId, Context pContext) {
        // Tiers at 10000, 100000000 and 1000000000000 with the unit_money_default_1 to _4 labels;
        // each divides by its lower bound, so 123456 becomes 12.3456 before formatting. Negative
        // amounts choose the tier by magnitude and keep their sign in the number, so -20000 shows
        // as -2 with unit_money_default_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 10000.0) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), pContext.getString(R.string.unit_money_default_1), fontSize, textColorId);
        } else if (Math.abs(value) >= 10000.0 && Math.abs(value) < 100000000.0) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 10000.0, 2), "#0.##"), pContext.getString(R.string.unit_money_default_2), fontSize, textColorId);
        } else if (Math.abs(value) >= 100000000.0 && Math.abs(value) < 1000000000000.0) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 100000000.0, 2), "#0.##"), pContext.getString(R.string.unit_money_default_3), fontSize, textColorId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000.0, 2), "#0.##"), pContext.getString(R.string.unit_money_default_4), fontSize, textColorId);
        }
    }

    /**
     * 发电收益
     * 其他货币的时候
     *
     * @param value
     * @param fontSize
     * @param textColorId
     * @param pContext
     * @return
     */
    public static SpannableStringBuilder convertOtherMoney(float value, String currencyUnit, int fontSize, int textColorId, Context pContext) {
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        // A null or empty currency becomes CNY, so under language 1 an unspecified currency still
        // gets the Chinese tiers below.
        String oUnit = currencyUnit;
        if (oUnit == null || oUnit.equals(""))
            oUnit = "CNY";
        //当获取到的单位是中文,且系统也是中文时,数字以中国的方式标示
        if (AppUtil.getLanInt(pContext) == 1 && "CNY".equals(oUnit)) {
            return convertZhMoney(value, fontSize, textColorId, pContext);
        } else {
            // Outside the Chinese layout the unit text is the code with one leading space, and the
            // K, M or B letter goes into the pattern handed to FormatUtil.format rather than into
            // the unit, so it belongs to the number text.
            String unit = " " + oUnit;
            if (Math.abs(value) < 1000.0) {
                return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), unit, fontSize, textColorId);
            } else if (Math.abs(value) >= 1000.0 && Math.abs(value) < 1000000.0) {
                // Example: 2500 with "USD" is divided by 1000 to 2.5 and formatted with the
                // pattern "#0.##K", then " USD" follows as the unit.
                return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000.0, 2), "#0.##K"), unit, fontSize, textColorId);
            } else if (Math.abs(value) >= 1000000.0 && Math.abs(value) < 1000000000.0) {
                return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000.0, 2), "#0.##M"), unit, fontSize, textColorId);
            } else {
                return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000.0, 2), "#0.##B"), unit, fontSize, textColorId);
            }
        }
    }


    /**
     * 重量
     *
     * @param value
     * @param fontSize
     * @param textColorId
     * @param pContext
     * @return
     */
    public static SpannableStringBuilder convertWeight(float value, int fontSize, int textColorId, Context pContext) {
        // Tonne-based weight in four tiers by factor 1000; 45000 divides to 45 with
        // unit_weight_t_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        // This method compares the signed value without Math.abs, so any negative value, however
        // large, takes this first branch and is shown undivided with unit_weight_t_1.
        if (value < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), pContext.getString(R.string.unit_weight_t_1), fontSize, textColorId);
        } else if (value >= 1000 && value < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), pContext.getString(R.string.unit_weight_t_2), fontSize, textColorId);
        } else if (value >= 1000000 && value < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), pContext.getString(R.string.unit_weight_t_3), fontSize, textColorId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.##"), pContext.getString(R.string.unit_weight_t_4), fontSize, textColorId);
        }
    }

    /**
     * 重量,不做换算
     *
     * @param value
     * @param fontSize
     * @param textColorId
     * @param pContext
     * @return
     */
    public static SpannableStringBuilder convertNoWeight(float value, int fontSize, int textColorId, Context pContext) {
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        // The amount is shown undivided with unit_weight_t_1 whatever its size, so 1500000 prints
        // in full rather than moving to a larger label.
        return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), pContext.getString(R.string.unit_weight_t_1), fontSize, textColorId);
    }

    /**
     * 根据单位字符串和值,得到展示的值和单位
     *
     * @param value
     * @param pUnit
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromUnitKey(float value, String pUnit, Context pContext) {
        // Resolves the key from pUnit and keeps pUnit for keys -1 and 99. Example: 229.876f with
        // "V" gives key 5 and returns "229.87", a space and the unit_voltage_1 text, the digits
        // truncated by the dispatcher's format.
        return parseValueWithUnitFromUnitKey(value, pUnit, parseUnitKeyByStr(pUnit, pContext), pContext);
    }

    /**
     * 根据单位key和值,得到展示的值和单位
     *
     * @param value
     * @param pUnitKey
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromUnitKey(float value, int pUnitKey, Context pContext) {
        // Passes an empty unit string, so key -1 gives the formatted number followed by one space,
        // and key 99 gives the raw float text followed by one space.
        return parseValueWithUnitFromUnitKey(value, "", pUnitKey, pContext);
    }

    /**
     * 根据单位key和值,得到展示的值和单位
     *
     * @param value
     * @param pUnit
     * @param pUnitKey
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromUnitKey(float value, String pUnit, int pUnitKey, Context pContext) {
        // A null pContext is replaced before any resource lookup, since most keys read a string
        // resource.
        if (pContext == null)
            pContext = MyApplication.getAppContext();

        // nf serves the keys whose number is never rescaled: 4, 5, 6, 12 to 15, 17, 18 and -1. The
        // scaled keys use their own methods and FormatUtil.format instead.
        DecimalFormat nf = new DecimalFormat("#0.##");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        // Setting '.' keeps the decimal mark fixed even when the default locale writes a comma;
        // the other symbols still come from the default locale.
        decimalFormatSymbols.setDecimalSeparator('.');
        nf.setDecimalFormatSymbols(decimalFormatSymbols);
        // RoundingMode.DOWN truncates toward zero instead of rounding, so 12.349 prints as 12.34
        // and -0.999 as -0.99; the shown magnitude is never larger than the reading.
        nf.setRoundingMode(RoundingMode.DOWN);

        // The switch returns on every path, so nf is created even for keys that hand off to
        // another method and do not use it.
        switch (pUnitKey) {
            case 1:
                return parseValueWithUnitFromPower(value, pContext);
            case 2:
                return parseValueWithUnitFromEnergy(value, pContext);
            case 3:
                return parseValueWithUnitFromCapacity(value, pContext);
            case 4:
                // No tiers for current: 12.345f prints as "12.34" followed by a space and the
                // unit_electric_1 text.
                return nf.format(value) + " " + pContext.getString(R.string.unit_electric_1);
            case 5:
                return nf.format(value) + " " + pContext.getString(R.string.unit_voltage_1);
            case 6:
                return nf.format(value) + " " + pContext.getString(R.string.unit_frequency_1);
            case 7:
                // Temperature goes to its own method, which truncates to one decimal and converts
                // to Fahrenheit when the stored preference asks for it.
                return parseValueWithUnitFromTemp(value, pContext);
            case 9:
                // Key 9 goes straight to the Chinese money tiers, which do not test the language,
                // so here they apply whatever AppUtil.getLanInt returns.
                return parseValueWithUnitFromZhMoney(value, pContext);
            case 10:
                return parseValueWithUnitFromApparentPower(value, pContext);
            case 11:
                return parseValueWithUnitFromUselessPower(value, pContext);
            case 12:
                return nf.format(value) + " " + pContext.getResources().getString(R.string.unit_sign_1);
            case 13:
                return nf.format(value) + " " + pContext.getResources().getString(R.string.unit_hour_1);
            case 14:
                return nf.format(value) + " " + pContext.getResources().getString(R.string.unit_wind_1);
            case 15:
                return nf.format(value) + " " + pContext.getString(R.string.unit_b_capacity_1);
            case 16:
                return parseValueWithUnitFromIrradiationIntensity(value, pContext);
            case 17:
                return nf.format(value) + " " + pContext.getResources().getString(R.string.unit_second_1);
            case 18:
                return nf.format(value) + " " + pContext.getResources().getString(R.string.unit_minute_1);
            case 8:
            case 19:
                return parseValueWithUnitFromWeightG(value, pContext);
            case 20:
                return parseValueWithUnitFromWeightKG(value, pContext);
            case 21:
                return parseValueWithUnitFromWeightT(value, pContext);
            case 24://其他货币
                return parseValueWithUnitFromOtherMoney(value, pUnit, pContext);
            case 22:
                return parseValueWithUnitFromUselessEnergy(value, pContext);
            case 23:
                return parseValueWithUnitFromIrradiation(value, pContext);
            case 99:
                // Key 99 skips nf and uses Java's float-to-string conversion, so digits are not
                // cut to two: 1.2345f prints as "1.2345", and 1.0E7f prints as "1.0E7" in exponent
                // form.
                return value + (pUnit == null ? "" : " " + pUnit);
            case -1:
                // Key -1 formats the number with nf and appends the caller's unit text after one
                // space, so an unknown unit still reads naturally.
                return nf.format(value) + (pUnit == null ? "" : " " + pUnit);
            default:
                // Any key without a case prints the raw float text with no unit at all.
                return value + "";
        }
    }

    /**
     * 从功率值解析单位
     * 当值很大时单位需要变换
     *
     * @param value 原始单位为 w
     * @return
     */
    public static String parseValueWithUnitFromPower(float value, Context pContext) {
        // Returns number and label joined by one space. Here BigDecimalUtil.divide is called with
        // two arguments, without the extra 2 the convert methods pass, and FormatUtil.format
        // applies "#0.##". Example: 1234567 lies in [1000000, 1000000000), divides to 1.234567 and
        // is labelled unit_power_3.
        if (pContext == null)
            pContext = MyApplication.getAppContext();

        if (Math.abs(value) >= 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_power_4);
        } else if (Math.abs(value) >= 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_power_3);
        } else if (Math.abs(value) >= 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_power_2);
        } else {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_power_1);
        }
    }

    /**
     * 从发电量值解析单位
     *
     * @param value 原始单位为 kw.h
     * @return
     */
    public static String parseValueWithUnitFromEnergy(float value, Context pContext) {
        // Same ladder as the power method on the energy labels: 850 stays 850 with unit_energy_1,
        // and 2000000000 divides to 2 with unit_energy_4.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) >= 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_energy_4);
        } else if (Math.abs(value) >= 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_energy_3);
        } else if (Math.abs(value) >= 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_energy_2);
        } else {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_energy_1);
        }
    }

    /**
     * 从容量值解析单位
     *
     * @param value 原始单位为 kwp
     * @return
     */
    public static String parseValueWithUnitFromCapacity(float value, Context pContext) {
        // Uses >=, so exactly 1000 becomes 1 with unit_capacity_2 and exactly 1000000 becomes 1
        // with unit_capacity_3; everything above stays in that top tier, so 5000000000 shows as
        // 5000.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) >= 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_capacity_3);
        } else if (Math.abs(value) >= 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_capacity_2);
        } else {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_capacity_1);
        }
    }

    /**
     * 从温度值解析单位
     *
     * @param value 原始单位为℃
     * @return
     */
    public static String parseValueWithUnitFromTemp(float value, Context pContext) {
        // Temperature keeps one decimal, truncates toward zero and uses '.' as separator: 25.67
        // shows as 25.6 and -3.19 as -3.1. pContext is used directly for the label, so callers
        // must pass a non-null Context.
        DecimalFormat nf = new DecimalFormat("#0.#");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        nf.setDecimalFormatSymbols(decimalFormatSymbols);
        nf.setRoundingMode(RoundingMode.DOWN);

        // The stored TEMP_UNIT decides the scale: 0, also the default, prints the value as given
        // with unit_temp_c; any other number first converts it with TempChangeUtil.degreeCtoF and
        // uses unit_temp_f, so the input must be in Celsius.
        int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
        if (tempUnit == 0) {
            return nf.format(value) + " " + pContext.getString(R.string.unit_temp_c);
        } else {
            // Truncation happens after conversion, so the Fahrenheit number is cut to one decimal,
            // not the Celsius input.
            return nf.format(TempChangeUtil.degreeCtoF(value)) + " " + pContext.getString(R.string.unit_temp_f);
        }
    }

    /**
     * 从重量值解析单位
     *
     * @param value 原始单位为 t
     * @return
     */
    public static String parseValueWithUnitFromWeightT(float value, Context pContext) {
        // Only upper bounds are tested, which is enough because each branch runs only after the
        // one before failed; 45000 divides by 1000 to 45 with unit_weight_t_2, and 1000000000 or
        // more divides by 1000000000 with unit_weight_t_4.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_weight_t_1);
        } else if (Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_2);
        } else if (Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_3);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_4);
        }
    }

    /**
     * 从重量值解析单位
     *
     * @param value 原始单位为 kg
     * @return
     */
    public static String parseValueWithUnitFromWeightKG(float value, Context pContext) {
        // Kilogram input: below 1000 it keeps unit_weight_kg, then each factor 1000 moves up one
        // tonne label, and from 1000000000000 on it divides by the long 1000000000000L. Example:
        // 7500 divides to 7.5 with unit_weight_t_1.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_weight_kg);
        } else if (Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_1);
        } else if (Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_2);
        } else if (Math.abs(value) < 1000000000000.0) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_3);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000L), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_4);
        }
    }

    /**
     * 从重量值解析单位
     *
     * @param value 原始单位为 g
     * @return
     */
    public static String parseValueWithUnitFromWeightG(float value, Context pContext) {
        // Six tiers from unit_weight_g to unit_weight_t_4 with divisors from 1000 up to
        // 1000000000000000L; the last two are long literals because they exceed the int range.
        // Example: 2500000 divides by 1000000 to 2.5 with unit_weight_t_1.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_weight_g);
        } else if (Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_weight_kg);
        } else if (Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_1);
        } else if (Math.abs(value) < 1000000000000.0) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_2);
        } else if (Math.abs(value) < 1000000000000000.0) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000L), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_3);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000000L), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_4);
        }
    }

    /**
     * 从其他货币处获取单位
     * 原始单位为:该国货币字符串
     *
     * @param value
     * @param unit
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromOtherMoney(float value, String unit, Context pContext) {
        // A null pContext is replaced before AppUtil.getLanInt reads it, and a null or empty
        // currency becomes CNY.
        if (pContext == null)
            pContext = MyApplication.getAppContext();

        String oUnit = unit;
        if (oUnit == null || oUnit.equals(""))
            oUnit = "CNY";
        //当获取到的单位是中文,且系统也是中文时,数字以中国的方式标示
        if (AppUtil.getLanInt(pContext) == 1 && "CNY".equals(oUnit)) {
            // This language check is what sends CNY to the 10000-based tiers under language 1,
            // because parseValueWithUnitFromZhMoney does not test the language itself.
            return parseValueWithUnitFromZhMoney(value, pContext);
        } else {
            // Below 1000 the number and the code are joined by one space, e.g. 850 with "USD"
            // gives the formatted 850 and " USD".
            if (Math.abs(value) < 1000) {
                return FormatUtil.format(value, "#0.##") + " " + oUnit;
            } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
                // From 1000 on the prefix letter is glued to the code after one space: 2500 with
                // "USD" divides to 2.5 followed by " KUSD", and 2500000 gives 2.5 followed by "
                // MUSD".
                return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " K" + oUnit;
            } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
                return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " M" + oUnit;
            } else {
                return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " B" + oUnit;
            }
        }
    }

    /**
     * 从发电量所得收益获取单位
     * 原始单位为:元
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromZhMoney(float value, Context pContext) {
        // Divides by 10000, 100000000 or 1000000000000L and uses the matching unit_money_default
        // label without any language test, so key 9 in the dispatchers gets these tiers in every
        // language. Example: 250000 divides to 25 with unit_money_default_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 10000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_money_default_1);
        } else if (Math.abs(value) >= 10000 && Math.abs(value) < 100000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 10000), "#0.##") + " " + pContext.getString(R.string.unit_money_default_2);
        } else if (Math.abs(value) >= 100000000 && Math.abs(value) < 1000000000000.0) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 100000000), "#0.##") + " " + pContext.getString(R.string.unit_money_default_3);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000L), "#0.##") + " " + pContext.getString(R.string.unit_money_default_4);
        }
    }


    /**
     * 从视在功率中获取单位
     * 原始单位:VA
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromApparentPower(float value, Context pContext) {
        // Five tiers with one space between number and label; 999 stays as is, and 1500000000
        // divides by 1000000000 to 1.5 with unit_apparent_power_4.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_apparent_power_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_apparent_power_2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_apparent_power_3);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000.0) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_apparent_power_4);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000L), "#0.##") + " " + pContext.getString(R.string.unit_apparent_power_5);
        }
    }

    /**
     * 从无功功率中获取单位
     * 原始单位为:VAR
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromUselessPower(float value, Context pContext) {
        // Same five bounds as apparent power on the unit_useless_power labels: 4200 divides to 4.2
        // with unit_useless_power_2, and from 1000000000000 on the divisor is the long
        // 1000000000000L.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_useless_power_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_useless_power_2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_useless_power_3);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000.0) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_useless_power_4);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000L), "#0.##") + " " + pContext.getString(R.string.unit_useless_power_5);
        }
    }

    /**
     * 从无功电量中获取单位
     * 原始单位为:Kvarh
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromUselessEnergy(float value, Context pContext) {
        // Four tiers; the top one divides by 1000000000 and takes every larger value, so
        // 3000000000000 shows as 3000 with unit_useless_energy_4.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_useless_energy_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_useless_energy_2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_useless_energy_3);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_useless_energy_4);
        }
    }

    /**
     * 从辐照度中获取单位
     * 原始单位为：W/M2
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromIrradiationIntensity(float value, Context pContext) {
        // Irradiance with one space before the label; 800 stays 800 with
        // unit_irradiation_intensity_1.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_irradiation_intensity_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_intensity_2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000000) {
            // Reached only for values from 1000000 to below 1000000000, because the previous
            // branch took everything below 1000000; 5000000 divides to 5 with
            // unit_irradiation_intensity_3.
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_intensity_3);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_intensity_4);
        }
    }

    /**
     * 从辐照量中获取单位
     * 原始单位为：kWh/M2
     */
    public static String parseValueWithUnitFromIrradiation(float value, Context pContext) {
        // Irradiation amounts follow the same four tiers, including the repeated lower bound in
        // the third test; 1500 divides to 1.5 with unit_irradiation_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_irradiation_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_3);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_4);
        }
    }

    /**
     * 根据单位key和值,得到单位的显示字符串
     *
     * @param value
     * @param pUnit
     * @param pContext
     * @return
     */
    public static String parseUnitFromUnitKey(double value, int pUnit, Context pContext) {
        // Java picks this overload for a double argument and the float family above for a float;
        // an int or long argument widens and picks the float overload, since float is the more
        // specific type.
        return parseUnitFromUnitKey(value, "", pUnit, pContext);
    }

    /**
     * 根据单位key和值,得到单位的显示字符串
     *
     * @param value
     * @param pUnitKey
     * @param pContext
     * @return
     */
    public static String parseUnitFromUnitKey(double value, String pUnit, int pUnitKey, Context pContext) {
        // Same keys as the float dispatcher: an unlisted key returns "", and -1 and 99 echo pUnit
        // with null turned into "". The case labels are in a different order, which a switch does
        // not depend on.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        switch (pUnitKey) {
            case 1:
                return parseUnitFromPower(value, pContext);
            case 2:
                return parseUnitFromEnergy(value, pContext);
            case 3:
                return parseUnitFromCapacity(value, pContext);
            case 4:
                return pContext.getString(R.string.unit_electric_1);
            case 5:
                return pContext.getString(R.string.unit_voltage_1);
            case 6:
                return pContext.getString(R.string.unit_frequency_1);
            case 7:
                int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
                if (tempUnit == 0) {
                    return pContext.getString(R.string.unit_temp_c);
                } else {
                    return pContext.getString(R.string.unit_temp_f);
                }
            case 9:
                return parseUnitFromZhMoney(value, pContext);
            case 10:
                return parseUnitFromApparentPower(value, pContext);
            case 11:
                return parseUnitFromUselessPower(value, pContext);
            case 12:
                return pContext.getResources().getString(R.string.unit_sign_1);
            case 13:
                return pContext.getResources().getString(R.string.unit_hour_1);
            case 14:
                return pContext.getResources().getString(R.string.unit_wind_1);
            case 15:
                return pContext.getResources().getString(R.string.unit_b_capacity_1);
            case 16:
                return parseUnitFromIrradiationIntensity(value, pContext);
            case 17:
                return pContext.getResources().getString(R.string.unit_second_1);
            case 18:
                return pContext.getResources().getString(R.string.unit_minute_1);
            case 23:
                return parseUnitFromIrradiation(value, pContext);
            case 8:
            case 19:
                return parseUnitFromWeightG(value, pContext);
            case 20:
                return parseUnitFromWeightKG(value, pContext);
            case 21:
                return parseUnitFromWeightT(value, pContext);
            case 24://其他货币
                // Key 24 hands pUnit on as the currency code; null or empty becomes CNY inside
                // parseUnitFromOtherMoney.
                return parseUnitFromOtherMoney(value, pUnit, pContext);
            case 22:
                return parseUnitFromUselessEnergy(value, pContext);
            case 99:
                // Key 99 means parseUnitKeyByStr saw no unit, so the echoed text is usually empty
                // or the literal "null" the caller passed.
                return pUnit == null ? "" : pUnit;
            case -1:
                return pUnit == null ? "" : pUnit;
            default:
                return "";
        }
    }

    /**
     * 从功率值解析单位
     * 当值很大时单位需要变换
     *
     * @param value 原始单位为 w
     * @return
     */
    public static String parseUnitFromPower(double value, Context pContext) {
        // Double counterpart of the float power label method with the same >= ladder: 999.99 gives
        // unit_power_1 and -1000 gives unit_power_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) >= 1000000000) {
            return pContext.getString(R.string.unit_power_4);
        } else if (Math.abs(value) >= 1000000) {
            return pContext.getString(R.string.unit_power_3);
        } else if (Math.abs(value) >= 1000) {
            return pContext.getString(R.string.unit_power_2);
        } else {
            return pContext.getString(R.string.unit_power_1);
        }
    }

    /**
     * 从发电量值解析单位
     *
     * @param value 原始单位为 kw.h
     * @return
     */
    public static String parseUnitFromEnergy(double value, Context pContext) {
        // The same top-down ladder on the energy labels; NaN fails every >= test and falls through
        // to unit_energy_1.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) >= 1000000000) {
            return pContext.getString(R.string.unit_energy_4);
        } else if (Math.abs(value) >= 1000000) {
            return pContext.getString(R.string.unit_energy_3);
        } else if (Math.abs(value) >= 1000) {
            return pContext.getString(R.string.unit_energy_2);
        } else {
            return pContext.getString(R.string.unit_energy_1);
        }
    }

    /**
     * 从容量值解析单位
     *
     * @param value 原始单位为 kwp
     * @return
     */
    public static String parseUnitFromCapacity(double value, Context pContext) {
        // Strict > as in the float version, so 1000.0 keeps unit_capacity_1 and only values above
        // 1000000 reach unit_capacity_3.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) > 1000000) {
            return pContext.getString(R.string.unit_capacity_3);
        } else if (Math.abs(value) > 1000) {
            return pContext.getString(R.string.unit_capacity_2);
        } else {
            return pContext.getString(R.string.unit_capacity_1);
        }
    }

    /**
     * 从重量处获取
     * 原始单位为:吨
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseUnitFromWeightT(double value, Context pContext) {
        // Tonne-based labels with bounds 1000, 1000000 and 1000000000; 2500 gives unit_weight_t_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return pContext.getString(R.string.unit_weight_t_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return pContext.getString(R.string.unit_weight_t_2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return pContext.getString(R.string.unit_weight_t_3);
        } else {
            return pContext.getString(R.string.unit_weight_t_4);
        }
    }

    /**
     * 从重量处获取
     * 原始单位为:千克
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseUnitFromWeightKG(double value, Context pContext) {
        // Kilogram-based labels; 999.9 gives unit_weight_kg and 1000 gives unit_weight_t_1.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return pContext.getString(R.string.unit_weight_kg);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return pContext.getString(R.string.unit_weight_t_1);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return pContext.getString(R.string.unit_weight_t_2);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000L) {
            // The long bound 1000000000000L is widened to double for the comparison, so it equals
            // the 1000000000000.0 of the float version exactly.
            return pContext.getString(R.string.unit_weight_t_3);
        } else {
            return pContext.getString(R.string.unit_weight_t_4);
        }
    }

    /**
     * 从重量处获取
     * 原始单位为:克(可能为g,kg,t)
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseUnitFromWeightG(double value, Context pContext) {
        // Same six gram tiers; 1000000000000000L (10^15) is below 2^53 and so exactly
        // representable as a double, which keeps the last boundary exact.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return pContext.getString(R.string.unit_weight_g);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return pContext.getString(R.string.unit_weight_kg);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return pContext.getString(R.string.unit_weight_t_1);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000L) {
            return pContext.getString(R.string.unit_weight_t_2);
        } else if (Math.abs(value) >= 1000000000000L && Math.abs(value) < 1000000000000000L) {
            return pContext.getString(R.string.unit_weight_t_3);
        } else {
            return pContext.getString(R.string.unit_weight_t_4);
        }
    }

    /**
     * 从其他货币处获取单位
     * 原始单位为:该国货币字符串
     *
     * @param value
     * @param unit
     * @param pContext
     * @return
     */
    public static String parseUnitFromOtherMoney(double value, String unit, Context pContext) {
        // A null pContext is replaced before AppUtil.getLanInt reads it, and a null or empty code
        // becomes CNY.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        String oUnit = unit;
        if (oUnit == null || oUnit.equals(""))
            oUnit = "CNY";
        //当获取到的单位是中文,且系统也是中文时,数字以中国的方式标示
        if (AppUtil.getLanInt(pContext) == 1 && "CNY".equals(oUnit)) {
            return parseUnitFromZhMoney(value, pContext);
        } else {
            if (Math.abs(value) < 1000) {
                return oUnit;
            } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
                // Here the prefix is joined to the code without a space, so 4500 with "EUR" gives
                // "KEUR".
                return "K" + oUnit;
            } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
                return "M" + oUnit;
            } else {
                return "B" + oUnit;
            }
        }
    }

    /**
     * 从发电量所得收益获取单位
     * 原始单位为:元
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseUnitFromZhMoney(double value, Context pContext) {
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        // The two money label methods call each other only across opposite language results: this
        // one leaves when getLanInt is not 1, and parseUnitFromOtherMoney comes back only when it
        // is 1 and the code is CNY.
        if (AppUtil.getLanInt(pContext) != 1) {//如果不是中文
            return parseUnitFromOtherMoney(value, "CNY", pContext);
        }
        if (Math.abs(value) < 10000) {
            return pContext.getString(R.string.unit_money_default_1);
        } else if (Math.abs(value) >= 10000 && Math.abs(value) < 100000000) {
            return pContext.getString(R.string.unit_money_default_2);
        } else if (Math.abs(value) >= 100000000 && Math.abs(value) < 1000000000000L) {
            return pContext.getString(R.string.unit_money_default_3);
        } else {
            return pContext.getString(R.string.unit_money_default_4);
        }
    }

    /**
     * 从视在功率中获取单位
     * 原始单位:VA
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseUnitFromApparentPower(double value, Context pContext) {
        // Five apparent-power labels by factor 1000; 2500000 gives unit_apparent_power_3.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return pContext.getString(R.string.unit_apparent_power_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return pContext.getString(R.string.unit_apparent_power_2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return pContext.getString(R.string.unit_apparent_power_3);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000L) {
            return pContext.getString(R.string.unit_apparent_power_4);
        } else {
            return pContext.getString(R.string.unit_apparent_power_5);
        }
    }

    /**
     * 从无功功率中获取单位
     * 原始单位为:VAR
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseUnitFromUselessPower(double value, Context pContext) {
        // Five labels on the unit_useless_power strings; 999 gives unit_useless_power_1 and 1000
        // gives unit_useless_power_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return pContext.getString(R.string.unit_useless_power_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return pContext.getString(R.string.unit_useless_power_2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return pContext.getString(R.string.unit_useless_power_3);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000L) {
            return pContext.getString(R.string.unit_useless_power_4);
        } else {
            return pContext.getString(R.string.unit_useless_power_5);
        }
    }

    /**
     * 从无功电量中获取单位
     * 原始单位为:Kvarh
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseUnitFromUselessEnergy(double value, Context pContext) {
        // Four labels; from 1000000000 on everything is unit_useless_energy_4.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return pContext.getString(R.string.unit_useless_energy_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return pContext.getString(R.string.unit_useless_energy_2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return pContext.getString(R.string.unit_useless_energy_3);
        } else {
            return pContext.getString(R.string.unit_useless_energy_4);
        }
    }

    /**
     * 从辐照度中获取单位
     * 原始单位为：W/M2
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseUnitFromIrradiationIntensity(double value, Context pContext) {
        // As in the float version, the third test's repeated lower bound is already implied by the
        // second branch, so 5000000 gives unit_irradiation_intensity_3.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return pContext.getString(R.string.unit_irradiation_intensity_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return pContext.getString(R.string.unit_irradiation_intensity_2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000000) {
            return pContext.getString(R.string.unit_irradiation_intensity_3);
        } else {
            return pContext.getString(R.string.unit_irradiation_intensity_4);
        }
    }

    /**
     * 从辐照量中获取单位
     * 原始单位为：kWh/M2
     */
    public static String parseUnitFromIrradiation(double value, Context pContext) {
        // Four unit_irradiation labels with the same effective bounds as the irradiance labels:
        // 500 gives unit_irradiation_1.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return pContext.getString(R.string.unit_irradiation_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return pContext.getString(R.string.unit_irradiation_2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000000) {
            return pContext.getString(R.string.unit_irradiation_3);
        } else {
            return pContext.getString(R.string.unit_irradiation_4);
        }
    }

    /**
     * 从辐照量的值中得到合适的显示数据和单位
     *
     * @param value 数据
     * @return
     */
    public static SpannableStringBuilder convertIrradiance(double value, int textSize, int resId, Context pContext) {
        // Irradiation amounts have only this double converter. The double converters prepend a
        // space to the label text, so SpannableUtil.getValueWithUnit receives " " plus the
        // resource string; 2500 divides to 2.5 with unit_irradiation_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), " " + pContext.getString(R.string.unit_irradiation_1), textSize, resId);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), " " + pContext.getString(R.string.unit_irradiation_2), textSize, resId);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_irradiation_3), textSize, resId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_irradiation_4), textSize, resId);
        }
    }

    /**
     * 从功率的值中得到合适的显示数据和单位
     *
     * @param value 数据
     * @return
     */
    public static SpannableStringBuilder convertPower(double value, int textSize, int resId, Context pContext) {
        // Same bounds as the float convertPower; the extra argument 2 to BigDecimalUtil.divide is
        // passed in every divided tier, and the label gets a leading space. Example: 7500 divides
        // to 7.5 with unit_power_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), " " + pContext.getString(R.string.unit_power_1), textSize, resId);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), " " + pContext.getString(R.string.unit_power_2), textSize, resId);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_power_3), textSize, resId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_power_4), textSize, resId);
        }
    }

    /**
     * 从电量的值中得到合适的显示数据和单位
     *
     * @param value 数据
     * @return
     */
    public static SpannableStringBuilder convertEnergy(double value, int textSize, int resId, Context pContext) {
        // Energy with the same four tiers; 999 stays undivided with unit_energy_1, and 3500000
        // divides to 3.5 with unit_energy_3.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), " " + pContext.getString(R.string.unit_energy_1), textSize, resId);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), " " + pContext.getString(R.string.unit_energy_2), textSize, resId);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_energy_3), textSize, resId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_energy_4), textSize, resId);
        }
    }


    /**
     * 从容量的值中得到合适的显示数据和单位
     * 该容量使用 wp单位
     *
     * @param value 数据
     * @return
     */
    public static SpannableStringBuilder convertCapacityBaseOnWP(double value, int textSize, int resId, Context pContext) {
        // Smallest capacity unit again, labels from unit_capacity_0 to unit_capacity_3; 2000000
        // divides to 2 with unit_capacity_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), " " + pContext.getString(R.string.unit_capacity_0), textSize, resId);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), " " + pContext.getString(R.string.unit_capacity_1), textSize, resId);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_capacity_2), textSize, resId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_capacity_3), textSize, resId);
        }
    }

    /**
     * 从容量的值中得到合适的显示数据和单位
     * 该容量使用 kwp单位
     *
     * @param value 数据
     * @return
     */
    public static SpannableStringBuilder convertCapacityBaseOnKWP(double value, int textSize, int resId, Context pContext) {
        // Three tiers starting at unit_capacity_1; every value from 1000000 on is divided by
        // 1000000 and labelled unit_capacity_3.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), " " + pContext.getString(R.string.unit_capacity_1), textSize, resId);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), " " + pContext.getString(R.string.unit_capacity_2), textSize, resId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_capacity_3), textSize, resId);
        }
    }

    /**
     * 从电站的无功功率的值中，拿出合理的单位和值
     *
     * @param value 数据
     * @return
     */
    public static SpannableStringBuilder convertUselessPower(double value, int textSize, int resId, Context pContext) {
        // Five tiers on the unit_useless_power labels; 1000000 divides to 1 with
        // unit_useless_power_3.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), " " + pContext.getString(R.string.unit_useless_power_1), textSize, resId);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), " " + pContext.getString(R.string.unit_useless_power_2), textSize, resId);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_useless_power_3), textSize, resId);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000L) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_useless_power_4), textSize, resId);
        } else {
            // 10^12 and above are divided by the long literal, so 2000000000000 shows as 2 with
            // unit_useless_power_5.
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000L, 2), "#0.##"), " " + pContext.getString(R.string.unit_useless_power_5), textSize, resId);
        }
    }

    /**
     * 从电站的视在功率的值中，拿出合理的单位和值
     *
     * @param value 数据
     * @return
     */
    public static SpannableStringBuilder convertApparentPower(double value, int textSize, int resId, Context pContext) {
        // Apparent-power converter with five tiers; 1500000000 divides to 1.5 with
        // unit_apparent_power_4.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), " " + pContext.getString(R.string.unit_apparent_power_1), textSize, resId);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), " " + pContext.getString(R.string.unit_apparent_power_2), textSize, resId);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_apparent_power_3), textSize, resId);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000L) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_apparent_power_4), textSize, resId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000L, 2), "#0.##"), " " + pContext.getString(R.string.unit_apparent_power_5), textSize, resId);
        }
    }


    /**
     * 从电站的无功电量的值中，拿出合理的单位和值
     *
     * @param value 数据
     * @return
     */
    public static SpannableStringBuilder convertUselessEnergy(double value, int textSize, int resId, Context pContext) {
        // The unit_useless_energy values have only this double converter: four tiers, the last
        // taking every value from 1000000000 on, so 5000000000000 shows as 5000.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), " " + pContext.getString(R.string.unit_useless_energy_1), textSize, resId);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), " " + pContext.getString(R.string.unit_useless_energy_2), textSize, resId);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_useless_energy_3), textSize, resId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_useless_energy_4), textSize, resId);
        }
    }

    /**
     * 发电收益
     *
     * @param value
     * @param fontSize
     * @param textColorId
     * @param pContext
     * @return
     */
    public static SpannableStringBuilder convertMoney(double value, String currencyUnit, int fontSize, int textColorId, Context pContext) {
        // No tiers, as in the float convertMoney; here the currency text, or unit_money_default_0
        // when none is given, gets a leading space.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (currencyUnit == null || currencyUnit.equals(""))
            currencyUnit = pContext.getString(R.string.unit_money_default_0);
        return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), " " + currencyUnit, fontSize, textColorId);
    }


    /**
     * 发电收益
     *
     * @param value
     * @param fontSize
     * @param textColorId
     * @param pContext
     * @return
     */
    public static SpannableStringBuilder convertMoneyNew(double value, String currencyUnit, int fontSize, int textColorId, Context pContext) {
        // Same routing as the float convertMoneyNew: null or empty becomes CNY, and only language
        // 1 with CNY reaches the 10000-based tiers.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (currencyUnit == null || currencyUnit.equals(""))
            currencyUnit = "CNY";
        //当获取到的单位是中文,且系统也是中文时,数字以中国的方式标示
        if (AppUtil.getLanInt(pContext) == 1 && "CNY".equals(currencyUnit)) {
            return convertZhMoney(value, fontSize, textColorId, pContext);
        } else {
            return convertOtherMoney(value, currencyUnit, fontSize, textColorId, pContext);
        }
    }

    /**
     * 发电收益
     * 中文时候
     *
     * @param value
     * @param fontSize
     * @param textColorId
     * @param pContext
     * @return
     */
    public static SpannableStringBuilder convertZhMoney(double value, int fontSize, int textColorId, Context pContext) {
        // Thresholds are double literals at 10^4, 10^8 and 10^12; 500000000 divides by 100000000
        // to 5 with unit_money_default_3, and 9999.99 stays undivided with unit_money_default_1.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 10000.0) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), " " + pContext.getString(R.string.unit_money_default_1), fontSize, textColorId);
        } else if (Math.abs(value) >= 10000.0 && Math.abs(value) < 100000000.0) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 10000.0, 2), "#0.##"), " " + pContext.getString(R.string.unit_money_default_2), fontSize, textColorId);
        } else if (Math.abs(value) >= 100000000.0 && Math.abs(value) < 1000000000000.0) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 100000000.0, 2), "#0.##"), " " + pContext.getString(R.string.unit_money_default_3), fontSize, textColorId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000.0, 2), "#0.##"), " " + pContext.getString(R.string.unit_money_default_4), fontSize, textColorId);
        }
    }

    /**
     * 发电收益
     * 其他货币的时候
     *
     * @param value
     * @param fontSize
     * @param textColorId
     * @param pContext
     * @return
     */
    public static SpannableStringBuilder convertOtherMoney(double value, String currencyUnit, int fontSize, int textColorId, Context pContext) {
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        // A null or empty currency becomes CNY, and under language 1 CNY goes back to
        // convertZhMoney.
        String oUnit = currencyUnit;
        if (oUnit == null || oUnit.equals(""))
            oUnit = "CNY";
        //当获取到的单位是中文,且系统也是中文时,数字以中国的方式标示
        if (AppUtil.getLanInt(pContext) == 1 && "CNY".equals(oUnit)) {
            return convertZhMoney(value, fontSize, textColorId, pContext);
        } else {
            if (Math.abs(value) < 1000.0) {
                // Below 1000 the code is passed as the unit with no leading space.
                return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), oUnit, fontSize, textColorId);
            } else if (Math.abs(value) >= 1000.0 && Math.abs(value) < 1000000.0) {
                // In the higher tiers the unit text is " K", " M" or " B" followed by the code, so
                // 7500 with "USD" divides to 7.5 and gets " KUSD".
                return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000.0, 2), "#0.##"), " K" + oUnit, fontSize, textColorId);
            } else if (Math.abs(value) >= 1000000.0 && Math.abs(value) < 1000000000.0) {
                return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000.0, 2), "#0.##"), " M" + oUnit, fontSize, textColorId);
            } else {
                return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000.0, 2), "#0.##"), " B" + oUnit, fontSize, textColorId);
            }
        }
    }


    /**
     * 重量
     *
     * @param value
     * @param fontSize
     * @param textColorId
     * @param pContext
     * @return
     */
    public static SpannableStringBuilder convertWeight(double value, int fontSize, int textColorId, Context pContext) {
        // As in the float version the signed value is compared, so negative values stay undivided
        // with unit_weight_t_1; 2500000 divides to 2.5 with unit_weight_t_3.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (value < 1000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), " " + pContext.getString(R.string.unit_weight_t_1), fontSize, textColorId);
        } else if (value >= 1000 && value < 1000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000, 2), "#0.##"), " " + pContext.getString(R.string.unit_weight_t_2), fontSize, textColorId);
        } else if (value >= 1000000 && value < 1000000000) {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_weight_t_3), fontSize, textColorId);
        } else {
            return SpannableUtil.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(value, 1000000000, 2), "#0.##"), " " + pContext.getString(R.string.unit_weight_t_4), fontSize, textColorId);
        }
    }

    /**
     * 重量,不做换算
     *
     * @param value
     * @param fontSize
     * @param textColorId
     * @param pContext
     * @return
     */
    public static SpannableStringBuilder convertNoWeight(double value, int fontSize, int textColorId, Context pContext) {
        // The amount is shown undivided with unit_weight_t_1, here with a leading space on the
        // label.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), " " + pContext.getString(R.string.unit_weight_t_1), fontSize, textColorId);
    }

    /**
     * 树木数量
     *
     * @param value
     * @param fontSize
     * @param textColorId
     * @param pContext
     * @return
     */
    public static SpannableStringBuilder convertTreesNum(double value, int fontSize, int textColorId, Context pContext) {
        // The value is shown in full with "#0.##" and the unit_tree_1 label; there are no tiers,
        // so 1234567 prints as 1234567.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        return SpannableUtil.getValueWithUnit(FormatUtil.format(value, "#0.##"), " " + pContext.getString(R.string.unit_tree_1), fontSize, textColorId);
    }

    /**
     * 根据单位字符串和值,得到展示的值和单位
     *
     * @param value
     * @param pUnit
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromUnitKey(double value, String pUnit, Context pContext) {
        // Double counterpart of the string-keyed entry: the key comes from pUnit and pUnit is kept
        // for keys -1 and 99.
        return parseValueWithUnitFromUnitKey(value, pUnit, parseUnitKeyByStr(pUnit, pContext), pContext);
    }

    /**
     * 根据单位key和值,得到展示的值和单位
     *
     * @param value
     * @param pUnitKey
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromUnitKey(double value, int pUnitKey, Context pContext) {
        // With an empty unit string, keys -1 and 99 end in one trailing space after the number.
        return parseValueWithUnitFromUnitKey(value, "", pUnitKey, pContext);
    }

    /**
     * 根据单位key和值,得到展示的值和单位
     *
     * @param value
     * @param pUnit
     * @param pUnitKey
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromUnitKey(double value, String pUnit, int pUnitKey, Context pContext) {
        // A null pContext is replaced before any resource lookup below.
        if (pContext == null)
            pContext = MyApplication.getAppContext();

        // Same truncating two-decimal format as the float dispatcher, used for keys 4, 5, 6, 12 to
        // 15, 17, 18 and -1.
        DecimalFormat nf = new DecimalFormat("#0.##");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        nf.setDecimalFormatSymbols(decimalFormatSymbols);
        // Truncation toward zero: 49.999 prints as 49.99, never as 50.
        nf.setRoundingMode(RoundingMode.DOWN);

        switch (pUnitKey) {
            case 1:
                return parseValueWithUnitFromPower(value, pContext);
            case 2:
                return parseValueWithUnitFromEnergy(value, pContext);
            case 3:
                return parseValueWithUnitFromCapacity(value, pContext);
            case 4:
                return nf.format(value) + " " + pContext.getString(R.string.unit_electric_1);
            case 5:
                return nf.format(value) + " " + pContext.getString(R.string.unit_voltage_1);
            case 6:
                return nf.format(value) + " " + pContext.getString(R.string.unit_frequency_1);
            case 7:
                return parseValueWithUnitFromTemp(value, pContext);
            case 9:
                return parseValueWithUnitFromZhMoney(value, pContext);
            case 10:
                return parseValueWithUnitFromApparentPower(value, pContext);
            case 11:
                return parseValueWithUnitFromUselessPower(value, pContext);
            case 12:
                return nf.format(value) + " " + pContext.getResources().getString(R.string.unit_sign_1);
            case 13:
                return nf.format(value) + " " + pContext.getResources().getString(R.string.unit_hour_1);
            case 14:
                return nf.format(value) + " " + pContext.getResources().getString(R.string.unit_wind_1);
            case 15:
                return nf.format(value) + " " + pContext.getString(R.string.unit_b_capacity_1);
            case 16:
                return parseValueWithUnitFromIrradiationIntensity(value, pContext);
            case 17:
                return nf.format(value) + " " + pContext.getResources().getString(R.string.unit_second_1);
            case 18:
                return nf.format(value) + " " + pContext.getResources().getString(R.string.unit_minute_1);
            case 8:
            case 19:
                return parseValueWithUnitFromWeightG(value, pContext);
            case 20:
                return parseValueWithUnitFromWeightKG(value, pContext);
            case 21:
                return parseValueWithUnitFromWeightT(value, pContext);
            case 24://其他货币
                return parseValueWithUnitFromOtherMoney(value, pUnit, pContext);
            case 22:
                return parseValueWithUnitFromUselessEnergy(value, pContext);
            case 23:
                return parseValueWithUnitFromIrradiation(value, pContext);
            case 99:
                // Key 99 uses Java's double-to-string conversion, so 2.5 prints as "2.5" and
                // 100000000.0 prints as "1.0E8", because that conversion switches to exponent form
                // from 10^7 on.
                return value + (pUnit == null ? "" : " " + pUnit);
            case -1:
                // Unknown units still get the two-decimal truncating format, with the caller's
                // text after one space.
                return nf.format(value) + (pUnit == null ? "" : " " + pUnit);
            default:
                // Any key without a case returns the raw double text with no unit.
                return value + "";
        }
    }

    /**
     * 从功率值解析单位
     * 当值很大时单位需要变换
     *
     * @param value 原始单位为 w
     * @return
     */
    public static String parseValueWithUnitFromPower(double value, Context pContext) {
        // Double counterpart of the float method with the same >= ladder and the two-argument
        // BigDecimalUtil.divide; 1500 divides to 1.5 with unit_power_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();

        if (Math.abs(value) >= 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_power_4);
        } else if (Math.abs(value) >= 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_power_3);
        } else if (Math.abs(value) >= 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_power_2);
        } else {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_power_1);
        }
    }

    /**
     * 从发电量值解析单位
     *
     * @param value 原始单位为 kw.h
     * @return
     */
    public static String parseValueWithUnitFromEnergy(double value, Context pContext) {
        // Energy tiers; 2500000 divides by 1000000 to 2.5 with unit_energy_3.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) >= 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_energy_4);
        } else if (Math.abs(value) >= 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_energy_3);
        } else if (Math.abs(value) >= 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_energy_2);
        } else {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_energy_1);
        }
    }

    /**
     * 从容量值解析单位
     *
     * @param value 原始单位为 kwp
     * @return
     */
    public static String parseValueWithUnitFromCapacity(double value, Context pContext) {
        // Uses >=, so exactly 1000 divides to 1 with unit_capacity_2; values from 1000000 on all
        // use unit_capacity_3.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) >= 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_capacity_3);
        } else if (Math.abs(value) >= 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_capacity_2);
        } else {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_capacity_1);
        }
    }

    /**
     * 从温度值解析单位
     *
     * @param value 原始单位为℃
     * @return
     */
    public static String parseValueWithUnitFromTemp(double value, Context pContext) {
        // One decimal, truncated toward zero, '.' as separator: 36.66 prints as 36.6. pContext is
        // used directly for the label, so it must not be null.
        DecimalFormat nf = new DecimalFormat("#0.#");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        nf.setDecimalFormatSymbols(decimalFormatSymbols);
        nf.setRoundingMode(RoundingMode.DOWN);

        // The preference is read through the application context each time; 0 keeps Celsius, any
        // other number converts with TempChangeUtil.degreeCtoF before formatting.
        int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
        if (tempUnit == 0) {
            return nf.format(value) + " " + pContext.getString(R.string.unit_temp_c);
        } else {
            return nf.format(TempChangeUtil.degreeCtoF(value)) + " " + pContext.getString(R.string.unit_temp_f);
        }
    }

    /**
     * 从重量值解析单位
     *
     * @param value 原始单位为 t
     * @return
     */
    public static String parseValueWithUnitFromWeightT(double value, Context pContext) {
        // Tonne input with upper-bound tests only; 999 stays as is with unit_weight_t_1, and
        // 2000000 divides to 2 with unit_weight_t_3.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_weight_t_1);
        } else if (Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_2);
        } else if (Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_3);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_4);
        }
    }

    /**
     * 从重量值解析单位
     *
     * @param value 原始单位为 kg
     * @return
     */
    public static String parseValueWithUnitFromWeightKG(double value, Context pContext) {
        // Kilogram input; 7500 divides to 7.5 with unit_weight_t_1, and from 10^12 on the long
        // divisor 1000000000000L applies.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_weight_kg);
        } else if (Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_1);
        } else if (Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_2);
        } else if (Math.abs(value) < 1000000000000L) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_3);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000L), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_4);
        }
    }

    /**
     * 从重量值解析单位
     *
     * @param value 原始单位为 g
     * @return
     */
    public static String parseValueWithUnitFromWeightG(double value, Context pContext) {
        // Gram input over six tiers; 2500 divides to 2.5 with unit_weight_kg.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_weight_g);
        } else if (Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_weight_kg);
        } else if (Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_1);
        } else if (Math.abs(value) < 1000000000000L) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_2);
        } else if (Math.abs(value) < 1000000000000000L) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000L), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_3);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000000L), "#0.##") + pContext.getString(R.string.unit_weight_t_4);
        }
    }

    /**
     * 从其他货币处获取单位
     * 原始单位为:该国货币字符串
     *
     * @param value
     * @param unit
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromOtherMoney(double value, String unit, Context pContext) {
        // A null pContext is replaced first, because AppUtil.getLanInt needs it for the language
        // test.
        if (pContext == null)
            pContext = MyApplication.getAppContext();

        String oUnit = unit;
        if (oUnit == null || oUnit.equals(""))
            oUnit = "CNY";
        //当获取到的单位是中文,且系统也是中文时,数字以中国的方式标示
        if (AppUtil.getLanInt(pContext) == 1 && "CNY".equals(oUnit)) {
            return parseValueWithUnitFromZhMoney(value, pContext);
        } else {
            if (Math.abs(value) < 1000) {
                return FormatUtil.format(value, "#0.##") + " " + oUnit;
            } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
                return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " K" + oUnit;
            } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
                return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " M" + oUnit;
            } else {
                return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " B" + oUnit;
            }
        }
    }

    /**
     * 从发电量所得收益获取单位
     * 原始单位为:元
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromZhMoney(double value, Context pContext) {
        // No language test here: key 9 always gets the 10000-based tiers, so 250000 divides to 25
        // with unit_money_default_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 10000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_money_default_1);
        } else if (Math.abs(value) >= 10000 && Math.abs(value) < 100000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 10000), "#0.##") + " " + pContext.getString(R.string.unit_money_default_2);
        } else if (Math.abs(value) >= 100000000 && Math.abs(value) < 1000000000000L) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 100000000), "#0.##") + " " + pContext.getString(R.string.unit_money_default_3);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000L), "#0.##") + " " + pContext.getString(R.string.unit_money_default_4);
        }
    }


    /**
     * 从视在功率中获取单位
     * 原始单位:VA
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromApparentPower(double value, Context pContext) {
        // Five apparent-power tiers joined to the number by one space; 999 stays as is, and
        // 1500000000 divides by 1000000000 to 1.5 with unit_apparent_power_4.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_apparent_power_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_apparent_power_2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_apparent_power_3);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000L) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_apparent_power_4);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000L), "#0.##") + " " + pContext.getString(R.string.unit_apparent_power_5);
        }
    }

    /**
     * 从无功功率中获取单位
     * 原始单位为:VAR
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromUselessPower(double value, Context pContext) {
        // Same five bounds on the unit_useless_power labels; 4200 divides to 4.2 with
        // unit_useless_power_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_useless_power_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_useless_power_2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_useless_power_3);
        } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000L) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_useless_power_4);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000000L), "#0.##") + " " + pContext.getString(R.string.unit_useless_power_5);
        }
    }

    /**
     * 从无功电量中获取单位
     * 原始单位为:Kvarh
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromUselessEnergy(double value, Context pContext) {
        // Four tiers, the last taking everything from 1000000000 on; 3000000000000 divides to 3000
        // with unit_useless_energy_4.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_useless_energy_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_useless_energy_2);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_useless_energy_3);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_useless_energy_4);
        }
    }

    /**
     * 从辐照度中获取单位
     * 原始单位为：W/M2
     *
     * @param value
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromIrradiationIntensity(double value, Context pContext) {
        // The third test's repeated lower bound is implied by the second branch, so the effective
        // tiers end at 1000, 1000000 and 1000000000.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_irradiation_intensity_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_intensity_2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_intensity_3);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_intensity_4);
        }
    }

    /**
     * 从辐照量中获取单位
     * 原始单位为：kWh/M2
     */
    public static String parseValueWithUnitFromIrradiation(double value, Context pContext) {
        // Irradiation amounts with the same effective tiers; 1500 divides to 1.5 with
        // unit_irradiation_2.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.##") + " " + pContext.getString(R.string.unit_irradiation_1);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_2);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_3);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_4);
        }
    }


    /*------------字符串形式的值-------*/


    /**
     * 根据单位字符串和值,得到展示的值和单位
     *
     * @param value
     * @param pUnit
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromUnitKey(String value, String pUnit, Context pContext) {
        // String values: the key comes from pUnit as before, and the number stays text until the
        // per-quantity method parses or formats it.
        return parseValueWithUnitFromUnitKey(value, pUnit, parseUnitKeyByStr(pUnit, pContext), pContext);
    }

    /**
     * 根据单位key和值,得到展示的值和单位
     *
     * @param value
     * @param pUnitKey
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromUnitKey(String value, int pUnitKey, Context pContext) {
        // With an empty unit string, key 99 gives the text plus one space and key -1 gives the
        // formatted text plus one space.
        return parseValueWithUnitFromUnitKey(value, "", pUnitKey, pContext);
    }

    /**
     * 根据单位key和值,得到展示的值和单位
     *
     * @param value
     * @param pUnit
     * @param pUnitKey
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromUnitKey(String value, String pUnit, int pUnitKey, Context pContext) {
        // Numeric checks happen in the per-quantity methods and in parseValueWithUnitFromDefault,
        // which return "--" for text StringUtil.isNumeric rejects; only keys 99 and the default
        // path pass the text through unchecked.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        switch (pUnitKey) {
            case 1:
                return parseValueWithUnitFromPower(value, pContext);
            case 2:
                return parseValueWithUnitFromEnergy(value, pContext);
            case 3:
                return parseValueWithUnitFromCapacity(value, pContext);
            case 4:
                // Keys without tiers go through parseValueWithUnitFromDefault, so "abc" with key 5
                // gives "--" instead of a number and label.
                return parseValueWithUnitFromDefault(value, pContext.getString(R.string.unit_electric_1));
            case 5:
                return parseValueWithUnitFromDefault(value, pContext.getString(R.string.unit_voltage_1));
            case 6:
                return parseValueWithUnitFromDefault(value, pContext.getString(R.string.unit_frequency_1));
            case 7:
                // The String temperature method checks the text and replaces a null pContext
                // before converting.
                return parseValueWithUnitFromTemp(value, pContext);
            case 9:
                return parseValueWithUnitFromZhMoney(value, pContext);
            case 10:
                return parseValueWithUnitFromApparentPower(value, pContext);
            case 11:
                return parseValueWithUnitFromUselessPower(value, pContext);
            case 12:
                return parseValueWithUnitFromDefault(value, pContext.getResources().getString(R.string.unit_sign_1));
            case 13:
                return parseValueWithUnitFromDefault(value, pContext.getResources().getString(R.string.unit_hour_1));
            case 14:
                return parseValueWithUnitFromDefault(value, pContext.getResources().getString(R.string.unit_wind_1));
            case 15:
                return parseValueWithUnitFromDefault(value, pContext.getString(R.string.unit_b_capacity_1));
            case 16:
                return parseValueWithUnitFromIrradiationIntensity(value, pContext);
            case 17:
                return parseValueWithUnitFromDefault(value, pContext.getResources().getString(R.string.unit_second_1));
            case 18:
                return parseValueWithUnitFromDefault(value, pContext.getResources().getString(R.string.unit_minute_1));
            case 8:
            case 19:
                return parseValueWithUnitFromWeightG(value, pContext);
            case 20:
                return parseValueWithUnitFromWeightKG(value, pContext);
            case 21:
                return parseValueWithUnitFromWeightT(value, pContext);
            case 24://其他货币
                return parseValueWithUnitFromOtherMoney(value, pUnit, pContext);
            case 22:
                return parseValueWithUnitFromUselessEnergy(value, pContext);
            case 23:
                return parseValueWithUnitFromIrradiation(value, pContext);
            case 99:
                // The text is shown unchecked; a null value becomes an empty string rather than
                // "null", so the result may be just the unit after a space.
                return (value == null ? "" : value) + (pUnit == null ? "" : " " + pUnit);
            case -1:
                // Key -1 passes the caller's unit to parseValueWithUnitFromDefault, so an unknown
                // unit still gets the numeric check and the "#0.##" format.
                return parseValueWithUnitFromDefault(value, pUnit);
            default:
                // Any other key returns the text unchanged, or "" for null, without a unit.
                return (value == null ? "" : value) + "";
        }
    }

    /**
     * 不做换算,直接组合数值和单位
     *
     * @param value
     * @param pUnit
     * @return
     */
    public static String parseValueWithUnitFromDefault(String value, String pUnit) {
        // Any text StringUtil.isNumeric rejects gives "--" with no unit, so a display never shows
        // a non-numeric value.
        if (!StringUtil.isNumeric(value)) {
            return "--";
        } else {
            // A null unit becomes "", so numeric text with a null unit ends in a single trailing
            // space after the formatted number.
            String oUnit = pUnit == null ? "" : pUnit;
            return FormatUtil.format(value, "#0.##") + " " + oUnit;
        }
    }

    /**
     * 从功率值解析单位
     * 当值很大时单位需要变换
     *
     * @param pValue 原始单位为 w
     * @return
     */
    public static String parseValueWithUnitFromPower(String pValue, Context pContext) {
        // Non-numeric text gives "--" before any Context is needed, so a null pContext is not
        // touched in that case.
        if (!StringUtil.isNumeric(pValue)) {
            return "--";
        } else {
            if (pContext == null)
                pContext = MyApplication.getAppContext();
            // The text is parsed to a double only to choose the tier; division and formatting then
            // work on the original text through the String overloads of BigDecimalUtil.divide and
            // FormatUtil.format.
            double value = StringUtil.getDoubleValue(pValue);
            if (Math.abs(value) >= 1000000000) {
                // Example: "2500000000" passes the first test and divides by 1000000000 to 2.5
                // with unit_power_4.
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_power_4);
            } else if (Math.abs(value) >= 1000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_power_3);
            } else if (Math.abs(value) >= 1000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000), "#0.##") + " " + pContext.getString(R.string.unit_power_2);
            } else {
                return FormatUtil.format(pValue, "#0.##") + " " + pContext.getString(R.string.unit_power_1);
            }
        }
    }

    /**
     * 从发电量值解析单位
     *
     * @param pValue 原始单位为 kw.h
     * @return
     */
    public static String parseValueWithUnitFromEnergy(String pValue, Context pContext) {
        // Energy text with the same >= ladder; "850" stays 850 with unit_energy_1, and "1200"
        // divides to 1.2 with unit_energy_2.
        if (!StringUtil.isNumeric(pValue)) {
            return "--";
        } else {
            if (pContext == null)
                pContext = MyApplication.getAppContext();
            double value = StringUtil.getDoubleValue(pValue);
            if (Math.abs(value) >= 1000000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_energy_4);
            } else if (Math.abs(value) >= 1000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_energy_3);
            } else if (Math.abs(value) >= 1000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000), "#0.##") + " " + pContext.getString(R.string.unit_energy_2);
            } else {
                return FormatUtil.format(pValue, "#0.##") + " " + pContext.getString(R.string.unit_energy_1);
            }
        }
    }

    /**
     * 从容量值解析单位
     *
     * @param pValue 原始单位为 kwp
     * @return
     */
    public static String parseValueWithUnitFromCapacity(String pValue, Context pContext) {
        // Capacity text with >=, so "1000" divides to 1 with unit_capacity_2 and "1000000" to 1
        // with unit_capacity_3.
        if (!StringUtil.isNumeric(pValue)) {
            return "--";
        } else {
            if (pContext == null)
                pContext = MyApplication.getAppContext();
            double value = StringUtil.getDoubleValue(pValue);
            if (Math.abs(value) >= 1000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_capacity_3);
            } else if (Math.abs(value) >= 1000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000), "#0.##") + " " + pContext.getString(R.string.unit_capacity_2);
            } else {
                return FormatUtil.format(pValue, "#0.##") + " " + pContext.getString(R.string.unit_capacity_1);
            }
        }
    }

    /**
     * 从温度值解析单位
     * 显示单位随温度单位设置变换
     *
     * @param pValue 原始单位为℃
     * @return
     */
    public static String parseValueWithUnitFromTemp(String pValue, Context pContext) {
        // Checks the text and replaces a null pContext first; "abc" returns "--" without reading
        // the preference.
        if (!StringUtil.isNumeric(pValue)) {
            return "--";
        } else {
            if (pContext == null)
                pContext = MyApplication.getAppContext();
            // Unlike the other String methods, the number formatted here is the parsed double, not
            // the original text.
            double value = StringUtil.getDoubleValue(pValue);

            // One decimal, truncated toward zero: "21.99" prints as 21.9 in Celsius mode.
            DecimalFormat nf = new DecimalFormat("#0.#");
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
            decimalFormatSymbols.setDecimalSeparator('.');
            nf.setDecimalFormatSymbols(decimalFormatSymbols);
            nf.setRoundingMode(RoundingMode.DOWN);

            // 0, also the default, keeps Celsius; any other stored value converts the parsed
            // number with TempChangeUtil.degreeCtoF first.
            int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
            if (tempUnit == 0) {
                return nf.format(value) + " " + pContext.getString(R.string.unit_temp_c);
            } else {
                return nf.format(TempChangeUtil.degreeCtoF(value)) + " " + pContext.getString(R.string.unit_temp_f);
            }
        }
    }

    /**
     * 从重量值解析单位
     *
     * @param pValue 原始单位为 t
     * @return
     */
    public static String parseValueWithUnitFromWeightT(String pValue, Context pContext) {
        // Tonne text; "45000" divides by 1000 to 45 with unit_weight_t_2.
        if (!StringUtil.isNumeric(pValue)) {
            return "--";
        } else {
            if (pContext == null)
                pContext = MyApplication.getAppContext();
            double value = StringUtil.getDoubleValue(pValue);
            if (Math.abs(value) < 1000) {
                return FormatUtil.format(pValue, "#0.##") + " " + pContext.getString(R.string.unit_weight_t_1);
            } else if (Math.abs(value) < 1000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_2);
            } else if (Math.abs(value) < 1000000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_3);
            } else {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_4);
            }
        }
    }

    /**
     * 从重量值解析单位
     *
     * @param pValue 原始单位为 kg
     * @return
     */
    public static String parseValueWithUnitFromWeightKG(String pValue, Context pContext) {
        // Kilogram text; "999" stays with unit_weight_kg and "7500" divides to 7.5 with
        // unit_weight_t_1.
        if (!StringUtil.isNumeric(pValue)) {
            return "--";
        } else {
            if (pContext == null)
                pContext = MyApplication.getAppContext();
            double value = StringUtil.getDoubleValue(pValue);
            if (Math.abs(value) < 1000) {
                return FormatUtil.format(pValue, "#0.##") + " " + pContext.getString(R.string.unit_weight_kg);
            } else if (Math.abs(value) < 1000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_1);
            } else if (Math.abs(value) < 1000000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_2);
            } else if (Math.abs(value) < 1000000000000L) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_3);
            } else {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000000L), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_4);
            }
        }
    }

    /**
     * 从重量值解析单位
     *
     * @param pValue 原始单位为 g
     * @return
     */
    public static String parseValueWithUnitFromWeightG(String pValue, Context pContext) {
        // Gram text over six tiers; "2500000" divides by 1000000 to 2.5 with unit_weight_t_1.
        if (!StringUtil.isNumeric(pValue)) {
            return "--";
        } else {
            if (pContext == null)
                pContext = MyApplication.getAppContext();
            double value = StringUtil.getDoubleValue(pValue);
            if (Math.abs(value) < 1000) {
                return FormatUtil.format(pValue, "#0.##") + " " + pContext.getString(R.string.unit_weight_g);
            } else if (Math.abs(value) < 1000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000), "#0.##") + " " + pContext.getString(R.string.unit_weight_kg);
            } else if (Math.abs(value) < 1000000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_1);
            } else if (Math.abs(value) < 1000000000000L) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_2);
            } else if (Math.abs(value) < 1000000000000000L) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000000L), "#0.##") + " " + pContext.getString(R.string.unit_weight_t_3);
            } else {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000000000L), "#0.##") + pContext.getString(R.string.unit_weight_t_4);
            }
        }
    }

    /**
     * 从其他货币处获取单位
     * 原始单位为:该国货币字符串
     *
     * @param pValue
     * @param unit
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromOtherMoney(String pValue, String unit, Context pContext) {
        if (!StringUtil.isNumeric(pValue)) {
            return "--";
        } else {
            if (pContext == null)
                pContext = MyApplication.getAppContext();
            // The parsed double only picks the tier; the original text is what gets divided and
            // formatted.
            double value = StringUtil.getDoubleValue(pValue);
            String oUnit = unit;
            if (oUnit == null || oUnit.equals(""))
                oUnit = "CNY";
            //当获取到的单位是中文,且系统也是中文时,数字以中国的方式标示
            if (AppUtil.getLanInt(pContext) == 1 && "CNY".equals(oUnit)) {
                // Under language 1 with CNY, the text goes to the 10000-based Chinese tiers
                // instead of the K/M/B layout.
                return parseValueWithUnitFromZhMoney(pValue, pContext);
            } else {
                if (Math.abs(value) < 1000) {
                    return FormatUtil.format(pValue, "#0.##") + " " + oUnit;
                } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
                    return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000), "#0.##") + " K" + oUnit;
                } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
                    return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000), "#0.##") + " M" + oUnit;
                } else {
                    return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000), "#0.##") + " B" + oUnit;
                }
            }
        }
    }

    /**
     * 从发电量所得收益获取单位
     * 原始单位为:元
     *
     * @param pValue
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromZhMoney(String pValue, Context pContext) {
        // No language test here, as in the numeric versions; "250000" divides by 10000 to 25 with
        // unit_money_default_2.
        if (!StringUtil.isNumeric(pValue)) {
            return "--";
        } else {
            if (pContext == null)
                pContext = MyApplication.getAppContext();
            double value = StringUtil.getDoubleValue(pValue);
            if (Math.abs(value) < 10000) {
                return FormatUtil.format(pValue, "#0.##") + " " + pContext.getString(R.string.unit_money_default_1);
            } else if (Math.abs(value) >= 10000 && Math.abs(value) < 100000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 10000), "#0.##") + " " + pContext.getString(R.string.unit_money_default_2);
            } else if (Math.abs(value) >= 100000000 && Math.abs(value) < 1000000000000L) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 100000000), "#0.##") + " " + pContext.getString(R.string.unit_money_default_3);
            } else {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000000L), "#0.##") + " " + pContext.getString(R.string.unit_money_default_4);
            }
        }
    }

    /**
     * 从视在功率中获取单位
     * 原始单位:VA
     *
     * @param pValue
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromApparentPower(String pValue, Context pContext) {
        // Five apparent-power tiers for text; "1500000000" divides to 1.5 with
        // unit_apparent_power_4.
        if (!StringUtil.isNumeric(pValue)) {
            return "--";
        } else {
            if (pContext == null)
                pContext = MyApplication.getAppContext();
            double value = StringUtil.getDoubleValue(pValue);
            if (Math.abs(value) < 1000) {
                return FormatUtil.format(pValue, "#0.##") + " " + pContext.getString(R.string.unit_apparent_power_1);
            } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000), "#0.##") + " " + pContext.getString(R.string.unit_apparent_power_2);
            } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_apparent_power_3);
            } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000L) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_apparent_power_4);
            } else {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000000L), "#0.##") + " " + pContext.getString(R.string.unit_apparent_power_5);
            }
        }
    }

    /**
     * 从无功功率中获取单位
     * 原始单位为:VAR
     *
     * @param pValue
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromUselessPower(String pValue, Context pContext) {
        // Five tiers on the unit_useless_power labels; "4200" divides to 4.2 with
        // unit_useless_power_2.
        if (!StringUtil.isNumeric(pValue)) {
            return "--";
        } else {
            if (pContext == null)
                pContext = MyApplication.getAppContext();
            double value = StringUtil.getDoubleValue(pValue);
            if (Math.abs(value) < 1000) {
                return FormatUtil.format(pValue, "#0.##") + " " + pContext.getString(R.string.unit_useless_power_1);
            } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000), "#0.##") + " " + pContext.getString(R.string.unit_useless_power_2);
            } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_useless_power_3);
            } else if (Math.abs(value) >= 1000000000 && Math.abs(value) < 1000000000000L) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_useless_power_4);
            } else {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000000L), "#0.##") + " " + pContext.getString(R.string.unit_useless_power_5);
            }
        }
    }

    /**
     * 从无功电量中获取单位
     * 原始单位为:Kvarh
     *
     * @param pValue
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromUselessEnergy(String pValue, Context pContext) {
        // Four tiers; every value from 1000000000 up divides by 1000000000 and uses
        // unit_useless_energy_4.
        if (!StringUtil.isNumeric(pValue)) {
            return "--";
        } else {
            if (pContext == null)
                pContext = MyApplication.getAppContext();
            double value = StringUtil.getDoubleValue(pValue);
            if (Math.abs(value) < 1000) {
                return FormatUtil.format(pValue, "#0.##") + " " + pContext.getString(R.string.unit_useless_energy_1);
            } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000), "#0.##") + " " + pContext.getString(R.string.unit_useless_energy_2);
            } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_useless_energy_3);
            } else {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_useless_energy_4);
            }
        }
    }

    /**
     * 从辐照度中获取单位
     * 原始单位为：W/M2
     *
     * @param pValue
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromIrradiationIntensity(String pValue, Context pContext) {
        // Irradiance text; the third test is reached only from 1000000 on, so "5000000" divides to
        // 5 with unit_irradiation_intensity_3.
        if (!StringUtil.isNumeric(pValue)) {
            return "--";
        } else {
            if (pContext == null)
                pContext = MyApplication.getAppContext();
            double value = StringUtil.getDoubleValue(pValue);
            if (Math.abs(value) < 1000) {
                return FormatUtil.format(pValue, "#0.##") + " " + pContext.getString(R.string.unit_irradiation_intensity_1);
            } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_intensity_2);
            } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_intensity_3);
            } else {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_intensity_4);
            }
        }
    }

    /**
     * 从辐照量中获取单位
     * 原始单位为：kWh/M2
     */
    public static String parseValueWithUnitFromIrradiation(String pValue, Context pContext) {
        // Irradiation text with the same effective tiers; "1500" divides to 1.5 with
        // unit_irradiation_2.
        if (!StringUtil.isNumeric(pValue)) {
            return "--";
        } else {
            if (pContext == null)
                pContext = MyApplication.getAppContext();
            double value = StringUtil.getDoubleValue(pValue);
            if (Math.abs(value) < 1000) {
                return FormatUtil.format(pValue, "#0.##") + " " + pContext.getString(R.string.unit_irradiation_1);
            } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_2);
            } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000000) {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_3);
            } else {
                return FormatUtil.format(BigDecimalUtil.divide(pValue, 1000000000), "#0.##") + " " + pContext.getString(R.string.unit_irradiation_4);
            }
        }
    }


    /*-------------通用-----------*/

    /**
     * 分 分钟
     *
     * @param value    时间值m
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromMinute(double value, Context pContext) {
        // No tiers: minutes are shown as given with "#0.##" and the unit_minute_1 label, so 90
        // prints as 90 rather than as hours.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        return FormatUtil.format(value, "#0.##") + " " + pContext.getResources().getString(R.string.unit_minute_1);
    }

    /**
     * 秒 s
     *
     * @param value    时间值s
     * @param pContext
     * @return
     */
    public static String parseValueWithUnitFromSecond(double value, Context pContext) {
        // A null pContext is replaced before the label lookup.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        // value + "" yields Java's double text, for example "1.0E7" for ten million, which
        // BigDecimalUtils.toPlantString then turns into the printed number before the
        // unit_second_1 label.
        return BigDecimalUtils.toPlantString(value + "") + " " + pContext.getResources().getString(R.string.unit_second_1);
    }


    /**
     * 补贴按照固定格式输出
     *
     * @param subsidy
     * @param years
     * @param resources
     * @return
     */
    public static String parseSubsidyWithFormat(double subsidy, int years, Context resources) {
        // The result is the amount, the unit_electric_price_1 text, a space, the year count and
        // the unit_year_1 text, in that order with no other separators. Example: 0.42 over 20
        // years gives "0.4200", the price text, " 20" and the year text.
        if (resources == null)
            resources = MyApplication.getAppContext();
        // Building the BigDecimal from subsidy + "" starts from the double's shortest decimal
        // text, so 0.1 stays 0.1 instead of the long binary expansion new BigDecimal(0.1) would
        // give. A NaN or infinite subsidy makes this constructor throw NumberFormatException.
        BigDecimal bigDecimalSubsidy = new BigDecimal(subsidy + "");
        // The label comes from the resources of the given Context, which is why a null Context is
        // replaced above.
        String currencyName = resources.getResources().getString(R.string.unit_electric_price_1);
        StringBuffer subsidyFormat = new StringBuffer("");
        // setScale(4) rounds half up, so a subsidy with more than four decimal places, such as
        // 0.12345, prints as 0.1235. For example, 0.5 prints as 0.5000 and 1.0E7 as 10000000.0000.
        subsidyFormat.append(bigDecimalSubsidy.setScale(4, RoundingMode.HALF_UP).toPlainString());
        subsidyFormat.append("");
        subsidyFormat.append(currencyName);
        subsidyFormat.append(" ");
        subsidyFormat.append(years);
        subsidyFormat.append(resources.getResources().getString(R.string.unit_year_1));
        return subsidyFormat.toString();
    }


    /**
     * 补贴按照固定格式输出
     *
     * @param subsidy
     * @param years
     * @param pContext
     * @return
     */
    public static String parseSubsidyWithFormat(double subsidy, int years, String currencyUnit, Context pContext) {
        // A null pContext is replaced first, and a null or empty currency falls back to the
        // unit_money_default_0 string.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        String oUnit = currencyUnit;
        if (oUnit == null || oUnit.equals(""))
            oUnit = pContext.getString(R.string.unit_money_default_0);

        // The same string-based construction applies, so NaN or infinite input throws
        // NumberFormatException here too.
        BigDecimal bigDecimalSubsidy = new BigDecimal(subsidy + "");
        StringBuffer subsidyFormat = new StringBuffer("");
        // The same setScale(4) rule applies here, so more than four decimals are rounded half up.
        // The resource string receives three arguments in this order: the
        // four-decimal amount text, the unit text and the years as an int.
        subsidyFormat.append(String.format(pContext.getResources().getString(R.string.unit_subsidy_price_1), bigDecimalSubsidy.setScale(4, RoundingMode.HALF_UP).toPlainString(), oUnit, years));
        return subsidyFormat.toString();
    }


    /**
     * 电价
     *
     * @param currentTariff
     * @param currencyUnit
     * @param pContext
     * @return
     */
    public static String parseElectricPriceWithFormat(double currentTariff, String currencyUnit, Context pContext) {
        // The tariff is formatted with "#0.##" and the unit is passed with its own leading space
        // as the second format argument; where they appear depends on the placeholders in
        // unit_electric_price_2. A null or empty currency uses unit_money_default_0.
        if (pContext == null)
            pContext = MyApplication.getAppContext();
        String oUnit = currencyUnit;
        if (oUnit == null || oUnit.equals(""))
            oUnit = pContext.getString(R.string.unit_money_default_0);

        return String.format(pContext.getResources().getString(R.string.unit_electric_price_2),
                FormatUtil.format(currentTariff, "#0.##"), " " + oUnit);
    }

    /**
     * 运行时长,单位小时,保留一位小数
     */
    public static String parseRunTimeWithFormat(double pRunTime, Context pContext) {
        // A null pContext is replaced before the hour label is read.
        if (pContext == null)
            pContext = MyApplication.getAppContext();

        // "#0.0" always prints exactly one decimal, with '.' as separator and truncation toward
        // zero, so 12 prints as 12.0 and 3.79 as 3.7.
        DecimalFormat nf = new DecimalFormat("#0.0");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        nf.setDecimalFormatSymbols(decimalFormatSymbols);
        nf.setRoundingMode(RoundingMode.DOWN);
        // The hour label follows the number directly with no space in between.
        return nf.format(BigDecimalUtil.divide(pRunTime, 1, 1)) + pContext.getResources().getString(R.string.unit_hour_1);
    }

    /**
     * 该处检测该单位是否能进行换算
     *
     * @param pUnitKey
     * @return
     */
    public static boolean checkIsCanConvertUnitFromUnitKey(int pUnitKey) {
        // True for exactly the keys 1, 2, 3, 10, 11 and 22; every other key, including -1, 99 and
        // the money, weight and irradiation keys, gives false.
        boolean flag = true;
        switch (pUnitKey) {
            case 1:
            case 2:
            case 3:
            case 10:
            case 11:
            case 22:
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }
}
