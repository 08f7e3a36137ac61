/*
 * Holds two string lists for a role, permission codes and data scopes, returned by
 * LoginService.getUserPermissionList without parsing.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

public class UserPermissionListRetBean extends BaseRetBean {
    private List<String> codeList;
    private List<String> dataScopeList;

    public List<String> getCodeList() {
        return codeList;
    }

    public List<String> getDataScopeList() {
        return dataScopeList;
    }
}
