/*
 * Reply listing members under data, each wrapping a PersonBean as userInfo, the same user type
 * CUsersRetBean entries hold.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

public class GroupMemberListRetBean extends BaseRetBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private PersonBean userInfo;

        public PersonBean getUserInfo() {
            return userInfo;
        }
    }
}
