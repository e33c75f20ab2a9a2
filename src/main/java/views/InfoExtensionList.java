/*
 * A Swing table view lists the phone extensions of the port groups chosen by the "Ident" parameter
 * and offers reset and unsubscribe commands for them. refresh() turns the ident into port groups,
 * asks the session to retrieve and monitor each extension group, and collects the entries into an
 * ExtensionList keyed by default number. It then sets the selection mode, prunes columns by group
 * kind and connection interface version, and hands the list to the anonymous SSATableModel, whose
 * getColValue fills each cell from an ExtensionEntry. The action methods read row objects back
 * through getValueAt(row, -1) and build command identifiers from them, and the can/is methods
 * decide button states.
 */
package views;

import comm.SSACommException;

import data.DataObject;
import data.DataObjectInterface;
import data.Identifier;
import data.basictypes.Cardinal;
import data.enums.IpGroupTypeEnum;
import data.enums.SubscriptionStateEnum;
import data.objects.ExtensionGroup;
import data.objects.ExtensionGroup.ExtensionEntry;
import data.objects.ExtensionGroup.ExtensionList;
import data.objects.PortGroup;
import data.objects.Switch;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import javax.help.CSH;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import main.Session;

import prop.MainProp;
import prop.ViewsProp;

import views.util.SSATableModel;
import views.util.TableSorter;

public class InfoExtensionList extends InfoList {

  private static final long serialVersionUID = 6419454690345453793L;

  static Logger logger = Logger.getLogger(InfoExtensionList.class.getName());

  /**
   * Model column indices, matching the order of columnNames. refresh() also uses them as view
   * indices when removing columns, so it always removes the highest index first; that way, earlier
   * removals never shift the indices still to be removed.
   */
  private static final int EXTENSION = 0;
  private static final int IP_ADDRESS = 1;
  private static final int MAC_ADDRESS = 2;
  private static final int PHONE_TYPE = 3;
  private static final int FIRMWARE_VERSION = 4;
  private static final int SECONDARY_GATEKEEPER = 5;
  private static final int SUBSCRIPTION_STATE = 6;
  
  /**
   * The property keys are not in numeric order; their position, not their number, must line up
   * with the index constants above.
   */
  private String columnNames[] = {
      ViewsProp.getString("InfoExtensionList.0"),
      ViewsProp.getString("InfoExtensionList.1"),
      ViewsProp.getString("InfoExtensionList.2"),
      ViewsProp.getString("InfoExtensionList.5"),
      ViewsProp.getString("InfoExtensionList.4"),
      ViewsProp.getString("InfoExtensionList.7"),
      ViewsProp.getString("InfoExtensionList.10"),
  };

  /**
   * Kept across refreshes so the DECT branch of refresh() can add the subscription state column
   * back after removing it.
   */
  private TableColumn subscriptionStateColumn = null;
  private SSATableModel model = new SSATableModel(columnNames, true) {
    private static final long serialVersionUID = -149665381391662612L;

    // Maps one ExtensionEntry to the cell for a model column index. It returns "" when there is no
    // row or no switch in the session, and null for an unknown column, a missing subscription
    // state or a failed lookup.
    protected Object getColValue(Object rowData, int columnIndex) {
      Object value = null;
      Switch sw = mainPane.getSession().getSw();
      if ((rowData == null) || (sw == null))
        return "";

      try {
        ExtensionEntry extEntry = (ExtensionEntry) rowData;
        switch (columnIndex) {
        case EXTENSION:
          value = extEntry.getDefaultNumber();
          break;
        case IP_ADDRESS:
          value = extEntry.getPhoneIPAddress();
          break;
        case MAC_ADDRESS:
          value = extEntry.getMacAddress();
          break;
        case PHONE_TYPE:
          value = extEntry.getSetType();
          break;
        case FIRMWARE_VERSION:
          value = extEntry.getFirmwareVersion();
          break;
        case SECONDARY_GATEKEEPER:
          // The boolean is shown as one of two localized strings rather than as true/false.
          if (extEntry.getSecondaryGatekeeper())
            value = ViewsProp.getString("InfoExtensionList.9");
          else
            value = ViewsProp.getString("InfoExtensionList.8");
          break;
        case SUBSCRIPTION_STATE:
          if (extEntry.getSubscriptionState() != null)
            value = extEntry.getSubscriptionState().toLocalizedString();
          break;
        }
      } catch (Exception e) {
        // The exception is only logged, so the cell shows whatever value was set before the
        // failure, usually null.
        logger.throwing(getClass().getName(), "getColValue", e);
      }
      return value;
    }

    public boolean updateChilds() {
      return false;
    }

    // For an ExtensionEntry, the model is also given the entry's extension info object to listen
    // to, so changes there can update the row; any other data gives null.
    protected DataObjectInterface getAdditionalObjectToListen(DataObject data) {

      DataObjectInterface obj = null;
      if (data instanceof ExtensionEntry) {
        obj = ((ExtensionEntry) data).getExtensionInfo();
      }
      return obj;
    }

    protected boolean updateChildsForAdditionalListener() {
      return false;
    }

    protected void afterUpdateRow(DataObject data) {
    }

  };

  /**
   * The table's model is a TableSorter wrapping the SSATableModel, so row indices seen by the
   * table are sorted indices. Any setup failure is logged and the view is still constructed.
   */
  public InfoExtensionList(Hashtable params) {
    super(params);
    CSH.setHelpIDString(this, "Extension_Selection");
    try {
      TableSorter sorter = new TableSorter(model);
      getJTable().setModel(sorter);
      // Attaching the header lets clicks on a column header change the sort order.
      sorter.setTableHeader(getJTable().getTableHeader());
      model.setShowingTable(getJTable());

      // center the content of all columns horizontally
      for (int i = 0; i < getJTable().getColumnCount(); i++) {
        // Each column gets its own renderer instance, created before refresh() removes any
        // columns.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        getJTable().getColumnModel().getColumn(i).setCellRenderer(renderer);
      }
    } catch (Exception e) {
      logger.warning(e.toString());
      logger.throwing(getClass().getName(), "InfoExtensionList", e);
    }

  }

  public String getTitle() {
    return ViewsProp.getString("InfoExtensionList.3");
  }

  /**
   * Loads no rows itself and ignores reload; it only makes the main pane check the data for its
   * navigation tree children, and the rows are filled by refresh().
   */
  public void loadInitialData(boolean reload)
      throws SSACommException {

    logger.entering(getClass().getName(), "loadInitialData");

    mainPane.checkDataForNavTreeChilds();

    logger.exiting(getClass().getName(), "loadInitialData");

    return;
  }

  public void refresh() {
    Session session = mainPane.getSession();
    Switch sw = session.getSw();

    try {
      // Three ident forms are handled; any other value leaves list null, so the loop below throws
      // and the catch block only logs it, leaving the table as it was.
      String ident = (String)params.get("Ident");
      PortGroup list[] = null;
      if ("Avaya IP Phones".equals(ident))
        list = sw.getPortGroups().getVoipExtGroups(new IpGroupTypeEnum(new Cardinal(IpGroupTypeEnum.AVAYA_PHONES)));
      else if ("Open H.323 Phones".equals(ident))
        list = sw.getPortGroups().getVoipExtGroups(new IpGroupTypeEnum(new Cardinal(IpGroupTypeEnum.OPEN_H323_PHONES)));
      else if (ident != null && ident.startsWith("DECT Extensions")) { // for DECT Extensions
        // The port group index follows the prefix, e.g. "DECT Extensions3" gives substring "3" and
        // index 3, so a single group is shown.
        int index = Integer.parseInt(ident.substring("DECT Extensions".length()));
        list = new PortGroup[]{(PortGroup)sw.getPortGroups().get(index)};
      }
      
      // Becomes true if any listed entry has a subscription state; the DECT branch uses it to
      // decide whether that column is shown.
      boolean subscriptionStateApplies = false;
      ExtensionList extList = new ExtensionList();
      for (int i = 0; i < list.length; i++) {
        PortGroup pg = list[i];
        // Groups with no extension group or no extensions map are skipped, as they contribute no
        // rows.
        if ((pg == null) || (pg.getExtensionsGroup() == null))
          continue;
        ExtensionGroup eg = pg.getExtensionsGroup();
        if ((eg == null) || (eg.getExtensions() == null))
          continue;

        if (eg != null) {
          Vector ids = new Vector();
          
          // Two identifiers are built from the port group and extension group indices, e.g. port
          // group 2 and extension group 5 give {0,2,8,1,5} and {0,2,8,1,5,0}.
          ids.add(new Identifier(new int[] { 0, pg.getIndex(), 8, 1, eg.getIndex()}));
          ids.add(new Identifier(new int[] { 0, pg.getIndex(), 8, 1, eg.getIndex(), 0}));
          
          if (ids.size() > 0) {
            Identifier idArray[] = (Identifier[]) ids.toArray(new Identifier[ids.size()]);
            // Retrieval is requested before the entries are read below and takes 80 of the
            // progress bar, with monitoring taking the remaining 20.
            session.retrieveData(idArray, mainPane.getStatusProgressBar(), 80);
            session.monitorData(idArray, mainPane.getStatusProgressBar(), 20);
          }
          
          Iterator iterator = eg.getExtensions().values().iterator();
          while (iterator.hasNext()) {
            ExtensionEntry entry = (ExtensionEntry)iterator.next();
            // Entries without a default number are skipped, since that number is the key in
            // extList.
            if ((entry == null) || (entry.getDefaultNumber() == null))
              continue;
            if (entry.getSubscriptionState() != null) {
              subscriptionStateApplies = true;
            }
            extList.put(entry.getDefaultNumber(), entry);
          }
        }
      }
      
      // Multiple selection is allowed from interface version 10 on, or for Avaya IP phones from
      // version 3 on; otherwise only one row can be selected. Later branches may still switch to
      // multiple selection.
      if (mainPane.getSession().getConnection().getInterfaceVersion() >= 10 || "Avaya IP Phones".equals(ident) && session.getConnection().getInterfaceVersion() >= 3) {
        getJTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      } else {
        getJTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      }
      
      // A column count above SUBSCRIPTION_STATE means all seven columns are still present, which
      // holds only before the first pruning, so later refreshes leave the Avaya columns alone.
      // Subscription state is dropped; below version 3 firmware is dropped, below version 5 the
      // secondary gatekeeper column is dropped.
      if ("Avaya IP Phones".equals(ident) && getJTable().getColumnCount() > SUBSCRIPTION_STATE) {
        getJTable().removeColumn(getJTable().getColumnModel().getColumn(SUBSCRIPTION_STATE));
        if (session.getConnection().getInterfaceVersion() < 3) {
          getJTable().removeColumn(getJTable().getColumnModel()
              .getColumn(FIRMWARE_VERSION));
        } else {
          getJTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
          if (session.getConnection().getInterfaceVersion() < 5) {
            getJTable().removeColumn(getJTable().getColumnModel()
              .getColumn(SECONDARY_GATEKEEPER));
          }
        }
      } else if ("Open H.323 Phones".equals(ident)) {
        // Open H.323 phones keep only extension, IP address and MAC address. The four removals run
        // from index 6 down to 3.
        if (getJTable().getColumnCount() > SUBSCRIPTION_STATE) {
          getJTable().removeColumn(getJTable().getColumnModel().getColumn(SUBSCRIPTION_STATE));
          getJTable().removeColumn(getJTable().getColumnModel().getColumn(SECONDARY_GATEKEEPER));
          getJTable().removeColumn(getJTable().getColumnModel().getColumn(FIRMWARE_VERSION));
          getJTable().removeColumn(getJTable().getColumnModel().getColumn(PHONE_TYPE));
        }
      } else if (ident != null && ident.startsWith("DECT Extensions")) { // for DECT Extensions
        // keep the extension column, plus phone type and subscription state where they apply
        if (getJTable().getColumnCount() > SUBSCRIPTION_STATE) {
          // The column is saved before it may be removed, so a later refresh can add it back if
          // entries gain a subscription state.
          subscriptionStateColumn = getJTable().getColumnModel().getColumn(SUBSCRIPTION_STATE);
          if (!subscriptionStateApplies) {
            getJTable().removeColumn(subscriptionStateColumn);
          } else {
            getJTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
          }
          getJTable().removeColumn(getJTable().getColumnModel().getColumn(SECONDARY_GATEKEEPER));
          getJTable().removeColumn(getJTable().getColumnModel().getColumn(FIRMWARE_VERSION));
          // Phone type is kept only from interface version 10 on.
          if (mainPane.getSession().getConnection().getInterfaceVersion() < 10) {
            getJTable().removeColumn(getJTable().getColumnModel().getColumn(PHONE_TYPE));
          }
          getJTable().removeColumn(getJTable().getColumnModel().getColumn(MAC_ADDRESS));
          getJTable().removeColumn(getJTable().getColumnModel().getColumn(IP_ADDRESS));
        }
        else if (subscriptionStateColumn != null) {
          // adapt according to changes
          if (!subscriptionStateApplies && getJTable().getColumnCount() >= 3) {
            getJTable().removeColumn(subscriptionStateColumn);
          } else if (subscriptionStateApplies && getJTable().getColumnCount() < 3) {
            getJTable().addColumn(subscriptionStateColumn);
          }
        }
      }
      // The new list replaces the model data, then the layout is redone and the main pane
      // re-evaluates its button states, which call the can/is methods below.
      model.updateData(extList);
      layoutListTable();

      mainPane.handleButtonStateChanged();
    } catch (Exception e) {
      logger.warning(e.toString());
      logger.throwing(getClass().getName(), "refresh", e);
    }
  }

  /**
   * Does nothing, so monitoring started in refresh() is not stopped here.
   */
  public void stopMonitoring(String newNodeIdent) {
  }

  /**
   * Works only when exactly one row is selected. It walks three parents up from the entry to its
   * port group, builds the identifier {0, port group index, 8, 1, entry index}, expands the node
   * for this view's ident and navigates to that identifier.
   */
  protected void handleMouseClicked() {
    try {
      if (getJTable().getSelectedRowCount() == 1) {
        int row = getJTable().getSelectedRow();
        if (row != -1) {
          Object obj = getJTable().getValueAt(row, -1);
          if (obj instanceof ExtensionEntry) {
            ExtensionEntry extEntry = (ExtensionEntry) obj;
            PortGroup pg = (PortGroup) extEntry.getParent().getParent()
                .getParent();
            Identifier id = new Identifier(
                new int[] { 
                    0, 
                    pg.getIndex(), 
                    8, 
                    1, 
                    extEntry.getIndex() });
            mainPane.expand((String) params.get("Ident"));
            mainPane.navigateTo(id.toString());
          }
        }
      }
    } catch (Exception e) {
      logger.warning(e.toString());
      logger.throwing(getClass().getName(), "handleMouseClicked", e);
    }

  }

  /**
   * Always works on the Avaya IP phone groups, which matches canResetExtension enabling it only
   * for that ident.
   */
  public void actionResetExtension() {
    logger.entering(getClass().getName(), "actionResetExtension");

    PortGroup list[] = null;
    list = mainPane.getSession().getSw().getPortGroups()
        .getVoipExtGroups(new IpGroupTypeEnum(new Cardinal(IpGroupTypeEnum.AVAYA_PHONES)));
    
    // With more than one group, or when not every row is selected, one command is sent per
    // selected row. A table where all rows of the only group are selected takes the single
    // group-wide command below.
    if (list.length > 1 || getJTable().getRowCount() != getJTable().getSelectedRowCount()) { //if not all extensions of one port group are selected, execute the command for the selected extensions
      final int[] rows = getJTable().getSelectedRows();
      final Identifier[] ids = new Identifier[rows.length];
      for (int i = 0; i < rows.length; i++) {
        Object extn = getJTable().getValueAt(rows[i], -1);
        if (extn instanceof ExtensionEntry) {
          ExtensionEntry entry = (ExtensionEntry) extn;
          // The per-entry identifier appends 0 and 24 to the extension path used for navigation.
          Identifier id = new Identifier(new int[] { 0,
                          ((PortGroup) entry.getParent().getParent().getParent()).getIndex(), 8, 1, entry.getIndex(),
                          0, 24 });
          ids[i] = id;
        }
      }
      mainPane.startInLoadThread(new Runnable() {
        public void run() {
          try {
            // Each command takes an equal share of the progress bar, e.g. 3 rows give 100/3 = 33
            // each; with no rows the loop body never runs, so the division is never reached.
            for (int i = 0; i < ids.length; i++) 
              mainPane.getSession().executeCommand(ids[i], mainPane.getStatusProgressBar(), 100/ids.length);
          } catch (SSACommException e) {
            logger.warning("Can't execute ResetExtension command: "
                + e.getMessage());
          }
        }
      });
    } else { // if all extensions are selected, execute the command for the whole port group
      if (list[0] != null && list[0].getExtensionsGroup() != null) {
        ExtensionGroup eg = list[0].getExtensionsGroup();
        if (eg != null) {
          // One command on {0, port group index, 8, 3} resets the whole group in place of one
          // command per extension.
          final Identifier id = new Identifier(new int[] { 0,
                          list[0].getIndex(), 8, 3 });
          mainPane.startInLoadThread(new Runnable() {
            public void run() {
              try {
                mainPane.getSession().executeCommand(id,
                    mainPane.getStatusProgressBar(), 50);
              } catch (SSACommException e) {
                logger.warning("Can't execute ResetExtension command: "
                  + e.getMessage());
              }
            }
          });
        }
      }
    }
    logger.exiting(getClass().getName(), "actionResetExtension");
  }

  /**
   * Selecting means navigating to one extension, so it needs exactly one selected row.
   */
  public boolean isSelectPossible() {
    if (getJTable().getSelectedRowCount() == 1) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Besides answering, it sets the reset button text whenever the interface version is at least 3,
   * even for idents that then return false.
   */
  public boolean canResetExtension() {
    if (mainPane.getSession().getConnection().getInterfaceVersion() < 3) {
      return false;
    } else {
      mainPane.setResetButtonText(MainProp.getString("MainSplitPane.7"));
      String ident = (String)params.get("Ident");
      if ("Avaya IP Phones".equals(ident)) {
        return true;
      } else {
        return false;
      }
    }
  }
  /**
   * Any non-empty selection qualifies, as actionResetExtension handles several rows.
   */
  public boolean isResetExtensionPossible() {
    if (getJTable().getSelectedRowCount() > 0) {
      return true;
    } else {
      return false;
    }
  }

  public void actionUnsubscribeExtension() {
    logger.entering(getClass().getName(), "actionUnsubscribeExtension");

    PortGroup list[] = null;
    // The ident is expected in the DECT form, with the port group index after the prefix, so only
    // one group is involved.
    String ident = (String)params.get("Ident"); // the DECT port group shown
    list = new PortGroup[]{(PortGroup)mainPane.getSession().getSw().getPortGroups()
        .get(Integer.parseInt(ident.substring("DECT Extensions".length())))};
    
    // A partial selection sends one command per selected row, each identifier ending in 0 and 32;
    // selecting all rows sends one command for the whole group.
    if (getJTable().getRowCount() != getJTable().getSelectedRowCount()) { //if not all extensions are selected, execute the command for the selected extensions
      final int[] rows = getJTable().getSelectedRows();
      final Identifier[] ids = new Identifier[rows.length];
      for (int i = 0; i < rows.length; i++) {
        Object extn = getJTable().getValueAt(rows[i], -1);
        if (extn instanceof ExtensionEntry) {
          ExtensionEntry entry = (ExtensionEntry) extn;
          Identifier id = new Identifier(new int[] { 0, list[0].getIndex(), 8, 1, entry.getIndex(), 0, 32 });
          ids[i] = id;
        }
      }
      mainPane.startInLoadThread(new Runnable() {
        public void run() {
          try {
            for (int i = 0; i < ids.length; i++) 
              mainPane.getSession().executeCommand(ids[i], mainPane.getStatusProgressBar(), 100/ids.length);
          } catch (SSACommException e) {
            logger.warning("Can't execute UnsubscribeExtension command: " + e.getMessage());
          }
        }
      });
    } else { // if all extensions are selected, execute the command for the whole port group
      if (list[0] != null && list[0].getExtensionsGroup() != null) {
        ExtensionGroup eg = list[0].getExtensionsGroup();
        if (eg != null) {
          // The group-wide unsubscribe uses {0, port group index, 8, 4} and takes the full
          // progress bar.
          final Identifier id = new Identifier(new int[] { 0, list[0].getIndex(), 8, 4 });
          mainPane.startInLoadThread(new Runnable() {
            public void run() {
              try {
                mainPane.getSession().executeCommand(id, mainPane.getStatusProgressBar(), 100);
              } catch (SSACommException e) {
                logger.warning("Can't execute UnsubscribeExtension command: "
                  + e.getMessage());
              }
            }
          });
        }
      }
    }
    logger.exiting(getClass().getName(), "actionUnsubscribeExtension");
  }

  /**
   * True only from interface version 10 on, for a DECT ident, and when at least one row carries a
   * subscription state.
   */
  public boolean canUnsubscribeExtension() {
    if (mainPane.getSession().getConnection().getInterfaceVersion() < 10) {
      return false;
    } else {
      String ident = (String)params.get("Ident");
      if (!ident.startsWith("DECT Extensions")) {
        return false;
      } else {
        for (int i = 0; i < getJTable().getRowCount(); i++) {
          Object extn = getJTable().getValueAt(i, -1);
          if (extn instanceof ExtensionEntry) {
            ExtensionEntry entry = (ExtensionEntry) extn;
            if (entry.getSubscriptionState() != null)
              return true;
          }
        }
        return false;
      }
    }
  }
  /**
   * True as soon as one selected row's subscription state equals SUBSCRIBED; rows without a state
   * never qualify.
   */
  public boolean isUnsubscribeExtensionPossible() {
    int[] rows = getJTable().getSelectedRows();
    for (int i = 0; i < rows.length; i++) {
      Object extn = getJTable().getValueAt(rows[i], -1);
      if (extn instanceof ExtensionEntry) {
        ExtensionEntry entry = (ExtensionEntry) extn;
        if (entry.getSubscriptionState() != null && entry.getSubscriptionState().equals(SubscriptionStateEnum.SUBSCRIBED))
          return true;
      }
    }
    return false;
  }

}
