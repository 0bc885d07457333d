/*
 * View-scoped JSF form state for adding or editing a wearer. On construction it reads a wearer ID
 * from the flash scope and builds a Wearer from it, using -1 when none was passed, which also
 * switches the form into add mode. Option lists, selected IDs and the WearerEmployment are plain
 * fields that other code fills through the setters; loadCurrentDeliveryPoint, getDeliveryPointByID
 * and the label lookups read them, so those fields must be set before these calls. The date
 * accessors convert between the page's java.util.Date and the wearer's java.sql.Date, and store a
 * cleared inactive date as the ABS maximum date.
 */
package obvatia.webportal.model.garment;

import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerFunction;
import obvatia.util.ABSUtil;
import obvatia.webportal.model.AbstractBean;

import java.util.ArrayList;
import java.util.Date;

import javax.annotation.PostConstruct;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

import org.omnifaces.util.Faces;

@Named
@ViewScoped
public class AddWearerForm extends AbstractBean 
{
	/*===========================================
		Wearer Summary Fields
	===========================================*/	
	public static final String PARAM_WEARER 		= "wearer";
	/**
	 * Flash key for the employment ID; GarmentOrderDetailsForm writes the same literal
	 * "wearerEmployment_id" before leaving its page.
	 */
	public static final String PARAM_WEARER_EMPL 	= "wearerEmployment_id";
	private Wearer wearer;
	private WearerEmployment wearerEmployment;
	/**
	 * True when no wearer ID arrived through the flash, so the wearer was built with ID -1.
	 */
	private boolean addMode;
	/*===========================================
		Cached Lists
	===========================================*/
	private ArrayList<SelectItem> lockers;
	private ArrayList<SelectItem> dispensers;
	private ArrayList<SelectItem> flags;
	private ArrayList<SelectItem> costCenters;
	private ArrayList<SelectItem> distributionPoints;
	private ArrayList<SelectItem> functions;
	private ArrayList<SelectItem> departments;
	private ArrayList<SelectItem> deliveryPoints;
	private ArrayList<SelectItem> usesTypes;
	private ArrayList<SelectItem> bankList;
	/**
	 * Full DeliveryPoint objects searched by getDeliveryPointByID; that call loops over this list,
	 * so it must be set first.
	 */
	private ArrayList<DeliveryPoint> detailedDeliveryPoints;
	private ArrayList<WearerFunction> wearerFunctions;
	/*===========================================
		Selected Values
	===========================================*/
	private long selectedCostCenterID;
	private long selectedDepartmentID;
	private long selectedDistributionPointID;
	private long selectedDeliveryPointID;
	private long selectedGarmentDispenserID;
	private long selectedFunctionID;
	private int selectedUsesType;
	private String selectedBank;
	private long selectedLockerID;
	private String selectedLocker;
	private String selectedCardNumber;
	private int selectedDispenseCredit;
	private String calculatedTotalBudget;
	private String selectedRemark;
	private long selectedFlagID;
	private Date selectedFlagStartDate;
	private boolean functionObligated;
	private boolean adminNumberObligated;
	private boolean deliverGarmentsVisible;

	
	/**
	 * Runs once per view instance after injection, so the flash attribute is read only when the
	 * view is first built.
	 */
	@PostConstruct
	public void postConstruct()
	{
		loadWearer();
	}
	
	private void loadWearer()
	{
		// The flash attribute must hold a Long or the cast throws ClassCastException; a missing
		// attribute gives null.
		Long wearerID = (Long) Faces.getFlashAttribute(AddWearerForm.PARAM_WEARER);
		// Example: no "wearer" attribute gives null, so the Wearer is created with -1 and addMode
		// becomes true; an attribute of 42 gives ID 42 and edit mode.
		wearer = new Wearer(wearerID!=null?wearerID.longValue():-1);
		setAddMode(wearer.getID() == -1);
	}

	public boolean isAddMode()
	{
		return addMode;
	}
	
	public void setAddMode(boolean addMode)
	{
		this.addMode = addMode;
	}
	
	/*===========================================
		Load Current Loaded Delivery Point
	===========================================*/
	public void loadCurrentDeliveryPoint()
	{
		// Picks the delivery point shown for the current employment in a fixed order: with an
		// external locker, the employment's own point if its ID is above 0, otherwise the locker's
		// point; else the locker's point; else the dispenser's point; else the employment's own
		// point. wearerEmployment must be set before this call. If no branch qualifies,
		// selectedDeliveryPointID keeps its previous value.
		if(wearerEmployment.getExternalLocker() != null)
		{
			if(wearerEmployment.getDeliveryPoint() != null && wearerEmployment.getDeliveryPoint().getID() > 0)
				setSelectedDeliveryPointID(wearerEmployment.getDeliveryPoint().getID());
			else if(wearerEmployment.getLocker() != null && wearerEmployment.getLocker().getDeliveryPoint() != null && wearerEmployment.getLocker().getDeliveryPoint().getID() > 0)
				setSelectedDeliveryPointID(wearerEmployment.getLocker().getDeliveryPoint().getID());
		}
		else if(wearerEmployment.getLocker() != null)
		{
			if(wearerEmployment.getLocker().getDeliveryPoint() != null && wearerEmployment.getLocker().getDeliveryPoint().getID() > 0)
				setSelectedDeliveryPointID(wearerEmployment.getLocker().getDeliveryPoint().getID());
		}
		else if(wearerEmployment.getGarmentDispenser() != null)
		{
			if(wearerEmployment.getGarmentDispenser().getDeliveryPoint() != null && wearerEmployment.getGarmentDispenser().getDeliveryPoint().getID() > 0)
				setSelectedDeliveryPointID(wearerEmployment.getGarmentDispenser().getDeliveryPoint().getID());
		}
		else
		{
			// Unlike the other branches this one does not require an ID above 0, so an ID of 0 is
			// copied too.
			if(wearerEmployment.getDeliveryPoint() != null)
				setSelectedDeliveryPointID(wearerEmployment.getDeliveryPoint().getID());
		}
	}
	
	/**
	 * Derives first name and search name from the full name split on single spaces. Example: "Anna
	 * de Vries" gives ["Anna","de","Vries"], so first name "Anna" and search name "VRIES". The
	 * first part is cut to 24 characters, the last to 20 and upper-cased. A null or empty full
	 * name sets both to "".
	 */
	public void fillDefaultName()
	{
		if(getWearer().getFullName()==null || "".equals(getWearer().getFullName()))
		{
			getWearer().setFirstName("");
			getWearer().setSearchName("");
		}
		else
		{
			// Leading spaces produce empty leading parts, so " Anna" gives first name "" and
			// search name "ANNA".
			String[] names = getWearer().getFullName().split(" ");
			if(names.length > 0){
				getWearer().setFirstName(names[0].length() > 24 ? names[0].substring(0, 24) : names[0]);
				getWearer().setSearchName(names[names.length-1].length() > 20 ? names[names.length-1].substring(0,20).toUpperCase() : names[names.length-1].toUpperCase());
			}else{
				getWearer().setFirstName(getWearer().getFullName());
				getWearer().setSearchName(getWearer().getFullName().toUpperCase());
			}
		}
				
	}
	/*===========================================
		Getter and Setter
	===========================================*/
	public ArrayList<SelectItem> getLockers()
	{
		return lockers;
	}

	public void setLockers(ArrayList<SelectItem> lockers)
	{
		this.lockers = lockers;
	}

	public ArrayList<SelectItem> getDeliveryPoints()
	{
		return deliveryPoints;
	}

	public void setDeliveryPoints(ArrayList<SelectItem> deliveryPoints)
	{
		this.deliveryPoints = deliveryPoints;
	}

	public ArrayList<SelectItem> getDispensers()
	{
		return dispensers;
	}

	public void setDispensers(ArrayList<SelectItem> dispensers)
	{
		this.dispensers = dispensers;
	}
	
	public ArrayList<SelectItem> getFlags()
	{
		return flags;
	}

	public void setFlags(ArrayList<SelectItem> flags)
	{
		this.flags = flags;
	}

	public ArrayList<SelectItem> getCostCenters()
	{
		return costCenters;
	}

	public void setCostCenters(ArrayList<SelectItem> costCenters)
	{
		this.costCenters = costCenters;
	}

	public ArrayList<SelectItem> getDistributionPoints()
	{
		return distributionPoints;
	}

	public void setDistributionPoints(ArrayList<SelectItem> distributionPoints)
	{
		this.distributionPoints = distributionPoints;
	}

	public ArrayList<SelectItem> getFunctions()
	{
		return functions;
	}

	public void setFunctions(ArrayList<SelectItem> functions)
	{
		this.functions = functions;
	}

	public ArrayList<SelectItem> getDepartments()
	{
		return departments;
	}

	public void setDepartments(ArrayList<SelectItem> departments)
	{
		this.departments = departments;
	}
	
	public ArrayList<SelectItem> getUsesTypes()
	{
		return usesTypes;
	}

	public void setUsesTypes(ArrayList<SelectItem> usesTypes)
	{
		this.usesTypes = usesTypes;
	}
	
	public ArrayList<SelectItem> getBankList()
	{
		return bankList;
	}

	public void setBankList(ArrayList<SelectItem> bankList)
	{
		this.bankList = bankList;
	}

	public ArrayList<DeliveryPoint> getDetailedDeliveryPoints()
	{
		return detailedDeliveryPoints;
	}

	public void setDetailedDeliveryPoints(ArrayList<DeliveryPoint> detailedDeliveryPoints)
	{
		this.detailedDeliveryPoints = detailedDeliveryPoints;
	}

	public Wearer getWearer()
	{
		return wearer;
	}

	public void setWearer(Wearer wearer)
	{
		this.wearer = wearer;
	}

	public WearerEmployment getWearerEmployment()
	{
		return wearerEmployment;
	}

	public void setWearerEmployment(WearerEmployment wearerEmployment)
	{
		this.wearerEmployment = wearerEmployment;
	}

	public boolean isFunctionObligated()
	{
		return functionObligated;
	}

	public void setFunctionObligated(boolean functionObligated)
	{
		this.functionObligated = functionObligated;
	}

	public boolean isAdminNumberObligated()
	{
		return adminNumberObligated;
	}

	public void setAdminNumberObligated(boolean adminNumberObligated)
	{
		this.adminNumberObligated = adminNumberObligated;
	}
	
	public Date getDateActive() 
	{
		return wearer.getDateActive();
	}

	public void setDateActive(Date dateActive) 
	{
		// Keeps the same millisecond time in a java.sql.Date; a null input clears the wearer's
		// active date.
		wearer.setDateActive(dateActive!=null?new java.sql.Date(dateActive.getTime()):null);
	}

	public Date getDateInactive() 
	{
		// The ABS maximum date stands for no end date, so when compareSQLDates returns 0 against
		// it the page gets null and shows an empty field.
		return ABSUtil.compareSQLDates(wearer.getDateInactive(), ABSUtil.getABSMaxDate())==0?null:wearer.getDateInactive();
	}

	public void setDateInactive(Date dateInactive) 
	{
		// A cleared field is stored as the ABS maximum date rather than null, which
		// getDateInactive turns back into null.
		wearer.setDateInactive(dateInactive!=null?new java.sql.Date(dateInactive.getTime()):ABSUtil.getABSMaxDate());
	}
	
	public long getSelectedCostCenterID()
	{
		return selectedCostCenterID;
	}

	public void setSelectedCostCenterID(long selectedCostCenterID)
	{
		this.selectedCostCenterID = selectedCostCenterID;
	}

	public long getSelectedDepartmentID()
	{
		return selectedDepartmentID;
	}

	public void setSelectedDepartmentID(long selectedDepartmentID)
	{
		this.selectedDepartmentID = selectedDepartmentID;
	}

	public long getSelectedDistributionPointID()
	{
		return selectedDistributionPointID;
	}

	public void setSelectedDistributionPointID(long selectedDistributionPointID)
	{
		this.selectedDistributionPointID = selectedDistributionPointID;
	}

	public long getSelectedDeliveryPointID()
	{
		return selectedDeliveryPointID;
	}

	public void setSelectedDeliveryPointID(long selectedDeliveryPointID)
	{
		this.selectedDeliveryPointID = selectedDeliveryPointID;
	}

	public long getSelectedGarmentDispenserID()
	{
		return selectedGarmentDispenserID;
	}

	public void setSelectedGarmentDispenserID(long selectedGarmentDispenserID)
	{
		this.selectedGarmentDispenserID = selectedGarmentDispenserID;
	}

	public long getSelectedFunctionID()
	{
		return selectedFunctionID;
	}

	public void setSelectedFunctionID(long selectedFunctionID)
	{
		this.selectedFunctionID = selectedFunctionID;
	}

	/**
	 * Linear search returning the first DeliveryPoint whose ID matches, or null when none does.
	 */
	public DeliveryPoint getDeliveryPointByID(long deliveryPointID)
	{
		for (DeliveryPoint dp : detailedDeliveryPoints) 
			if(deliveryPointID == dp.getID())
				return dp;
		
		return null;
	}

	public int getSelectedUsesType()
	{
		return selectedUsesType;
	}

	public void setSelectedUsesType(int selectedUsesType)
	{
		this.selectedUsesType = selectedUsesType;
	}

	public boolean isDeliverGarmentsVisible()
	{
		return deliverGarmentsVisible;
	}

	public void setDeliverGarmentsVisible(boolean deliverGarmentsVisible)
	{
		this.deliverGarmentsVisible = deliverGarmentsVisible;
	}

	public String getSelectedBank()
	{
		return selectedBank;
	}

	public void setSelectedBank(String selectedBank)
	{
		this.selectedBank = selectedBank;
	}

	public long getSelectedLockerID()
	{
		return selectedLockerID;
	}

	public void setSelectedLockerID(long selectedLockerID)
	{
		this.selectedLockerID = selectedLockerID;
	}

	public String getSelectedLocker()
	{
		return selectedLocker;
	}

	public void setSelectedLocker(String selectedLocker)
	{
		this.selectedLocker = selectedLocker;
	}

	public String getSelectedCardNumber()
	{
		return selectedCardNumber;
	}

	public void setSelectedCardNumber(String selectedCardNumber)
	{
		this.selectedCardNumber = selectedCardNumber;
	}

	public int getSelectedDispenseCredit()
	{
		return selectedDispenseCredit;
	}

	public void setSelectedDispenseCredit(int selectedDispenseCredit)
	{
		this.selectedDispenseCredit = selectedDispenseCredit;
	}

	public String getCalculatedTotalBudget()
	{
		return calculatedTotalBudget;
	}

	public void setCalculatedTotalBudget(String calculatedTotalBudget)
	{
		this.calculatedTotalBudget = calculatedTotalBudget;
	}
	
	public ArrayList<WearerFunction> getWearerFunctions() {
		return wearerFunctions;
	}

	public void setWearerFunctions(ArrayList<WearerFunction> wearerFunctions) {
		this.wearerFunctions = wearerFunctions;
	}

	public String getSelectedRemark()
	{
		return selectedRemark;
	}

	public void setSelectedRemark(String selectedRemark)
	{
		this.selectedRemark = selectedRemark;
	}

	public long getSelectedFlagID()
	{
		return selectedFlagID;
	}

	public void setSelectedFlagID(long selectedFlagID)
	{
		this.selectedFlagID = selectedFlagID;
	}
	
	public Date getSelectedFlagStartDate()
	{
		return selectedFlagStartDate;
	}

	public void setSelectedFlagStartDate(Date selectedFlagStartDate)
	{
		this.selectedFlagStartDate = selectedFlagStartDate;
	}
	/*===========================================
		Label Lookups
	===========================================*/
	public String getLockerString()
	{
		// Returns the label of the locker whose value matches selectedLockerID, or "" when none
		// matches. The loop does not stop early, so with duplicate values the last match wins.
		// Every item value must parse as a long, or Long.parseLong throws NumberFormatException.
		String l = "";
		for (int i = 0; i < getLockers().size(); i++) 
		{
			SelectItem locker = getLockers().get(i);
			long idLocker = Long.parseLong(locker.getValue().toString());
			
			if(idLocker == getSelectedLockerID()) l=locker.getLabel();
		}
		
		return l;
	}
	
	/**
	 * Resolves a function's display label. A null function gives ""; with no cached functions list
	 * the function's own description is used; otherwise the label of the item whose String value,
	 * parsed to Long, equals the function ID. Example: an item with value "12" matches a function
	 * with ID 12. No match gives "".
	 */
	public String getWearerFunctionString(WearerFunction function)
	{
		if(functions==null || function==null){
			if(function==null) return "";
			else return function.getDescription();
		}
		
		for (SelectItem si : functions){
			// Item values must be Strings, since the cast throws ClassCastException otherwise;
			// null values are skipped.
			if(si.getValue()!=null && Long.valueOf((String)si.getValue()).equals(function.getID())) return si.getLabel();
		}
		
		return "";
	}
}
