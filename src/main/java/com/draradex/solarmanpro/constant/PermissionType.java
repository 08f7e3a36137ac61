/*
 * String permission codes that PlantMainPageType and PlantOuterOperationType pair with their pages
 * and operations. Most codes are slash-separated paths: a one- or two-letter section, then a group
 * letter, then an item such as A1, so every item code begins with its group's code. Codes are
 * compared as whole strings, and several groups declare their suffixes out of numeric order. Check
 * a whole group before picking a new number.
 */
package com.draradex.solarmanpro.constant;

public class PermissionType {

    /**
     * An empty string, unequal to every other code here; both plant enums use it in place of a
     * permission code for some constants.
     */
    public static final String NONE = "";
    /**
     * The only code in this class that is a word rather than a letter path.
     */
    public static final String OUT_FORBID = "OUT_FORBID";
    /**
     * Top-level section codes. Every OM_ constant starts with A, every DEVICE_ constant with B,
     * every MANAGE_ constant with D and every APPLICATION_ constant with C.
     */
    public static final String OM = "A";
    public static final String DEVICE = "B";
    public static final String PRODUCT = "E";
    public static final String MANAGE = "D";
    /**
     * Own-plant item codes run from OP/A1 to OP/A9. The USER_PLANT group below uses the same
     * suffix for the same action under UP, for example EDIT is A1 in both.
     */
    public static final String OWN_PLANT = "OP";
    public static final String OWN_PLANT_EDIT = "OP/A1";
    public static final String OWN_PLANT_SET = "OP/A2";
    public static final String OWN_PLANT_DEVICE = "OP/A3";
    public static final String OWN_PLANT_DEVICE_ADD = "OP/A4";
    public static final String OWN_PLANT_DEVICE_EDIT = "OP/A5";
    public static final String OWN_PLANT_DEVICE_DELETE = "OP/A6";
    public static final String OWN_PLANT_ALERT = "OP/A7";
    public static final String OWN_PLANT_ABOUT = "OP/A8";
    public static final String OWN_PLANT_SYSTEM_LAYOUT = "OP/A9";
    /**
     * These two-letter section codes have no item codes in this class.
     */
    public static final String OWN_DEVICE_DEVICE = "OD";
    public static final String USER_PLANT = "UP";
    public static final String USER_PLANT_EDIT = "UP/A1";
    public static final String USER_PLANT_SET = "UP/A2";
    public static final String USER_PLANT_DEVICE = "UP/A3";
    public static final String USER_PLANT_DEVICE_ADD = "UP/A4";
    public static final String USER_PLANT_DEVICE_EDIT = "UP/A5";
    public static final String USER_PLANT_DEVICE_DELETE = "UP/A6";
    public static final String USER_PLANT_ALERT = "UP/A7";
    public static final String USER_PLANT_ABOUT = "UP/A8";
    public static final String USER_PLANT_SYSTEM_LAYOUT = "UP/A9";
    public static final String USER_DEVICE_DEVICE = "UD";
    /**
     * Organization codes use every suffix from D/A/A1 to D/A/A10, declared out of order, for
     * example LIST is A2 but is declared after DELETE (A5). The next free suffix is A11.
     */
    public static final String MANAGE_ORG = "D/A";
    public static final String MANAGE_ORG_MEMBER = "D/A/A1";
    public static final String MANAGE_ORG_MEMBER_EDIT = "D/A/A4";
    public static final String MANAGE_ORG_MEMBER_DELETE = "D/A/A5";
    public static final String MANAGE_ORG_MEMBER_LIST = "D/A/A2";
    public static final String MANAGE_ORG_MEMBER_ADD = "D/A/A3";
    public static final String MANAGE_ORG_ROLE_LIST = "D/A/A6";
    public static final String MANAGE_ORG_ROLE_EDIT = "D/A/A8";
    public static final String MANAGE_ORG_ROLE_DELETE = "D/A/A9";
    public static final String MANAGE_ORG_ROLE_ADD = "D/A/A7";
    public static final String MANAGE_ORG__MEMBER_DETAIL = "D/A/A10";

    public static final String MANAGE_BUSINESS = "D/C";
    public static final String MANAGE_BUSINESS_ABOUT = "D/C/A1";
    public static final String MANAGE_BUSINESS_EDIT = "D/C/A2";

    public static final String MANAGE_TAG = "D/B";
    public static final String MANAGE_TAG_LIST = "D/B/A1";
    public static final String MANAGE_TAG_EDIT = "D/B/A3";
    public static final String MANAGE_TAG_DELETE = "D/B/A4";
    public static final String MANAGE_TAG_ADD = "D/B/A2";
    /**
     * OM_ALERT_LIST takes A/D/A1, while A/D/A2 belongs to GLOBAL_ALERT_DETAIL further down rather
     * than to a constant in this group.
     */
    public static final String OM_ALERT = "A/D";
    public static final String OM_ALERT_LIST = "A/D/A1";
    public static final String OM_OM = "A/A";
    public static final String OM_OM_HOME = "A/A/A1";
    /**
     * OM plant suffixes differ from the own-plant ones for the same action: OM_PLANT_EDIT is
     * A/B/A3 while OWN_PLANT_EDIT is OP/A1. The enums pair them by constant, not by number.
     */
    public static final String OM_PLANT = "A/B";
    public static final String OM_PLANT_LIST = "A/B/A1";
    public static final String OM_PLANT_ADD = "A/B/A2";
    public static final String OM_PLANT_EDIT = "A/B/A3";
    public static final String OM_PLANT_SET = "A/B/A4";
    public static final String OM_PLANT_DELETE = "A/B/A5";
    public static final String OM_PLANT_DETAIL = "A/B/A6";
    public static final String OM_PLANT_DEVICE = "A/B/A7";
    public static final String OM_PLANT_DEVICE_ADD = "A/B/A8";
    public static final String OM_PLANT_DEVICE_EDIT = "A/B/A9";
    public static final String OM_PLANT_DEVICE_DELETE = "A/B/A10";
    public static final String OM_PLANT_ABOUT = "A/B/A12";
    public static final String OM_PLANT_RELATION = "A/B/A13";
    public static final String OM_PLANT_RELATE_MEMBER = "A/B/A14";
    public static final String OM_PLANT_REMOVE_MEMBER = "A/B/A15";
    public static final String OM_PLANT_TAG = "A/B/A16";
    public static final String OM_PLANT_RELATE_USER = "A/B/A17";
    public static final String OM_PLANT_REMOVE_USER = "A/B/A18";
    public static final String OM_PLANT_RELATE_BUSINESS = "A/B/A19";
    public static final String OM_PLANT_REMOVE_BUSINESS = "A/B/A20";
    public static final String OM_PLANT_SYSTEM_LAYOUT = "A/B/A21";

    /**
     * DEVICE_LIBRARY_ and DEVICE_MANAGE_ constants share the B/A prefix and one suffix sequence
     * (A1 to A8, A10, A11). A new code in either group must avoid the numbers used by the other.
     */
    public static final String DEVICE_LIBRARY = "B/A";
    public static final String DEVICE_LIBRARY_LIST = "B/A/A1";
    public static final String DEVICE_LIBRARY_ADD = "B/A/A10";
    public static final String DEVICE_LIBRARY_DELETE = "B/A/A11";
    public static final String DEVICE_MANAGE_UPDATE = "B/A/A4";
    public static final String DEVICE_MANAGE_SYSTEM = "B/A/A2";
    public static final String DEVICE_MANAGE_CONTROL = "B/A/A3";
    public static final String DEVICE_MANAGE_DETAIL = "B/A/A5";

    public static final String DEVICE_LIBRARY_HOME = "B/H";
    public static final String DEVICE_LIBRARY_HOME_HOME = "B/H/A1";

    public static final String DEVICE_MANAGE_ALERT = "B/A/A6";
    public static final String DEVICE_MANAGE_LINK = "B/A/A7";
    public static final String DEVICE_MANAGE_LOG = "B/A/A8";
    public static final String DEVICE_LOG = "B/D";
    public static final String DEVICE_LOG_OPERATION = "B/D/A1";
    /**
     * The product constants all sit under the B prefix alongside the device codes, in groups B/E,
     * B/B, B/F and B/G.
     */
    public static final String PRODUCT_PRODUCT = "B/E";
    public static final String PRODUCT_PRODUCT_LIST = "B/E/A1";
    public static final String PRODUCT_PRODUCT_EDIT = "B/E/A6";
    public static final String PRODUCT_PRODUCT_TRANSFER = "B/E/A7";

    public static final String PRODUCT_FIRMWARE = "B/B";
    public static final String PRODUCT_FIRMWARE_LIST = "B/B/A2";
    public static final String PRODUCT_FIRMWARE_UPLOAD = "B/B/A4";
    public static final String PRODUCT_FIRMWARE_EDIT = "B/B/A5";
    public static final String PRODUCT_FIRMWARE_DELETE = "B/B/A6";

    public static final String PRODUCT_TASK = "B/F";
    public static final String PRODUCT_TASK_ADD = "B/F/A2";
    public static final String PRODUCT_TASK_DELETE = "B/F/A4";
    public static final String PRODUCT_TASK_EDIT = "B/F/A3";
    public static final String PRODUCT_TASK_LIST = "B/F/A1";
    public static final String PRODUCT_TASK_RESEND = "B/F/A6";
    public static final String PRODUCT_TASK_STOP = "B/F/A7";
    public static final String PRODUCT_DEVICE_RECORD = "B/G";
    public static final String PRODUCT_DEVICE_RECORD_LIST = "B/G/A1";
    /**
     * The screen, check, report and maintain groups take C/B to C/E, but all their item codes use
     * the C/A prefix of APPLICATION_APP. For example, APPLICATION_APP_REPORT is C/D while
     * APPLICATION_APP_REPORT_HOME is C/A/A3.
     */
    public static final String APPLICATION = "C";
    public static final String APPLICATION_APP = "C/A";
    public static final String APPLICATION_APP_HOME = "C/A/A100";
    public static final String APPLICATION_APP_SCREEN = "C/B";
    public static final String APPLICATION_APP_SCREEN_HOME = "C/A/A1";
    public static final String APPLICATION_APP_CHECK = "C/C";
    public static final String APPLICATION_APP_CHECK_HOME = "C/A/A2";
    public static final String APPLICATION_APP_REPORT = "C/D";
    public static final String APPLICATION_APP_REPORT_HOME = "C/A/A3";
    public static final String APPLICATION_APP_MAINTAIN = "C/E";
    public static final String APPLICATION_APP_MAINTAIN_ADD = "C/A/A4";
    public static final String APPLICATION_APP_MAINTAIN_LIST = "C/A/A5";
    public static final String APPLICATION_APP_MAINTAIN_EDIT = "C/A/A7";
    public static final String APPLICATION_APP_MAINTAIN_DELETE = "C/A/A6";
    public static final String GLOBAL_ALERT = "Z/A";
    public static final String GLOBAL_ALERT_DETAIL = "A/D/A2";
    public static final String GLOBAL_PLANT = "Z/A";
    public static final String GLOBAL_DEVICE = "Z/B";
    /**
     * Relation codes use every suffix from D/D/A1 to D/D/A15, mixing role, business and user
     * actions in one sequence. The next free one is A16.
     */
    public static final String MANAGE_RELATION = "D/D";
    public static final String MANAGE_RELATION_ROLE = "D/D/A1";
    public static final String MANAGE_RELATION_BUSINESS_LIST = "D/D/A2";
    public static final String MANAGE_RELATION_BUSINESS_ADD = "D/D/A3";
    public static final String MANAGE_RELATION_BUSINESS_EDIT = "D/D/A4";
    public static final String MANAGE_RELATION_BUSINESS_DELETE = "D/D/A5";
    public static final String MANAGE_RELATION_BUSINESS_DETAIL = "D/D/A14";
    public static final String MANAGE_RELATION_USER_LIST = "D/D/A6";
    public static final String MANAGE_RELATION_USER_ADD = "D/D/A7";
    public static final String MANAGE_RELATION_USER_EDIT = "D/D/A8";
    public static final String MANAGE_RELATION_USER_DELETE = "D/D/A9";
    public static final String MANAGE_RELATION_ROLE_LIST = "D/D/A10";
    public static final String MANAGE_RELATION_ROLE_ADD = "D/D/A11";
    public static final String MANAGE_RELATION_ROLE_EDIT = "D/D/A12";
    public static final String MANAGE_RELATION_ROLE_DELETE = "D/D/A13";
    public static final String MANAGE_RELATION_USER_DETAIL = "D/D/A15";
    /**
     * Message management has the single item code D/E/A1.
     */
    public static final String MANAGE_MESSAGE = "D/E";

    public static final String MANAGE_MESSAGE_ALTER = "D/E/A1";
}
