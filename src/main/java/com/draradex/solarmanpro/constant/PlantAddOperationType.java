/*
 * String keys for the kinds of addition made to a plant: binding a member, user or business,
 * adding a child system or device, or adding a gateway. ALL is the empty string, and every other
 * value equals its constant's name.
 */
package com.draradex.solarmanpro.constant;

public class PlantAddOperationType {
    public static final String ALL = "";
    public static final String ADD_RELATION_MEMBER = "ADD_RELATION_MEMBER";
    public static final String ADD_RELATION_USER = "ADD_RELATION_USER";
    public static final String ADD_RELATION_BUSINESS = "ADD_RELATION_BUSINESS";
    public static final String ADD_CHILD_SYSTEM = "ADD_CHILD_SYSTEM";
    public static final String ADD_CHILD_DEVICE = "ADD_CHILD_DEVICE";
    public static final String ADD_GATEWAY = "ADD_GATEWAY";

//    ADD_RELATION_MEMBER: 添加绑定成员
//    ADD_RELATION_USER: 添加绑定客户 添加绑定业务关系
//    ADD_RELATION_BUSINESS: 添加绑定业务
//    ADD_CHILD_SYSTEM: 添加子系统
}
