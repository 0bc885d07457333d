/*
 * Shows only the billing transactions out of a check-in's route transactions and sends each row
 * selection to the billing adjustment detail page. Callers pass the full transaction list to
 * loadTableRecords, which keeps the types accepted by isBillingTransaction and hands the result to
 * the form.
 */
package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.billing.RouteTransaction;
import obvatia.x.controller.AbstractController;
import obvatia.x.menu.WebXPage;
import obvatia.x.model.billing.routecheckin.ContractAdjustmentsBillingForm;

import java.util.ArrayList;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
public class ContractAdjustmentsBillingController 
        extends AbstractController<RouteTransaction, ContractAdjustmentsBillingForm> {

    @Inject
    private ContractAdjustmentsBillingForm form;

    @PostConstruct
    @Override
    public void init() {
        // Nothing is loaded at creation, so the table stays empty until a caller passes data to
        // loadTableRecords.
        super.init();
    }

    /**
     * The argument is not used; every selection redirects to the same page.
     */
    public String modifyAction(Object selectedObject) {
        return WebXPage.ROUTE_CHECK_IN_CONTRACT_ADJUSTMENT_DETAILS_BILLING.getNameRedirect();
    }

    /**
     * The caller's list is not changed; the form receives a new list, which is empty when no
     * transaction has a billing type.
     */
    public void loadTableRecords(ArrayList<RouteTransaction> data) {
        form.loadTableRecords( 
			   data.stream()
					   .filter( rt -> isBillingTransaction(rt) )
					   .collect( Collectors.toList() ) );
    }

    // Route transaction types 500, 501 and 504 are the billing ones
    private boolean isBillingTransaction(RouteTransaction rt) {
        // For example, type 502 is dropped and type 504 is kept.
        long transactionType = rt.getRouteTransactionType().getID();
        return  ( transactionType == 500L ||
                  transactionType == 501L ||
				  transactionType == 504L );
    }

    @Override
    public ContractAdjustmentsBillingForm getForm() {
        return form;
    }

    @Override
    public void setForm(ContractAdjustmentsBillingForm form) {
        this.form = form;
    }
}
