package com.draradex.solarmanpro.help;

import android.text.TextUtils;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.PermissionType;
import com.draradex.solarmanpro.constant.SharedPreKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides what the user may do.
 * Inner codes: the role's permission codes, stored under SharedPreKey.USER_PERMISSION_LIST. A code
 * is held if it is stored, or if a stored code lies under it ("A" is held with "A/B/A1").
 * Outer codes: on a plant shared with the organisation (it has a relation), the relation's role
 * codes must also grant the action: OP codes for a plant shared by an organisation, their UP mirror
 * for one shared by a user; OUT_FORBID is never granted there, NONE always.
 * View list: the organisation's business types ("1,2"), which pick the Business tab's pages.
 */
public class PermissionHelper {
    private static final PermissionHelper INSTANCE = new PermissionHelper();
    private final List<String> viewPermissionList = new ArrayList<>();
    private final List<String> dataPermissionList = new ArrayList<>();

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public void insert2PermissionList(List<String> codes) {
        SharedPrefUtil.putString(MyApplication.getAppContext(), SharedPreKey.USER_PERMISSION_LIST,
                codes == null ? "" : TextUtils.join(",", codes));
    }

    public void insert2DataPermissionList(List<String> dataScopes) {
        dataPermissionList.clear();
        if (dataScopes != null) {
            dataPermissionList.addAll(dataScopes);
        }
    }

    public void insert2ViewPermissionList(String businessTypes) {
        viewPermissionList.clear();
        if (businessTypes != null) {
            for (String type : businessTypes.split(",")) {
                if (type.trim().length() > 0) {
                    viewPermissionList.add(type.trim());
                }
            }
        }
    }

    public boolean checkIsShowBusinessPlateByType(String type) {
        return viewPermissionList.contains(type);
    }

    public boolean checkIsHasInnerPermission(String code) {
        if (code == null || code.equals(PermissionType.NONE)) {
            return true;
        }
        String stored = SharedPrefUtil.getString(MyApplication.getAppContext(), SharedPreKey.USER_PERMISSION_LIST, "");
        for (String held : stored.split(",")) {
            if (held.equals(code) || held.startsWith(code + "/")) {
                return true;
            }
        }
        return false;
    }

    /** A plant with a relation was shared with the organisation from outside. */
    public boolean checkPlantIsFromOuter(RelationEntity relation) {
        return relation != null;
    }

    /** The relation's grantor is an organisation, not a single user. */
    public boolean checkPlantIsFromOrg(RelationEntity relation) {
        return relation != null && relation.getOrganization() != null;
    }

    public boolean checkIsHasInnerAndOuterPermission(String innerCode, RelationEntity relation,
                                                     List<RoleCodeItemEntity> roleCodes, String outerCode) {
        if (!checkIsHasInnerPermission(innerCode)) {
            return false;
        }
        if (!checkPlantIsFromOuter(relation) || PermissionType.NONE.equals(outerCode)) {
            return true;
        }
        if (outerCode == null || PermissionType.OUT_FORBID.equals(outerCode) || roleCodes == null) {
            return false;
        }
        String code = checkPlantIsFromOrg(relation) ? outerCode
                : outerCode.replaceFirst("^" + PermissionType.OWN_PLANT + "/", PermissionType.USER_PLANT + "/");
        for (RoleCodeItemEntity item : roleCodes) {
            if (item != null && code.equals(item.getCode())) {
                return true;
            }
        }
        return false;
    }
}
