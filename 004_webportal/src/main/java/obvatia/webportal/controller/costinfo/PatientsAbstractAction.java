package obvatia.webportal.controller.costinfo;

public class PatientsAbstractAction {
}
