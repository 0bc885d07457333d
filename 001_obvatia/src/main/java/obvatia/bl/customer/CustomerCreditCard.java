package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.time.LocalDate;

/**
 * CustomerCreditCard Bl Class ...
 * 
 */
public class CustomerCreditCard extends PersistentObject {
	public static final String TOKEN_EXPIRY_DATE = "TOKENEXPIRYDATE";
	private String token;

	private String maskedCardNumber;

	private transient Date tokenCreateDate;

	private transient Date tokenExpiryDate;
	
	private int lengthString1;

	private int lengthString2;

	private String dataString1;

	private String dataString2;

	private String encryptedString1;

	private String deviceSerialNumber;

	private String ksn;

	private int cardExpiryMonth;

	private int cardExpiryYear;

	/**
	 * enum to know the card type
	 * 
	 */
	public enum CardType {
		VISA("Visa", "VI"), MASTERCARD("Master Card", "MC"), AMERICANEXPRESS("American Express", "AX"), DISCOVER("Discover", "DI"), DINERSCLUB_CARTEBLANCHE("Diners Club / Carte Blanche",
				"DC"), OTHERCARD("Other Card Type", "-");

		private String title;
		private String code;

		CardType(String title, String code) {
			this.title = title;
			this.code = code;
		}

		public String getTitle() {
			return this.title;
		}

		public String getCode() {
			return this.code;
		}
	}

	/**
	 * Default Consturktor
	 */
	public CustomerCreditCard() {
		this(-1);
	}

	/**
	 * Construktor
	 * 
	 * @param ID
	 */
	public CustomerCreditCard(long ID) {
		super(ID);
		fillDefaultValues();
	}

	/**
	 * Default value of class properties. If there is some property of your BL
	 * class Object, then when creating object in memory it should be set to default
	 * value by this function.
	 */
	@Override
	public void fillDefaultValues() {
		this.token = "";
		this.maskedCardNumber = "";
		this.tokenCreateDate = null;
		this.tokenExpiryDate = null;
		this.lengthString1 = 0;
		this.lengthString2 = 0;
		this.dataString1 = "";
		this.dataString2 = "";
		this.encryptedString1 = "";
		this.deviceSerialNumber = "";
		this.ksn = "";
		this.cardExpiryMonth = 0;
		this.cardExpiryYear = 0;
	}

	/**
	 * To get the Token of the CustomerCreditCard Object
	 * 
	 * @return Token
	 */
	public String getToken() {
		return this.token;
	}

	/**
	 * To set the Token of the CustomerCreditCard Object
	 * 
	 * @param tokenNumber
	 */
	public void setToken(String tokenNumber) {
		this.token = tokenNumber;
	}

	/**
	 * To get the MaskedCardNumber of the CustomerCreditCard Object
	 * 
	 * @return MaskedCardNumber
	 */
	public String getMaskedCardNumber() {
		return this.maskedCardNumber;
	}

	/**
	 * To set the MaskedCardNumber of the CustomerCreditCard Object
	 * 
	 * @param maskedCardNumber
	 */
	public void setMaskedCardNumber(String maskedCardNumber) {
		this.maskedCardNumber = maskedCardNumber;
	}

	/**
	 * To get the TokenCreateDate of the CustomerCreditCard Object
	 * 
	 * @return TokenCreateDate
	 */
	public Date getTokenCreateDate() {
		return this.tokenCreateDate;
	}

	/**
	 * To set the TokenCreateDate of the CustomerCreditCard Object
	 * 
	 * @param tokenCreateDate
	 */
	public void setTokenCreateDate(Date tokenCreateDate) {
		this.tokenCreateDate = tokenCreateDate;
	}

	/**
	 * To get the TokenExpiryDate of the CustomerCreditCard Object
	 * 
	 * @return TokenExpiryDate
	 */
	public Date getTokenExpiryDate() {
		return this.tokenExpiryDate;
	}

	/**
	 * To set the TokenExpiryDate of the CustomerCreditCard Object
	 * 
	 * @param tokenExpirydate
	 */
	public void setTokenExpiryDate(Date tokenExpirydate) {
		this.tokenExpiryDate = tokenExpirydate;
	}

	/**
	 * To get the Lengthstring1 of the CustomerCreditCard Object
	 * 
	 * @return lengthstring1
	 */
	public int getLengthString1() {
		return this.lengthString1;
	}

	/**
	 * To set the Lengthstring1 of the CustomerCreditCard Object
	 * 
	 * @param lengthString1
	 */
	public void setLengthString1(int lengthString1) {
		this.lengthString1 = lengthString1;
	}

	/**
	 * To get the Lengthstring2 of the CustomerCreditCard Object
	 * 
	 * @return Lengthstring2
	 */
	public int getLengthString2() {
		return this.lengthString2;
	}

	/**
	 * To set the Lengthstring2 of the CustomerCreditCard Object
	 * 
	 * @param lengthString2
	 */
	public void setLengthString2(int lengthString2) {
		this.lengthString2 = lengthString2;
	}

	/**
	 * To get the DataString1 of the CustomerCreditCard Object
	 * 
	 * @return DataString1
	 */
	public String getDataString1() {
		return this.dataString1;
	}

	/**
	 * To set the DataString1 of the CustomerCreditCard Object
	 * 
	 * @param dataString1
	 */
	public void setDataString1(String dataString1) {
		this.dataString1 = dataString1;
	}

	/**
	 * To get the DataString2 of the CustomerCreditCard Object
	 * 
	 * @return DataString2
	 */
	public String getDataString2() {
		return this.dataString2;
	}

	/**
	 * To set the DataString2 of the CustomerCreditCard Object
	 * 
	 * @param dataString2
	 */
	public void setDataString2(String dataString2) {
		this.dataString2 = dataString2;
	}

	/**
	 * To get the EncryptedString1 of the CustomerCreditCard Object
	 * 
	 * @return EncryptedString1
	 */
	public String getEncryptedString1() {
		return this.encryptedString1;
	}

	/**
	 * To set the EncryptedString1 of the CustomerCreditCard Object
	 * 
	 * @param encryptedString1
	 */
	public void setEncryptedString1(String encryptedString1) {
		this.encryptedString1 = encryptedString1;
	}

	/**
	 * To get the DeviceSerialNumber of the CustomerCreditCard Object
	 * 
	 * @return DeviceSerialNumber
	 */
	public String getDeviceSerialNumber() {
		return this.deviceSerialNumber;
	}

	/**
	 * To set the DeviceSerialNumber of the CustomerCreditCard Object
	 * 
	 * @param deviceSerialNumber
	 */
	public void setDeviceSerialNumber(String deviceSerialNumber) {
		this.deviceSerialNumber = deviceSerialNumber;
	}

	/**
	 * To get the KSN of the CustomerCreditCard Object
	 * 
	 * @return KSN
	 */
	public String getKsn() {
		return this.ksn;
	}

	/**
	 * To set the KSN of the CustomerCreditCard Object
	 * 
	 * @param ksn
	 */
	public void setKsn(String ksn) {
		this.ksn = ksn;
	}

	/**
	 * 
	 * @return the cardexpirymonth
	 */
	public int getCardExpiryMonth() {
		return this.cardExpiryMonth;
	}

	/**
	 * 
	 * @param cardexpirymonth
	 */
	public void setCardExpiryMonth(int cardexpirymonth) {
		this.cardExpiryMonth = cardexpirymonth;

	}

	/**
	 * 
	 * @return cardExpiryyear
	 */
	public int getCardExpiryYear() {

		return this.cardExpiryYear;
	}

	/**
	 * 
	 * @param cardExpiryYear
	 */
	public void setCardExpiryYear(int cardExpiryYear) {
		this.cardExpiryYear = cardExpiryYear;
	}

	/**
	 * 
	 * To write the Data and time to binary
	 * 
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSUtil.fromDateToLong(this.tokenCreateDate));
		s.writeLong(ABSUtil.fromDateToLong(this.tokenExpiryDate));
	}

	/**
	 * 
	 * To Read the Date and time from Binary
	 * 
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		this.tokenCreateDate = ABSUtil.fromLongToDate(s.readLong());
		this.tokenExpiryDate = ABSUtil.fromLongToDate(s.readLong());
	}

	/**
	 * returns the type of credit card which the customer has
	 * 
	 * @return the card type
	 */
	public CardType getCardType() {
		/**
		 * The card type is identified by its 1st, 2nd digit and by its no. of digits.
		 *
		 * VISA - Prefix: 4; Length: 13, 16
		 *
		 * MASTER CARD - Prefix: 5; Length: 16
		 *
		 * AMEX - Prefix: 34, 37; Length: 15
		 * 
		 * DISCOVER - Prefix: 6; Length: 16
		 * 
		 * DINERS / CARTE BLANCHE - Prefix: 30, 36, 38; Length: 14
		 */

		int cardFirstDigit = Integer.parseInt(this.maskedCardNumber.substring(0, 1));
		int cardSecondDigit = Integer.parseInt(this.maskedCardNumber.substring(1, 2));
		int cardLength = this.maskedCardNumber.length();

		if (cardFirstDigit == 4 && (cardLength == 13 || cardLength == 16)) {
			return CardType.VISA;
		}

		if (cardFirstDigit == 5 && cardLength == 16) {
			return CardType.MASTERCARD;
		}

		if (cardFirstDigit == 3 && (cardSecondDigit == 4 || cardSecondDigit == 7) && cardLength == 15) {
			return CardType.AMERICANEXPRESS;
		}

		if (cardFirstDigit == 6 && cardLength == 16) {
			return CardType.DISCOVER;
		}

		if (cardFirstDigit == 3 && (cardSecondDigit == 0 || cardSecondDigit == 6 || cardSecondDigit == 8) && cardLength == 14) {
			return CardType.DINERSCLUB_CARTEBLANCHE;
		}
		
		return CardType.OTHERCARD;
	}

	/**
	 * returns the expiry date (last day of the expiry month) as LocalDate instance
	 * 
	 * @return LocalDate instance for the expiry date
	 */
	public LocalDate getCardExpiryDate() {
		LocalDate cardExpiryDate = LocalDate.of(2000 + this.getCardExpiryYear(), this.getCardExpiryMonth(), 28);
		return cardExpiryDate.withDayOfMonth(cardExpiryDate.getMonth().length(cardExpiryDate.isLeapYear()));
	}

	@Override
	public String toString() {
		return "CustomerCreditCard [" + "customerId=" + this.getID() + ", token=" + this.token + ", maskedcardnumber=" + this.maskedCardNumber + ", lengthstring1="
				+ this.lengthString1 + ", lengthstring2=" + this.lengthString2 + ", string1data=" + this.dataString1 + ", string2data=" + this.dataString2 + ", string1encrypted="
				+ this.encryptedString1 + ", deviceserialnumber=" + this.deviceSerialNumber + ", ksn=" + this.ksn + ", cardexpirymonth=" + this.cardExpiryMonth + ", cardexpiryyear="
				+ this.cardExpiryYear + "]";
	}
}
