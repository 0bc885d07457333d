/*
 * Runs the statements page for the session customer. searchAction loads the statements dated from
 * the form's from-date through the billing manager. It then adjusts each line for display, sorts
 * the list and stores it in the injected form. The two print actions pass the row the user
 * selected to the invoice or statement report printer. All errors go to
 * WEBUtilities.handleException, and every action returns null.
 */
package obvatia.webportal.controller.billing;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.StatementLine;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.plant.Plant;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractSearchController;
import obvatia.webportal.model.billing.StatementsForm;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.poi.ss.formula.functions.T;

@Named
@ViewScoped
@AbsMainPage("/pages/billing/showstatements")
public class StatementsAction extends AbstractSearchController {
    
    /**
     * Holds the from-date input, the result list, the selected statement line and the current
     * statement. The print actions read the selection from here.
     */
    @Inject
    private StatementsForm statementsForm;

    public StatementsAction() {
        super();
    }


    public StatementsForm getStatementsForm() {
        return statementsForm;
    }

    public void setStatementsForm(StatementsForm statementsForm) {
        this.statementsForm = statementsForm;
    }
    
    /**
     * A failure anywhere in the try, including a missing from-date or missing session objects,
     * goes to the generic handler and ends the retrieval.
     */
    private void retrieveData(){
        HttpSession session;
        HttpServletRequest request;
        ExternalContext context;
        FacesContext facesContext;
        SelectionCriteria sc;

        facesContext = FacesContext.getCurrentInstance();
        context = facesContext.getExternalContext();
        request = (HttpServletRequest)context.getRequest();
        session = request.getSession();
        ArrayList<InvoiceHeader> data;

        Customer customer = (Customer)session.getAttribute("customer");
        WEBUser webUser = (WEBUser)session.getAttribute("webuser");
        Plant plant = (Plant)session.getAttribute("plant");       

        try{
            Date date = new Date(statementsForm.getFromDate().getTime());
            long customerID = customer.getID();
            sc = new SelectionCriteria();
            // Limits the search to the session customer's id and to invoice dates measured from
            // the chosen from-date.
            sc.addCondition("debtor", 1, customerID, 9);
            sc.addCondition("invoiceDate", 4, date, 9);

            data = ProxyAppServer.getInstance().getBillingMgr().getAllStatementsForWeb(sc);
            if(data !=null){
                Iterator<InvoiceHeader> it = data.iterator();
                InvoiceHeader h ;
                Iterator itt;
                StatementLine l;
                while (it.hasNext()){
                    h = it.next();
                    if(h.getInvoiceLines()!=null){
                        for(itt=h.getInvoiceLines().iterator();itt.hasNext();){
                            l = (StatementLine)itt.next();
                            // The delivery customer's display name gets its customer number in
                            // front, for example number 1042 and name "North Depot" give "1042
                            // North Depot". This changes the objects fetched for this retrieval.
                            if(l.getDelToCustomer()!=null)
                                l.getDelToCustomer().setName(l.getDelToCustomer().getCustomerNumber() + " " +  l.getDelToCustomer().getName());
                                
                            // Resolves the transaction's multilingual description using both the
                            // user's language and the plant's language.
                            WEBUtilities.prepareMLDescription(l.getTransaction(), webUser.getLanguage(), plant.getLanguage(), null);
                            
                            // set flag to activate link on invoice number
                            l.setTypeInvoice(false);
                            // The invoice link is enabled only for debit lines with a transaction
                            // of type number 1 and a reference that parses as a long. The parse is
                            // done on the untrimmed text. "12345" enables the link, while "
                            // 12345", "INV12" and "   " leave it off.
                            if( "D".equals(l.getDebitCredit())
                            && l.getTransaction()!=null
                            && l.getTransaction().getTypeNumber()==1
                            && l.getTransactionReference()!=null
                            && !"".equals(l.getTransactionReference().trim())
                            )
                                try{
                                    Long.parseLong(l.getTransactionReference());
                                    l.setTypeInvoice(true);
                                }catch(Exception e){}
                        }
                    }
                }
            }
            // A null result becomes an empty list, so the form never holds null. The empty check
            // below is what shows the no-data message.
            if(data !=null)
                 WEBUtilities.sortCollection(data, "invoiceDate", false);
            else 
                data = new ArrayList();
            statementsForm.setStatements(data);
            if(data==null|| data.isEmpty()){
                // An empty result sets both the table's no-data label and a global message.
                statementsForm.setNoDataLabel(Utils.translate("table.message.noinformationfound"));
                Utils.addGlobalErrorMessage("table.message.noinformationfound");
            }
        }catch (Throwable t) {
            WEBUtilities.handleException("Retrieve statements",t,facesContext);
        }

    }
    
    @Override
    public T searchAction() {
       this.retrieveData();
        return null;
    }
    
    /**
     * Parses the selected line's reference the same way as the link rule. If the reference is
     * missing or not numeric, -1 is sent and printDirectInvoice's check handles it. Its
     * WebNoInvoiceFoundException is caught here like any other error.
     */
    public String printInvoice(){
        FacesContext facesContext = FacesContext.getCurrentInstance();

        try{
            long invoiceNumber = -1;
            if( statementsForm.getStatementLine()!=null && statementsForm.getStatementLine().getTransactionReference()!=null && !"".equals(statementsForm.getStatementLine().getTransactionReference().trim()))
                try{
                    long s = Long.parseLong(statementsForm.getStatementLine().getTransactionReference());
                    invoiceNumber = s;
                }catch(Exception e){}
            PrintInvoiceReport.printDirectInvoice(invoiceNumber);
        }catch(Exception t){

            Logger.log("",t);
            WEBUtilities.handleException("Error printing invoice report",t,facesContext);
        }
        
        return null;

    }

    public String printStatement(){
        FacesContext facesContext = FacesContext.getCurrentInstance();

        try{
            // A missing current statement throws here and is reported through the same handler.
            PrintStatementReport.printStatement(statementsForm.getCurrentStatement().getInvoiceNumber());
        }catch(Exception t){

            Logger.log("",t);
            WEBUtilities.handleException("Error printing statement report",t,facesContext);
        }
        return null ;
    }  
}
