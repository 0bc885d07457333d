package obvatia.webportal.controller.garment;

import java.util.Date;

public class RptGarmentOrdersAction {

	public static Object printWorkOrderReport(int number, Date date, Date date2, int number3, int number4, int number5, Object object, Object object7, Object object8, Object object9, Object object10, long id, long id12) {
		throw new UnsupportedOperationException("printWorkOrderReport");
	}

}
