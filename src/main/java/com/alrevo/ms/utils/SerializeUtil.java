/*
 * Caches objects as Java-serialized files named by key in the app's files directory. put replaces
 * the file for a key, and get reads it back for the caller to cast. Failures are logged, never
 * thrown, so get returns null both for a missing key and for an unreadable file.
 */
package com.alrevo.ms.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Java-serialized object cache, one file per key in the app's files dir. */
public class SerializeUtil {

	public static void put(Context context, Object obj, String key) {
		// An object that isn't Serializable makes writeObject throw; that is caught and logged
		// here.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), key)))) {
			out.writeObject(obj);
		} catch (Exception e) {
			KLog.e("SerializeUtil.put " + key + ": " + e);
		}
	}

	public static Object get(Context context, String key) {
		File file = new File(context.getFilesDir(), key);
		if (!file.exists()) return null;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return in.readObject();
		} catch (Exception e) {
			KLog.e("SerializeUtil.get " + key + ": " + e);
			return null;
		}
	}
}
