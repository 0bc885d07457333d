package obvatia.newprintingengine;

import obvatia.forms.Archipel_AboutBox;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ABSUtil;
import obvatia.util.ExceptionHandler;
import obvatia.util.LastUserProperties;

import com.inet.viewer.ReportView;
import com.inet.viewer.ReportViewChangeListener;
import com.inet.viewer.SwingReportView;
import com.inet.viewer.SwingReportViewer;
import com.inet.viewer.SwingViewerContext;
import com.inet.viewer.URLRenderData;
import com.inet.viewer.ViewerException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Properties;
import java.util.concurrent.Semaphore;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/**
 *
 * The new <i>Print Previewer</i> Class of the ABSPrinting engine<br>
 * It hosts a <i>SwingReportViewer</i> and is used as a singleton.
 */
public class JReportPreviewFrameNew extends JFrame implements ActionListener {

  /**
   * Holder class sed in order to implement the Singleton design pattern
   */
  private static class InstanceHolder {

    /**
     * The holder class creates the instance on the first getInstance call, and the JVM's class
     * initialization makes that creation happen once even across threads.
     */
    private final static JReportPreviewFrameNew instance = new JReportPreviewFrameNew();
  }

  /**
   * Resource bandle
   */
  private ABSResourceBundle res = ABSResourceBundle.getBundle("FrameReportServer_Res");
  /**
   * URL
   */
  private String url = "";
  /**
   * Menu
   */
  private JMenuBar menuBar;
  /**
   * Menus
   */
  private JMenu menuFile, menuView, menuInfo, menuHelp, menuTabs;
  /**
   * Print button
   */
  private JMenuItem menuItemPrint;
  /**
   * Export button
   */
  private JMenuItem menuItemExport;
  /**
   * Refresh button
   */
  private JMenuItem menuItemRefresh;
  /**
   * Close button
   */
  private JMenuItem menuItemClose;
  /**
   * Previous button
   */
  private JMenuItem menuItemPrev;
  /**
   * First button
   */
  private JMenuItem menuItemFirst;
  /**
   * Next button
   */
  private JMenuItem menuItemNext;
  /**
   * Last button
   */
  private JMenuItem menuItemLast;
  /**
   * Report informations
   */
  private JMenuItem menuItemReportInformation;
  /**
   * Help
   */
  private JMenuItem menuItemHelp;
  /**
   * Tabs
   */
  private JRadioButtonMenuItem max1Radio, max2Radio, max5Radio, max10Radio;
  /**
  * Tabs Button Group
  */
  private ButtonGroup maxNoTabsButtonGroup;
  /**
   * Report Server Label
   */
  private JLabel lblReportServerName;
  /**
   * Report server name
   */
  private JTextField txtReportServerName;
  /**
   * Printer name
   */
  private JLabel labelPrinterName;
  /**
   * Upper panel
   */
  private JPanel panel;
  /**
   * Upper panel right
   */
  private JPanel panelRight;
  /**
   * Upper panel center
   */
  private JPanel panelCenter;
  /**
   * Current report renderer
   */
  private ReportView currentReportView = null;
  /**
   * Current report renderers handled by the tabs
   */
  private LinkedList<ReportEngineNew> rens = new LinkedList<ReportEngineNew>();
  /**
   * Viewer
   */
  private SwingReportViewer swingReportViewer;
  /**
   * URL render data
   */
  private URLRenderData renderConnection;
  /**
   * Date format for logging
   */
  protected SimpleDateFormat sdftLog = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
  /**
   * Render properties
   */
  private Properties renderProps = null;
  /**
   * Viewer properties
   */
  private Properties viewerProps = null;
  /**
   * Report details dlg
   */
  private ReportDetailsFormNew reportDlg;
  /**
   * About dialog
   */
  private Archipel_AboutBox helpAboutDlg;
  /**
   * Zoom to page height
   */
  public static final int ZOOM_TO_PAGE_HEIGHT = -1;
  /**
   * Zoom to page width
   */
  public static final int ZOOM_TO_PAGE_WIDTH = -2;
  /**
   * Queued reports to be previewed when opening new tabs is not permited
   */
  private LinkedList<ReportEngineNew> queuedReports = new LinkedList<ReportEngineNew>();
  /**
   * Maximum number of open tabs in previewer
   */
  private int maxNoOfReportsInPreviewer = 1;
  /**
   * JLabel notifying we have queued reports
   */
  private JLabel lblQueuedTabsNotification = new JLabel();
  /**
   * Property set or not
   */
  private boolean propertyNoTabsSet;
  /** Set while the previewer is closing so that the tab change listener does nothing. */
  private boolean alreadyClosed;
  /**
   * Semaphore  We want the adding and removing of reports from the RENs and the queued to happen atomically.
   */
  private Semaphore semaphore =  new Semaphore (1);
  
  /**
   * Private Default Constructor <br>
   * Set the viewer and menu <br>
   * <i>This Constructor is Private in order for us to prevent multiple instances !</i>
   */
  private JReportPreviewFrameNew() {
    // Field initializers, including res and the notification label, run before the body, so
    // initViewer and createMenu can use them.
    super();
    
    initViewer();
    createMenu();
    
    //we read the no of tabs allowed in the previwer from the property file
    try { 
      // parseInt throws NumberFormatException on null or non-numeric text, which leaves
      // propertyNoTabsSet false so the first queued report triggers the one-time notice. A numeric
      // value other than 1, 2, 5 or 10, such as 3, selects no radio; max1Radio keeps its default
      // selection and the limit below becomes 1.
      maxNoOfReportsInPreviewer = Integer.parseInt(LastUserProperties.getNoOfTabsInPreviewer());
      if (maxNoOfReportsInPreviewer == 1)
        max1Radio.setSelected(true);
      if (maxNoOfReportsInPreviewer == 2)
        max2Radio.setSelected(true);
      if (maxNoOfReportsInPreviewer == 5)
        max5Radio.setSelected(true);
      if (maxNoOfReportsInPreviewer == 10)
        max10Radio.setSelected(true);
      propertyNoTabsSet = true;
    }
    catch (Exception e) {
      propertyNoTabsSet = false;
    }
    
    //take the max no of tabs from the selected menu item
    if (max1Radio.isSelected())
      maxNoOfReportsInPreviewer = 1;
    if (max2Radio.isSelected())
      maxNoOfReportsInPreviewer = 2;
    if (max5Radio.isSelected())
      maxNoOfReportsInPreviewer = 5;
    if (max10Radio.isSelected())
      maxNoOfReportsInPreviewer = 10;
//Keep this frame usable while application modal dialogs are shown
    this.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
  }
  
  /**
   * Singleton getter
   * @return
   *        The single instance of this class
   */
  public static JReportPreviewFrameNew getInstance() {
    return InstanceHolder.instance;
  }
  
  /**
   * addReportToPreview
   * @param ren
   *          Report Engine To be Previewed
   */
  public void addReportToPreview(ReportEngineNew ren) {
    try {
      // The queue and rens are changed only while the single permit is held. On interrupt the flag
      // is restored so callers can see it.
      this.semaphore.acquire();
        alreadyClosed = false;
        //check if there is nothing to view
        if (rens.isEmpty()) {
          //load the first report
          startViewer(ren);
          //get report view
          refreshHeaderText();
          
        }
        else if ( this.swingReportViewer.getReportViewCount() < maxNoOfReportsInPreviewer) {//if we can open a new tab
          addToNewTab(ren);
        }
        else {// if we cannot open a new tab we queue the report
          queuedReports.addLast(ren);
          displayQueuedNotificationLabel(queuedReports.size());
          // The first time a report is queued without a stored tab setting, 1 is persisted and the
          // user is told once; after that the flag suppresses the message.
          if (!propertyNoTabsSet)  {
            propertyNoTabsSet = true;
            LastUserProperties.setNoOfTabsInPreviewer(1);
            JOptionPane.showMessageDialog(null, res.getString("msgReportsAreQueued"),
                res.getString("titleInfo"), JOptionPane.INFORMATION_MESSAGE);
          }
        }
        // The frame is shown again on every add, including when the report was only queued.
        setVisible(true);
    }
    catch (InterruptedException  iex) {
      ExceptionHandler.handle(iex);
      Thread.currentThread().interrupt();
      
    }finally {
      semaphore.release();
    }
  }
  
  /**
   * Set the maximum number of tabs to be displayed
   *
   */
  private void actionSetMaxNoOfTabs() {
    // The new limit applies only to later adds and closes; tabs already open above it stay open.
    LastUserProperties.setNoOfTabsInPreviewer(getNoOfTabsFromMenu());
    maxNoOfReportsInPreviewer = getNoOfTabsFromMenu();
    propertyNoTabsSet = true;
  }
  
  /**
   * Get the maxinum number of tabs from menu
   * @return
   *        The number of tabs specified from menu
   */
  private int getNoOfTabsFromMenu() {
    int noOfTabs = 1;
    if (max1Radio.isSelected())
      noOfTabs = 1;
    if (max2Radio.isSelected())
      noOfTabs = 2;
    if (max5Radio.isSelected())
      noOfTabs = 5;
    if (max10Radio.isSelected())
      noOfTabs = 10;
    return noOfTabs;
  }
  
  /**
   * RetrieveAndDisplayReportFromQueued
   */
  private void retrieveAndDisplayReportFromQueued() {
    
    try {
      semaphore.acquire();
      // Queued reports are served first in, first out; an empty queue does nothing.
      if (!queuedReports.isEmpty()) {
        ReportEngineNew rr = queuedReports.removeFirst();
        addToNewTab(rr);
      }
      
    }catch (InterruptedException  iex) {
      ExceptionHandler.handle(iex);
      Thread.currentThread().interrupt();
    }
    finally {
      semaphore.release();
    }
  }
  
  /**
   * @see #initializeViewer()
   */
  public void initViewer() {
    
    initializeViewer();
///add a listener for changing tabs
    swingReportViewer.addReportViewChangeListener((ReportView reportView) -> {
      // After closePreviewer this flag stays true until the next addReportToPreview, so the header
      // and label are not refreshed while the frame is being torn down.
      if (alreadyClosed)
        return;
      refreshHeaderText();
      if (queuedReports.isEmpty()) //we do this if there are no more queued reports
        clearQueuedNotificationLabel();
      //close the previewer when there is nothing left to show
      if (swingReportViewer.getReportViewCount() + queuedReports.size() == 0)
        JReportPreviewFrameNew.this.disposeAll();
    });
    
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // This is the only path by which the window close button closes the frame.
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent ev){
        disposeAll();
      }
    });
  }
  
  /**
   * Set the SwingViewerContext for the viewer
   */
  public void setViewerContext(SwingViewerContext svc){
    if (svc != null)
      this.swingReportViewer.setViewerContext(svc);
  }
  
  /**
   * Initialize Viewer
   */
  protected void initializeViewer() {
    try {
      //overide close mehod so that when we close a tab we can load queued reports if any
      swingReportViewer = new SwingReportViewer() {
        @Override
        public void closeReportView(ReportView view) {
          //detach from rens list
          for (ReportEngineNew r: rens) {
            if (r.getReportView().equals(view) || (r.getReportView() == view)) {
              // The loop breaks right after removing because rens is the list being iterated;
              // going on would make the LinkedList iterator throw ConcurrentModificationException.
              rens.remove(r);
              break;
            }
          }
          //call super method
          super.closeReportView(view);
          //count how many reports can be displayed
          while (swingReportViewer.getReportViewCount() < maxNoOfReportsInPreviewer && !queuedReports.isEmpty()){
            retrieveAndDisplayReportFromQueued();
          }
          if (!queuedReports.isEmpty())
            displayQueuedNotificationLabel(queuedReports.size());
          
        }
      };
      swingReportViewer.setViewerContext(PrintingEngineManager.getInstance()
                                             .getSwingViewerContextfactory()
                                             .createSwingViewerContext(swingReportViewer));
      swingReportViewer.setHasGroupTree(false);
      this.setLogging(false);
    } catch (Exception exc) {
      exc.printStackTrace();
    }

    // hide the viewer's own print and export buttons
    swingReportViewer.getToolBar().setButtonsVisible(5, false);
    swingReportViewer.getToolBar().setButtonsVisible(7, false);
    
    ImageIcon icon = ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Print.gif");
    Action print = new AbstractAction("myPrint", icon) {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Printing from the toolbar runs on its own thread so the event dispatch thread is not
        // blocked while the print window is open.
        new Thread() {
          @Override
          public void run(){
            try {
              try {
                // When nothing is printed, the exception skips the close-after-print step, so the
                // preview stays open.
                PrintingEngineManager.getInstance().printView(getCurrentReportEngine(), (SwingReportView)swingReportViewer.getCurrentReportView(),false);
                doClosePreviewAfterPrint((SwingReportView)swingReportViewer.getCurrentReportView());
              }
              catch (PrintingEngineManager.NoDocumentPrintedFromPrintWindowException e) {

              }
            }catch (Exception ex) {
              ex.printStackTrace();
            }
          }
        }.start();
      }
    };
    
    /** Export Icon */
    ImageIcon iconExp = ABSIconProvider.getInstance().getImageIcon("/com/inet/viewer/images/save.gif");
    Action export = new AbstractAction("myExport", iconExp) {
      @Override
      public void actionPerformed(ActionEvent e) {
        exportAction(e);
      }
    };
    /** Save JRA*/
    ImageIcon iconJRASave = ABSIconProvider.getInstance().getImageIcon("/com/inet/viewer/images/jra_save.gif");
    Action actionIconJRASave = new AbstractAction("myExport", iconJRASave) {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The button only supplies the icon and delegates to entry 19 of the viewer's action pool.
        swingReportViewer.getActionPool()
            .getViewerAction(19)
            .actionPerformed(e);
      }
    };
    /** Load JRA*/
    ImageIcon iconJRALoad = ABSIconProvider.getInstance().getImageIcon("/com/inet/viewer/images/jra_load.gif");
    Action actionIconJRALoad = new AbstractAction("myExport", iconJRALoad) {
      @Override
      public void actionPerformed(ActionEvent e) {
        swingReportViewer.getActionPool()
            .getViewerAction(18)
            .actionPerformed(e);
      }
    };
    
    ImageIcon iconlogo = ABSIconProvider.getInstance()
        .getImageIcon("/obvatia/icons/absprint.png");
    setIconImage(iconlogo.getImage());

//add the export action to the custom created action for saving the file to viewer
    ((JToolBar)swingReportViewer.getToolBar().getComponent()).add(export);
//if enabled in the user properties we add the JRA save and load buttons
    if (LastUserProperties.hasLoadSaveJRAForPrintPreviewer()) {
      ((JToolBar)swingReportViewer.getToolBar().getComponent()).add(actionIconJRASave);
      ((JToolBar)swingReportViewer.getToolBar().getComponent()).add(actionIconJRALoad);
    }
    // The button is a fixed 23 by 23 square that shows only the icon.
    JButton bP = new JButton(print);
    bP.setPreferredSize(new Dimension(23,23));
    bP.setSize(new Dimension(23,23));
    bP.setHideActionText(true);
    ((JToolBar)swingReportViewer.getToolBar().getComponent()).add(bP);
  }
  /**
   * Do close preview after print
   * @param view
   *          the view which is to be closed
   */
  private void doClosePreviewAfterPrint (SwingReportView view) {
    // Closing happens only when configured. If this is the last tab and nothing is queued, the tab
    // is closed and the frame disposed. If reports are queued, the tab is closed and the
    // overridden closeReportView pulls the next one in. With several tabs and no queue, nothing is
    // closed.
    if (PrintingEngineManager.getInstance().isClosePreviewAfterPrint()){
      if (swingReportViewer.getReportViewCount() == 1 && queuedReports.isEmpty()) {
        swingReportViewer.closeReportView(view);
        this.dispose();
      }
      if (!queuedReports.isEmpty())
         swingReportViewer.closeReportView(view);
    }
  }
  
  /**
   * Switch off logging
   */
  public void setLogging(boolean enableLog) {
    if (swingReportViewer == null) {
      return;
    }
    // Only switching logging off has an effect; true leaves the logging stream as it is.
    if (!enableLog){
      SwingReportViewer.setLoggingStream(null);
    }
  }
  
  /**
   * RefreshHeaderText
   */
  private void refreshHeaderText()
  {
    // The last engine whose view matches wins. If it has no printer name, the system default
    // printer is stored on the engine, so later refreshes take the first branch. With no default
    // printer the label keeps its old text.
    ReportView rv = swingReportViewer.getCurrentReportView();
    ReportEngineNew ren = null;
    for (ReportEngineNew r: rens) {
      if (r.getReportView().equals(rv) || (r.getReportView() == rv))
        ren = r;
    }
    if (ren != null && ren.getPrinterName() != null) {
      labelPrinterName.setText("   " + ren.getPrinterName() + "      ");
      this.txtReportServerName.setText(ren.getReportServer().getHostName() + ":"
                                           + ren.getReportServer().getPortNumber());
    }
    else if (ren != null){
      PrintService printService = PrintServiceLookup.lookupDefaultPrintService();
      if (printService != null) {
        ren.setPrinterName(printService.getName());
        labelPrinterName.setText("   " + ren.getPrinterName() + "      ");
      }
    }
  }
  /**
   * Alternative method to set the JTextField
   *
   * @param reportServerName
   *          String  
   */
  public void setReportServerName(String reportServerName) {
    txtReportServerName.setText(reportServerName);
  }
  
  /**
   * AdditionalControls
   */
  private void addAdditionalControls()
  {
    // The panel is added to the menu bar after the menus, so it follows them. setURL finds it
    // again by removing the JPanel components from the menu bar.
    panel = new JPanel(new BorderLayout());
    panelRight = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    panelCenter = new JPanel();
    menuBar.add(panel);
    panel.add(panelRight, BorderLayout.EAST);
    panel.add(panelCenter);
    //add the queued reports notification
    panelCenter.add(lblQueuedTabsNotification);
    
    panelRight.add(lblReportServerName);
    panelRight.add(txtReportServerName);
    panelRight.add(labelPrinterName);
  }
  
  /**
   * CreateMenu
   */
  public void createMenu() {
    if (res == null) {
      res = ABSResourceBundle.getBundle("FrameReportServer_Res");
    }
    lblReportServerName = new JLabel(res.getString("ReportServer"));
    txtReportServerName = new JTextField();
    
    txtReportServerName.setPreferredSize(new Dimension(150, 19));
    txtReportServerName.setEditable(false);
    
    labelPrinterName = new JLabel();
    
    menuBar = new JMenuBar();
    setJMenuBar(menuBar);
    menuFile = new JMenu(res.getString("btnFile"));
    menuView = new JMenu(res.getString("btnView"));
    menuTabs = new JMenu(res.getString("menuTabs"));
    menuInfo = new JMenu(res.getString("menuInfo"));
    menuHelp = new JMenu(res.getString("btnHelp"));
    
    menuBar.add(menuFile);
    menuBar.add(menuView);
    menuBar.add(menuTabs);
    menuBar.add(menuInfo);
    menuBar.add(menuHelp);
    
    addAdditionalControls();
    
    
    
    menuItemPrint = new JMenuItem(res.getString("btnPrint") + "...",
                                  java.awt.event.KeyEvent.VK_P);
    menuItemPrint.addActionListener(this);
    
    
    menuItemExport = new JMenuItem(res.getString("btnExport") + "...",
                                   java.awt.event.KeyEvent.VK_E);
    menuItemExport.addActionListener(this);
    
    menuItemRefresh = new JMenuItem(res.getString("btnRefresh"),
                                    java.awt.event.KeyEvent.VK_R);
    menuItemRefresh.addActionListener(this);
    
    menuItemClose = new JMenuItem(res.getString("btnExit"),
                                  java.awt.event.KeyEvent.VK_X);
    menuItemClose.addActionListener(this);
    
    
    menuFile.add(menuItemPrint);
    menuFile.add(menuItemExport);
    menuFile.add(menuItemRefresh);
    menuFile.addSeparator();
    menuFile.add(menuItemClose);
    
    // max1Radio starts selected so the limit is 1 whenever no valid setting is stored.
    max1Radio = new JRadioButtonMenuItem(res.getString("menuItemMax1"), true);
    max2Radio = new JRadioButtonMenuItem(res.getString("menuItemMax2"));
    max5Radio = new JRadioButtonMenuItem(res.getString("menuItemMax5"));
    max10Radio = new JRadioButtonMenuItem(res.getString("menuItemMax10"));
    
    // setSelected in the constructor fires no ActionEvent, so only a user click persists a new
    // limit.
    max1Radio.addActionListener((ActionEvent ev) -> {
      actionSetMaxNoOfTabs();
    });
    
    max2Radio.addActionListener((ActionEvent ev) -> {
      actionSetMaxNoOfTabs();
    });
    
    max5Radio.addActionListener((ActionEvent ev) -> {
      actionSetMaxNoOfTabs();
    });
    
    max10Radio.addActionListener((ActionEvent ev) -> {
      actionSetMaxNoOfTabs();
    });
    
    menuItemReportInformation = new JMenuItem(res.getString("menuItemReportInformation"), java.awt.event.KeyEvent.VK_R);
    menuItemReportInformation.addActionListener(this);
    
    menuInfo.add(menuItemReportInformation);
    
    menuItemPrev = new JMenuItem(res.getString("btnPrev"), java.awt.event.KeyEvent.VK_E);
    menuItemPrev.addActionListener(this);
    
    menuItemFirst = new JMenuItem(res.getString("btnFirst"),
                                  java.awt.event.KeyEvent.VK_R);
    menuItemFirst.addActionListener(this);
    
    menuItemNext = new JMenuItem(res.getString("btnNext"), java.awt.event.KeyEvent.VK_X);
    menuItemNext.addActionListener(this);
    
    menuItemLast = new JMenuItem(res.getString("btnLast"), java.awt.event.KeyEvent.VK_X);
    menuItemLast.addActionListener(this);
    
    menuView.add(menuItemFirst);
    menuView.add(menuItemPrev);
    menuView.add(menuItemNext);
    menuView.add(menuItemLast);
    
    menuItemHelp = new JMenuItem(res.getString("btnAbout") + "...",
                                 java.awt.event.KeyEvent.VK_E);
    menuItemHelp.addActionListener(this);
    
    menuHelp.add(menuItemHelp);
    
    menuTabs.add(max1Radio);
    menuTabs.add(max2Radio);
    menuTabs.add(max5Radio);
    menuTabs.add(max10Radio);
    // The group makes the radios mutually exclusive, so getNoOfTabsFromMenu sees at most one
    // selected.
    this.maxNoTabsButtonGroup =  new ButtonGroup();
    maxNoTabsButtonGroup.add(max1Radio);
    maxNoTabsButtonGroup.add(max2Radio);
    maxNoTabsButtonGroup.add(max5Radio);
    maxNoTabsButtonGroup.add(max10Radio);
  }
  
  public void addToNewTab(ReportEngineNew ren) {
    // The engine is linked to its view before it is added to rens, because refreshHeaderText and
    // getCurrentReportEngine find engines by view.
    ReportView rv = swingReportViewer.addNewReportView(new URLRenderData(ren.getReportURL()), true);
    ren.setReportView(rv);
    rens.add(ren);
    refreshHeaderText();
  }
  
  /**
   * Export the report in the given format
   */
  public void exportAction(ActionEvent event) {
    swingReportViewer.getActionPool()
        .getViewerAction(14)
        .actionPerformed(event);
  }
  
  /**
   * RefreshReport
   */
  public void refreshReport() {
    if ((swingReportViewer!= null && swingReportViewer.getCurrentReportView() != null))
      swingReportViewer.getCurrentReportView().refresh();
  }
  
  /**
   * AddTab
   * @param data
   *        URLRenderData
   *        URL Render data
   * @return
   *        ReportView
   */
  public ReportView addTab(URLRenderData data) {
    return swingReportViewer.addNewReportView(data, true);
  }
  
  /**
   * GetTab
   * @param index
   *          int
   * @return
   *         ReportView
   */
  public ReportView getTab(int index) {
    return swingReportViewer.getReportView(index);
  }
  
  /**
   * AddReportViewChangeListener
   * @param listener
   *                ReportViewChangeListener
   */
  public void addReportViewChangeListener(ReportViewChangeListener listener) {
    swingReportViewer.addReportViewChangeListener(listener);
  }
  
  /**
   * RemoveReportViewChangeListener
   * @param listener
   *                 ReportViewChangeListener
   */
  public void removeReportViewChangeListener(ReportViewChangeListener listener) {
    swingReportViewer.removeReportViewChangeListener(listener);
  }
  
  /**
   * Gets the current active view.
   * 
   * @return the current active {@link ReportView} of the swingReportViewer instance, or
   *         <code>null</code> if there is none.
   */
  public ReportView getActiveView() {
    // As a side effect this caches the current view in currentReportView.
    if (swingReportViewer == null || (currentReportView = swingReportViewer.getCurrentReportView()) == null) {
      return null;
    }
    return currentReportView;
  }
  
  /**
   * GetCurrentPageNumber
   * @return
   *         int
   */
  public int getCurrentPageNumber() {
    if (getActiveView() == null) {
      return 0;
    }
    return getActiveView().getCurrentPage();
  }
  
  /**
   * ShowPage
   * @param page
   *            int
   */
  public void showPage(int page) {
    showPage(page, false);
  }
  
  /**
   * ShowPage
   * @param page
   *            int
   * @param refrsh
   *            boolean
   */
  public void showPage(int page, boolean refrsh) {
    currentReportView = getActiveView();
    if (currentReportView == null) {
      return;
    }
    // A page of 0 or less closes every report view instead of navigating.
    if (page <= 0) {
      swingReportViewer.closeAllReportViews();
    }
    else {
      currentReportView.goToPage(page);
      if (refrsh) {
        currentReportView.reload();
      }
    }
  }
  
  /**
   * ShowLastPage
   */
  public void showLastPage() {
    if (getActiveView() == null) {
      return;
    }
    getActiveView().goToLastPage();
  }

  /**
   * ActionPerformed
   *
   * @param e
   *         ActionEvent
   */
  @Override
  public void actionPerformed(ActionEvent e) {

    if (e.getSource() == menuItemPrint) {
        // Printing from the menu runs on the event dispatch thread and uses the two-argument
        // printView, unlike the toolbar button.
        PrintingEngineManager.getInstance()
            .printView(getCurrentReportEngine(), (SwingReportView)swingReportViewer.getCurrentReportView());
        doClosePreviewAfterPrint((SwingReportView)swingReportViewer.getCurrentReportView());
    }
    if (e.getSource() == menuItemExport) {
      exportAction(e);
    }
    if (e.getSource() == menuItemRefresh) {
      refreshReport();
    }
    if (e.getSource() == menuItemClose) {
      this.disposeAll();
    }
    // The page-greater-than-1 guard keeps Previous from reaching showPage(0), which would close
    // all views.
    if (e.getSource() == menuItemPrev && getCurrentPageNumber() > 1) {
      showPage(getCurrentPageNumber() - 1);
    }
    if (e.getSource() == menuItemFirst) {
      showPage(1);
    }
    if (e.getSource() == menuItemNext) {
      // No upper bound is checked here; the view's goToPage receives the page past the end.
      showPage(getCurrentPageNumber() + 1);
    }
    if (e.getSource() == menuItemLast) {
      showLastPage();
    }
    if (e.getSource() == menuItemHelp) {
      helpAboutABS();
    }
    //show report information
    if (e.getSource() == menuItemReportInformation) {
      reportInformation();
    }

  }
  
  /**
   * Dispose all
   */
  private void disposeAll() {
    // Confirmation is asked only when more than one report is open or queued in total. For
    // example, 1 open and 1 queued gives 2, and the queue message is shown. With an empty queue a
    // total above 1 means several tabs, so one of the two dialogs always appears.
    if (swingReportViewer.getReportViewCount() + queuedReports.size() > 1) {
      // The starting value equals JOptionPane.NO_OPTION. Closing the dialog returns CLOSED_OPTION;
      // in both cases the frame stays open.
      int answer = 1;
      if (queuedReports.size() >= 1)
        answer =
            JOptionPane.showConfirmDialog(this, res.getString("msgAreYouSure1"),
                                          res.getString("titleQuestion"),
                                          JOptionPane.YES_NO_OPTION);
      else if (swingReportViewer.getReportViewCount() > 1)
        answer =
            JOptionPane.showConfirmDialog(this, res.getString("msgAreYouSure2"),
                                          res.getString("titleQuestion"),
                                          JOptionPane.YES_NO_OPTION);
      if (answer == JOptionPane.YES_OPTION) {
        // closePreviewer runs before dispose so views, engines and the queue are cleared first.
        this.closePreviewer();
        this.dispose();
      }
    }
    else {
      this.closePreviewer();
      this.dispose();
    }
  }
  
  
  /**
   * Display report's details
   */
  private void reportInformation() {
    // Any earlier details dialog is disposed so only one exists at a time.
    if (reportDlg != null) {
      reportDlg.dispose();
      reportDlg = null;
    }
    // The engine may be null when no tab is open.
    reportDlg = new ReportDetailsFormNew(getCurrentReportEngine());
    //center report details frame
    reportDlg.setLocationRelativeTo(null);
    reportDlg.setVisible(true);
  }
  
  /**
   * HelpAboutABS
   */
  public void helpAboutABS() {
    if (helpAboutDlg != null) {
      helpAboutDlg.dispose();
      helpAboutDlg = null;
    }
    JFrame tempFrame = new JFrame();
    helpAboutDlg = new Archipel_AboutBox(tempFrame);
    tempFrame.dispose();
    tempFrame = null;
    //center About obvatia frame
    helpAboutDlg.setLocationRelativeTo(null);
    // Because the dialog is modal, setVisible blocks until the about box is closed.
    helpAboutDlg.setModal(true);
    helpAboutDlg.setVisible(true);
  }
  
  /**
   * Get the url of the report to be displayed
   *
   * @return
   *        the url of the report to be displayed
   */
  public String getURL() {
    return url;
  }
  
  /**
   * Set url from the given report engine and rebuild the header controls
   *
   * @param ren
   *        The report engine whose url is to be set
   */
  protected void setURL(ReportEngineNew ren) {
    // The header panel is rebuilt only when the engine has a printer name; otherwise the printer
    // label is cleared.
    url = ren.getReportURL();
    if (ren.getPrinterName() != null) {
        int nr = menuBar.getComponentCount();
        Component comp;
        for (int i = 0; i < nr; i++) {
          comp = menuBar.getComponent(i);
          if (comp instanceof JPanel) {
            menuBar.remove(comp);
          }
        }
        addAdditionalControls();
    }
    else {
        if (labelPrinterName != null)
          labelPrinterName.setText("");
    }
  }
  
  /**
   * StartViewer
   *
   * @param ren
   *            ReportEngineNew
   */
  protected void startViewer(ReportEngineNew ren) {
    // Removing before adding keeps the viewer in the content pane only once.
    if (getContentPane() != null && swingReportViewer != null) {
      getContentPane().remove(swingReportViewer);
    }
    if (getContentPane() != null && swingReportViewer != null) {
      getContentPane().add(swingReportViewer);
    }
    // newConnection must run before start so the render property setters called from
    // initURLRenderData find a non-null renderConnection; without it they return without effect.
    newConnection();
    ReportView rv = start(ren);
    ren.setReportView(rv);
    rens.addLast(ren);
  }
  
  
  /**
   * The report is added to the viewer and displayed
   */
  public ReportView start (ReportEngineNew ren){
    add(swingReportViewer);
    initURLRenderData();
    this.currentReportView = swingReportViewer.addNewReportView(new URLRenderData(ren.getReportURL()), true);
    // The engine first gets the viewer's current view; startViewer then sets it again to the
    // returned view.
    ren.setReportView(swingReportViewer.getCurrentReportView());
    initReportView();
    return currentReportView;
  }
  
  /**
   * InitURLRenderData
   */
  private void initURLRenderData(){
    if (renderProps != null){
      Enumeration enumeration = renderProps.propertyNames();
      while (enumeration.hasMoreElements()) {
        String key = (String) enumeration.nextElement();
        String val = renderProps.getProperty(key);
        if ("ReportName".equalsIgnoreCase(key)) {
          setReportName(val);
        }
        else if ("SelectionFormula".equalsIgnoreCase(key)) {
          setSelectionFormula(val);
        }
        else if ("PromptOnRefresh".equalsIgnoreCase(key)) {
          setPromptOnRefresh(Boolean.valueOf(val).booleanValue());
        }
      }
    }
  }
  
  /**
   * Set the selection formula
   *
   * @param formula
   *        the selection formula
   */
  public void setSelectionFormula(String formula) {
    if (renderConnection == null) {
      return;
    }
    renderConnection.setReportProperty("sf",formula);
  }
  
  /**
   * Set the report parameter prompt on refresh
   * @param promptOnRefresh
   *                        true or false
   */
  public void setPromptOnRefresh(boolean promptOnRefresh) {
    if (renderConnection == null) {
      return;
    }
    renderConnection.setPromptOnRefresh(promptOnRefresh);
  }
  
  /**
   * Apply the stored viewer properties to the report view
   *
   */
  private void initReportView() {
    // Starting a fresh viewer discards any reports still queued.
    this.queuedReports.clear();
    if (viewerProps != null) {
      Enumeration enumeration = viewerProps.propertyNames();
      while (enumeration.hasMoreElements()) {
        String key = (String) enumeration.nextElement();
        String val = viewerProps.getProperty(key);
        // ZoomFactor is parsed outside the try, so a non-numeric value throws
        // NumberFormatException out of this method. Failures on the other keys are swallowed.
        if ("ZoomFactor".equalsIgnoreCase(key)) {
          setZoomFactor(Integer.parseInt(val));
        }
        else
          try {
            if ("HasZoomControl".equalsIgnoreCase(key)) {
              setHasZoomControl(Boolean.parseBoolean(val));
            }
            else if ("HasPrintButton".equalsIgnoreCase(key)) {
              setHasPrintButton(Boolean.parseBoolean(val));
            }
            else if ("HasExportButton".equalsIgnoreCase(key)) {
              setHasExportButton(Boolean.parseBoolean(val));
            }
            else if ("HasRefreshButton".equalsIgnoreCase(key)) {
              setHasRefreshButton(Boolean.parseBoolean(val));
            }
            else if ("HasTextSearchControls".equalsIgnoreCase(key)) {
              setHasTextSearchControls(Boolean.parseBoolean(val));
            }
            else if ("HasToolBar".equalsIgnoreCase(key)) {
              setHasToolBar(Boolean.parseBoolean(val));
            }
            else if ("HasStatusBar".equalsIgnoreCase(key)) {
              setHasStatusBar(Boolean.parseBoolean(val));
            }
          }
          catch (Exception e) {
            // ignore
          }
      }
    }
  }
  
  /**
   * Status Bar
   *
   * @param hasStatusBar
   *            true or false
   */
  public void setHasStatusBar(boolean hasStatusBar) {
    if (swingReportViewer == null) {
      return;
    }
    // false is only recorded; true shows the status bar of currentReportView directly.
    if (!hasStatusBar) {
      setViewerProperty("HasStatusBar", String.valueOf(hasStatusBar));
    }
    else {
      currentReportView.getStatusBar()
          .getComponent()
          .setVisible(hasStatusBar);
    }
  }
  
  /**
   * Tool bar
   *
   * @param hasToolBar
   *            true or false
   */
  public void setHasToolBar(boolean hasToolBar) {
    if (swingReportViewer == null) {
      return;
    }
    // While the toolbar is hidden, each button setter only records its value in viewerProps
    // instead of touching the toolbar.
    if (!hasToolBar()) {
      setViewerProperty("HasToolBar", String.valueOf(hasToolBar));
    }
    else {
      swingReportViewer.getToolBar().getComponent().setVisible(hasToolBar);
    }
  }
  
  
  /**
   * Text Search
   *
   * @param hasTextSearchControls
   *                              true or false
   */
  public void setHasTextSearchControls(boolean hasTextSearchControls) {
    if (!hasToolBar()) {
      setViewerProperty("HasTextSearchControls",
                        String.valueOf(hasTextSearchControls));
    }
    else {
      swingReportViewer.getToolBar()
          .setButtonsVisible(8,
                             hasTextSearchControls);
    }
  }
  
  /**
   * Refresh button
   *
   * @param hasRefreshButton
   *                         true or false
   */
  public void setHasRefreshButton(boolean hasRefreshButton) {
    if (!hasToolBar()) {
      setViewerProperty("HasRefreshButton", String.valueOf(hasRefreshButton));
    }
    else {
      swingReportViewer.getToolBar()
          .setButtonsVisible(6,
                             hasRefreshButton);
    }
  }
  
  /**
   * Export button
   *
   * @param hasExportButton
   *                        true or false
   */
  public void setHasExportButton(boolean hasExportButton) {
    if (!hasToolBar()) {
      setViewerProperty("HasExportButton", String.valueOf(hasExportButton));
    }
    else {
      swingReportViewer.getToolBar()
          .setButtonsVisible(7, hasExportButton);
    }
  }
  
  /**
   * Zoom Factor
   *
   * @param factor
   *               zoom factoe
   */
  public void setZoomFactor(int factor) {
    // With no current view the factor is only stored for later. -1 zooms to page height, -2 or any
    // lower value to page width, and anything else is a percentage, so 150 becomes 1.5f.
    if (!hasReportView()) {
      setViewerProperty("ZoomFactor", String.valueOf(factor));
      return;
    }
    else {
      currentReportView = getActiveView();
      if (factor == ZOOM_TO_PAGE_HEIGHT) {
        currentReportView.setAutomaticZoomType(2);
      }
      else if (factor <= ZOOM_TO_PAGE_WIDTH) {
        currentReportView.setAutomaticZoomType(1);
      }
      else {
        currentReportView.setZoomFactor((float)factor / 100f);
      }
    }
  }
  
  /**
   * This throws ViewerException instead of returning false when the viewer does not exist.
   */
  private boolean hasReportView(){
    if (swingReportViewer == null) {
      throw new ViewerException("ReportViewer == null ! ");
    }
    if (swingReportViewer.getCurrentReportView() == null) {
      return false;
    }
    return true;
  }
  
  /**
   * Print button
   *
   * @param hasPrintButton
   *                       true or false
   */
  public void setHasPrintButton(boolean hasPrintButton) {
    if (!hasToolBar()) {
      setViewerProperty("HasPrintButton", String.valueOf(hasPrintButton));
    }
    else {
      swingReportViewer.getToolBar()
          .setButtonsVisible(5,hasPrintButton);
    }
  }
  
  


  /**
   * Sets the name of the report on the server.
   * 
   * @param reportName
   *          The name of the report to set.
   */
  public void setReportName(String reportName)
  {
    // Without a connection the name is kept in renderProps and applied by initURLRenderData after
    // the next newConnection.
    if (renderConnection == null)
    {
      setRenderProperty("ReportName", reportName);
    }
    else
    {
      renderConnection.setReportLocation(reportName);
    }
  }

  /**
   * HasZoomControl
   *
   * @param hasZoomControl
   *                       true or false
   */
  public void setHasZoomControl(boolean hasZoomControl) {
    if (!hasToolBar()) {
      setViewerProperty("HasZoomControl", String.valueOf(hasZoomControl));
    }
    else {
      swingReportViewer.getToolBar()
          .setButtonsVisible(3, hasZoomControl);
    }
  }
  
  /**
   * HasToolBar
   * @return
   *        true or false
   */
  private boolean hasToolBar() {
    // This throws when the viewer is null and returns false when the toolbar is missing or hidden.
    if (swingReportViewer == null) {
      throw new ViewerException("ReportViewer == null ! ");
    }
    if (swingReportViewer.getToolBar() != null &&
        swingReportViewer.getToolBar().getComponent().isVisible()) {
      return true;
    }
    return false;
  }
  
  /**
   * SetViewerProperty
   *
   * @param key
   *            String
   * @param value
   *              String
   */
  private final void setViewerProperty(String key, String value) {
    if (viewerProps == null) {
      viewerProps = new Properties();
    }
    viewerProps.put(key, value);
  }
  
  /**
   * SetRenderProperty
   *
   * @param key
   *            String
   * @param value
   *              String
   */
  private final void setRenderProperty(String key, String value) {
    if (renderProps == null) {
      renderProps = new Properties();
    }
    renderProps.put(key, value);
  }
  
  
  /**
   * GetCurrentReportEngine
   * @return
   *        ReportEngineNew
   */
  public ReportEngineNew getCurrentReportEngine() {
    // Unlike refreshHeaderText, this matches by equals only. It returns null when no engine owns
    // the current view, for example when no tab is open.
    ReportView rv = swingReportViewer.getCurrentReportView();
    ReportEngineNew ren = null;
    for (ReportEngineNew r: rens) {
      if (r.getReportView().equals(rv) )
        ren = r;
    }
    return ren;
  }
  /**
   * NewConnection
   */
  public void newConnection() {
    // The cast selects the String overload of the URLRenderData constructor for a null location.
    renderConnection = new URLRenderData((String)null);
  }
  
  /**
   * Jbinit
   */
  private void jbInit() {
    if (res == null) {
      res = ABSResourceBundle.getBundle("FrameReportServer_Res");
    }
    // 800 by 600 is the restored size; the frame opens maximized.
    this.setSize(800, 600);
    this.setExtendedState(JFrame.MAXIMIZED_BOTH);
    setResizable(true);
    setTitle(res.getString("btnPrintPreview"));
    // The window close button does nothing by itself; the windowClosing listener routes it through
    // disposeAll, which may ask for confirmation.
    this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    setLocationRelativeTo(null);
  }

  /**
   * ClosePreviewer
   *
   * @return
   *       short
   */
  public short closePreviewer() {
    // This always returns 0. rens and the queue are cleared only after all views are closed.
    try{
    this.semaphore.acquire();
    // This is set before the views are closed, so change events fired during closing return early
    // in the tab listener instead of calling disposeAll again.
    alreadyClosed = true;
      currentReportView = null;
      swingReportViewer.closeAllReportViews();
      rens.clear();
      this.queuedReports.clear();
    }catch (InterruptedException  iex) {
      ExceptionHandler.handle(iex);
      Thread.currentThread().interrupt();
    }finally{
      semaphore.release();
    }
    return 0;
  }

  /**
   * ProcessWindowEvent
   *
   * @param e
   *         WindowEvent
   */
  @Override
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
  }

  /**
   * Open associated application
   *
   * @param fileName
   *                 String
   * @throws Exception
   */
  public static void launchAssociatedApp(String fileName) throws Exception {
    // This does nothing on Linux. The last array element is overwritten, so the command run is cmd
    // /c followed by fileName as a single argument; for report.pdf that is cmd, /c, report.pdf.
    // Errors from exec propagate to the caller.
    if (!ABSUtil.isLinuxOS()) {
      String[] command = new String[] {"cmd", "/c", "start file:\"c:\\to     do.doc\""};
      command[command.length - 1] = fileName;
      Runtime.getRuntime().exec(command);
    }
  }

  public void setSwingReportViewer(SwingReportViewer swingReportViewer) {
    this.swingReportViewer = swingReportViewer;
  }

  public SwingReportViewer getSwingReportViewer() {
    return swingReportViewer;
  }
  
  /**
   * We clear the queued notificaton label on the top of the frame
   */
  private void clearQueuedNotificationLabel (){
    lblQueuedTabsNotification.setBackground(null);
    lblQueuedTabsNotification.setText(null);
    lblQueuedTabsNotification.setVisible(false);
  }
  
  /**
   * We display a label that notifies the user that he has queued reports
   * @param noReports
   *        the number of queued reports
   */
  private void displayQueuedNotificationLabel (int noReports) {
    lblQueuedTabsNotification.setText("<html><b>" + noReports + " " + this.res.getString("reportsInQueue") +
                                     "</b></html>");
    lblQueuedTabsNotification.setBackground(ABSStyleProperties.NEW_RED_COLOR);
    lblQueuedTabsNotification.setForeground(Color.WHITE);
    // A JLabel paints its background only when opaque, so without this the red color would not
    // show.
    lblQueuedTabsNotification.setOpaque(true);
    lblQueuedTabsNotification.setVisible(true);
    
  }
  
}
