/*
 * Wraps the short-video backend endpoints and the device's audio library behind callback functions
 * used to publish, browse, like, comment on and add music to short videos. Every function that
 * talks to the server follows the same path. It builds a ShortVideoApi proxy from the shared
 * Retrofit instance and runs the request on the RxJava io scheduler. It then switches to the
 * Android main thread and routes the reply: a body statusCode of 200 goes to success, any other
 * code passes the server message to error, and a thrown exception passes its message to error. The
 * two media-store functions instead query the ContentResolver synchronously on the caller's
 * thread. The object holds no fields, so calls share no state and need no set order.
 */
package cardiac.live.com.shortvideo.module

import android.database.Cursor
import android.provider.MediaStore

import cardiac.live.com.circle.follow.bean.SendCommentSuccessBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.shortvideo.api.ShortVideoApi
import cardiac.live.com.shortvideo.bean.Mp3Info
import cardiac.live.com.shortvideo.bean.PublishShortVideoParams
import cardiac.live.com.shortvideo.bean.SVMusicBean
import cardiac.live.com.shortvideo.bean.SVMusicTypeBean
import cardiac.live.com.shortvideo.bean.ShortVideoBean
import cardiac.live.com.shortvideo.bean.ShortVideoDetail
import cardiac.live.com.chatroom.bean.TagBean
import cardiac.live.com.shortvideo.bean.UploadMusicResultBean
import cardiac.live.com.shortvideo.bean.VideoCommentBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Singleton holder, so callers use ShortVideoModule.functionName directly and never construct it.
 */
object ShortVideoModule {

    /**
     * @desc 发布短视频
     *
     * @param  classfyId   分类标签ID
     * @param  lookLimitId   浏览权限
     * @param  musicId   音乐
     */
    fun publishShortVideo(classfyId: String?,
                          lookLimitId: Int,
                          params: PublishShortVideoParams,
                          musicId: String?,
                          success: () -> Unit,
                          error: (msg: String?) -> Unit) {

        // The proxy is created fresh on each call. The request takes params before lookLimitId,
        // which is the reverse of this function's own parameter order, so reordering arguments
        // here must follow the api method rather than this signature.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .publishShortVideo(classfyId,
                params,
                lookLimitId,
                musicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: BaseBean ->
                if (basebean.statusCode == 200) {
                    // A successful HTTP exchange alone is not enough: the decoded body must carry
                    // statusCode 200. Success gets no payload, so the caller only learns that the
                    // publish was accepted.
                    success?.invoke()
                } else {
                    // The server message may be null, which is why error takes a String?.
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * 获取短视频H5的链接地址
     */
    fun getShortVideoShareUrl(videoId: String?): String? {
        // No request is made; the link is built by string templating. For example, videoId "abc"
        // gives webPrefix followed by "videoShare?id=abc&hasandroid=1", and the id is inserted
        // exactly as given.
        return "${NetConstant.webPrefix}videoShare?id=${videoId}&hasandroid=1"
    }

    /**
     * 添加水印
     */
    fun addServerWaterMask(dynameicVideoId: String?,
                           success: () -> Unit,
                           error: (msg: String?) -> Unit) {
        // Sends only the video id to the addServerWaterMark endpoint. Success carries no data, so
        // a caller that needs the result must fetch it separately.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .addServerWaterMark(dynameicVideoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: BaseBean ->
                if (basebean.statusCode == 200) {
                    // Reached only when the body reports 200; any other code, including other 2xx
                    // values, goes to error below.
                    success?.invoke()
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * 收藏音乐
     *
     * @param  musicBasicId   视频音乐的id
     */
    fun collectMusic(musicBasicId: String?,
                     success: () -> Unit,
                     error: (msg: String?) -> Unit) {

        // Sends the music id to the collect endpoint. The reply is a plain BaseBean, so only the
        // status code and message matter.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .collectMusic(musicBasicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: BaseBean ->
                if (basebean.statusCode == 200) {
                    success?.invoke()
                } else {
                    // Non-200 replies hand back only the message; the status code itself is not
                    // passed on to the caller.
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }


    /**
     * 获取音乐类型列表
     * @param   pageNo   页码
     */
    fun getMusicTypeList(pageNo: Int,
                         success: (list: MutableList<SVMusicTypeBean.DataBean.ListBean>?) -> Unit,
                         error: (msg: String?) -> Unit) {

        // Page size is fixed at 10 and pageNo is forwarded unchanged, so the caller owns page
        // numbering and decides when the last page has been reached.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .getMusicClassifyList(pageNo, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: SVMusicTypeBean ->
                if (basebean.statusCode == 200) {
                    // data?.list yields null when the body has no data. The caller must therefore
                    // handle null as well as an empty list, even on a 200 reply.
                    success?.invoke(basebean.data?.list)
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * 获取已收藏列表
     * @param   pageNo   页码
     * @param   keywords   音乐关键字
     */
    fun getCollectedMusicList(keywords: String?,
                              pageNo: Int,
                              success: (list: MutableList<SVMusicBean.DataBean.SVMusicListBean>?) -> Unit,
                              error: (msg: String?) -> Unit) {

        // The api takes pageNo, then the fixed page size 10, then keywords, which differs from
        // this function's keywords-first parameter order.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .getCollectMusicList(pageNo, 10, keywords)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: SVMusicBean ->
                if (basebean.statusCode == 200) {
                    // Same null-or-list contract as the other paged music lists, since all of them
                    // read data?.list from SVMusicBean.
                    success?.invoke(basebean.data?.list)
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * 获取音乐列表
     * @param   pageNo   页码
     * @param   classfyId   分类Id
     * @param   keywords   音乐关键字
     * @param   success 成功回调 [list] 列表
     */
    fun getMusicList(keywords: String?,
                     classfyId: String?,
                     pageNo: Int,
                     success: (list: MutableList<SVMusicBean.DataBean.SVMusicListBean>?) -> Unit,
                     error: (msg: String?) -> Unit) {

        // Forwards pageNo, page size 10, keywords and classfyId in that order. Both text filters
        // are nullable and are passed through without checks.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .getMusicList(pageNo, 10, keywords, classfyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: SVMusicBean ->
                if (basebean.statusCode == 200) {
                    // The list type matches getCollectedMusicList and getMusicHistoryList, so one
                    // adapter can show all three sources.
                    success?.invoke(basebean.data?.list)
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * 获取历史列表
     * @param   pageNo   页码
     * @param   keywords   音乐关键字
     * @param   success 成功回调 [list] 列表
     */
    fun getMusicHistoryList(pageNo: Int,
                            keywords: String?,
                            success: (list: MutableList<SVMusicBean.DataBean.SVMusicListBean>?) -> Unit,
                            error: (msg: String?) -> Unit) {

        // History is paged 10 at a time like the other music lists, filtered by the optional
        // keywords.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .getMusicHistoryList(pageNo, 10, keywords)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: SVMusicBean ->
                if (basebean.statusCode == 200) {
                    // A 200 reply with no data reaches success as null, not as an empty list.
                    success?.invoke(basebean.data?.list)
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     *  获取系统媒体库中的音频文件
     * @param   keywords   音乐关键字
     * @param   success 成功回调 [list] 列表
     */
    fun getMusicListFromDataBase(keywords: String?,
                                 success: (list: List<SVMusicBean.DataBean.SVMusicListBean>?) -> Unit,
                                 error: (msg: String?) -> Unit) {
        // Queries the external audio table with every column (null projection), keeps rows whose
        // title contains keywords through LIKE wildcards, and sorts by TITLE_KEY. It runs on
        // whatever thread calls it, so both the query and the success callback finish before this
        // function returns. The error callback is never invoked here.
        val cursor: Cursor = ApplicationDelegate.INSTANCE.contentResolver
            .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                "title LIKE ?",
                arrayOf("%$keywords%"),
                MediaStore.Audio.Media.TITLE_KEY)

        // With no matching rows, the cursor is closed and success receives null. If rows exist but
        // the filter below rejects them all, success instead receives an empty list, so callers
        // must treat both results as "nothing to show".
        if (cursor.count <= 0) {
            cursor.close()
            success.invoke(null)
            return
        }

        // Collects accepted rows first so the cursor can be closed before any conversion happens.
        val list: MutableList<Mp3Info> = mutableListOf()

        // Runs exactly count passes and advances with moveToNext. A fresh cursor sits before the
        // first row, so the first advance lands on row 0 and the last on row count - 1.
        for (cursorIndex in 0..cursor.count - 1) {
            // A new Mp3Info is built on every pass but is added only when the row passes the
            // filter below.
            val mp3Info = Mp3Info()
            cursor.moveToNext()
            // Columns are looked up by their media-store names on each row; _data is the file path
            // that becomes the last constructor argument in the mapping below.
            val id = cursor.getLong(cursor.getColumnIndex("_id"))
            val title = cursor.getString(cursor.getColumnIndex("title"))
            val artist = cursor.getString(cursor.getColumnIndex("artist"))
            // Media-store duration is in milliseconds, which is why the filter divides by 1000.
            val duration = cursor.getLong(cursor.getColumnIndex("duration"))
            val size = cursor.getLong(cursor.getColumnIndex("_size"))
            val url = cursor.getString(cursor.getColumnIndex("_data"))
            val album = cursor.getString(cursor.getColumnIndex("album"))
            val album_id = cursor.getLong(cursor.getColumnIndex("album_id"))

            // 只保留时长不少于15秒的音乐
            if (cursor.getInt(cursor.getColumnIndex("is_music")) != 0 && duration / 1000 >= 15) {
                // The row must have a non-zero is_music flag and at least 15 whole seconds.
                // Integer division truncates, so 14999 ms gives 14 and is dropped while 15000 ms
                // gives 15 and is kept.
                mp3Info.id = id
                mp3Info.title = title
                mp3Info.artist = artist
                mp3Info.duration = duration
                mp3Info.size = size
                mp3Info.url = url
                mp3Info.album = album
                mp3Info.album_id = album_id
                list.add(mp3Info)
            }
        }

        // The cursor is closed once all rows are copied into Mp3Info objects; nothing after this
        // reads from it.
        cursor.close()

        // Each kept row becomes a positional SVMusicListBean: an empty string first, the artist
        // second and fifth, the media-store id as text third, the title fourth, and the file path
        // last.
        val resultList = list.map {
            SVMusicBean.DataBean.SVMusicListBean("", it.artist, it.id.toString(), it.title, it.artist, it.url)
        }
        // Logs the whole converted list at debug level under the tag "TAG" through Timber; output
        // depends on which Timber trees are planted.
        Timber.tag("TAG").d("打印本地音乐数据$resultList")

        // The mapped list is copied into a new ArrayList before it is handed to success,
        // synchronously on the calling thread.
        success.invoke(ArrayList(resultList))
    }

    /**
     *  根据ID获取系统媒体库中的音频文件
     * @param   id   音乐ID
     * @param   success 成功回调 [list] 列表
     */
    fun getMusicListFromDataBaseById(id: String?,
                                     success: (list: List<SVMusicBean.DataBean.SVMusicListBean>?) -> Unit,
                                     error: (msg: String?) -> Unit) {
        // Same query as getMusicListFromDataBase, but it matches on the media-store row id instead
        // of a title pattern. The id is bound as a selection argument rather than spliced into the
        // SQL text.
        val cursor: Cursor = ApplicationDelegate.INSTANCE.contentResolver
            .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                "_id = ?",
                arrayOf(id),
                MediaStore.Audio.Media.TITLE_KEY)

        // An id with no matching row, such as one for a deleted file, closes the cursor and gives
        // success null.
        if (cursor.count <= 0) {
            cursor.close()
            success.invoke(null)
            return
        }

        val list: MutableList<Mp3Info> = mutableListOf()

        // Same before-first-row stepping as the title search: count passes, each starting with
        // moveToNext.
        for (cursorIndex in 0..cursor.count - 1) {
            val mp3Info = Mp3Info()
            cursor.moveToNext()
            val musicId = cursor.getLong(cursor.getColumnIndex("_id"))
            val title = cursor.getString(cursor.getColumnIndex("title"))
            val artist = cursor.getString(cursor.getColumnIndex("artist"))
            val duration = cursor.getLong(cursor.getColumnIndex("duration"))
            val size = cursor.getLong(cursor.getColumnIndex("_size"))
            val url = cursor.getString(cursor.getColumnIndex("_data"))
            val album = cursor.getString(cursor.getColumnIndex("album"))
            val album_id = cursor.getLong(cursor.getColumnIndex("album_id"))

            // 只保留时长不少于15秒的音乐
            if (cursor.getInt(cursor.getColumnIndex("is_music")) != 0 && duration / 1000 >= 15) {
                // A row is copied only after passing the same music-flag and 15-second filter, so
                // an existing but short or non-music id gives an empty list rather than null.
                mp3Info.id = musicId
                mp3Info.title = title
                mp3Info.artist = artist
                mp3Info.duration = duration
                mp3Info.size = size
                mp3Info.url = url
                mp3Info.album = album
                mp3Info.album_id = album_id
                list.add(mp3Info)
            }
        }
        // Closed before mapping, matching the title-search path.
        cursor.close()

        // The conversion matches getMusicListFromDataBase field for field, so results from either
        // lookup can be handled by the same code.
        val resultList = list.map {
            SVMusicBean.DataBean.SVMusicListBean("", it.artist, it.id.toString(), it.title, it.artist, it.url)
        }
        Timber.tag("TAG").d("打印本地音乐数据$resultList")

        // Delivered synchronously, so the callback runs before this function returns.
        success.invoke(ArrayList(resultList))
    }

    /**
     * 删除历史音乐
     * @param   musicBasicId   音乐的id
     */
    fun deleteHistoryMusic(musicBasicId: String?,
                           success: () -> Unit,
                           error: (msg: String?) -> Unit) {
        // Removes one entry from the server-side music history by its music id; success carries no
        // data.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .deleteHistoryMusic(musicBasicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: BaseBean ->
                if (basebean.statusCode == 200) {
                    // The caller should refresh its history list itself after this, since no
                    // updated list is returned.
                    success?.invoke()
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * 用户自己的音乐
     * @param musicAuthor  作者
     * @param musicBasicClassifyId  音乐基本分类id
     * @param musicLabel  音乐标签
     * @param musicName  音乐名字
     * @param musicPictureUrl  音乐封面链接
     * @param musicUrl  歌曲链接
     */
    fun userLocalMusic(musicAuthor: String?,
                       musicBasicClassifyId: String?,
                       musicLabel: String?,
                       musicName: String?,
                       musicPictureUrl: String?,
                       musicUrl: String?,
                       success: (dataBean: UploadMusicResultBean.DataBean?) -> Unit,
                       error: (msg: String?) -> Unit) {

        // Forwards the six descriptive strings in the same order as this function's parameters,
        // with no checks on nulls.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .useLocalMusic(musicAuthor,
                musicBasicClassifyId,
                musicLabel,
                musicName,
                musicPictureUrl,
                musicUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: UploadMusicResultBean ->
                if (basebean.statusCode == 200) {
                    // Only the data part of UploadMusicResultBean reaches success, and it can be
                    // null even on a 200 reply.
                    success?.invoke(basebean.data)
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * 使用指定的音乐
     * @param musicBasicId  音乐id
     */
    fun userMusic(musicBasicId: String?,
                  success: () -> Unit,
                  error: (msg: String?) -> Unit) {
        // Sends only the music id; success carries nothing back from the server.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .userMusic(musicBasicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: BaseBean ->
                if (basebean.statusCode == 200) {
                    success?.invoke()
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * 获取短视频分类列表
     */
    fun getShortVideoCategory(success: (list: List<TagBean.DataBean>?) -> Unit,
                              error: (msg: String?) -> Unit) {
        // Takes no paging arguments; the whole category list comes back in one reply.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .getShortVideoCategory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: TagBean ->
                if (basebean.statusCode == 200) {
                    // Success gets the TagBean data list directly, which may be null.
                    success?.invoke(basebean.data)
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }


    /**
     * @desc 根据分类获取短视频列表
     *
     * @param  pageNo  页码
     * @param  dynamicVideoClassifyId  类型
     * @param  success  成功回调
     * @param  error  失败回调
     *
     */
    fun getShortVideoListByCategory(pageNo: Int,
                                    dynamicVideoClassifyId: String,
                                    success: (list: List<ShortVideoBean.DataBean.ListBean>?) -> Unit,
                                    error: (msg: String?) -> Unit) {

        // The proxy is kept in a local here because the id remapping below must run before the
        // request is built.
        val api = RetrofitManager.retrofit.create(ShortVideoApi::class.java)

        // Turns two reserved ids into request types: "hot123" becomes type 1 with an empty id,
        // "follow123" becomes type 2 with an empty id, and any other value becomes type 3 with the
        // id unchanged, so "7" gives (3, "7"). The destructured name shadows the parameter, so the
        // request below sends the remapped id.
        val (type, dynamicVideoClassifyId) = when (dynamicVideoClassifyId) {
            "hot123" -> 1 to ""
            "follow123" -> 2 to ""
            else -> 3 to dynamicVideoClassifyId
        }

        // This list pages 20 items at a time, unlike the 10 used by every other paged call in this
        // object.
        api.getShortVideoByCategory(pageNo,
            20,
            dynamicVideoClassifyId,
            type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: ShortVideoBean ->
                if (basebean.statusCode == 200) {
                    // Success gets data?.list, so a reply without data arrives as null.
                    success?.invoke(basebean.data?.list)
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * @desc 根据分类获取短视频列表
     *
     * @param  pageNo  页码
     * @param  keywords  关键字
     * @param  success  成功回调
     * @param  error  失败回调
     *
     */
    fun getMaleShortVideoList(pageNo: Int,
                              keywords: String?,
                              type: Int?,
                              success: (list: List<ShortVideoBean.DataBean.ListBean>?) -> Unit,
                              error: (msg: String?) -> Unit) {

        // Fixed page size 10. Both keywords and the nullable type go straight to getMaleShortVideo
        // without any remapping.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .getMaleShortVideo(pageNo, 10, keywords, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: ShortVideoBean ->
                if (basebean.statusCode == 200) {
                    // Same list type as the category feed, so the same adapter can show either
                    // result.
                    success?.invoke(basebean.data?.list)
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * @desc 根据关键词获取短视频列表
     *
     * @param  pageNo  页码
     * @param  keywords  关键字
     * @param  success  成功回调
     * @param  error  失败回调
     *
     */
    fun getShortVideoByKeys(pageNo: Int,
                            keywords: String?,
                            success: (list: List<ShortVideoBean.DataBean.ListBean>?) -> Unit,
                            error: (msg: String?) -> Unit) {

        // Keyword search with the fixed page size 10; keywords are forwarded unchanged, even when
        // null.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .getShortVideoByKeyWords(pageNo, 10, keywords)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: ShortVideoBean ->
                if (basebean.statusCode == 200) {
                    // A page with no data reaches success as null.
                    success?.invoke(basebean.data?.list)
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * @desc 获取短视频详细信息
     *
     * @param  videoDetailId  视频ID
     * @param  success  成功回调
     * @param  error  失败回调
     *
     */
    fun getVideoDetail(videoDetailId: String,
                       success: (dataBean: ShortVideoDetail.DataBean?) -> Unit,
                       error: (msg: String?) -> Unit) {
        // Fetches one video by id; success gets only the data part, which may be null even on a
        // 200 reply.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .getShortVideoDetail(videoDetailId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: ShortVideoDetail ->
                if (basebean.statusCode == 200) {
                    // The ShortVideoDetail wrapper is dropped here, so only data reaches the
                    // caller.
                    success?.invoke(basebean.data)
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * @desc 点赞短视频
     *
     * @param  videoDetailId  视频ID
     *
     */
    fun likeVideo(videoDetailId: String,
                  success: () -> Unit,
                  error: (msg: String?) -> Unit) {
        // Sends the video id to the like endpoint; the reply carries no data back.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .likeVideo(videoDetailId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: BaseBean ->
                if (basebean.statusCode == 200) {
                    // Success has no argument, so any updated like count must come from another
                    // request.
                    success?.invoke()
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * @desc 关注用户
     *
     * @param  memberId  被关注者id
     *
     */
    fun followPerson(memberId: String,
                     success: () -> Unit,
                     error: (msg: String?) -> Unit) {
        // Sends the member id to the follow endpoint; the reply carries no new follow state.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .follow(memberId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: BaseBean ->
                if (basebean.statusCode == 200) {
                    success?.invoke()
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * @desc 转发短视频
     *
     * @param  dynamicVideoId  视频ID
     *
     */
    fun transpordVideo(dynamicVideoId: String,
                       success: () -> Unit,
                       error: (msg: String?) -> Unit) {
        // Sends the video id to the transpordVideo endpoint; only the status is checked.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .transpordVideo(dynamicVideoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: BaseBean ->
                if (basebean.statusCode == 200) {
                    // Success carries no data, so the caller must fetch any changed share state
                    // itself.
                    success?.invoke()
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * @desc 发表视频评论
     *
     * @param  commentType   评论类型
     * @param  content  评论内容
     * @param  dynamicCommentId  评论ID
     * @param  success  成功回调
     * @param  error  失败回调
     *
     */
    fun sendVideoComment(commentType: Int,
                         content: String?,
                         dynamicCommentId: String?,
                         success: (bean: SendCommentSuccessBean) -> Unit,
                         error: (msg: String?) -> Unit) {
        // The comment type, content and dynamicCommentId are forwarded unchanged.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .submitVideoComment(commentType,
                content,
                dynamicCommentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: SendCommentSuccessBean ->
                if (basebean.statusCode == 200) {
                    // Unlike most functions here, success receives the whole
                    // SendCommentSuccessBean rather than its data part, so the caller reads any
                    // fields it needs from it.
                    success?.invoke(basebean)
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * @desc 获取视频评论
     *
     * @param  pageNo   页码
     * @param  dynamicVideoId  评论动态ID
     * @param  success  成功回调
     * @param  error  失败回调
     *
     */
    fun getVideoComments(pageNo: Int,
                         dynamicVideoId: String,
                         success: (bean: VideoCommentBean) -> Unit,
                         error: (msg: String?) -> Unit) {
        // Fetches comments 10 per page. The api takes pageNo and the page size before the video
        // id, which differs from this function's own parameter order.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .getVideoComments(pageNo, 10, dynamicVideoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: VideoCommentBean ->
                if (basebean.statusCode == 200) {
                    // Success gets the whole VideoCommentBean, so the caller unpacks the page
                    // itself.
                    success?.invoke(basebean)
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * @desc 删除视频评论
     *
     * @param  videoCommentId   评论ID
     * @param  success  成功回调
     * @param  error  失败回调
     *
     */
    //删除视频评论
    fun deleteVideoComment(videoCommentId: String?,
                           success: (bean: BaseBean) -> Unit,
                           error: (msg: String?) -> Unit) {
        // Sends only the comment id; the full BaseBean is handed to success.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .deleteVideoComment(videoCommentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: BaseBean ->
                if (basebean.statusCode == 200) {
                    // Passing the bean lets the caller show the server message even when the call
                    // succeeds.
                    success?.invoke(basebean)
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }



    /**
     * @desc 获取个人界面短视频列表
     *
     * @param  pageNo   页码
     * @param  memberId  用户ID
     * @param  success  成功回调
     * @param  error  失败回调
     *
     */
    //获取个人界面短视频列表
    fun getShortVideoList(memberId: String?,
                          pageNo: Int,
                          success: (bean: MutableList<ShortVideoBean.DataBean.ListBean>?) -> Unit,
                          error: (msg: String?) -> Unit) {
        // The api receives memberId first, then pageNo and the fixed page size 10.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .getPersonShortVideoList(memberId, pageNo, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: ShortVideoBean ->
                if (basebean.statusCode == 200) {
                    // Success gets data?.list, so a reply with no data arrives as null.
                    success?.invoke(basebean.data?.list)
                } else {
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }

    /**
     * @desc 删除短视频
     *
     * @param  videoId   视频ID
     * @param  success  成功回调
     * @param  error  失败回调
     *
     */
    //删除短视频
    fun deleteShortVideo(videoId: String?,
                         success: (bean: BaseBean?) -> Unit,
                         error: (msg: String?) -> Unit) {
        // Deletes one of the user's short videos by id; success takes a nullable BaseBean but is
        // handed the decoded reply.
        RetrofitManager.retrofit.create(ShortVideoApi::class.java)
            .deleteShortVideo(videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basebean: BaseBean ->
                if (basebean.statusCode == 200) {
                    // The whole reply is forwarded on success so the caller can read its message.
                    success?.invoke(basebean)
                } else {
                    // Non-200 replies send only the server's message to error; transport failures
                    // reach the same callback through the throwable handler.
                    error?.invoke(basebean.message)
                }
            }
                , { throwable: Throwable -> error?.invoke(throwable.message) })
    }
}
