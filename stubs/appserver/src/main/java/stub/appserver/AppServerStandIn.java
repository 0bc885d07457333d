// Part of the stand-in for the ABSSolute application server: start and stop.
package stub.appserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.NotBoundException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Map;

import obvatia.bl.IHelperMgr;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.applicationaccess.IWebPortalMgr;
import obvatia.bl.billing.IBillingMgr;
import obvatia.bl.billing.ISoilCountMgr;
import obvatia.bl.contract.IContractMgr;
import obvatia.bl.customer.ICustomerMgr;
import obvatia.bl.delivery.IDeliveryMgr;
import obvatia.bl.delivery.IStockCountingMgr;
import obvatia.bl.garment.IGarmentMgr;
import obvatia.bl.plant.IPlantMgr;
import obvatia.bl.product.IProductMgr;
import obvatia.bl.scan.IScanMgr;
import obvatia.bl.session.IAppServer;
import obvatia.bl.webservices.IWebservicesMgr;
import obvatia.bl.webservices.mua.IMyUniformAssistantMgr;
import obvatia.bl.webservices.rest.IScanApiMgr;
import obvatia.bl.webservices.rest.inwatec.IInwatecInterfaceMgr;
import obvatia.callback.ICallbackManager;
import obvatia.bl.applicationaccess.IConfigurationMgr;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.bl.webservices.rest.IPrintingApiMgr;
import obvatia.proxy.IAppServerMgr;
import obvatia.proxy.IRemoteBridge;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The stand-in for the ABSSolute application server: an RMI registry with the {@link RemoteBridge} bound under
 * {@link IRemoteBridge#BOUND_NAME}, the handlers of the manager interfaces, the data seeded from seed.json and a
 * {@link ReportServerStandIn} on the ports of the first seeded report server.
 * <p>
 * {@code java stub.appserver.AppServerStandIn [rmiPort [seedFile|- [reportHttpPort [reportRmiPort]]]]}, or the
 * system properties {@code abs.reportserver.httpPort} and {@code abs.reportserver.rmiPort} for the report ports.
 * Tests call {@link #start(int, Path)} and {@link #stop()}.
 */
public class AppServerStandIn {

  private static final Logger log = Logger.getLogger(AppServerStandIn.class);

  private final int port;
  private final Data data;
  private final Registry registry;
  private final RemoteBridge bridge;
  private final ReportServerStandIn reportServer;
  private final CallbackManager callbacks = new CallbackManager();

  private AppServerStandIn(int port, Data data) throws IOException {
    this.port = port;
    this.data = data;
    Sessions sessions = new Sessions();
    Map<Class<?>, Object> handlers = new HashMap<>();
    handlers.put(IAppServerMgr.class, new AppServerMgr(data, sessions));
    handlers.put(IAppServer.class, new AppServer(data));
    handlers.put(IWebservicesMgr.class, new WebservicesMgr(data));
    handlers.put(IInwatecInterfaceMgr.class, new InwatecInterfaceMgr(data));
    handlers.put(IMyUniformAssistantMgr.class, new MyUniformAssistantMgr(data));
    handlers.put(IScanApiMgr.class, new ScanApiMgr());
    handlers.put(IApplicationAccessMgr.class, new ApplicationAccessMgr(data));
    handlers.put(IHelperMgr.class, new HelperMgr(data));
    // handlers that share an interface with others: merged, after the puts
    handlers.merge(ICallbackManager.class, callbacks, RemoteBridge::chain);
    handlers.merge(IBillingMgr.class, new DirectInvoicing(data, callbacks), RemoteBridge::chain);
    handlers.merge(IDeliveryMgr.class, new RoutePlanning(data), RemoteBridge::chain);
    handlers.merge(IPlantMgr.class, new Drivers(data), RemoteBridge::chain);
    handlers.merge(ICustomerMgr.class, new WeekDays(data), RemoteBridge::chain);
    handlers.merge(IApplicationAccessMgr.class, new LabelPrinting(data), RemoteBridge::chain);
    handlers.merge(IPWBMgr.class, new PWBMgr(data), RemoteBridge::chain);
    handlers.merge(IPrintingApiMgr.class, new PrintingApiMgr(data), RemoteBridge::chain);
    handlers.merge(IConfigurationMgr.class, new ConfigurationMgr(data), RemoteBridge::chain);
    // the customer web portal (004)
    handlers.merge(IWebPortalMgr.class, new WebPortalMgr(data), RemoteBridge::chain);
    handlers.merge(ICustomerMgr.class, new CustomerMgr(data), RemoteBridge::chain);
    handlers.merge(IStockCountingMgr.class, new StockCountingMgr(data), RemoteBridge::chain);
    handlers.merge(IBillingMgr.class, new BillingMgr(data), RemoteBridge::chain);
    handlers.merge(IApplicationAccessMgr.class, new WebPortalAccess(data), RemoteBridge::chain);
    handlers.merge(IGarmentMgr.class, new GarmentMgr(data), RemoteBridge::chain);
    // the bulk packing assistant (003)
    handlers.merge(IWebservicesMgr.class, new BulkPacking(data), RemoteBridge::chain);
    // the route check-in of WebClientX (005)
    handlers.merge(IBillingMgr.class, new RouteCheckInMgr(data), RemoteBridge::chain);
    handlers.merge(ISoilCountMgr.class, new SoilCountMgr(data), RemoteBridge::chain);
    handlers.merge(IContractMgr.class, new ContractMgr(data), RemoteBridge::chain);
    handlers.merge(IProductMgr.class, new ProductMgr(data), RemoteBridge::chain);
    handlers.merge(IHelperMgr.class, new RouteCheckInHelperMgr(data), RemoteBridge::chain);
    // the web portal's billing (004): invoices, payments, card payments through eBiz
    handlers.merge(IBillingMgr.class, new WebInvoicing(data), RemoteBridge::chain);
    handlers.merge(IWebPortalMgr.class, new WebInvoiceHeaders(data), RemoteBridge::chain);
    handlers.merge(IBillingMgr.class, new CardPayments(data), RemoteBridge::chain);
    // the web portal's linen orders (004): stock counts, confirmations, orders by date, planned data
    LinenStockCountingMgr linenStockCounting = new LinenStockCountingMgr(data);
    handlers.merge(IStockCountingMgr.class, linenStockCounting, RemoteBridge::chain);
    handlers.merge(ICustomerMgr.class, new LinenCustomerMgr(data), RemoteBridge::chain);
    handlers.merge(IGarmentMgr.class, new LinenGarmentMgr(data, linenStockCounting), RemoteBridge::chain);
    handlers.merge(IContractMgr.class, new LinenContractMgr(data), RemoteBridge::chain);
    handlers.merge(IProductMgr.class, new LinenProductMgr(data), RemoteBridge::chain);
    handlers.merge(IWebPortalMgr.class, new LinenWebPortalMgr(data, linenStockCounting), RemoteBridge::chain);
    // the web portal's residential clients (004)
    handlers.merge(IPWBMgr.class, new PWBWebMgr(data), RemoteBridge::chain);
    handlers.merge(IConfigurationMgr.class, new ResidentialWebMgrs.Configuration(data), RemoteBridge::chain);
    handlers.merge(IDeliveryMgr.class, new ResidentialWebMgrs.Delivery(data), RemoteBridge::chain);
    handlers.merge(ICustomerMgr.class, new ResidentialWebMgrs.Customers(data), RemoteBridge::chain);
    handlers.merge(IGarmentMgr.class, new ResidentialWebMgrs.Garments(data), RemoteBridge::chain);
    handlers.merge(IProductMgr.class, new ResidentialWebMgrs.Products(data), RemoteBridge::chain);
    handlers.merge(IWebPortalMgr.class, new ResidentialWebMgrs.Portal(data), RemoteBridge::chain);
    // the web portal's cost information (004): patient days, occupation levels, budgets, reallocation sheet
    handlers.merge(ICustomerMgr.class, new CostInfoCustomerMgr(data), RemoteBridge::chain);
    handlers.merge(IGarmentMgr.class, new CostInfoGarmentMgr(data), RemoteBridge::chain);
    handlers.merge(IContractMgr.class, new CostInfoContractMgr(data), RemoteBridge::chain);
    handlers.merge(IStockCountingMgr.class, new CostInfoStockCountingMgr(data), RemoteBridge::chain);
    // the web portal's garments and wearers (004): wearers, employments, inventories, lockers, garment orders
    handlers.merge(IGarmentMgr.class, new WearerGarmentMgr(data), RemoteBridge::chain);
    handlers.merge(ICustomerMgr.class, new WearerCustomerMgr(data), RemoteBridge::chain);
    handlers.merge(IProductMgr.class, new WearerProductMgr(data), RemoteBridge::chain);
    handlers.merge(IContractMgr.class, new WearerContractMgr(data), RemoteBridge::chain);
    handlers.merge(IDeliveryMgr.class, new WearerDeliveryMgr(data), RemoteBridge::chain);
    handlers.merge(IScanMgr.class, new WearerScanMgr(data), RemoteBridge::chain);
    handlers.merge(IPlantMgr.class, new WearerPlantMgr(data), RemoteBridge::chain);
    handlers.merge(IHelperMgr.class, new WearerHelperMgr(data), RemoteBridge::chain);
    handlers.merge(IWebPortalMgr.class, new WearerWebPortalMgr(data), RemoteBridge::chain);
    handlers.merge(IAppServerMgr.class, new ReportCounts(), RemoteBridge::chain);
    bridge = new RemoteBridge(handlers, sessions);

    Data.ReportServerRec rs = data.firstReportServer();
    reportServer = rs == null ? null : new ReportServerStandIn(rs.httpPort, rs.rmiPort);
    if (reportServer != null) {
      reportServer.addContext(Captcha.PATH, new Captcha(data));
      reportServer.addContext(EBizGateway.PATH, new EBizGateway(data));
      reportServer.addDetails(new InvoiceReports(data));
    }
    try {
      registry = LocateRegistry.createRegistry(port);
      registry.rebind(IRemoteBridge.BOUND_NAME, UnicastRemoteObject.exportObject(bridge, port));
    } catch (IOException e) {
      stop();
      throw e;
    }
  }

  /** Starts on the given RMI registry port with the given seed file, or the seed in the jar when it is null. */
  public static AppServerStandIn start(int port, Path seed) throws IOException {
    if (System.getProperty("java.rmi.server.hostname") == null) {
      System.setProperty("java.rmi.server.hostname", "127.0.0.1"); // the stand-in serves this machine
    }
    return start(port, Data.load(seed), Integer.getInteger("abs.reportserver.httpPort"),
        Integer.getInteger("abs.reportserver.rmiPort"));
  }

  private static AppServerStandIn start(int port, Data data, Integer reportHttpPort, Integer reportRmiPort)
      throws IOException {
    Data.ReportServerRec rs = data.firstReportServer();
    if (rs != null && reportHttpPort != null) {
      rs.httpPort = reportHttpPort;
    }
    if (rs != null && reportRmiPort != null) {
      rs.rmiPort = reportRmiPort;
    }
    return new AppServerStandIn(port, data);
  }

  /** Unbinds and unexports the bridge, the registry and the report server, so that the port can be used again. */
  public synchronized void stop() {
    bridge.stop();
    if (registry != null) {
      try {
        registry.unbind(IRemoteBridge.BOUND_NAME);
      } catch (IOException | NotBoundException e) {
        // stopping anyway
      }
      ReportServerStandIn.unexport(registry);
    }
    ReportServerStandIn.unexport(bridge);
    if (reportServer != null) {
      reportServer.stop();
    }
  }

  public int getPort() {
    return port;
  }

  public Data getData() {
    return data;
  }

  /** The callback objects through which the server's processes report to the clients. */
  public CallbackManager getCallbackManager() {
    return callbacks;
  }

  public ReportServerStandIn getReportServer() {
    return reportServer;
  }

  public static void main(String[] args) throws Exception {
    if (!Logger.getRootLogger().getAllAppenders().hasMoreElements()) {
      BasicConfigurator.configure();
      Logger.getRootLogger().setLevel(Level.INFO);
      Logger.getLogger("org.apache.pdfbox").setLevel(Level.ERROR);
    }
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 1099;
    Path seed = args.length > 1 && !"-".equals(args[1]) ? Paths.get(args[1]) : null;
    if (seed == null && Files.isRegularFile(Paths.get("stubs/appserver/seed.json"))) {
      seed = Paths.get("stubs/appserver/seed.json");
    }
    if (args.length > 2) {
      System.setProperty("abs.reportserver.httpPort", args[2]);
    }
    if (args.length > 3) {
      System.setProperty("abs.reportserver.rmiPort", args[3]);
    }
    AppServerStandIn server = start(port, seed);
    Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    log.info("Seed " + (seed == null ? Data.SEED_RESOURCE + " in the jar" : seed.toAbsolutePath()));
    System.out.println("ABSSolute application server stand-in listening on port " + port);
  }
}
