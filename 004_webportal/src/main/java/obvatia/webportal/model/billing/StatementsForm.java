package obvatia.webportal.model.billing;

import java.util.ArrayList;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.StatementLine;

public class StatementsForm {

	private long fromDate;
	private ArrayList<InvoiceHeader> statements;
	private String noDataLabel;
	private StatementLine statementLine;
	private Object currentStatement;

	public long getFromDate() {
		return fromDate;
	}

	public void setStatements(ArrayList<InvoiceHeader> arrayList) {
		this.statements = arrayList;
	}

	public void setNoDataLabel(String text) {
		this.noDataLabel = text;
	}

	public StatementLine getStatementLine() {
		return statementLine;
	}

	public Object getCurrentStatement() {
		return currentStatement;
	}

}
