package com.huawei.android.hms.base;

public final class R {

	private R() {
	}

	public static final class color {
		public static final int emui_color_gray_1 = 2131100214;
		public static final int emui_color_gray_10 = 2131100215;
		public static final int emui_color_gray_7 = 2131100216;

		private color() {

		}

	}

	public static final class id {
		public static final int enable_service_text = 2131362834;

		private id() {

		}

	}

	public static final class layout {
		public static final int activity_endisable_service = 2131558571;

		private layout() {

		}

	}

	public static final class string {
		public static final int hms_apk_not_installed_hints = 2131887178;
		public static final int hms_bindfaildlg_message = 2131887179;
		public static final int hms_bindfaildlg_title = 2131887180;
		public static final int hms_confirm = 2131887181;
		public static final int hms_is_spoof = 2131887182;
		public static final int hms_spoof_hints = 2131887184;

		private string() {

		}

	}

	public static final class style {
		public static final int Base_Translucent = 2131951851;

		private style() {

		}

	}

}
