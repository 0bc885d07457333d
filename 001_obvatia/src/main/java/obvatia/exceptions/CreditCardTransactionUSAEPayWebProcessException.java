/*
 * A checked exception that carries only an optional message; it adds no fields or behaviour.
 */
package obvatia.exceptions;

public class CreditCardTransactionUSAEPayWebProcessException extends Exception {

	public CreditCardTransactionUSAEPayWebProcessException() {
	}

	public CreditCardTransactionUSAEPayWebProcessException(String text) {
		super(text);
	}

}
