// Part of the stand-in for the ABSSolute application server: the sessions of the logged in users.
package stub.appserver;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.session.UserSession;

/** The user sessions, by UUID. They live as long as the stand-in runs; a restart forgets them. */
public class Sessions {

  private static final ThreadLocal<UserSession> CURRENT = new ThreadLocal<>();

  private final Map<String, UserSession> byUUID = new ConcurrentHashMap<>();

  public UserSession login(SysUserProfile profile, String workstationCode) {
    UserSession session = new UserSession(UUID.randomUUID().toString(), profile, workstationCode);
    byUUID.put(session.getSessionUUID(), session);
    return session;
  }

  /** Ends the session with this UUID, or else every session of the user with this name. */
  public void logout(String uuidOrUserName) {
    if (uuidOrUserName != null && byUUID.remove(uuidOrUserName) == null) {
      byUUID.values().removeIf(s -> uuidOrUserName.equalsIgnoreCase(s.getSysUserProfile().getName()));
    }
  }

  public UserSession get(String uuid) {
    return uuid == null ? null : byUUID.get(uuid);
  }

  /** The session of the call the current thread is serving, null for a call without session. */
  public static UserSession current() {
    return CURRENT.get();
  }

  static void setCurrent(UserSession session) {
    if (session == null) {
      CURRENT.remove();
    } else {
      CURRENT.set(session);
    }
  }
}
