/*
 * Shows realtime details for one wireless device: an image picked from its serial number, a line
 * with the time since its last packet and its serial, its description, and a vertical signal bar
 * sized from the RSSI. The constructor builds the Swing layout, gives the signal panel its bar
 * image and device section, then calls updateStatus once. After that, propertyChange reruns
 * updateStatus on the event dispatch thread for each "RTBroadcast" event. updateStatus reads the
 * shared rtDev section plus the Lares tick and WLS table, and SignalPanel reads rtDev again on
 * every paint.
 */
package org.pelvabex.ksenia.lares.windows.wls.realtime;

import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.PaintPanelCentered;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

public class WlsDetailPanel extends javax.swing.JPanel implements PropertyChangeListener {

    /**
     * Loaded once when the class loads and shared by every instance; updateStatus only chooses
     * among them.
     */
    private static final Image img_duo = KseniaGraphicProvider.getDefault().loadImage("realtime/duo_big.png");
    private static final Image img_unum = KseniaGraphicProvider.getDefault().loadImage("realtime/unum_big.png");
    private static final Image img_poli = KseniaGraphicProvider.getDefault().loadImage("realtime/poli_big.png");
    private static final Image img_nanus = KseniaGraphicProvider.getDefault().loadImage("realtime/nanus_big.png");
    private static final Image img_nebula = KseniaGraphicProvider.getDefault().loadImage("realtime/nebula_big.png");
    private static final Image img_imago = KseniaGraphicProvider.getDefault().loadImage("realtime/imago_big.png");
    private static final Image img_auxi = KseniaGraphicProvider.getDefault().loadImage("realtime/auxi_big.png");
    private static final Image img_velum = KseniaGraphicProvider.getDefault().loadImage("realtime/velum_big.png");
    private GeneralSection rtDev;
    private Lares panel;
    /**
     * Percent of the signal bar to show, indexed by the clamped RSSI offset 0..45 that SignalPanel
     * computes. There are 48 entries, so every index that clamp can produce is in range, and the
     * top entries all give a full bar.
     */
    private int[] customScale = new int[]{10, 12, 15, 20, 23, 26, 30, 34, 36, 39, 40, 41, 42, 44, 46, 48, 50, 53, 56, 60, 62, 66, 68, 70, 71, 72, 74, 75, 76, 77, 78, 80, 82, 84, 88, 90, 91, 92, 93, 95, 96, 97, 98, 99, 100, 100, 100, 100};

    /**
     * Creates new form WlsDetailPanel
     */
    public WlsDetailPanel(GeneralSection rtWlsDevice, Lares l) {
        rtDev = rtWlsDevice;
        panel = l;
        // Must run before updateStatus, which casts pnlImg and writes lblName and lblSuper, all of
        // which are created here.
        initComponents();

        ((SignalPanel)pnlSignal).setImage(KseniaGraphicProvider.getDefault().loadImage("realtime/signal_strength_vertical.png"));
        ((SignalPanel)pnlSignal).setWlsDevice(rtWlsDevice);

        updateStatus();
    }

    /**
     * Rebuilds every displayed value from the current contents of rtDev. It returns early for an
     * unknown device type, so the tick, flags, RSSI and name are only read for recognised types.
     */
    private void updateStatus() {
        //Recupero tipo dispositivo
        StringBuilder sb = new StringBuilder(CommonLib.padLeft(Long.toHexString(((Long) rtDev.getSubSection(Lares.SUB_WLS_REALTIME_SERIAL_NUMBER).getValue()) << 32), 8, '0'));
        // The serial value is shifted left 32 bits and turned into hex, so its old low 32 bits
        // become the leading digits. For example, 0x83012345 becomes "8301234500000000", giving
        // tipo "83" and subType 0.
        String tipo = sb.substring(0, 2);
        // A single hex digit, so subType is always 0..15 and the >= 0 checks below always pass.
        int subType = Integer.parseInt(sb.substring(2,3), 16);


        // The first two hex digits select the image. Two codes split further on subType 0..4
        // against 5..15, and any other code is handled by the final else.
        if (tipo.equals("83")) {
            if (subType >= 0 && subType <= 4) {
                ((WlsPaintPanelCentered) pnlImg).setImage(img_unum);
            }else{
                ((WlsPaintPanelCentered) pnlImg).setImage(img_velum);
            }
        } else if (tipo.equals("82")) {
            if (subType >= 0 && subType <= 4) {
                ((WlsPaintPanelCentered) pnlImg).setImage(img_poli);
            } else {
                ((WlsPaintPanelCentered) pnlImg).setImage(img_nanus);
            }
        } else if (tipo.equals("81")) {
            ((WlsPaintPanelCentered) pnlImg).setImage(img_duo);
        } else if (tipo.equals("85")) {
            ((WlsPaintPanelCentered) pnlImg).setImage(img_nebula);
        } else if (tipo.equals("86")) {
            ((WlsPaintPanelCentered) pnlImg).setImage(img_imago);
        } else if (tipo.equals("87")) {
            ((WlsPaintPanelCentered) pnlImg).setImage(img_auxi);
        } else {
            ((WlsPaintPanelCentered) pnlImg).setImage(null);
            // For an unrecognised type the picture and both labels are cleared. The signal tooltip
            // keeps its last text.
            lblSuper.setText("");
            lblName.setText("");
            this.invalidate();
            this.repaint();
            return;
        }

        // The current tick comes from subsection 0 of the first system-tick section.
        long tick = ((long) panel.getSystemTick().getSectionAtIndex(0).getSubSection(0).getValue());
        long supervisione = (long) rtDev.getSubSection(Lares.SUB_WLS_REALTIME_TIMER_SUPERVISIONE).getValue();

        Bit16SubSection flags = ((Bit16SubSection) rtDev.getSubSection(Lares.SUB_WLS_REALTIME_COMMON_FLAGS));
        boolean persa = flags.getBit4();
        boolean prev = flags.getBit0();
        // When flag bits 4 and 0 are both set, a dash replaces the elapsed time.
        if (persa && prev) {
            lblSuper.setText(NbBundle.getMessage(WlsDetailPanel.class, "MSG_Last_Packet") + " -" + " | s/n:" + sb.substring(2));
        } else {
            // Elapsed time is the tick minus the supervision timer, integer-divided by 1000 and
            // shown with "s". For example, 125000 - 120500 = 4500, shown as "4s".
            lblSuper.setText(NbBundle.getMessage(WlsDetailPanel.class, "MSG_Last_Packet") + " " + String.valueOf(((tick - supervisione) & 0xFFFFFFFF) / 1000) + "s | s/n:" + sb.substring(2));
        }

        int rssiN = (int) rtDev.getSubSection(Lares.SUB_WLS_REALTIME_VALORE_RSSI).getValue();
        // Negates the stored value and keeps its low byte. For example, 200 becomes -200, whose
        // low byte is 56, giving "-56 dB".
        rssiN = (~rssiN) + 1;
        rssiN = rssiN & 0X00FF;
        String rssi = "-" + String.valueOf(rssiN) + " dB";

        pnlSignal.setToolTipText(NbBundle.getMessage(WlsDetailPanel.class, "MSG_RSSI") + " " + rssi);

        // The name comes from the WLS table section at the same index as this realtime section.
        lblName.setText(panel.getWlsTable().getSectionAtIndex(rtDev.getIndex()).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString());

        // Repaint also refreshes the signal bar, which reads the RSSI directly from rtDev rather
        // than from values computed here.
        this.repaint();
    }

    /**
     * Left column stacks name, image and supervision line, with the image taking spare height. The
     * signal bar sits on the right at its preferred width and full height.
     */
    private void initComponents() {

        lblName = new javax.swing.JLabel();
        pnlSignal = new SignalPanel();
        pnlSupervision = new PaintPanelCentered();
        lblSuper = new javax.swing.JLabel();
        pnlImg = new WlsPaintPanelCentered();

        lblName.setFont(lblName.getFont().deriveFont(lblName.getFont().getStyle() | java.awt.Font.BOLD, lblName.getFont().getSize() + 1));
        lblName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblName.setText(org.openide.util.NbBundle.getMessage(WlsDetailPanel.class, "WlsDetailPanel.lblName.text")); // NOI18N
        lblName.setPreferredSize(new java.awt.Dimension(36, 32));

        pnlSignal.setPreferredSize(new java.awt.Dimension(32, 300));

        javax.swing.GroupLayout pnlSignalLayout = new javax.swing.GroupLayout(pnlSignal);
        pnlSignal.setLayout(pnlSignalLayout);
        pnlSignalLayout.setHorizontalGroup(
            pnlSignalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        pnlSignalLayout.setVerticalGroup(
            pnlSignalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 207, Short.MAX_VALUE)
        );

        pnlSupervision.setPreferredSize(new java.awt.Dimension(255, 32));

        lblSuper.setText(org.openide.util.NbBundle.getMessage(WlsDetailPanel.class, "WlsDetailPanel.lblSuper.text")); // NOI18N

        javax.swing.GroupLayout pnlSupervisionLayout = new javax.swing.GroupLayout(pnlSupervision);
        pnlSupervision.setLayout(pnlSupervisionLayout);
        pnlSupervisionLayout.setHorizontalGroup(
            pnlSupervisionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lblSuper, javax.swing.GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE)
        );
        pnlSupervisionLayout.setVerticalGroup(
            pnlSupervisionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lblSuper, javax.swing.GroupLayout.DEFAULT_SIZE, 32, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout pnlImgLayout = new javax.swing.GroupLayout(pnlImg);
        pnlImg.setLayout(pnlImgLayout);
        pnlImgLayout.setHorizontalGroup(
            pnlImgLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 204, Short.MAX_VALUE)
        );
        pnlImgLayout.setVerticalGroup(
            pnlImgLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 129, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pnlImg, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlSupervision, javax.swing.GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE)
                    .addComponent(lblName, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlSignal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlSignal, javax.swing.GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(lblName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlImg, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlSupervision, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {


        // Other property names are ignored. updateStatus touches Swing components, so it runs at
        // once when already on the event dispatch thread and is queued with invokeLater otherwise.
        if ("RTBroadcast".equals(evt.getPropertyName())) {
            //creo un processo fittizio che verrà invocato al prossimo giro con l'event thread
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    updateStatus();
                }
            };
            //controllo se sono dentro event thread o no, se non sono dentro
            //faccio eseguire quel pezzo di codice sopra all'event thread
            if (EventQueue.isDispatchThread()) {
                r.run();
            } else {
                SwingUtilities.invokeLater(r);
            }
        }
    }

    /**
     * Draws the bottom part of the bar image, in proportion to the device's RSSI. It draws nothing
     * until setWlsDevice has been called.
     */
    private class SignalPanel extends JPanel {

        private Image _img = null;
        private Image antenna_ko = KseniaGraphicProvider.getDefault().loadImage("x16.png");
        private GeneralSection rtDevice = null;

        public void setImage(Image img) {
            _img = img;
        }

        public void setWlsDevice(GeneralSection dev) {
            rtDevice = dev;
        }

        @Override
        public void paint(Graphics g) {

            super.paint(g);

            if (rtDevice == null) {
                return;
            }

            if (_img != null) {

                // Cast Graphics to Graphics2D
                ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

                // A raw RSSI of 0 shows the 16-pixel failure icon at x 8, centred vertically,
                // instead of the bar.
                if ((int) rtDevice.getSubSection(Lares.SUB_WLS_REALTIME_VALORE_RSSI).getValue() == 0) {
                    //siamo un un problema, mettiamo la x rossa
                    g.drawImage(antenna_ko, 8, getHeight() / 2 - 8, null);
                } else {
                    //calcolo percenutale dell'immagine da considerare
                    float val = Float.parseFloat(rtDevice.getSubSection(Lares.SUB_WLS_REALTIME_VALORE_RSSI).getValue().toString());
                    // Clamps the raw value to 156..201, then shifts it to 0..45 so it can index
                    // customScale.
                    val=Math.max(96+60, val);
                    val=Math.min(201,val);
                    val=val-96-60;
                    float div = 2.2222223f;
                    int scale = Math.round(val);

                    // The bar is drawn from the bottom of the panel up by scale percent of its
                    // height, taking the same bottom fraction of the source image. For example, a
                    // raw value of 180 gives index 24, scale 71, and on a 200-pixel panel a bar
                    // 142 pixels high.
                    scale = customScale[scale];
                    g.drawImage(
                            _img,
                            0, (getHeight()),
                            (getWidth()), (getHeight()) - Math.round((float) (getHeight()) * (float) (scale) / 100.0f),
                            0, (_img.getHeight(null)),
                            (_img.getWidth(null)), (_img.getHeight(null)) - Math.round((float) (_img.getHeight(null)) * (float) (scale) / 100.0f),
                            this);
                }
            }
        }
    }

    /**
     * Paints its image into a square that fits the panel's shorter side, centred along the longer
     * side. setImage repaints straight away, and null leaves the panel blank.
     */
    public class WlsPaintPanelCentered extends JPanel {

        private Image _img = null;

        public void setImage(Image img) {
            _img = img;
            this.repaint();
        }

        public Image getImage() {
            return _img;
        }

        @Override
        public void paint(Graphics g) {

            super.paint(g);

            if (_img != null) {
                // Cast Graphics to Graphics2D
                ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                // For a wider panel, the image width is scaled by panel height over image height,
                // and the square is centred horizontally. For example, a 300x300 image in a
                // 204x129 panel gives imgDim 129, drawn from x 37 to 166.
                if (getWidth() > getHeight()) {
                    //caso di immagine vertical, la centro
                    int w1 = getWidth();
                    int h2 = _img.getHeight(null);
                    int h1 = getHeight();
                    float ratio = (float) (h1) / (float) (h2);
                    int imgDim = Math.round((float) (_img.getWidth(null)) * ratio);
                    g.drawImage(_img,
                            (w1 - imgDim) / 2, 0, ((w1 - imgDim) / 2) + imgDim, imgDim,
                            0, 0, _img.getWidth(null), _img.getHeight(null),
                            this);
                } else {
                    //caso di immagine orizzontale, la centro
                    int w1 = getWidth();
                    // For a taller or square panel, the ratio is panel width over image width, so
                    // imgDim is about the panel width, and the square is centred vertically.
                    int w2 = _img.getWidth(null);
                    int h1 = getHeight();
                    float ratio = (float) (w1) / (float) (w2);
                    int imgDim = Math.round((float) (_img.getWidth(null)) * ratio);
                    g.drawImage(_img,
                            0, (h1 - imgDim) / 2, imgDim, ((h1 - imgDim) / 2) + imgDim,
                            0, 0, _img.getWidth(null), _img.getHeight(null),
                            this);
                }
            }
        }
    }
    // Variables declaration - do not modify
    private javax.swing.JLabel lblName;
    private javax.swing.JLabel lblSuper;
    /**
     * Declared as JPanel, so code using the subclass methods must cast it to
     * WlsPaintPanelCentered.
     */
    private javax.swing.JPanel pnlImg;
    private javax.swing.JPanel pnlSignal;
    private javax.swing.JPanel pnlSupervision;
    // End of variables declaration

}
