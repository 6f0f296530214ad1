package com.quarerix.rocketboostily;

public final class R {
    private R() {}

    public static final class array {
        public static final int googleService = 0x7f030004;

        private array() {}
    }

    public static final class attr {
        public static final int gnt_template_type = 0x7f04018e;

        private attr() {}
    }

    public static final class color {
        public static final int black = 0x7f060023;
        public static final int gnt_ad_green = 0x7f060082;
        public static final int gnt_black = 0x7f060083;
        public static final int gnt_blue = 0x7f060084;
        public static final int gnt_gray = 0x7f060085;
        public static final int gnt_green = 0x7f060086;
        public static final int gnt_outline = 0x7f060087;
        public static final int gnt_red = 0x7f060088;
        public static final int gnt_test_background_color = 0x7f060089;
        public static final int gnt_test_background_color_2 = 0x7f06008a;
        public static final int gnt_white = 0x7f06008b;
        public static final int purple_200 = 0x7f0600f1;
        public static final int purple_500 = 0x7f0600f2;
        public static final int purple_700 = 0x7f0600f3;
        public static final int teal_200 = 0x7f060104;
        public static final int teal_700 = 0x7f060105;
        public static final int white = 0x7f06010a;

        private color() {}
    }

    public static final class dimen {
        public static final int gnt_ad_indicator_bar_height = 0x7f0700aa;
        public static final int gnt_ad_indicator_bottom_margin = 0x7f0700ab;
        public static final int gnt_ad_indicator_height = 0x7f0700ac;
        public static final int gnt_ad_indicator_text_size = 0x7f0700ad;
        public static final int gnt_ad_indicator_top_margin = 0x7f0700ae;
        public static final int gnt_ad_indicator_width = 0x7f0700af;
        public static final int gnt_default_margin = 0x7f0700b0;
        public static final int gnt_media_view_weight = 0x7f0700b1;
        public static final int gnt_medium_cta_button_height = 0x7f0700b2;
        public static final int gnt_medium_template_bottom_weight = 0x7f0700b3;
        public static final int gnt_medium_template_top_weight = 0x7f0700b4;
        public static final int gnt_no_margin = 0x7f0700b5;
        public static final int gnt_no_size = 0x7f0700b6;
        public static final int gnt_small_cta_button_height = 0x7f0700b7;
        public static final int gnt_small_margin = 0x7f0700b8;
        public static final int gnt_text_row_weight = 0x7f0700b9;
        public static final int gnt_text_size_large = 0x7f0700ba;
        public static final int gnt_text_size_small = 0x7f0700bb;

        private dimen() {}
    }

    public static final class drawable {
        public static final int gnt_cta_bg = 0x7f080091;
        public static final int gnt_native_bg = 0x7f080092;
        public static final int gnt_rounded_corners_shape = 0x7f080093;
        public static final int ic_launcher_background = 0x7f0800ae;
        public static final int ic_launcher_foreground = 0x7f0800af;
        public static final int node_bg = 0x7f0800ea;

        private drawable() {}
    }

    public static final class id {
        public static final int adContain = 0x7f090044;
        public static final int ad_notification_view = 0x7f090045;
        public static final int body = 0x7f09005d;
        public static final int cta = 0x7f090093;
        public static final int icon = 0x7f0900da;
        public static final int jdBgView = 0x7f0900ea;
        public static final int media_view = 0x7f09010d;
        public static final int nativeAdView = 0x7f090131;
        public static final int native_ad_view = 0x7f090132;
        public static final int primary = 0x7f090157;
        public static final int progressBar = 0x7f090158;
        public static final int rbAboutView = 0x7f09015f;
        public static final int rbAcceptBtn = 0x7f090160;
        public static final int rbBackView = 0x7f090161;
        public static final int rbCheckView = 0x7f090162;
        public static final int rbCloseBtn = 0x7f090163;
        public static final int rbConnectImageView = 0x7f090164;
        public static final int rbConnectView = 0x7f090165;
        public static final int rbFinishView = 0x7f090166;
        public static final int rbNodeContain = 0x7f090167;
        public static final int rbNodeImageView = 0x7f090168;
        public static final int rbNodeNameView = 0x7f090169;
        public static final int rbProgressView = 0x7f09016a;
        public static final int rbRateView = 0x7f09016b;
        public static final int rbRatingBar = 0x7f09016c;
        public static final int rbRecyclerView = 0x7f09016d;
        public static final int rbReportView = 0x7f09016e;
        public static final int rbSetView = 0x7f09016f;
        public static final int rbShareView = 0x7f090170;
        public static final int rbStatusTextView = 0x7f090171;
        public static final int rbSubmitView = 0x7f090172;
        public static final int rbTermsBtn = 0x7f090173;
        public static final int rbTermsView = 0x7f090174;
        public static final int rbTimeView = 0x7f090175;
        public static final int rbWebView = 0x7f090176;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7f0c001c;
        public static final int activity_rbagree = 0x7f0c001d;
        public static final int activity_rbinfos = 0x7f0c001e;
        public static final int activity_rbnode_list = 0x7f0c001f;
        public static final int activity_rbout = 0x7f0c0020;
        public static final int activity_rbrates = 0x7f0c0021;
        public static final int activity_rbreport = 0x7f0c0022;
        public static final int activity_rbsettings = 0x7f0c0023;
        public static final int activity_rbstart = 0x7f0c0024;
        public static final int activity_rbweb_view = 0x7f0c0025;
        public static final int gnt_medium_template_view = 0x7f0c003f;
        public static final int gnt_small_template_view = 0x7f0c0040;
        public static final int item_layout = 0x7f0c0042;

        private layout() {}
    }

    public static final class mipmap {
        public static final int about_ic = 0x7f0d0000;
        public static final int btn_back = 0x7f0d0002;
        public static final int ic2 = 0x7f0d0003;
        public static final int ic_launcher = 0x7f0d0004;
        public static final int ic_launcher_round = 0x7f0d0005;
        public static final int in = 0x7f0d0006;
        public static final int jd_bg1 = 0x7f0d0007;
        public static final int jd_bg2 = 0x7f0d0008;
        public static final int jd_kg_off = 0x7f0d0009;
        public static final int jd_kg_on = 0x7f0d000a;
        public static final int jp = 0x7f0d000b;
        public static final int main_jd_bg = 0x7f0d000c;
        public static final int main_jd_btn_more = 0x7f0d000d;
        public static final int main_off_kg = 0x7f0d000e;
        public static final int main_topbtn_rep = 0x7f0d000f;
        public static final int main_topbtn_set = 0x7f0d0010;
        public static final int main_wait_kg = 0x7f0d0011;
        public static final int mx = 0x7f0d0012;
        public static final int no = 0x7f0d0013;
        public static final int qd_bg = 0x7f0d0014;
        public static final int rate_bg2 = 0x7f0d0015;
        public static final int rate_btn = 0x7f0d0016;
        public static final int set_ic1 = 0x7f0d0017;
        public static final int set_ic2 = 0x7f0d0018;
        public static final int set_ic3 = 0x7f0d0019;
        public static final int set_ic4 = 0x7f0d001a;
        public static final int us = 0x7f0d001b;
        public static final int wait_on_kg = 0x7f0d001c;
        public static final int yx_bg = 0x7f0d001d;
        public static final int yx_btn = 0x7f0d001e;
        public static final int yx_btn_gb = 0x7f0d001f;
        public static final int z1_img = 0x7f0d0020;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 0x7f100040;
        public static final int facebook_app_id = 0x7f100115;
        public static final int fb_login_protocol_scheme = 0x7f100135;
        public static final int gcm_defaultSenderId = 0x7f100141;
        public static final int google_api_key = 0x7f100146;
        public static final int google_app_id = 0x7f100147;
        public static final int google_crash_reporting_api_key = 0x7f100148;
        public static final int google_storage_bucket = 0x7f100149;
        public static final int project_id = 0x7f10021f;

        private string() {}
    }

    public static final class style {
        public static final int Theme_RocketBoostily = 0x7f1101e6;

        private style() {}
    }

    public static final class styleable {
        public static final int[] TemplateView = { 0x7f04018e };
        public static final int TemplateView_gnt_template_type = 0;

        private styleable() {}
    }
}
