/*
 * Only two constructors and an empty fillDefaultValues; the parameterless one uses ID -1.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractProductGroup extends PersistentObject {

	public ContractProductGroup() {
		this(-1);
	}

	public ContractProductGroup(long ID) {
		super(ID);
	}

	public void fillDefaultValues() {
		// nothing to default
	}

}
