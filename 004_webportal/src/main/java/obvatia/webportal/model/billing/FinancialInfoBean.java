/*
 * Loads the logged-in customer's receivables summary once, when the view-scoped bean is created,
 * and holds it for display. retrieveData reads the customer and web user from the HTTP session and
 * asks the application server's billing manager for aging totals. populateAgeAmountsFromDTO copies
 * those totals into the bucket fields, and getAmtTotalOpen derives the open balance from them. The
 * most recent collected transaction is copied into a nested LastPayment holder, whose
 * getPaymentByStr turns its type code into a translated label. The payment terms text is resolved
 * in the web user's language.
 */
package obvatia.webportal.model.billing;

import obvatia.bl.billing.ARAgingControlDTO;
import obvatia.bl.billing.ARTransaction;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.io.Serializable;
import java.sql.Date;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@ViewScoped
public class FinancialInfoBean extends AbstractBean {
	
	/**
	 * Aging buckets (current, then 30 to 120 days), filled only by populateAgeAmountsFromDTO; they
	 * stay 0 if retrieval fails before that call.
	 */
	private double amtCurrent; 
	private double amtDays30;
	private double amtDays60;
	private double amtDays90;
	private double amtDays120;
	
	/**
	 * Unapplied amount, subtracted rather than added in getAmtTotalOpen.
	 */
	private double amtUnapplied;
	
	/**
	 * Stays null when the customer has no collected transaction, which makes isLastPaymentPresent
	 * return false.
	 */
	private LastPayment lastPayment;
	
	private String paymentTermsDesc;
	
	public LastPayment getLastPayment() {
		return lastPayment;
	}

	public void setLastPayment(LastPayment lastPayment) {
		this.lastPayment = lastPayment;
	}
	
	public boolean isLastPaymentPresent() {
		return lastPayment != null;
	}
	
	public double getAmtCurrent() {
		return amtCurrent;
	}
	public void setAmtCurrent(double amtCurrent) {
		this.amtCurrent = amtCurrent;
	}
	public double getAmtDays30() {
		return amtDays30;
	}
	public void setAmtDays30(double amtDays30) {
		this.amtDays30 = amtDays30;
	}
	public double getAmtDays60() {
		return amtDays60;
	}
	public void setAmtDays60(double amtDays60) {
		this.amtDays60 = amtDays60;
	}
	
	
	public double getAmtDays90() {
		return amtDays90;
	}

	public void setAmtDays90(double amtDays90) {
		this.amtDays90 = amtDays90;
	}

	public double getAmtDays120() {
		return amtDays120;
	}

	public void setAmtDays120(double amtDays120) {
		this.amtDays120 = amtDays120;
	}

	public double getAmtUnapplied() {
		return amtUnapplied;
	}

	public void setAmtUnapplied(double amtUnapplied) {
		this.amtUnapplied = amtUnapplied;
	}

	public String getPaymentTermsDesc() {
		return paymentTermsDesc;
	}
	public void setPaymentTermsDesc(String paymentTermsDesc) {
		this.paymentTermsDesc = paymentTermsDesc;
	}

	/**
	 * Example: current 100, 30-day 50, other buckets 0 and unapplied 30 give 100 + 50 - 30 = 120.
	 */
	public double getAmtTotalOpen() {
		return amtCurrent + amtDays30 + amtDays60 + amtDays90 + amtDays120 - amtUnapplied;
	}
		
	/**
	 * Overwrites all six amounts at once, so the DTO must be non-null.
	 */
	public void populateAgeAmountsFromDTO(ARAgingControlDTO arAgingControlDTO) {
		this.amtCurrent = arAgingControlDTO.getAmountCurrent();
		this.amtDays30 = arAgingControlDTO.getAmount30();
		this.amtDays60 = arAgingControlDTO.getAmount60();
		this.amtDays90 = arAgingControlDTO.getAmount90();
		this.amtDays120 = arAgingControlDTO.getAmount120();
		this.amtUnapplied = arAgingControlDTO.getAmountUnapplied();
	}


	
	/**
	 * Keeps only the transaction fields the page shows, copied from an ARTransaction in
	 * retrieveData.
	 */
	public static class LastPayment implements Serializable {
		
		private double lastPaymentAmount;
		private Date lastPaymentDate;
		/**
		 * Numeric payment type code that getPaymentByStr maps to a label.
		 */
		private int lastPaymentBy;
		private String lastPaymentReference;
		
		/**
		 * Only the exact value "D" counts as debit; null or any other value is treated as credit.
		 */
		private String lastPaymentDebitCredit;
		
		public String getLastPaymentReference() {
			return lastPaymentReference;
		}

		public void setLastPaymentReference(String lastPaymentReference) {
			this.lastPaymentReference = lastPaymentReference;
		}

		public String getLastPaymentDebitCredit() {
			return lastPaymentDebitCredit;
		}

		public void setLastPaymentDebitCredit(String lastPaymentDebitCredit) {
			this.lastPaymentDebitCredit = lastPaymentDebitCredit;
		}

		public double getLastPaymentAmount() {
			return lastPaymentAmount;
		}
		
		public void setLastPaymentAmount(double lastPaymentAmount) {
			this.lastPaymentAmount = lastPaymentAmount;
		}
		
		public Date getLastPaymentDate() {
			return lastPaymentDate;
		}
		
		public void setLastPaymentDate(Date lastPaymentDate) {
			this.lastPaymentDate = lastPaymentDate;
		}
		
		public int getLastPaymentBy() {
			return lastPaymentBy;
		}
		
		public void setLastPaymentBy(int lastPaymentBy) {
			this.lastPaymentBy = lastPaymentBy;
		}
		
		/**
		 * A debit with code 1 reads as charge, and a debit with any other code reads as COD.
		 * Credits map 1 to check, 2 to credit card, 3 to EFT and 4 to EDI, and any other code,
		 * including 0, reads as cash. Example: code 3 gives EFT when marked "C" but COD when
		 * marked "D".
		 */
		public String getPaymentByStr() {
			boolean isDebit = false;
			int paymentBy = lastPaymentBy;
			if (lastPaymentDebitCredit != null) {
				isDebit = "D".equals(lastPaymentDebitCredit);
			}
			paymentBy = lastPaymentBy;
			String paymentByStr = "";
        if (isDebit) {
        	if (paymentBy == 1) paymentByStr = Utils.translate("billing.field.paymentByCharge");
        	else paymentByStr = Utils.translate("billing.field.paymentByCod");
        } else {
	        switch (paymentBy) {
	        case 1:
	          paymentByStr = Utils.translate("billing.field.paymentByCheck");
	          break;
	        case 2:
	        	paymentByStr = Utils.translate("billing.field.paymentByCreditCard");
	          break;
	        case 3:
	        	paymentByStr = Utils.translate("billing.field.paymentByEft");
	          break;
	        case 4:
	        	paymentByStr = Utils.translate("billing.field.paymentByEdi");
	          break;
	        default:
	        	paymentByStr =Utils.translate("billing.field.paymentByCash");
	        }
        }
        return paymentByStr;
			}
		}

	/**
	 * Runs once after injection. The session attributes "customer" and "webuser" must be present,
	 * or the failure goes to the catch below.
	 */
	@PostConstruct
	public void retrieveData() {
		FacesContext context = FacesContext.getCurrentInstance();
		ExternalContext externalContext = context.getExternalContext();
		HttpServletRequest request = (HttpServletRequest) externalContext
				.getRequest();
		HttpSession session = request.getSession();
		FacesContext facesContext = FacesContext.getCurrentInstance();
		Customer customer = (Customer) session.getAttribute("customer");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		
		try {
			// Limits the aging query to this customer's ID, together with the open and
			// not_child_consolid conditions.
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("open", 1, "null", 9);
			sc.addCondition("customer", 1, customer.getID(), 9);
			sc.addCondition("not_child_consolid", 1, "null", 9);
			
			ARAgingControlDTO arAgingControlDTO = ProxyAppServer.getInstance()
					.getBillingMgr().getFinancialAggingInformation(sc);
			populateAgeAmountsFromDTO(arAgingControlDTO);
			ARTransaction lastPayment = null;
			lastPayment = ProxyAppServer.getInstance()
					.getBillingMgr().getLastCollectedARTransaction(customer.getID());
			// Explicitly clears lastPayment so the page hides the last-payment section.
			if (lastPayment == null) {
				setLastPayment(null);
			} else {
				FinancialInfoBean.LastPayment py = new FinancialInfoBean.LastPayment();
				py.setLastPaymentAmount(lastPayment.getAmount());
				py.setLastPaymentBy(lastPayment.getPaymenttype());
				py.setLastPaymentDate(lastPayment.getArtransactionDate());
				py.setLastPaymentReference(lastPayment.getRemitIdentification());
				py.setLastPaymentDebitCredit(lastPayment.getDebitCredit());
				setLastPayment(py);
			}
			
			// Falls back to an empty string when no description exists in the user's language, so
			// the page never receives null here.
			if(customer.getCustomerBillingInfo().getPaymentTerms().getDescription(webUser.getLanguage()) != null){
				setPaymentTermsDesc(customer.getCustomerBillingInfo().getPaymentTerms().getDescription(webUser.getLanguage()).getDescription());
			} else{
				setPaymentTermsDesc("");
			}
		} catch (Throwable t) {
			WEBUtilities.handleException("Retrieve Financial Information", t,
					facesContext);
		}
	}
}
