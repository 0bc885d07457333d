package obvatia.webportal.controller;

public class ForceChangePasswordController {
}
