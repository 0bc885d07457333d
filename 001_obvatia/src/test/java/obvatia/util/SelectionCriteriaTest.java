package obvatia.util;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Tests that search criteria keep their conditions for the server side.
 */
public class SelectionCriteriaTest {

    @Test
    public void keepsConditionsInOrder() {
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("customer", 1, 42L, 9);
        sc.addCondition("routeTransactionType", 17, Arrays.asList(505, 507), 9);
        List<SelectionCriteria.Condition> conditions = sc.getConditions();
        assertEquals(2, conditions.size());
        SelectionCriteria.Condition first = conditions.get(0);
        assertEquals("customer", first.getName());
        assertEquals(1, first.getOperator());
        assertEquals(42L, first.getValue());
        assertEquals(9, first.getType());
        assertEquals(17, sc.getCondition("routeTransactionType").getOperator());
        assertNull(sc.getCondition("wearer"));
    }

    @Test
    public void sameFieldAccumulates() {
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("invoiceDate", 3, "2024-01-01", 9);
        sc.addCondition("invoiceDate", 4, "2024-12-31", 9);
        assertEquals(2, sc.getConditions().size());
        assertEquals("2024-01-01", sc.getCondition("invoiceDate").getValue());
        assertEquals("2024-12-31", sc.getConditions().get(1).getValue());
    }

    @Test
    public void resetRemovesAllConditions() {
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("stayType", 1, 5, 9);
        sc.addCondition("stayNr", 1, 20, 9);
        sc.resetConditions();
        assertTrue(sc.getConditions().isEmpty());
        sc.addCondition("stayNr", 1, 90, 9);
        assertEquals(1, sc.getConditions().size());
        assertEquals(90, sc.getCondition("stayNr").getValue());
    }

    @Test(expected = UnsupportedOperationException.class)
    public void conditionsAreReadOnly() {
        new SelectionCriteria().getConditions().clear();
    }
}
