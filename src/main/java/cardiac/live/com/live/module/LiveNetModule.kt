/*
 * Wraps the live-room endpoints of LiveApi in callback-style calls. Each method builds a LiveApi
 * proxy from RetrofitManager's shared Retrofit instance, runs the request on RxJava's IO scheduler
 * and delivers the outcome on the Android main thread. The caller's typed success and error
 * lambdas go through the file-private loose() cast into two consumer objects made for that
 * endpoint. The result consumer receives both callbacks, except in encryptRoom, where it gets
 * success alone; the error consumer receives only error. The object holds no state of its own, so
 * any ordering, such as checking for a password before joining or the PK sequence from startPk to
 * finishPkNormal, is left to the server and the callers. Page sizes are fixed here rather than
 * chosen by callers, except in getOnlinePerson.
 */
package cardiac.live.com.live.module

import cardiac.live.com.chatroom.bean.OnlineItemBean
import cardiac.live.com.chatroom.bean.WaitRerifyBean
import cardiac.live.com.live.api.LiveApi
import cardiac.live.com.live.bean.LiveCategoryBean
import cardiac.live.com.live.bean.LiveHistoryBean
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.bean.LiveListBean
import cardiac.live.com.live.bean.LiveMemberInfo
import cardiac.live.com.live.bean.LiveOnlineBean
import cardiac.live.com.live.bean.LivePkOptionsBean
import cardiac.live.com.live.bean.LivePkPersonBean
import cardiac.live.com.live.bean.LiveRandomBean
import cardiac.live.com.live.bean.LiveSeatInfo
import cardiac.live.com.live.bean.PkParams
import cardiac.live.com.live.bean.PrepareLiveParams
import cardiac.live.com.live.bean.RankListBean
import cardiac.live.com.live.bean.RefreshLiveRoomToken
import cardiac.live.com.live.bean.RoomTitleParams
import cardiac.live.com.live.bean.StartPkResult
import cardiac.live.com.live.bean.ValidateLivePwdBean
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.bean.LiveTransportResult
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.userprofile.bean.AnchorFinishResultBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The consumers take loosely typed callbacks ((Any?) -> Unit, (String?) -> Unit): the same lambdas go in unchecked. */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.loose() = this as T

/**
 * Stateless singleton. A new LiveApi proxy is created on every call rather than cached, so there
 * is nothing to initialise, reset or share between rooms, and calls may come from any thread.
 */
object LiveNetModule {

    /**
     * Takes no parent id, so the server alone decides which categories come back. The callback
     * type matches getFirstCategory's, so one category adapter can serve both levels.
     */
    fun getSecondCategory(success: (List<LiveCategoryBean.DataBean>) -> Unit, error: (String) -> Unit) {
        // subscribeOn(Schedulers.io()) moves the network call off the calling thread, and
        // observeOn(mainThread) delivers both consumers back on the Android main thread, so
        // success and error may update views directly. Dropping the observeOn would run the
        // callbacks on an IO thread instead. Every method below repeats this chain.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .secondCategory
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        SecondCategoryConsumer<Any>(success.loose(), error.loose()),
                        SecondCategoryErrorConsumer<Any>(error.loose()))
    }

    /**
     * Delivers the same LiveJoinRoomBean.DataBean as joinRoom, refreshLiveRoom, startLive and
     * getRoomTitleInfo, so one room-state handler can take all of them. Each call sends a single
     * request, so repeating it on a timer is up to the caller.
     */
    fun refreshLiveRoomInfoFixed(liveVideoId:String?,success: (LiveJoinRoomBean.DataBean) -> Unit, error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .refreshLiveRoomInfoFixedTime(liveVideoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RefreshLiveRoomInfoFixedConsumer<Any>(success.loose(), error.loose()),
                        RefreshLiveRoomInfoFixedErrorConsumer(error.loose()))
    }

    /**
     * Top-level counterpart of getSecondCategory. It reads the firstCategory property of the
     * proxy, and neither call depends on the other, so the two lists can be fetched in either
     * order.
     */
    fun getFirstCategory(success: (List<LiveCategoryBean.DataBean>) -> Unit, error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .firstCategory
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        FirstCategoryConsumer(success.loose(), error.loose()),
                        FirstCategoryErrorConsumer(error.loose()))
    }

    /**
     * Delivers AnchorFinishResultBean.DataBean, the same type quitRoom delivers. An
     * end-of-broadcast screen can therefore be filled from quitRoom's reply or fetched again here
     * with the room id.
     */
    fun getFinishAnchorInfo(roomId: String?, success: (AnchorFinishResultBean.DataBean) -> Unit, error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .getFinishAnchorList(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        FinishAnchorInfoConsumer(success.loose(), error.loose()),
                        FinishAnchorInfoErrorConsumer(error.loose()))
    }

    /**
     * 根据分类ID获取房间
     * [classicfyId] 分类id
     * [pageNo] 页数
     */
    fun getLiveList(classicfyId: String?, pageNo: Int, success: (List<LiveListBean.DataBean.ListBean>) -> Unit, error: (String) -> Unit) {
        // pageNo is forwarded unchanged with a fixed page size of 12. For example, pageNo 3 asks
        // the server for page 3 at 12 rooms per page. A caller that spots the last page by a short
        // reply must compare against 12 here, not the 10 used by keyword search.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .getLiveList(classicfyId, pageNo, 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        LiveListConsumer(success.loose(), error.loose()),
                        LiveListErrorConsumer(error.loose()))
    }

    /**
     * 根据搜索关键字获取房间
     * [keywords] 关键字
     * [pageNo] 页数
     */
    fun getLiveListByKeywords(keywords: String?, pageNo: Int, success: (List<LiveListBean.DataBean.ListBean>) -> Unit, error: (String) -> Unit) {
        // The API method takes pageNo and the fixed size 10 before keywords, which is a different
        // argument order from getLiveList. The results use the same ListBean type as getLiveList,
        // so search and category views can share an adapter.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .getLiveListByKeyWords(pageNo, 10, keywords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        LiveListByKeywordsConsumer(success.loose(), error.loose()),
                        LiveListByKeywordsErrorConsumer(error.loose()))
    }

    /**
     * 准备开始直播
     * [params] 准备数据
     */
    fun startLive(params: PrepareLiveParams, success: (LiveJoinRoomBean.DataBean) -> Unit, error: (String) -> Unit) {
        // Only cover, title and label are read from params, and no other field of
        // PrepareLiveParams reaches the server. The reply has the room type that joinRoom
        // delivers, so the broadcaster's screen can reuse the join handler.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .startLive(params.cover, params.title, params.label)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        StartLiveConsumer<Any>(success.loose(), error.loose()),
                        StartLiveErrorConsumer(error.loose()))
    }

    /**
     * type, id and content are forwarded unchanged, and what each type value means is defined by
     * the server. success carries no payload, so the caller learns only that the result consumer
     * called it.
     */
    fun report(type: Int, id: String?, content: String?, success: () -> Unit, error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .report(type, id, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ReportConsumer(success.loose(), error.loose()),
                        ReportErrorConsumer(error.loose()))
    }

    /**
     * Takes only the room id, unlike liveKickOut, which also names a member. The two hit different
     * endpoints (kickOutUser and liveKickOut on LiveApi).
     */
    fun kickOutUser(liveVideoId: String?, success: () -> Unit, error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .kickOutUser(liveVideoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        KickOutUserConsumer<Any>(success.loose(), error.loose()),
                        KickOutUserErrorConsumer<Any>(error.loose()))
    }

    /**
     * Unlike every other method, the result consumer here is given only the success callback, and
     * that callback receives the whole BaseBean. The caller therefore inspects the response
     * itself. error is reached only through EncryptRoomErrorConsumer.
     */
    fun encryptRoom(roomId: String?, roomPwd: String?, success: (BaseBean) -> Unit, error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .encryptRoom(roomId, roomPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        EncryptRoomResultConsumer(success.loose()),
                        EncryptRoomErrorConsumer(error.loose()))
    }

    /**
     * Counterpart of encryptRoom that takes no password. Here the result consumer does get error,
     * and success carries no data.
     */
    fun decryptRoom(roomId: String?, success: () -> Unit, error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .decryptRoom(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        DecryptRoomResultConsumer(success.loose(), error.loose()),
                        DecryptRoomErrorConsumer(error.loose()))
    }

    /**
     * pwd is forwarded as given, null included. validateNeedPwd is the separate call that asks
     * whether a password is needed, and nothing in this method calls it first.
     */
    fun joinRoom(roomId: String?, pwd: String?, success: (LiveJoinRoomBean.DataBean) -> Unit, error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .joinRoom(roomId, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        JoinRoomConsumer<Any>(success.loose(), error.loose()),
                        JoinRoomErrorConsumer<Any>(error.loose()))
    }

    /**
     * Same reply type as joinRoom but sends no password, so it suits re-reading a room the user is
     * already in.
     */
    fun refreshLiveRoom(roomId: String?, success: (LiveJoinRoomBean.DataBean) -> Unit, error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .refreshLiveRoom(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RefreshLiveRoomConsumer<Any>(success.loose(), error.loose()),
                        RefreshLiveRoomErrorConsumer(error.loose()))
    }

    /**
     * The reply has the type getFinishAnchorInfo returns, so leaving a room can hand finish data
     * straight to the summary screen without a second request.
     */
    fun quitRoom(roomId: String?, success: (AnchorFinishResultBean.DataBean) -> Unit, error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .quitRoom(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        QuitRoomConsumer<Any>(success.loose(), error.loose()),
                        QuitRoomErrorConsumer<Any>(error.loose()))
    }

    /**
     * Calls the API's follow endpoint with userId. success carries no data, so the caller flips
     * its own follow state when it fires.
     */
    fun  followed(userId: String?, success: () -> Unit, error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .follow(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        FollowedConsumer(success.loose(), error.loose()),
                        FollowedErrorConsumer(error.loose()))
    }

    /**
     * Goes to the validJoinRoom endpoint and returns ValidateLivePwdBean.DataBean. Nothing here
     * ties it to joinRoom; the caller reads the result and decides what password, if any, to pass
     * there.
     */
    fun validateNeedPwd(roomId: String?, success: (ValidateLivePwdBean.DataBean) -> Unit,
                        error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .validJoinRoom(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ValidateNeedPwdConsumer<Any>(success.loose(), error.loose()),
                        ValidateNeedPwdErrorConsumer(error.loose()))
    }

    /**
     * No paging arguments, so the whole history arrives as one LiveHistoryBean.DataBean.
     */
    fun  getLiveHistory(success: (LiveHistoryBean.DataBean) -> Unit, error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .liveHistory
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        LiveHistoryConsumer(success.loose(), error.loose()),
                        LiveHistoryErrorConsumer(error.loose()))
    }

    /**
     * This is the only list method whose page size the caller may choose; it defaults to 10.
     * Because pageSize sits before two required callbacks, a caller who keeps the default must
     * name success. For example, getOnlinePerson(id, 1, success = {…}) { … } asks for page 1 of
     * 10, while passing pageSize = 20 asks for 20.
     */
    fun getOnlinePerson(liveVideoId: String?, pageNo: Int, pageSize: Int = 10,
                        success: (List<LiveOnlineBean.DataBean.ListBean>) -> Unit,
                        error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .getOnlineList(liveVideoId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        OnlinePersonConsumer(success.loose(), error.loose()),
                        OnlinePersonErrorConsumer(error.loose()))
    }

    /**
     * Same entry type as getOnlinePerson but a fixed size of 10. pageNo is forwarded unchanged to
     * the getVipList endpoint.
     */
    fun getVipList(liveVideoId: String?, pageNo: Int,
                   success: (List<LiveOnlineBean.DataBean.ListBean>) -> Unit,
                   error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .getVipList(liveVideoId, pageNo, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        VipListConsumer<Any>(success.loose(), error.loose()),
                        VipListErrorConsumer<Any>(error.loose()))
    }

    /**
     * Guard members come back in the same ListBean type as the online and VIP lists, 10 per page.
     */
    fun getGuardList(liveVideoId: String?, pageNo: Int,
                     success: (List<LiveOnlineBean.DataBean.ListBean>) -> Unit,
                     error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .getGuardList(liveVideoId, pageNo, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        GuardListConsumer(success.loose(), error.loose()),
                        GuardListErrorConsumer(error.loose()))
    }

    /**
     * type is forwarded unchanged between liveVideoId and pageNo, and the server decides which
     * ranking it selects. The page size is fixed at 10.
     */
    fun getRankList(liveVideoId: String?, type: Int, pageNo: Int,
                    success: (List<RankListBean.DataBean.ListBean>) -> Unit,
                    error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .getRankList(liveVideoId, type, pageNo, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RankListConsumer<Any>(success.loose(), error.loose()),
                        RankListErrorConsumer<Any>(error.loose()))
    }

    /**
     * Entries are chatroom OnlineItemBean objects, a different type from getOnlinePerson's. A user
     * shown in both lists cannot be passed between the two adapters unchanged.
     */
    fun getManagerList(liveVideoId: String?, pageNo: Int, success: (List<OnlineItemBean>) -> Unit,
                   error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .getManagerList(liveVideoId, pageNo, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ManagerListConsumer(success.loose(), error.loose()),
                        ManagerListErrorConsumer(error.loose()))
    }

    /**
     * Same paging (size 10) and entry type as getManagerList, so one adapter can show either list.
     */
    fun getBlackList(liveVideoId: String?, pageNo: Int, success: (List<OnlineItemBean>) -> Unit,
                   error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .getBlackList(liveVideoId, pageNo, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        BlackListConsumer(success.loose(), error.loose()),
                        BlackListErrorConsumer(error.loose()))
    }

    /**
     * Sent to LiveApi.addMember with the room and member ids. success carries no payload, so the
     * caller updates its manager list itself or reloads it with getManagerList.
     */
    fun addManager(liveVideoId: String?, memberId: String?, success: () -> Unit,
                   error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .addMember(liveVideoId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        AddManagerResultConsumer(success.loose(), error.loose()),
                        AddManagerErrorConsumer(error.loose()))
    }

    /**
     * Paired with addManager and goes to the removeMember endpoint with the same two ids.
     */
    fun removeManager(liveVideoId: String?, memberId: String?, success: () -> Unit,
                   error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .removeMember(liveVideoId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RemoveManagerConsumer(success.loose(), error.loose()),
                        RemoveManagerErrorConsumer(error.loose()))
    }

    /**
     * Adds memberId to the room's blacklist; getBlackList reads the list back.
     */
    fun addBlackList(liveVideoId: String?, memberId: String?, success: () -> Unit,
                     error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .addBlackList(liveVideoId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        AddBlackListResultConsumer(success.loose(), error.loose()),
                        AddBlackListErrorConsumer(error.loose()))
    }

    /**
     * Reverses addBlackList with the same pair of ids. success carries nothing.
     */
    fun removeBlackList(liveVideoId: String?, memberId: String?, success: () -> Unit,
                     error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .removeBlackList(liveVideoId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RemoveBlackListConsumer(success.loose(), error.loose()),
                        RemoveBlackListErrorConsumer(error.loose()))
    }

    /**
     * type is forwarded as an Int without a range check, and the server decides which values are
     * valid.
     */
    fun changeRoomModel(liveVideoId: String?, type: Int, success: () -> Unit,
                        error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .changeRoomModel(liveVideoId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ChangeRoomModelResultConsumer(success.loose(), error.loose()),
                        ChangeRoomModelErrorConsumer(error.loose()))
    }

    /**
     * Keyed by the room id. The request then appears for the host through getWaitList and is
     * approved with approveUp.
     */
    fun applyUpSeat(liveVideoId: String?, success: () -> Unit,
                    error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .applyUpSeat(liveVideoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ApplyUpSeatResultConsumer(success.loose(), error.loose()),
                        ApplyUpSeatErrorConsumer(error.loose()))
    }

    /**
     * Keyed by seatId rather than by room id, unlike applyUpSeat.
     */
    fun applyDownSeat(seatId: String?, success: () -> Unit,
                      error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .applyDownSeat(seatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ApplyDownSeatResultConsumer(success.loose(), error.loose()),
                        ApplyDownSeatErrorConsumer(error.loose()))
    }

    /**
     * Takes a single id and no room id, unlike applyUpSeat.
     */
    fun approveUp(id: String?, success: () -> Unit,
                  error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .approveUp(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ApproveUpResultConsumer(success.loose(), error.loose()),
                        ApproveUpErrorConsumer(error.loose()))
    }

    /**
     * The success callback receives LiveSeatInfo itself rather than a nested DataBean, unlike most
     * methods here.
     */
    fun getSeatInfo(seatId: String?, success: (LiveSeatInfo) -> Unit,
                    error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .getSeatInfo(seatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        SeatInfoConsumer<Any>(success.loose(), error.loose()),
                        SeatInfoErrorConsumer<Any>(error.loose()))
    }

    /**
     * No paging, so all pending entries arrive as one list of WaitRerifyBean.DataBean.
     */
    fun getWaitList(liveVideoId: String?, success: (List<WaitRerifyBean.DataBean>) -> Unit,
                    error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .getLiveWaitList(liveVideoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        WaitListConsumer<Any>(success.loose(), error.loose()),
                        WaitListErrorConsumer<Any>(error.loose()))
    }

    /**
     * Returns the full room DataBean shared with joinRoom. An edit screen can prefill title and
     * notice from it before calling updateRoomTitleInfo.
     */
    fun getRoomTitleInfo(roomId: String?, success: (LiveJoinRoomBean.DataBean) -> Unit,
                         error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .getRoomTitleInfo(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RoomTitleInfoConsumer<Any>(success.loose(), error.loose()),
                        RoomTitleInfoErrorConsumer<Any>(error.loose()))
    }

    /**
     * Only title, notice and speakMode are read from params, in that order. success carries no
     * data, so the caller refreshes the displayed room info with getRoomTitleInfo when it needs
     * the stored values.
     */
    fun updateRoomTitleInfo(roomId: String?, params: RoomTitleParams,
                            success: () -> Unit, error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .updateRoomTitleInfo(roomId, params.title, params.notice, params.speakMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        UpdateRoomTitleInfoConsumer(success.loose(), error.loose()),
                        UpdateRoomTitleInfoErrorConsumer(error.loose()))
    }


    /**
     * Looks up one member in the context of a room; both ids are forwarded unchanged.
     */
    fun getLiveMemberInfo(roomId: String?, memberId: String?,
                          success: (LiveMemberInfo.DataBean) -> Unit, error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .getLiveMemberInfo(roomId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        LiveMemberInfoConsumer(success.loose(), error.loose()),
                        LiveMemberInfoErrorConsumer(error.loose()))
    }


    /**
     * Mutes memberId in roomId, and cancelBanSpeak undoes it with the same ids. Neither success
     * callback carries data.
     */
    fun liveBanSpeak(roomId: String?, memberId: String?, success: () -> Unit,
                     error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .liveBanSpeak(roomId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        LiveBanSpeakConsumer<Any>(success.loose(), error.loose()),
                        LiveBanSpeakErrorConsumer<Any>(error.loose()))
    }

    /**
     * Takes the same arguments as liveBanSpeak, so a toggle can choose between the two calls with
     * identical inputs.
     */
    fun cancelBanSpeak(roomId: String?, memberId: String?, success: () -> Unit,
                     error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .cancelBanSpeak(roomId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        CancelBanSpeakResultConsumer(success.loose(), error.loose()),
                        CancelBanSpeakErrorConsumer(error.loose()))
    }

    //踢出
    fun liveKickOut(roomId: String?, memberId: String?, success: () -> Unit,
                       error: (String) -> Unit) {
        // Removes a named member from a room, unlike kickOutUser, which takes only a room id.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .liveKickOut(roomId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        LiveKickOutConsumer<Any>(success.loose(), error.loose()),
                        LiveKickOutErrorConsumer<Any>(error.loose()))
    }

    /**
     * Returns the PK options for a room as one LivePkOptionsBean.DataBean.
     */
    fun getPkOptionsInfo(liveVideoId: String?,
                  success: (LivePkOptionsBean.DataBean) -> Unit,
                  error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .getPkOptions(liveVideoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        PkOptionsInfoConsumer(success.loose(), error.loose()),
                        PkOptionsInfoErrorConsumer(error.loose()))
    }

    /**
     * Goes to the getPkPerons endpoint. It is not scoped to a room: query and pageNo are forwarded
     * with a fixed page size of 10.
     */
    fun getPkPersons(query:String?, pageNo:Int,
                  success: (List<LivePkPersonBean.DataBean.ListBean>) -> Unit,
                  error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .getPkPerons(query, pageNo, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        PkPersonsConsumer(success.loose(), error.loose()),
                        PkPersonsErrorConsumer(error.loose()))
    }

    /**
     * Sends only the room id. Which status the server moves to is decided server-side, and success
     * carries no data.
     */
    fun changePkStatus(roomId: String?, success: () -> Unit, error: (String) -> Unit) {
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .changePkStatus(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ChangePkStatusResultConsumer(success.loose(), error.loose()),
                        ChangePkStatusErrorConsumer(error.loose()))
    }

    //随机获取对象
    fun getRandomPerson(liveVideoId: String?,
                     success: (LiveRandomBean.DataBean) -> Unit,
                     error: (String) -> Unit) {
        // One request returns one LiveRandomBean.DataBean. Calling again may give a different
        // opponent, since the choice is made on the server.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .getRandomPerson(liveVideoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RandomPersonConsumer(success.loose(), error.loose()),
                        RandomPersonErrorConsumer(error.loose()))
    }

    //发起PK挑战
    fun startPk(params: PkParams?,success: (StartPkResult.DataBean) -> Unit, error: (String) -> Unit) {
        // params must be non-null, because the !! throws a NullPointerException on the caller's
        // thread before any request is built. The toInt() conversions also run synchronously, so
        // any exception they raise reaches the caller rather than the error callback.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .startPk(params!!.memberId, params.pkTimeMode.toInt(), params.punishMode.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        StartPkConsumer<Any>(success.loose(), error.loose()),
                        StartPkErrorConsumer(error.loose()))
    }

    //门主接受PK
    fun receivePk(id: String?,success: (LiveTransportResult.DataBean) -> Unit, error: (String) -> Unit) {
        // This and the following PK calls take a single id and deliver
        // LiveTransportResult.DataBean, so one PK state handler can process all of their replies.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .receivePk(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ReceivePkConsumer<Any>(success.loose(), error.loose()),
                        ReceivePkErrorConsumer<Any>(error.loose()))
    }

    //发起方取消PK挑战
    fun cancelRequestPk(id: String?,success: (LiveTransportResult.DataBean) -> Unit, error: (String) -> Unit) {
        // Goes to the cancelPk endpoint. It is kept separate from refusePk, which is the receiving
        // room's answer to the same challenge.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .cancelPk(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        CancelRequestPkResultConsumer(success.loose(), error.loose()),
                        CancelRequestPkErrorConsumer(error.loose()))
    }

    //房间拒绝PK
    fun refusePk(id: String?,success: (LiveTransportResult.DataBean) -> Unit, error: (String) -> Unit) {
        // The counterpart of receivePk for the receiving room.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .refusePk(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RefusePkConsumer<Any>(success.loose(), error.loose()),
                        RefusePkErrorConsumer(error.loose()))
    }

    //提前结束PK
    fun finishPkEarly(id: String?,success: (LiveTransportResult.DataBean) -> Unit, error: (String) -> Unit) {
        // Paired with finishPkNormal; both end a PK but through different endpoints.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .finishPkEarly(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        FinishPkEarlyResultConsumer(success.loose(), error.loose()),
                        FinishPkEarlyErrorConsumer(error.loose()))
    }

    //进入惩罚模式
    fun enterPunishMode(id: String?,success: (LiveTransportResult.DataBean) -> Unit, error: (String) -> Unit) {
        // Same id-only request and reply type as the other PK calls.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .enterPunishMode(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        EnterPunishModeResultConsumer(success.loose(), error.loose()),
                        EnterPunishModeErrorConsumer(error.loose()))
    }

    //PK时间到,正常结束PK
    fun finishPkNormal(id: String?,success: (LiveTransportResult.DataBean) -> Unit, error: (String) -> Unit) {
        // Goes to the finishPkNormal endpoint.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .finishPkNormal(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        FinishPkNormalResultConsumer(success.loose(), error.loose()),
                        FinishPkNormalErrorConsumer(error.loose()))
    }

    //通知服务器取消惩罚环节
    fun cancelPunishment(id: String?, success: () -> Unit, error: (String) -> Unit) {
        // Unlike the other PK calls, success carries no data, so any state change after cancelling
        // must come from elsewhere.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .cancelPunishment(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        CancelPunishmentResultConsumer(success.loose(), error.loose()),
                        CancelPunishmentErrorConsumer(error.loose()))
    }

    //更新直播时间,保持直播存活
    fun keepLiveAlive(id: String?, success: () -> Unit = {}, error: (String) -> Unit = {}) {
        // Both callbacks default to no-ops, so keepLiveAlive(id) can be fired repeatedly without
        // handlers. Any failure is then dropped in the error consumer.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .keepLiveAlive(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        KeepLiveAliveConsumer<Any>(success.loose(), error.loose()),
                        KeepLiveAliveErrorConsumer<Any>(error.loose()))
    }

    //通知服务器更新PK开始时间
    fun udpatePkStartTime(id: String?, success: () -> Unit = {}, error: (String) -> Unit = {}) {
        // Like keepLiveAlive, both callbacks default to no-ops. The name matches the LiveApi
        // method it calls.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .udpatePkStartTime(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        UdpatePkStartTimeConsumer(success.loose(), error.loose()),
                        UdpatePkStartTimeErrorConsumer(error.loose()))
    }

    //刷新token
    fun refreshRoomToken(liveVoiceId: String?, success: (RefreshLiveRoomToken.DataBean) -> Unit,
                         error: (String) -> Unit) {
        // The parameter is named liveVoiceId but is passed as the only argument to
        // refreshRoomToken. The new token arrives in RefreshLiveRoomToken.DataBean, and the caller
        // must store it.
        RetrofitManager.retrofit.create(LiveApi::class.java)
                .refreshRoomToken(liveVoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RefreshRoomTokenConsumer<Any>(success.loose(), error.loose()),
                        RefreshRoomTokenErrorConsumer(error.loose()))
    }
}
