package obvatia.bl;

import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic persistence services every manager of the application server
 * offers for its business objects: create, load, update, delete and search
 * objects of a given class.
 */
public interface IGenericManager {

	/**
	 * Saves a new business object.
	 *
	 * @param po
	 *          the object to save.
	 * @return the ID the object got.
	 */
	public long genericCreate(PersistentObject po) throws ServerArchipelException;

	/**
	 * Saves the changes of a business object.
	 *
	 * @param po
	 *          the object to save.
	 */
	public void genericUpdate(PersistentObject po) throws ServerArchipelException;

	/**
	 * Deletes a business object.
	 *
	 * @param id
	 *          identifies the object.
	 * @param poClass
	 *          the class of the object.
	 */
	public void genericDelete(long id, Class<? extends PersistentObject> poClass) throws ServerArchipelException;

	/**
	 * Loads a business object with its children.
	 *
	 * @param id
	 *          identifies the object.
	 * @param poClass
	 *          the class of the object.
	 * @return the object, null when there is none with that ID.
	 */
	public <T extends PersistentObject> T genericLoad(long id, Class<T> poClass) throws ServerArchipelException;

	/**
	 * Loads a business object.
	 *
	 * @param id
	 *          identifies the object.
	 * @param poClass
	 *          the class of the object.
	 * @param loadChildren
	 *          whether the children of the object are loaded too.
	 * @return the object, null when there is none with that ID.
	 */
	public <T extends PersistentObject> T genericLoad(long id, Class<T> poClass, boolean loadChildren) throws ServerArchipelException;

	/**
	 * Loads all business objects of a class that belong to a parent object.
	 *
	 * @param parentId
	 *          identifies the parent object.
	 * @param poClass
	 *          the class of the objects.
	 * @return the objects.
	 */
	public <T extends PersistentObject> List<T> genericLoadAll(long parentId, Class<T> poClass) throws ServerArchipelException;

	/**
	 * Loads all business objects of a class that meet the selection criteria.
	 *
	 * @param selectionCriteria
	 *          the conditions, null for all objects.
	 * @param poClass
	 *          the class of the objects.
	 * @return the objects.
	 */
	public <T extends PersistentObject> ArrayList<T> genericGetAll(SelectionCriteria selectionCriteria, Class<T> poClass) throws ServerArchipelException;

}
