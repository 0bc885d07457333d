package obvatia.residential.model.pwb.residentialdelivery;

import obvatia.x.model.scan.ScanPanel;

import javax.enterprise.context.SessionScoped;
import javax.enterprise.inject.Specializes;
import javax.inject.Named;

/**
 * The scan panel of the residential delivery scan page. It takes the place of the x framework's
 * {@link ScanPanel} bean in this web application, so that the panel the {@link
 * obvatia.residential.controller.pwb.residentialdelivery.ResidentialDeliveryScanController} is injected with is the one
 * the page reaches as <code>#{scanPanel}</code>; it lives as long as that controller, the HTTP session.
 */
@Specializes
@Named("scanPanel")
@SessionScoped
public class ResidentialScanPanel extends ScanPanel {

	private static final long serialVersionUID = 1L;
}
