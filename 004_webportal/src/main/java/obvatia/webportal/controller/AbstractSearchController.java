package obvatia.webportal.controller;

import obvatia.webportal.util.BackButtonReloadSearchListController;

/**
 * Base class of the controllers of search pages: a search page runs its search through {@link #searchAction()}.
 * The search criteria of its forms are stored per web user when the search runs (SaveValuesInterceptor).
 */
public abstract class AbstractSearchController extends AbstractController {

	private static final long serialVersionUID = 1L;

	/**
	 * Runs the search with the criteria of the page's form and fills the form's result list.
	 *
	 * @return what the page needs after the search: an outcome, a success flag or nothing, as the page defines
	 */
	public abstract <T> T searchAction();

	/**
	 * Runs the search again when the user comes back from the detail page of a search result
	 * ({@link BackButtonReloadSearchListController}), so that the list shows the changes made there. The page calls it
	 * when it opens.
	 */
	public void reloadSearchList() {
		if (BackButtonReloadSearchListController.getInstance().removePage(getClass())) {
			searchAction();
		}
	}

}
