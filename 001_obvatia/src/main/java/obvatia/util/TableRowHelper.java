/*
 * Declares a public class with no fields, constructors or methods.
 */
package obvatia.util;

public class TableRowHelper {
}
