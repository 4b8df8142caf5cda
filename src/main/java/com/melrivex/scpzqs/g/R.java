package com.melrivex.scpzqs.g;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int mosads_background_circle=0x7f020001;
        public static final int mosads_background_h=0x7f020002;
        public static final int mosads_background_v=0x7f020003;
        public static final int mosads_cpimgclose=0x7f020004;
        public static final int mosads_gdt_splash_logo=0x7f020005;
        public static final int mosads_gdt_union=0x7f020006;
        public static final int mosads_imagebox=0x7f020007;
        public static final int mosads_imagestar=0x7f020008;
        public static final int mosads_splash_holder=0x7f020009;
        public static final int mosads_tsa_ad_logo=0x7f02000a;
        public static final int unity_static_splash=0x7f02000b;
    }
    public static final class id {
        public static final int buttonContainer=0x7f060001;
        public static final int customContainer1=0x7f060000;
        public static final int customContainer2=0x7f060004;
        public static final int customTitle1=0x7f060003;
        public static final int loadCustom=0x7f060002;
        public static final int mosAds_NSplashDesc=0x7f060023;
        public static final int mosAds_NSplashTitle=0x7f060021;
        public static final int mosads_custom_n1_close=0x7f060011;
        public static final int mosads_custom_n1_container=0x7f06000a;
        public static final int mosads_custom_n1_desc=0x7f06000d;
        public static final int mosads_custom_n1_image_icon=0x7f06000b;
        public static final int mosads_custom_n1_image_poster=0x7f06000e;
        public static final int mosads_custom_n1_root=0x7f060009;
        public static final int mosads_custom_n1_title=0x7f06000c;
        public static final int mosads_nacp_addialog_close=0x7f060018;
        public static final int mosads_nacp_img_logo=0x7f060014;
        public static final int mosads_nacp_img_poster=0x7f060010;
        public static final int mosads_nacp_nativeADContainer=0x7f060012;
        public static final int mosads_nacp_native_ad_container=0x7f060013;
        public static final int mosads_nacp_text_desc=0x7f060016;
        public static final int mosads_nacp_text_name=0x7f060015;
        public static final int mosads_nacp_text_status=0x7f060017;
        public static final int mosads_nacp_tsa_ad_logo=0x7f06000f;
        public static final int mosads_nakp_tsa_ad_logo=0x7f06001e;
        public static final int mosads_nbanner_close=0x7f06001f;
        public static final int mosads_nbanner_desc=0x7f06001d;
        public static final int mosads_nbanner_imageicon=0x7f06001a;
        public static final int mosads_nbanner_rightcontainer=0x7f06001b;
        public static final int mosads_nbanner_root=0x7f060019;
        public static final int mosads_nbanner_title=0x7f06001c;
        public static final int mosads_nsplash_adsimagebox=0x7f060024;
        public static final int mosads_nsplash_background=0x7f060020;
        public static final int mosads_nsplash_splashimage=0x7f060025;
        public static final int mosads_nsplashstar=0x7f060022;
        public static final int mosads_skip_view=0x7f060027;
        public static final int mosads_splash_app_logo=0x7f060005;
        public static final int mosads_splash_container=0x7f060006;
        public static final int mosads_splash_holder=0x7f060008;
        public static final int mosads_splash_skip_view=0x7f060007;
        public static final int mosads_tbanner_root=0x7f060028;
        public static final int mosads_tsplash_container=0x7f060026;
    }
    public static final class layout {
        public static final int activity_custom=0x7f030000;
        public static final int mosads_activity_splash=0x7f030001;
        public static final int mosads_custom_n1_view=0x7f030002;
        public static final int mosads_nacp_view=0x7f030003;
        public static final int mosads_nbanner_view=0x7f030004;
        public static final int mosads_nsplash_activity_landscape=0x7f030005;
        public static final int mosads_nsplash_activity_portrait=0x7f030006;
        public static final int mosads_tbanner_view=0x7f030007;
    }
    public static final class string {
        public static final int action_settings=0x7f050000;
        public static final int app_name=0x7f050001;
        public static final int click_to_skip=0x7f050002;
        public static final int gdtslogan=0x7f050003;
    }
    public static final class xml {
        public static final int yixin_file_path=0x7f040000;
    }
}
