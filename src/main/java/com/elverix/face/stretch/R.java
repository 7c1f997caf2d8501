package com.elverix.face.stretch;

public final class R {

	
	public static final class styleable {
		public static final int[] LoadingImageView = {
			2130772338, 2130772339, 2130772340
		};
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int[] SignInButton = {
			2130772385, 2130772386, 2130772387
		};
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
	}

	public static final class style {
		public static final int AppBaseTheme = 2131427340;
		public static final int AppTheme = 2131427499;
	}
	
	public static final class string {
		public static final int app_name = 2131296304;
	    public static final int common_google_play_services_enable_button=2131296276;
	    public static final int common_google_play_services_enable_text=2131296277;
	    public static final int common_google_play_services_enable_title=2131296278;
	    public static final int common_google_play_services_install_button=2131296279;
	    public static final int common_google_play_services_install_text=2131296280;
	    public static final int common_google_play_services_install_title=2131296281;
	    public static final int common_google_play_services_notification_ticker=2131296282;
	    public static final int common_google_play_services_unknown_issue=2131296283;
	    public static final int common_google_play_services_unsupported_text=2131296284;
	    public static final int common_google_play_services_update_button=2131296285;
	    public static final int common_google_play_services_update_text=2131296286;
	    public static final int common_google_play_services_update_title=2131296287;
	    public static final int common_google_play_services_updating_text=2131296288;
	    public static final int common_google_play_services_wear_update_text=2131296289;
	    public static final int common_open_on_phone=2131296290;
	    public static final int common_signin_button_text=2131296291;
	    public static final int common_signin_button_text_long=2131296292;
	   
		
		
		public static final int menu_settings = 2131296483;
		public static final int hello_world = 2131296446;
		public static final int low_storage_error = 2131296473;
	}
	public static final class menu{
		public static final int activity_main=2131886080;
	}
	public static final class layout{
		public static final int activity_main=2130968604;
	}
	public static final class integer {
		public static final int google_play_services_version=2131558407;
	}
	public static final class id {
		public static final int none=2131755032;
		public static final int auto=2131755054;
		public static final int menu_settings=2131755353;
		public static final int adjust_height=2131755100;
		public static final int adjust_width=2131755101;
		
		public static final int imageView=2131755229;
		public static final int wide=2131755109;
		public static final int icon_only=2131755107;
		public static final int standard=2131755108;
		public static final int dark=2131755110;

		public static final int light=2131755111;
	}
	public static final class drawable {
		public static final int baby_small=2130837603;
		public static final int common_full_open_on_phone=2130837655;
		public static final int common_google_signin_btn_icon_dark=2130837656;
		public static final int common_google_signin_btn_icon_dark_focused=2130837657;
		public static final int common_google_signin_btn_icon_dark_normal=2130837658;
		public static final int common_google_signin_btn_icon_dark_normal_background=2130837659;
		public static final int common_google_signin_btn_icon_disabled=2130837660;
		public static final int common_google_signin_btn_icon_light=2130837661;
		public static final int common_google_signin_btn_icon_light_focused=2130837662;
		public static final int common_google_signin_btn_icon_light_normal=2130837663;
		public static final int common_google_signin_btn_icon_light_normal_background=2130837664;
		public static final int common_google_signin_btn_text_dark=2130837665;
		public static final int common_google_signin_btn_text_dark_focused=2130837666;
		public static final int common_google_signin_btn_text_dark_normal=2130837667;
		public static final int common_google_signin_btn_text_dark_normal_background=2130837668;
		public static final int common_google_signin_btn_text_disabled=2130837669;
		public static final int common_google_signin_btn_text_light=2130837670;
		public static final int common_google_signin_btn_text_light_focused=2130837671;
		public static final int common_google_signin_btn_text_light_normal=2130837672;
		public static final int common_google_signin_btn_text_light_normal_background=2130837673;
		public static final int googleg_disabled_color_18=2130837834;
		public static final int googleg_standard_color_18=2130837835;
		
		public static final int ic_launcher = 2130837843;
	}
	public static final class color {
		public static final int common_google_signin_btn_text_dark=2131624141;
		public static final int common_google_signin_btn_text_dark_default=2131623988; 
		public static final int common_google_signin_btn_text_dark_disabled=2131623989; 
		public static final int common_google_signin_btn_text_dark_focused=2131623990;
		public static final int common_google_signin_btn_text_dark_pressed=2131623991;
		public static final int common_google_signin_btn_text_light=2131624142;
		public static final int common_google_signin_btn_text_light_default=2131623992; 
		public static final int common_google_signin_btn_text_light_disabled=2131623993;
		public static final int common_google_signin_btn_text_light_focused=2131623994;
		public static final int common_google_signin_btn_text_light_pressed=2131623995;
		public static final int common_google_signin_btn_tint=2131624143;
	}
	public static final class attr {
		public static final int buttonSize=2130772385; 
		public static final int circleCrop=2130772340; 
		public static final int colorScheme=2130772386;
		public static final int imageAspectRatio=2130772339; 
		public static final int imageAspectRatioAdjust=2130772338;  
		public static final int scopeUris=2130772387;
	}
}
