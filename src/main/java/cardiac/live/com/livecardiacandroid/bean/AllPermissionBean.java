/*
 * Holds a status response whose payload is a member profile plus two permission lists. The outer
 * object carries a status code and message next to a single DataBean. DataBean types nearly every
 * profile value as Object and ends with the nobility and VIP permission lists, both made of
 * AuthRoleNobilityPermissionVoListBean entries. Every member is a plain field with a getter and
 * setter, with no checks, defaults or copying, so whatever fills it, by setter or by field,
 * decides what callers later read.
 */
package cardiac.live.com.livecardiacandroid.bean;

import java.util.List;

public class AllPermissionBean {

    /**
     * Primitive int, so it reads 0 when never assigned; a caller cannot tell an absent code from
     * an explicit 0.
     */
    private int statusCode;
    /**
     * Null until set; nothing here substitutes a default text.
     */
    private String message;
    /**
     * Null when no payload was assigned, so callers of getData must check it before reaching into
     * the profile fields or permission lists.
     */
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the reference outright; the previous DataBean is neither merged nor copied.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Profile and permission payload. Most fields are declared Object, so each keeps whatever
     * runtime type was assigned, whether a string, a number, a map or null. Reading one as a
     * specific type needs an instanceof check or a cast at the call site, and a wrong cast fails
     * there with ClassCastException, not in this class.
     */
    public static class DataBean {

        /**
         * Stored as Object like the other identifiers below. Comparing two ids needs equals on the
         * same runtime type, because a number and a string holding the same digits are not equal.
         */
        private Object memberId;
        private Object userCommonVo;
        /**
         * Only an Object field here; nothing in this class links it to the string token entry in
         * shared preferences that the login check reads.
         */
        private Object token;
        private Object id;
        private Object gender;
        private Object age;
        private Object accountNumber;
        private Object nickname;
        /**
         * Three portrait references sit side by side with no rule tying them together; each is set
         * and read on its own.
         */
        private Object headPortraitUrl;
        private Object fullHeadPortraitUrl;
        private Object originalHeadPortraitUrl;
        /**
         * Pendant reference pair, set and read independently like the portrait fields above.
         */
        private Object pendantUrl;
        private Object fullPendantUrl;
        /**
         * Home, current and register locations are each split into province, city and county with
         * no shared type, so updating one level leaves the other two unchanged.
         */
        private Object homeProvince;
        private Object homeCity;
        private Object homeCounty;
        private Object currentProvince;
        private Object currentCity;
        private Object currentCounty;
        private Object occupation;
        private Object hobby;
        private Object birthday;
        private Object signature;
        /**
         * This and the counters that follow are Object-typed as well. Arithmetic on them needs a
         * type check and unboxing, and a null counter has no numeric default.
         */
        private Object throbValue;
        private Object receiveGiftNum;
        private Object fansNum;
        private Object attentionNum;
        /**
         * Paired with easemobName below; both are plain fields that are stored and returned as
         * given.
         */
        private Object easemobPassword;
        private Object easemobName;
        /**
         * Flag-like fields such as this one are Object, not boolean, so a truth test requires the
         * caller to know the stored type; a null here is neither true nor false.
         */
        private Object isFocus;
        private Object friendNum;
        private Object isRealAuth;
        private Object status;
        /**
         * The account, VIP, nobility, anchor and treasure rank fields are independent Objects;
         * nothing here orders or compares them.
         */
        private Object accountRoleRank;
        private Object hasVip;
        private Object vipRoleRank;
        private Object nobilityRoleRank;
        private Object anchorRoleRank;
        private Object treasureRoleRank;
        private Object distance;
        private Object isChairman;
        private Object organizationId;
        /**
         * Kept as Object, so a date may arrive as any type; this class does no parsing.
         */
        private Object createDate;
        private Object registerProvince;
        private Object registerCity;
        private Object registerCounty;
        private Object phone;
        private Object wechatId;
        private Object maleGodState;
        /**
         * Shares its element type with the VIP list below, so entries from either list are read
         * through the same accessors.
         */
        private List<AuthRoleNobilityPermissionVoListBean> authRoleNobilityPermissionVoList;
        /**
         * Null until set, and unlike an empty list it needs a null check before iteration.
         */
        private List<AuthRoleNobilityPermissionVoListBean> authRoleVipPermissionVoList;

        public Object getMemberId() {
            return memberId;
        }

        public void setMemberId(Object memberId) {
            this.memberId = memberId;
        }

        public Object getUserCommonVo() {
            return userCommonVo;
        }

        public void setUserCommonVo(Object userCommonVo) {
            this.userCommonVo = userCommonVo;
        }

        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getGender() {
            return gender;
        }

        public void setGender(Object gender) {
            this.gender = gender;
        }

        public Object getAge() {
            return age;
        }

        public void setAge(Object age) {
            this.age = age;
        }

        public Object getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(Object accountNumber) {
            this.accountNumber = accountNumber;
        }

        public Object getNickname() {
            return nickname;
        }

        public void setNickname(Object nickname) {
            this.nickname = nickname;
        }

        public Object getHeadPortraitUrl() {
            return headPortraitUrl;
        }

        public void setHeadPortraitUrl(Object headPortraitUrl) {
            this.headPortraitUrl = headPortraitUrl;
        }

        public Object getFullHeadPortraitUrl() {
            return fullHeadPortraitUrl;
        }

        public void setFullHeadPortraitUrl(Object fullHeadPortraitUrl) {
            this.fullHeadPortraitUrl = fullHeadPortraitUrl;
        }

        public Object getOriginalHeadPortraitUrl() {
            return originalHeadPortraitUrl;
        }

        public void setOriginalHeadPortraitUrl(Object originalHeadPortraitUrl) {
            this.originalHeadPortraitUrl = originalHeadPortraitUrl;
        }

        public Object getPendantUrl() {
            return pendantUrl;
        }

        public void setPendantUrl(Object pendantUrl) {
            this.pendantUrl = pendantUrl;
        }

        public Object getFullPendantUrl() {
            return fullPendantUrl;
        }

        public void setFullPendantUrl(Object fullPendantUrl) {
            this.fullPendantUrl = fullPendantUrl;
        }

        public Object getHomeProvince() {
            return homeProvince;
        }

        public void setHomeProvince(Object homeProvince) {
            this.homeProvince = homeProvince;
        }

        public Object getHomeCity() {
            return homeCity;
        }

        public void setHomeCity(Object homeCity) {
            this.homeCity = homeCity;
        }

        public Object getHomeCounty() {
            return homeCounty;
        }

        public void setHomeCounty(Object homeCounty) {
            this.homeCounty = homeCounty;
        }

        public Object getCurrentProvince() {
            return currentProvince;
        }

        public void setCurrentProvince(Object currentProvince) {
            this.currentProvince = currentProvince;
        }

        public Object getCurrentCity() {
            return currentCity;
        }

        public void setCurrentCity(Object currentCity) {
            this.currentCity = currentCity;
        }

        public Object getCurrentCounty() {
            return currentCounty;
        }

        public void setCurrentCounty(Object currentCounty) {
            this.currentCounty = currentCounty;
        }

        public Object getOccupation() {
            return occupation;
        }

        public void setOccupation(Object occupation) {
            this.occupation = occupation;
        }

        public Object getHobby() {
            return hobby;
        }

        public void setHobby(Object hobby) {
            this.hobby = hobby;
        }

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public Object getSignature() {
            return signature;
        }

        public void setSignature(Object signature) {
            this.signature = signature;
        }

        public Object getThrobValue() {
            return throbValue;
        }

        public void setThrobValue(Object throbValue) {
            this.throbValue = throbValue;
        }

        public Object getReceiveGiftNum() {
            return receiveGiftNum;
        }

        public void setReceiveGiftNum(Object receiveGiftNum) {
            this.receiveGiftNum = receiveGiftNum;
        }

        public Object getFansNum() {
            return fansNum;
        }

        public void setFansNum(Object fansNum) {
            this.fansNum = fansNum;
        }

        public Object getAttentionNum() {
            return attentionNum;
        }

        public void setAttentionNum(Object attentionNum) {
            this.attentionNum = attentionNum;
        }

        public Object getEasemobPassword() {
            return easemobPassword;
        }

        public void setEasemobPassword(Object easemobPassword) {
            this.easemobPassword = easemobPassword;
        }

        public Object getEasemobName() {
            return easemobName;
        }

        public void setEasemobName(Object easemobName) {
            this.easemobName = easemobName;
        }

        public Object getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(Object isFocus) {
            this.isFocus = isFocus;
        }

        public Object getFriendNum() {
            return friendNum;
        }

        public void setFriendNum(Object friendNum) {
            this.friendNum = friendNum;
        }

        public Object getIsRealAuth() {
            return isRealAuth;
        }

        public void setIsRealAuth(Object isRealAuth) {
            this.isRealAuth = isRealAuth;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getAccountRoleRank() {
            return accountRoleRank;
        }

        public void setAccountRoleRank(Object accountRoleRank) {
            this.accountRoleRank = accountRoleRank;
        }

        public Object getHasVip() {
            return hasVip;
        }

        public void setHasVip(Object hasVip) {
            this.hasVip = hasVip;
        }

        public Object getVipRoleRank() {
            return vipRoleRank;
        }

        public void setVipRoleRank(Object vipRoleRank) {
            this.vipRoleRank = vipRoleRank;
        }

        public Object getNobilityRoleRank() {
            return nobilityRoleRank;
        }

        public void setNobilityRoleRank(Object nobilityRoleRank) {
            this.nobilityRoleRank = nobilityRoleRank;
        }

        public Object getAnchorRoleRank() {
            return anchorRoleRank;
        }

        public void setAnchorRoleRank(Object anchorRoleRank) {
            this.anchorRoleRank = anchorRoleRank;
        }

        public Object getTreasureRoleRank() {
            return treasureRoleRank;
        }

        public void setTreasureRoleRank(Object treasureRoleRank) {
            this.treasureRoleRank = treasureRoleRank;
        }

        public Object getDistance() {
            return distance;
        }

        public void setDistance(Object distance) {
            this.distance = distance;
        }

        public Object getIsChairman() {
            return isChairman;
        }

        public void setIsChairman(Object isChairman) {
            this.isChairman = isChairman;
        }

        public Object getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(Object organizationId) {
            this.organizationId = organizationId;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public Object getRegisterProvince() {
            return registerProvince;
        }

        public void setRegisterProvince(Object registerProvince) {
            this.registerProvince = registerProvince;
        }

        public Object getRegisterCity() {
            return registerCity;
        }

        public void setRegisterCity(Object registerCity) {
            this.registerCity = registerCity;
        }

        public Object getRegisterCounty() {
            return registerCounty;
        }

        public void setRegisterCounty(Object registerCounty) {
            this.registerCounty = registerCounty;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getWechatId() {
            return wechatId;
        }

        public void setWechatId(Object wechatId) {
            this.wechatId = wechatId;
        }

        public Object getMaleGodState() {
            return maleGodState;
        }

        public void setMaleGodState(Object maleGodState) {
            this.maleGodState = maleGodState;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the result
         * changes this bean.
         */
        public List<AuthRoleNobilityPermissionVoListBean> getAuthRoleNobilityPermissionVoList() {
            return authRoleNobilityPermissionVoList;
        }

        /**
         * Keeps the caller's list instance, so later changes the caller makes to that list also
         * show through the getter.
         */
        public void setAuthRoleNobilityPermissionVoList(List<AuthRoleNobilityPermissionVoListBean> authRoleNobilityPermissionVoList) {
            this.authRoleNobilityPermissionVoList = authRoleNobilityPermissionVoList;
        }

        /**
         * Follows the same sharing rule as the nobility list getter: the live list is returned.
         */
        public List<AuthRoleNobilityPermissionVoListBean> getAuthRoleVipPermissionVoList() {
            return authRoleVipPermissionVoList;
        }

        public void setAuthRoleVipPermissionVoList(List<AuthRoleNobilityPermissionVoListBean> authRoleVipPermissionVoList) {
            this.authRoleVipPermissionVoList = authRoleVipPermissionVoList;
        }

        /**
         * One permission entry. Unlike the profile fields, several members here are typed: state
         * and hierarchy are ints, and notice, ids and names are strings. The detail id, function
         * type and both icon references remain Object.
         */
        public static class AuthRoleNobilityPermissionVoListBean {

            /**
             * Primitive, so an entry that never received this value reads 0, which cannot be told
             * apart from an explicit 0.
             */
            private int state;
            private String notice;
            /**
             * A String here, while permissionDetailId is an Object, so the two ids cannot be
             * compared without converting one of them.
             */
            private String permissionId;
            private Object permissionDetailId;
            private String permissionName;
            private Object functionType;
            private String functionName;
            /**
             * An int like state; it defaults to 0 and has no range check, so negative values are
             * kept.
             */
            private int hierarchy;
            private Object permissionIconUrl;
            private Object fullPermissionIconUrl;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            /**
             * May be null; the getter returns whatever was stored, with no fallback to an empty
             * string.
             */
            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }

            public String getPermissionId() {
                return permissionId;
            }

            public void setPermissionId(String permissionId) {
                this.permissionId = permissionId;
            }

            public Object getPermissionDetailId() {
                return permissionDetailId;
            }

            public void setPermissionDetailId(Object permissionDetailId) {
                this.permissionDetailId = permissionDetailId;
            }

            public String getPermissionName() {
                return permissionName;
            }

            public void setPermissionName(String permissionName) {
                this.permissionName = permissionName;
            }

            public Object getFunctionType() {
                return functionType;
            }

            public void setFunctionType(Object functionType) {
                this.functionType = functionType;
            }

            /**
             * functionName is a String while functionType beside it is an Object, so the two need
             * different handling when read.
             */
            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public int getHierarchy() {
                return hierarchy;
            }

            public void setHierarchy(int hierarchy) {
                this.hierarchy = hierarchy;
            }

            public Object getPermissionIconUrl() {
                return permissionIconUrl;
            }

            public void setPermissionIconUrl(Object permissionIconUrl) {
                this.permissionIconUrl = permissionIconUrl;
            }

            /**
             * The second icon reference; both icon fields are Object and independent of each
             * other.
             */
            public Object getFullPermissionIconUrl() {
                return fullPermissionIconUrl;
            }

            public void setFullPermissionIconUrl(Object fullPermissionIconUrl) {
                this.fullPermissionIconUrl = fullPermissionIconUrl;
            }
        }
    }
}
