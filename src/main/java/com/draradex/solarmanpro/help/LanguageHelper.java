/*
 * Maps language codes to SupportedLanguageType and picks which language a new organisation name
 * entry may use. The current language comes from AppUtil.getLan and is resolved by
 * getLanguageTypeByCode, with EN as the fallback. For an existing list of name entries, the entry
 * count is compared with the six supported languages. The first supported language whose code is
 * absent from the list is then chosen, so the order in getSupportedLanguageTypes decides which
 * language is offered first.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.constant.SupportedLanguageType;
import com.draradex.solarmanpro.okhttp.requestBean.RegisterOrgReqBean;
import com.draradex.solarmanpro.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class LanguageHelper {
    /**
     * 获取当前语言类型
     *
     * @param context Context
     */
    public static SupportedLanguageType getCurrentLanguageType(Context context) {

        SupportedLanguageType currentLanguage;

        String lanCode = AppUtil.getLan(context);

        currentLanguage = getLanguageTypeByCode(lanCode);

        return currentLanguage;
    }

    /**
     * 获取向服务器创建企业（联系人）可使用的语言，如果list为空则返回当前的语言，否则返回第一个列表中未包含的语言，如果都没有则返回null
     *
     * @param context Context
     * @param list    List
     */
    public static SupportedLanguageType getCurrentLanguageType(Context context, List<RegisterOrgReqBean.NameListBean> list) {

        // A null or empty list has no language taken yet, so the device's current language is used
        // instead of the first supported one.
        if (list == null || list.isEmpty()) {
            return getCurrentLanguageType(context);
        }

        List<SupportedLanguageType> languageTypes = getSupportedLanguageTypes();
        // Example: entries with the codes of ZH and EN give 2 < 6, so the loop skips ZH and EN and
        // returns PT. The gate compares counts only, so six or more entries return null even if
        // some of them share a language.
        if (checkIsCanAddLanguageType(list)) {
            for (SupportedLanguageType type : languageTypes) {
                if (!checkIsContainsInList(type, list)) {
                    return type;
                }
            }
        }

        return null;
    }

    /**
     * 判断指定的语言类型是否在列表中存在
     *
     * @param type SupportedLanguageType
     * @param list List
     */
    public static boolean checkIsContainsInList(SupportedLanguageType type, List<RegisterOrgReqBean.NameListBean> list) {

        // A null type, null code, null list or empty list all count as not contained.
        if (type == null || type.getCode() == null || list == null || list.isEmpty()) {
            return false;
        }

        for (RegisterOrgReqBean.NameListBean nameListBean : list) {
            // Null entries are skipped, and the match is an exact, case-sensitive equals on the
            // code.
            if (nameListBean != null && type.getCode().equals(nameListBean.getLanguage())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 通过code获取对应的语言类型
     *
     * @param code String
     */
    public static SupportedLanguageType getLanguageTypeByCode(String code) {

        // Each supported type is tested in turn; a null code, or one matching none of them, falls
        // through to EN, so the result is never null.
        if (code != null) {
            if (SupportedLanguageType.ZH.getCode().equals(code)) {
                return SupportedLanguageType.ZH;
            } else if (SupportedLanguageType.EN.getCode().equals(code)) {
                return SupportedLanguageType.EN;
            } else if (SupportedLanguageType.PT.getCode().equals(code)) {
                return SupportedLanguageType.PT;
            } else if (SupportedLanguageType.ES.getCode().equals(code)) {
                return SupportedLanguageType.ES;
            } else if (SupportedLanguageType.NL.getCode().equals(code)) {
                return SupportedLanguageType.NL;
            } else if (SupportedLanguageType.PL.getCode().equals(code)) {
                return SupportedLanguageType.PL;
            }
        }

        return SupportedLanguageType.EN;
    }

    /**
     * 获取支持的语言类型
     */
    public static List<SupportedLanguageType> getSupportedLanguageTypes() {

        // A new list is built on each call, and its order sets the preference used by
        // getCurrentLanguageType.
        List<SupportedLanguageType> list = new ArrayList<>();
        list.add(SupportedLanguageType.ZH);
        list.add(SupportedLanguageType.EN);
        list.add(SupportedLanguageType.PT);
        list.add(SupportedLanguageType.ES);
        list.add(SupportedLanguageType.NL);
        list.add(SupportedLanguageType.PL);

        return list;
    }


    /**
     * 判断是否可以增加语言类型
     *
     * @param list List<NameListBean>列表
     */
    public static boolean checkIsCanAddLanguageType(List<RegisterOrgReqBean.NameListBean> list) {

        List<SupportedLanguageType> supportedLanguageTypes = getSupportedLanguageTypes();
        if (supportedLanguageTypes == null || supportedLanguageTypes.isEmpty()) {
            return false;
        }

        // A null or empty list gives true; otherwise the result is true only while there are fewer
        // entries than supported languages, e.g. 5 entries give true and 6 give false.
        return list == null || list.isEmpty() || list.size() < supportedLanguageTypes.size();

    }

    /**
     * 判断是否可以增加语言类型
     *
     * @param list List<NameListBean>列表
     * @param type 要添加的语言类型
     */
    public static boolean checkIsCanAddLanguageType(List<RegisterOrgReqBean.NameListBean> list, SupportedLanguageType type) {

        // A null type, or a type without a code, cannot be added; any other type is checked by its
        // code.
        if (type == null || type.getCode() == null) {
            return false;
        }

        return checkIsCanAddLanguageType(list, type.getCode());
    }

    /**
     * 判断是否可以增加语言类型
     *
     * @param list List<NameListBean>列表
     * @param code 要添加的语言类型代码
     */
    public static boolean checkIsCanAddLanguageType(List<RegisterOrgReqBean.NameListBean> list, String code) {

        boolean result = false;

        if (code == null) {
            return false;
        }

        List<SupportedLanguageType> supportedLanguageTypes = getSupportedLanguageTypes();
        if (supportedLanguageTypes == null || supportedLanguageTypes.isEmpty()) {
            return false;
        }

        // Adding is refused once the list has as many entries as there are supported languages.
        // Below that count, the code is refused only if an entry already uses it. Example: two
        // entries and a code not among them give true, while a code equal to one of them gives
        // false.
        if (list != null && !list.isEmpty()) {

            if (list.size() < supportedLanguageTypes.size()) {
                boolean isCouldAdd = true;
                for (RegisterOrgReqBean.NameListBean nameListBean : list) {
                    if (code.equals(nameListBean.getLanguage())) {
                        isCouldAdd = false;
                        break;
                    }
                }

                result = isCouldAdd;
            }
        } else {
            // A null or empty list has room for any non-null code.
            result = true;
        }

        return result;
    }
}
