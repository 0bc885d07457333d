// Part of the stand-in for the ABSSolute application server: the mails the server would send, as files.
package stub.appserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Writes each mail as a text file (To, Subject, a blank line, the body) into the folder named by the system
 * property {@code abs.outbox}, by default stubs/appserver/target/outbox.
 */
public final class Outbox {

  private static final AtomicLong COUNTER = new AtomicLong();

  private Outbox() {
  }

  public static Path folder() {
    return Paths.get(System.getProperty("abs.outbox", "stubs/appserver/target/outbox"));
  }

  /** @return the file written */
  public static Path write(String to, String subject, String body) {
    try {
      Path dir = Files.createDirectories(folder());
      Path file = dir.resolve(System.currentTimeMillis() + "-" + COUNTER.incrementAndGet() + ".eml");
      String mail = "To: " + to + "\nSubject: " + subject + "\n\n" + (body == null ? "" : body);
      return Files.write(file, mail.getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
