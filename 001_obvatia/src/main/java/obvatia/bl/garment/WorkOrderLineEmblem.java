/*
 * Holds one emblem entry of a work order line: how it is attached, requested, issued and reserved
 * quantities, and links to its template line, placement, work order line, product, size definition
 * and image. It also carries up to three embroidery lettering lines, a sales price, garment sales
 * history IDs and emblem names. Both constructors pass an ID to PersistentObject and then call
 * fillDefaultValues to set the starting state. Equality and hashing use the template line ID plus
 * the object's own ID when a template line is set, and otherwise defer to PersistentObject.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WorkOrderLineEmblem extends PersistentObject implements IPOChild
{

    /**
     * Property-name constants, each spelled exactly like the field it refers to.
     */
    public static final String ATTACHMENTBY = "attachmentBy";
    public static final String QTYREQUESTED = "qtyRequested";
    public static final String QTYISSUED = "qtyIssued";
    public static final String EMBLEMTEMPLATELINE = "emblemTemplateLine";
    public static final String PLACEMENT = "placement";
    public static final String WORKORDERLINE = "workOrderLine";
    public static final String PRODUCT = "product";
    public static final String SIZEDEFINITION = "sizeDefinition";
    public static final String IMAGE = "image";

    /**
     * Attachment code; getAttachmentByDescr gives text for 0 to 4 and an empty string for any
     * other value.
     */
    private int attachmentBy;
    private int qtyRequested;
    private int qtyIssued;
    private EmblemTemplateLine emblemTemplateLine;
    private Placement placement;
    private WorkOrderLine workOrderLine;
    private Product product;
    private SizeDefinition sizeDefinition;
    private Image image;

    private char dbFlag;

    private boolean embroideryLettering;
    private String embroideryLetteringLine1;
    private String embroideryLetteringLine2;
    private String embroideryLetteringLine3;

    /**
     * fillDefaultValues never resets this field or the three below; salesPrice and
     * quantityReserved start at 0 and emblemNames at null, while garmentSalesHistoryIDs is created
     * lazily by its getter.
     */
    private double salesPrice;
    private ArrayList<Long> garmentSalesHistoryIDs;
    
    private int quantityReserved;
    private List<WorkOrderLineEmblemName> emblemNames;

    /**
     * Delegates with -1L as the ID, so it goes through the same default-filling path as the other
     * constructor.
     */
    public WorkOrderLineEmblem()
    {
        this(-1L);
    }

    public WorkOrderLineEmblem(long ID)
    {
        super(ID);
        // Runs after super(ID), so the defaults below replace whatever the field initialisers
        // left, giving qtyRequested 1 and nulls for every linked object.
        this.fillDefaultValues();
    }

    public int getAttachmentBy()
    {
        return attachmentBy;
    }

    public void setAttachmentBy(int attachmentBy)
    {
        this.attachmentBy = attachmentBy;
    }
    
    public String getAttachmentByDescr()
    {
        // Example: attachmentBy 3 gives "Supplier", while 7 or -1 falls through to the final
        // branch and gives "".
        if (this.attachmentBy == 0)
            return "Unknown";
        else if (this.attachmentBy == 1)
            return "Local stockroom";
        else if (this.attachmentBy == 2)
            return "Central stockroom";
        else if (this.attachmentBy == 3)
            return "Supplier";
        else if (this.attachmentBy == 4)
            return "Stocked";
        else
            return "";
    }    

    public int getQtyRequested()
    {
        return qtyRequested;
    }

    public void setQtyRequested(int qtyRequested)
    {
        this.qtyRequested = qtyRequested;
    }

    public int getQtyIssued()
    {
        return qtyIssued;
    }

    public void setQtyIssued(int qtyIssued)
    {
        this.qtyIssued = qtyIssued;
    }

    public int getQuantityReserved() {
        return quantityReserved;
    }

    public void setQuantityReserved(int quantityReserved) {
        this.quantityReserved = quantityReserved;
    }

    public EmblemTemplateLine getEmblemTemplateLine()
    {
        return emblemTemplateLine;
    }

    public void setEmblemTemplateLine(EmblemTemplateLine emblemTemplateLine)
    {
        this.emblemTemplateLine = emblemTemplateLine;
    }

    public Placement getPlacement()
    {
        return placement;
    }

    public void setPlacement(Placement placement)
    {
        this.placement = placement;
    }

    public WorkOrderLine getWorkOrderLine()
    {
        return workOrderLine;
    }

    public void setWorkOrderLine(WorkOrderLine workOrderLine)
    {
        this.workOrderLine = workOrderLine;
    }

    public Product getProduct()
    {
        return product;
    }

    public void setProduct(Product product)
    {
        this.product = product;
    }

    public SizeDefinition getSizeDefinition()
    {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition)
    {
        this.sizeDefinition = sizeDefinition;
    }

    public Image getImage()
    {
        return image;
    }

    public void setImage(Image image)
    {
        this.image = image;
    }

    @Override
    public void fillDefaultValues()
    {
        this.attachmentBy = 0;
        // A new emblem requests one unit by default, not zero.
        this.qtyRequested = 1;
        this.qtyIssued = 0;
        this.emblemTemplateLine = null;
        this.placement = null;
        this.workOrderLine = null;
        this.product = null;
        this.sizeDefinition = null;
        this.image = null;

        // Lettering starts off with all three lines null, not empty strings.
        this.embroideryLettering = false;
        this.embroideryLetteringLine1 = null;
        this.embroideryLetteringLine2 = null;
        this.embroideryLetteringLine3 = null;
    }

    @Override
    public PersistentObject makeCopy()
    {
        WorkOrderLineEmblem workorderlineemblem;
        // The cast needs super.makeCopy to return a WorkOrderLineEmblem, otherwise a
        // ClassCastException is thrown; this class adds no copying of its own fields.
        workorderlineemblem = (WorkOrderLineEmblem) super.makeCopy();

        return workorderlineemblem;
    }

    @Override
    public String toString()
    {
        // Linked objects are shown only by their IDs, or "null" when unset, and string
        // concatenation prints null lettering lines as "null". Price, history IDs, reserved
        // quantity and names are left out.
        return "WorkOrderLineEmblem: ID=" + this.getID() + ","
                + "attachmentBy=" + this.attachmentBy + ","
                + "qtyRequested=" + this.qtyRequested + ","
                + "qtyIssued=" + this.qtyIssued + ","
                + "emblemTemplateLine=" + (this.emblemTemplateLine == null ? "null" : this.emblemTemplateLine.getID()) + ","
                + "placement=" + (this.placement == null ? "null" : this.placement.getID()) + ","
                + "workOrderLine=" + (this.workOrderLine == null ? "null" : this.workOrderLine.getID()) + ","
                + "product=" + (this.product == null ? "null" : this.product.getID()) + ","
                + "sizeDefinition=" + (this.sizeDefinition == null ? "null" : this.sizeDefinition.getID()) + ","
                + "image=" + (this.image == null ? "null" : this.image.getID()) + ","
                + "embroideryLettering=" + this.embroideryLettering + ","
                + "embroideryLetteringLine1=" + this.embroideryLetteringLine1 + ","
                + "embroideryLetteringLine2=" + this.embroideryLetteringLine2 + ","
                + "embroideryLetteringLine3=" + this.embroideryLetteringLine3;
    }

    @Override
    public char getDbFlag()
    {
        return this.dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag)
    {
        this.dbFlag = dbFlag;
    }

    public void setEmbroideryLettering(boolean embroideryLettering)
    {
        this.embroideryLettering = embroideryLettering;
    }

    public boolean isEmbroideryLettering()
    {
        return this.embroideryLettering;
    }

    public void setEmbroideryLetteringLine1(String embroideryLetteringLine1)
    {
        this.embroideryLetteringLine1 = embroideryLetteringLine1;
    }

    public String getEmbroideryLetteringLine1()
    {
        return this.embroideryLetteringLine1;
    }

    public void setEmbroideryLetteringLine2(String embroideryLetteringLine2)
    {
        this.embroideryLetteringLine2 = embroideryLetteringLine2;
    }

    public String getEmbroideryLetteringLine2()
    {
        return this.embroideryLetteringLine2;
    }

    public void setEmbroideryLetteringLine3(String embroideryLetteringLine3)
    {
        this.embroideryLetteringLine3 = embroideryLetteringLine3;
    }

    public String getEmbroideryLetteringLine3()
    {
        return this.embroideryLetteringLine3;
    }

    public void setSalesPrice(double salesPrice)
    {
        this.salesPrice = salesPrice;
    }

    public double getSalesPrice()
    {
        return this.salesPrice;
    }
    
    public void setGarmentSalesHistoryIDs(ArrayList<Long> garmentSalesHistoryIDs)
    {
        this.garmentSalesHistoryIDs = garmentSalesHistoryIDs;
    }
    
    public ArrayList<Long> getGarmentSalesHistoryIDs()
    {
        // Creates the list on first access, so callers never get null, and since the stored list
        // itself is returned, items they add are kept on this object.
        if (this.garmentSalesHistoryIDs == null)
            this.garmentSalesHistoryIDs = new ArrayList<>();
        return this.garmentSalesHistoryIDs;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        if (!(obj instanceof WorkOrderLineEmblem))
            return false;
        
        // This cast cannot fail because the instanceof check above has already passed.
        PersistentObject po = (PersistentObject) obj;
        
        if (this.getEmblemTemplateLine() != null)
        {
            if (((WorkOrderLineEmblem)po).getEmblemTemplateLine() != null)
                return (((WorkOrderLineEmblem)po).getEmblemTemplateLine().getID() == this.getEmblemTemplateLine().getID() && po.getID() == this.getID());
            else
                return false;
        }
        else
            return super.equals(obj);
    }

    @Override
    public int hashCode() 
    {
        // Without a template line, equality falls back to the superclass.
        if (this.emblemTemplateLine == null)
            return super.hashCode();
        // Hashes the same two IDs that equals compares, so two emblems equal by template line and
        // ID get the same hash code.
        return Objects.hash(this.emblemTemplateLine.getID(), this.getID());
    }

    public List<WorkOrderLineEmblemName> getEmblemNames() {
        // Returns the stored list as is, which stays null until setEmblemNames is called, because
        // no default is filled in.
        return emblemNames;
    }

    public void setEmblemNames(List<WorkOrderLineEmblemName> emblemNames) {
        this.emblemNames = emblemNames;
    }
}
