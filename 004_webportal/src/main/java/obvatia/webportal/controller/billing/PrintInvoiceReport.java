/*
 * Prints invoice reports for the user and customer stored in the current JSF session. Each method
 * reads the application server proxy, the session user and the session attributes it needs. It
 * then stores the invoice keys to print as ReportParam rows through createReportParams, which
 * returns a report run id. Finally it picks a .rpt template, sets its parameters, and hands the
 * engine to ReportUtils.printReport. The keys must be stored before the engine is built, because
 * the template finds its invoices only through PARAM_REPORT_RUN_ID.
 */
package obvatia.webportal.controller.billing;

import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.exceptions.WebNoInvoiceFoundException;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.ReportUtils;

import java.util.ArrayList;
import java.util.Iterator;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PrintInvoiceReport {
    public PrintInvoiceReport() {
        super();
    }

    /**
     * Prints one invoice after a permission check against the session customer.
     * StatementsAction.printInvoice calls it with -1 when the statement reference is not numeric,
     * and the check then decides whether that value is accepted.
     */
    public static void printDirectInvoice(long invoiceNumber) throws Exception {
        WEBUser webUser;
        HttpSession session;
        HttpServletRequest request;
        ExternalContext context;
        FacesContext facesContext;
        facesContext = FacesContext.getCurrentInstance();
        context = facesContext.getExternalContext();
        request = (HttpServletRequest)context.getRequest();
        session = request.getSession();
        ServletContext servletContext =
            (ServletContext)context.getContext();
        ProxyAppServer proxyAppServer =
            (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
        
        webUser = (WEBUser) session.getAttribute("webuser");
        
        Customer customer = (Customer)session.getAttribute("customer");
        
        try{
            // Runs before any report parameters are stored, so an invoice that fails the check
            // leaves nothing behind. Any failure is logged and replaced by
            // WebNoInvoiceFoundException, so callers see one exception type.
            proxyAppServer.getBillingMgr().checkInvoicePrintingForWebSecurity(1, invoiceNumber, customer.getID());
        }catch (Exception e){
            Logger.log("",e);
            throw new WebNoInvoiceFoundException("", "");
        }
        
        ArrayList<ReportParam> parameters=new ArrayList<ReportParam>();
        ReportParam rp = new ReportParam(invoiceNumber);

        parameters.add(rp);
        
        //first create reportparams
        long reportRunID=-1;
        try {
            // If storing the parameters throws, the error is only logged. reportRunID stays -1 and
            // is still passed to the report below.
            reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr().createReportParams(parameters);
        } catch (Exception e) {
            Logger.log("",e);
        }
        // The direct template gets invoice numbers, not internal ids, and prints in ascending
        // order.
        ReportEngineNew ren = new ReportEngineNew("DirectInvoice.rpt");
        ren.setParameter("{?PARAM_LANGUAGECODE}",webUser.getLanguage().getCode());
        ren.setParameter("{?PARAM_ASCENDING}",String.valueOf(true));
        ren.setParameter("{?PARAM_REPORT_RUN_ID}",String.valueOf(reportRunID));
        ReportUtils.printReport(ren);

    }

    /**
     * printAllChilds chooses what is stored: every child of parentInvoiceId, or only invoiceId.
     * printChildInvoice, whether invoiceId equals parentInvoiceId, the company name and
     * invoiceFrequencyNumber together choose the template.
     */
    public static void printInvoice(long invoiceId,long invoiceNumber,long parentInvoiceId,long invoiceFrequencyNumber,boolean printChildInvoice,boolean printAllChilds) throws Exception {
        ProxyAppServer  proxyAppServer;
        WEBUser webUser;
        HttpSession session;
        HttpServletRequest request;
        ExternalContext context;
        FacesContext facesContext;
        facesContext = FacesContext.getCurrentInstance();
        context = facesContext.getExternalContext();
        request = (HttpServletRequest)context.getRequest();
        session = request.getSession();
        ServletContext servletContext =
            (ServletContext)context.getContext();
        proxyAppServer =
            (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
        webUser = (WEBUser)session.getAttribute("webuser");
        
        String companyName = (String)session.getAttribute("COMPANYNAME");
        if(companyName==null) {
            companyName = "";
        }
         
        ArrayList<ReportParam> parameters=new ArrayList<ReportParam>();

        ReportParam rp=null;
        long reportRunID=-1;
        String bnlLayout = "";
        // Set only in the printAllChilds branch. When printChildInvoice is true without
        // printAllChilds, it stays false and Invoice.rpt is used.
        boolean isUSSetting = false;

        if(printAllChilds) {
            isUSSetting = (Boolean)session.getAttribute("SHOWARINFOONWEB");
            ArrayList<InvoiceHeader> childs = ProxyAppServer.getInstance().getWebPortalMgr().getChildrenForConsolidatedInvoicesForWeb(parentInvoiceId);
            // Throws before any parameters are stored, so no report run is created for a parent
            // without children.
            if(childs==null || childs.isEmpty()) {
                throw new Exception("No child invoices were found!");
            } else {
                InvoiceHeader ih = null;
                Iterator<InvoiceHeader> it = null;
                // With the session flag set, children are keyed by invoice number, the same key
                // printDirectInvoice stores for DirectInvoice.rpt. Otherwise they are keyed by
                // internal id.
                if(isUSSetting) {
                    for(it=childs.iterator(); it.hasNext();) {
                        ih = it.next();
                        rp = new ReportParam(ih.getInvoiceNumber());
                        parameters.add(rp);
                    }                
                }else {
                    for(it=childs.iterator(); it.hasNext();) {
                        ih = it.next();
                        rp = new ReportParam(ih.getID());
                        parameters.add(rp);
                    }                
                }
            }
        } else {
            rp = new ReportParam(invoiceId);
            parameters.add(rp);
            // The layout is looked up only for an invoice that is its own parent, and only for
            // company BNL. A null result or any exception becomes "", which later selects Layout3.
            if((invoiceId == parentInvoiceId) && ("BNL".equalsIgnoreCase(companyName))) {
                try {
                    bnlLayout = proxyAppServer.getBillingMgr().getConsolidatedInvoiceLayout(invoiceId);
                    if(bnlLayout==null) {
                        bnlLayout = "";
                    }
                }catch(Exception ex) {
                    bnlLayout = "";
                }
            }
        }

        //first create reportparams
        try {
            reportRunID  = proxyAppServer.getApplicationAccessMgr().createReportParams(parameters);
        } catch (Exception e) {
            Logger.log("",e);
        }
        ReportEngineNew ren = null;
        if(printChildInvoice) {
            if(isUSSetting) {
                ren = new ReportEngineNew("DirectInvoice.rpt");
                ren.setParameter("{?PARAM_ASCENDING}",String.valueOf(true));
            } else {
                ren = new ReportEngineNew("Invoice.rpt");
                ren.setParameter("{?PARAM_SORT_ON_CUSTOMER}", String.valueOf(false));
                // Only company HPL sets PARAM_MENTION_COPY. For other companies the template's own
                // value stays in place.
                if("HPL".equalsIgnoreCase(companyName)) {
                    ren.setParameter("{?PARAM_MENTION_COPY}", String.valueOf(false));
                }
            }
        } else {
            if (invoiceId == parentInvoiceId) {
                if("BNL".equalsIgnoreCase(companyName)) {
                    String reportFileName = "ConsolidatedInvoice.Layout3.rpt";
                    // "1" selects Layout1 and "2" selects Layout2. Any other value, including the
                    // "" from a failed lookup, keeps Layout3.
                    if("1".equals(bnlLayout)) {
                        reportFileName = "ConsolidatedInvoice.Layout1.rpt";
                    } else if("2".equals(bnlLayout)) {
                        reportFileName = "ConsolidatedInvoice.Layout2.rpt";
                    }
                    ren = new ReportEngineNew(reportFileName);
                } else {
                    ren = new ReportEngineNew("ConsolidatedInvoice.rpt");
                }
            } else {
                // Frequency number 0 prints the EU direct template in descending order
                // (PARAM_ASCENDING false). Any other value, for example 3, uses Invoice.rpt.
                if(invoiceFrequencyNumber==0){
                    ren = new ReportEngineNew("DirectInvoiceEU.rpt");
                    ren.setParameter("{?PARAM_ASCENDING}",String.valueOf(false));
                } else {
                    ren = new ReportEngineNew("Invoice.rpt");
                    ren.setParameter("{?PARAM_SORT_ON_CUSTOMER}", String.valueOf(false));
                    if("HPL".equalsIgnoreCase(companyName)) {
                        ren.setParameter("{?PARAM_MENTION_COPY}", String.valueOf(false));
                    }
                }
            }
        }

        // Every branch above assigns ren, so these shared parameters always reach an engine,
        // whichever template was chosen.
        ren.setParameter("{?PARAM_REPORT_RUN_ID}",String.valueOf(reportRunID));
        ren.setParameter("{?PARAM_LANGUAGECODE}",webUser.getLanguage().getCode());
        ReportUtils.printReport(ren);

    }

}
