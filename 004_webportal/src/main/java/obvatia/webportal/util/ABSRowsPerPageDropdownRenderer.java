package obvatia.webportal.util;

public class ABSRowsPerPageDropdownRenderer {
}
