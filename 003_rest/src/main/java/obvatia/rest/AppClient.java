/*
 * Singleton client that sends log and exception messages to Logger and holds the list of server
 * configurations given by callers. The only instance is created lazily, through a nested holder
 * class, on the first getInstance call.
 */
package obvatia.rest;

import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.IAppClient;
import obvatia.rest.util.Logger;
import obvatia.util.ServerConfiguration;

import java.util.List;

/**
 * Implementation of Main Client functionality.
 */
public class AppClient implements IAppClient {

    private List<ServerConfiguration> availableServerConfigurations;

    /**
     * JVM class initialisation creates INSTANCE once, on first access, without explicit locking.
     */
    private static class InstanceHolder {
        private static final AppClient INSTANCE = new AppClient();
    }

    private AppClient() { }

    public static AppClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void fillAndCheckVersion() throws ServerArchipelException {
    }

    @Override
    public void handleException(final Exception e, final boolean logOnly, final boolean exitOnFinally) {
        // Concatenation turns a null getMessage into the text "null".
        final String message = "Cannot process your request : " + e + " Exception message: " + e.getMessage();
        Logger.log(message);
    }

    @Override
    public void handleWithLogOnly(final Exception e, final String message) {
        Logger.log(message + " " + e.getMessage());
    }

    @Override
    public List<ServerConfiguration> getAvailableServerConfigurations() {
        return availableServerConfigurations;
    }

    @Override
    public void setAvailableServerConfigurations(final List<ServerConfiguration> serverConfigurations) {
        // Stores the caller's list reference itself, so later changes to that list show through
        // the getter.
        this.availableServerConfigurations = serverConfigurations;
    }

    @Override
    public String getClientVersion() {
        return null;
    }

    @Override
    public void addToLog(String message) {
        Logger.log(message);
    }

}
