/* Stand-in: plain replacement for the Umeng share/sign-in service SDK, not rebuilt; lets the app's code run. */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sharing is not rebuilt: share() reports onStart then onResult for the chosen platform to the
 * listener, on the main looper (onError when no platform was chosen). open() shows a plain list of
 * the display platforms and custom buttons; a tap goes to the board listener, or without one
 * shares to the tapped platform.
 */
public class ShareAction {
    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private ShareBoardlistener boardListener;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        media = video;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        displayList.addAll(Arrays.asList(platforms));
        return this;
    }

    /**
     * The icon and grayIcon arguments are ignored here, so a custom button shows only its text,
     * whereas the Umeng SDK uses them as the button's images.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform button = new SnsPlatform();
        button.mShowWord = showWord;
        button.mKeyword = keyword;
        buttons.add(button);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    /**
     * Unlike the Umeng SDK, nothing is sent to the platform and the media from withMedia is never
     * read; onResult follows onStart at once, and onCancel is never called.
     */
    public void share() {
        final SHARE_MEDIA chosen = platform;
        final UMShareListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) return;
            l.onStart(chosen);
            if (chosen == null) {
                l.onError(null, new IllegalStateException("no share platform chosen"));
            } else {
                l.onResult(chosen);
            }
        });
    }

    public void open(ShareBoardConfig config) {
        final List<SnsPlatform> entries = new ArrayList<>();
        for (SHARE_MEDIA media : displayList) {
            SnsPlatform entry = new SnsPlatform();
            entry.mKeyword = media.name().toLowerCase();
            entry.mShowWord = media.name();
            entry.mPlatform = media;
            entries.add(entry);
        }
        entries.addAll(buttons);
        String[] words = new String[entries.size()];
        for (int i = 0; i < words.length; i++) words[i] = entries.get(i).mShowWord;
        AlertDialog.Builder board = new AlertDialog.Builder(activity)
                .setItems(words, (dialog, which) -> {
                    SnsPlatform entry = entries.get(which);
                    if (boardListener != null) {
                        boardListener.onclick(entry, entry.mPlatform);
                    } else if (entry.mPlatform != null) {
                        setPlatform(entry.mPlatform).share();
                    }
                });
        if (config != null) {
            board.setTitle(config.getTitleText());
            if (config.getCancelButtonVisibility()) board.setNegativeButton(android.R.string.cancel, null);
        }
        board.show();
    }
}
