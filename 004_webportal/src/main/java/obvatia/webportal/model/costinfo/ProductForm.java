/*
 * View-scoped JSF backing bean that fills three linked selection lists, products, then the sizes
 * for a product, then the finishing methods for a product and size, all looked up for the chosen
 * allocation date, customer and user language. Each loader takes the ProxyAppServer from the
 * servlet context and the "webuser" and "customer" objects from the HTTP session, then sets each
 * selected ID to the first entry of its freshly loaded list. The calls cascade: initProductDetails
 * fills all three levels, initSize refills sizes and finishing methods for the current productID,
 * and initFM refills only finishing methods for the current productID and sizeID.
 */
package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.AllocationTransaction;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.Logger;

import java.util.ArrayList;
import java.util.Date;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@ViewScoped
public class ProductForm extends GenericForm<AllocationTransaction> {

    /**
     * Reference date for every lookup; each loader converts it to java.sql.Date and then to a long
     * via ABSUtil.fromDateToLong before calling the garment manager.
     */
    private Date allocationDate;
    /**
     * -1 marks that nothing is selected; sizeID and fmID use the same convention.
     */
    private long productID;
    private long sizeID;
    private long fmID;
    private ArrayList<Product> products;
    private ArrayList<ProductSize> sizes;
    private ArrayList<FinishingMethod> fms;
    /**
     * Passed unchanged as the last argument of getAllActiveProducts; init starts it as an empty
     * list.
     */
    private ArrayList<Long> productIDs;
    private String productDesc;
    private String sizeDesc;
    private String fmDesc;
    /**
     * Allocation transactions for the view; it is only read and written through its accessors.
     */
    private ArrayList<AllocationTransaction> atList;

    @PostConstruct
    public void init () {
        // Defaults the reference date to the moment the view bean is created.
        allocationDate =
        new Date(System.currentTimeMillis());
        productID = -1;
        sizeID = -1;
        fmID = -1;
        products = new ArrayList<Product>();
        sizes = new ArrayList<ProductSize>();
        fms = new ArrayList<FinishingMethod>();
        productIDs = new ArrayList<Long>();
        atList = new ArrayList<AllocationTransaction>();
    }

    public void initProductDetails()
    {
        ExternalContext context =
            FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request =
            (HttpServletRequest)context.getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext)context.getContext();
        ProxyAppServer proxyAppServer =
            (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
        // Both session attributes must be present, because all three loaders dereference them
        // without checking.
        WEBUser webUser = (WEBUser)session.getAttribute("webuser");
        Customer customer = (Customer)session.getAttribute("customer");
        // Date sql
        java.sql.Date date = new java.sql.Date(allocationDate.getTime());
        // When the lookup throws ServerArchipelException, the exception is only logged and
        // products keeps its previous contents, which the check below then tests.
        try {
            products = proxyAppServer.getGarmentMgr().getAllActiveProducts(customer.getID(), webUser.getLanguage().getID(), ABSUtil.fromDateToLong(date), productIDs);
        } catch (ServerArchipelException e1) {
            Logger.log("", e1);
        } 
        // On a null or empty product list none of the IDs are touched, so earlier selections
        // remain.
        if (products != null && !products.isEmpty()) {
            // Put default product id
            productID = products.get(0).getID();

            // Sizes are loaded for products.get(0), the same product just stored in productID.
            try {
                sizes =
                        proxyAppServer.getGarmentMgr().getAllSizesForProduct(customer.getID(), products.get(0).getID(),
                                                                        webUser.getLanguage().getID(),
                                                                        ABSUtil.fromDateToLong(date));
            } catch (ServerArchipelException e1) {
                Logger.log("", e1);
            }
            // Add default size
            if (sizes != null && !sizes.isEmpty()) {
                // Put default product size id
                sizeID = sizes.get(0).getID();
                // Finishing methods depend on both the default product and its first size, so this
                // call runs only when at least one size exists.
                try {
                    fms = proxyAppServer.getGarmentMgr().getAllFMsForProduct(customer.getID(),
                           products.get(0).getID(), sizes.get(0).getID(), webUser.getLanguage().getID(),  ABSUtil.fromDateToLong(date));
                } catch (ServerArchipelException e1) {
                    Logger.log("", e1);
                }
                if (fms != null && !fms.isEmpty()) {
                    // Put default finishing method id
                    fmID = fms.get(0).getID();
                } else {
                    // -1 tells the view that no finishing method applies to the default product
                    // and size.
                    fmID = -1;
                    
                }
            } else {
                // Without sizes, sizeID becomes -1 but fmID and fms keep their earlier values,
                // because no finishing-method lookup is made.
                sizeID = -1;
            }
        }

    }

    /**
     * Meant to run after the view changes productID; it reloads sizes and finishing methods for
     * that product without touching the product list.
     */
    public void initSize()
    {
        ExternalContext context =
            FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request =
            (HttpServletRequest)context.getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext)context.getContext();
        ProxyAppServer proxyAppServer =
            (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");

        WEBUser webUser = (WEBUser)session.getAttribute("webuser");
                Customer customer = (Customer)session.getAttribute("customer");
                // Date sql
                java.sql.Date date = new java.sql.Date(allocationDate.getTime());
                try {
                    // Uses the productID the view bound through setProductID, e.g. picking product
                    // 7 loads the sizes of 7, selects the first one and then loads finishing
                    // methods for product 7 and that size.
                    sizes =
                            proxyAppServer.getGarmentMgr().getAllSizesForProduct(customer.getID(), productID,
                                                                            webUser.getLanguage().getID(),
                                                                            ABSUtil.fromDateToLong(date));
                } catch (ServerArchipelException e1) {
                    Logger.log("", e1);
                }
                // Add default size
                if (sizes != null && !sizes.isEmpty()) {
                    // Put default product size id
                    sizeID = sizes.get(0).getID();
                    try {
                        // Relies on sizeID having just been set to the first size, so the
                        // finishing methods match the new default size.
                        fms = proxyAppServer.getGarmentMgr().getAllFMsForProduct(customer.getID(), productID, sizeID,
                                               webUser.getLanguage().getID(),  ABSUtil.fromDateToLong(date));
                    } catch (ServerArchipelException e1) {
                        Logger.log("", e1);
                    }
                    if (fms != null && !fms.isEmpty()) {
                        // Put default finishing method id
                        fmID = fms.get(0).getID();
                    } else {
                        fmID = -1;
                    }
                }
    }

    /**
     * Meant to run after the view changes sizeID; both productID and sizeID must already hold the
     * current selection.
     */
    public void initFM()
    {
        ExternalContext context =
            FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request =
            (HttpServletRequest)context.getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext)context.getContext();
        ProxyAppServer proxyAppServer =
            (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");

        WEBUser webUser = (WEBUser)session.getAttribute("webuser");
                Customer customer = (Customer)session.getAttribute("customer");
                // Date sql
                java.sql.Date date = new java.sql.Date(allocationDate.getTime());
                try {
                    fms = proxyAppServer.getGarmentMgr().getAllFMsForProduct(customer.getID(), productID, sizeID,
                                           webUser.getLanguage().getID(),  ABSUtil.fromDateToLong(date));
                } catch (ServerArchipelException e1) {
                    Logger.log("", e1);
                }
                // Selects the first finishing method, or -1 when the product and size pair has
                // none.
                if (fms != null && !fms.isEmpty()) {
                    // Put default finishing method id
                    fmID = fms.get(0).getID();
                } else {
                    fmID = -1;
                }
    }

    /**
     * The ID accessors let the view bind its selections straight to the fields that initSize and
     * initFM read.
     */
    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public long getSizeID() {
        return sizeID;
    }

    public void setSizeID(long sizeID) {
        this.sizeID = sizeID;
    }

    public long getFmID() {
        return fmID;
    }

    public void setFmID(long fmID) {
        this.fmID = fmID;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    public ArrayList<ProductSize> getSizes() {
        return sizes;
    }

    public void setSizes(ArrayList<ProductSize> sizes) {
        this.sizes = sizes;
    }

    public ArrayList<FinishingMethod> getFms() {
        return fms;
    }

    public void setFms(ArrayList<FinishingMethod> fms) {
        this.fms = fms;
    }

    public void setAllocationDate(Date allocationDate) {
        this.allocationDate = allocationDate;
    }

    public Date getAllocationDate() {
        return allocationDate;
    }

    public ArrayList<Long> getProductIDs() {
        return productIDs;
    }

    public void setProductIDs(ArrayList<Long> productIDs) {
        this.productIDs = productIDs;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getSizeDesc() {
        return sizeDesc;
    }

    public void setSizeDesc(String sizeDesc) {
        this.sizeDesc = sizeDesc;
    }

    public String getFmDesc() {
        return fmDesc;
    }

    public void setFmDesc(String fmDesc) {
        this.fmDesc = fmDesc;
    }

    public ArrayList<AllocationTransaction> getAtList() {
        return atList;
    }

    public void setAtList(ArrayList<AllocationTransaction> atList) {
        this.atList = atList;
    }

    /**
     * Left empty: this form sets up its state through init and the three loaders instead of a
     * search model.
     */
    @Override public void initSearchModel() {
    }

    @Override public String getExportFilename() {
        // The export file name and the export title both use the same fixed text.
        return "AllocationTransactionDialog";
    }

    @Override public String getExportTitle() {
        return "AllocationTransactionDialog";
    }
}
