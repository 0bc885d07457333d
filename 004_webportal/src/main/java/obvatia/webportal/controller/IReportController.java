/*
 * Declares a single operation, submitReport, taking no arguments and returning nothing.
 */
package obvatia.webportal.controller;

public interface IReportController {

	public void submitReport();

}
