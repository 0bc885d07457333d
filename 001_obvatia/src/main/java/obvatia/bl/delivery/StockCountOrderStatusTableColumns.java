/*
 * Column keys of a stock count order status table, held as string constants whose values equal
 * their names. The private, empty constructor prevents instantiation, so callers reach only the
 * static fields.
 */
package obvatia.bl.delivery;

public final class StockCountOrderStatusTableColumns {
    public static final String CUSTOMER_ID = "CUSTOMER_ID";
    public static final String CUSTOMER_NUMBER = "CUSTOMER_NUMBER";
    public static final String CUSTOMER_NAME = "CUSTOMER_NAME";
    public static final String DEP_NUMBER = "DEP_NUMBER";
    public static final String DEP_DESC = "DEP_DESC";
    public static final String CONS_POINT_NUMBER = "CONS_POINT_NUMBER";
    public static final String CONS_POINT_DESC = "CONS_POINT_DESC";
    public static final String STATUS = "STATUS";
    public static final String TIME = "TIME";

    private StockCountOrderStatusTableColumns() {
    }
}
