package obvatia.x.util;

public class HSSFWorkbook {
}
