/*
 * Before certain form actions run, this interceptor snapshots the marked values on the target
 * bean's form beans and saves them as per-user search settings. beanMethodCalled filters on the
 * method name. findFormFields reads the fields declared on the target's superclass and keeps those
 * that currently hold an AbstractBean. getAnnotatedAttibutes walks each such bean's class
 * hierarchy for SaveProperty fields and turns every non-null value into one or more
 * WebUserSearchSettings rows. storeAllSearchCriteria then sends the whole batch in a single save
 * call. Saving finishes before ic.proceed(), so the intercepted method runs only after the
 * snapshot is taken.
 */
package obvatia.webportal.interceptors;

import obvatia.bl.applicationaccess.WebUserSearchSettings;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.annotations.SaveValuesIntercepted;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.model.search.SearchCriteriaWebModel;
import obvatia.webportal.util.AbsSelectItem;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.interceptor.AroundInvoke;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;
import javax.servlet.ServletContext;

import org.omnifaces.util.Faces;

@Interceptor
@SaveValuesIntercepted
public class SaveValuesInterceptor implements Serializable {
	
	/**
	 * These are the four method names that trigger saving. Matching is by name alone, so any
	 * overload or any method with one of these names on an intercepted bean triggers it.
	 */
	private static final String SUBMIT_METHOD_NAME = "submitReport";
	private static final String SEARCH_METHOD_NAME = "searchAction";
	private static final String CONFIRM_STOCK_METHOD_NAME = "confirmStockLevelsAndClose";
	private static final String SHOW_STOCK_METHOD_NAME = "showStockLevelsNext";
	
	@AroundInvoke
	public Object beanMethodCalled(InvocationContext ic) throws Exception{
		Method calledMethod = ic.getMethod();
		
		// Both name groups lead to the same snapshot. Any other method goes straight to proceed().
		if (isSubmitMethod(calledMethod) || isConfirmStockMethod(calledMethod)){
			doForSubmitMethod(ic);
		}
		
		// A ServerArchipelException raised while saving is handled inside storeAllSearchCriteria,
		// so it does not stop this call. An IllegalAccessException from findFormFields propagates
		// and skips proceed().
		return ic.proceed();
	}

	private void doForSubmitMethod(InvocationContext ic) throws IllegalAccessException {
		// Only fields declared on the superclass of the target's runtime class are scanned. Fields
		// declared on the runtime class itself, or on higher ancestors, are never examined.
		Field[] declaredFieldsInActionClass = ic.getTarget().getClass().getSuperclass().getDeclaredFields();
		findFormFields(declaredFieldsInActionClass, ic);
	}
	
	private boolean isSubmitMethod(Method calledMethod){
		return calledMethod.getName().equals(SUBMIT_METHOD_NAME) || calledMethod.getName().equals(SEARCH_METHOD_NAME);
	}
	
	private boolean isConfirmStockMethod(Method calledMethod){
		return calledMethod.getName().equals(CONFIRM_STOCK_METHOD_NAME) || calledMethod.getName().equals(SHOW_STOCK_METHOD_NAME);
	}
		
	private void findFormFields(Field[] declaredFieldsInActionClass, InvocationContext ic) throws IllegalAccessException{
		List<WebUserSearchSettings> searchObjectsToBeStored = new ArrayList<WebUserSearchSettings>();
		
		for (Field fieldInActionClass : declaredFieldsInActionClass) {
			// The original accessible flag is restored in the finally block, so the Field ends as
			// it was found even if reading it throws.
			boolean accessible = fieldInActionClass.isAccessible();
			try{
				fieldInActionClass.setAccessible(true);
				// A null field value fails instanceof and is skipped. The runtime class of the
				// value, not the declared field type, starts the hierarchy walk.
				if (fieldInActionClass.get(ic.getTarget()) instanceof AbstractBean)
					searchObjectsToBeStored.addAll(getAnnotatedAttibutes(fieldInActionClass.get(ic.getTarget()).getClass(), fieldInActionClass.get(ic.getTarget())));
			}
			finally{
				fieldInActionClass.setAccessible(accessible);
			}
		}	
		
		// Saving is called once per intercepted invocation, even when no rows were collected.
		storeAllSearchCriteria(searchObjectsToBeStored);
	}
	
	private void storeAllSearchCriteria(List<WebUserSearchSettings> searchObjectsToBeStored) {

		try {
			// This needs a current FacesContext. The application proxy is taken from the servlet
			// context attribute "KEY_PROXYAPPSERVER".
			ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
			ServletContext servletContext = (ServletContext) context.getContext();
			ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");        
			proxyAppServer.getApplicationAccessMgr().saveWebUserSearchSettings(searchObjectsToBeStored);
		} catch (ServerArchipelException e) {
			WEBUtilities.handleException(e.getMessage(), e, Faces.getContext());
		}	
	}

	private List<WebUserSearchSettings> getAnnotatedAttibutes(Class<?> beanClass, Object bean){
		List<WebUserSearchSettings> annotatedFieldValues = new ArrayList<WebUserSearchSettings>();
		// Ancestors are handled first, so a superclass's rows come before a subclass's rows. The
		// recursion stops at Object, whose superclass is null.
		if (beanClass.getSuperclass()!=null)
			annotatedFieldValues.addAll(getAnnotatedAttibutes(beanClass.getSuperclass(), bean));
		
		Field[] allFields = beanClass.getDeclaredFields();
		for (Field f : allFields) {
			if (f.isAnnotationPresent(SaveProperty.class)) {
				annotatedFieldValues.addAll(getValuesToBeStoredForAnnotatedField(f, bean, beanClass));
			}
		}

		return annotatedFieldValues;
	}
	
	private List<WebUserSearchSettings> getValuesToBeStoredForAnnotatedField(Field f, Object bean, Class<?> beanClass){
		List<WebUserSearchSettings> annotatedFieldValues = new ArrayList<WebUserSearchSettings>();
		Object value = getSearchCriteriaModelFieldValue(f,bean);
		
		// A null value produces no rows.
		if (value != null){
			// A search-criteria model expands into several rows whose page is the class that
			// declares the field. Plain values instead use the superclass of the bean's runtime
			// class as the page.
			if (value instanceof SearchCriteriaWebModel){
				SearchCriteriaWebModel<?> searchCriteriaValue = (SearchCriteriaWebModel)value;
				annotatedFieldValues.addAll(createWebUserSearchSettings(beanClass.getName(), f.getName(), searchCriteriaValue));
			} 
			else{
				annotatedFieldValues.add(createWebUserSearchSettings(bean, f, value));
			}
		}
		
		return annotatedFieldValues;
	}

	private WebUserSearchSettings createWebUserSearchSettings(Object bean, Field f, Object value) {
		
		WebUserSearchSettings searchSettings = new WebUserSearchSettings();
		searchSettings.setPage(bean.getClass().getSuperclass().getName());
		searchSettings.setProperty(f.getName());
		searchSettings.setValue(convertFromObjectToString(f, value));
		searchSettings.setWebUser(Utils.getCurrentWebUser());
		
		return searchSettings;
	}

	private String convertFromObjectToString(Field f, Object value){
		// Conversion is chosen by the field's exact declared type. A field declared as a Date
		// subclass or as Object falls through to String.valueOf.
		if (f.getType().equals(Date.class)){
			Date v = (Date)value;
			Timestamp tt = null;
			if (value != null){
				// The Timestamp carries the same millisecond time as the Date, and ABSUtil's long
				// result is what gets stored as text.
				tt = new Timestamp(v.getTime());
			}
			return String.valueOf(ABSUtil.fromTimestampToLong(tt));
		} else if (f.getType().equals(PickListModel.class)){
			PickListModel pickListModel = (PickListModel)value;
			if (pickListModel != null){
				return fromPickListModelToString(pickListModel);
			}
		}
		
		return String.valueOf(value);
	}

	private String fromPickListModelToString(PickListModel pickListModel) {
		// Joins the persistent ids of the picked (target) items with commas. For example, ids 4
		// and 9 give "4,9", and an empty or null target gives "".
		List<AbsSelectItem> targetList = pickListModel.getDualListModel().getTarget();
		String targetValue = "";
		if (targetList != null){
			targetValue = targetList.stream().map(i->i.getPersistentObjectId()).map(String::valueOf).collect(Collectors.joining(","));
				
		}
		return targetValue;
	}
	
	private Object getSearchCriteriaModelFieldValue(Field f, Object bean) {
		boolean accessible = f.isAccessible();

		try {
			f.setAccessible(true);
			// Reads the value through Utils.runGetter against the superclass of the bean's runtime
			// class. The field is made accessible only for the duration of this call.
			return Utils.runGetter(bean.getClass().getSuperclass(), f, bean);

		} finally {
			f.setAccessible(accessible);
		}
	}	
	
	/**
	 * Always emits five rows (searchFor, searchType, filterType, filterOn, value), plus
	 * searchDate, searchFilterDate and filterPickListModel only when each is non-null. Each
	 * property name is the field name with a suffix: field "orderSearch" with searchFor 2 gives
	 * property "orderSearchsearchFor" and value "2".
	 */
	private List<WebUserSearchSettings> createWebUserSearchSettings(String page, String property, SearchCriteriaWebModel<?> searchCriteriaValue){
		int searchFor = searchCriteriaValue.getSearchFor();
		int searchType = searchCriteriaValue.getSearchType();
		int filterType = searchCriteriaValue.getFilterType();
		int filterOn = searchCriteriaValue.getFilterOn();
		// value is stored as given, even when null, unlike the optional rows below, which are
		// skipped on null.
		String value = searchCriteriaValue.getValue();
		Date searchDate = searchCriteriaValue.getSearchDate();
		Date searchFilterDate = searchCriteriaValue.getSearchFilterDate();
		PickListModel<?> pickListModel = searchCriteriaValue.getFilterPickListModel();
		
		List<WebUserSearchSettings> propertiesToBeSaved = new ArrayList<WebUserSearchSettings>();
		
		WebUserSearchSettings searchSettings = new WebUserSearchSettings();
		searchSettings.setWebUser(Utils.getCurrentWebUser());
		searchSettings.setPage(page);
		searchSettings.setProperty(property + "searchFor");
		searchSettings.setValue(String.valueOf(searchFor));
		
		propertiesToBeSaved.add(searchSettings);

		searchSettings = new WebUserSearchSettings();
		searchSettings.setWebUser(Utils.getCurrentWebUser());
		searchSettings.setPage(page);
		searchSettings.setProperty(property + "searchType");
		searchSettings.setValue(String.valueOf(searchType));

		propertiesToBeSaved.add(searchSettings);
		
		searchSettings = new WebUserSearchSettings();
		searchSettings.setWebUser(Utils.getCurrentWebUser());
		searchSettings.setPage(page);
		searchSettings.setProperty(property + "filterType");
		searchSettings.setValue(String.valueOf(filterType));

		propertiesToBeSaved.add(searchSettings);

		searchSettings = new WebUserSearchSettings();
		searchSettings.setWebUser(Utils.getCurrentWebUser());
		searchSettings.setPage(page);
		searchSettings.setProperty(property + "filterOn");
		searchSettings.setValue(String.valueOf(filterOn));

		propertiesToBeSaved.add(searchSettings);
		
		searchSettings = new WebUserSearchSettings();
		searchSettings.setWebUser(Utils.getCurrentWebUser());
		searchSettings.setPage(page);
		searchSettings.setProperty(property + "value");
		searchSettings.setValue(value);

		propertiesToBeSaved.add(searchSettings);
		
		if (searchDate != null){
			searchSettings = new WebUserSearchSettings();
			searchSettings.setWebUser(Utils.getCurrentWebUser());
			searchSettings.setPage(page);
			searchSettings.setProperty(property + "searchDate");
			// Dates here are stored as raw getTime() milliseconds, whereas plain Date fields go
			// through ABSUtil.fromTimestampToLong.
			searchSettings.setValue(String.valueOf(searchDate.getTime()));

			propertiesToBeSaved.add(searchSettings);
		}
		
		if (searchFilterDate != null){
			searchSettings = new WebUserSearchSettings();
			searchSettings.setWebUser(Utils.getCurrentWebUser());
			searchSettings.setPage(page);
			searchSettings.setProperty(property + "searchFilterDate");
			searchSettings.setValue(String.valueOf(searchFilterDate.getTime()));

			propertiesToBeSaved.add(searchSettings);
		}

		if (pickListModel != null){
			searchSettings = new WebUserSearchSettings();
			searchSettings.setWebUser(Utils.getCurrentWebUser());
			searchSettings.setPage(page);
			searchSettings.setProperty(property + "filterPickListModel");
			searchSettings.setValue(fromPickListModelToString(pickListModel));
			
			propertiesToBeSaved.add(searchSettings);
		}
		
		return propertiesToBeSaved;
	}

}
