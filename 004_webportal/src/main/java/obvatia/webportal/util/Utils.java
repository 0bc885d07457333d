/*
 * Static helpers for code that runs inside a JSF request; most of them call
 * FacesContext.getCurrentInstance(), so they need a thread with an active faces context. Logging
 * starts in the two-argument logWebUserAction, which parses the last dialog id from the session.
 * It then passes to the three-argument form, which adds the session's customer, web user and
 * session number. Finally createWebPortalEvent builds a WebPortalEvent and sends it through
 * ProxyAppServer. Message text always goes through getMessageResourceString, using the
 * application's message bundle and the view root's locale. The remaining helpers build EL method
 * bindings, read fields or getters by reflection, keep a flash attribute alive and derive month
 * data for the current user.
 */
package obvatia.webportal.util;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.applicationaccess.WebMenuDialog;
import obvatia.bl.applicationaccess.WebPortalEvent;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.WEBUser;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.model.YearMonthBean;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.sql.Date;
import java.text.DateFormatSymbols;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.el.ExpressionFactory;
import javax.el.MethodExpression;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.MethodExpressionActionListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

/**
 * Common used methods
 * 
 */
public class Utils {
	/**
	 * Report view option codes, kept as plain distinct ints from 1 to 5 that callers compare by
	 * number.
	 */
	public static final int 			VIEW_RPT_USE_WEBUSER_SETTING 		= 1;
	public static final int 			VIEW_RPT_USE_PDF 					= 2;
	public static final int 			VIEW_RPT_USE_VIEWER 				= 3;
	public static final int 			VIEW_OPTION_EXPORT_TO_CSV 			= 4;
	public static final int 			VIEW_OPTION_EXPORT_TO_XLS 			= 5;

	
	

	/**
	 * Method to add a log event concerning a web user action
	 * 
	 * @param webEventType method to add the event on
	 * @param details additional event information
	 */
	public static void logWebUserAction(WebEventType webEventType, String details) {
		// HttpServletRequest.getSession() with no argument creates a session when none exists.
		ExternalContext ctx = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) ctx.getRequest();
		HttpSession session = request.getSession();
	
		String dialogId = (String) session.getAttribute(Constants.LAST_WEBMENUDIALOG_ID);
		
		long webUserDlgId;
		try{	
			// A null or non-numeric id makes parseLong throw, and the catch maps it to -1.
			// Example: "42" gives 42, null gives -1. createWebPortalEvent only attaches a dialog
			// for ids above 0.
			webUserDlgId = Long.parseLong(dialogId);
		}
		catch(Exception e){
			webUserDlgId = -1;
		}
		logWebUserAction(webEventType, details, webUserDlgId);
	}
	
	
	/**
	 * Method to add a log event concerning a web user action
	 * 
	 * @param webEventType method to add the event on
	 * @param details additional event information
	 */
	public static void logWebUserAction(WebEventType webEventType, String details, long webUserDlgId) {
		// Everything sits in one try, so any failure, including a missing faces context, is logged
		// and the caller never sees an exception.
		try{
			ExternalContext ctx = FacesContext.getCurrentInstance().getExternalContext();
			HttpServletRequest request = (HttpServletRequest) ctx.getRequest();
			HttpSession session = request.getSession();
			Customer customer = (Customer) session.getAttribute(Constants.KEY_CUSTOMER);
			WEBUser webUser = (WEBUser) session.getAttribute(Constants.KEY_WEBUSER);
			// No logged-in user, or no session number, means no event is recorded, and the return
			// is silent.
			if (webUser==null) return;
			Long sessionNumberValue = (Long)session.getAttribute(Constants.KEY_WEBUSERSESSION_ID);
			if (sessionNumberValue==null) return;
			long sessionNumber = sessionNumberValue.longValue();
			createWebPortalEvent(webEventType, details, webUserDlgId, customer, webUser, sessionNumber);
		}
		catch(Exception e){
			Logger.log("", e);
		}
	}


	
	/**
	 * Method to add a web portal event to the backoffice (thus would include
	 * both the user and portal application operations).
	 *  
	 */
	public static void createWebPortalEvent(WebEventType webEventType, String details, long webUserDlgId, Customer customer, WEBUser webUser, long sessionNumber){
		try {
			WebPortalEvent webPortalEvent = new WebPortalEvent();	
			// Only a fresh Customer built from the session customer's ID is attached, not the
			// session object itself; a null customer leaves the field null.
			if (customer==null)
				webPortalEvent.setCustomer(null);
			else
				webPortalEvent.setCustomer(new Customer(customer.getID()));
			webPortalEvent.setDetails(details);
			webPortalEvent.setEventDate(new Date(System.currentTimeMillis()));
			// A null webUser throws here; the catch below logs it and no event is sent.
			webPortalEvent.setPlant(webUser.getPlant());
			webPortalEvent.setSessionNumber(sessionNumber);
			webPortalEvent.setWebEventType(webEventType);
			// Both conditions must hold. For example, id 42 with an event type that is not
			// dialog-related still stores a null dialog.
			if (webUserDlgId>0&&webEventType.isDialogRelatedWebPortalEvent()) {
				WebMenuDialog webMenuDialog= new WebMenuDialog(webUserDlgId);
				webPortalEvent.setWebMenuDialog(webMenuDialog);
			}else{
				webPortalEvent.setWebMenuDialog(null);
			}
			webPortalEvent.setWebUser(webUser);				
			// The back office call through the web portal manager returns the new event's ID,
			// which is set on the local object. Any failure is logged and swallowed.
			webPortalEvent.setID(ProxyAppServer.getInstance().getWebPortalMgr().createWebPortalEvent(webPortalEvent));
		} catch (Exception e) {
			Logger.log("", e);
		}
	}

	/**
	 * Returns the thread context class loader, falling back to the
	 * class loader of the given object.
	 * @param defaultObject
	 * @return
	 */
	protected static ClassLoader getCurrentClassLoader(Object defaultObject) {
		// The thread's context loader is preferred; defaultObject is only dereferenced when that
		// loader is null.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = defaultObject.getClass().getClassLoader();
		}
		return loader;
	}

	/**
	 * Translate no params
	 * @param key
	 * @return
	 */
	public static String translate(String key) {
		// With null params, getMessageResourceString skips MessageFormat, so braces and quotes in
		// the text stay literal.
		return translate(key, null);
	}

	/**
	 * Translate with params
	 * @param key
	 * @param params
	 * @return
	 */
	public static String translate(String key, Object[] params) {
		return getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), key, params, FacesContext.getCurrentInstance().getViewRoot().getLocale());
	}

	public static String getMessageResourceString(String bundleName, String key, Object[] params, Locale locale) {

		String text = null;
		// Only a missing key is caught below. getBundle itself throws MissingResourceException
		// when no bundle matches the name and locale, and that propagates to the caller.
		ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale, Utils.getCurrentClassLoader(params));
		try {
			text = bundle.getString(key);
		} catch (MissingResourceException e) {
			// Example: key "x" in bundle "msgs" with locale en gives "?? key x not found for
			// bundle/locale msgs/en ??". This placeholder is still formatted when params are
			// given.
			text = "?? key " + key + " not found for bundle/locale " + bundleName + "/" + locale + " ??";
		}
		if (params != null) {
			// Placeholders are filled by index: "Total {0}" with {5} gives "Total 5". In this path
			// single quotes act as escape characters.
			MessageFormat mf = new MessageFormat(text, locale);
			text = mf.format(params, new StringBuffer(), null).toString();
		}
		return text;
	}

	public static FacesMessage createErrorFacesMessage(String key, Object[] params) {
		// The summary is left empty and the translated text becomes the detail.
		return new FacesMessage(FacesMessage.SEVERITY_ERROR, "", getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), key, params, FacesContext.getCurrentInstance().getViewRoot().getLocale()));
	}

	public static void addGlobalErrorMessage(String messageKey) {
		// The translated text becomes the message summary. The null client id below makes the
		// message global, not tied to a component.
		FacesMessage message = getMessageFromResourceFile(messageKey);
		message.setSeverity(FacesMessage.SEVERITY_ERROR);
		FacesContext.getCurrentInstance().addMessage(null, message);
	}

	public static void addGlobalWarningMessage(String messageKey) {
		FacesMessage message = getMessageFromResourceFile(messageKey);
		message.setSeverity(FacesMessage.SEVERITY_WARN);
		FacesContext.getCurrentInstance().addMessage(null, message);
	}

	public static void addGlobalWarningMessage(String messageKey, Object[] params) {
		FacesMessage message = getMessageFromResourceFile(messageKey, params);
		message.setSeverity(FacesMessage.SEVERITY_WARN);
		FacesContext.getCurrentInstance().addMessage(null, message);
	}

	public static void addGlobalInfoMessage(String messageKey) {
		FacesMessage message = getMessageFromResourceFile(messageKey);
		message.setSeverity(FacesMessage.SEVERITY_INFO);
		FacesContext.getCurrentInstance().addMessage(null, message);
	}

	public static FacesMessage getMessageFromResourceFile(String key) {
		return getMessageFromResourceFile(key, null);
	}

	public static FacesMessage getMessageFromResourceFile(String key, Object[] params) {
		return new FacesMessage(getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), key, params, FacesContext.getCurrentInstance().getViewRoot().getLocale()));
	}
	
	/**
	 * Creates the method bind for given EL expression returning no objects.
	 *
	 * @param actionExpression The EL expression of the method bind.
	 * @return The created method bind.
	 */
	public static MethodExpression createAction(String actionExpression) {
		return createAction(actionExpression, null);
	}
	/**
	 * Creates the method bind for given EL expression returning specified
	 * type.
	 *
	 * @param actionExpression The EL expression of the method bind.
	 * @param returnType The return type of the method to be called.
	 * @return The created method bind.
	 */
	public static MethodExpression createAction(String actionExpression, Class<?> returnType) {
		FacesContext context = FacesContext.getCurrentInstance();
		ExpressionFactory expressionFactory = context.getApplication().getExpressionFactory();

		// The empty parameter array means the bound method must take no arguments, e.g.
		// "#{bean.save}" resolving to save().
		return expressionFactory.createMethodExpression(context.getELContext(), actionExpression, returnType, new Class<?>[0]);
	}
	/**
	 * Creates the action listener bound to given EL expression.
	 *
	 * @param actionListenerExpression The EL expression of the action listener.
	 * @return The created action listener.
	 */
	public static MethodExpressionActionListener createActionListener(String actionListenerExpression) {
		FacesContext context = FacesContext.getCurrentInstance();
		ExpressionFactory expressionFactory = context.getApplication().getExpressionFactory();

		// The bound method must take one ActionEvent, e.g. "#{bean.onClick}" resolving to
		// onClick(ActionEvent).
		return new MethodExpressionActionListener(expressionFactory.createMethodExpression(context.getELContext(), actionListenerExpression, null, new Class<?>[] { ActionEvent.class }));
	}

	public static String readPrivateVar(WEBUser secretClass, String fieldname) throws Exception {
		// getDeclaredField only searches the runtime class's own fields, so a field declared in a
		// superclass throws NoSuchFieldException. A null field value fails on toString(). All
		// exceptions propagate to the caller.
		Field field = secretClass.getClass().getDeclaredField(fieldname);
		field.setAccessible(true);
		String fieldContents = field.get(secretClass).toString();
		return fieldContents;
	}

	public static String readPrivateVar(Customer secretClass, String fieldname) throws Exception {
		Field field = secretClass.getClass().getDeclaredField(fieldname);
		field.setAccessible(true);
		String fieldContents = field.get(secretClass).toString();
		return fieldContents;
	}

	public static String capitalize(String word) {
		// Only the first character is upper-cased; "order" becomes "Order". An empty string throws
		// StringIndexOutOfBoundsException.
		String firstLetter = word.substring(0, 1);
		String remainder = word.substring(1);
		return firstLetter.toUpperCase() + remainder;
	}

	/**
	 * The cast to T is unchecked, so a type mismatch surfaces as ClassCastException where the
	 * caller assigns the result.
	 */
	public static final <T> T getToSetFlashAttribute(String name) {
		// Get Flash attribute.

		T value = (T) Faces.getFlashAttribute(name);

		// Re-set Flash attribute so that it survives a come-back due to validation failure.
		if (value != null) {
			// Setting the attribute again keeps it for one more request, so it survives a return
			// to the page after a validation failure.
			Faces.setFlashAttribute(name, value);
		}

		return value;
	}

	public static WEBUser getCurrentWebUser(){
		ExternalContext ctx =FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest)ctx.getRequest();
		HttpSession session = request.getSession();
		// Returns null when nobody is logged in. The getSession call above may create an empty
		// session.
		WEBUser webUser = (WEBUser)session.getAttribute(Constants.KEY_WEBUSER);
		return webUser;
	}


	public static Object runGetter(Class<?> fieldClass, Field field, Object target) {
		PropertyDescriptor propertyDescriptor;
		try {
			// The property name comes from the field name, e.g. field "name" maps to getName, or
			// isName for a boolean. This constructor requires both a getter and a setter, or it
			// throws IntrospectionException.
			propertyDescriptor = new PropertyDescriptor(field.getName(), fieldClass);
			return propertyDescriptor.getReadMethod().invoke(target);
		} catch (IntrospectionException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
			WEBUtilities.handleException("Problem running getter " + field.getName(), ex, Faces.getContext());
		} 
		// Null is returned both after a handled failure and when the getter itself returns null.
		return null;
	}
	
	public static String getMonthName(int month){
		
		ExternalContext ctx =FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest)ctx.getRequest();
		HttpSession session = request.getSession();
		// A missing user throws NullPointerException on the next line.
		WEBUser webUser= (WEBUser) session.getAttribute("webuser");
		
		DateFormatSymbols symbols = new DateFormatSymbols(webUser.getLanguage().getLocale());
		String months[] = symbols.getMonths();
		// Months are 1-based: 1 maps to index 0. getMonths() returns 13 entries, so 13 gives the
		// trailing entry and 0 or 14 throws.
		return months[month - 1];
	}
	
	public static List<YearMonthBean> getPrevious24Months(Date date){
		ExternalContext ctx =FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest)ctx.getRequest();
		HttpSession session = request.getSession();
    	Locale locale = (Locale)session.getAttribute(Constants.KEY_CURRENT_LOCALE);
    	
    	Date fromDate = date;
    	List<YearMonthBean> yearMonthList = new ArrayList<YearMonthBean>();
    	
    	// Produces exactly 24 entries. The first comes from the given date itself, and each later
    	// one from the date after one more getDatePlusMonths call with -1.
    	for(int i=1; i <= 24; i++){
    		yearMonthList.add(new YearMonthBean(ABSUtil.getYearNumber(fromDate),ABSUtil.getMonthNumber(fromDate,locale)));
    		fromDate = ABSUtil.getDatePlusMonths(fromDate, -1);
    	}
		return yearMonthList;
	}
	
	public static Language currentWebUserLanguage(){
		ExternalContext ctx =FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest)ctx.getRequest();
		HttpSession session = request.getSession();
		WEBUser webuser = (WEBUser) session.getAttribute("webuser");
		// Unlike getMonthName, this returns null instead of failing when no user is in the
		// session.
		return webuser!=null? webuser.getLanguage():null;
	}


}
