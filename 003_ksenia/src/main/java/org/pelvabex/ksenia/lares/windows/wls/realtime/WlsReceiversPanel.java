/*
 * Shows a live diagram of the control unit, two transceivers and two repeaters, each with a status
 * icon and a description, and lets the user pick one tile with the mouse. The nested status
 * classes read realtime and configuration sections through the Lares object and turn their flag
 * bits into a composed icon. The panel re-reads all four devices when it receives an RTBroadcast
 * property change, then repaints. Painting and click hit-testing share one grid of units derived
 * from the panel height, so both must change together. A click stores the chosen tile and
 * announces it through PROP_RECEIVER_SELECTTION_CHANGE, while setHighlight marks a tile separately
 * with a dashed frame.
 */
package org.pelvabex.ksenia.lares.windows.wls.realtime;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.realtime.RTPeripheralPanel;
import org.pelvabex.ksenia.lares.realtime.RTWLSPeripheralPanel;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;

/**
 * Receives realtime broadcasts through propertyChange and its own clicks through mouseClicked; the
 * constructor registers only the mouse listener.
 */
public class WlsReceiversPanel  extends javax.swing.JPanel implements PropertyChangeListener, MouseListener{

    /**
     * Fired by mouseClicked with the old and new SEL_ codes as ints; Component.firePropertyChange
     * skips equal values, so clicking the tile that is already selected sends no event.
     */
    public final static String PROP_RECEIVER_SELECTTION_CHANGE= "ReceiverSelectionChange";
            
    /**
     * Loaded once and shared by all instances; img_duo is the base tile, and the ok, ko, missing
     * and not_found badges are merged onto its corners by the status classes.
     */
    private final static Image img_lares = KseniaGraphicProvider.getDefault().loadImage("realtime/lares64.png");
    private final static Image img_duo = KseniaGraphicProvider.getDefault().loadImage("realtime/duo64.png");
    private final static Image img_duo_unused = KseniaGraphicProvider.getDefault().loadImage("realtime/duo64_unused.png");
    private final static Image img_ok = KseniaGraphicProvider.getDefault().loadImage("realtime/ok.png");   
    private final static Image img_ko= KseniaGraphicProvider.getDefault().loadImage("realtime/ko.png");   
    private final static Image img_missing= KseniaGraphicProvider.getDefault().loadImage("realtime/missing.png"); 
    private final static Image img_not_found= KseniaGraphicProvider.getDefault().loadImage("realtime/not_found.png"); 
    /**
     * Source of every section the status classes read; it must be set before any status object is
     * built.
     */
    private Lares panel;
    private TransceiverStatus rec1;
    private TransceiverStatus rec2;
    private RepeaterStatus rep1;
    private RepeaterStatus rep2;
    
    /**
     * Tile marked by setHighlight, kept apart from _CURRENT_SELECTION so that a highlight and a
     * user selection can show at the same time; both hold one of the SEL_ codes below.
     */
    private int highlightedRec=SEL_NONE;
    private static final int SEL_NONE =0;
    private static final int SEL_REC_1 =1;
    private static final int SEL_REC_2 =2;
    private static final int SEL_REP_1 =3;
    private static final int SEL_REP_2 =4;
    
    /**
     * Clears only the user selection, not the highlight, and fires no property change.
     */
    public void clearSelection(){
        _CURRENT_SELECTION = SEL_NONE;
        repaint();
    }
    
    /**
     * Hit-tests the click against the same unit grid that paint uses: UNIT is height/11 and StartX
     * centres a drawing 20 units wide. For an 800x330 panel, UNIT is 30 and StartX is 400-300=100,
     * so the first transceiver tile spans x 340..460 and y 30..150. Receivers sit in columns 8..12
     * and repeaters in 16..20; the top row covers 1..5 units and the bottom row 7..11.
     */
    public void mouseClicked(MouseEvent e) {
       float UNIT = (float)getHeight()/11f;
        /* coordinate iniziali disegno */
        int StartX = Math.round((float)getWidth()/2f - 10f*UNIT);
        int StartY = 0;
       int x1,x2,x3,x4,y1,y2,y3,y4;

       x1 = StartX + Math.round(8f*UNIT);
       x2 = StartX + Math.round(12f*UNIT);
       x3 = StartX + Math.round(16f*UNIT);
       x4 = StartX + Math.round(20f*UNIT);
       
       y1 = StartY + Math.round(1f*UNIT);
       y2 = StartY + Math.round(5f*UNIT);
       y3 = StartY + Math.round(7f*UNIT);
       y4 = StartY + Math.round(11f*UNIT);

       // Bounds are inclusive; the four tile rectangles do not overlap, so the order of these
       // tests does not change the result.
       if( (e.getX()>=x1) && (e.getX() <= x2) && (e.getY() >= y1) && (e.getY()<=y2) ){
           // The event carries the previous selection as its old value, so it is fired before the
           // field is overwritten.
           firePropertyChange(PROP_RECEIVER_SELECTTION_CHANGE, _CURRENT_SELECTION, SEL_REC_1);
           _CURRENT_SELECTION = SEL_REC_1;
           repaint();
           return;
       }
       
       if( (e.getX()>=x3) && (e.getX() <= x4) && (e.getY() >= y1) && (e.getY()<=y2) ){
            firePropertyChange(PROP_RECEIVER_SELECTTION_CHANGE, _CURRENT_SELECTION, SEL_REP_1);
           _CURRENT_SELECTION = SEL_REP_1;
           repaint();
           return;       
       }
       
      if( (e.getX()>=x1) && (e.getX() <= x2) && (e.getY() >= y3) && (e.getY()<=y4) ){
           firePropertyChange(PROP_RECEIVER_SELECTTION_CHANGE, _CURRENT_SELECTION, SEL_REC_2);
           _CURRENT_SELECTION = SEL_REC_2;
           repaint();
           return;
       }
       
       if( (e.getX()>=x3) && (e.getX() <= x4) && (e.getY() >= y3) && (e.getY()<=y4) ){
           firePropertyChange(PROP_RECEIVER_SELECTTION_CHANGE, _CURRENT_SELECTION, SEL_REP_2);
           _CURRENT_SELECTION = SEL_REP_2;
           repaint();
           return;
       }
       
       // A click in a gap or margin drops the selection without firing any event.
       _CURRENT_SELECTION = SEL_NONE;
       repaint();
       
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
   
        /**
         * Snapshot of one repeater, addressed by its 1-based index into the wireless realtime and
         * wireless table sections; its fields change only when updateStatus runs.
         */
        private class RepeaterStatus{
            private GeneralSection rep;
            private Image status;
            private int index;
            private int linkedReceiver;
            private String description;
            
            public String getDescription(){
                  return description;
            }
      
            private void updateStatus(){
                // Sections are stored 0-based, hence index-1; repeater 1 reads section 0.
                rep = panel.getWirelessRealtime().getSectionAtIndex(index-1);
                description = panel.getWlsTable().getSectionAtIndex(index-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).getValue().toString();

                boolean shouldHide=false;
           

                StringBuilder sb = new StringBuilder(CommonLib.padLeft(Long.toHexString(((Long)rep.getSubSection(Lares.SUB_WLS_REALTIME_SERIAL_NUMBER).getValue()).longValue()<<32),8,'0'));
                String model = sb.substring(0, 2);

                int rssiN= ((Integer)rep.getSubSection(Lares.SUB_WLS_REALTIME_VALORE_RSSI).getValue());
                rssiN =  (~rssiN+1)& 0xFF;
                String rssi = "-"+String.valueOf(rssiN)+" dB";
                String timer = String.valueOf((Long)rep.getSubSection(Lares.SUB_WLS_REALTIME_TIMER_SUPERVISIONE).getValue());


                long serial = ((Long)rep.getSubSection(Lares.SUB_WLS_REALTIME_SERIAL_NUMBER).getValue()).longValue()<<32;

                sb=null;



                        // Bit 0 of the common flags means the device is present and bit 4 means it
                        // was lost; only these two bits choose the icon.
                        Bit16SubSection flags = (Bit16SubSection)rep.getSubSection(Lares.SUB_WLS_REALTIME_COMMON_FLAGS);
                        boolean persa = flags.getBit4();
                        boolean prev = flags.getBit0();

                        String stringStat ;
                        String iconName;


                        stringStat = NbBundle.getMessage(RTWLSPeripheralPanel.class,"NONUSATA");
                        iconName= "peripherals/wls_duo";

                        // A device that is not present gets the unused tile whatever bit 4 says; a
                        // present and lost device gets the not_found badge, and any other present
                        // device gets the ok badge.
                        if ( !prev   ) { 
                            stringStat = NbBundle.getMessage(RTWLSPeripheralPanel.class, "PERIFERICANONUSATA");
                            iconName+="_unused.png";
                            status = img_duo_unused;
                        }else if ( prev && persa ) { stringStat = NbBundle.getMessage(RTWLSPeripheralPanel.class, "PERIFERICASCOMPARSA");
                            iconName+="_not_found.png";
                            // The badge is placed at x 0 and at y equal to the height difference,
                            // which puts it in the bottom-left corner of the base tile.
                            status = ImageUtilities.mergeImages(img_duo, img_not_found, 0, img_duo.getHeight(null)-img_not_found.getHeight(null));
                        } else {
                            stringStat =  NbBundle.getMessage(RTWLSPeripheralPanel.class, "PERIFERICAOK");
                            iconName+="_ok.png";
                            status = ImageUtilities.mergeImages(img_duo, img_ok, 0, img_duo.getHeight(null)-img_ok.getHeight(null));
                        }
            
                 /* address of the linked transceiver (241..244) */
                 int lr = ((Integer)rep.getSubSection(Lares.SUB_WLS_REALTIME_TRANSCEIVER_ADD).getValue()).intValue();
                 // Turns transceiver address 241..244 into 1..4 and any other value into 0; paint
                 // draws a link only for 1 and 2, so 3, 4 and 0 show no line.
                 switch (lr){
                     case 241 :  linkedReceiver=1; break;
                   case 242 :  linkedReceiver=2; break;
                   case 243 :  linkedReceiver=3; break;        
                   case 244 : linkedReceiver=4; break; 
                   default: linkedReceiver=0; break;                       
                 }
            }
            /**
             * Loads the state at once, so the outer panel field must already be set.
             */
            public RepeaterStatus(int repIndex){
                index=repIndex;
                
                updateStatus();
            }
           
            public Image getImage(){
                return(status);
            }
            
            public int getLinkedReceiver(){
                return(linkedReceiver);
            }
    
     }
    
        /**
         * Snapshot of one transceiver; index 1 and 2 map to peripheral sections 144 and 145, read
         * from the RAM realtime, realtime peripherals and peripheral map tables.
         */
        private class TransceiverStatus{
            private GeneralSection rec_ram;
            private GeneralSection rec;
            private Image status;
            private int index;
            private String description;
            
            public String getDescription(){
                  return description;
            }
            
            public void updateStats(){
                rec_ram = panel.getPeripheralRamRealtime().getSectionAtIndex(144+index-1);
                rec = panel.getRealtimePeripherals().getSectionAtIndex(144+index-1);   
                description = panel.getPeripheralMap().getSectionAtIndex(144+index-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).getValue().toString();
                
                   // Bits 2, 1 and 0 of the realtime flags are read as att, prev and sab, and the
                   // chain below picks an icon for each of the eight combinations.
                   Bit8SubSection flags = (Bit8SubSection)rec.getSubSection(Lares.SUB_RT_PERIPHERALS_FLAGS);
             
                    boolean att=flags.getBit2(); 
                    boolean prev=flags.getBit1();
                    boolean sab=flags.getBit0();


                    String stringStat ;
                    String iconName;

                    stringStat =NbBundle.getMessage(RTPeripheralPanel.class,"NONUSATA");
                    iconName= "peripherals/per_duo";

                    // Worked combinations (att,prev,sab): 001 unused tile, 010 not_found badge,
                    // 011 not_found plus ko, 100 missing, 101 missing plus ko, 110 ok, 111 ko; 000
                    // falls to the final else and is also shown as unused.
                    if ( !att && !prev && sab ) { 
                        stringStat = NbBundle.getMessage(RTPeripheralPanel.class, "PERIFERICANONUSATA");
                        status = img_duo_unused;
                        iconName+="_unused.png";
                    }else if ( !att && prev && !sab ) { 
                        stringStat = NbBundle.getMessage(RTPeripheralPanel.class, "PERIFERICASCOMPARSA");
                        iconName+="_not_found.png";
                        status = ImageUtilities.mergeImages(img_duo, img_not_found, 0, img_duo.getHeight(null)-img_not_found.getHeight(null));

                    } else if ( !att && prev && sab ) { 
                        stringStat = NbBundle.getMessage(RTPeripheralPanel.class, "PERIFERICASCOMPARSASABOTAGGIO");
                        iconName+="_not_found_ko.png";
                        status = ImageUtilities.mergeImages(img_duo, img_not_found, 0, img_duo.getHeight(null)-img_not_found.getHeight(null));
                        // The second merge adds the ko badge at x equal to the width difference,
                        // which puts it in the bottom-right corner next to the bottom-left badge.
                        status = ImageUtilities.mergeImages(status, img_ko, img_duo.getWidth(null)-img_ko.getWidth(null), img_duo.getHeight(null)-img_ko.getHeight(null));
                    } else if ( att && !prev && !sab ) { 
                        stringStat = NbBundle.getMessage(RTPeripheralPanel.class, "PERIFERICANONPROGRAMMATA");
                        iconName+="_not_programmed.png";
                        status  = ImageUtilities.mergeImages(img_duo, img_missing, 0, img_duo.getHeight(null)-img_missing.getHeight(null));
                    } else if ( att && !prev && sab ) { 
                        stringStat = NbBundle.getMessage(RTPeripheralPanel.class, "PERIFERICANONPROGRAMMATASABOTAGGIO");

                        status  = ImageUtilities.mergeImages(img_duo, img_missing, 0, img_duo.getHeight(null)-img_missing.getHeight(null));
                        status = ImageUtilities.mergeImages(status, img_ko, img_duo.getWidth(null)-img_ko.getWidth(null), img_duo.getHeight(null)-img_ko.getHeight(null));

                        iconName+="_not_programmed_ko.png";
                    } else if ( att && prev && !sab ) {  
                        stringStat = NbBundle.getMessage(RTPeripheralPanel.class, "PERIFERICAOK");
                        status  = ImageUtilities.mergeImages(img_duo, img_ok, 0, img_duo.getHeight(null)-img_ok.getHeight(null));
                        iconName+="_ok.png";
                    } else if ( att && prev && sab ) {  
                        stringStat = NbBundle.getMessage(RTPeripheralPanel.class, "PERIFERICASABOTAGGIO");
                        // When ko is the only badge, it goes in the bottom-left corner like the
                        // other single badges.
                        status  = ImageUtilities.mergeImages(img_duo, img_ko, 0, img_duo.getHeight(null)-img_ko.getHeight(null));
                        iconName+="_ko.png";
                    } else {
                        stringStat = NbBundle.getMessage(RTPeripheralPanel.class, "PERIFERICANONUSATA");
                        status = img_duo_unused;
                        iconName+="_unused.png";
                    }

                int state = ((Integer) rec_ram.getSubSection(Lares.SUB_REALTIME_PERIFERICHE_RAM_STATE).getValue()).intValue();

                boolean isUpdating = ((state & 0xF0) == 0xD0);

            } 
             /**
              * Reads its sections immediately, so panel must be non-null here.
              */
             public TransceiverStatus(int recIndex){
                 index = recIndex;
                     updateStats();
            }

            public Image getImage(){
                return(status);
            }
            
   
     }
    
    
    /**
     * Creates new form WlsReceiversPanel
     */
    public WlsReceiversPanel(Lares panel) {
         // Assigned first because the four status constructors below read through panel.
         this.panel=panel;
                
        rec1 = new TransceiverStatus(1);
        rec2 = new TransceiverStatus(2);
        
        rep1 = new RepeaterStatus(1);
        rep2 = new RepeaterStatus(2);
         
        initComponents();
        
        // Clicks drive the selection; presses, releases and enter/exit events are ignored.
        this.addMouseListener(this);
    }
    
    
    
    private void initComponents() {

        // The gaps have a zero minimum and a preferred size of 550 by 367, which only gives the
        // empty panel a preferred size; all content is painted rather than laid out.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 550, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 367, Short.MAX_VALUE)
        );
    }

    private int _CURRENT_SELECTION = 0;
    /**
     * Re-reads all four devices and then requests a single repaint that covers the new state.
     */
    private void updateStats(){
        rec1.updateStats();
        rec2.updateStats();
        rep1.updateStatus();
        rep2.updateStatus();
        repaint();
    }

    
    /**
     * Maps addresses 241, 242, 243 and 244 to the first transceiver, second transceiver, first
     * repeater and second repeater tiles; any other value removes the highlight.
     */
    public void setHighlight (int receiverIndex){
        switch (receiverIndex){
            case 241 : highlightedRec=SEL_REC_1; break;
            case 242 : highlightedRec=SEL_REC_2; break;
            case 243 : highlightedRec=SEL_REP_1; break;
            case 244 : highlightedRec=SEL_REP_2; break;
            default : highlightedRec=SEL_NONE;
        }
        
        repaint();
    }
    @Override
    public void paint(Graphics g) {
        // Paints the normal component background first; everything after it is drawn on top.
        super.paint(g);
        
        /* dimensione singola unita */
        float UNIT = (float)getHeight()/11f;
        /* coordinate iniziali disegno */
        int StartX = Math.round((float)getWidth()/2f - 10f*UNIT);
        int StartY = 0;
        
		Graphics2D g2d = (Graphics2D) g;
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		// The ten-argument drawImage scales the whole source image into a 4x4-unit square at the
		// left edge, rows 4..8, whatever the image's own size.
		g2d.drawImage(img_lares,StartX, StartY+Math.round(4f*UNIT), StartX+Math.round(4f*UNIT), StartY+Math.round(8f*UNIT), 0, 0, img_lares.getWidth(null), img_lares.getHeight(null), null);
                
                g2d.setStroke(new BasicStroke(5f));
                g2d.setColor(Color.red);
                
                // Solid red wires leave the top and bottom of the control unit at column 2, turn
                // at rows 3 and 9, and end at column 8, the left edge of each transceiver tile, at
                // its vertical middle.
                g2d.drawLine(StartX + Math.round(2f*UNIT), StartY + Math.round(4f*UNIT), StartX + Math.round(2f*UNIT), StartY + Math.round(3f*UNIT) );
                g2d.drawLine(StartX + Math.round(2f*UNIT), StartY + Math.round(3f*UNIT), StartX + Math.round(8f*UNIT), StartY + Math.round(3f*UNIT) );
                
                g2d.drawLine(StartX + Math.round(2f*UNIT), StartY + Math.round(8f*UNIT), StartX + Math.round(2f*UNIT), StartY + Math.round(9f*UNIT) );
                g2d.drawLine(StartX + Math.round(2f*UNIT), StartY + Math.round(9f*UNIT), StartX + Math.round(8f*UNIT), StartY + Math.round(9f*UNIT) );
                
                // The selection frame uses the solid 5-pixel red stroke set above and is drawn
                // before the tiles, so the tile images are painted over it.
                switch (_CURRENT_SELECTION) {
                    case SEL_REC_1: {
                        g2d.drawRect(StartX + Math.round(8f*UNIT),StartY + Math.round(1f*UNIT),Math.round(4f*UNIT),Math.round(4f*UNIT)); 
                        break;
                    }
                    case SEL_REC_2: {
                        g2d.drawRect(StartX + Math.round(8f*UNIT),StartY + Math.round(7f*UNIT),Math.round(4f*UNIT),Math.round(4f*UNIT)); 
                        break;
                    } 
                    case SEL_REP_1 : {
                        g2d.drawRect(StartX + Math.round(16f*UNIT),StartY + Math.round(1f*UNIT),Math.round(4f*UNIT),Math.round(4f*UNIT)); 
                        break; 
                    }
                    case SEL_REP_2 : {
                        g2d.drawRect(StartX + Math.round(16f*UNIT),StartY + Math.round(7f*UNIT),Math.round(4f*UNIT),Math.round(4f*UNIT)); 
                        break;
                    }
                    default : break;
                };
                // Dashed stroke, 10 on and 10 off with round caps, used both for the repeater
                // links and for the highlight frame, so the highlight looks dashed while the
                // selection frame is solid.
                g2d.setStroke(new BasicStroke(5f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,1f,new float[]{10f},0f)); 
                // Links run from a transceiver's right edge at column 12 to a repeater's left edge
                // at column 16, at mid-row 3 or 9. A repeater linked to the other row gets a
                // diagonal; for example, repeater 2 linked to transceiver 1 goes from (12,3) to
                // (16,9).
                if (rep1.getLinkedReceiver() == 1)  g2d.drawLine(StartX + Math.round(12f*UNIT),StartY + Math.round(3f*UNIT), StartX + Math.round(16f*UNIT),StartY + Math.round(3f*UNIT) );
                if (rep2.getLinkedReceiver() == 2)  g2d.drawLine(StartX + Math.round(12f*UNIT),StartY + Math.round(9f*UNIT), StartX + Math.round(16f*UNIT),StartY + Math.round(9f*UNIT) );
                if (rep2.getLinkedReceiver() == 1)  g2d.drawLine(StartX + Math.round(12f*UNIT),StartY + Math.round(3f*UNIT), StartX + Math.round(16f*UNIT),StartY + Math.round(9f*UNIT) );
                if (rep1.getLinkedReceiver() == 2)  g2d.drawLine(StartX + Math.round(12f*UNIT),StartY + Math.round(9f*UNIT), StartX + Math.round(16f*UNIT),StartY + Math.round(3f*UNIT) );

                switch (highlightedRec) {
                    case SEL_REC_1: {
                        g2d.drawRect(StartX + Math.round(8f*UNIT),StartY + Math.round(1f*UNIT),Math.round(4f*UNIT),Math.round(4f*UNIT)); 
                        break;
                    }
                    case SEL_REC_2: {
                        g2d.drawRect(StartX + Math.round(8f*UNIT),StartY + Math.round(7f*UNIT),Math.round(4f*UNIT),Math.round(4f*UNIT)); 
                        break;
                    } 
                    case SEL_REP_1 : {
                        g2d.drawRect(StartX + Math.round(16f*UNIT),StartY + Math.round(1f*UNIT),Math.round(4f*UNIT),Math.round(4f*UNIT)); 
                        break; 
                    }
                    case SEL_REP_2 : {
                        g2d.drawRect(StartX + Math.round(16f*UNIT),StartY + Math.round(7f*UNIT),Math.round(4f*UNIT),Math.round(4f*UNIT)); 
                        break;
                    }
                    default : break;
                };

                // Every branch of the status classes assigns an image, so each cell has one to
                // scale into its 4x4-unit square from its own full width and height.
                g2d.drawImage(rec1.getImage(),StartX + Math.round(8f*UNIT),StartY + Math.round(1f*UNIT),StartX + Math.round(12f*UNIT),StartY + Math.round(5f*UNIT), 0, 0, rec1.getImage().getWidth(null), rec1.getImage().getHeight(null), null);
                g2d.drawImage(rec2.getImage(),StartX + Math.round(8f*UNIT),StartY + Math.round(7f*UNIT),StartX + Math.round(12f*UNIT),StartY + Math.round(11f*UNIT), 0, 0, rec2.getImage().getWidth(null), rec2.getImage().getHeight(null), null);
                g2d.drawImage(rep1.getImage(),StartX + Math.round(16f*UNIT),StartY + Math.round(1f*UNIT),StartX + Math.round(20f*UNIT),StartY + Math.round(5f*UNIT), 0, 0, rep1.getImage().getWidth(null), rep1.getImage().getHeight(null), null);
                g2d.drawImage(rep2.getImage(),StartX + Math.round(16f*UNIT),StartY + Math.round(7f*UNIT),StartX + Math.round(20f*UNIT),StartY + Math.round(11f*UNIT), 0, 0, rep2.getImage().getWidth(null), rep2.getImage().getHeight(null), null);
             
                g2d.setColor(Color.black);
                g2d.setFont(g2d.getFont().deriveFont(Font.BOLD,14f));
                // Descriptions are drawn in bold 14-point black text, with the baseline half a
                // unit above each tile row and half a unit in from the tile's left edge.
                g2d.drawString(rec1.getDescription(),StartX + Math.round(8.5 * UNIT), StartY + Math.round(0.5 * UNIT));
                g2d.drawString(rec2.getDescription(),StartX + Math.round(8.5 * UNIT), StartY + Math.round(6.5 * UNIT));
                g2d.drawString(rep1.getDescription(),StartX + Math.round(16.5 * UNIT), StartY + Math.round(0.5 * UNIT));
                g2d.drawString(rep2.getDescription(),StartX + Math.round(16.5 * UNIT), StartY + Math.round(6.5 * UNIT));

    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Only the RTBroadcast property triggers a refresh; other property names are ignored.
        if ("RTBroadcast".equals(evt.getPropertyName())){
            updateStats();
        }
    }

}
