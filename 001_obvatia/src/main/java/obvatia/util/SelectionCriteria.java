package obvatia.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search criteria that a client passes to a server manager.
 * <P>
 * The criteria are a list of conditions. Each condition names the field to
 * search on, an operator code, the value to compare with and a condition type.
 * The clients use operator 1 for "equal to"; the server side decides what the
 * codes mean for the field. Conditions are kept in the order they are added, and
 * the same field may be named more than once (for instance a lower and an upper
 * bound). {@link #resetConditions()} empties the criteria so the object can be
 * used for a next search.
 * <P>
 * The criteria travel to the server over RMI, so the values must be
 * serializable.
 */
public class SelectionCriteria implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The conditions, in the order they were added. */
    private final List<Condition> conditions = new ArrayList<Condition>();

    /**
     * Creates criteria without conditions.
     */
    public SelectionCriteria() {
    }

    /**
     * Adds a condition to the criteria.
     * <P>
     *
     * @param name
     *          the field to search on, for instance "customer".
     * @param operator
     *          the operator code (1 = equal to).
     * @param value
     *          the value to compare with: a String, a number, a Boolean, a date
     *          or a list of values.
     * @param type
     *          the condition type.
     */
    public void addCondition(String name, int operator, Object value, int type) {
        if (name == null) {
            throw new IllegalArgumentException("A condition needs a name");
        }
        conditions.add(new Condition(name, operator, value, type));
    }

    /**
     * Removes all conditions.
     */
    public void resetConditions() {
        conditions.clear();
    }

    /**
     * Returns the conditions, in the order they were added.
     * <P>
     *
     * @return a read-only view of the conditions.
     */
    public List<Condition> getConditions() {
        return Collections.unmodifiableList(conditions);
    }

    /**
     * Returns the first condition on the given field.
     * <P>
     *
     * @param name
     *          the field, as given to {@link #addCondition}.
     * @return the first condition with that name, or null when there is none.
     */
    public Condition getCondition(String name) {
        for (Condition condition : conditions) {
            if (condition.getName().equals(name)) {
                return condition;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "SelectionCriteria: conditions=" + conditions;
    }

    /**
     * One condition of the criteria.
     */
    public static class Condition implements Serializable {

        private static final long serialVersionUID = 1L;

        private final String name;

        private final int operator;

        private final Object value;

        private final int type;

        /**
         * Creates a condition.
         *
         * @param name
         *          the field to search on.
         * @param operator
         *          the operator code.
         * @param value
         *          the value to compare with.
         * @param type
         *          the condition type.
         */
        public Condition(String name, int operator, Object value, int type) {
            this.name = name;
            this.operator = operator;
            this.value = value;
            this.type = type;
        }

        /**
         * @return the field to search on.
         */
        public String getName() {
            return name;
        }

        /**
         * @return the operator code.
         */
        public int getOperator() {
            return operator;
        }

        /**
         * @return the value to compare with.
         */
        public Object getValue() {
            return value;
        }

        /**
         * @return the condition type.
         */
        public int getType() {
            return type;
        }

        @Override
        public String toString() {
            return name + "(" + operator + "," + type + ")=" + value;
        }
    }
}
