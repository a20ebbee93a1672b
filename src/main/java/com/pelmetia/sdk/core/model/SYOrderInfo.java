/*
 * Holds one payment order's user, server, role and product fields as raw strings and applies a
 * default on every read, so no getter returns null. Setters store input unchanged, and toString
 * prints those raw values, including null. getClone copies the raw fields, so a copy reports the
 * same defaults as the original, and a later setter on one object does not change the other.
 */
package com.pelmetia.sdk.core.model;

import java.io.Serializable;

public class SYOrderInfo implements Serializable {

    /* 平台用户ID */
    private String uid;
    /* 应用ID */
    private String appId;
    /* 区服ID*/
    private String serverId;
    /* 区服名称 */
    private String serverName;
    /* 角色ID */
    private String roleId;
    /* 角色名称 */
    private String roleName;
    /* 角色等级 */
    private String roleLevel;
    /* 游戏方订单号 */
    private String cpOrderId;
    /* 平台支付订单ID */
    private String orderId;
    /* 支付金额 */
    private String money;
    /* 游戏方商品编号 */
    private String productId;
    /* 商品名称 */
    private String productName;
    /* 商品描述 */
    private String productDesc;
    /* 购买商品的个数 */
    private String count;
    /* 计价单位 */
    private String quantifier;
    /* 时间数字格式 */
    private String time;
    /* 游戏扩展信息 */
    private String extString;

    public String getUid() {
        // ID-style getters treat null, the empty string and the literal text "null" alike and
        // return "0". The match is case-sensitive and exact, so "NULL" or " " is returned as is.
        return uid == null || uid.equals("") || uid.equals("null") ? "0" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAppId() {
        return appId == null || appId.equals("") || appId.equals("null") ? "0" : appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getServerId() {
        return serverId == null || serverId.equals("") || serverId.equals("null") ? "0" : serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        // Name-style getters map only null and "null" to "". An empty string is kept, which gives
        // the same "" result, so these never fall back to "0".
        return serverName == null || serverName.equals("null") ? "" : serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId == null || roleId.equals("") || roleId.equals("null") ? "0" : roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName == null || roleName.equals("null") ? "" : roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel == null || roleLevel.equals("") || roleLevel.equals("null") ? "0" : roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getCpOrderId() {
        return cpOrderId == null || cpOrderId.equals("") || cpOrderId.equals("null") ? "0" : cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getOrderId() {
        return orderId == null || orderId.equals("") || orderId.equals("null") ? "0" : orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMoney() {
        // A missing amount reads as "0.00" rather than "0". Any set value, such as "6", is
        // returned without reformatting.
        return money == null || money.equals("") || money.equals("null") ? "0.00" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getProductId() {
        return productId == null || productId.equals("") || productId.equals("null") ? "0" : productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName == null || productName.equals("null") ? "" : productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc == null || productDesc.equals("null") ? "" : productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getCount() {
        // An unset count reads as "1", so an order built without a count still counts as one item.
        return count == null || count.equals("") || count.equals("null") ? "1" : count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getQuantifier() {
        // The fallback unit is the literal "个" and applies under the same null, empty and "null"
        // rule as the ID fields.
        return quantifier == null || quantifier.equals("") || quantifier.equals("null") ? "个" : quantifier;
    }

    public void setQuantifier(String quantifier) {
        this.quantifier = quantifier;
    }

    public String getTime() {
        // The fallback is the current Unix time in seconds, computed on each call and never
        // stored, so two reads of an unset time can differ. For example, 1234567890123 ms gives
        // "1234567890".
        return time == null || time.equals("") || time.equals("null") ? String.valueOf(System.currentTimeMillis() / 1000) : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getExtString() {
        return extString == null || extString.equals("null") ? "" : extString;
    }

    public void setExtString(String extString) {
        this.extString = extString;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset ones appear as null rather than as the getter defaults.
        return "SYOrderInfo{" +
                "uid='" + uid + '\'' +
                ", appId='" + appId + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", cpOrderId='" + cpOrderId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", money='" + money + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", count='" + count + '\'' +
                ", quantifier='" + quantifier + '\'' +
                ", time='" + time + '\'' +
                ", extString='" + extString + '\'' +
                '}';
    }

    public SYOrderInfo getClone(){
        // Fields are read directly instead of through the getters, so the copy keeps nulls and
        // "null" strings instead of having defaults written into it. An unset time therefore stays
        // unset in the copy and is still filled in on each read.
        SYOrderInfo orderInfo = new SYOrderInfo();
        orderInfo.setUid(this.uid);
        orderInfo.setAppId(this.appId);
        orderInfo.setServerId(this.serverId);
        orderInfo.setServerName(this.serverName);
        orderInfo.setRoleId(this.roleId);
        orderInfo.setRoleName(this.roleName);
        orderInfo.setRoleLevel(this.roleLevel);
        orderInfo.setCpOrderId(this.cpOrderId);
        orderInfo.setOrderId(this.orderId);
        orderInfo.setMoney(this.money);
        orderInfo.setProductId(this.productId);
        orderInfo.setProductName(this.productName);
        orderInfo.setProductDesc(this.productDesc);
        orderInfo.setCount(this.count);
        orderInfo.setQuantifier(this.quantifier);
        orderInfo.setTime(this.time);
        orderInfo.setExtString(this.extString);
        return orderInfo;
    }
}
