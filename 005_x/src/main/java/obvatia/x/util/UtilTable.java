/*
 * Application-wide bean that gives data-table views their fixed settings: filter delay and match
 * mode, row counts, paginator layout, rows-per-page options taken from servlet init parameters,
 * and a localized page report.
 */
package obvatia.x.util;

import obvatia.x.model.ServletInitParams;

import java.io.Serializable;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Named;

@ApplicationScoped
@Named
public class UtilTable implements Serializable {
    
    public long getFilterDelay() {
        return 1000;
    }
    
    public String getFilterMatchMode() {
        return "contains";
    }
    
    public int getGridRowsCust() {
        return 12;
    }
    
    public int getGridRows() {
        return 10;
    }
    
    public String getRowsPerPage() {
        return ServletInitParams.getInstance().getRowsPerPageForGrids();
    }
    
    public String getPaginatorTemplate() {
        return "{CurrentPageReport}  {FirstPageLink} {PreviousPageLink} {PageLinks} {NextPageLink} {LastPageLink} {RowsPerPageDropdown}";
    }
    
    public String getPageReportTemplate() {
        // The translated label goes in front of {totalRecords}, which the paginator fills in; with
        // 42 rows the footer reads the label, ": 42 ".
        return UtilResources.translate("WebClientX_General_Res", "grid.footer.records") + ": {totalRecords} ";
    }
}
