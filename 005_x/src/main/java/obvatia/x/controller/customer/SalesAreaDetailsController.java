/*
 * Backs the sales area details view with an injected details form, and on creation logs the
 * conversation held by the conversation bean it inherits.
 */
package obvatia.x.controller.customer;

import obvatia.bl.customer.SalesArea;
import obvatia.x.controller.AbstractController;
import obvatia.x.model.customer.SalesAreaDetailsForm;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
public class SalesAreaDetailsController extends AbstractController <SalesArea, SalesAreaDetailsForm> {
    @Inject
    private SalesAreaDetailsForm form;

    @PostConstruct
    @Override
    public void init() {
        // The empty string turns the conversation into text for the logger, which prints "null" if
        // there is none.
        logger.info("" + getConversationBean().getConversation());
    }

    @Override
    public SalesAreaDetailsForm getForm() {
        return form;
    }

    @Override
    public void setForm(SalesAreaDetailsForm form) {
        this.form = form;
    }
}
