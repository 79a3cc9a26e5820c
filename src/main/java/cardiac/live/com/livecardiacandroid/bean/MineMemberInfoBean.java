/*
 * Holds one member-info response as plain mutable data: an outer object with a status code, a
 * message and a single DataBean, and the nested DataBean with the member's profile, counters, rank
 * levels, relationship flags and image addresses. No method computes anything. Every getter
 * returns its field unchanged and every setter overwrites it, so a read gives whatever was last
 * stored. Four counters have two accessor pairs each that share one field, so either name reads or
 * writes the same value. Nothing checks ranges or nulls: unset primitives stay 0, and unset
 * references, including the Integer rank and the BigDecimal value, stay null.
 */
package cardiac.live.com.livecardiacandroid.bean;

import java.math.BigDecimal;

/**
 * The outer wrapper. getData returns null until setData stores a DataBean, and nothing here ties
 * statusCode or message to whether data is present, so check data for null before reading profile
 * fields.
 */
public class MineMemberInfoBean {

    private String message;
    private DataBean data;
    /**
     * A primitive int that reads 0 when never set, so an unset status cannot be told apart from an
     * explicit 0.
     */
    private int statusCode;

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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created, stored and passed on its own without an
     * enclosing MineMemberInfoBean instance. Every field is private and reached only through the
     * accessors below.
     */
    public static class DataBean {

        /**
         * createDate and birthday are long, so they can hold values wider than int. The class does
         * no conversion, so their unit and epoch are whatever the stored number uses.
         */
        private long createDate;
        private String memberId;
        private String nickname;
        private String easemobName;
        private String easemobPassword;
        private String token;
        private long birthday;
        private String phone;

        /**
         * These accessors appear before the liveVideoRoomNum field. Java resolves fields across
         * the whole class body, so this order has no effect on behaviour.
         */
        public int getLiveVideoRoomNum() {
            return liveVideoRoomNum;
        }

        public void setLiveVideoRoomNum(int liveVideoRoomNum) {
            this.liveVideoRoomNum = liveVideoRoomNum;
        }

        private String signature;
        private String accountNumber;

        private String organizationId;

        /**
         * charismaValue and tycoonValue are long, unlike the int counters further down, so they
         * can hold totals above 2,147,483,647 without wrapping to a negative number.
         */
        private long charismaValue;
        private long tycoonValue;
        private int liveVideoRoomNum;

        private String headPortraitUrl;
        private String originalHeadPortraitUrl;
        private String pendantUrl;
        private String fullHeadPortraitUrl;
        private String fullPendantUrl;
        private String currentProvince;
        private String currentCity;

        private String liveAnchorLabelId;


        /**
         * The state and setting flags from here on are plain ints with no constants or checks in
         * this class. Any value is stored as given, and an unset one reads as 0.
         */
        private int meBlacklistState;
        private int otherBlacklistState;
        private int noDisturbingSet;
        private String maleGodId;
        private int maleGodState;
        private String singleChatId;
        private int singleChatState;
        /**
         * BigDecimal keeps decimal digits exactly, unlike double. As a reference it is null until
         * set, so check it for null before doing arithmetic on it.
         */
        private BigDecimal throbValue;
        private int guardState;
        private int operateType;
        private String otherId;
        /**
         * The prices are int, so a price with a fractional part cannot be stored here without
         * losing it.
         */
        private int voicePrice;
        private int videoPrice;
        private int gender;
        private int age;
        private int distance;

        private int realCertification;

        private int friendState;
        private String wechatId;


        /**
         * The descriptive profile fields from here on, including height and the later weight, are
         * Strings, so this class does no numeric parsing and no unit checks on them.
         */
        private String height;
        private String educationBackground;
        private String glamourPlace;
        private String physicalCharacteristic;
        private String annualIncome;
        private String  affectiveState;
        private String livingSituation;
        private String  smoke;
        private String  drink;
        private String acceptAppointment;
        private String  premaritalCohabitation;
        private String    purchaseCar;
        private String housePurchase;
        private String   cookingSkill;
        /**
         * liveState is an int flag with no defined values here, and it reads 0 when never set.
         */
        private int    liveState;
        private String   registerProvince;
        private String  registerCity;
        private String registerCounty;
        private String hobby;
        private String homeProvince;
        private String homeCity;
        private String homeCounty;
        private String occupation;

        /**
         * labels is a single String, not a list, so this class does no splitting into separate
         * labels.
         */
        private String  labels;

        private int   realNameAuthentication;


        /**
         * These counters are int. Each of them has two accessor pairs backed by this same field
         * (for example getAttentionNu and getAttentionNum).
         */
        private int   attentionNum;
        private int   fansNum;
        private int   friendNum;
        private int   receiveGiftNum;
        private String   weight;
        private String id;
        /**
         * The is-prefixed flags are ints, not booleans, so callers compare them with numbers. This
         * class defines none of the expected values.
         */
        private int isChairman;
        private int isFocus;
        private int isRealAuth;
        private int status;

        private int treasureRoleRank;
        /**
         * The only rank held as Integer rather than int, so it can be null. Unboxing an unset
         * value, as in int r = getAccountRoleRank(), throws NullPointerException.
         */
        private Integer   accountRoleRank;

        private int   anchorRoleRank;

        private int vipRoleRank;
        private int nobilityRoleRank;



        /**
         * Returns 0 when never set, the same as an explicit 0.
         */
        public int getLiveState() {
            return liveState;
        }

        public void setLiveState(int liveState) {
            this.liveState = liveState;
        }

        public String getCookingSkill() {
            return cookingSkill;
        }

        public void setCookingSkill(String cookingSkill) {
            this.cookingSkill = cookingSkill;
        }

        public String getSmoke() {
            return smoke;
        }

        public void setSmoke(String smoke) {
            this.smoke = smoke;
        }

        public String getDrink() {
            return drink;
        }

        public void setDrink(String drink) {
            this.drink = drink;
        }

        public String getPurchaseCar() {
            return purchaseCar;
        }

        public void setPurchaseCar(String purchaseCar) {
            this.purchaseCar = purchaseCar;
        }

        public String getHousePurchase() {
            return housePurchase;
        }

        public void setHousePurchase(String housePurchase) {
            this.housePurchase = housePurchase;
        }

        public String getAcceptAppointment() {
            return acceptAppointment;
        }

        public void setAcceptAppointment(String acceptAppointment) {
            this.acceptAppointment = acceptAppointment;
        }

        public String getPremaritalCohabitation() {
            return premaritalCohabitation;
        }

        public void setPremaritalCohabitation(String premaritalCohabitation) {
            this.premaritalCohabitation = premaritalCohabitation;
        }

        public String getLivingSituation() {
            return livingSituation;
        }

        public void setLivingSituation(String livingSituation) {
            this.livingSituation = livingSituation;
        }

        /**
         * Reads attentionNum, the same field getAttentionNum returns. After setAttentionNum(5),
         * this method also returns 5.
         */
        public int getAttentionNu() {
            return attentionNum;
        }

        /**
         * Writes attentionNum, so it replaces any value set through setAttentionNum. The last call
         * to either setter wins.
         */
        public void setAttentionNu(int attentionNu) {
            this.attentionNum = attentionNu;
        }

        /**
         * Reads fansNum, the same field as getFansNum.
         */
        public int getFansNu() {
            return fansNum;
        }

        /**
         * Writes fansNum, shared with setFansNum. The later of the two calls wins.
         */
        public void setFansNu(int fansNu) {
            this.fansNum = fansNu;
        }

        /**
         * Reads friendNum, the same field as getFriendNum.
         */
        public int getFriendNu() {
            return friendNum;
        }

        /**
         * Writes friendNum, shared with setFriendNum. The later of the two calls wins.
         */
        public void setFriendNu(int friendNu) {
            this.friendNum = friendNu;
        }

        /**
         * Reads receiveGiftNum, the same field as getReceiveGiftNum.
         */
        public int getReceiveGiftNu() {
            return receiveGiftNum;
        }

        /**
         * Writes receiveGiftNum, shared with setReceiveGiftNum. The later of the two calls wins.
         */
        public void setReceiveGiftNu(int receiveGiftNu) {
            this.receiveGiftNum = receiveGiftNu;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public int getRealCertification() {
            return realCertification;
        }

        public void setRealCertification(int realCertification) {
            this.realCertification = realCertification;
        }

        public long getCharismaValue() {
            return charismaValue;
        }

        public void setCharismaValue(long charismaValue) {
            this.charismaValue = charismaValue;
        }

        public long getTycoonValue() {
            return tycoonValue;
        }

        public void setTycoonValue(long tycoonValue) {
            this.tycoonValue = tycoonValue;
        }

        public String getAffectiveState() {
            return affectiveState;
        }

        public void setAffectiveState(String affectiveState) {
            this.affectiveState = affectiveState;
        }

        public String getAnnualIncome() {
            return annualIncome;
        }

        public void setAnnualIncome(String annualIncome) {
            this.annualIncome = annualIncome;
        }

        public String getGlamourPlace() {
            return glamourPlace;
        }

        public void setGlamourPlace(String glamourPlace) {
            this.glamourPlace = glamourPlace;
        }

        public String getPhysicalCharacteristic() {
            return physicalCharacteristic;
        }

        public void setPhysicalCharacteristic(String physicalCharacteristic) {
            this.physicalCharacteristic = physicalCharacteristic;
        }

        public String getEducationBackground() {
            return educationBackground;
        }

        public void setEducationBackground(String educationBackground) {
            this.educationBackground = educationBackground;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWechatId() {
            return wechatId;
        }

        public void setWechatId(String wechatId) {
            this.wechatId = wechatId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public int getRealNameAuthentication() {
            return realNameAuthentication;
        }

        public void setRealNameAuthentication(int realNameAuthentication) {
            this.realNameAuthentication = realNameAuthentication;
        }

        public int getVideoPrice() {
            return videoPrice;
        }

        public void setVideoPrice(int videoPrice) {
            this.videoPrice = videoPrice;
        }

        public int getVoicePrice() {
            return voicePrice;
        }

        public void setVoicePrice(int voicePrice) {
            this.voicePrice = voicePrice;
        }

        public int getMeBlacklistState() {
            return meBlacklistState;
        }

        public void setMeBlacklistState(int meBlacklistState) {
            this.meBlacklistState = meBlacklistState;
        }

        public int getOtherBlacklistState() {
            return otherBlacklistState;
        }

        public void setOtherBlacklistState(int otherBlacklistState) {
            this.otherBlacklistState = otherBlacklistState;
        }

        public int getNoDisturbingSet() {
            return noDisturbingSet;
        }

        public void setNoDisturbingSet(int noDisturbingSet) {
            this.noDisturbingSet = noDisturbingSet;
        }

        public String getMaleGodId() {
            return maleGodId;
        }

        public void setMaleGodId(String maleGodId) {
            this.maleGodId = maleGodId;
        }

        public String getSingleChatId() {
            return singleChatId;
        }

        public void setSingleChatId(String singleChatId) {
            this.singleChatId = singleChatId;
        }

        public int getSingleChatState() {
            return singleChatState;
        }

        public void setSingleChatState(int singleChatState) {
            this.singleChatState = singleChatState;
        }

        public int getFriendState() {
            return friendState;
        }

        public void setFriendState(int friendState) {
            this.friendState = friendState;
        }

        /**
         * Returns the stored reference itself, so it may be null. BigDecimal is immutable, so a
         * caller cannot change the bean's value through the returned object.
         */
        public BigDecimal getThrobValue() {
            return throbValue;
        }

        /**
         * Accepts null, which puts the value back to its unset state.
         */
        public void setThrobValue(BigDecimal throbValue) {
            this.throbValue = throbValue;
        }

        public int getGuardState() {
            return guardState;
        }

        public void setGuardState(int guardState) {
            this.guardState = guardState;
        }

        /**
         * Declared among the methods rather than with the other fields. Placement does not affect
         * behaviour, and like the other full URL fields it is a plain String.
         */
        private String   fullDecorationUrl;

        public String getFullDecorationUrl() {
            return fullDecorationUrl;
        }

        public void setFullDecorationUrl(String fullDecorationUrl) {
            this.fullDecorationUrl = fullDecorationUrl;
        }

        public int getOperateType() {
            return operateType;
        }

        public void setOperateType(int operateType) {
            this.operateType = operateType;
        }

        public String getOtherId() {
            return otherId;
        }

        public void setOtherId(String otherId) {
            this.otherId = otherId;
        }


        /**
         * Holds a nested UserPendantAttributes object. It stays null until setUserCommonVo stores
         * one.
         */
        private UserPendantAttributes userCommonVo;


        /**
         * Returns the same reference that was stored, not a copy. If that object is mutable,
         * changes made through it are seen by this bean.
         */
        public UserPendantAttributes getUserCommonVo() {
            return userCommonVo;
        }

        public void setUserCommonVo(UserPendantAttributes userCommonVo) {
            this.userCommonVo = userCommonVo;
        }







        /**
         * An int state flag with no defined values in this class, read as 0 when unset.
         */
        public int getMaleGodState() {
            return maleGodState;
        }

        public void setMaleGodState(int maleGodState) {
            this.maleGodState = maleGodState;
        }

        public String getRegisterProvince() {
            return registerProvince;
        }

        public void setRegisterProvince(String registerProvince) {
            this.registerProvince = registerProvince;
        }

        public String getRegisterCity() {
            return registerCity;
        }

        public void setRegisterCity(String registerCity) {
            this.registerCity = registerCity;
        }

        public String getRegisterCounty() {
            return registerCounty;
        }

        public void setRegisterCounty(String registerCounty) {
            this.registerCounty = registerCounty;
        }

        public String getCurrentProvince() {
            return currentProvince;
        }

        public void setCurrentProvince(String currentProvince) {
            this.currentProvince = currentProvince;
        }

        public String getCurrentCity() {
            return currentCity;
        }

        public void setCurrentCity(String currentCity) {
            this.currentCity = currentCity;
        }

        /**
         * Returns 0 when no date was ever stored.
         */
        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public int getTreasureRoleRank() {
            return treasureRoleRank;
        }

        public void setTreasureRoleRank(int treasureRoleRank) {
            this.treasureRoleRank = treasureRoleRank;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        /**
         * May return null, because the field is an Integer. Check it before unboxing into an int.
         */
        public Integer getAccountRoleRank() {
            return accountRoleRank;
        }

        /**
         * Passing null clears the rank back to its unset state, unlike the int ranks, which can
         * only be set to a number.
         */
        public void setAccountRoleRank(Integer accountRoleRank) {
            this.accountRoleRank = accountRoleRank;
        }



        /**
         * age is stored separately from birthday. This class never derives one from the other, so
         * the two can disagree.
         */
        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getAnchorRoleRank() {
            return anchorRoleRank;
        }

        public void setAnchorRoleRank(int anchorRoleRank) {
            this.anchorRoleRank = anchorRoleRank;
        }

        /**
         * Same field as getAttentionNu.
         */
        public int getAttentionNum() {
            return attentionNum;
        }

        /**
         * Same field as setAttentionNu. A later call to either setter overwrites this value.
         */
        public void setAttentionNum(int attentionNum) {
            this.attentionNum = attentionNum;
        }

        /**
         * Returns 0 when no birthday was ever stored.
         */
        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        /**
         * distance is an int with no unit stated in this class. It is only stored and returned.
         */
        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getEasemobName() {
            return easemobName;
        }

        public void setEasemobName(String easemobName) {
            this.easemobName = easemobName;
        }

        public String getEasemobPassword() {
            return easemobPassword;
        }

        public void setEasemobPassword(String easemobPassword) {
            this.easemobPassword = easemobPassword;
        }

        /**
         * Same field as getFansNu.
         */
        public int getFansNum() {
            return fansNum;
        }

        /**
         * Same field as setFansNu. A later call to either setter overwrites this value.
         */
        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        /**
         * Same field as getFriendNu.
         */
        public int getFriendNum() {
            return friendNum;
        }

        /**
         * Same field as setFriendNu. A later call to either setter overwrites this value.
         */
        public void setFriendNum(int friendNum) {
            this.friendNum = friendNum;
        }

        public String getFullHeadPortraitUrl() {
            return fullHeadPortraitUrl;
        }

        public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
            this.fullHeadPortraitUrl = fullHeadPortraitUrl;
        }

        public String getFullPendantUrl() {
            return fullPendantUrl;
        }

        public void setFullPendantUrl(String fullPendantUrl) {
            this.fullPendantUrl = fullPendantUrl;
        }

        /**
         * gender is an int with no constants defined here, and it reads 0 when unset.
         */
        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }


        public String getHeadPortraitUrl() {
            return headPortraitUrl;
        }

        public void setHeadPortraitUrl(String headPortraitUrl) {
            this.headPortraitUrl = headPortraitUrl;
        }

        public String getHobby() {
            return hobby;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public String getHomeCity() {
            return homeCity;
        }

        public void setHomeCity(String homeCity) {
            this.homeCity = homeCity;
        }

        public String getHomeCounty() {
            return homeCounty;
        }

        public void setHomeCounty(String homeCounty) {
            this.homeCounty = homeCounty;
        }

        public String getHomeProvince() {
            return homeProvince;
        }

        public void setHomeProvince(String homeProvince) {
            this.homeProvince = homeProvince;
        }

        /**
         * id and memberId are separate fields. Nothing here keeps them equal or requires both to
         * be set.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsChairman() {
            return isChairman;
        }

        public void setIsChairman(int isChairman) {
            this.isChairman = isChairman;
        }

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public int getIsRealAuth() {
            return isRealAuth;
        }

        public void setIsRealAuth(int isRealAuth) {
            this.isRealAuth = isRealAuth;
        }

        public String getLiveAnchorLabelId() {
            return liveAnchorLabelId;
        }

        public void setLiveAnchorLabelId(String liveAnchorLabelId) {
            this.liveAnchorLabelId = liveAnchorLabelId;
        }


        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getNobilityRoleRank() {
            return nobilityRoleRank;
        }

        public void setNobilityRoleRank(int nobilityRoleRank) {
            this.nobilityRoleRank = nobilityRoleRank;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
        }

        public String getOriginalHeadPortraitUrl() {
            return originalHeadPortraitUrl;
        }

        public void setOriginalHeadPortraitUrl(String originalHeadPortraitUrl) {
            this.originalHeadPortraitUrl = originalHeadPortraitUrl;
        }

        public String getPendantUrl() {
            return pendantUrl;
        }

        public void setPendantUrl(String pendantUrl) {
            this.pendantUrl = pendantUrl;
        }

        /**
         * Same field as getReceiveGiftNu.
         */
        public int getReceiveGiftNum() {
            return receiveGiftNum;
        }

        /**
         * Same field as setReceiveGiftNu. A later call to either setter overwrites this value.
         */
        public void setReceiveGiftNum(int receiveGiftNum) {
            this.receiveGiftNum = receiveGiftNum;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returned exactly as stored. This class neither checks the value nor changes it.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getVipRoleRank() {
            return vipRoleRank;
        }

        public void setVipRoleRank(int vipRoleRank) {
            this.vipRoleRank = vipRoleRank;
        }
    }
}
