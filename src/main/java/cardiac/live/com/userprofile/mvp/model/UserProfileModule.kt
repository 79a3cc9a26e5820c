/*
 * Serves the user-profile, order, payment and messaging screens through one stateless object of
 * callback-style methods. Each network method builds the Retrofit service and returns without
 * calling either callback when a required id or string is empty. Otherwise it either enqueues a
 * Retrofit Call, or subscribes an RxJava Observable on the IO scheduler and observes the result on
 * the Android main thread. Results reach the caller only through the named consumer and callback
 * classes, which get the caller's lambdas after the private loose helpers cast or wrap them. The
 * two payment starters hand a server-created order to the Alipay SDK or the WeChat SDK. sendCmd
 * pushes a blacklist notice through the chat provider instead of the API.
 */
package cardiac.live.com.userprofile.mvp.model

import android.text.TextUtils

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.AllPermissionBean
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.bean.TransportMemberBean
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.bean.UserAwardBean
import cardiac.live.com.livecardiacandroid.bean.WxPayImlBean
import cardiac.live.com.livecardiacandroid.config.getCustomImUserId
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.module.MemberTypeMsgEnmu
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.shortvideo.bean.ShortVideoBean
import cardiac.live.com.shortvideo.module.ShortVideoModule
import cardiac.live.com.userprofile.api.UserProfileApi
import cardiac.live.com.userprofile.bean.AccountBindStatusBean
import cardiac.live.com.userprofile.bean.AllCategoryBean
import cardiac.live.com.userprofile.bean.AnchorVerifyParams
import cardiac.live.com.userprofile.bean.AuthItemBean
import cardiac.live.com.userprofile.bean.CommentDetailBean
import cardiac.live.com.userprofile.bean.CommentListBean
import cardiac.live.com.userprofile.bean.ConfirmOrderParams
import cardiac.live.com.userprofile.bean.CreateAliOrderResult
import cardiac.live.com.userprofile.bean.DetailMountsBean
import cardiac.live.com.userprofile.bean.EvaluateParams
import cardiac.live.com.userprofile.bean.HobbyBean
import cardiac.live.com.userprofile.bean.IndustryBean
import cardiac.live.com.userprofile.bean.InvitePersonInfo
import cardiac.live.com.userprofile.bean.MaleInfoBean
import cardiac.live.com.userprofile.bean.MemberGuardBean
import cardiac.live.com.userprofile.bean.MemberSkillBean
import cardiac.live.com.userprofile.bean.MsgSettingBean
import cardiac.live.com.userprofile.bean.OrderDetailBean
import cardiac.live.com.userprofile.bean.PersonalGiftBean
import cardiac.live.com.userprofile.bean.ProfileSkillsParams
import cardiac.live.com.userprofile.bean.RechargeMoneyListBean
import cardiac.live.com.userprofile.bean.RechargeVipBean
import cardiac.live.com.userprofile.bean.SkillCategoryBean
import cardiac.live.com.userprofile.bean.SkillDetailBean
import cardiac.live.com.userprofile.bean.SkillDetailListBean
import cardiac.live.com.userprofile.bean.SystemMsgBean
import cardiac.live.com.userprofile.bean.UserChargeParams
import cardiac.live.com.userprofile.bean.UserPhotoBean
import cardiac.live.com.userprofile.bean.UserProfileBlackItemBean
import cardiac.live.com.userprofile.bean.UserSpeicalizeBean
import cardiac.live.com.userprofile.bean.WalletBalanceBean
import cardiac.live.com.userprofile.bean.WithdrawalCashParams

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.UUID

/** The consumers take loosely typed callbacks ((Any?) -> Unit, (String?) -> Unit): the same lambdas go in unchecked. */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.loose() = this as T

/** An error message a consumer hands on may be null; the callers' error lambdas take a String. */
private fun ((String) -> Unit).loose(): (Any?) -> Unit = { this(it?.toString().orEmpty()) }

/**
 * Adapts a code-and-message error lambda to the nullable form the sign-status error consumer
 * takes, so a caller of getSignStatus never sees null. A missing code becomes -1 and a missing
 * message becomes an empty string. Example: calling the adapted lambda with (null, null) calls the
 * original with (-1, "").
 */
private fun ((Int, String) -> Unit).loose(): (Int?, String?) -> Unit = { code, msg -> this(code ?: -1, msg.orEmpty()) }

/**
 * Holds no fields, so no call depends on another having run first, and each request gets a fresh
 * service proxy from RetrofitManager. In the calls below, error.loose() resolves to the (String)
 * -> Unit overload, which is more specific than the generic Any extension. So error lambdas are
 * wrapped to turn a null message into "", while success.loose() is only an unchecked cast whose
 * target type is inferred from the consumer's constructor.
 */
object UserProfileModule {

    /**
     * An empty or null URL drops the request silently: neither success nor error fires, so a
     * caller that waits on a callback must check the URL itself.
     */
    fun savePhoto(url: String?, success: () -> Unit, error: (msg: String) -> Unit) {
        // TextUtils.isEmpty is true for both null and "", which is why the url!! below cannot
        // throw; every id guard in this object relies on the same rule.
        if (TextUtils.isEmpty(url)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.savePhoto(url!!).enqueue(SavePhotoCallBack(success, error))
    }

    /**
     * Follows the same early-return rule as savePhoto: an empty photo id sends nothing and
     * notifies neither callback. The two lambdas go to the Retrofit callback without adapting.
     */
    fun deletePhoto(photoId: String?, success: () -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(photoId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.deletePhoto(photoId!!).enqueue(DeletePhotoCallBack(success, error))
    }

    /**
     * Fetches the photo list of whatever user id is given, not only the logged-in user. The list
     * reaches success only by way of UserPhotoCallBack.
     */
    fun getUserPhoto(userId: String?, success: (list: List<UserPhotoBean>) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(userId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        // The callback object is cast with loose() as well, so the compiler doesn't check it
        // against the response type of the Call that enqueue expects.
        api.getPhotoList(userId!!).enqueue(UserPhotoCallBack(success.loose(), error.loose()).loose())
    }

    fun getAuthInfo(skillAttestationId: String?, skillDetailsId: String?, success: (bean: AuthItemBean) -> Unit, error: (msg: String) -> Unit) {
        // The skill details id is required; a skill not attested yet has no attestation id and is
        // asked for with an empty one.
        if (TextUtils.isEmpty(skillDetailsId)) return
        // The !! on the details id below cannot throw, because the guard above has already
        // returned on null or empty.
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.getAuthInfo(skillAttestationId.orEmpty(), skillDetailsId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AuthInfoConsumer(success.loose(), error.loose()), AuthInfoErrorConsumer(error.loose()))
    }

    /**
     * This is the only method here whose error lambda takes a code as well as a message. It goes
     * through the (Int, String) adapter, so the caller gets -1 when no code is supplied. It takes
     * no input, so the request is sent on every call.
     */
    fun getSignStatus(success: (status: Int) -> Unit, error: (code: Int, msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).signStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SignStatusOnNext<Any>(success.loose()), SignStatusOnError<Any>(error.loose()))
    }

    /**
     * The error lambda goes to both the onNext consumer and the error consumer, a pairing that
     * most Rx calls below share. A caller should therefore expect error from either consumer, not
     * only from a failed request.
     */
    fun getMountsInfo(memberId: String?, success: (mountsBean: DetailMountsBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(memberId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.getMountsInfo(memberId!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(MountsInfoOnNext<Any>(success.loose(), error.loose()), MountsInfoOnError<Any>(error.loose()))
    }

    /**
     * Sends the fixed values 1 and 100 in the positions where the paged calls below pass the page
     * number and page size, followed by the member id.
     */
    fun getUserGiftInfo(memberId: String?, success: (list: MutableList<PersonalGiftBean>?) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(memberId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.getUserGiftInfo(1, 100, memberId!!).enqueue(UserGiftInfoCallBack(success.loose(), error.loose()))
    }

    /**
     * Looks the skill up by attestation id alone, unlike getAuthInfo, which needs the details id
     * and lets the attestation id be empty.
     */
    fun getSkillDetail(skillAttestationId: String?, success: (bean: SkillDetailBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(skillAttestationId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.getSkillDetail(skillAttestationId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SkillDetailOnNext<Any>(success.loose(), error.loose()), SkillDetailOnError<Any>(error.loose()))
    }

    /**
     * Takes no id, so it has no precondition and the request is subscribed on every call.
     */
    fun getInviteInfo(success: (bean: InvitePersonInfo.DataBean) -> Unit, error: (msg: String) -> Unit) {
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.invitePersonInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InviteInfoConsumer(success.loose(), error.loose()), InviteInfoErrorConsumer(error.loose()))
    }

    /**
     * The keyword is required. The success lambda carries no data and is passed through without
     * loose(), because the result consumer's constructor takes a () -> Unit as it is.
     */
    fun addInviteInfo(keyword: String?, success: () -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(keyword)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.addInvitePersonInfo(keyword!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddInviteInfoResultConsumer<Any>(success, error.loose()), AddInviteInfoErrorConsumer<Any>(error.loose()))
    }


    fun addFeedback(
            appVersion: String?,
            content: String?,
            phoneModel: String?,
            pictureUrls: String?,
            type: Int,
            success: () -> Unit,
            error: (msg: String) -> Unit) {

        // The first three strings are required; feedback without pictures is sent with empty
        // picture URLs. type is sent as given.
        if (TextUtils.isEmpty(appVersion)) return
        if (TextUtils.isEmpty(content)) return
        if (TextUtils.isEmpty(phoneModel)) return

        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        // None of the !! on the three required strings can throw, since the guards above have
        // returned on null or empty. pictureUrls goes out as one string.
        api.addFeedback(appVersion!!, content!!, phoneModel!!, pictureUrls.orEmpty(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddFeedbackResultConsumer<Any>(success, error.loose()), AddFeedbackErrorConsumer<Any>(error.loose()))

    }


    /**
     * 添加个人技能
     */
    fun addSkillAuths(params: ProfileSkillsParams, success: () -> Unit, error: (msg: String) -> Unit) {
        // params is sent whole, with no field checks here, so the skill fields must be validated
        // before this call.
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.addSkillAuths(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddSkillAuthsResultConsumer<Any>(success, error.loose()), AddSkillAuthsErrorConsumer<Any>(error.loose()))
    }


    fun unBindPhone() {

    }

    /**
     * Touches no local state, such as the "id" entry in the shared preferences that getMemberInfo
     * reads; any clearing after logout is left to the success lambda.
     */
    fun logout(success: () -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).logout().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LogoutSuccessConsumer(success, error.loose()), LogoutErrorConsumer(error.loose()))
    }

    /**
     * Pages by a time value instead of a page number: beginDate takes the place the page number
     * has in other list calls, with the same fixed count of 10, and authId is required.
     */
    fun getSkillCommentList(beginDate: Long, authId: String?, success: (list: List<CommentListBean>) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(authId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.getSkillCommentList(beginDate, 10, authId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SkillCommentListOnNext<Any>(success.loose(), error.loose()), SkillCommentListOnError<Any>(error.loose()))
    }

    /**
     * An empty member id returns before any request is built, and success receives the list of
     * award DataBean entries.
     */
    fun getUserAwardList(memberId: String?, success: (list: List<UserAwardBean.DataBean>) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(memberId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.getUserAward(memberId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserAwardListSuccessConsumer(success.loose(), error.loose()), UserAwardListErrorConsumer(error.loose()))
    }

    /**
     * Chooses between two endpoints depending on whether userId is the logged-in user. Both
     * results go through the same MemberInfoConsumer pair.
     */
    fun getMemberInfo(userId: String?, success: (bean: MineMemberInfoBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(userId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        // Reads the logged-in user's id stored under "id". Because userId is non-empty past the
        // guard, the "" default can never match it, so a missing stored id always takes the
        // other-member branch.
        val myselfId = getSharePrefrences().getString("id", "")
        // Example: a stored id of "42" with userId "42" picks memberInfo(); userId "7" picks
        // getOtherMemberInfo("7").
        val observableDef = if (myselfId == userId) {
            api.memberInfo()
        } else {
            api.getOtherMemberInfo(userId!!)
        }
        // If the chosen observable were null, !! would throw a NullPointerException on the
        // caller's thread instead of reaching the error lambda.
        observableDef!!.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MemberInfoConsumer(success.loose(), error.loose()), MemberInfoErrorConsumer(error.loose()))
    }

    /**
     * Always asks for the logged-in member through memberInfo() without checking the stored id,
     * and uses its own consumer pair rather than MemberInfoConsumer.
     */
    fun getMineInfo(success: (bean: MineMemberInfoBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        val observableDef = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
                .memberInfo()
        observableDef!!.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MineInfoOnNext<Any>(success.loose(), error.loose()), MineInfoOnError<Any>(error.loose()))
    }

    /**
     * Lists the skills of any user id; an empty id returns before the request.
     */
    fun getMemberSkillList(userId: String?, success: (bean: List<MemberSkillBean.DataBean>) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(userId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.getMemberSkillList(userId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MemberSkillListOnNext<Any>(success.loose(), error.loose()), MemberSkillListOnError<Any>(error.loose()))
    }

    /**
     * Takes no input; success receives a list that may be null, so callers must handle null as
     * well as empty.
     */
    fun getIndustryList(success: (list: List<IndustryBean.IndustryListBean>?) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).industryList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IndustryListConsumer(success.loose(), error.loose()), IndustryListErrorConsumer(error.loose()))
    }

    /**
     * Sends only name and idNumber from params. Neither is checked here, so empty values still
     * reach the server.
     */
    fun anchroVerify(params: AnchorVerifyParams, success: () -> Unit, error: (msg: String) -> Unit) {
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.anchroVerify(params.name, params.idNumber).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AnchroVerifyResultConsumer<Any>(success, error.loose()), AnchroVerifyErrorConsumer<Any>(error.loose()))
    }

    /**
     * Takes the same params type as addSkillAuths but calls a different endpoint, again with no
     * field checks.
     */
    fun updateSkillAuths(params: ProfileSkillsParams, success: () -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).updateSkillAuths(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UpdateSkillAuthsResultConsumer(success, error.loose()), UpdateSkillAuthsErrorConsumer(error.loose()))
    }

    /**
     * followed and unFollow are separate requests. Nothing here records follow state, so the
     * caller decides which one to send.
     */
    fun followed(userId: String?, success: () -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(userId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.follow(userId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FollowedConsumer(success, error.loose()), FollowedErrorConsumer(error.loose()))
    }

    /**
     * Same guard as followed: an empty userId sends nothing and calls neither lambda.
     */
    fun unFollow(userId: String?, success: () -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(userId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.unFollow(userId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UnFollowResultConsumer(success, error.loose()), UnFollowErrorConsumer(error.loose()))
    }

    /**
     * params!! throws a NullPointerException on the caller's thread when params is null, before
     * any request, and neither callback is told. quantity and remark are sent unchecked.
     */
    fun confirmOrder(params: ConfirmOrderParams?, success: () -> Unit, error: (msg: String) -> Unit) {
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.confirmOrder(params!!.memberSkillAttestationId, params.quantity, params.remark).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConfirmOrderResultConsumer<Any>(success, error.loose()), ConfirmOrderErrorConsumer<Any>(error.loose()))
    }

    /**
     * Fetches the order by its own id; success receives the same detail type that the order
     * actions below return.
     */
    fun getOrderDetail(orderId: String?, success: (detail: OrderDetailBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(orderId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.getOrderDetail(orderId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OrderDetailOnNext<Any>(success.loose(), error.loose()), OrderDetailOnError<Any>(error.loose()))
    }

    /**
     * Finds the order through the seller id instead of an order id, and delivers the same
     * OrderDetailBean.DataBean type as getOrderDetail.
     */
    fun getOrderDetailFromChat(sellerId: String?, success: (detail: OrderDetailBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(sellerId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.getOrderDetailFromChat(sellerId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OrderDetailFromChatOnNext<Any>(success.loose(), error.loose()), OrderDetailFromChatOnError<Any>(error.loose()))
    }


    /**
     * Takes no input; success receives the wallet DataBean.
     */
    fun getWalletBalance(success: (balance: WalletBalanceBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).walletBalance().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WalletBalanceSuccessConsumer(success.loose(), error.loose()), WalletBalanceErrorConsumer(error.loose()))
    }

    /**
     * success receives the whole RechargeMoneyListBean.DataBean, which may be null, rather than a
     * list of items.
     */
    fun getRechargeMoneyList(success: (list: RechargeMoneyListBean.DataBean?) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).rechargeMoneyList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RechargeMoneyListOnNext<Any>(success.loose(), error.loose()), RechargeMoneyListOnError<Any>(error.loose()))
    }

    /**
     * The list may be null.
     */
    fun getVipList(success: (list: List<RechargeVipBean.DataBean>?) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).vipList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(VipListSuccessConsumer(success.loose(), error.loose()), VipListErrorConsumer(error.loose()))
    }

    /**
     * Each order action here (receive, refuse, confirm service, complete, and the refund calls)
     * takes one required id and hands success an updated OrderDetailBean.DataBean rather than
     * nothing.
     */
    fun receiveOrder(memberSkillOrderId: String?, success: (detail: OrderDetailBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(memberSkillOrderId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.receiveOrder(memberSkillOrderId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReceiveOrderConsumer(success.loose(), error.loose()), ReceiveOrderErrorConsumer(error.loose()))
    }

    /**
     * Sends the charge id with two fixed 2s. createWxOrder sends 2 and 3 in the same places, so
     * the last constant is where the two order creators differ.
     */
    fun createAliOrder(params: UserChargeParams, success: (bean: CreateAliOrderResult.DataBean) -> Unit, error: (msg: String) -> Unit) {
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.createAliOrder(params.chargeId, 2, 2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CreateAliOrderResultConsumer<Any>(success.loose(), error.loose()), CreateAliOrderErrorConsumer<Any>(error.loose()))
    }

    /**
     * VIP orders use their own endpoint and send only the charge id. The result type is the same
     * as createAliOrder's, so either result can be passed to startPayByAli.
     */
    fun createAliVipOrder(params: UserChargeParams, success: (bean: CreateAliOrderResult.DataBean) -> Unit, error: (msg: String) -> Unit) {
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.createAliVipOrder(params.chargeId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CreateAliVipOrderResultConsumer<Any>(success.loose(), error.loose()), CreateAliVipOrderErrorConsumer<Any>(error.loose()))
    }

    /**
     * The result is a WxPayImlBean, the type that startPayBywx turns into a WeChat PayReq.
     */
    fun createWxOrder(params: UserChargeParams, success: (detail: WxPayImlBean) -> Unit, error: (msg: String) -> Unit) {
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.createWxOrder(params.chargeId, 2, 3).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CreateWxOrderResultConsumer<Any>(success.loose(), error.loose()), CreateWxOrderErrorConsumer<Any>(error.loose()))
    }

    /**
     * The VIP form of createWxOrder sends only the charge id and delivers the same WxPayImlBean.
     */
    fun createWxVipOrder(params: UserChargeParams, success: (detail: WxPayImlBean) -> Unit, error: (msg: String) -> Unit) {
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.createWxVipOrder(params.chargeId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CreateWxVipOrderSuccessConsumer(success.loose(), error.loose()), CreateWxVipOrderErrorConsumer(error.loose()))
    }

    /**
     * All four params fields are required and are checked in order. Example: with name, account
     * and branch set but cash "", the method returns at the fourth check and sends nothing.
     */
    fun withdrawalCash(params: WithdrawalCashParams, success: () -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(params.name)) return
        if (TextUtils.isEmpty(params.bankAccount)) return
        if (TextUtils.isEmpty(params.bankBranchAccount)) return
        if (TextUtils.isEmpty(params.cash)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        // The four !! cannot throw, because each field has passed its own empty check above.
        api.withdrawalCash(params.name!!, params.bankAccount!!, params.bankBranchAccount!!, params.cash!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WithdrawalCashResultConsumer(success, error.loose()), WithdrawalCashErrorConsumer(error.loose()))
    }

    /**
     * Requires a non-empty refundNumber, which is the request's only argument.
     */
    fun notifyAlipaySuccess(refundNumber: String?, success: () -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(refundNumber)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.notifyAlipaySuccess(refundNumber!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AlipaySuccessConsumer(success, error.loose()), NotifyAlipaySuccessErrorConsumer(error.loose()))
    }


    /**
     * Uses the same shape as receiveOrder: one required order id and an order detail delivered to
     * success.
     */
    fun refuseOrder(memberSkillOrderId: String?, success: (detail: OrderDetailBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(memberSkillOrderId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.refuseOrder(memberSkillOrderId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RefuseOrderConsumer(success.loose(), error.loose()), RefuseOrderErrorConsumer(error.loose()))
    }

    /**
     * Empty ids return early, and the result consumer gets both lambdas after loose().
     */
    fun confirmService(memberSkillOrderId: String?, success: (detail: OrderDetailBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(memberSkillOrderId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.confirmService(memberSkillOrderId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConfirmServiceResultConsumer<Any>(success.loose(), error.loose()), ConfirmServiceErrorConsumer<Any>(error.loose()))
    }

    /**
     * Both id and content are required; an empty one of either drops the report silently.
     */
    fun report(id: String?, content: String?, success: () -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(id)) return
        if (TextUtils.isEmpty(content)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.report(id!!, content!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReportConsumer(success, error.loose()), ReportErrorConsumer(error.loose()))
    }

    /**
     * Builds a chat command telling the other user about a blacklist change and sends it through
     * the chat provider; no API request is made. startBlack and removeUserBlack are separate
     * calls.
     */
    fun sendCmd(userId: String?, status: Int, provider: IChatMsgProvider?) {
        // No empty check comes before this conversion, unlike the request methods, so a null or
        // empty userId goes straight to getCustomImUserId.
        val sellerImId = userId.getCustomImUserId()
        val msg = TransportMsgRootObj()
        // A fresh random UUID gives each command its own message id, so two calls with the same
        // status still produce two distinct messages.
        msg.id = UUID.randomUUID().toString()
        // The outer type marks a member message, and the subtype set below marks a blacklist
        // notice that carries status unchanged in blacklistState.
        msg.xdType = ChatMessageTypeEnum.MEMBER.value
        val commonMsg = TransportMemberBean()
        commonMsg.xdSubType = MemberTypeMsgEnmu.BLACK_OTHER.value
        commonMsg.blacklistState = status
        msg.memberBean = commonMsg
        // With a null provider the safe call skips sending and nothing reports it. The send
        // outcome goes only to SendCmdSuccessLogger, never to a caller lambda.
        provider?.sendNormalSingleMsgWithCmdObj(sellerImId, msg, SendCmdSuccessLogger)
    }

    /**
     * Sends only the blacklist request. Notifying the other user in chat is the separate sendCmd
     * call.
     */
    fun startBlack(id: String?, success: () -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(id)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.startBlack(id!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StartBlackConsumer(success, error.loose()), StartBlackErrorConsumer(error.loose()))
    }

    /**
     * Refunds are requested by order id, while agreeRefund and refuseRefund below take the refund
     * record's id.
     */
    fun applyRefund(orderId: String?, success: (detail: OrderDetailBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(orderId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.applyRefund(orderId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApplyRefundResultConsumer<Any>(success.loose(), error.loose()), ApplyRefundErrorConsumer<Any>(error.loose()))
    }

    /**
     * Takes memberSkillOrderRefundId rather than an order id; an empty one returns before the
     * request.
     */
    fun agreeRefund(memberSkillOrderRefundId: String?, success: (detail: OrderDetailBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(memberSkillOrderRefundId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.agreeRefund(memberSkillOrderRefundId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AgreeRefundResultConsumer<Any>(success.loose(), error.loose()), AgreeRefundErrorConsumer<Any>(error.loose()))
    }

    /**
     * Same id rule as agreeRefund; success receives the order detail.
     */
    fun refuseRefund(memberSkillOrderRefundId: String?, success: (detail: OrderDetailBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(memberSkillOrderRefundId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.refuseRefund(memberSkillOrderRefundId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RefuseRefundConsumer(success.loose(), error.loose()), RefuseRefundErrorConsumer(error.loose()))
    }

    /**
     * The last of the order-state calls, with the same required-id guard.
     */
    fun completeOrder(memberSkillOrderId: String?, success: (detail: OrderDetailBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(memberSkillOrderId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.completeOrder(memberSkillOrderId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CompleteOrderResultConsumer<Any>(success.loose(), error.loose()), CompleteOrderErrorConsumer<Any>(error.loose()))
    }

    /**
     * success carries no value, so the answer reaches the caller only through which of the two
     * lambdas is invoked.
     */
    fun isPlaceOrder(vendorMemberId: String?, success: () -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(vendorMemberId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.isPlaceOrder(vendorMemberId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PlaceOrderSuccessConsumer(success, error.loose()), PlaceOrderErrorConsumer(error.loose()))
    }


    /**
     * As in confirmOrder, params!! throws on null before any request. orderId, comment,
     * isAnonymous and starNum are sent without checks.
     */
    fun submitEvaluate(params: EvaluateParams?, success: () -> Unit, error: (msg: String) -> Unit) {
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.submitEvaluate(params!!.orderId, params.comment, params.isAnonymous, params.starNum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubmitEvaluateConsumer(success, error.loose()), SubmitEvaluateErrorConsumer(error.loose()))
    }

    /**
     * Looks up the comment by order id rather than by a comment id.
     */
    fun getCommentDetail(orderId: String?, success: (detail: CommentDetailBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(orderId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.getCommentDetail(orderId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommentDetailConsumer(success.loose(), error.loose()), CommentDetailErrorConsumer(error.loose()))
    }

    /**
     * Uses a fixed page size of 10. pageNo is passed as given, so whether numbering starts at 0 or
     * 1 is up to the endpoint.
     */
    fun getOrderListOfBuyer(pageNo: Int, success: (list: List<OrderDetailBean.DataBean>) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).getOrderListOfBuyer(pageNo, 10)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(OrderListOfBuyerOnNext<Any>(success.loose(), error.loose()), OrderListOfBuyerOnError<Any>(error.loose()))
    }

    /**
     * Same paging as the buyer list, but a different endpoint and consumer pair.
     */
    fun getOrderListOfSeller(pageNo: Int, success: (list: List<OrderDetailBean.DataBean>) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).getOrderListOfSeller(pageNo, 10)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(OrderListOfSellerOnNext<Any>(success.loose(), error.loose()), OrderListOfSellerOnError<Any>(error.loose()))
    }

    /**
     * Puts the page number and fixed size of 10 before the required member id, the same order
     * getGuardedList uses.
     */
    fun getMineGuardList(memberId: String?, pageNo: Int, success: (list: List<MemberGuardBean.DataBean.ListBean>) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(memberId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.getMineGuardList(pageNo, 10, memberId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MineGuardListOnNext<Any>(success.loose(), error.loose()), MineGuardListOnError<Any>(error.loose()))
    }

    /**
     * Same parameters and guard as getMineGuardList, but a different endpoint and consumers.
     */
    fun getGuardedList(memberId: String?, pageNo: Int, success: (list: List<MemberGuardBean.DataBean.ListBean>) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(memberId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.getGuardedList(pageNo, 10, memberId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GuardedListConsumer(success.loose(), error.loose()), GuardedListErrorConsumer(error.loose()))
    }

    /**
     * Takes no input; success receives a list that may be null.
     */
    fun getSkillLabelList(success: (list: List<AllCategoryBean.DataBean>?) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).skillLabelList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(SkillLabelListSuccessConsumer(success.loose(), error.loose()), SkillLabelListErrorConsumer(error.loose()))
    }

    /**
     * Pages the blacklist with the fixed size of 10; the list may be null.
     */
    fun getUserBlackList(pageNo: Int, success: (list: List<UserProfileBlackItemBean>?) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).getUserBlackList(pageNo, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserBlackListSuccessConsumer(success.loose(), error.loose()), UserBlackListErrorConsumer(error.loose()))
    }

    /**
     * Removes a member from the blacklist by a required memberId; success receives nothing.
     */
    fun removeUserBlack(memberId: String?, success: () -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(memberId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.removeUserBlack(memberId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RemoveUserBlackConsumer(success, error.loose()), RemoveUserBlackErrorConsumer(error.loose()))
    }

    /**
     * Takes no input; success receives a list that may be null.
     */
    fun getSkillSecondCategoryList(success: (list: List<SkillCategoryBean.DataBean>?) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).skillSecondCategoryList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(SkillSecondCategoryListSuccessConsumer(success.loose(), error.loose()), SkillSecondCategoryListErrorConsumer(error.loose()))
    }

    /**
     * skillId is non-null but not checked for emptiness, so "" is still sent, unlike the id guards
     * elsewhere; type is passed as given.
     */
    fun getSkillDetailList(pageNo: Int, skillId: String, type: Int, success: (list: List<SkillDetailListBean.DataBean.ListBean>?) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).getSkillDetailList(pageNo, 10, skillId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SkillDetailListOnNext<Any>(success.loose(), error.loose()), SkillDetailListOnError<Any>(error.loose()))
    }

    /**
     * Requires memberId; success receives nothing.
     */
    fun addUserFoot(memberId: String?, success: () -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(memberId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.addUserFoot(memberId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddUserFootResultConsumer<Any>(success, error.loose()), AddUserFootErrorConsumer<Any>(error.loose()))
    }

    /**
     * The argument order differs from the API's: this method takes (type, pageNo) but sends
     * (pageNo, 10, type).
     */
    fun getSystemMsg(type: Int, pageNo: Int, success: (list: List<SystemMsgBean.DataBean.ListBean>) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).getSystemMessage(pageNo, 10, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SystemMsgSuccessConsumer(success.loose(), error.loose()), SystemMsgErrorConsumer(error.loose()))
    }

    /**
     * Uses a Retrofit Call rather than Rx; success receives the unread count as an Int after
     * loose().
     */
    fun getSystemMsgUnreadSize(success: (size: Int) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).systemMsgUnreadSize().enqueue(SystemMsgUnreadSizeCallBack(success.loose(), error.loose()))
    }

    /**
     * Both lambdas go to the Retrofit callback without adapting; success receives nothing.
     */
    fun readSystemMsg(success: () -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).readSystemMsg().enqueue(ReadSystemMsgCallBack(success, error))
    }

    /**
     * getMaleInfo and getAnchor1v1Info both deliver MaleInfoBean.DataBean, each from its own
     * endpoint and consumer pair.
     */
    fun getMaleInfo(success: (data: MaleInfoBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).maleInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MaleInfoConsumer(success.loose(), error.loose()), MaleInfoErrorConsumer(error.loose()))
    }

    /**
     * Takes no input, so the request goes out on every call.
     */
    fun getAnchor1v1Info(success: (data: MaleInfoBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).anchor1v1Info()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Anchor1v1InfoConsumer(success.loose(), error.loose()), Anchor1v1InfoErrorConsumer(error.loose()))
    }

    /**
     * msgId is required; state is sent as given.
     */
    fun verifyUnionMsg(msgId: String?, state: Int, success: () -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(msgId))return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.verifyUnionMsg(msgId!!, state).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VerifyUnionMsgResultConsumer(success, error.loose()), VerifyUnionMsgErrorConsumer(error.loose()))
    }

    /**
     * Delegates to ShortVideoModule with the same lambdas after loose(). There is no empty check
     * here, so an empty memberId is handled, or not, by that module.
     */
    fun getShortVideoList(
            memberId: String?,
            pageNo: Int,
            success: (List<ShortVideoBean.DataBean.ListBean>) -> Unit,
            error: (msg: String) -> Unit) {
        ShortVideoModule.getShortVideoList(memberId, pageNo, success.loose(), error.loose())
    }

    /**
     * Takes no input; success receives the bind-status DataBean.
     */
    fun getAccountBindStatus(success: (bean: AccountBindStatusBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).accountBindStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AccountBindStatusConsumer(success.loose(), error.loose()), AccountBindStatusErrorConsumer(error.loose()))
    }

    /**
     * Reads the message settings; success receives the settings DataBean.
     */
    fun getmsgSetting(success: (bean: MsgSettingBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).msgSetting().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MsgSettingSuccessConsumer(success.loose(), error.loose()), MsgSettingErrorConsumer(error.loose()))
    }

    /**
     * state and type are sent as given. success receives nothing, so reading the stored settings
     * back takes a separate getmsgSetting call.
     */
    fun updateMsgSetting(state: Int, type: Int, success: () -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).updateMsgSetting(state, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UpdateMsgSettingResultConsumer(success, error.loose()), UpdateMsgSettingErrorConsumer(error.loose()))
    }

    /**
     * platformId is required; type is sent unchecked.
     */
    fun bindThridAccount(type: Int, platformId: String?, success: () -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(platformId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.bindThridAccount(type, platformId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BindThridAccountResultConsumer<Any>(success, error.loose()), BindThridAccountErrorConsumer<Any>(error.loose()))
    }

    /**
     * Only the type is sent, so at most one bound account per type can be named by this call.
     */
    fun unBindThridAccount(type: Int, success: () -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).unBindThridAccount(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UnBindThridAccountConsumer(success, error.loose()), UnBindThridAccountErrorConsumer(error.loose()))
    }

    /**
     * ids may be null and is sent without any check.
     */
    fun updateUserSpecialize(ids: String?, success: () -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).updateUserSpecialize(ids).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UpdateUserSpecializeResultConsumer(success, error.loose()), UpdateUserSpecializeErrorConsumer(error.loose()))
    }

    /**
     * Takes no input; success receives a list that may be null.
     */
    fun getHobbies(success: (list: List<HobbyBean.DataBean>?) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).gethobbies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HobbiesConsumer(success.loose(), error.loose()), HobbiesErrorConsumer(error.loose()))
    }

    /**
     * success receives a MutableList that may be null.
     */
    fun getUserSpeicalize(success: (list: MutableList<UserSpeicalizeBean.DataBean>?) -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).userSpecialize()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserSpeicalizeSuccessConsumer(success.loose(), error.loose()), UserSpeicalizeErrorConsumer(error.loose()))
    }

    /**
     * userId is required; an empty one returns before any request.
     */
    fun getAllPermissions(userId: String?, success: (data: AllPermissionBean.DataBean) -> Unit, error: (msg: String) -> Unit) {
        if (TextUtils.isEmpty(userId)) return
        val api = RetrofitManager.getRetrofit().create(UserProfileApi::class.java)
        api.getAllPermission(userId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AllPermissionsConsumer(success.loose(), error.loose()), AllPermissionsErrorConsumer(error.loose()))
    }

    /**
     * map.loose() casts the HashMap to whatever map type updateMineInfo declares, so its key and
     * value types are not checked at compile time. The callback is cast the same way, its lambdas
     * go in unadapted, and an empty map is still sent.
     */
    fun updateMyInfo(map: HashMap<String, out Any?>, success: () -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).updateMineInfo(map.loose()).enqueue(UpdateMyInfoCallBack(success, error).loose())
    }

    /**
     * Runs the Alipay payment for an order made by createAliOrder or createAliVipOrder. It reports
     * success through the optional callback and shows a toast on cancellation or any other
     * outcome.
     */
    fun startPayByAli(activity: BaseActivity<*>?, detail: CreateAliOrderResult.DataBean,
                      success: ((count:Int) -> Unit)? = null) {
        // Only this status counts as success. It is parsed to Int for the callback, so count
        // always receives 9000.
        val successStatus = "9000"
        // Wrapping detail in Observable.just and doing the work in map moves the blocking payV2
        // call onto the IO scheduler, while the result map returns on the main thread for the
        // toasts.
        Observable.just(detail)
                .map { PayTask(activity).payV2(detail.aLiPayBody, true) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Example: resultStatus "9000" calls success(9000); "6001" shows the
                    // user-cancelled toast; any other value, including a missing key, shows the
                    // payment-error toast. With a null activity the toasts are skipped, but
                    // success still fires.
                    when (it["resultStatus"]) {
                        successStatus -> {
                            success?.invoke(successStatus.toInt())
                        }
                        "6001" -> {
                            activity?.onToast("用户中途取消")
                        }
                        else -> {
                            activity?.onToast("支付异常")
                        }
                    }
                }
    }

    /**
     * Copies the order fields from detail into a PayReq without changing them, and sends the
     * request to the WeChat SDK. No result comes back through this method.
     */
    fun startPayBywx(mWxApi: IWXAPI?, detail: WxPayImlBean) {
        val request = PayReq()
        request.appId = "YOUR_WX_APP_ID"
        request.partnerId = detail.partnerid
        request.prepayId = detail.prepayid
        // packageValue is a fixed literal and not taken from detail; every other field apart from
        // appId comes from the server's WxPayImlBean.
        request.packageValue = "Sign=WXPay"
        request.nonceStr = detail.noncestr
        request.timeStamp = detail.timestamp
        request.sign = detail.sign
        // mWxApi!! throws a NullPointerException when no API instance is passed, rather than
        // skipping the payment.
        mWxApi!!.sendReq(request)
    }

    /**
     * money is a Double sent as given, with no range check here; success receives nothing.
     */
    fun payByBalance(money: Double, success: () -> Unit, error: (msg: String) -> Unit) {
        RetrofitManager.getRetrofit().create(UserProfileApi::class.java).payByBalance(money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PayByBalanceConsumer(success, error.loose()), PayByBalanceErrorConsumer(error.loose()))
    }


}
