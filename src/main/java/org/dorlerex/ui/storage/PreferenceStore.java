/*
 * Typed wrapper over the private "settings" preferences file. putValue and getValue choose the
 * SharedPreferences call by the runtime type of the value or default. Failures are logged, never
 * thrown.
 */
package org.dorlerex.ui.storage;

import android.content.Context;
import android.content.SharedPreferences;

import org.dorlerex.Logger;

public class PreferenceStore {
	private SharedPreferences prefs;

	public PreferenceStore(Context context) {
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	/**
	 * Only String, Integer, Long, Float and Boolean are written; any other type, or null, writes
	 * nothing, though commit still runs.
	 */
	public final void putValue(String key, Object value) {
		try {
			SharedPreferences.Editor editor = prefs.edit();
			if (value instanceof String) {
				editor.putString(key, (String) value);
			} else if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else if (value instanceof Float) {
				editor.putFloat(key, (Float) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			}

			editor.commit();
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	public final Object getValue(String key, Object defaultValue) {
		try {
			// The default's type picks the getter, so it must match the stored type. e.g. reading
			// an int key with a String default throws ClassCastException, which is logged and
			// yields null.
			if (defaultValue instanceof String) {
				return prefs.getString(key, (String) defaultValue);
			} else if (defaultValue instanceof Integer) {
				return prefs.getInt(key, (Integer) defaultValue);
			} else if (defaultValue instanceof Long) {
				return prefs.getLong(key, (Long) defaultValue);
			} else if (defaultValue instanceof Float) {
				return prefs.getFloat(key, (Float) defaultValue);
			} else if (defaultValue instanceof Boolean) {
				return prefs.getBoolean(key, (Boolean) defaultValue);
			}
		} catch (Exception e) {
			Logger.logException(e);
		}

		// Reached for a null or unsupported default type, and after a failed read.
		return null;
	}
}
