package obvatia.webportal.model;

import obvatia.bl.applicationaccess.WebUserSearchSettings;
import obvatia.bl.customer.WEBUser;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.CalledAtPageBeanInitialization;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.model.search.SearchCriteriaWebModel;
import obvatia.webportal.util.AbsSelectItem;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;

/**
 * Base class of the forms and beans of the portal's pages.
 * <p>
 * When the bean is created, it runs the methods annotated {@link CalledAtPageBeanInitialization} of its class
 * hierarchy, those of a superclass before those of its subclasses. Then it puts back the values the web user saved
 * for its fields annotated {@link SaveProperty} (the search criteria the SaveValuesInterceptor stores when the user
 * searches or submits a report) and calls {@link #actionAfterWebUserSettingsInjected()}.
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
		if (injectWebUserSettings(hierarchy)) {
			actionAfterWebUserSettingsInjected();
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

	/**
	 * Puts the values the web user saved back into the {@link SaveProperty} fields of the bean.
	 *
	 * @param hierarchy the classes of the bean, superclass first
	 * @return whether the bean has such fields and the saved values could be read
	 */
	private boolean injectWebUserSettings(List<Class<?>> hierarchy) {
		List<Field> fields = new ArrayList<>();
		for (Class<?> clazz : hierarchy) {
			for (Field field : clazz.getDeclaredFields()) {
				if (field.isAnnotationPresent(SaveProperty.class)) {
					fields.add(field);
				}
			}
		}
		if (fields.isEmpty() || FacesContext.getCurrentInstance() == null) {
			return false;
		}
		WEBUser webUser = Utils.getCurrentWebUser();
		if (webUser == null) {
			return false;
		}
		List<WebUserSearchSettings> settings;
		try {
			settings = ProxyAppServer.getInstance().getApplicationAccessMgr().getWebUserSearchSettings(webUser.getID());
		} catch (Exception e) {
			Logger.log("Cannot read the saved search settings of web user " + webUser.getID(), e);
			return false;
		}
		if (settings == null || settings.isEmpty()) {
			return true;
		}
		// settings by page and property; a plain field is stored under the bean's class, a search model under the
		// class that declares it
		Map<String, String> values = new HashMap<>();
		for (WebUserSearchSettings setting : settings) {
			values.put(setting.getPage() + "#" + setting.getProperty(), setting.getValue());
		}
		String beanPage = beanClass().getName();
		for (Field field : fields) {
			boolean accessible = field.isAccessible();
			try {
				field.setAccessible(true);
				Object current = field.get(this);
				if (current instanceof SearchCriteriaWebModel) {
					injectSearchModel((SearchCriteriaWebModel<?>) current,
							field.getDeclaringClass().getName() + "#" + field.getName(), values);
				} else if (current instanceof PickListModel) {
					String saved = values.get(beanPage + "#" + field.getName());
					if (saved != null) {
						selectIds((PickListModel<?>) current, saved);
					}
				} else {
					String saved = values.get(beanPage + "#" + field.getName());
					if (saved != null) {
						Object value = fromString(field.getType(), saved);
						if (value != null || !field.getType().isPrimitive()) {
							field.set(this, value);
						}
					}
				}
			} catch (IllegalAccessException | RuntimeException e) {
				Logger.log("Cannot restore the saved value of " + field.getName(), e);
			} finally {
				field.setAccessible(accessible);
			}
		}
		return true;
	}

	/**
	 * The class of the bean itself, without the subclass the CDI container may have made of it.
	 */
	private Class<?> beanClass() {
		Class<?> clazz = getClass();
		while (clazz.getSuperclass() != null && (clazz.isSynthetic() || clazz.getName().contains("$$")
				|| clazz.getName().contains("$Proxy$") || clazz.getName().contains("Weld"))) {
			clazz = clazz.getSuperclass();
		}
		return clazz;
	}

	private static void injectSearchModel(SearchCriteriaWebModel<?> model, String key, Map<String, String> values) {
		String value = values.get(key + "searchFor");
		if (value != null) {
			model.setSearchFor(Integer.parseInt(value));
		}
		value = values.get(key + "searchType");
		if (value != null) {
			model.setSearchType(Integer.parseInt(value));
		}
		value = values.get(key + "filterType");
		if (value != null) {
			model.setFilterType(Integer.parseInt(value));
		}
		value = values.get(key + "filterOn");
		if (value != null) {
			model.setFilterOn(Integer.parseInt(value));
		}
		if (values.containsKey(key + "value")) {
			String text = values.get(key + "value");
			model.setValue("null".equals(text) ? null : text);
		}
		value = values.get(key + "searchDate");
		if (value != null) {
			model.setSearchDate(new Date(Long.parseLong(value)));
		}
		value = values.get(key + "searchFilterDate");
		if (value != null) {
			model.setSearchFilterDate(new Date(Long.parseLong(value)));
		}
		value = values.get(key + "filterPickListModel");
		if (value != null && model.getFilterPickListModel() != null) {
			selectIds(model.getFilterPickListModel(), value);
		}
		model.updateCurrentOperators();
	}

	/**
	 * Moves the items with the given IDs (comma separated) to the selection of the pick list.
	 */
	private static void selectIds(PickListModel<?> pickListModel, String ids) {
		Set<Long> selected = new HashSet<>();
		for (String id : ids.split(",")) {
			if (!id.trim().isEmpty()) {
				selected.add(Long.valueOf(id.trim()));
			}
		}
		if (selected.isEmpty() || pickListModel.getDualListModel() == null) {
			return;
		}
		List<AbsSelectItem> source = pickListModel.getDualListModel().getSource();
		List<AbsSelectItem> target = pickListModel.getDualListModel().getTarget();
		for (Iterator<AbsSelectItem> it = source.iterator(); it.hasNext();) {
			AbsSelectItem item = it.next();
			if (selected.contains(item.getPersistentObjectId())) {
				it.remove();
				target.add(item);
			}
		}
		pickListModel.selectionChanged();
	}

	/**
	 * Converts a saved value back to the type of its field, the reverse of the SaveValuesInterceptor's conversion.
	 */
	private static Object fromString(Class<?> type, String value) {
		if ("null".equals(value)) {
			return null;
		}
		if (type == String.class) {
			return value;
		}
		if (type == int.class || type == Integer.class) {
			return Integer.valueOf(value);
		}
		if (type == long.class || type == Long.class) {
			return Long.valueOf(value);
		}
		if (type == boolean.class || type == Boolean.class) {
			return Boolean.valueOf(value);
		}
		if (type == double.class || type == Double.class) {
			return Double.valueOf(value);
		}
		if (type == Date.class) {
			Timestamp timestamp = ABSUtil.fromLongToTimestamp(Long.parseLong(value));
			return timestamp == null ? null : new Date(timestamp.getTime());
		}
		if (type == java.sql.Date.class) {
			return java.sql.Date.valueOf(value);
		}
		return null;
	}

}
