/*
 * Defines a fixed set of three-letter customer codes as enum constants; each constant stores its
 * code string, and callers read it through getCode.
 */
package obvatia.bl.customer;

/**
 * Kundencodes
 *
 */
public enum CustomerCode {
	/**
	 * Every constant passes a string equal to its own name, so getCode and name() currently return
	 * the same text for each value.
	 */
	ABS("ABS"),
	AMM("AMM"),
	ANG("ANG"),
	ANF("ANF"),
	AUJ("AUJ"),
	AUS("AUS"),
	BDE("BDE"),
	BNL("BNL"),
	BOH("BOH"),
	BUB("BUB"),
	BUN("BUN"),
	CBD("CBD"),
	CIW("CIW"),
	CLO("CLO"),
	CLU("CLU"),
	CSW("CSW"),
	CUS("CUS"),
	DFD("DFD"),
	ECL("ECL"),
	EDE("EDE"),
	ELI("ELI"),
	ELJ("ELJ"),
	EUT("EUT"),
	HCO("HCO"),
	HCZ("HCZ"),
	HHM("HHM"),
	HOW("HOW"),
	HPL("HPL"),
	HSC("HSC"),
	HUE("HUE"),
	JWR("JWR"),
	KLA("KLA"),
	LAV("LAV"),
	LLG("LLG"),
	LST("LST"),
	LSS("LSS"),     
	LTS("LTS"),
	LVG("LVG"),
	MAL("MAL"),
	NAF("NAF"),
	NIW("NIW"),
	NIX("NIX"),
	NLI("NLI"),
	NMI("NMI"),
	PCO("PCO"),
	PED("PED"),
	PHS("PHS"),
	PLS("PLS"),
	POS("POS"),
	RAS("RAS"),
	REI("REI"),
	RFL("RFL"),
	RMI("RMI"),
	RRA("RRA"),
	SGS("SGS"),
	SHL("SHL"),
	SKR("SKR"),
	SMG("SMG"),
	SNG("SNG"),
	SRD("SRD"),
	STI("STI"),
	SWL("SWL"),
	TLK("TLK"),
	TVN("TVN"),
	UND("UND"),
	UNF("UNF"),
	VEN("VEN"),     
	VOS("VOS"),     
	WMU("WMU"),
	EUP("EUP"),
	URM("URM");

	/**
	 * Set only by the constructor; nothing in the enum reassigns it.
	 */
	private String code;
	
	
	CustomerCode(String code){
		this.code = code;
	}


	public String getCode() {
		return code;
	}
	
	
	
}
