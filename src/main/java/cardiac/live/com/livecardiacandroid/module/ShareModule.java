/*
 * Builds and launches social shares through the Umeng SDK for web links, short videos and locally
 * generated image files. The public entry points funnel into shareUrl or shareDicrectly. Both
 * rewrite the link with convertUrl, wrap it in a UMWeb, UMVideo or UMImage chosen by a share-type
 * constant, and get a ShareAction from setupMediaType. A share either goes straight to a WeChat
 * target or opens a share board. The board's click handler shares to the picked platform or, for
 * the video download button, calls downloadVideo. That download path reads the Bundle set by
 * callers and the shortVideoEditProvider injected in init.
 */
package cardiac.live.com.livecardiacandroid.module;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cardiac.live.com.livecardiacandroid.config.CustomDownLoadManager;
import cardiac.live.com.livecardiacandroid.config.FunctionExtensionsKt;
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider;
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShortVideoEditProvider;
import cardiac.live.com.livecardiacandroid.view.LoadingDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.serversocket.IdCardHelper;
import com.example.serversocket.IdCardParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.JvmField;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import pushlish.tang.com.commonutils.ToastUtils;

@Route(path = "/commonService/share", name = "分享服务")
public class ShareModule implements IShareProvider {


    /**
     * Share-type codes: 1 builds a UMWeb, 2 a UMVideo and 3 a UMImage from a File. setupMediaType
     * casts the media object by the same code, so the code and the object must agree.
     */
    private final static int SHARE_TYPE_WEB = 1;
    private final static int SHARE_TYPE_VIDEO = 2;
    private final static int SHARE_TYPE_LOCAL_IMAGE = 3;

    /**
     * Filled by the injection in init and called by downloadVideo, so init has to run before a
     * video download.
     */
    @Autowired
    @JvmField
    public IShortVideoEditProvider shortVideoEditProvider;

    /**
     * Holds the "videoUrl" and "shortVideoId" keys that downloadVideo reads. downloadVideo sets it
     * back to null after requesting a server watermark, so each bundle set serves one watermark
     * request.
     */
    private Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }


    @Override
    public void init(Context context) {
        // Populates the @Autowired shortVideoEditProvider field of this instance.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void shareText(Activity activity, String iconStr, String title, Object content, String url) {
        // Opens the share board with a web-link card rather than targeting a platform directly.
        shareUrl(activity, iconStr, title, content, url, SHARE_TYPE_WEB, 0, false);
    }

    @Override
    public void shareShortVideo(Activity activity, String iconStr, String title, Object content, String url) {
        // Same board flow, but the media is a UMVideo, which also adds the download button to the
        // board.
        shareUrl(activity, iconStr, title, content, url, SHARE_TYPE_VIDEO, 0, false);
    }


    @Override
    public void shareIdCard(Context context, IdCardParams params) {
        // The card image is built asynchronously, so the share starts only when the file callback
        // arrives; the context must be an Activity for the cast inside it.
        IdCardHelper.INSTANCE.createIdcardFile(context, params, new Function1<File, Unit>() {
            @Override
            public Unit invoke(File file) {
                // Passes the File as iconObject, which SHARE_TYPE_LOCAL_IMAGE requires for its
                // casts; the empty URL makes convertUrl return an empty string.
                shareUrl((Activity) context, "九九交友", "个人名片", file, "", SHARE_TYPE_LOCAL_IMAGE, 0, false);
                return null;
            }
        });
    }

    /**
     * Reused across QR shares. A new dialog is created only when there is none or the previous one
     * is no longer showing, so repeated calls while loading don't stack dialogs.
     */
    LoadingDialog loadingDialog;

    @Override
    public void shareQrFile(Context context, int sharePlatform, int qrType, String content) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
        // Once the QR file is ready the dialog is dismissed and the image goes straight to the
        // platform chosen by sharePlatform, without opening the board.
        IdCardHelper.INSTANCE.createQrFile(context, qrType, content, new CustomSingleCallback<File>() {
            @Override
            public void call(File file) {
                loadingDialog.dismiss();
                shareUrl((Activity) context, "九九交友", "二维码分享", file, "", SHARE_TYPE_LOCAL_IMAGE, sharePlatform, true);
            }
        });
    }

    @Override
    public void shareDicrectly(@Nullable Activity activity, @Nullable String titleStr, @Nullable String descriptionStr, @Nullable Object iconObject, String url, int sharePlatform, final CustomCallback customCallback) {

        // Always a web share; the account number is appended before the link is wrapped.
        url = convertUrl(url);
        BaseMediaObject mediaObject = new UMWeb(url);
        mediaObject.setThumb(createUIImage(activity, iconObject));
        mediaObject.setTitle(titleStr);
        mediaObject.setDescription(descriptionStr);

        ShareAction shareAction = setupMediaType(activity, SHARE_TYPE_WEB, mediaObject);
        // 1 maps to WeChat chat, 2 to Moments, and any other value falls back to WeChat chat.
        if (sharePlatform == 1) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
        } else {
            if (sharePlatform == 2) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
            }
        }
        // When customCallback is non-null, result, error and cancel each report one status message
        // to it; onStart only logs.
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                logd("分享开始");
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                logd("分享结果");
                if (customCallback != null) {
                    customCallback.call("分享成功");
                }


            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                logd("分享异常");
                if (customCallback != null) {
                    customCallback.call("分享异常");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                logd("分享取消");
                if (customCallback != null) {
                    customCallback.call("分享取消");
                }
            }
        }).share();

    }

    /**
     * 分享
     *
     * @param activity
     * @param titleStr       标题
     * @param descriptionStr 描述
     * @param iconObject     缩略图（String / Integer），本地图片分享时为 File
     * @param url
     * @param shareType
     * @param sharePlatform  1 微信，2 朋友圈（仅 isDirectly 时使用）
     * @param isDirectly     直接分享到指定平台，否则弹出分享面板
     */
    private void shareUrl(Activity activity, String titleStr, String descriptionStr, Object iconObject, String url, final int shareType, int sharePlatform, boolean isDirectly) {

        BaseMediaObject mediaObject;

        url = convertUrl(url);

        // The media subtype follows shareType. For local images iconObject must be a File, used as
        // both the image and its thumbnail; other types take their thumbnail from createUIImage,
        // which can return null.
        if (shareType == SHARE_TYPE_VIDEO) {
            mediaObject = new UMVideo(url);
            mediaObject.setThumb(createUIImage(activity, iconObject));
        } else if (shareType == SHARE_TYPE_LOCAL_IMAGE) {
            mediaObject = new UMImage(activity, (File) iconObject);
            mediaObject.setThumb(new UMImage(activity, (File) iconObject));
        } else {
            mediaObject = new UMWeb(url);
            mediaObject.setThumb(createUIImage(activity, iconObject));
        }

        mediaObject.setTitle(titleStr);
        mediaObject.setDescription(descriptionStr);

        // Direct mode maps sharePlatform 2 to Moments and 1 to WeChat chat; no other value sets a
        // platform.
        if (isDirectly) {
            SHARE_MEDIA platform = null;
            if (sharePlatform == 2) {
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if (sharePlatform == 1) {
                platform = SHARE_MEDIA.WEIXIN;
            }
            setupMediaType(activity, shareType, mediaObject).setPlatform(platform).setCallback(getUmShareListener()).share();
        } else {
            ShareBoardConfig config = new ShareBoardConfig();
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
            config.setTitleText("分享");
            config.setCancelButtonVisibility(true);     // 显示取消按钮
            ShareAction shareAction = setupMediaType(activity, shareType, mediaObject);
            // The board offers only WeChat chat and Moments, and the extra download button is
            // added only for videos.
            shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
            if (shareType == SHARE_TYPE_VIDEO) {
                shareAction.addButton("下载", "umeng_sharebutton_custom", "sv_download", "umeng_socialize_copy_link");
            }

            setBoraderListener(activity, url, shareType, mediaObject, config, shareAction);
        }

    }

    /**
     * Appends the current account number as a query parameter. For example, "page?id=5" becomes
     * "page?id=5&accountNumber=N" and "page" becomes "page?accountNumber=N"; null or empty input
     * yields an empty string with no parameter.
     */
    private String convertUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String startUrl;
        if (url.contains("?")) {
            startUrl = url + "&accountNumber=" + FunctionExtensionsKt.getAccountNumber();
        } else {
            startUrl = url + "?accountNumber=" + FunctionExtensionsKt.getAccountNumber();
        }
        FunctionExtensionsKt.logd("打印分享地址:" + startUrl);
        return startUrl;
    }


    private void setBoraderListener(Activity activity, String finalUrl, int shareType, BaseMediaObject mediaObject, ShareBoardConfig config, ShareAction shareAction) {


        // The board's own listener does nothing. Each platform share picked from the board builds
        // a fresh ShareAction from the same media object, with the logging listener from
        // getUmShareListener.
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {

            }


            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {


            }
        }).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform platform, SHARE_MEDIA media) {

                // 自定义的“下载”按钮没有对应平台，media 为 null
                if (media == null) {
                    downloadVideo(activity, finalUrl);
                } else {
                    setupMediaType(activity, shareType, mediaObject).setPlatform(media).setCallback(getUmShareListener()).share();
                }

            }
        }).open(config);
    }

    /**
     * Creates a listener that only logs each share stage under the "TAG" tag.
     */
    private UMShareListener getUmShareListener() {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                logd("分享开始");
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                logd("分享结果");

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                logd("分享异常");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                logd("分享取消");
            }
        };
    }

    private void downloadVideo(Activity activity, String finalUrl) {

        // Without a bundle there is no video to fetch, so the download button does nothing.
        if (bundle == null) {
            return;
        }
        String shortUrl = bundle.getString("videoUrl");
        // The download URL is the bundle's "videoUrl" value with a fixed suffix appended.
        String url = shortUrl + "_watermark_word";


        CustomDownLoadManager.downloadShortVideo(url, new CustomCallback() {
            @Override
            public void call(String msg) {

                // An empty message triggers a server watermark request for the bundle's
                // shortVideoId and then clears the bundle. Any non-empty message is shown as the
                // video having been saved locally.
                if (TextUtils.isEmpty(msg)) {
                    if (bundle != null) {
                        String shortVideoId = bundle.getString("shortVideoId");
                        shortVideoEditProvider.addServerWaterMark(shortVideoId);
                        bundle = null;
                    }
                    ToastUtils.showMessage(activity, "正在添加水印，请稍候");
                } else {
                    ToastUtils.showMessage(activity, "已保存视频到本地");
                }
            }
        }, shortVideoEditProvider);

    }

    private ShareAction setupMediaType(Activity activity, int shareType, BaseMediaObject mediaObject) {

        // Casts mediaObject to the subtype matching shareType, so a mismatched pair throws
        // ClassCastException.
        ShareAction mShareAction = new ShareAction(activity);
        if (shareType == SHARE_TYPE_VIDEO) {
            mShareAction.withMedia((UMVideo) mediaObject);
        } else if (shareType == SHARE_TYPE_LOCAL_IMAGE) {
            mShareAction.withMedia((UMImage) mediaObject);
        } else {
            mShareAction.withMedia((UMWeb) mediaObject);
        }
        return mShareAction;
    }

    /**
     * A String or an Integer is passed to the matching UMImage constructor; any other type,
     * including null or a File, yields null.
     */
    UMImage createUIImage(Context context, Object iconObject) {
        UMImage image = null;
        if (iconObject instanceof String) {
            String iconStr = (String) iconObject;
            image = new UMImage(context, iconStr);
        } else if (iconObject instanceof Integer) {
            Integer iconInt = (Integer) iconObject;
            image = new UMImage(context, iconInt);
        }

        return image;
    }

    /**
     * All share-stage logs go to Log.d under the literal tag "TAG".
     */
    private static void logd(String msg) {
        Log.d("TAG", msg);
    }
}
