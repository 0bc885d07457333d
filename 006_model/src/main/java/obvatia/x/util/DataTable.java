package obvatia.x.util;

public class DataTable {
}
