package obvatia.webportal.model;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.WebMenuDialog;
import obvatia.bl.applicationaccess.WebMenuGroup;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.model.search.SearchedMenuItem;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.enterprise.context.SessionScoped;
import javax.inject.Named;

import org.primefaces.model.menu.DefaultMenuItem;
import org.primefaces.model.menu.DefaultMenuModel;
import org.primefaces.model.menu.DefaultSubMenu;
import org.primefaces.model.menu.MenuModel;

/**
 * The menu of the web portal for the selected customer. It is built from the web menu groups and dialogs the
 * application server grants the web user: one submenu per group and one menu item per dialog. Each item calls
 * {@code menuController.processAction}, which opens the page of the dialog's controller.
 * <p>
 * While building the menu the bean collects the accessible pages: the main page ({@link AbsMainPage}) of each
 * dialog's controller, keyed "page,dialogId", with the dialog's title as value.
 */
@Named
@SessionScoped
public class MenuBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The action every menu item calls. */
	private static final String MENU_ACTION = "#{menuController.processAction}";

	private MenuModel menu;
	private HashMap<String, String> accessiblePages = new HashMap<>();
	/** The menu items by web menu dialog id. */
	private Map<Long, DefaultMenuItem> menuItems = new LinkedHashMap<>();

	public MenuModel getMenu() {
		return menu;
	}

	/**
	 * @return the pages of the menu, keyed "page,dialogId", with the title of each
	 */
	public HashMap<String, String> getAccessiblePages() {
		return accessiblePages;
	}

	/**
	 * Builds the menu model for the customer from the web menu groups of the web user.
	 *
	 * @param webMenuGroups the groups with their dialogs, as the application server hands them out
	 * @param customer the selected customer
	 * @return the codes of the dialogs the menu shows
	 */
	public ArrayList<String> buildMenuModel(ArrayList<WebMenuGroup> webMenuGroups, Customer customer) {
		ArrayList<String> visibleDialogs = new ArrayList<>();
		DefaultMenuModel model = new DefaultMenuModel();
		HashMap<String, String> pages = new HashMap<>();
		Map<Long, DefaultMenuItem> items = new LinkedHashMap<>();
		Language language = Utils.currentWebUserLanguage();

		if (webMenuGroups != null && customer != null) {
			List<WebMenuGroup> groups = new ArrayList<>(webMenuGroups);
			Collections.sort(groups, Comparator.comparingInt(WebMenuGroup::getSequence));
			for (WebMenuGroup group : groups) {
				if (group.getWebMenuDialogs() == null || group.getWebMenuDialogs().isEmpty()) {
					continue;
				}
				DefaultSubMenu subMenu = new DefaultSubMenu(description(group, language));
				subMenu.setId("group" + group.getID());

				List<WebMenuDialog> dialogs = new ArrayList<>(group.getWebMenuDialogs());
				Collections.sort(dialogs, Comparator.comparingInt(WebMenuDialog::getSequence));
				for (WebMenuDialog dialog : dialogs) {
					if (items.containsKey(dialog.getID())) {
						// a dialog granted through several groups is shown once
						continue;
					}
					String title = description(dialog, language);
					DefaultMenuItem item = createMenuItem(dialog, title);
					subMenu.addElement(item);
					items.put(dialog.getID(), item);
					visibleDialogs.add(dialog.getCode());

					String page = mainPage(dialog.getAction());
					if (page != null) {
						pages.put(page + "," + dialog.getID(), title);
					}
				}
				if (!subMenu.getElements().isEmpty()) {
					model.addElement(subMenu);
				}
			}
		}
		model.generateUniqueIds();

		menu = model;
		accessiblePages = pages;
		menuItems = items;
		return visibleDialogs;
	}

	private DefaultMenuItem createMenuItem(WebMenuDialog dialog, String title) {
		DefaultMenuItem item = new DefaultMenuItem(title);
		item.setCommand(MENU_ACTION);
		item.setParam("dialogAction", dialog.getAction());
		item.setParam("webMenuDialogId", String.valueOf(dialog.getID()));
		item.setParam("webMenuDialogCode", dialog.getCode());
		if (dialog.getUrlBI() != null) {
			item.setParam("biUrl", dialog.getUrlBI());
		}
		return item;
	}

	/**
	 * The main page of a dialog's controller, or null when the controller is unknown or names no page.
	 */
	private static String mainPage(String controllerClassName) {
		if (controllerClassName == null || controllerClassName.isEmpty()) {
			return null;
		}
		try {
			Class<?> controller = Class.forName(controllerClassName);
			AbsMainPage mainPage = controller.getAnnotation(AbsMainPage.class);
			if (mainPage == null && controller.getSuperclass() != null) {
				mainPage = controller.getSuperclass().getAnnotation(AbsMainPage.class);
			}
			return mainPage == null ? null : mainPage.value();
		} catch (ClassNotFoundException e) {
			Logger.log("Menu dialog controller " + controllerClassName + " not found");
			return null;
		}
	}

	private static String description(PersistentObjectDesc po, Language language) {
		DescriptionObject description = po.getDescription(language);
		if (description != null && description.getDescription() != null) {
			return description.getDescription();
		}
		String first = po.getStrDescription();
		return first != null ? first : "";
	}

	/**
	 * The menu item of a web menu dialog.
	 *
	 * @param webMenuDialogId the id of the dialog
	 * @return the item, or null when the menu has no such dialog
	 */
	public DefaultMenuItem getWebMenuDialogById(long webMenuDialogId) {
		return menuItems.get(webMenuDialogId);
	}

	/**
	 * Makes the entry of the menu search for a menu item.
	 *
	 * @param menuItem the menu item
	 * @return the searched menu item, or null for no item
	 */
	public SearchedMenuItem createSearchedMenuItem(DefaultMenuItem menuItem) {
		if (menuItem == null) {
			return null;
		}
		SearchedMenuItem searchedMenuItem = new SearchedMenuItem();
		searchedMenuItem.setLabel(String.valueOf(menuItem.getValue()));
		searchedMenuItem.setAction(firstParam(menuItem, "dialogAction"));
		searchedMenuItem.setWebMenuDialogId(Long.parseLong(firstParam(menuItem, "webMenuDialogId")));
		searchedMenuItem.setWebMenuDialogCode(firstParam(menuItem, "webMenuDialogCode"));
		searchedMenuItem.setUrlBI(firstParam(menuItem, "biUrl"));
		return searchedMenuItem;
	}

	private static String firstParam(DefaultMenuItem menuItem, String name) {
		Map<String, List<String>> params = menuItem.getParams();
		List<String> values = params == null ? null : params.get(name);
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	/**
	 * The menu items whose title contains the query, for the menu search.
	 *
	 * @param query the text the user typed
	 * @return the matching menu items
	 */
	public List<SearchedMenuItem> completeSearchedMenuItems(String query) {
		List<SearchedMenuItem> result = new ArrayList<>();
		String lowerQuery = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
		for (DefaultMenuItem item : menuItems.values()) {
			String label = String.valueOf(item.getValue());
			if (label.toLowerCase(Locale.ROOT).contains(lowerQuery)) {
				result.add(createSearchedMenuItem(item));
			}
		}
		return result;
	}

}
