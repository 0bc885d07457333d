package obvatia.x.model.billing.routecheckin;

import java.util.List;
import obvatia.bl.billing.RouteTransaction;

public class ContractAdjustmentsBillingForm {

	private boolean valuesChanged;

	public boolean isValuesChanged() {
		return valuesChanged;
	}

	public Object loadTableRecords(List<RouteTransaction> list) {
		throw new UnsupportedOperationException("loadTableRecords");
	}

}
