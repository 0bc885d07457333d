/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package obvatia.bl.billing;

public interface ISpecialCharge {
}
