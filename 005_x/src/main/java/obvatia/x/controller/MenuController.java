package obvatia.x.controller;

import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.bl.applicationaccess.webX.SystemUserPreference;
import obvatia.exceptions.ServerArchipelException;
import obvatia.x.menu.IWebPage;
import obvatia.x.menu.WebXDialog;
import obvatia.x.util.ExceptionHandler;
import obvatia.x.util.MenuHelper;
import obvatia.x.util.PfCustomization;
import obvatia.x.util.SearchMenuItem;
import obvatia.x.util.UtilNavigation;
import obvatia.x.util.UtilResources;
import obvatia.x.util.Utils;
import obvatia.x.view.GuestPreferences;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.enterprise.context.SessionScoped;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;

import org.primefaces.event.SelectEvent;
import org.primefaces.model.menu.DefaultMenuItem;
import org.primefaces.model.menu.DefaultMenuModel;
import org.primefaces.model.menu.DefaultSubMenu;
import org.primefaces.model.menu.MenuModel;

/**
 * The menu of the logged in user: the menus (workspots) the ABSSolute server gives the user, of which one is shown,
 * with its groups and the items that open a dialog WebClientX implements ({@link MenuHelper#implementedWebDialogs}).
 * The menu search finds the items by their title. Also the layout menu ({@link PfCustomization}).
 */
@Named
@SessionScoped
public class MenuController implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final String RES = "WebClientX_General_Res";
	/** HTTP session attribute: the {@link Menu} (workspot) shown */
	public static final String SESSION_CURRENT_WORKSPOT = "current_workspot";
	private static final String PREF_CURRENT_WORKSPOT = "CURRENT_WORKSPOT";

	@Inject
	private GuestPreferences guestPreferences;

	private List<Menu> workspots;
	private Menu currentWorkspot;
	private MenuModel menuModel;
	/** the dialogs of the shown menu, by the title of their item */
	private Map<String, WebXDialog> dialogsByTitle = new LinkedHashMap<>();
	private SearchMenuItem searchedItem;

	/**
	 * @return the menu of the shown workspot, built when first asked for
	 */
	public MenuModel getMenuModel() {
		if (menuModel == null) {
			buildMenu();
		}
		return menuModel;
	}

	private void buildMenu() {
		menuModel = new DefaultMenuModel();
		dialogsByTitle = new LinkedHashMap<>();
		if (workspots == null) {
			try {
				workspots = new ArrayList<>(Utils.getProxy().getApplicationAccessMgr().getWebXMenusForUser());
			} catch (ServerArchipelException e) {
				workspots = null;
				ExceptionHandler.handleException(e.getMessage(), e);
				return;
			}
			currentWorkspot = findSavedWorkspot();
			Utils.setHttpSessionAttr(SESSION_CURRENT_WORKSPOT, currentWorkspot);
		}
		if (currentWorkspot == null) {
			return;
		}
		for (MenuGroup group : currentWorkspot.getMenuGroups()) {
			DefaultSubMenu subMenu = MenuHelper.buildSimpleHtmlSubMenu(MenuHelper.extractMenuGroupDescription(group),
					group.getIcon());
			for (MenuItem item : group.getMenuItems()) {
				WebXDialog dialog = implementedDialog(item.getDialogCode());
				if (dialog == null) {
					continue;
				}
				String title = MenuHelper.extractMenuItemDescription(item);
				DefaultMenuItem menuItem = MenuHelper.buildSimpleHtmlMenuItem(title, item.getIcon());
				menuItem.setOutcome(dialog.getXhtmlPage().getName());
				subMenu.addElement(menuItem);
				dialogsByTitle.put(title, dialog);
			}
			if (subMenu.getElementsCount() > 0) {
				menuModel.addElement(subMenu);
			}
		}
	}

	/**
	 * @return the workspot the user saved as current, else the first one
	 */
	private Menu findSavedWorkspot() {
		if (workspots.isEmpty()) {
			return null;
		}
		Map<String, SystemUserPreference> settings = guestPreferences.getSettingsMap();
		SystemUserPreference saved = settings == null ? null : settings.get(PREF_CURRENT_WORKSPOT);
		String savedId = saved == null ? null : saved.getValue();
		return workspots.stream().filter(m -> String.valueOf(m.getID()).equals(savedId)).findFirst()
				.orElse(workspots.get(0));
	}

	/**
	 * @return the dialog with the code, when WebClientX has its page; <code>null</code> when it has none
	 */
	private static WebXDialog implementedDialog(String dialogCode) {
		return MenuHelper.implementedWebDialogs.stream()
				.filter(d -> d.getCode().equals(dialogCode) && d.getXhtmlPage() != null && hasView(d.getXhtmlPage()))
				.findFirst().orElse(null);
	}

	private static boolean hasView(IWebPage page) {
		try {
			return FacesContext.getCurrentInstance().getExternalContext().getResource(page.getName() + ".xhtml") != null;
		} catch (MalformedURLException e) {
			return false;
		}
	}

	/**
	 * The menu search: the items of the shown menu whose title contains the text typed, ignoring case.
	 *
	 * @param query the text typed
	 * @return the matching items, in menu order
	 */
	public List<SearchMenuItem> completeMenuItem(String query) {
		getMenuModel();
		String text = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
		return dialogsByTitle.keySet().stream().filter(title -> title.toLowerCase(Locale.ROOT).contains(text))
				.map(title -> {
					SearchMenuItem item = new SearchMenuItem();
					item.setTitle(title);
					return item;
				}).collect(Collectors.toList());
	}

	/**
	 * Opens the page of the item chosen in the menu search.
	 */
	public void onItemSelect(SelectEvent event) {
		if (event.getObject() instanceof SearchMenuItem) {
			searchedItem = (SearchMenuItem) event.getObject();
		}
		WebXDialog dialog = dialogOf(searchedItem);
		if (dialog == null) {
			Utils.addGeneralErrorMessage(RES, "menu.search.notFound");
			return;
		}
		searchedItem = null;
		UtilNavigation.navigateToPageRedirect(dialog.getXhtmlPage());
	}

	/**
	 * Opens the page of the item searched: the one with that title, else the first whose title contains the text.
	 *
	 * @return the page of the item, <code>null</code> (stay) when no item matches
	 */
	public String openSearchedItem() {
		WebXDialog dialog = dialogOf(searchedItem);
		if (dialog == null) {
			Utils.addGeneralErrorMessage(RES, "menu.search.notFound");
			return null;
		}
		searchedItem = null;
		return dialog.getXhtmlPage().getNameRedirect();
	}

	private WebXDialog dialogOf(SearchMenuItem item) {
		if (item == null || item.getTitle() == null || item.getTitle().trim().isEmpty()) {
			return null;
		}
		getMenuModel();
		WebXDialog exact = dialogsByTitle.get(item.getTitle());
		if (exact != null) {
			return exact;
		}
		List<SearchMenuItem> found = completeMenuItem(item.getTitle());
		return found.isEmpty() ? null : dialogsByTitle.get(found.get(0).getTitle());
	}

	/**
	 * Shows another of the user's workspots and saves it as the user's current one.
	 *
	 * @param workspotID the ID of the workspot
	 */
	public void selectWorkspot(long workspotID) {
		if (workspots == null) {
			return;
		}
		workspots.stream().filter(m -> m.getID() == workspotID).findFirst().ifPresent(m -> {
			currentWorkspot = m;
			Utils.setHttpSessionAttr(SESSION_CURRENT_WORKSPOT, m);
			guestPreferences.saveCurrentWorkspot();
			menuModel = null;
		});
	}

	/**
	 * @return the layout menu: font size and menu type of the pages
	 */
	public MenuModel getLayoutMenuModel() {
		DefaultMenuModel model = new DefaultMenuModel();
		DefaultSubMenu layout = MenuHelper.buildSimpleHtmlSubMenu(UtilResources.translate(RES, "menu.layout"), "palette");
		for (PfCustomization customization : PfCustomization.values()) {
			DefaultMenuItem item = MenuHelper.buildSimpleHtmlMenuItem(customization.getText(), customization.getIcon());
			item.setCommand(customization.getAction());
			layout.addElement(item);
		}
		model.addElement(layout);
		model.generateUniqueIds(); // a command item's id is its index path
		return model;
	}

	/**
	 * @return the user's workspots, read with the menu when first asked for
	 */
	public List<Menu> getWorkspots() {
		getMenuModel();
		return workspots == null ? Collections.emptyList() : Collections.unmodifiableList(workspots);
	}

	public Menu getCurrentWorkspot() {
		return currentWorkspot;
	}

	public SearchMenuItem getSearchedItem() {
		return searchedItem;
	}

	public void setSearchedItem(SearchMenuItem searchedItem) {
		this.searchedItem = searchedItem;
	}
}
