/*
 * Requires implementers to offer a searchAction method returning a String.
 */
package obvatia.webportal.controller.billing;

public interface IPaymentsAction {

	public String searchAction();

}
