/*
 * Writes a plain-text health report to a file from its own thread. It first checks each configured
 * application server through the remote bridge; a successful check also fetches the map of report
 * server clusters into allReportServerClustersByID. If report servers are to be tested, it then
 * checks HTTP and RMI reachability of the report servers in the default clusters and the
 * workstation's cluster, plus an optional report server from configuration. Every check appends a
 * TestedServer to testedServers, which writeSummary reads, so the application servers must run
 * first and the summary last. Failures are written into the file as stack traces rather than
 * thrown.
 */
package obvatia.util;

import obvatia.bl.applicationaccess.ReportServer;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.session.IAppServer;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.proxy.IRemoteBridge;
import obvatia.proxy.IRemoteBridgeClientInvoker;
import obvatia.proxy.ProxyAppServer;
import obvatia.proxy.ProxyAppServerCommon;
import obvatia.reportserver.IReportServer;
import obvatia.reportserver.ProxyReportServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public class HealthCheckLogger extends Thread {
    public static final String THREAD_NAME="ABS-HealthCheckLogger-Thread";
    public static final String THREAD_NAME_PREFIX_FOR_SNMP="ABS-SNMP-Thread";
    
    /**
     * Shared by all instances; each DummyThread takes the current value as its name suffix and
     * increments it, so the first helper ends in -1, the next in -2.
     */
    static int counter = 1;
    
    private static final String CRLF = "\r\n";
    private static final String SPACE = " ";
    private static final String FAILED = "Failed";
    private static final String SUCCESS = "Succes";
    private static final String HEALTHCHECK = "HealthCheck:";
    private static final int LINE_LEN = 120;
    /**
     * 120-character separator rules built from LINE_LEN and a fill character: '=' frames sections,
     * '.' separates servers, '-' frames clusters.
     */
    private static final String HEADER_LINE = ABSUtil.LeftPad("", LINE_LEN, '=');
    private static final String TABLE_LINE = ABSUtil.LeftPad("", LINE_LEN, '.');
    private static final String TABLE_CLUSTER_LINE = ABSUtil.LeftPad("", LINE_LEN, '-');
    
    private String logFileName;
    private ArrayList<ServerConfiguration> availableServers;
    private boolean useRmiRegistry;
    private ReportServer reportServerFromConfig;
    private boolean testReportServers;
    /**
     * Raw map whose values are iterated as ReportServerCluster; each application server that
     * answers overwrites it, so it holds the result of the last successful one and stays null if
     * none answered.
     */
    private HashMap allReportServerClustersByID;    
    /**
     * One entry per server checked, in check order; writeSummary numbers and evaluates them.
     */
    private ArrayList<TestedServer> testedServers = new ArrayList<>();
    private Workstation workstation;
    
    
    /**
     * Defaults to testing report servers and to no workstation, which limits cluster logging to
     * default clusters.
     */
    public HealthCheckLogger(String logFileName, ArrayList<ServerConfiguration> availableServers, 
                                boolean useRmiRegistry, ReportServer reportServerFromConfig) {
        this(logFileName, availableServers, useRmiRegistry, reportServerFromConfig, true);
    }
    
    public HealthCheckLogger(String logFileName, ArrayList<ServerConfiguration> availableServers, 
                                boolean useRmiRegistry, ReportServer reportServerFromConfig, boolean testReportServers) {
        this(logFileName, availableServers, useRmiRegistry, reportServerFromConfig, testReportServers, null);
    }
    
    public HealthCheckLogger(String logFileName, ArrayList<ServerConfiguration> availableServers, 
                                boolean useRmiRegistry, ReportServer reportServerFromConfig,  boolean testReportServers, Workstation workstation) {
        // Non-daemon, so the JVM waits for the report to finish even if the starting thread (for
        // example main) returns first.
        super(THREAD_NAME);
        setDaemon(false);
        
        this.logFileName = logFileName;
        this.availableServers = availableServers;
        this.useRmiRegistry = useRmiRegistry;
        this.reportServerFromConfig = reportServerFromConfig;
        this.testReportServers = testReportServers;
        this.workstation = workstation;
    }
    
    @Override
    public void run() {        
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        
        try {
            testedServers.clear();
            
            // Thrown out of run with no file created; only the finally block runs, and both
            // streams are still null there.
            if (logFileName == null) {
                throw new IllegalArgumentException(HEALTHCHECK+" logFileName was not set!");            
            }
            
            // An open failure is reported on stderr and not rethrown, leaving osw null.
            try {
                fos = new FileOutputStream(logFileName, false);
                osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
                
            } catch (IOException ioe) {
                System.err.println(HEALTHCHECK+" Exception openning OutputStream for file "+logFileName);
                ioe.printStackTrace(System.err);
            }
            
            String line = "";
            writeLine(osw, "Process started at "+LocalDateTime.now());
            writeLine(osw, "");
            
            writeLine(osw, HEADER_LINE);
            // -1 in the report marks a null server list, distinguishing it from 0 for an empty
            // list.
            line = "APPLICATION SERVER HEALTH CHECK: Number of Application Servers to be validated: "+(this.availableServers == null ? -1 : this.availableServers.size());
            writeLine(osw, line);
            writeLine(osw, HEADER_LINE);

            // Besides the result, this step fills allReportServerClustersByID, which the cluster
            // logging below depends on.
            boolean oneAppServerConnectionOk = logApplicationServers(osw);
            writeLine(osw, HEADER_LINE);
            writeLine(osw, "");
            writeLine(osw, "");

            if (testReportServers) {
                
                writeLine(osw, HEADER_LINE);
                if (oneAppServerConnectionOk == false) {
                    writeLine(osw, "REPORT SERVER HEALTH CHECK: since there is no valid Application Sever found, report server clusters cannot be read from DB.");
                } else if (workstation != null) {
                    // The count is computed from the workstation, not from the clusters actually
                    // found: 2 when the workstation has its own cluster (that cluster plus the
                    // default), otherwise 1.
                    writeLine(osw, "REPORT SERVER HEALTH CHECK: Number of report server clusters to check: "+((workstation.getReportServerCluster() != null) ? 2:1));
                } else {
                    writeLine(osw, "REPORT SERVER HEALTH CHECK: Number of report server clusters to check: "+1);
                }
                
                writeLine(osw, HEADER_LINE);
                
                // With a null workstation this passes null, and cluster.equals(null) is false, so
                // only default clusters are logged.
                ReportServerCluster reportServerClusterWorkstation = getWorkstationReportServerCluster(workstation);
                logReportServerClusterWorkstation(osw, reportServerClusterWorkstation);
                
                writeLine(osw, HEADER_LINE);

                // The configuration server is checked even when no application server answered,
                // because it does not need the cluster map.
                if (reportServerFromConfig != null) {
                    writeLine(osw, "");
                    writeLine(osw, "");

                    writeLine(osw, HEADER_LINE);
                    writeLine(osw, "REPORT SERVER (config file) HEALTH CHECK:");
                    writeLine(osw, HEADER_LINE);

                    logOneReportServers(osw, reportServerFromConfig);

                    writeLine(osw, HEADER_LINE);
                }
            }
            // Must follow every check, since it only reports what testedServers holds at this
            // point.
            writeSummary(osw);
            
            writeLine(osw, "");
            writeLine(osw, "Process ended at "+LocalDateTime.now());
            
        } finally {
            try {
                if (osw != null) {
                    osw.close();
                }
                if (fos != null) {
                    fos.close();
                }
                
            } catch (IOException ioe) {
                System.err.println(HEALTHCHECK+" Cannot close OutputStream for file "+logFileName);
                ioe.printStackTrace(System.err);
            }
        }
        
        
    }
    
    /**
     * Application and report servers are numbered separately. allOk starts false, so an empty list
     * reports Failed; otherwise it is the AND of all results. For example, one application server
     * Succes and one report server Failed gives Overall status Failed.
     */
    private void writeSummary(OutputStreamWriter osw) {
        writeLine(osw, "");
        writeLine(osw, "SUMMARY:");
        
        boolean allOk=false;
        if (testedServers != null && !testedServers.isEmpty()) {
            TestedServer srv = null;
            Iterator<TestedServer> it = testedServers.iterator();
            int appCnt = 1;
            int rptCnt = 1;
            allOk=true;
            while (it.hasNext()) {
                srv = it.next();
                if (srv.isAppServer()) {
                    writeLine(osw, "Application Server "+appCnt+" "+(srv.isTestedOk() == true ? SUCCESS : FAILED)+" ("+srv.getHost()+":"+srv.getRmiPort()+")");
                    appCnt++;
                } else {
                    writeLine(osw, "Report Server "+rptCnt+" "+(srv.isTestedOk() == true ? SUCCESS : FAILED)+" ("+srv.getHost()+":"+srv.getRmiPort()+"/"+srv.getHttpPort()+")");
                    rptCnt++;
                }
                allOk = (allOk) && (srv.isTestedOk());
            }
        }
        
        writeLine(osw, "Overall status: "+(allOk == true? SUCCESS : FAILED));
    }
    
    private ReportServerCluster getWorkstationReportServerCluster(Workstation workstation) {
        if (workstation != null) {
            return workstation.getReportServerCluster();
        }
        return null;
    }
    
    
    /**
     * Skipped entirely when no application server answered, because the map is then null.
     */
    private void logReportServerClusterWorkstation(OutputStreamWriter osw, ReportServerCluster reportServerClusterWs) {
        if (this.allReportServerClustersByID != null && this.allReportServerClustersByID.values() != null) {
            Iterator<ReportServerCluster> itCluster = this.allReportServerClustersByID.values().iterator();
            processReportServerClusters(osw, reportServerClusterWs, itCluster);
        }
    }

    /**
     * Walks every cluster in the map but logs only the default ones and the one equal to the
     * workstation's; HashMap order is unspecified, so cluster order in the file can vary.
     */
    private void processReportServerClusters(OutputStreamWriter osw, ReportServerCluster reportServerClusterWs, Iterator<ReportServerCluster> itCluster) {
        ReportServerCluster cluster = null;
        String line = "";
        while (itCluster.hasNext()) {
            cluster = itCluster.next();
            if ((cluster.isDefaultServerCluster()) || (cluster.equals(reportServerClusterWs))) {
                writeLine(osw, TABLE_CLUSTER_LINE);
                // -1 marks a null server list, as in the application server header.
                line = "Cluster: '"+cluster.getDescription()+"' (Default="+((cluster.isDefaultServerCluster() == true) ? "true" : "false")+", Active="+((cluster.isActive() == true) ? "true" : "false")+") Number of active report servers: "+((cluster.getAllReportServers() != null) ? cluster.getAllReportServers().size() : -1);                
                writeLine(osw, line);
                writeLine(osw, TABLE_CLUSTER_LINE);                
                
                if (cluster.getAllReportServers() != null && !cluster.getAllReportServers().isEmpty()) {
                    boolean first = true;
                    Iterator<ReportServer> it = cluster.getAllReportServers().iterator();

                    logReportServers(osw, first, it);
                }
                
                writeLine(osw, TABLE_CLUSTER_LINE);
            }
        }
    }

    /**
     * first is a local copy, so the dotted separator goes before every server except the first
     * within this cluster.
     */
    private void logReportServers(OutputStreamWriter osw, boolean first, Iterator<ReportServer> it) {
        ReportServer reportServerConfig = null;
        while (it.hasNext()) {
            reportServerConfig = it.next();
            if (!first) {
                writeLine(osw, TABLE_LINE);
            } else {
                first = false;
            }
            logOneReportServers(osw, reportServerConfig);
        }
    }
    
    /**
     * Runs an HTTP probe, then an RMI lookup, then a ping. The server counts as OK only when both
     * HTTP and the ping succeed, and a TestedServer marked as a report server is recorded whatever
     * the outcome.
     */
    private boolean logOneReportServers(OutputStreamWriter osw, ReportServer rptServerConfig) {
        String line="";
        // The description appears in quotes only when it is non-null and non-empty. For example,
        // description Main, host h and ports 80/2000 give "Validate access to Report Server 'Main'
        // (host: 'h', HTTP port: 80, RMI port: 2000)".
        line = "Validate access to Report Server "+((rptServerConfig.getDescription() != null && !("".equals(rptServerConfig.getDescription()))) ? "'"+rptServerConfig.getDescription()+"' " : "")+"(host: '"+rptServerConfig.getHostName()+"', HTTP port: "+rptServerConfig.getPortNumber()+", RMI port: "+rptServerConfig.getRMIPortNumber()+")";
        writeLine(osw, line);

        boolean httpOk = false;
        try {
            // The probe either returns true or throws, so httpOk stays false only when an
            // exception was caught.
            httpOk = isHttpAliveReportServer(rptServerConfig.getHostName(), rptServerConfig.getPortNumber());
            writeLine(osw, "HTTP access: "+SUCCESS);
            
        } catch (Exception e) {
            writeException(osw, e, "HTTP access: "+FAILED+CRLF);
        }
        
        
        IReportServer rptSrv = null;
        try {
            // A failed lookup leaves rptSrv null, which skips the ping and leaves rmiOk false.
            rptSrv = ProxyReportServer.lookupForReportServer(rptServerConfig.getHostName(), rptServerConfig.getRMIPortNumber());
            
        } catch (Exception e) {
            String msg = "Report Server not found!";
            
            writeException(osw, e, "RMI access: "+FAILED+msg+CRLF);                                        
        }

        boolean rmiOk = false;
        if (rptSrv != null) {
            try {
                // A lookup alone may succeed without the remote object answering; the ping
                // confirms that a call actually reaches it.
                rptSrv.testPing();
                rmiOk = true;
                writeLine(osw, "RMI access: "+SUCCESS);
                
            } catch (Exception e) {
                String msg = "Please check RMISERVERSOCKETPORT configuration";
                writeException(osw, e, "RMI access: "+FAILED+" "+msg+CRLF);                                        
            }
        }
        boolean testedOk = (httpOk && rmiOk);
        
        TestedServer srv = new TestedServer(false, testedOk);
        srv.setHost(rptServerConfig.getHostName());
        srv.setRmiPort(rptServerConfig.getRMIPortNumber());
        srv.setHttpPort(rptServerConfig.getPortNumber());
        testedServers.add(srv);
        return testedOk;
    }
    
    private boolean isHttpAliveReportServer(String hostName, int httpPortNumber) throws IOException {
        URL url = null; 
        String urlStr = "http://"+hostName+":"+httpPortNumber;
        url = new URL(urlStr);
        URLConnection connection = null;
        
        connection = url.openConnection();
        connection.setConnectTimeout(PrintingEngineManager.getInstance().getReportServerTimeOut());
        connection.connect();
        return true;
    }
    
    /**
     * Never stops early, so every configured server gets a log block and a TestedServer. The
     * result is true as soon as any one check has passed.
     */
    private boolean logApplicationServers(OutputStreamWriter osw) {
        boolean atLeastOneConnectionOk = false;
        if ((this.availableServers != null) && (!this.availableServers.isEmpty())) {
            boolean first = true;
            boolean ok = false;
            ServerConfiguration srvConfig = null;
            Iterator<ServerConfiguration> it = this.availableServers.iterator();
            while (it.hasNext()) {
                srvConfig = it.next();                

                if (!first) {
                    writeLine(osw, TABLE_LINE);
                } else {
                    first = false;
                } 
                
                ok = validateServerConfiguration(srvConfig, osw);
                atLeastOneConnectionOk = atLeastOneConnectionOk || ok;                                        
            }
        }
        
        return atLeastOneConnectionOk;
    }
    
    
    /**
     * The record is added up front as OK and switched to false on each failure path, so the
     * summary reflects the outcome even though the method returns early. A helper thread makes the
     * same bridge call before this thread makes its own, and it is interrupted in finally on every
     * path.
     */
    private boolean validateServerConfiguration(ServerConfiguration srvConfig, OutputStreamWriter osw) {

        String line="";        
        line = "Validate access to Application Server "+srvConfig.getNSServer()+":"+srvConfig.getNSPort();
        writeLine(osw, line);                  

        String serverHostName = srvConfig.getNSServer();
        int serverPortNumber = srvConfig.getNSPort();
        TestedServer srv = new TestedServer(true, true);
        srv.setHost(serverHostName);
        srv.setRmiPort(serverPortNumber);
        srv.setHttpPort(0);
        testedServers.add(srv);
        
        DummyThread dummy = null;
        try {
            dummy = new DummyThread(useRmiRegistry, serverHostName, serverPortNumber);
            dummy.start();
            
            // wait for it
            while ((dummy != null) && (!dummy.isRunning())) {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
            }   
            IAppServer appsrv = null;

            try {
                // The bridge's invoke method becomes the invoker behind a dynamic IAppServer
                // proxy, so calls on appsrv travel through this bridge.
                IRemoteBridge remoteBridge = ProxyAppServerCommon.retrieveRemoteBridge(this.useRmiRegistry, serverHostName, serverPortNumber);
                IRemoteBridgeClientInvoker invoker = remoteBridge::invoke;
                appsrv = ProxyAppServer.createProxy(IAppServer.class, invoker, null);

            } catch (Exception e) {
                writeException(osw, e, FAILED+" Cannot find AppServer at "+serverHostName+":"+serverPortNumber+CRLF);                                        
                srv.setTestedOk(false);
                return false;
            }

            try {
                // Serves as both the connectivity test and the data fetch for the report cluster
                // section.
                this.allReportServerClustersByID = appsrv.buildListOfReportServers();

            } catch (Exception e) {
                String msg = "Please check if the server's "+ "RMISERVERSOCKETPORT"+" is accessible for "+serverHostName+":"+serverPortNumber+CRLF;                
                writeException(osw, e, FAILED+" "+msg);                        
                srv.setTestedOk(false);
                return false;
            }

            writeLine(osw, SUCCESS);        
            return true;        
            
        } finally {
            try {
                if (dummy != null) {
                    // This calls DummyThread's interrupt, which only delegates, so no trace is
                    // printed for helpers.
                    dummy.interrupt();
                }
                dummy = null;
            } catch (Exception e) {
                dummy = null;
            }
        }
    }

    
    /**
     * Flushes after every line so the file stays readable if the thread stops midway. Write errors
     * go to stderr and are not thrown, so the report simply continues.
     */
    private final void writeLine(OutputStreamWriter osw, String line) {        
        try {
            osw.write(line+CRLF);
            osw.flush();
            
        } catch (IOException ioe) {
            System.err.println(HEALTHCHECK+" Cannot write to file "+logFileName);
            ioe.printStackTrace(System.err);
        }
    }

    /**
     * Writes the prefix, the throwable's toString and one tab-indented "at" line per frame, then
     * recurses into the cause with a "Caused by: " prefix. Suppressed exceptions are not written.
     */
    private final void writeException(OutputStreamWriter osw, Throwable thr, String additionalErrorMessage) {        
        try {
            if (additionalErrorMessage != null) {
                osw.write(additionalErrorMessage);            
            }
            osw.write(thr.toString()+CRLF);
            final StackTraceElement[] trace = thr.getStackTrace();
            for (int i=0; i < trace.length; i++) {
                osw.write("\tat "+trace[i]+CRLF);
            }
            
            final Throwable causedBy = thr.getCause();
            if (causedBy != null) {
                writeException(osw, causedBy, "Caused by: ");                   
            }
        } catch (IOException ioe) {
            thr.printStackTrace(System.out);
            System.err.println(HEALTHCHECK+" Cannot write to file "+logFileName);
            ioe.printStackTrace(System.err);
        }
    }

    
    
    /**
     * Returns immediately; the report is written asynchronously, with report servers tested and no
     * workstation.
     */
    public static void startLogging(String fileName, ArrayList<ServerConfiguration> availableServers, boolean useRmiRegistry, ReportServer reportServerFromConfigFile) {
        HealthCheckLogger healthCheckLogger = new HealthCheckLogger(fileName,  availableServers, useRmiRegistry, reportServerFromConfigFile);
        healthCheckLogger.start();
    }

    /**
     * The printed stack trace shows on stderr which code requested the interrupt before the
     * interrupt is delivered.
     */
    @Override
    public void interrupt() {
        Exception ex = new Exception(HEALTHCHECK+" Thread was interrupted");
        ex.printStackTrace(System.err);
        super.interrupt();
    }

    /**
     * One check result per server; httpPort is 0 for application servers, which only have an RMI
     * port.
     */
    private static final class TestedServer {
        private boolean testedOk;
        private boolean appServer;
        private String host;
        private int rmiPort;
        private int httpPort;
        
        public TestedServer(boolean appServer, boolean testedOk) {
            this.appServer = appServer;
            this.testedOk = testedOk;
        }
        
        public void setTestedOk(boolean testedOk) {
            this.testedOk = testedOk;
        }
        
        public boolean isTestedOk() {
            return testedOk;
        }
        
        public void setAppServer(boolean appServer) {
            this.appServer = appServer;
        }
        
        public boolean isAppServer() {
            return this.appServer;
        }
        
        public void setHost(String host) {
            this.host = host;
        }
        
        public String getHost() {
            return this.host;
        }
        
        public void setRmiPort(int rmiPort) {
            this.rmiPort = rmiPort;
        }
        
        public int getRmiPort() {
            return this.rmiPort;
        }
        
        public void setHttpPort(int httpPort) {
            this.httpPort = httpPort;
        }
        
        public int getHttpPort() {
            return this.httpPort;
        }
    }
    
    /**
     * Builds one application server entry (the loop covers exactly firstPort) and one report
     * server, then starts the logger with useRmiRegistry false. The file AbsHealthCheck.log is
     * relative to the working directory.
     */
    public static void main(String[] args) {
        ServerConfiguration srvCfg = null;
        String host = "localhost";
        Random randomGenerator = new Random();

        ArrayList<ServerConfiguration> availableServers = new ArrayList<>();
        // optional setting: the host to check (args[0] or -Dabs.healthcheck.host) and its first port (args[1])
        String hostSetting = args.length > 0 ? args[0] : System.getProperty("abs.healthcheck.host");
        int firstPort = args.length > 1 ? Integer.parseInt(args[1]) : 1098;

        for (int port = firstPort; port <= firstPort; port++) {
            // nextInt(4) yields 0 to 3; 0 falls through to default, giving localhost. The random
            // host is used only when no host setting is given.
            int randomInt = randomGenerator.nextInt(4);
            switch (randomInt) {
                case 1: {
                    host = "127.0.0.1";
                    break;
                }
                case 2: {
                    host = "192.168.165.35";
                    break;
                }
                case 3: {
                    host = "appserver.example";
                    break;
                }
                default: {
                    host = "localhost";
                    break;
                }
            }
            srvCfg = new ServerConfiguration(hostSetting != null ? hostSetting : host, port);
            availableServers.add(srvCfg);
        }        
        
        String fileName = "AbsHealthCheck.log";
        ReportServer rptSrv = new ReportServer();
        rptSrv.setActive(true);
        rptSrv.setHostName(hostSetting != null ? hostSetting : "reportserver.example");
        rptSrv.setPortNumber(50522);
        rptSrv.setRMIPortNumber(50521);
        
        HealthCheckLogger healthCheckLogger = new HealthCheckLogger(fileName,  availableServers, false, rptSrv);
        healthCheckLogger.start();
    }
    
    /**
     * Inner helper that makes the same remote bridge call for one server, discarding both the
     * result and any exception. running is set as run() starts, which ends the caller's wait.
     */
    private class DummyThread extends Thread {

        private boolean useRmiRegistry;
        private String serverHostName;
        private int serverPortNumber;
        private boolean running;
        
        public DummyThread(boolean useRmiRegistry, String serverHostName, int serverPortNumber) {
            // Produces names such as ABS-HealthCheckLogger-Thread-localhost:1098-1.
            super(THREAD_NAME+"-"+serverHostName+":"+serverPortNumber+"-"+(counter++));
            this.useRmiRegistry = useRmiRegistry;
            this.serverHostName = serverHostName;
            this.serverPortNumber = serverPortNumber;
            this.running = false;
        }
        
        @Override
        public void run() {
            running = true;
            try {
                ProxyAppServerCommon.retrieveRemoteBridge(this.useRmiRegistry, this.serverHostName, this.serverPortNumber);
            } catch (Exception e) {
            }
        }
        
        public boolean isRunning() {
            return this.running;
        }
        
        @Override
        public void interrupt() {
            super.interrupt();
        }
    }
}
