/*
 * Keeps the state of the statements page for one view: the start date, the loaded statements as
 * invoice headers, the label for an empty list, and the statement and line the user selected. Only
 * fromDate is saved per web user and restored by AbstractBean when the bean is created.
 */
package obvatia.webportal.model.billing;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.StatementLine;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.model.AbstractBean;

import java.sql.Date;
import java.util.ArrayList;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Form of the statements page: the customer's statements from a date on, each with its lines.
 */
@Named
@ViewScoped
public class StatementsForm extends AbstractBean {

	private static final long serialVersionUID = 1L;

	/**
	 * The default is built from ABSUtil's year for the current time, with the arguments 0 and 1.
	 * AbstractBean overwrites it after construction when it finds a saved value for this field.
	 */
	@SaveProperty
	private java.util.Date fromDate = ABSUtil.getDateFromYearMonthDay(
			ABSUtil.getYearNumberOfWeek(new Date(System.currentTimeMillis())), 0, 1);
	private ArrayList<InvoiceHeader> statements = new ArrayList<>();
	private String noDataLabel = "";
	/**
	 * The selected statement and line stay set until the page replaces them, since the form lives
	 * as long as the view.
	 */
	private InvoiceHeader currentStatement;
	private StatementLine statementLine;

	public java.util.Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(java.util.Date fromDate) {
		this.fromDate = fromDate;
	}

	public ArrayList<InvoiceHeader> getStatements() {
		return statements;
	}

	public void setStatements(ArrayList<InvoiceHeader> statements) {
		this.statements = statements;
	}

	public String getNoDataLabel() {
		return noDataLabel;
	}

	public void setNoDataLabel(String noDataLabel) {
		this.noDataLabel = noDataLabel;
	}

	/**
	 * @return the statement the user clicked on
	 */
	public InvoiceHeader getCurrentStatement() {
		return currentStatement;
	}

	public void setCurrentStatement(InvoiceHeader currentStatement) {
		this.currentStatement = currentStatement;
	}

	/**
	 * @return the statement line the user clicked on
	 */
	public StatementLine getStatementLine() {
		return statementLine;
	}

	public void setStatementLine(StatementLine statementLine) {
		this.statementLine = statementLine;
	}

}
