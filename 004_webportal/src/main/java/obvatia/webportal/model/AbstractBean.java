package obvatia.webportal.model;

import obvatia.webportal.annotations.CalledAtPageBeanInitialization;
import obvatia.webportal.util.Logger;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

/**
 * Base class of the forms and beans of the portal's pages.
 * <p>
 * When the bean is created, it runs the methods annotated {@link CalledAtPageBeanInitialization} of its class
 * hierarchy, those of a superclass before those of its subclasses. Fields annotated
 * {@link obvatia.webportal.annotations.SaveProperty} are the search criteria the SaveValuesInterceptor stores.
 */
public abstract class AbstractBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@PostConstruct
	private void callPageBeanInitializationMethods() {
		List<Class<?>> hierarchy = new ArrayList<>();
		for (Class<?> clazz = getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
			hierarchy.add(0, clazz);
		}
		for (Class<?> clazz : hierarchy) {
			for (Method method : clazz.getDeclaredMethods()) {
				if (method.isAnnotationPresent(CalledAtPageBeanInitialization.class) && method.getParameterCount() == 0) {
					invoke(method);
				}
			}
		}
	}

	/**
	 * Called after the values the web user saved for the {@link obvatia.webportal.annotations.SaveProperty} fields
	 * of the bean have been put back into the bean. A bean overrides it to bring the data that depends on these
	 * values in line with them; the bean itself has nothing to adjust.
	 */
	public void actionAfterWebUserSettingsInjected() {
		// nothing depends on the saved values in the base bean
	}

	private void invoke(Method method) {
		boolean accessible = method.isAccessible();
		try {
			method.setAccessible(true);
			method.invoke(this);
		} catch (IllegalAccessException | InvocationTargetException e) {
			Logger.log("Initialization method " + method.getName() + " of " + getClass().getName() + " failed", e);
		} finally {
			method.setAccessible(accessible);
		}
	}

}
