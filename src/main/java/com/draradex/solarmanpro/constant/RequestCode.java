/*
 * Integer codes, one per request such as editing plant or user fields, choosing routers or
 * devices, switching language, setting filters and handling images. A receiver that switches on
 * these values tells requests apart only while each value is unique, which holds for every value
 * here. The values form blocks 1 to 8, 10 to 26, 36 to 72 and 1001 to 1004.
 */
package com.draradex.solarmanpro.constant;

public class RequestCode {

    /**
     * The first block runs 1 to 8; 9 is not assigned in this class.
     */
    public static final int REQUEST_CODE_MODIFY_PLANT_NAME = 1;
    public static final int REQUEST_CODE_MODIFY_PLANT_TIMEZONE = 2;
    public static final int REQUEST_CODE_MODIFY_PLANT_PARAM = 3;
    public static final int REQUEST_CODE_MODIFY_PLANT_LOCATION = 4;
    public static final int REQUEST_CODE_CHANGE_ROUTE = 5;
    public static final int REQUEST_CODE_CHANGE_DEVICE = 6;
    public static final int REQUEST_CODE_CHANGE_PLANT_OWNER_RELATIONSHIP = 7;
    public static final int REQUEST_CODE_CHANGE_HOME_APPS = 8;

    public static final int REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET = 10;
    public static final int REQUEST_CODE_CHOOSEROUTER_AUTH = 11;
    public static final int REQUEST_CODE_CHOOSEROUTER_BY_INNER_ACTIVITY = 12;
    public static final int REQUEST_CODE_CHOOSEROUTER_BY_WIFISETTING = 13;
    public static final int REQUEST_SET_EDITABLE_PARAM = 14;
    public static final int REQUEST_CODE_CHOOSEDEVICE = 15;

    public static final int REQUEST_CODE_MODIFY_PLANT_PHONE = 16;
    public static final int REQUEST_CODE_MODIFY_PLANT_ADDRESS = 17;
    public static final int REQUEST_CODE_EDIT_INVERTER_NAME = 18;
    public static final int REQUEST_EDIT_STATION_LOCATION = 19;
    public static final int REQUEST_EDIT_STATION_MAP = 20;
    public static final int REQUEST_CREATE_STATION_MAP = 21;
    public static final int REQUEST_CODE_MODIFY_USER_NAME = 22;
    public static final int REQUEST_CODE_MODIFY_USER_USER_NAME = 23;
    public static final int REQUEST_CODE_MODIFY_USER_EMAIL = 24;
    public static final int REQUEST_CODE_MODIFY_USER_PHONE = 25;
    public static final int REQUEST_CODE_MODIFY_USER_PASSWORD = 26;


    /**
     * The next block starts at 36 and runs without gaps to 72, so the next free value after it is
     * 73. Values 27 to 35 are not assigned in this class.
     */
    public static final int REQUEST_CODE_MODIFY_PLANT_CURRENCY = 36;//修改电站货币类型
    public static final int REQUEST_CODE_EDIT_AMMETER_NAME = 37;//修改电表名称
    public static final int REQUEST_CODE_MODIFY_PLANT_TYPE = 38;//修改电站类型
    public static final int REQUEST_CODE_MODIFY_PLANT_GRID_TYPE = 39;//修改并网方式
    public static final int REQUEST_CODE_MODIFY_PLANT_AREA = 40;//修改电站区域
    public static final int REQUEST_CODE_MODIFY_COLLECTOR_METHOD_ADD = 41;//添加采集器
    public static final int REQUEST_CODE_MODIFY_COLLECTOR_METHOD_LIST = 42;//采集器列表
    public static final int REQUEST_CODE_MODIFY_COLLECTOR_CHILD_DEVICE = 43;//设备列表
    public static final int REQUEST_CODE_MODIFY_PHONE_AREA_CODE = 44;//国家区号
    public static final int REQUEST_CODE_MODIFY_ADD_COLLECTOR_PURPOSE = 45;//采集器用途
    public static final int REQUEST_CODE_MODIFY_BUSINESS_TYPE_CODE = 46;//业务类型
    public static final int REQUEST_CODE_MODIFY_BUSINESS_COUNTRY_CODE = 47;//业务国家
    public static final int REQUEST_CODE_MODIFY_BUSINESS_NAME_LIST = 48;//业务名称列表
    public static final int REQUEST_CODE_ADD_BUSINESS_NAME = 49;//业务名称添加
    public static final int REQUEST_CODE_EDIT_BUSINESS_NAME = 50;//业务名称编辑
    public static final int REQUEST_CODE_BUSINESS_NAME_SWITCH_LANG = 51;//业务名称语言切换
    public static final int REQUEST_CODE_MODIFY_BUSINESS_PLATE_LIST_REGISTER = 52;//业务车牌号列表 注册
    /**
     * The two language-switch requests have distinct values, so a handler can tell whether a
     * result came from the login flow or from the other entry point.
     */
    public static final int REQUEST_CODE_SWITCH_LANG_FROM_LOGIN = 53;
    public static final int REQUEST_CODE_SWITCH_LANG_FROM_MIME = 54;
    public static final int REQUEST_CODE_CHOOSE_ASSOCIATE_USER_ACTION_TYPE = 55;//选择关联客户侧边页码
    public static final int REQUEST_CODE_CHOOSE_ASSOCIATE_BUSINESS_ACTION_TYPE = 56;//选择关联业务侧边页码
    public static final int REQUEST_CODE_CHOOSE_ASSOCIATE_ROLE = 57;  //筛选关联角色
    public static final int REQUEST_CODE_MODIFY_PLANT_LIST_AREA = 58; //电站列表筛区域
    public static final int REQUEST_CODE_SELECT_PLANT_MAIN_TAB = 59; //选择电站主页标签页
    public static final int REQUEST_CODE_TAG_PLANT_ADD = 60; //标签添加电站
    public static final int REQUEST_CODE_MEMBER_SELECT_RELATION = 61; //成员权限选择
    public static final int REQUEST_CODE_MEMBER_SELECT_LIST_FILTER = 62; //成员权限筛选条件
    public static final int REQUEST_CODE_MEMBER_SELECT_MANAGE = 63; //成员管理
    public static final int REQUEST_CODE_USER_SELECT_RELATION = 64; //用户权限选择
    public static final int REQUEST_CODE_USER_SELECT_LIST_FILTER = 65; //用户关联业务筛选条件
    public static final int REQUEST_CODE_BUSINESS_SELECT_RELATION = 66; //业务权限选择
    public static final int REQUEST_CODE_BUSINESS_SELECT_LIST_FILTER = 67; //业务关联筛选条件
    public static final int REQUEST_CODE_PLANT_TAG_SELECT_LIST_FILTER = 68; //标签电站列表筛选
    public static final int REQUEST_CODE_CHOOSE_COLLECTOR_CHILD_DEVICE = 69;  //筛选采集器子设备
    public static final int REQUEST_CODE_LOCAL_MODE_CHECK_SENSOR = 70;  //查看传感器
    public static final int REQUEST_CODE_MODIFY_BUSINESS_PLATE_LIST_ASSOCIATE = 71; //业务车牌号列表 关联
    public static final int REQUEST_CODE_MODIFY_BUSINESS_CATEGORY_CODE = 72; //业务类别

    /**
     * Image requests sit at 1001 to 1004, far from the other blocks. SELECT_IMAGE is declared last
     * but holds the lowest of the four values.
     */
    public static final int TAKE_PHOTO = 1002;
    public static final int CROP_IMAGE = 1003;
    public static final int CROP_IMAGE_SYSTEM = 1004;
    public static final int SELECT_IMAGE = 1001;
}
