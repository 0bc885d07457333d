/*
 * Holds a standard delivery, its lines, the days and the column headers for the delivery standards
 * page, taken from flash attributes when the view bean is created. Beyond exposing these values to
 * the view and naming the export, it has no logic of its own.
 */
package obvatia.webportal.model.linen;

import obvatia.bl.customer.Day;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class DeliveryStandardsForm extends GenericForm<StandardDeliveryLine> {

	private StandardDelivery std;
	private List<StandardDeliveryLine> products;
	private Day[] days;
	private ArrayList<String> columns;

	@PostConstruct
	public void init() {
		// Each value is cast unchecked to its expected type, so a flash attribute of another type
		// fails with ClassCastException when the bean is built. The four keys must match the keys
		// under which the earlier request stored them.
		std = (StandardDelivery) Utils.getToSetFlashAttribute("standardDelivery");
		products = (List<StandardDeliveryLine>) Utils.getToSetFlashAttribute("products");
		days = (Day[]) Utils.getToSetFlashAttribute("days");
		columns = (ArrayList<String>) Utils.getToSetFlashAttribute("columns");
	}

	public ArrayList<String> getColumns() {
		return this.columns;
	}

	public void setColumns(ArrayList<String> columns) {
		this.columns = columns;
	}

	public void setStandardDelivery(StandardDelivery dip) {
		this.std = dip;
	}

	public StandardDelivery getStandardDelivery() {
		return this.std;
	}

	public List<StandardDeliveryLine> getProducts() {
		return products;
	}

	public void setProducts(List<StandardDeliveryLine> products) {
		this.products = products;
	}

	public Day[] getDays() {
		return this.days;
	}

	public void setDays(Day[] days) {
		this.days = days;
	}

	@Override
	public void initSearchModel() {
	}

	@Override
	public String getExportFilename() {
		return "Delivery Standards";
	}

	@Override
	public String getExportTitle() {
		// The export title follows the user's language through the translation key, while the file
		// name stays fixed.
		return Utils.translate("appmenu.linen.changeDelStd");
	}

}
