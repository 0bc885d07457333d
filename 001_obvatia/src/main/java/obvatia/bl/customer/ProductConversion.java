package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.product.Product;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.sql.Date;
import java.util.List;

/**
 * ProductConversion - bridge class which contains info about how conversion is 
 * made from one product-customer(customers) relation to other product-customer(customers)
 * relation
 * 
 *  
 */
public class ProductConversion extends PersistentObject {
  /* **********************************************************
  *  ****************** Constants         ****************
  * ********************************************************** */

	/**
	 * Static name for the customer link of this conversion.
	 */
	public final static String CUSTOMERLINK = "CUSTOMERLINK";
	
	/**
	 * Static name for the customer selection of this conversion.
	 */
	public final static String CUSTOMERSELECTION = "CUSTOMERSELECTION";
	
	/**
	 * Static name for the status of this conversion.
	 */
	public final static String STATUS = "STATUS";
	
	/**
	 * Static values for the status of the conversion.
	 */
	public final static int STATUS_NEW = 0;
	public final static int STATUS_COMPLETED = 1;
	public final static int STATUS_CANCELLED = 2;
	

	/* **********************************************************
     *  ****************** Inner members     ****************
     * ********************************************************** */
	
    private Product sourceProduct;
	
    /**
     * Transient because writeObject stores it by hand as a long through ABSUtil, and readObject
     * rebuilds it from that long.
     */
    private transient Date startDate;

    /**
     * Holds one of the STATUS_* values. setStatus accepts any int without checking.
     */
    private int status;
    
    private Customer customer;
    
    /**
     * Holds one of the CUSTYPE_* values. It is not set in fillDefaultValues, so it starts at 0,
     * which is CUSTYPE_CUSTOMER_SEL.
     */
    private int customerSelection;
    
    private Product destinationProduct;
    
	private EmblemTemplate destinationEmblemTemplate;

    /**
     * List of all product conversion sizes grouped by this conversion
     * One to many
     */
    private List<ProductConversionSize> allProductConversionSizes;
    
    /**
     * List of all product conversion finishing methods grouped by this conversion
     * One to many
     */
    private List<ProductConversionFM> allProductConversionFMs;
    
    /**
     * List of all product conversion CPLs grouped by this conversion
     * One to many
     */
    private List<ProductConversionCPL> allProductConversionCPLs;
    /**
     * Contains the constants for selecting the customer type for conversion
	 */
	public final static int CUSTYPE_CUSTOMER_SEL = 0;
	public final static int CUSTYPE_DEBTOR_SEL = 1;
	public final static int CUSTYPE_MASTERACC_SEL = 2;
	public final static int CUSTYPE_COMMONCUST_SEL = 3;
	public final static int CUSTYPE_OTHERCUST_SEL = 4;

	/**
	 * Contains constants which differs which product type conversion is made
	 */
	public static final int PRODUCT_CATEGORY_GARMENT = 0;
	/**
	 * These values go into productCategory. setProductCategory does not check the range.
	 */
	public static final int PRODUCT_CATEGORY_OR = 1;
	public static final int PRODUCT_CATEGORY_LINEN = 2;
	
	/**
	 * Returning code for function to check if product(customer) relation can be deleted
	 */
	public static final int DELETE_OK = 0;
	
	public static final int DELETE_NOT_POSSIBLE_PHASE_IN_PRODUCTS_IN_CIRC = 1;
	
	/**
	 * Unlike the other non-zero codes, this one still allows the delete and only asks the caller
	 * to warn.
	 */
	public static final int DELETE_OK_WARNING_PLPC_RAISING = 2; 
	
	public static final int DELETE_NOT_POSSIBLE_OUTSTANDING_WORKORDERS = 3;
	
	public static final int DELETE_NOT_POSSIBLE_STANDARD_AMOUNTS_EXIST = 4;
	
	/**
	 * Has the same value, 3, as DELETE_NOT_POSSIBLE_OUTSTANDING_WORKORDERS, so a caller must know
	 * which set of codes a result comes from.
	 */
	public final static int CONV_CONTAINS_PRODUCT_SIZE_FINISHINGMETHOD = 3;
	
	/**
	 * List of all product wearer inventory grouped by this conversion
	 * One to many
	 */
	private List<ProductConvWrInventory> allProductConversionWearerInventories;
	
	/**
	 * Contains the productCategory: garment, OR or Linen
	 */
	private int productCategory;
	
	
	
  /* **********************************************************
  *  ****************** Constructors      ****************
  * ********************************************************** */
	public ProductConversion() {
        // Delegates so that both constructors run fillDefaultValues.
        this(-1L);
	}
	
	public ProductConversion(long id) {
		super(id);
		
        // Runs on every construction, so a new conversion starts as STATUS_NEW with no start date
        // and in the garment category.
        fillDefaultValues();
	}
	
	/**
	 * Public, so it can be called again later to reset those three fields. It leaves the customer,
	 * the products, the selection and the child lists unchanged.
	 */
	public void fillDefaultValues() {
		status = STATUS_NEW; 
		startDate = null;
		productCategory = PRODUCT_CATEGORY_GARMENT;
	}
    /* *******************************************************
     *  ****************** Methods       ******************
     * ******************************************************* */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getStartDate() {
        return startDate;
    }
    
    public void setStatus(int status){
    	this.status = status;
    }
    
    public int getStatus(){
    	return status;
    }

    /** For Serialization * */
    private synchronized void writeObject(java.io.ObjectOutputStream s)
            throws IOException {
        // Write the non-transient items
        s.defaultWriteObject();

        // Write the transient items
        s.writeLong(ABSUtil.fromDateToLong(startDate));
    }

    /**
     * Must read in exactly the order writeObject writes: default fields first, then the start date
     * as one long. Changing either side alone breaks deserialization of the other.
     */
    private void readObject(java.io.ObjectInputStream s) throws IOException,
            ClassNotFoundException {
        // Read the non-transient items
        s.defaultReadObject();

        // Read the transient items
        startDate = ABSUtil.fromLongToDate(s.readLong());
    }

	/**
	 * @return Returns the sourceProduct.
	 */
	public Product getSourceProduct() {
		return sourceProduct;
	}
	/**
	 * @param sourceProduct The sourceProduct to set.
	 */
	public void setSourceProduct(Product sourceProduct) {
		this.sourceProduct = sourceProduct;
	}
	/**
	 * @return Returns the customer.
	 */
	public Customer getCustomer() {
		return customer;
	}
	/**
	 * @param customer The customer to set.
	 */
	public void setCustomer(Customer customer) {
		this.customer = customer;
	}
	/**
	 * @return Returns the customerSelection.
	 */
	public int getCustomerSelection() {
		return customerSelection;
	}
	/**
	 * @param customerSelection The customerSelection to set.
	 */
	public void setCustomerSelection(int customerSelection) {
		this.customerSelection = customerSelection;
	}
	/**
	 * @return Returns the destinationProduct.
	 */
	public Product getDestinationProduct() {
		return destinationProduct;
	}
	/**
	 * @param destinationProduct The destinationProduct to set.
	 */
	public void setDestinationProduct(Product destinationProduct) {
		this.destinationProduct = destinationProduct;
	}
	/**
	 * @return Returns the allProductConversionSizes.
	 */
	public List getAllProductConversionSizes() {
		// Returns the stored list itself, so changes made by the caller change this conversion's
		// children. The same holds for the other list getters.
		return allProductConversionSizes;
	}
	/**
	 * @param allProductConversionSizes The allProductConversionSizes to set.
	 */
	public void setAllProductConversionSizes(List allProductConversionSizes) {
		this.allProductConversionSizes = allProductConversionSizes;
	}

	/**
	 * Returns the emblem template related to this product conversion
	 * @return
	 */
	public EmblemTemplate getDestinationEmblemTemplate() {
		return destinationEmblemTemplate;
	}

	/**
	 * Sets the emblem template related to this product conversion
	 * @param destinationEmblemTemplate
	 */
	public void setDestinationEmblemTemplate(EmblemTemplate destinationEmblemTemplate) {
		this.destinationEmblemTemplate = destinationEmblemTemplate;
	}

	public void setAllProductConversionWearerInventories(
			List<ProductConvWrInventory> allProductConversionWearerInventories) {
		this.allProductConversionWearerInventories = allProductConversionWearerInventories;
	}

	public List<ProductConvWrInventory> getAllProductConversionWearerInventories() {
		return allProductConversionWearerInventories;
	}

	/*
	 * @see obvatia.bl.PersistentObject#makeCopy()
	 */
	public PersistentObject makeCopy() {
		// The copy keeps the scalar fields and the product, customer and emblem references. Only
		// the child lists are cleared.
		ProductConversion pc = (ProductConversion)super.makeCopy();

		// Remove the references to the children so they will not be copied aswell.
		pc.setAllProductConversionSizes(null);
		// Every child list must be cleared here, including the finishing method, wearer inventory
		// and CPL lists. A new child list field needs a matching line, or the copy will point at
		// this conversion's children.
		pc.setAllProductConversionFMs(null);
		pc.setAllProductConversionWearerInventories(null);
		pc.setAllProductConversionCPLs(null);
		
		return pc;
	}

	/**
	 * set procat
	 * @param productCategory
	 */
	public void setProductCategory(int productCategory) {
		this.productCategory = productCategory;
	}

	/**
	 * get procat
	 * @return
	 */
	public int getProductCategory() {
		return productCategory;
	}

	/**
	 * set allProductConvFMs
	 * @param allProductConversionFMs
	 */
	public void setAllProductConversionFMs(
			List<ProductConversionFM> allProductConversionFMs) {
		this.allProductConversionFMs = allProductConversionFMs;
		
	}

	/**
	 * get allProductConvFM list
	 * @return
	 */
	public List<ProductConversionFM> getAllProductConversionFMs() {
		return allProductConversionFMs;
	}

	/**
	 * set allProductConvCPLs
	 * @param allProductConversionCPLs
	 */
	public void setAllProductConversionCPLs(
			List<ProductConversionCPL> allProductConversionCPLs) {
		this.allProductConversionCPLs = allProductConversionCPLs;
		
	}

	/**
	 * get allProductConvCPLs list
	 * @return
	 */
	public List<ProductConversionCPL> getAllProductConversionCPLs() {
		return allProductConversionCPLs;
	}
}
