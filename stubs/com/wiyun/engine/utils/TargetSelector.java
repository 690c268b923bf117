/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Calls the target's public method named in the selector, "name(float)" or "name()". */
public class TargetSelector {
	private final Object target;
	private final String selector;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.selector = selector;
	}

	public void invoke(float dt) {
		String name = selector.substring(0, selector.indexOf('('));
		try {
			if (selector.endsWith("(float)")) {
				target.getClass().getMethod(name, float.class).invoke(target, dt);
			} else {
				target.getClass().getMethod(name).invoke(target);
			}
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(selector + " on " + target, e);
		}
	}
}
