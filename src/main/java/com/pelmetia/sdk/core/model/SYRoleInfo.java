/*
 * Holds a game role's profile, server, guild, profession and social data as raw strings that are
 * set one by one. Each getter substitutes a default for missing input, so no getter returns null.
 * Setters store values unchanged, and toString prints those raw values, so it can show null where
 * a getter would give a default.
 */
package com.pelmetia.sdk.core.model;

public class SYRoleInfo {
    /* 角色ID */
    private String roleId;
    /* 角色名称 */
    private String roleName;
    /* 角色等级 */
    private String roleLevel;
    /* 所在服务器ID */
    private String serverId;
    /* 服务器名称 */
    private String serverName;
    /* 角色战斗力 */
    private String fightValue;
    /* 角色游戏币余额 */
    private String moneyNum;
    /* VIP等级 */
    private String vip;
    /* 角色创建时间，格式: 时间戳  */
    private String roleCreateTime;
    /* 角色等级变化时间，格式: 时间戳  */
    private String roleLevelTime;
    /* 所在工会ID */
    private String partyId;
    /* 所在工会名称 */
    private String partyName;
    /* 在工会中的角色ID */
    private String partyRoleId;
    /* 在工会中的角色名称 */
    private String partyRoleName;
    /* 性别 */
    private String gender;
    /* 职业ID */
    private String professionId;
    /* 角色职业名 */
    private String profession;
    /* 好友列表 */
    private String friendList;
    /* 扩展字段 */
    private String attach;

    /**
     * Setters keep the argument as given and defaults come only from the getters below. Setting ""
     * or "null" on an ID or number field therefore reads back the same as never setting it.
     */
    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setFightValue(String fightValue) {
        this.fightValue = fightValue;
    }

    public void setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleLevelTime(String roleLevelTime) {
        this.roleLevelTime = roleLevelTime;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setFriendList(String friendList) {
        this.friendList = friendList;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getPartyName() {
        // Text fields such as the guild name map only null and "null" to "". Any other value, an
        // empty string included, is returned unchanged.
        return partyName == null || partyName.equals("null") ? "" : partyName;
    }

    public String getPartyRoleId() {
        // An unset role ID within the guild reads as "0", using the same null, empty and "null"
        // test as the other ID fields.
        return partyRoleId == null || partyRoleId.equals("") || partyRoleId.equals("null") ? "0" : partyRoleId;
    }

    public String getGender() {
        // Gender defaults to "1" rather than "0". A set value, "0" included, is returned
        // unchanged.
        return gender == null || gender.equals("") || gender.equals("null") ? "1" : gender;
    }

    public String getProfessionId() {
        return professionId == null || professionId.equals("") || professionId.equals("null") ? "0" : professionId;
    }

    public String getProfession() {
        return profession == null || profession.equals("null") ? "" : profession;
    }

    public String getFriendList() {
        // The friend list is a single string whose contents are not parsed or checked here. Only
        // null and "null" are replaced, by "".
        return friendList == null || friendList.equals("null") ? "" : friendList;
    }

    public String getAttach() {
        // The extension field passes any set text through untouched, except "null", which reads as
        // "".
        return attach == null || attach.equals("null") ? "" : attach;
    }

    public String getRoleId() {
        return roleId == null || roleId.equals("") || roleId.equals("null") ? "0" : roleId;
    }

    public String getRoleName() {
        return roleName == null || roleName.equals("null") ? "" : roleName;
    }

    public String getRoleLevel() {
        return roleLevel == null || roleLevel.equals("") || roleLevel.equals("null") ? "0" : roleLevel;
    }

    public String getServerId() {
        return serverId == null || serverId.equals("") || serverId.equals("null") ? "0" : serverId;
    }

    public String getServerName() {
        return serverName == null || serverName.equals("null") ? "" : serverName;
    }

    public String getFightValue() {
        // Numeric-looking fields get "0" when missing but are not checked for being numbers. A
        // value of "abc" is returned as "abc".
        return fightValue == null || fightValue.equals("") || fightValue.equals("null") ? "0" : fightValue;
    }

    public String getMoneyNum() {
        return moneyNum == null || moneyNum.equals("") || moneyNum.equals("null") ? "0" : moneyNum;
    }

    public String getVip() {
        // The VIP level follows the same rule: "0" when missing, otherwise the raw text.
        return vip == null || vip.equals("") || vip.equals("null") ? "0" : vip;
    }

    public String getRoleCreateTime() {
        // The fallback is the current time in seconds, computed on each call and never stored. Two
        // reads of an unset creation time can therefore differ by the time elapsed between calls.
        return roleCreateTime == null || roleCreateTime.equals("") || roleCreateTime.equals("null") ? String.valueOf(System.currentTimeMillis() / 1000) : roleCreateTime;
    }

    public String getRoleLevelTime() {
        // The level-change time uses the same per-call fallback. An unset creation time and level
        // time read together may not match if a second boundary falls between the two calls.
        return roleLevelTime == null || roleLevelTime.equals("") || roleLevelTime.equals("null")? String.valueOf(System.currentTimeMillis() / 1000) : roleLevelTime;
    }

    public String getPartyId() {
        return partyId == null || partyId.equals("") || partyId.equals("null") ? "0" : partyId;
    }

    public String getPartyRoleName() {
        return partyRoleName == null || partyRoleName.equals("null") ? "" : partyRoleName;
    }

    @Override
    public String toString() {
        // Raw fields are printed, so unset values show as null instead of the getter defaults.
        return "SYRoleInfo{" +
                "roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", fightValue='" + fightValue + '\'' +
                ", moneyNum='" + moneyNum + '\'' +
                ", vip='" + vip + '\'' +
                ", roleCreateTime='" + roleCreateTime + '\'' +
                ", roleLevelTime='" + roleLevelTime + '\'' +
                ", partyId='" + partyId + '\'' +
                ", partyName='" + partyName + '\'' +
                ", partyRoleId='" + partyRoleId + '\'' +
                ", partyRoleName='" + partyRoleName + '\'' +
                ", gender='" + gender + '\'' +
                ", professionId='" + professionId + '\'' +
                ", profession='" + profession + '\'' +
                ", friendList='" + friendList + '\'' +
                ", attach='" + attach + '\'' +
                '}';
    }
}
