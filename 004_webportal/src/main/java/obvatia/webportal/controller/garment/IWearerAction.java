/*
 * Declares a single contract: a no-argument searchAction returning a String.
 */
package obvatia.webportal.controller.garment;

public interface IWearerAction {

	public String searchAction();

}
