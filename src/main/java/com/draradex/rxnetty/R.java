package com.draradex.rxnetty;

public final class R {
	private R() {
	}

	public static final class string {
		public static final int app_name = 2131624083;

		private string() {
		}
	}
}
