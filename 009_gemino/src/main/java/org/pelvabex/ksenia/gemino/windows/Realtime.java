/*
 * Shows a live status window for one GSM device of one customer and keeps it current while the
 * window is open. When opened, it builds the zone and output subpanels, takes the device's serial
 * port wrapper, marks it suspended and starts a background RT thread that repeatedly asks the
 * protocol helper to read the realtime and zone-realtime sections. Each "ProtocolAction" property
 * change that reaches propertyChange makes elaborateRealtime turn the status bit word, signal,
 * dates and credits of realtime section 0 into icons and texts, then fires "UpdateZonesRealtime"
 * to the subpanels. Closing the window stops the thread, unsuspends the port and removes the
 * device's entry from RealtimeOpenAction._alreadyOpen.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GeminoNavigatorLookupHint;
import org.pelvabex.ksenia.gemino.RealtimeOutputPanel;
import org.pelvabex.ksenia.gemino.RealtimeZonePanel;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.explorer.propertysheet.PropertyPanel;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

/**
 * Listens to its own property changes, registered in the constructor, so events it fires itself,
 * such as ProtocolAction, come back into propertyChange; the customer and device fields are
 * swapped there only for objects carrying the same id.
 */
public class Realtime extends TopComponent implements PropertyChangeListener {

    /**
     * Customer shown in the tab title; propertyChange replaces it only with an object whose
     * IDcustomers equals the current one.
     */
    private Customers _activeCust = null;
    /**
     * Device whose realtime sections are read and shown; every status value comes from section 0
     * of getRealTime(), and its device id is the key into both open-window maps used below.
     */
    private GSMSections _activeGemino = null;
    private ProxyLookup theLookup;
    private DummyNode dummyNode;
    /**
     * Background polling thread; stays null when componentOpened returns early because no port
     * wrapper was found, which is why componentClosed checks it before interrupting.
     */
    private Thread RealTime;
    /**
     * Port wrapper for this device, looked up in componentOpened; it is suspended there and
     * unsuspended in componentClosed, and stays null if no wrapper exists.
     */
    private SerialPortWrapper protocol;
    /**
     * Bundle for this class, the source of every RT_ status text that elaborateRealtime puts on
     * the labels.
     */
    private ResourceBundle res = NbBundle.getBundle(Realtime.class);
    /**
     * Loop flag of the RT thread: set true just before the thread starts and false in
     * componentClosed, after which the loop ends at its next check.
     */
    private boolean RealtimeRunning = false;
    /**
     * Number of zone sections shown; componentOpened builds one zone panel for each two sections,
     * so the default of 4 gives two panels.
     */
    private int ZoneLimit = 4;

    /**
     * Instantiates a new realtime window.
     *
     * @param c the customer
     * @param g the device
     * @param ZoneLimit the number of zones to show
     */
    public Realtime(Customers c, GSMSections g, int ZoneLimit) {
        // Stored before anything else because componentOpened reads it later to size the
        // extensions panel.
        this.ZoneLimit = ZoneLimit;
        _activeCust = c;
        _activeGemino = g;
        // Components must exist before the images and visibility below are set; the casts rely on
        // initComponents creating pnlSignal as MyPanel and pnlSIM as Bitmap48PaintPanel.
        initComponents();
        ((MyPanel) pnlSignal).setImage(KseniaGraphicProvider.getDefault().loadImage("realtime/signal_strength.png"));
        ((Bitmap48PaintPanel) pnlSIM).setImage(KseniaGraphicProvider.getDefault().loadImage("SIM48.png"));

        // Credit, expiry and date panels stay hidden until elaborateRealtime finds non-zero values
        // for them.
        pnlCredit.setVisible(false); pnlExpiry.setVisible(false);
        pnlDateTime.setVisible(false); 
        // Registering itself lets events fired on this component, such as ProtocolAction from
        // debugRealtime, reach propertyChange.
        addPropertyChangeListener(this);
        resetCaptions(c, g);
        // The not-connected warning starts hidden; only a failed read in RT shows it.
        lblNotConnectedInfo.setVisible(false);
        // Exposes the device, the customer and a navigator hint built from the device through this
        // window's lookup, one singleton lookup each.
        associateLookup(new ProxyLookup(new Lookup[]{
                    Lookups.singleton(_activeGemino),
                    Lookups.singleton(_activeCust),
                    Lookups.singleton(new GeminoNavigatorLookupHint(_activeGemino))
                }));
    }
    
     /**
      * Called from the RT thread after each read. When showing, the text is rebuilt from the
      * LBL_NotConnected message with the port given as "COM" plus the local port number, e.g. port
      * 3 gives COM3, and wrapped in html tags so the label renders it as HTML; when hiding, the
      * old text stays and only visibility changes.
      */
     private void ShowNotConnectedLabel(boolean show){
        
        if (show){
           String message = "<html>" +NbBundle.getMessage(Realtime.class, "LBL_NotConnected", ("COM" + protocol.getLocalPort())) + "</html>";
            lblNotConnectedInfo.setText(message);
         }
         lblNotConnectedInfo.setVisible(show);
     }
     
    /**
     * Replaces the container's layout with a GroupLayout whose only component is pp, stretched in
     * both directions from a preferred 450 by 25 pixels.
     */
    private void addPropertyPanelToForm(PropertyPanel pp, JPanel container){

        GroupLayout pnlContainerLayout = new GroupLayout(container);
        container.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup( pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pp, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE));
        pnlContainerLayout.setVerticalGroup( pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pp, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE));
   }

     /**
      * Reset captions.
      *
      * @param c the customer
      * @param g the device
      */
     private void resetCaptions(Customers c, GSMSections g) {
        _activeCust = c;  //Forza l'aggiornamento del customer per i dati applicativi
        _activeGemino = g;//Forza l'aggiornamento del device per i dati applicativi
        // Tab title comes from the CTL_Realtime_SingleDevice pattern, filled with the device name
        // and "name [code]" of the customer, e.g. a customer Shop with code C42 gives "Shop
        // [C42]".
        setName(NbBundle.getMessage(Realtime.class, "CTL_Realtime_SingleDevice", _activeGemino.getData().getName(),_activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        // Clears the tooltip so the tab carries only the name built above.
        setToolTipText(null);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds one scroll pane around jPanel4, which holds every status row; icon slots are 50
        // by 50 panels filled later by elaborateRealtime, and labels get placeholder bundle texts
        // that it overwrites.
        jScrollPane1 = new JScrollPane();
        jPanel4 = new JPanel();
        lblMode = new JLabel();
        pnlTone = new Bitmap48PaintPanel();
        lblTone = new JLabel();
        lblInit = new JLabel();
        pnlGPRS = new Bitmap48PaintPanel();
        pnlCalls = new Bitmap48PaintPanel();
        jPanel1 = new JPanel();
        pnlSignal = new MyPanel();
        pnlMode = new Bitmap48PaintPanel();
        pnlLowBattery = new Bitmap48PaintPanel();
        pnlRadioON = new Bitmap48PaintPanel();
        lblCalls = new JLabel();
        pnlCredit = new JPanel();
        lblCredit1 = new JLabel();
        lblCredit2 = new JLabel();
        lblLowBattery = new JLabel();
        pnlDateTime = new JPanel();
        lblDateTime = new JLabel();
        pnlPSTN = new Bitmap48PaintPanel();
        pnlInit = new Bitmap48PaintPanel();
        pnlExpiry = new JPanel();
        lblExpiry1 = new JLabel();
        lblExpiry2 = new JLabel();
        lblRadioOn = new JLabel();
        lblGPRS = new JLabel();
        lblPSTN = new JLabel();
        jPanel3 = new JPanel();
        pnlSIM = new Bitmap48PaintPanel();
        lblSIM = new JLabel();
        lblOperator = new JLabel();
        lblNotConnectedInfo = new JLabel();
        pnlExtensions = new JPanel();
        pnlOutputs = new JPanel();

        // Preferred size of the whole window; the inner panel is larger, so the scroll pane
        // handles the difference.
        setPreferredSize(new Dimension(400, 400));

        // A minimum of 400 by 481 on the inner panel makes the scroll pane show scroll bars
        // instead of squeezing the rows when the window is smaller.
        jPanel4.setMinimumSize(new Dimension(400, 481));

        lblMode.setText(NbBundle.getMessage(Realtime.class, "Realtime.lblMode.text")); // NOI18N

        pnlTone.setPreferredSize(new Dimension(50, 50));

        // Each icon slot gets its own GroupLayout holding just a 50-pixel gap, which gives the
        // slot a size without adding any child component.
        GroupLayout pnlToneLayout = new GroupLayout(pnlTone);
        pnlTone.setLayout(pnlToneLayout);
        pnlToneLayout.setHorizontalGroup(pnlToneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        pnlToneLayout.setVerticalGroup(pnlToneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        lblTone.setText(NbBundle.getMessage(Realtime.class, "Realtime.lblTone.text")); // NOI18N

        lblInit.setText(NbBundle.getMessage(Realtime.class, "Realtime.lblInit.text")); // NOI18N

        pnlGPRS.setPreferredSize(new Dimension(50, 50));

        GroupLayout pnlGPRSLayout = new GroupLayout(pnlGPRS);
        pnlGPRS.setLayout(pnlGPRSLayout);
        pnlGPRSLayout.setHorizontalGroup(pnlGPRSLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        pnlGPRSLayout.setVerticalGroup(pnlGPRSLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        pnlCalls.setPreferredSize(new Dimension(50, 50));

        GroupLayout pnlCallsLayout = new GroupLayout(pnlCalls);
        pnlCalls.setLayout(pnlCallsLayout);
        pnlCallsLayout.setHorizontalGroup(pnlCallsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        pnlCallsLayout.setVerticalGroup(pnlCallsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        // jPanel1 frames the signal bar pnlSignal; elaborateRealtime puts the signal and BER
        // figures on its tooltip.
        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Realtime.class, "Realtime.jPanel1.border.title"))); // NOI18N
        jPanel1.setPreferredSize(new Dimension(100, 96));

        // The 246 by 54 gap sets the bar's preferred size; its content is drawn by MyPanel.paint.
        GroupLayout pnlSignalLayout = new GroupLayout(pnlSignal);
        pnlSignal.setLayout(pnlSignalLayout);
        pnlSignalLayout.setHorizontalGroup(pnlSignalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 246, Short.MAX_VALUE)
        );
        pnlSignalLayout.setVerticalGroup(pnlSignalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 54, Short.MAX_VALUE)
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup( jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 246, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlSignal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );
        jPanel1Layout.setVerticalGroup( jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 58, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlSignal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );

        pnlMode.setPreferredSize(new Dimension(50, 50));

        GroupLayout pnlModeLayout = new GroupLayout(pnlMode);
        pnlMode.setLayout(pnlModeLayout);
        pnlModeLayout.setHorizontalGroup(pnlModeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        pnlModeLayout.setVerticalGroup(pnlModeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        pnlLowBattery.setPreferredSize(new Dimension(50, 50));

        GroupLayout pnlLowBatteryLayout = new GroupLayout(pnlLowBattery);
        pnlLowBattery.setLayout(pnlLowBatteryLayout);
        pnlLowBatteryLayout.setHorizontalGroup(pnlLowBatteryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        pnlLowBatteryLayout.setVerticalGroup(pnlLowBatteryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        pnlRadioON.setPreferredSize(new Dimension(50, 50));

        GroupLayout pnlRadioONLayout = new GroupLayout(pnlRadioON);
        pnlRadioON.setLayout(pnlRadioONLayout);
        pnlRadioONLayout.setHorizontalGroup(pnlRadioONLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        // A zero default height lets this slot take the height of its row in jPanel4's vertical
        // layout, shared with lblRadioOn, lblInit and pnlInit.
        pnlRadioONLayout.setVerticalGroup(pnlRadioONLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        lblCalls.setText(NbBundle.getMessage(Realtime.class, "Realtime.lblCalls.text")); // NOI18N

        pnlCredit.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Realtime.class, "Realtime.pnlCredit.border.title"))); // NOI18N

        lblCredit1.setText(NbBundle.getMessage(Realtime.class, "Realtime.lblCredit1.text")); // NOI18N

        // Both credit labels start with the same lblCredit1 placeholder; elaborateRealtime writes
        // each one its own SIM number and value.
        lblCredit2.setText(NbBundle.getMessage(Realtime.class, "Realtime.lblCredit1.text")); // NOI18N

        GroupLayout pnlCreditLayout = new GroupLayout(pnlCredit);
        pnlCredit.setLayout(pnlCreditLayout);
        pnlCreditLayout.setHorizontalGroup(pnlCreditLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlCreditLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlCreditLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(lblCredit2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)
                    .addComponent(lblCredit1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlCreditLayout.setVerticalGroup(pnlCreditLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlCreditLayout.createSequentialGroup()
                .addComponent(lblCredit1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblCredit2))
        );

        lblLowBattery.setText(NbBundle.getMessage(Realtime.class, "Realtime.lblLowBattery.text")); // NOI18N

        pnlDateTime.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Realtime.class, "Realtime.pnlDateTime.border.title"))); // NOI18N

        // Date label is bold and centred; its text is the device date formatted in
        // elaborateRealtime.
        lblDateTime.setFont(lblDateTime.getFont().deriveFont(lblDateTime.getFont().getStyle() | Font.BOLD));
        lblDateTime.setHorizontalAlignment(SwingConstants.CENTER);
        lblDateTime.setText(NbBundle.getMessage(Realtime.class, "Realtime.lblDateTime.text")); // NOI18N

        GroupLayout pnlDateTimeLayout = new GroupLayout(pnlDateTime);
        pnlDateTime.setLayout(pnlDateTimeLayout);
        pnlDateTimeLayout.setHorizontalGroup(pnlDateTimeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlDateTimeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblDateTime, GroupLayout.DEFAULT_SIZE, 501, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlDateTimeLayout.setVerticalGroup(pnlDateTimeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(lblDateTime, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pnlPSTN.setPreferredSize(new Dimension(50, 50));

        GroupLayout pnlPSTNLayout = new GroupLayout(pnlPSTN);
        pnlPSTN.setLayout(pnlPSTNLayout);
        pnlPSTNLayout.setHorizontalGroup(pnlPSTNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        pnlPSTNLayout.setVerticalGroup(pnlPSTNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        pnlInit.setPreferredSize(new Dimension(50, 50));

        GroupLayout pnlInitLayout = new GroupLayout(pnlInit);
        pnlInit.setLayout(pnlInitLayout);
        pnlInitLayout.setHorizontalGroup(pnlInitLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        pnlInitLayout.setVerticalGroup(pnlInitLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        pnlExpiry.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Realtime.class, "Realtime.pnlExpiry.border.title"))); // NOI18N
        pnlExpiry.setPreferredSize(new Dimension(100, 96));

        // Expiry labels also reuse the lblCredit1 placeholder until elaborateRealtime writes the
        // expiry dates.
        lblExpiry1.setText(NbBundle.getMessage(Realtime.class, "Realtime.lblCredit1.text")); // NOI18N

        lblExpiry2.setText(NbBundle.getMessage(Realtime.class, "Realtime.lblCredit1.text")); // NOI18N

        GroupLayout pnlExpiryLayout = new GroupLayout(pnlExpiry);
        pnlExpiry.setLayout(pnlExpiryLayout);
        pnlExpiryLayout.setHorizontalGroup(pnlExpiryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlExpiryLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlExpiryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblExpiry1, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
                    .addComponent(lblExpiry2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlExpiryLayout.setVerticalGroup(pnlExpiryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlExpiryLayout.createSequentialGroup()
                .addComponent(lblExpiry1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblExpiry2))
        );

        lblRadioOn.setText(NbBundle.getMessage(Realtime.class, "Realtime.lblRadioOn.text")); // NOI18N
        lblRadioOn.setPreferredSize(new Dimension(32, 50));

        lblGPRS.setText(NbBundle.getMessage(Realtime.class, "Realtime.lblGPRS.text")); // NOI18N

        lblPSTN.setText(NbBundle.getMessage(Realtime.class, "Realtime.lblPSTN.text")); // NOI18N

        jPanel3.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Realtime.class, "Realtime.jPanel3.border.title"))); // NOI18N

        pnlSIM.setMinimumSize(new Dimension(50, 50));
        pnlSIM.setPreferredSize(new Dimension(50, 50));

        GroupLayout pnlSIMLayout = new GroupLayout(pnlSIM);
        pnlSIM.setLayout(pnlSIMLayout);
        pnlSIMLayout.setHorizontalGroup(pnlSIMLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        pnlSIMLayout.setVerticalGroup(pnlSIMLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        lblSIM.setFont(lblSIM.getFont().deriveFont(lblSIM.getFont().getSize() + 1.0F));
        lblSIM.setHorizontalAlignment(SwingConstants.CENTER);
        lblSIM.setText(NbBundle.getMessage(Realtime.class, "Realtime.lblSIM.text")); // NOI18N

        // Bold, one point larger and centred; elaborateRealtime puts the GPRS IP address here or
        // clears it.
        lblOperator.setFont(lblOperator.getFont().deriveFont(lblOperator.getFont().getStyle() | Font.BOLD, lblOperator.getFont().getSize()+1));
        lblOperator.setHorizontalAlignment(SwingConstants.CENTER);
        lblOperator.setText(NbBundle.getMessage(Realtime.class, "Realtime.lblOperator.text")); // NOI18N

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(pnlSIM, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblOperator, GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE)
                    .addComponent(lblSIM, GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE)))
        );
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlSIM, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addComponent(lblSIM, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblOperator, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
        );

        // Warning label is bold and one point larger; ShowNotConnectedLabel replaces its
        // placeholder text.
        lblNotConnectedInfo.setFont(lblNotConnectedInfo.getFont().deriveFont(lblNotConnectedInfo.getFont().getStyle() | Font.BOLD, lblNotConnectedInfo.getFont().getSize() + 1));
        lblNotConnectedInfo.setHorizontalAlignment(SwingConstants.CENTER);
        lblNotConnectedInfo.setText(NbBundle.getMessage(Realtime.class, "Realtime.lblNotConnectedInfo.text")); // NOI18N

        // Extensions and outputs panels get an empty GroupLayout here; componentOpened replaces
        // both layouts with a vertical BoxLayout and fills them.
        pnlExtensions.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Realtime.class, "Realtime.pnlExtensions.border.title"))); // NOI18N

        GroupLayout pnlExtensionsLayout = new GroupLayout(pnlExtensions);
        pnlExtensions.setLayout(pnlExtensionsLayout);
        pnlExtensionsLayout.setHorizontalGroup(pnlExtensionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 521, Short.MAX_VALUE)
        );
        pnlExtensionsLayout.setVerticalGroup(pnlExtensionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        pnlOutputs.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(Realtime.class, "Realtime.pnlOutputs.border.title"))); // NOI18N

        GroupLayout pnlOutputsLayout = new GroupLayout(pnlOutputs);
        pnlOutputs.setLayout(pnlOutputsLayout);
        pnlOutputsLayout.setHorizontalGroup(pnlOutputsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 521, Short.MAX_VALUE)
        );
        pnlOutputsLayout.setVerticalGroup(pnlOutputsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 65, Short.MAX_VALUE)
        );

        // Two columns of icon-plus-label rows side by side, with the warning label, extensions,
        // date and outputs panels spanning both; the left column holds SIM, credit, low battery,
        // tone, mode and radio rows, the right one signal, expiry, init, PSTN, calls and GPRS.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(pnlExtensions, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlDateTime, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblNotConnectedInfo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 533, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                                .addComponent(pnlLowBattery, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblLowBattery, GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE))
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                                .addComponent(pnlTone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblTone, GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE))
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                                .addComponent(pnlMode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblMode, GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE))
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                                .addComponent(pnlRadioON, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblRadioOn, GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE))
                            .addComponent(pnlCredit, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                                .addComponent(pnlInit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblInit, GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE))
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                                .addComponent(pnlPSTN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblPSTN, GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE))
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                                .addComponent(pnlCalls, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblCalls, GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE))
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                                .addComponent(pnlGPRS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblGPRS, GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE))
                            .addComponent(pnlExpiry, GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE)
                            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE)))
                    .addComponent(pnlOutputs, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Top to bottom: warning label at 34 pixels, SIM beside signal, date, expiry beside
        // credit, then four rows pairing radio with init, mode with calls, tone with PSTN and low
        // battery with GPRS, then extensions and outputs; the non-resizable row groups keep each
        // icon and label of a row at one height.
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(lblNotConnectedInfo, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlDateTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pnlExpiry, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pnlCredit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(lblRadioOn, 0, 0, Short.MAX_VALUE)
                    .addComponent(lblInit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlInit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlRadioON, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(lblMode, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlMode, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlCalls, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblCalls, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(lblTone, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlTone, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlPSTN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblPSTN, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(lblLowBattery, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlGPRS, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlLowBattery, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblGPRS, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlExtensions, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlOutputs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Only jPanel4 scrolls; the component itself just frames the scroll pane with container
        // gaps on each side.
        jScrollPane1.setViewportView(jPanel4);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE).addContainerGap()));
        layout.setVerticalGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE).addContainerGap()));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Turns the values held in realtime section 0 into the window's icons and texts; it is called
     * from propertyChange on ProtocolAction. The status word selects one of three cases: bits 1
     * and 22 both set, bit 1 alone, or anything else, and only the last case updates date, expiry
     * and credit.
     */
    protected void elaborateRealtime() {
        // Removes the listener stored under this device's id in RealtimeOpenAction._alreadyOpen,
        // the same one RT adds to the helper before each readFromCom call.
        protocol.getProtocolHelper().removePropertyChangeListener(RealtimeOpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        // Clears the port's local device and the device's assigned port each time a read result is
        // processed.
        protocol.setLocalDevice(null);
        _activeGemino.setAssignedComPort(null);
         // 99 means no carrier
         if (((Integer)((GeneralSection)_activeGemino.getRealTime().getSections().get(0)).getSubSection(GSMSections.SUB_REALTIME_FIELD_STRENGHT).getValue()).intValue() == 99){
            // Tooltip of the signal frame; otherwise it reads as signal, strength, "/31 " and BER,
            // e.g. strength 20 and BER 1 give the RT_SIGNAL text, "20/31 ", the RT_BER text and
            // "1".
            jPanel1.setToolTipText(res.getString("RT_NO_CARRIER"));   
        } else {
            jPanel1.setToolTipText(res.getString("RT_SIGNAL") + ((GeneralSection) _activeGemino.getRealTime().getSections().get(0)).getSubSection(GSMSections.SUB_REALTIME_FIELD_STRENGHT).toString() + "/31 " 
                + res.getString("RT_BER") + ((GeneralSection) _activeGemino.getRealTime().getSections().get(0)).getSubSection(GSMSections.SUB_REALTIME_BER).toString());
        }
        // Status is a 32-bit flag word; every branch below tests single bits of it.
        Bit32SubSection status = ((Bit32SubSection) ((GeneralSection) _activeGemino.getRealTime().getSections().get(0)).getSubSection(GSMSections.SUB_REALTIME_STATUS)); 
        // Bits 1 and 22 both set: init, radio, mode and SIM show start-up progress while low
        // battery, tone, PSTN, calls and GPRS are blanked; both operands are plain booleans, so &
        // yields the same result as && here.
        if (status.getBit1() & status.getBit22()) {
            ((Bitmap48PaintPanel) pnlInit).setImage(KseniaGraphicProvider.getDefault().loadImage("key_clock48.png"));
            lblInit.setText(res.getString("RT_INITIALIZING_DEVICE"));
            // Bit 0 alone picks the radio row here: set shows the network-ok image and RT_RADIO,
            // clear shows network-closed and RT_RADIO_OFF.
            if (status.getBit0()) {
                ((Bitmap48PaintPanel) pnlRadioON).setImage(KseniaGraphicProvider.getDefault().loadImage("mobile_net_ok48.png"));
                lblRadioOn.setText(res.getString("RT_RADIO"));
            } else {
                ((Bitmap48PaintPanel) pnlRadioON).setImage(KseniaGraphicProvider.getDefault().loadImage("mobile_net_close48.png"));
                lblRadioOn.setText(res.getString("RT_RADIO_OFF"));
            }
            ((Bitmap48PaintPanel) pnlLowBattery).setImage(null);
            lblLowBattery.setText("");
            ((Bitmap48PaintPanel) pnlMode).setImage(KseniaGraphicProvider.getDefault().loadImage("world_refresh_zoom48.png"));
            lblMode.setText(res.getString("RT_OPERATOR_SCANNING"));
            ((Bitmap48PaintPanel) pnlTone).setImage(null);
            lblTone.setText("");
            ((Bitmap48PaintPanel) pnlPSTN).setImage(null);
            lblPSTN.setText("");
            ((Bitmap48PaintPanel) pnlCalls).setImage(null);
            lblCalls.setText("");
            ((Bitmap48PaintPanel) pnlGPRS).setImage(null);
			 lblGPRS.setText("");
            // SIM label shows the RT_BEST_OPERATOR text, a space and the operator string read from
            // the realtime section.
            lblSIM.setText(res.getString("RT_BEST_OPERATOR")  +  " " + ((StringSubSection)((GeneralSection) _activeGemino.getRealTime().getSections().get(0)).getSubSection(GSMSections.SUB_REALTIME_OPERATOR)).getValue().toString());

        } else if (status.getBit1()) {
            ((Bitmap48PaintPanel) pnlInit).setImage(KseniaGraphicProvider.getDefault().loadImage("key_clock48.png"));
            // Bit 1 without bit 22: the radio row shows off whatever bit 0 says, every other row
            // is blanked, and SIM, date, expiry and credit keep what an earlier call left.
            lblInit.setText(res.getString("RT_INITIALIZING_DEVICE"));
            ((Bitmap48PaintPanel) pnlRadioON).setImage(KseniaGraphicProvider.getDefault().loadImage("mobile_net_close48.png"));
            lblRadioOn.setText(res.getString("RT_RADIO_OFF"));    
            ((Bitmap48PaintPanel) pnlLowBattery).setImage(null);
            lblLowBattery.setText("");
            ((Bitmap48PaintPanel) pnlMode).setImage(null);
            lblMode.setText("");
            ((Bitmap48PaintPanel) pnlTone).setImage(null);
            lblTone.setText("");
            ((Bitmap48PaintPanel) pnlPSTN).setImage(null);
            lblPSTN.setText("");
            ((Bitmap48PaintPanel) pnlCalls).setImage(null);
            lblCalls.setText("");
            ((Bitmap48PaintPanel) pnlGPRS).setImage(null);
			lblGPRS.setText("");
        } else {
            // Neither case above, so the full status is shown; rows are computed one after
            // another, and where a later test writes the same panel as an earlier one, the later
            // image and text win.
            if (status.getBit0()) {
                ((Bitmap48PaintPanel) pnlRadioON).setImage(KseniaGraphicProvider.getDefault().loadImage("mobile_net_ok48.png"));
                lblRadioOn.setText(res.getString("RT_RADIO"));
            } else {
                ((Bitmap48PaintPanel) pnlRadioON).setImage(KseniaGraphicProvider.getDefault().loadImage("mobile_net_close48.png"));
                lblRadioOn.setText(res.getString("RT_RADIO_OFF"));
            }
            // Bit 9 picks the low-voltage row, otherwise the voltage-ok row.
            if (status.getBit9()) {
                ((Bitmap48PaintPanel) pnlLowBattery).setImage(KseniaGraphicProvider.getDefault().loadImage("low_battery_down48.png"));
                lblLowBattery.setText(res.getString("RT_LOW_VOLTAGE"));
            } else {
                ((Bitmap48PaintPanel) pnlLowBattery).setImage(KseniaGraphicProvider.getDefault().loadImage("low_battery_ok48.png"));
                lblLowBattery.setText(res.getString("RT_VOLTAGE_OK"));
            }
            // Runs after the bit 0 test and overwrites the radio row, so with bits 0 and 10 both
            // set the row reads RT_LOW_VOLTAGE_RADIO_OFF.
            if (status.getBit10()){
                ((Bitmap48PaintPanel) pnlRadioON).setImage(KseniaGraphicProvider.getDefault().loadImage("low_battery48.png"));
                lblRadioOn.setText(res.getString("RT_LOW_VOLTAGE_RADIO_OFF"));
            }
            // The init row changes only when bit 2 is set; otherwise it keeps whatever an earlier
            // call showed.
            if (status.getBit2()) {
                ((Bitmap48PaintPanel) pnlInit).setImage(KseniaGraphicProvider.getDefault().loadImage("key_ok48.png"));
                lblInit.setText(res.getString("RT_DEVICE_INITIALIZED"));
            }           
            // Mode precedence: bit 22 wins, then bits 3 and 4 both clear mean normal mode; with
            // only bit 4 the row shows monitor mode, and bit 3 shows manual-commands mode,
            // overriding monitor when both are set.
            if (status.getBit22()) {
                //ricerca operatore
                ((Bitmap48PaintPanel) pnlMode).setImage(KseniaGraphicProvider.getDefault().loadImage("world_refresh_zoom48.png"));
                lblMode.setText(res.getString("RT_OPERATOR_SCANNING"));
            } else if ((!status.getBit4()) && (!status.getBit3())) {
                //modo normale
                ((Bitmap48PaintPanel) pnlMode).setImage(KseniaGraphicProvider.getDefault().loadImage("ok48.png"));
                lblMode.setText(res.getString("RT_NORMAL_MODE"));  //Bit4 Bit3
            } else {
                if (status.getBit4()) {
                    ((Bitmap48PaintPanel) pnlMode).setImage(KseniaGraphicProvider.getDefault().loadImage("network_monitor48.png"));
                    lblMode.setText(res.getString("RT_MONITOR_MODE"));  //Bit4
                }
                if (status.getBit3()) {
                    ((Bitmap48PaintPanel) pnlMode).setImage(KseniaGraphicProvider.getDefault().loadImage("remote_control_config48.png"));
                    lblMode.setText(res.getString("RT_MANUAL_COMMANDS_MODE"));  //Bit 3
                }
            }
            // Bit 11 clear shows an idle line, set shows a seized line.
            if (!status.isBitSet(11)) {
                ((Bitmap48PaintPanel) pnlTone).setImage(KseniaGraphicProvider.getDefault().loadImage("low_frequency_close48.png"));
                lblTone.setText(res.getString("RT_LINE_IDLE"));  //Bit Tone
            } else {
                ((Bitmap48PaintPanel) pnlTone).setImage(KseniaGraphicProvider.getDefault().loadImage("high_frequency48.png"));
                lblTone.setText(res.getString("RT_LINE_SEIZED"));
            }
            //Bit 8 = 0x100: PSTN line missing
            if (status.isBitSet(8)) {
                //No line!
                ((Bitmap48PaintPanel) pnlPSTN).setImage(KseniaGraphicProvider.getDefault().loadImage("commutator_close48.png"));
                lblPSTN.setText(res.getString("RT_PSTN_MISSING"));
            } else {
                ((Bitmap48PaintPanel) pnlPSTN).setImage(KseniaGraphicProvider.getDefault().loadImage("commutator_ok48.png"));
                lblPSTN.setText(res.getString("RT_PSTN_DETECTED"));
            }
            // Calls take priority over the antenna row: with bit 5 or 6 set the slot shows the
            // call, outgoing overriding incoming when both are set; only with neither does it show
            // the external antenna state from bit 12, whose two branches differ in image but share
            // one text.
            if ((status.isBitSet(5)) || (status.isBitSet(6))) {
                //Bit 5 = 0x20: outgoing call
                //Bit 6 = 0x40: incoming call
                if (status.isBitSet(6)) {
                    ((Bitmap48PaintPanel) pnlCalls).setImage(KseniaGraphicProvider.getDefault().loadImage("call_incoming48.png"));
                    lblCalls.setText(res.getString("RT_INCOMING_CALL"));
                }
                if (status.isBitSet(5)) {
                    ((Bitmap48PaintPanel) pnlCalls).setImage(KseniaGraphicProvider.getDefault().loadImage("call_outgoing48.png"));
                    lblCalls.setText(res.getString("RT_OUTGOING_CALL"));
                }
            } else {
                //Bit 12 = 0x1000: external antenna
                if (!status.isBitSet(12)) {
                    ((Bitmap48PaintPanel) pnlCalls).setImage(KseniaGraphicProvider.getDefault().loadImage("antenna_esterna_close48.png"));
                    lblCalls.setText(res.getString("RT_EXTERNAL_ANTENNA"));
                } else {
                    ((Bitmap48PaintPanel) pnlCalls).setImage(KseniaGraphicProvider.getDefault().loadImage("antenna_esterna48.png"));
                    lblCalls.setText(res.getString("RT_EXTERNAL_ANTENNA"));
                }
            }
             //Stati del GPRS: 19 errore dati, 14 GPRS attivo, 27 errore SMTP
            if (status.getBit19()){
                ((Bitmap48PaintPanel) pnlGPRS).setImage(KseniaGraphicProvider.getDefault().loadImage("x48.png"));
                lblGPRS.setText(res.getString("RT_GPRS_DATA_ERROR"));
                lblOperator.setText("");
            }else{
                if (!status.getBit14()) {
                    ((Bitmap48PaintPanel) pnlGPRS).setImage(KseniaGraphicProvider.getDefault().loadImage("internet_close48.png"));
                    lblGPRS.setText(res.getString("RT_NO_GPRS"));
                    lblOperator.setText("");
                } else {
                    //osservo il bit 27 se questo e' settato allora SMTP error!
                    if(status.getBit27()){
                        ((Bitmap48PaintPanel) pnlGPRS).setImage(KseniaGraphicProvider.getDefault().loadImage("mail_box_close48.png"));
                        lblGPRS.setText(res.getString("RT_NO_SMTP"));
                        lblOperator.setText("");
                    } else {
                        //bit27 non settato! procedo con l'elaborare lo stato.
                        //In realtime Bit 15 = 0x8000 sending data
                        //In realtime Bit 16 = 0x10000 reading data
                        lblOperator.setText(((StringSubSection)((GeneralSection) _activeGemino.getRealTime().getSections().get(0)).getSubSection(GSMSections.SUB_REALTIME_IP_ADDRESS)).getValue().toString());
                        // Bits 15 and 16 both clear means connected and idle; otherwise reading
                        // overrides sending when both are set, since the bit 16 test runs last.
                        if ((!status.getBit15())  && (!status.getBit16())) {
                            ((Bitmap48PaintPanel) pnlGPRS).setImage(KseniaGraphicProvider.getDefault().loadImage("internet_ok48.png"));
                            lblGPRS.setText(res.getString("RT_CONNECTED_TO_GPRS"));
                        } else {
                            if (status.getBit15()) {
                                ((Bitmap48PaintPanel) pnlGPRS).setImage(KseniaGraphicProvider.getDefault().loadImage("internet_out48.png"));
                                lblGPRS.setText(res.getString("RT_SENDING_DATA_TO_GPRS"));
                            }
                            if (status.getBit16()) {
                                ((Bitmap48PaintPanel) pnlGPRS).setImage(KseniaGraphicProvider.getDefault().loadImage("internet_in48.png"));
                                lblGPRS.setText(res.getString("RT_READING_DATA_FROM_GPRS"));
                            }
                        }
                    }
                  } 
            }
                // Runs after the GPRS block above: with bit 14 clear it sets the no-GPRS row
                // again; with bit 14 set and bit 27, or else bit 28, its error image and text
                // replace what that block chose, e.g. bits 14 and 27 end on
                // RT_SENDING_DATA_TO_GPRS_ERROR instead of RT_NO_SMTP; with neither, the earlier
                // result stays.
                if (!status.getBit14()) {
                    ((Bitmap48PaintPanel) pnlGPRS).setImage(KseniaGraphicProvider.getDefault().loadImage("internet_close48.png"));
                    lblGPRS.setText(res.getString("RT_NO_GPRS"));
                    lblOperator.setText("");
                } else {
					if(status.getBit27()){ 
						((Bitmap48PaintPanel) pnlGPRS).setImage(KseniaGraphicProvider.getDefault().loadImage("internet_out_error48.png"));
						lblGPRS.setText(res.getString("RT_SENDING_DATA_TO_GPRS_ERROR"));	
					}else if(status.getBit28()){ 
						((Bitmap48PaintPanel) pnlGPRS).setImage(KseniaGraphicProvider.getDefault().loadImage("internet_in_error48.png"));   
						lblGPRS.setText(res.getString("RT_READING_DATA_FROM_GPRS_ERROR"));   
					}
                }
            
            // Bit 22 decides the SIM caption: RT_BEST_OPERATOR plus a space while scanning, else
            // RT_SIM1 directly followed by the operator string.
            if (status.getBit22()) {
                lblSIM.setText(res.getString("RT_BEST_OPERATOR")  +  " " + ((StringSubSection)((GeneralSection) _activeGemino.getRealTime().getSections().get(0)).getSubSection(GSMSections.SUB_REALTIME_OPERATOR)).getValue().toString() );
            } else {
                lblSIM.setText(res.getString("RT_SIM1") +  ((StringSubSection)((GeneralSection) _activeGemino.getRealTime().getSections().get(0)).getSubSection(GSMSections.SUB_REALTIME_OPERATOR)).getValue().toString());
            }


            // Starting values only; both are replaced before use whenever a non-zero time is
            // found.
            Date d = new Date(0L); DateFormat df = DateFormat.getDateTimeInstance();
            // Device time arrives in seconds and is multiplied by 1000 for Date, e.g. 86400
            // becomes 86,400,000 ms, the second of January 1970; zero means no value and hides the
            // date panel.
            if (((Long)_activeGemino.getRealTime().getSectionAtIndex(0).getSubSection(GSMSections.SUB_REALTIME_DATETIME).getValue()).longValue() != 0L){
                d = new Date(Long.valueOf(((Long)_activeGemino.getRealTime().getSectionAtIndex(0).getSubSection(GSMSections.SUB_REALTIME_DATETIME).getValue()).longValue() * 1000L).longValue());
                df = DateFormat.getDateTimeInstance();
                // Formatting in GMT keeps the PC's local zone from shifting the shown time, e.g.
                // 86400 shows midnight in every zone.
                df.setTimeZone(TimeZone.getTimeZone("GMT")); 
                lblDateTime.setText(df.format(d));
                pnlDateTime.setVisible(true);
            }else{
                pnlDateTime.setVisible(false);
            }

            // SIM 1 expiry, scaled from seconds to milliseconds like the date; zero hides its
            // label, and the expiry panel as well if SIM 2 has none either.
            long ex = Long.valueOf(((Long) _activeGemino.getRealTime().getSectionAtIndex(0).getSubSection(GSMSections.SUB_REALTIME_EXPIRY_1).getValue()).longValue() * 1000L);

            if (ex != 0L){
                d = new Date(ex);
                // Short date only, also in GMT, after the CPT_SimExpiry caption filled with the
                // SIM number.
                df = DateFormat.getDateInstance(DateFormat.SHORT);
                df.setTimeZone(TimeZone.getTimeZone("GMT")); 
                lblExpiry1.setText(NbBundle.getMessage(Realtime.class, "CPT_SimExpiry", "1") + df.format(d));
            }else{
                lblExpiry1.setVisible(false);
            }     

            // Same steps for SIM 2; ex is reused for each of the four values.
            ex = Long.valueOf(((Long) _activeGemino.getRealTime().getSectionAtIndex(0).getSubSection(GSMSections.SUB_REALTIME_EXPIRY_2).getValue()).longValue() * 1000L);

            if (ex != 0L){
                d = new Date(ex);
                df = DateFormat.getDateInstance(DateFormat.SHORT);
                df.setTimeZone(TimeZone.getTimeZone("GMT")); 
                lblExpiry2.setText(NbBundle.getMessage(Realtime.class, "CPT_SimExpiry", "2") +  df.format(d));
            }else{
                lblExpiry2.setVisible(false);
            }

            // Credit is shown as the raw number read, without scaling, after the CPT_SimCredit
            // caption for that SIM; zero hides the label.
            ex = ((Long) _activeGemino.getRealTime().getSectionAtIndex(0).getSubSection(GSMSections.SUB_REALTIME_CREDIT_1).getValue()).longValue();

            if (ex != 0L){
                lblCredit1.setText(NbBundle.getMessage(Realtime.class, "CPT_SimCredit", "1") + " " +  String.valueOf(ex));
            }else{
                lblCredit1.setVisible(false);
            }

            ex = ((Long) _activeGemino.getRealTime().getSectionAtIndex(0).getSubSection(GSMSections.SUB_REALTIME_CREDIT_2).getValue()).longValue();
            if (ex != 0L){
                lblCredit2.setText(NbBundle.getMessage(Realtime.class, "CPT_SimCredit", "2") + " " + String.valueOf(ex));
            }else{
                lblCredit2.setVisible(false);
            }

            // A group panel stays visible while at least one of its two labels is visible, so it
            // vanishes only when both SIMs report zero.
            pnlCredit.setVisible((lblCredit1.isVisible() || lblCredit2.isVisible()));
            pnlExpiry.setVisible((lblExpiry1.isVisible() || lblExpiry2.isVisible()));

        }
        // Images were swapped on the panels, so each is repainted; repainting jPanel1 also
        // repaints pnlSignal inside it, which redraws the bar from the new strength.
        pnlRadioON.repaint();
        pnlInit.repaint();
        jPanel1.repaint();
        pnlMode.repaint();
        pnlPSTN.repaint();
        pnlTone.repaint();
        pnlCalls.repaint();
        pnlLowBattery.repaint();
        pnlGPRS.repaint();
    }

    /**
     * Handles events fired on this component, including its own. UpdateCustomer and
     * UpdateDeviceProvider replace the shown customer or device only when the new object's id
     * matches, so events about other customers or devices are ignored; RefreshCustomer rebuilds
     * the tab title from the current objects.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            // Ids are compared rather than references, so an updated copy of the same customer
            // replaces the old object.
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            if (vecchio == nuovo) {
                //Se sono uguali ha senso aggiornare !
                _activeCust = (Customers) evt.getNewValue();
            }
        }
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeGemino);
        }
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            GSMSections confronto = (GSMSections) evt.getNewValue();
            // Same id rule for the device; a matching copy replaces _activeGemino, which every
            // later read and paint then uses.
            int vecchio = _activeGemino.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();

            if (vecchio == nuovo) {
                //Se sono uguali ha senso aggiornare !
                _activeGemino = (GSMSections) evt.getNewValue();
            }
        }
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
          
        }
        // Refreshes this window's rows first, then fires UpdateZonesRealtime to the zone and
        // output panels; the values 0 and 1 must differ, since firePropertyChange sends nothing
        // when old and new values are equal.
        if ("ProtocolAction".equals(evt.getPropertyName())) {  
            elaborateRealtime();
            firePropertyChange("UpdateZonesRealtime", 0, 1); //Input/Ouput/Extensions
        }
    }

    /**
     * Fires ProtocolAction at this component, which through the listener added in the constructor
     * runs elaborateRealtime and the zone update without any port read.
     */
    private void debugRealtime() {
        firePropertyChange("ProtocolAction", 0, 1);
    }

    /**
     * Polling loop run on the RealTime thread: while RealtimeRunning holds, it configures the
     * protocol helper, sets a lookup of the realtime and zone-realtime section nodes on it and
     * calls readFromCom, showing or hiding the not-connected warning from the result.
     */
    private class RT implements Runnable {

        private final ProtocolHelper helper;

        public RT(ProtocolHelper ph) {
            helper = ph;
        }

        public void run() {
            // Nodes are built once before the loop, and the same fixed lookup goes to the helper
            // on every pass; realtime nodes come first, then zone nodes.
            Node[] data = CommonLib.concat(
                    new SectionChildren(_activeGemino.getRealTime()).getNodes(),
                    new SectionChildren(_activeGemino.getZonesRealtime()).getNodes());
            Lookup toProtocol = Lookups.fixed(data);

            // Indeterminate progress indicator shown for as long as polling runs; it is finished
            // after the loop ends.
            ProgressHandle p = ProgressHandleFactory.createHandle("Realtime running");
            p.start();
            p.switchToIndeterminate();
            int RealTimeResult = 0;
            try {
                while (RealtimeRunning) {
                    // A busy helper is left alone and checked again after 5 seconds; otherwise a
                    // read is made and the next check follows 2 seconds later, so an idle helper
                    // is read about every 2 seconds plus the read time.
                    if (helper.isBusy() == false) {
                        // Locking on the helper keeps the settings and the read together as one
                        // step against any other code that also synchronises on it.
                        synchronized (helper) {
                            helper.setFirmwareUpdate(-1, 0);
                            helper.setSilent(true);
                            helper.setHidden(false);
                            helper.setLookup(toProtocol);
                            //add a change listener in order to capture the end of the read
                            helper.addPropertyChangeListener(RealtimeOpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
                            // A non-zero result from readFromCom counts as not connected and shows
                            // the warning with the port number; zero hides it again.
                            RealTimeResult = helper.readFromCom();
                            if ( RealTimeResult != 0){
                                ShowNotConnectedLabel(true);  
                            }else{
                                ShowNotConnectedLabel(false);  
                            }
                        }
                        Thread.sleep(2000);
                    } else {
                        Thread.sleep(5000);
                    }
                }
            } catch (InterruptedException ex) {
                //Exit if the thread is interrupted.
            }
            // Reached both when the flag turns false and after an interrupt, since the catch only
            // ends the loop.
            p.finish();

        }
    }

    /**
     * PERSISTENCE_NEVER keeps this window out of the saved window system state, so it is not
     * restored on the next start.
     */
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;

    }

    /**
     * The flag goes false before the interrupt, so a thread woken from sleep by the interrupt, or
     * one between checks, leaves its loop; afterwards the port is unsuspended and the device's
     * entry is removed from RealtimeOpenAction._alreadyOpen.
     */
    protected void componentClosed() {
        // Removes the listener componentOpened added, looked up again by device id in
        // CustomerManager._alreadyOpen.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        RealtimeRunning = false;
        if (RealTime != null) {
            RealTime.interrupt();
        }
        // Null when componentOpened found no port wrapper and returned early.
        if (protocol != null) {
            protocol.setSuspended(false);
        }
        RealtimeOpenAction._alreadyOpen.remove(_activeGemino.getData().getIdDevices());
    }

    /**
     * Builds the zone and output panels, then finds the port and starts polling. With no wrapper
     * the user is told and the method returns before the thread is created, leaving RealTime null
     * and the port untouched.
     */
    protected void componentOpened() {
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        //Inizializza la lista di estensioni
         if (_activeGemino.SEC_ZONES_LEN > 0) {
         pnlExtensions.removeAll();
         BoxLayout layout = new BoxLayout(pnlExtensions, BoxLayout.PAGE_AXIS);
         pnlExtensions.setLayout(layout);

 
          // Step of 2: ZoneLimit 4 gives i = 0 and 2, panels for sections 0-1 and 2-3; each pass
          // reads index i+1, so ZoneLimit is expected to be even.
          for (int i=0;i<ZoneLimit;i+=2)
            {
              RealtimeZonePanel rzp= new RealtimeZonePanel(new GeneralSection[]{ _activeGemino.getZonesRealtime().getSectionAtIndex(i), _activeGemino.getZonesRealtime().getSectionAtIndex(i+1) },_activeGemino);
               pnlExtensions.add(rzp);
               // Panels are registered through WeakListeners with this as source, so this
               // component's listener list does not keep a panel reachable; they receive
               // UpdateZonesRealtime from propertyChange.
               addPropertyChangeListener(WeakListeners.propertyChange(rzp, this));
            }
         }else{
         pnlExtensions.setVisible(false);
         }
          // Outputs always get one RealtimeOutputPanel for the whole device, registered the same
          // weak way.
          pnlOutputs.removeAll();
          BoxLayout layout = new BoxLayout(pnlOutputs, BoxLayout.PAGE_AXIS);
          pnlOutputs.setLayout(layout);

               RealtimeOutputPanel rop = new RealtimeOutputPanel(_activeGemino);
               pnlOutputs.add(rop);
               addPropertyChangeListener(WeakListeners.propertyChange(rop, this));
          
         // Port wrapper for this device; null means nothing to poll, handled right below.
         protocol = ConnectedSerialDevices.getSerialPortWrapper(_activeGemino);
         if (protocol == null) {
             NotifyDescriptor nd = new NotifyDescriptor.Message("No serial port found!");
             DialogDisplayer.getDefault().notifyLater(nd);
             return;
         }
         protocol.setSuspended(true);  //Blocca la porta per permettere di accedere!
         // The thread is created with this wrapper's helper but started further down, and only if
         // connections exist and the device matches.
         RealTime = new Thread(new RT(protocol.getProtocolHelper()));
         // Second lookup of the same wrapper, used for the device check below.
         SerialPortWrapper spw = ConnectedSerialDevices.getSerialPortWrapper(_activeGemino);
         HashMap<String, SerialPortWrapper> ip = ConnectedSerialDevices.getIPMap();
         HashMap<String, SerialPortWrapper> ptp = ConnectedSerialDevices.getPointToPointMap();
         HashMap<String, SerialPortWrapper> com = ConnectedSerialDevices.getSerialMap();
         // When the IP, point-to-point and serial maps are all empty, the user is told and no
         // polling starts; the port stays suspended until the window closes.
         if  (ip.isEmpty() && ptp.isEmpty() && com.isEmpty()) {
             DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND")));
         } else {
             if (spw.isWrongDevice() == false) {   //start polling only when the connected device is the expected one
                  // Thread name carries customer name, code and device name so polling threads can
                  // be told apart.
                  RealTime.setName("Realtime thread " + _activeCust.getName() + " " + _activeCust.getCustomercode() + " " + _activeGemino.getData().getName());
                  RealtimeRunning = true;
                  RealTime.start();
             }
         }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JLabel lblCalls;
    private JLabel lblCredit1;
    private JLabel lblCredit2;
    private JLabel lblDateTime;
    private JLabel lblExpiry1;
    private JLabel lblExpiry2;
    private JLabel lblGPRS;
    private JLabel lblInit;
    private JLabel lblLowBattery;
    private JLabel lblMode;
    private JLabel lblNotConnectedInfo;
    private JLabel lblOperator;
    private JLabel lblPSTN;
    private JLabel lblRadioOn;
    private JLabel lblSIM;
    private JLabel lblTone;
    private JPanel pnlCalls;
    private JPanel pnlCredit;
    private JPanel pnlDateTime;
    private JPanel pnlExpiry;
    private JPanel pnlExtensions;
    private JPanel pnlGPRS;
    private JPanel pnlInit;
    private JPanel pnlLowBattery;
    private JPanel pnlMode;
    private JPanel pnlOutputs;
    private JPanel pnlPSTN;
    private JPanel pnlRadioON;
    private JPanel pnlSIM;
    private JPanel pnlSignal;
    private JPanel pnlTone;
    // End of variables declaration//GEN-END:variables

    private class MyPanel extends JPanel {

        /**
         * Signal bar: the image from setImage is drawn clipped to a width proportional to the
         * current strength, over the antenna icon; antenna_ok and antenna_ko are loaded once per
         * panel.
         */
        private Image _img = null;
        private Image antenna_ok = 
                KseniaGraphicProvider.getDefault().loadImage("mobile_net_ok48.png");
        private Image antenna_ko = 
                KseniaGraphicProvider.getDefault().loadImage("mobile_net_close48.png");
        
        public MyPanel() {
        }

        /**
         * Only stores the image; it appears on the next paint.
         */
        public void setImage(Image img) {
            _img = img;
        }

        /**
         * Paints the normal panel, then the bar. Strength 99 draws only the closed-network icon.
         * Otherwise strength becomes a percentage of 31, e.g. 31 gives 100 and 15 about 48.4, then
         * is divided by 1 + 0.2 × BER, so BER 5 halves it; the bar is drawn over the antenna icon
         * with its widths cut to that percentage.
         */
        @Override
        public void paint(Graphics g) {


            super.paint(g);

            if (_img != null) {
                ((Graphics2D) g).setRenderingHint(
                    RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);


                // 99 means no carrier
                if (((Integer)((GeneralSection)_activeGemino.getRealTime().getSections().get(0)).getSubSection(GSMSections.SUB_REALTIME_FIELD_STRENGHT).getValue()).intValue() == 99){
                    g.drawImage(antenna_ko, 0, 0, null);
                } else{

                    // Strength is parsed from its string form here, while the 99 test above reads
                    // the same value as an Integer.
                    float val = Float.parseFloat(((GeneralSection) _activeGemino.getRealTime().getSections().get(0)).getSubSection(GSMSections.SUB_REALTIME_FIELD_STRENGHT).getValue().toString());
                    float div = 100.0f / 31.0f;

                    float scale =  val * div; 
                    int ber = (Integer) ((GeneralSection) _activeGemino.getRealTime().getSections().get(0)).getSubSection(GSMSections.SUB_REALTIME_BER).getValue();
                    scale =  (float) (scale /(1 + ((double)ber * 0.2))); 

                    g.drawImage(antenna_ok, 0, 0, null);

                    // Destination width is panel width times scale over 100, e.g. 200 pixels at
                    // scale 50 gives 100, at full panel height; the source rectangle starts 48
                    // pixels into the bar image and ends at the image width times the same
                    // fraction.
                    g.drawImage(_img, 0, 0, Math.round(getWidth() * scale / 100.0f),
                            getHeight(), 48, 0, Math.round(_img.getWidth(null) * scale / 100.0f), _img.getHeight(null), null);
                }
            }
        }
    }

    /**
     * Leaf node whose cookie set offers the current device as a ProgrammingWizardProvider; the
     * constructor assigns it at once through fire.
     */
    private class DummyNode extends AbstractNode {

        public DummyNode() {
            super(Children.LEAF);
            fire(true);
        }

        public void fire(boolean canDelete) {
            // assign replaces any earlier providers of that class with the single device read from
            // _activeGemino at call time.
            getCookieSet().assign(ProgrammingWizardProvider.class, new ProgrammingWizardProvider[]{_activeGemino});
        }
    }
}
