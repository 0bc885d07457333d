package obvatia.webportal.controller.linen;

import java.util.ArrayList;
import java.util.Date;
import obvatia.bl.product.WebOrder;

public class RptOrderByDateAction {

	public static Object printWebOrdersReport(Date date, Object object, Object object2, int number, boolean flag, boolean flag5, ArrayList<WebOrder> arrayList) {
		throw new UnsupportedOperationException("printWebOrdersReport");
	}

}
