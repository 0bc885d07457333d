/*
 * Tracks two stages of a route control, bulk packing and truck loading, each with an integer
 * status, start and end times and the ID of the user who did it. Constructors reset both stages to
 * not started, with no times and user ID -1. The four LocalDateTime fields are transient and are
 * serialized by hand as longs through ABSUtil, in an order that writeObject and readObject must
 * share.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.LocalDateTime;

public class RouteControlExtraInfo extends PersistentObject 
{
   /**
    * Bulk-packing status codes 1 to 4; truck loading has its own codes below, with no
    * short-completion value.
    */
   public static final int STATUS_NOT_STARTED          = 1;
   public static final int STATUS_IN_PROGRESS          = 2;
   public static final int STATUS_COMPLETED            = 3;
   public static final int STATUS_COMPLETED_SHORT      = 4;

   public static final int TRUCK_LOAD_STATUS_NOT_STARTED            = 1;
   public static final int TRUCK_LOAD_STATUS_IN_PROGRESS            = 2;
   public static final int TRUCK_LOAD_STATUS_COMPLETED              = 3;

   /**
    * The status is a plain int that can be set to any value; nothing here moves it between states
    * or fills the start and end times.
    */
   private int                bulkPackingStatus;
   private transient LocalDateTime  bulkPackingStart;
   private transient LocalDateTime  bulkPackingEnd;
   /**
    * -1 after fillDefaultValues until a user ID is set; the same holds for
    * truckLoadedSystemUserID.
    */
   private long               bulkPackedSystemUserID;
   private int                truckLoadStatus;
   private transient LocalDateTime  truckLoadStartTimestamp;
   private transient LocalDateTime  truckLoadEndTimestamp;
   private long               truckLoadedSystemUserID;

    public RouteControlExtraInfo()
    {
        this(-1);
    }
    
    public RouteControlExtraInfo(long ID)
    {
        super(ID);
        fillDefaultValues();
    }

    public void fillDefaultValues()
    {
        this.bulkPackingStatus                = STATUS_NOT_STARTED;
        this.bulkPackingStart                 = null;
        this.bulkPackingEnd                   = null;
        this.bulkPackedSystemUserID           = -1;

        this.truckLoadStatus                  = TRUCK_LOAD_STATUS_NOT_STARTED;
        this.truckLoadStartTimestamp          = null;
        this.truckLoadEndTimestamp            = null;
        this.truckLoadedSystemUserID          = -1;
    }    

    /**
     * Writes the default fields first, then four longs in the order packing start, packing end,
     * load start, load end. readObject reads the same four in the same order, so reordering either
     * side swaps the timestamps.
     */
    private synchronized void writeObject(ObjectOutputStream s) throws IOException
    {
        s.defaultWriteObject();

        s.writeLong( ABSUtil.fromLocalDateTimeToLong(bulkPackingStart) );
        s.writeLong( ABSUtil.fromLocalDateTimeToLong(bulkPackingEnd) );
        s.writeLong( ABSUtil.fromLocalDateTimeToLong(truckLoadStartTimestamp) );
        s.writeLong( ABSUtil.fromLocalDateTimeToLong(truckLoadEndTimestamp) );
    }

    /**
     * Restores the four transient times after the default fields, matching writeObject's order.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
    {
        s.defaultReadObject();

        bulkPackingStart       = ABSUtil.fromLongToLocalDateTime( s.readLong() );
        bulkPackingEnd         = ABSUtil.fromLongToLocalDateTime( s.readLong() );
        truckLoadStartTimestamp= ABSUtil.fromLongToLocalDateTime( s.readLong() );
        truckLoadEndTimestamp  = ABSUtil.fromLongToLocalDateTime( s.readLong() );
    } 
    public int getBulkPackingStatus()
    {
        return bulkPackingStatus; 
    }
    
    public void setBulkPackingStatus(int bulkPackingStatus)
    {
        this.bulkPackingStatus = bulkPackingStatus;
    }

    public LocalDateTime getBulkPackingStart()
    {
        return bulkPackingStart; 
    }
    
    public void setBulkPackingStart(LocalDateTime bulkPackingStart)
    {
        this.bulkPackingStart = bulkPackingStart;
    }

    public LocalDateTime getBulkPackingEnd()
    {
        return bulkPackingEnd; 
    }
    
    public void setBulkPackingEnd(LocalDateTime bulkPackingEnd)
    {
        this.bulkPackingEnd = bulkPackingEnd;
    }

    public long getBulkPackedSystemUserID()
    {
        return bulkPackedSystemUserID; 
    }
    
    public void setBulkPackedSystemUserID(long bulkPackedSystemUserID)
    {
        this.bulkPackedSystemUserID = bulkPackedSystemUserID;
    }

    public int getTruckLoadStatus()
    {
        return truckLoadStatus; 
    }
    
    public void setTruckLoadStatus(int truckLoadStatus)
    {
        this.truckLoadStatus = truckLoadStatus;
    }

    public LocalDateTime getTruckLoadStartTimestamp()
    {
        return truckLoadStartTimestamp; 
    }
    
    public void setTruckLoadStartTimestamp(LocalDateTime truckLoadStartTimestamp)
    {
        this.truckLoadStartTimestamp = truckLoadStartTimestamp;
    }

    public LocalDateTime getTruckLoadEndTimestamp()
    {
        return this.truckLoadEndTimestamp; 
    }
    
    public void setTruckLoadEndTimestamp(LocalDateTime truckLoadEndTimestamp)
    {
        this.truckLoadEndTimestamp = truckLoadEndTimestamp;
    }

    public long getTruckLoadedSystemUserID()
    {
        return truckLoadedSystemUserID; 
    }
    
    public void setTruckLoadedSystemUserID(long truckLoadedSystemUserID)
    {
        this.truckLoadedSystemUserID = truckLoadedSystemUserID;
    }
}
