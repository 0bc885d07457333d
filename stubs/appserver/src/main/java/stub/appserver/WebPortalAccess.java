// Part of the stand-in for the ABSSolute application server: the IApplicationAccessMgr methods of the web portal.
package stub.appserver;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.applicationaccess.WebUserSearchSettings;
import obvatia.bl.session.UserSession;
import obvatia.exceptions.ServerArchipelException;

/**
 * Handler for the web-portal calls of {@link obvatia.bl.applicationaccess.IApplicationAccessMgr}: the licence
 * version the portal watches (the licence is kept in the database when the seed gives it a version, and it grants no
 * module), the search criteria a web user saved per page, and the parameters of a report run.
 */
public class WebPortalAccess {

  private final Data data;

  public WebPortalAccess(Data data) {
    this.data = data;
  }

  /** The licence is a file only when the database holds no licence version. */
  public boolean isFileLicenseMechanism() {
    synchronized (data) {
      return data.webPortal.licenseVersion == null || data.webPortal.licenseVersion.trim().isEmpty();
    }
  }

  public String getLatestLicenseVersion() throws ServerArchipelException {
    synchronized (data) {
      if (isFileLicenseMechanism()) {
        throw new ServerArchipelException("The licence is a file; it has no version in the database.");
      }
      return data.webPortal.licenseVersion;
    }
  }

  public List<WebUserSearchSettings> getWebUserSearchSettings(long webUserId) {
    List<WebUserSearchSettings> list = new ArrayList<>();
    synchronized (data) {
      for (WebPortal.SearchSettingRec r : data.webPortal.searchSettings) {
        if (r.webUser == webUserId) {
          WebUserSearchSettings s = new WebUserSearchSettings(r.id);
          s.setPage(r.page);
          s.setProperty(r.property);
          BusinessObjects.set(s, "value", r.value);
          list.add(s);
        }
      }
    }
    return list;
  }

  /** Stores each setting for its web user, page and property, replacing the value saved before. */
  public void saveWebUserSearchSettings(List<WebUserSearchSettings> settings) throws ServerArchipelException {
    synchronized (data) {
      for (WebUserSearchSettings s : settings) {
        if (s.getWebUser() == null || s.getPage() == null || s.getProperty() == null) {
          throw new ServerArchipelException("A search setting needs its web user, page and property.");
        }
        long webUser = s.getWebUser().getID();
        WebPortal.SearchSettingRec rec = data.webPortal.searchSettings.stream()
            .filter(r -> r.webUser == webUser && r.page.equals(s.getPage()) && r.property.equals(s.getProperty()))
            .findFirst().orElse(null);
        if (rec == null) {
          rec = new WebPortal.SearchSettingRec();
          rec.id = data.webPortal.searchSettings.stream().mapToLong(r -> r.id).max().orElse(0) + 1;
          rec.webUser = webUser;
          rec.page = s.getPage();
          rec.property = s.getProperty();
          data.webPortal.searchSettings.add(rec);
        }
        rec.value = s.getValue();
      }
    }
  }

  /** Keeps the parameters (their ID and the values set) as a new report run; the report reads them by its ID. */
  public long createReportParams(ArrayList<ReportParam> parameters) throws ServerArchipelException {
    if (parameters == null || parameters.isEmpty()) {
      throw new ServerArchipelException("A report run needs its parameters.");
    }
    UserSession session = Sessions.current();
    synchronized (data) {
      WebPortal.ReportRunRec run = new WebPortal.ReportRunRec();
      run.id = data.webPortal.reportRuns.stream().mapToLong(r -> r.id).max().orElse(0) + 1;
      run.systemUser = session == null ? -1 : session.getSysUserProfile().getID();
      for (ReportParam p : parameters) {
        run.parameters.add(values(p));
      }
      data.webPortal.reportRuns.add(run);
      return run.id;
    }
  }

  /** The ID and the fields of the parameter that hold a value. */
  private static Map<String, Object> values(ReportParam p) {
    Map<String, Object> values = new LinkedHashMap<>();
    values.put("ID", p.getID());
    for (Field f : ReportParam.class.getDeclaredFields()) {
      if (Modifier.isStatic(f.getModifiers())) {
        continue;
      }
      try {
        f.setAccessible(true);
        Object value = f.get(p);
        if (value != null && !(value instanceof Number && ((Number) value).doubleValue() == 0)) {
          values.put(f.getName(), value);
        }
      } catch (IllegalAccessException e) {
        // a field that cannot be read holds nothing for the report
      }
    }
    return values;
  }
}
