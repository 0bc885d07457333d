/*
 * Empty class: declares no fields, methods or constructors beyond the default.
 */
package obvatia.diagnostics;

public class ApplicationServerDiagnosticsConfiguration {
}
