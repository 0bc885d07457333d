package obvatia.webportal.controller;

public class ChangePasswordController {
}
