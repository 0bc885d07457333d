package obvatia.webportal.controller.billing;

public class PrintStatementReport {
}
