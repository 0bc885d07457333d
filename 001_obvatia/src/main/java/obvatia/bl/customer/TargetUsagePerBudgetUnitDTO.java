package obvatia.bl.customer;

import java.io.Serializable;

/**
 * Serializable class with no fields or methods of its own.
 */
public class TargetUsagePerBudgetUnitDTO implements Serializable {
}
