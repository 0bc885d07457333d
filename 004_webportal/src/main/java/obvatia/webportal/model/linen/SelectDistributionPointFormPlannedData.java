package obvatia.webportal.model.linen;

public class SelectDistributionPointFormPlannedData {
}
