package com.draradex.rxwidget;

public final class R {
	private R() {
	}

	public static final class color {
		public static final int black = 2131099686;
		public static final int text_blue = 2131099926;
		public static final int white = 2131099974;
		public static final int window_bg_gray = 2131099977;

		private color() {
		}
	}

	public static final class drawable {
		public static final int selector_btn_choose_or_not_bottom = 2131230976;
		public static final int selector_btn_choose_or_not_left = 2131230977;
		public static final int selector_btn_choose_or_not_right = 2131230978;
		public static final int shape_btn_chooseed_gray_bg_bottom = 2131231076;
		public static final int shape_btn_chooseed_gray_bg_left = 2131231077;
		public static final int shape_btn_chooseed_gray_bg_right = 2131231078;
		public static final int shape_btn_not_choose_white_bottom = 2131231079;
		public static final int shape_btn_not_choose_white_left = 2131231080;
		public static final int shape_btn_not_choose_white_right = 2131231081;
		public static final int shape_custom_alert_dialog = 2131231089;

		private drawable() {
		}
	}

	public static final class id {
		public static final int btnNegative = 2131296333;
		public static final int btnPositive = 2131296336;
		public static final int line = 2131296562;
		public static final int lyContent = 2131296645;
		public static final int tvMessage = 2131297127;
		public static final int tvTitle = 2131297250;

		private id() {
		}
	}

	public static final class layout {
		public static final int custom_alert_dialog = 2131492970;

		private layout() {
		}
	}

	public static final class string {
		public static final int app_name = 2131624083;

		private string() {
		}
	}

	public static final class style {
		public static final int AlertActivity_AlertStyle = 2131689472;

		private style() {
		}
	}
}
