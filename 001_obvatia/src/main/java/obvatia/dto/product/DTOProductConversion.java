package obvatia.dto.product;

import java.util.Date;
import obvatia.bl.PersistentObjectDesc;

/**
 * The conversion of a product into another one from a start date on. The multi-language descriptions of the new
 * product come from {@link PersistentObjectDesc}; <code>description</code> holds the one the client shows.
 */
public class DTOProductConversion extends PersistentObjectDesc {

	private int type;
	private String code;
	private String description;
	private Date startDate;

	public DTOProductConversion() {
		this(-1);
	}

	public DTOProductConversion(long ID) {
		super(ID);
	}

	public int getType() {
		return type;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getStartDate() {
		return startDate;
	}

	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		code = "";
		description = "";
	}

}
