/*
 * Backs the sales area list view: after injection it loads all sales areas from the application
 * access manager into the injected form that the page reads through getForm, and its add action
 * redirects to the sales area details page.
 */
package obvatia.x.controller.customer;

import obvatia.bl.customer.SalesArea;
import obvatia.exceptions.ServerArchipelException;
import obvatia.x.controller.AbstractController;
import obvatia.x.menu.WebXPage;
import obvatia.x.model.customer.SalesAreaForm;
import obvatia.x.util.Utils;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
public class SalesAreaController extends AbstractController <SalesArea, SalesAreaForm> {
    @Inject
    private SalesAreaForm form;
    
    public SalesAreaController(){
        super();
    }
    
    @PostConstruct
    public void post(){
        // Injection is finished by now, so form is set before the list is filled.
        loadTableRecords();
        System.out.println("Sales Area form constructed");
    }
    
    public void loadTableRecords(){
        try {
            this.form.setObjectsList(Utils.getProxy().
                    getApplicationAccessMgr().
                    genericGetAll(null, SalesArea.class));
        } catch (ServerArchipelException e) {
            // On failure the form's list is not replaced.
            e.printStackTrace();
        }
    }
    
    public String addAction() {
        return WebXPage.SALES_AREA_DETAILS.getNameRedirect();
    }

    @Override
    public SalesAreaForm getForm() {
        logger.info("sales area init get form");
        return form;
    }

    @Override
    public void setForm(SalesAreaForm form) {
        this.form = form;
    }
}
