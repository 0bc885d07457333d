/*
 * Named application-scoped bean that gives views fixed table settings: filter delay, match mode
 * and paginator templates. Its row count for normal forms comes from the rows-per-page servlet
 * init parameter.
 */
package obvatia.residential.util;

import obvatia.residential.model.ServletInitParams;
import obvatia.util.ExceptionHandler;
import obvatia.x.util.UtilResources;

import java.io.Serializable;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Named;

/**
 * Class for common table tasks
 */
@Named
@ApplicationScoped
public class UtilTable implements Serializable {

    public long getFilterDelay() {
        return 1000L;
    }

    public String getFilterMatchMode() {
        return "contains";  //NOI18N
    }

    //for dialog grids (sub forms)
    public int getGridRowsCust() {
        return 12;
    }

    //for normal forms
    public int getGridRows() {
        int rows = 10;
        try {
            String webXmlProps = ServletInitParams.getInstance().getRowsPerPageForGrids();
            if (!webXmlProps.isEmpty()) {
                if (webXmlProps.contains(",")) {
                    String[] result = webXmlProps.split(",");
                    // For a list such as "10,20,50", only the first entry is used, giving 10 rows;
                    // an empty value keeps the default of 10.
                    rows = Integer.parseInt(result[0]);
                } else {
                    rows = Integer.parseInt(webXmlProps);
                }
            }
        } catch (Exception ex) {
            // A non-numeric value makes parseInt throw; the error is only logged, and the default
            // 10 is returned.
            ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
        }
        return rows;
    }

    public String getRowsPerPage() {
        return ServletInitParams.getInstance().getRowsPerPageForGrids();
    }

    public String getPaginatorTemplate() {
        return "{CurrentPageReport}  {FirstPageLink} {PreviousPageLink} {PageLinks} {NextPageLink} {LastPageLink} {RowsPerPageDropdown}";
    }

    public String getPageReportTemplate() {
        // Appends the {totalRecords} placeholder after the translated label, for the paginator to
        // fill.
        return UtilResources.translate("WebClientX_General_Res", "grid.footer.records") + ": {totalRecords} ";
    }
}
