package obvatia.webportal.util;

import obvatia.webportal.model.ServletInitParams;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.faces.component.UINamingContainer;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.primefaces.component.api.Pageable;
import org.primefaces.component.paginator.PaginatorElementRenderer;

/**
 * Renders the rows-per-page dropdown of the portal's grids. The choices are the grid's own rows-per-page template
 * or, when the grid has none, the page sizes configured for the portal (init parameter RowsPerPageForGrids).
 * The number of rows the grid currently shows is always one of the choices.
 */
public class ABSRowsPerPageDropdownRenderer implements PaginatorElementRenderer {

	@Override
	public void render(FacesContext context, Pageable pageable) throws IOException {
		String template = pageable.getRowsPerPageTemplate();
		if (template == null || template.trim().isEmpty()) {
			template = ServletInitParams.getInstance().getRowsPerPageForGrids();
		}
		if (template == null || template.trim().isEmpty()) {
			return;
		}

		int rows = pageable.getRows();
		Set<Integer> choices = new LinkedHashSet<>();
		for (String option : template.split("[,]+")) {
			String value = option.trim();
			if (value.startsWith("{ShowAll|")) {
				choices.add(pageable.getRowCount());
			} else if (!value.isEmpty()) {
				try {
					choices.add(Integer.parseInt(value));
				} catch (NumberFormatException e) {
					Logger.debug("Invalid rows per page value '" + value + "'");
				}
			}
		}
		if (rows > 0) {
			choices.add(rows);
		}

		String clientId = pageable.getClientId(context);
		String id = clientId + UINamingContainer.getSeparatorChar(context) + context.getViewRoot().createUniqueId();
		ResponseWriter writer = context.getResponseWriter();
		writer.startElement("select", null);
		writer.writeAttribute("id", id, null);
		writer.writeAttribute("name", clientId + "_rppDD", null);
		writer.writeAttribute("class", "ui-paginator-rpp-options ui-widget ui-state-default ui-corner-left", null);
		writer.writeAttribute("value", rows, null);
		writer.writeAttribute("autocomplete", "off", null);
		for (Integer choice : choices) {
			writer.startElement("option", null);
			writer.writeAttribute("value", choice, null);
			if (choice.intValue() == rows) {
				writer.writeAttribute("selected", "selected", null);
			}
			writer.writeText(choice, null);
			writer.endElement("option");
		}
		writer.endElement("select");
	}

}
