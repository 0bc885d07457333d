package obvatia.webportal.controller.linen;

import obvatia.bl.customer.Day;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.linen.DeliveryStandardsForm;
import obvatia.webportal.model.linen.SelectDistributionPointFormPlannedData;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

import javax.enterprise.inject.spi.CDI;
import javax.faces.context.FacesContext;
import javax.inject.Inject;

import org.omnifaces.util.Faces;

/**
 * Base class of the controllers whose page first lets the web user select a distribution point (in the form of
 * type {@code T}), then one of the standard deliveries of that distribution point, and then shows the delivery
 * standards of that standard delivery on the details page ({@link DeliveryStandardsForm}): one line per product with
 * its standard quantity per delivery day.
 * <p>
 * The details page is the main page of the concrete controller followed by "Details", e.g.
 * {@code /pages/linen/enterPlannedDataDetails} for {@code /pages/linen/enterPlannedData}. The delivery standards reach
 * it as flash attributes (standardDelivery, products, days, columns), which {@link DeliveryStandardsForm} reads.
 *
 * @param <T> the form of the distribution point selection; the concrete controller names it as type argument
 */
public abstract class SelectPrepareDeliveryStandardsAction<T extends SelectDistributionPointFormPlannedData>
		extends AbstractMenuItemController {

	private static final long serialVersionUID = 1L;

	private static final String DETAILS_PAGE_SUFFIX = "Details";

	@Inject
	private DeliveryStandardsForm deliveryStandardsForm;

	private T form;

	public DeliveryStandardsForm getDeliveryStandardsForm() {
		return deliveryStandardsForm;
	}

	/**
	 * The distribution point selection form of the page: the bean of the type the concrete controller names.
	 *
	 * @return the form
	 */
	@SuppressWarnings("unchecked")
	public T getForm() {
		if (form == null) {
			form = (T) CDI.current().select(formClass()).get();
		}
		return form;
	}

	private Class<?> formClass() {
		for (Class<?> clazz = getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			Type superType = clazz.getGenericSuperclass();
			if (superType instanceof ParameterizedType
					&& ((ParameterizedType) superType).getRawType() == SelectPrepareDeliveryStandardsAction.class) {
				Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
				if (argument instanceof Class) {
					return (Class<?>) argument;
				}
			}
		}
		throw new IllegalStateException(getClass().getName() + " does not name its distribution point form");
	}

	/**
	 * Selects a distribution point and shows its standard deliveries (delivery schedules) on the page.
	 *
	 * @param distributionPoint the distribution point the web user chose
	 * @return null: the page stays
	 */
	public String showStandardDeliverySchedules(DistributionPoint distributionPoint) {
		T selection = getForm();
		selection.setSelectedObject(distributionPoint);
		selection.setStandardDeliveries(new ArrayList<>());
		selection.setShowStandardDeliverySchedules(false);
		if (distributionPoint == null) {
			return null;
		}
		try {
			ArrayList<StandardDelivery> standardDeliveries = ProxyAppServer.getInstance().getCustomerMgr()
					.getStandardDeliveriesForWeb(distributionPoint.getID());
			if (standardDeliveries == null || standardDeliveries.isEmpty()) {
				FacesContext.getCurrentInstance().addMessage("nothingtodisplay",
						Utils.getMessageFromResourceFile("prompt.confirmorders.nothingtodisplay"));
				return null;
			}
			selection.setStandardDeliveries(standardDeliveries);
			selection.setShowStandardDeliverySchedules(true);
		} catch (Exception ex) {
			WEBUtilities.handleException("Load standard deliveries", ex, FacesContext.getCurrentInstance());
		}
		return null;
	}

	/**
	 * Loads the delivery standards of a standard delivery of the selected distribution point (its lines, the
	 * delivery days they name and a column per day) and opens the details page with them.
	 *
	 * @param standardDelivery the standard delivery the web user chose
	 * @return the outcome that redirects to the details page, null to stay when they cannot be loaded
	 */
	public String prepareDeliveryStandards(StandardDelivery standardDelivery) {
		if (standardDelivery == null) {
			return null;
		}
		ArrayList<StandardDeliveryLine> lines;
		try {
			lines = ProxyAppServer.getInstance().getCustomerMgr().getStandardDeliveryLinesForWeb(
					standardDelivery.getID(), UtilsController.getLanguageForWebUserPlant(Utils.getCurrentWebUser()));
		} catch (Exception ex) {
			WEBUtilities.handleException("Load delivery standards", ex, FacesContext.getCurrentInstance());
			return null;
		}
		if (lines == null) {
			lines = new ArrayList<>();
		}
		if (standardDelivery.getDistributionPoint() == null) {
			standardDelivery.setDistributionPoint(getForm().getSelectedObject());
		}

		// the delivery days of the lines, Monday first, with a column title each
		TreeSet<Integer> dayNumbers = new TreeSet<>();
		for (StandardDeliveryLine line : lines) {
			dayNumbers.addAll(line.getQuantities().keySet());
		}
		Day[] days = new Day[dayNumbers.size()];
		ArrayList<String> columns = new ArrayList<>(dayNumbers.size());
		String[] weekdays = DateFormatSymbols.getInstance(locale()).getWeekdays();
		int i = 0;
		for (int dayNumber : dayNumbers) {
			Day day = new Day(-1);
			day.setDayNumber(dayNumber);
			days[i++] = day;
			// day number 1 is Monday, Calendar.MONDAY is 2 ... Sunday 7 is Calendar.SUNDAY 1
			columns.add(weekdays[dayNumber % 7 + 1]);
		}

		deliveryStandardsForm.setStandardDelivery(standardDelivery);
		deliveryStandardsForm.setProducts(lines);
		deliveryStandardsForm.setDays(days);
		deliveryStandardsForm.setColumns(columns);
		Faces.setFlashAttribute("standardDelivery", standardDelivery);
		Faces.setFlashAttribute("products", lines);
		Faces.setFlashAttribute("days", days);
		Faces.setFlashAttribute("columns", columns);
		return MainServlet.navigateRedirect(getDetailsPage());
	}

	/**
	 * The page that shows the delivery standards: the main page of the controller followed by "Details".
	 *
	 * @return the page, e.g. /pages/linen/enterPlannedDataDetails
	 */
	public String getDetailsPage() {
		AbsMainPage mainPage = getClass().getAnnotation(AbsMainPage.class);
		if (mainPage == null) {
			mainPage = getClass().getSuperclass().getAnnotation(AbsMainPage.class);
		}
		if (mainPage == null) {
			throw new IllegalStateException(getClass().getName() + " names no main page");
		}
		return mainPage.value() + DETAILS_PAGE_SUFFIX;
	}

	private static Locale locale() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext != null && facesContext.getViewRoot() != null && facesContext.getViewRoot().getLocale() != null) {
			return facesContext.getViewRoot().getLocale();
		}
		return Locale.getDefault();
	}

}
