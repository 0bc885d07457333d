package obvatia.residential.model.pwb.residentialdelivery;

import obvatia.x.model.selectflag.SelectFlagPanel;

import javax.enterprise.context.SessionScoped;
import javax.enterprise.inject.Specializes;
import javax.inject.Named;

/**
 * The select-flag panel of the residential delivery scan page. It takes the place of the x framework's
 * {@link SelectFlagPanel} bean in this web application, so that the panel the {@link
 * obvatia.residential.controller.pwb.residentialdelivery.ResidentialDeliveryScanController} is injected with is the one
 * the page reaches as <code>#{selectFlagPanel}</code>; it lives as long as that controller, the HTTP session.
 */
@Specializes
@Named("selectFlagPanel")
@SessionScoped
public class ResidentialSelectFlagPanel extends SelectFlagPanel {

	private static final long serialVersionUID = 1L;
}
