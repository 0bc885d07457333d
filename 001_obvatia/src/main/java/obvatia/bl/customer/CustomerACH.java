/*
 * Holds a customer's ACH bank details (token, account number, routing number) and a creation date
 * as a persistent object. Constructors fill the strings with "" and the date with null. Because
 * the date field is transient, custom readObject and writeObject methods carry it through Java
 * serialization as a long written after the default fields.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

public class CustomerACH extends PersistentObject {

    private String token;
    private String accountNumber;
    private String routingNumber;
    /**
     * Being transient keeps it out of default serialization; writeObject and readObject transfer
     * it separately.
     */
    private transient Date createdDate;

    public CustomerACH()
    {
        this(-1L);
    }
    
    public CustomerACH(long iD) {
        super(iD);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues()
    {
        token = "";
        accountNumber = "";
        routingNumber = "";
        createdDate = null;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    public String getRoutingNumber()
    {
        return routingNumber;
    }

    public void setRoutingNumber(String routingNumber)
    {
        this.routingNumber = routingNumber;
    }

    public Date getCreatedDate()
    {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate)
    {
        this.createdDate = createdDate;
    }
    
    private void readObject( ObjectInputStream ois ) throws ClassNotFoundException, IOException {
        // Default fields must be read before the extra long, matching the order writeObject used.
        ois.defaultReadObject();

        createdDate = ABSUtil.fromLongToDate( ois.readLong() );
    }

    private void writeObject( ObjectOutputStream oos ) throws IOException {
        oos.defaultWriteObject();

        // The date goes after the default fields, and readObject reads it back in that same
        // position.
        oos.writeLong( ABSUtil.fromDateToLong( createdDate ) );

    }

}
