package com.draneria;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
