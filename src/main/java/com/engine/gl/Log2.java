package com.engine.gl;

import android.util.Log;

/** The engine's log. Level 0 is an error, 1 a warning, higher levels are information. */
public final class Log2 {

	public static void log(String message, int level) {
		Log.println(level == 0 ? Log.ERROR : level == 1 ? Log.WARN : Log.INFO, "Engine", message);
	}

	public static void error(Exception e, int level) {
		log(Log.getStackTraceString(e), level);
	}
}
