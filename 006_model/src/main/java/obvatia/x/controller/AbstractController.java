package obvatia.x.controller;

import obvatia.bl.PersistentObject;
import obvatia.exceptions.ServerArchipelException;
import obvatia.x.model.GenericForm;
import obvatia.x.model.GenericTableForm;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.UtilResources;
import obvatia.x.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;

/**
 * Base of the controllers of the x web applications that work with a form. The form knows its controller, so that
 * the actions of its data table (add, modify, delete, next) reach the controller.
 *
 * @param <T> the type of the objects the form shows
 * @param <U> the form
 */
public abstract class AbstractController<T, U extends GenericForm<T>> extends AbstractBasicController {

	private static final long serialVersionUID = 1L;

	public abstract U getForm();

	public abstract void setForm(U form);

	/**
	 * Links the form to this controller as soon as the beans are injected, also for controllers whose own
	 * initialization does not call {@link #init()}.
	 */
	@PostConstruct
	private void linkFormToController() {
		U form = getForm();
		if (form != null) {
			form.setController(this);
		}
	}

	@Override
	public void init() {
		super.init();
		linkFormToController();
	}

	/**
	 * The action of the ADD button of the form. Controllers with a page to add an object override it to go there;
	 * by default a new object is entered in the form itself.
	 *
	 * @return the JSF outcome, <code>null</code> to stay on the page
	 */
	public String addAction() {
		getForm().setCurrentObject(null);
		return null;
	}

	/**
	 * The action of the MODIFY button of the form, for the selected object. By default the object is modified on the
	 * page where objects are added ({@link #addAction()}): a controller whose ADD goes to a details page opens the
	 * selected object there (the form put it in the conversation), else the object is shown in the form itself.
	 *
	 * @param selectedObject the object to modify
	 * @return the JSF outcome, <code>null</code> to stay on the page
	 */
	@SuppressWarnings("unchecked")
	public String modifyAction(Object selectedObject) {
		String page = addAction();
		getForm().setCurrentObject((T) selectedObject);
		return page;
	}

	/**
	 * The action of the SAVE button of a details form: creates the current object on the application server when it
	 * is new, else saves its changes.
	 *
	 * @return <code>null</code>, the page stays
	 */
	public String saveAction() {
		T object = getForm().getCurrentObject();
		if (!(object instanceof PersistentObject)) {
			return null;
		}
		PersistentObject po = (PersistentObject) object;
		try {
			if (po.getID() < 0) {
				po.setID(Utils.getProxy().getHelperMgr().genericCreate(po));
				getForm().setOperation(GenericTableForm.MODIFY);
			} else {
				Utils.getProxy().getHelperMgr().genericUpdate(po);
			}
			getForm().setValuesChanged(false);
			Utils.addGeneralMessage(FacesMessage.SEVERITY_INFO,
					UtilResources.translate("WebClientX_General_Res", "message.saved"));
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleException(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * The action that shows the next or previous object of the list the details page was opened from. Controllers
	 * of details pages override it to reload the page; by default the object becomes the current object of the form.
	 *
	 * @param selectedObject the object to show
	 * @return the JSF outcome, <code>null</code> to stay on the page
	 */
	@SuppressWarnings("unchecked")
	public String nextPreviousAction(Object selectedObject) {
		getForm().setCurrentObject((T) selectedObject);
		return null;
	}

	/**
	 * The action of the DELETE button of the form: deletes the selected objects on the application server and
	 * removes them from the list of the form.
	 *
	 * @param selectedObjects the objects to delete
	 * @return <code>null</code>, the page stays
	 */
	public String deleteAllAction(List<T> selectedObjects) {
		List<T> deleted = new ArrayList<>();
		try {
			for (T object : selectedObjects) {
				if (object instanceof PersistentObject) {
					PersistentObject po = (PersistentObject) object;
					Utils.getProxy().getHelperMgr().genericDelete(po.getID(), po.getClass());
				}
				deleted.add(object);
			}
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleException(e.getMessage(), e);
		}
		U form = getForm();
		if (form instanceof GenericTableForm) {
			GenericTableForm<?> tableForm = (GenericTableForm<?>) form;
			if (tableForm.getObjectsList() != null) {
				tableForm.getObjectsList().removeAll(deleted);
			}
			if (tableForm.getFilteredObjectsList() != null) {
				tableForm.getFilteredObjectsList().removeAll(deleted);
			}
		}
		return null;
	}
}
