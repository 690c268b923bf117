/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Calls the target's public method named in the selector, "name(float)" or "name()". */
public class TargetSelector {
	private final Object target;
	private final Method method;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		String name = selector.substring(0, selector.indexOf('('));
		try {
			method = selector.endsWith("(float)") ? target.getClass().getMethod(name, float.class)
					: target.getClass().getMethod(name);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(selector + " on " + target, e);
		}
	}

	public void invoke(float dt) {
		try {
			if (method.getParameterCount() == 1) {
				method.invoke(target, dt);
			} else {
				method.invoke(target);
			}
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw new IllegalStateException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(method + " on " + target, e);
		}
	}
}
