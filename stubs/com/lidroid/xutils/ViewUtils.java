package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * Replacement for xUtils' ViewUtils (not the real SDK): fills the fields marked @ViewInject with
 * findViewById. Must run after setContentView.
 */
public class ViewUtils {

	/**
	 * Sets every @ViewInject field, whatever its visibility, declared on the activity's class and
	 * its superclasses up to (not including) the android.* and java.* classes. A missing id sets
	 * null; a view that does not fit the field's type throws IllegalArgumentException.
	 */
	public static void inject(Activity activity) {
		for (Class<?> type = activity.getClass(); type != null && !type.getName().startsWith("android.")
				&& !type.getName().startsWith("java."); type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = activity.findViewById(inject.value());
				try {
					field.setAccessible(true);
					field.set(activity, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException("@ViewInject " + type.getName() + "." + field.getName(), e);
				} catch (IllegalArgumentException e) {
					throw new IllegalArgumentException("@ViewInject " + type.getName() + "." + field.getName() + " (id 0x"
							+ Integer.toHexString(inject.value()) + ") cannot take a " + view.getClass().getName(), e);
				}
			}
		}
	}
}
