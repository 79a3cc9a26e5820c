package cardiac.live.com.umeng;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_image_holder = 2131166537;
        public static final int umeng_socialize_back_icon = 2131166538;
        public static final int umeng_socialize_btn_bg = 2131166539;
        public static final int umeng_socialize_copy = 2131166540;
        public static final int umeng_socialize_copyurl = 2131166541;
        public static final int umeng_socialize_delete = 2131166542;
        public static final int umeng_socialize_edit_bg = 2131166543;
        public static final int umeng_socialize_fav = 2131166544;
        public static final int umeng_socialize_menu_default = 2131166545;
        public static final int umeng_socialize_more = 2131166546;
        public static final int umeng_socialize_qq = 2131166547;
        public static final int umeng_socialize_qzone = 2131166548;
        public static final int umeng_socialize_share_music = 2131166549;
        public static final int umeng_socialize_share_video = 2131166550;
        public static final int umeng_socialize_share_web = 2131166551;
        public static final int umeng_socialize_sina = 2131166552;
        public static final int umeng_socialize_wechat = 2131166553;
        public static final int umeng_socialize_wxcircle = 2131166554;

        private drawable() {
        }
    }

    public static final class id {
        public static final int notification_bar_image = 2131232462;
        public static final int notification_large_icon1 = 2131232463;
        public static final int notification_large_icon2 = 2131232464;
        public static final int notification_text = 2131232467;
        public static final int notification_title = 2131232468;
        public static final int progress_bar_parent = 2131232505;
        public static final int root = 2131232543;
        public static final int socialize_image_view = 2131232591;
        public static final int socialize_text_view = 2131232592;
        public static final int umeng_back = 2131232714;
        public static final int umeng_del = 2131232715;
        public static final int umeng_image_edge = 2131232716;
        public static final int umeng_share_btn = 2131232717;
        public static final int umeng_share_icon = 2131232718;
        public static final int umeng_socialize_follow = 2131232719;
        public static final int umeng_socialize_follow_check = 2131232720;
        public static final int umeng_socialize_share_bottom_area = 2131232721;
        public static final int umeng_socialize_share_edittext = 2131232722;
        public static final int umeng_socialize_share_titlebar = 2131232723;
        public static final int umeng_socialize_share_word_num = 2131232724;
        public static final int umeng_socialize_titlebar = 2131232725;
        public static final int umeng_title = 2131232726;
        public static final int umeng_web_title = 2131232727;
        public static final int upush_notification1 = 2131232735;
        public static final int upush_notification2 = 2131232736;
        public static final int webView = 2131232755;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131427831;
        public static final int umeng_socialize_oauth_dialog = 2131427850;
        public static final int umeng_socialize_share = 2131427851;
        public static final int upush_bar_image_notification = 2131427854;
        public static final int upush_notification = 2131427855;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689632;
        public static final int umeng_socialize_sharetodouban = 2131690146;
        public static final int umeng_socialize_sharetolinkin = 2131690147;
        public static final int umeng_socialize_sharetorenren = 2131690148;
        public static final int umeng_socialize_sharetosina = 2131690149;
        public static final int umeng_socialize_sharetotencent = 2131690150;
        public static final int umeng_socialize_sharetotwitter = 2131690151;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131755399;
        public static final int umeng_socialize_popup_dialog = 2131755609;

        private style() {
        }
    }
}
