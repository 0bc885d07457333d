package obvatia.x.model;

import obvatia.bl.PersistentObject;
import obvatia.x.annotations.SaveProperty;
import obvatia.x.controller.AbstractController;
import obvatia.x.controller.AbstractControllerFunction;
import obvatia.x.controller.ConversationBean;
import obvatia.x.menu.IWebDialog;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.inject.Inject;

import org.primefaces.PrimeFaces;

/**
 * Generic version of a JSF form of the x web applications: the object the form is about, the operation it was
 * opened for and whether the user changed values. The pages of one conversation pass the selected object and the
 * list it was selected from through the {@link ConversationBean}, under the class of the form that opened the page.
 *
 * @param <T> the class of the objects this form is about
 */
public abstract class GenericForm<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** conversation value: the object selected in the parent form */
	public static final String CURRENT_OBJECT = "currentObject";
	/** conversation value: the (filtered) list of the parent form the object was selected from */
	public static final String PARENT_TABLE_FILTERED_LIST = "parentTableFilteredList";
	/** conversation value: the index of the selected object in that list */
	public static final String INDEX_OF_CURRENT_OBJECT = "indexOfCurrentObject";
	/** conversation value: the operation (ADD, MODIFY, ...) the form was opened for */
	public static final String OPERATION = "operation";
	/** conversation value (of GenericForm): the class of the form that opened the last details page */
	private static final String LAST_PARENT_FORM_CLASS = "lastParentFormClass";

	/** milliseconds an undo button stays available */
	public static final long DEFAULT_UNDO_TIME_MS = 5000;

	private static final String FACES_REDIRECT = "faces-redirect";

	/** HTTP session attribute with the kept {@link SaveProperty} values of the forms, by form class and field */
	private static final String SAVED_PROPERTIES = "obvatia.x.savedFormProperties";

	@Inject
	protected ConversationBean conversationBean;

	/** the controller of the page of this form, set by the controller */
	protected AbstractController<T, ?> controller;

	protected T currentObject;

	protected String operation;

	protected boolean valuesChanged;

	/**
	 * @return the dialog the licence and the user rights of this form are checked for
	 */
	public abstract IWebDialog getLicenseDialogCode();

	public AbstractController<T, ?> getController() {
		return controller;
	}

	public void setController(AbstractController<T, ?> controller) {
		this.controller = controller;
	}

	public T getCurrentObject() {
		return currentObject;
	}

	public void setCurrentObject(T currentObject) {
		this.currentObject = currentObject;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public boolean isValuesChanged() {
		return valuesChanged;
	}

	public void setValuesChanged(boolean valuesChanged) {
		this.valuesChanged = valuesChanged;
	}

	/**
	 * @return how many milliseconds an undo button of the form stays available
	 */
	public long getUndoTime() {
		return DEFAULT_UNDO_TIME_MS;
	}

	/**
	 * Opens the page that modifies the selected object: the object and the operation are put in the conversation
	 * under the given form class, then the given controller method gives the page.
	 *
	 * @param classForm the class of the form the object was selected in
	 * @param selectedObject the object to modify
	 * @param ajaxCall <code>true</code> to open the page in a dialog window over the current page
	 * @param method the controller method that gives the outcome of the page, for example
	 *            <code>controller::modifyAction</code>
	 * @return the outcome to navigate to, <code>null</code> when the page is opened in a dialog
	 */
	public String redirectToModify(Class<?> classForm, T selectedObject, boolean ajaxCall,
			AbstractControllerFunction<T, String> method) {
		operation = GenericTableForm.MODIFY;
		saveProperties();
		conversationBean.set(classForm, CURRENT_OBJECT, selectedObject);
		conversationBean.set(classForm, OPERATION, operation);
		conversationBean.set(GenericForm.class, LAST_PARENT_FORM_CLASS, classForm);

		String outcome = method.apply(selectedObject);
		if (!ajaxCall || outcome == null) {
			return outcome;
		}
		openInDialog(outcome);
		return null;
	}

	private void openInDialog(String outcome) {
		String viewId = outcome;
		Map<String, List<String>> params = new HashMap<>();
		int queryStart = outcome.indexOf('?');
		if (queryStart >= 0) {
			viewId = outcome.substring(0, queryStart);
			for (String pair : outcome.substring(queryStart + 1).split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				if (!name.isEmpty() && !FACES_REDIRECT.equals(name)) {
					params.computeIfAbsent(name, n -> new ArrayList<>()).add(eq < 0 ? "" : pair.substring(eq + 1));
				}
			}
		}
		if (!conversationBean.getConversation().isTransient()) {
			params.computeIfAbsent("cid", n -> new ArrayList<>()).add(conversationBean.getConversation().getId());
		}
		Map<String, Object> options = new HashMap<>();
		options.put("modal", true);
		options.put("resizable", true);
		options.put("draggable", true);
		options.put("contentWidth", "100%");
		PrimeFaces.current().dialog().openDynamic(viewId, options, params);
	}

	/**
	 * Keeps the values of the {@link SaveProperty} fields of this form in the HTTP session, so that the form shows them
	 * again when the user comes back to its page.
	 */
	public void saveProperties() {
		Map<String, Object> saved = getSavedProperties();
		if (saved == null) {
			return;
		}
		for (Field field : getSavePropertyFields()) {
			try {
				saved.put(savedPropertyKey(field), field.get(this));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException("Cannot read " + field, e);
			}
		}
	}

	/**
	 * Prepares a new form: the kept {@link SaveProperty} values and the object the form is about.
	 */
	@PostConstruct
	private void initGenericForm() {
		restoreSavedProperties();
		takeObjectOfParentForm();
	}

	/**
	 * A form that shows one object (not a list) takes the object and the operation from the conversation: those the
	 * list form that opened its page put there ({@link #redirectToModify}). Opened to add an object, it starts with a
	 * new object of its type.
	 */
	private void takeObjectOfParentForm() {
		if (this instanceof GenericTableForm || conversationBean == null) {
			return;
		}
		Class<?> parent = getParentFormClass();
		if (parent != null && !parent.isInstance(this)) {
			String parentOperation = conversationBean.get(parent, OPERATION);
			if (GenericTableForm.MODIFY.equals(parentOperation)) {
				operation = parentOperation;
				currentObject = conversationBean.get(parent, CURRENT_OBJECT);
				return;
			}
		}
		operation = GenericTableForm.ADD;
		currentObject = newObjectOfFormType();
	}

	/**
	 * @return a new object (with default values) of the type the form is about, <code>null</code> when the type is
	 *         not a class with a public constructor without arguments
	 */
	@SuppressWarnings("unchecked")
	protected T newObjectOfFormType() {
		for (Class<?> cls = getClass(); cls != null && cls != GenericForm.class; cls = cls.getSuperclass()) {
			Type type = cls.getGenericSuperclass();
			if (type instanceof ParameterizedType
					&& ((ParameterizedType) type).getRawType() == GenericForm.class) {
				Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
				if (!(arg instanceof Class) || Modifier.isAbstract(((Class<?>) arg).getModifiers())) {
					return null;
				}
				try {
					T object = (T) ((Class<?>) arg).getConstructor().newInstance();
					if (object instanceof PersistentObject) {
						((PersistentObject) object).fillDefaultValues();
					}
					return object;
				} catch (ReflectiveOperationException e) {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Gives the {@link SaveProperty} fields of a new form the values kept when the user left its page.
	 */
	private void restoreSavedProperties() {
		Map<String, Object> saved = getSavedProperties();
		if (saved == null) {
			return;
		}
		for (Field field : getSavePropertyFields()) {
			String key = savedPropertyKey(field);
			if (!saved.containsKey(key)) {
				continue;
			}
			Object value = saved.get(key);
			if (value == null && field.getType().isPrimitive()) {
				continue;
			}
			try {
				field.set(this, value);
			} catch (IllegalAccessException | IllegalArgumentException e) {
				throw new IllegalStateException("Cannot restore " + field, e);
			}
		}
	}

	private List<Field> getSavePropertyFields() {
		List<Field> fields = new ArrayList<>();
		for (Class<?> cls = getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
			for (Field field : cls.getDeclaredFields()) {
				if (field.isAnnotationPresent(SaveProperty.class) && !Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private static String savedPropertyKey(Field field) {
		return field.getDeclaringClass().getName() + "#" + field.getName();
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> getSavedProperties() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext == null) {
			return null;
		}
		Map<String, Object> sessionMap = facesContext.getExternalContext().getSessionMap();
		return (Map<String, Object>) sessionMap.computeIfAbsent(SAVED_PROPERTIES,
				k -> Collections.synchronizedMap(new HashMap<String, Object>()));
	}

	/**
	 * @return the class of the form whose list this form's object was selected from; by default the form that opened
	 *         the last details page of the conversation
	 */
	protected Class<?> getParentFormClass() {
		return conversationBean.get(GenericForm.class, LAST_PARENT_FORM_CLASS);
	}

	/**
	 * @return <code>true</code> when the list this form's object was selected from has a next object
	 */
	public boolean hasNext() {
		Class<?> parent = getParentFormClass();
		if (parent == null) {
			return false;
		}
		List<?> list = conversationBean.get(parent, PARENT_TABLE_FILTERED_LIST);
		Integer index = conversationBean.get(parent, INDEX_OF_CURRENT_OBJECT);
		return list != null && index != null && index + 1 < list.size();
	}

	/**
	 * Moves to the next object of the list this form's object was selected from: it becomes the current object of
	 * this form and of the conversation, and the controller shows it.
	 *
	 * @return the outcome of the controller's {@link AbstractController#nextPreviousAction(Object)}, <code>null</code>
	 *         when there is no next object
	 */
	@SuppressWarnings("unchecked")
	public String next() {
		if (!hasNext()) {
			return null;
		}
		Class<?> parent = getParentFormClass();
		List<?> list = conversationBean.get(parent, PARENT_TABLE_FILTERED_LIST);
		int index = (Integer) conversationBean.get(parent, INDEX_OF_CURRENT_OBJECT) + 1;
		T nextObject = (T) list.get(index);
		conversationBean.set(parent, INDEX_OF_CURRENT_OBJECT, index);
		conversationBean.set(parent, CURRENT_OBJECT, nextObject);
		setCurrentObject(nextObject);
		return controller != null ? controller.nextPreviousAction(nextObject) : null;
	}
}
