/*
 * Static debug logger gated by the enabled flag. When it is on, messages and exception stack
 * traces go to logcat or standard output, and also to the sink if one is set. runSafely wraps a
 * Runnable so any Exception it throws is logged rather than propagated.
 */
package org.dorlerex;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Simple log and exception logger to redirect trace to a sink
 */
public final class Logger {
	public static LogSink sink;

	/**
	 * Whether the logger is enabled.
	 */
	public static boolean enabled = false;

	public static void logException(Exception e) {
		try {
			if (enabled) {
				e.printStackTrace();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Rendering the trace into a buffer gives one string that can both be printed and
				// written to the sink.
				e.printStackTrace(new PrintStream(baos));
				String msg = "GREH_LOG: Exception: " + baos.toString() + "\n";
				System.out.print(msg);
				if (sink != null) {
					try {
						sink.write(msg);
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
				baos.close();
			}
		} catch (IOException e2) {

		}
	}

	public static void log(Object klass, String text) {
		if (enabled) {
			// A null klass leaves an empty slot between the colons.
			String newText = klass != null ? "GREH_LOG: " + klass + " : " + text + "\n" : "GREH_LOG:  : " + text + "\n";

			Log.d("GREH_LOG: " + klass, text);

			if (sink != null) {
				try {
					sink.write(newText);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}

	public static void runSafely(Runnable r) {
		try {
			r.run();
		} catch (Exception e) {
			Logger.logException(e);
		}
	}
}
