/*
 * Marker interface with no methods for implementers to provide.
 */
package obvatia.bl.customer;

public interface IGeneralPriceDiscountList {
}
