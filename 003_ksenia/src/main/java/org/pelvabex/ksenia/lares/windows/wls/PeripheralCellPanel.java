/*
 * Builds one selectable cell that shows a 64-pixel picture beside a radio button labelled with a
 * title. A cell is made either from a ready image and title, or from a Node whose
 * PeripheralSection peripheral ID picks the picture file and the localized description. Callers
 * read the selection through isSelected or the returned button, and getNode gives back the source
 * Node.
 */
package org.pelvabex.ksenia.lares.windows.wls;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.PaintPanelCentered;
import org.pelvabex.ksenia.peripherals.GenericPeripheralDevice;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.peripherals.wireless.WirelessCategory;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class PeripheralCellPanel extends JPanel {

    /**
     * Picture chosen by the Node constructor's switch. It stays null when the ID matches no case,
     * and the image panel then gets null.
     */
    private Image img = null;
    /**
     * Label chosen by the switch. It stays empty when the ID matches no case.
     */
    private String ttl = "";
    /**
     * Source Node kept for getNode. It stays null for cells built from an image and title.
     */
    private Node node = null;

    /** Creates the cell with the given image and title */
    public PeripheralCellPanel(Image img, String title) {
        // This must come first: the cast and setText below use pnlImg and rbElement, which stay
        // null until initComponents creates them, and the cast works only because pnlImg is
        // created as a PaintPanelCentered.
        initComponents();
        ((PaintPanelCentered)pnlImg).setImage(img);
        rbElement.setText(title);
    }

    /**
     * Derives picture and label from the PeripheralSection in the Node's lookup. For example, ID
     * 0x04 loads bus_pontis.png and the DESC_Pontis text from the GenericPeripheralDevice bundle.
     * If the lookup holds no PeripheralSection, the cell keeps no image and keeps the default
     * bundle text.
     */
    public PeripheralCellPanel(Node n) {
        initComponents();
        node = n;
        // n must not be null, or getLookup throws NullPointerException. By that point n has
        // already been stored in node.
        PeripheralSection ps = n.getLookup().lookup(PeripheralSection.class);
        if (null != ps)
        {
            // IDs 0x01 to 0x0A take their text from the GenericPeripheralDevice bundle, except
            // 0x09. Like 0x81 to 0x85, 0x09 uses the WirelessCategory bundle. 0x09 and 0x81 share
            // bus_duo.png but get different descriptions.
            switch (ps.getPeripheralID())
            {
                case 0x01:
                        img = KseniaGraphicProvider.getDefault().loadImage("bus_gemino.png");
                        // Each key must exist in the bundle of the named class, or
                        // NbBundle.getMessage throws MissingResourceException and the cell is not
                        // built.
                        ttl = NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Gemino");
                        break;
                case 0x02:
                        img = KseniaGraphicProvider.getDefault().loadImage("bus_ergo.png");
                        ttl = NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Ergo");
                        break;
                case 0x03:
                        img = KseniaGraphicProvider.getDefault().loadImage("bus_auxi.png");
                        ttl = NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Auxi");
                        break;
                case 0x04:
                        img = KseniaGraphicProvider.getDefault().loadImage("bus_pontis.png");
                        ttl = NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Pontis");
                        break;
                case 0x05:
                        img = KseniaGraphicProvider.getDefault().loadImage("bus_imago.png");
                        ttl = NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Imago");
                        break;
                case 0x06:
                        img = KseniaGraphicProvider.getDefault().loadImage("bus_radius.png");
                        ttl = NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Radius");
                        break;
                case 0x07:
                        img = KseniaGraphicProvider.getDefault().loadImage("bus_divide.png");
                        ttl = NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Divide");
                        break;
                case 0x08:
                        img = KseniaGraphicProvider.getDefault().loadImage("bus_volo.png");
                        ttl = NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Volo");
                        break;
                case 0x09:
                        img = KseniaGraphicProvider.getDefault().loadImage("bus_duo.png");
                        ttl = NbBundle.getMessage(WirelessCategory.class, "DESC_Duo");
                        break;
                case 0x0A:
                        img = KseniaGraphicProvider.getDefault().loadImage("bus_opis.png");
                        ttl = NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Opis");
                        break;
                case 0x81:
                        img = KseniaGraphicProvider.getDefault().loadImage("bus_duo.png");
                        ttl = NbBundle.getMessage(WirelessCategory.class, "DESC_DuoRepeater");
                        break;
                case 0x82:
                        img = KseniaGraphicProvider.getDefault().loadImage("wireless_poli.png");
                        ttl = NbBundle.getMessage(WirelessCategory.class, "DESC_Poli");
                        break;
                case 0x83:
                        img = KseniaGraphicProvider.getDefault().loadImage("wireless_unum.png");
                        ttl = NbBundle.getMessage(WirelessCategory.class, "DESC_Unum");
                        break;
                case 0x84:
                        img = KseniaGraphicProvider.getDefault().loadImage("wireless_opera.png");
                        ttl = NbBundle.getMessage(WirelessCategory.class, "DESC_Opera");
                        break;
                case 0x85:
                        img = KseniaGraphicProvider.getDefault().loadImage("wireless_nebula.png");
                        ttl = NbBundle.getMessage(WirelessCategory.class, "DESC_Nebula");
                        break;
            }
            ((PaintPanelCentered)pnlImg).setImage(img);
            // This runs after the switch whatever the ID, so an unmatched ID replaces the label
            // set by initComponents with an empty one.
            rbElement.setText(ttl);
        }
    }

    /**
     * Returns the live radio button, so a change made through it, such as selecting it, shows in
     * this cell and in isSelected.
     */
    public JRadioButton getButton()
    {
        return rbElement;
    }

    public Node getNode()
    {
        return node;
    }

    public boolean isSelected()
    {
        return rbElement.isSelected();
    }
 
    /**
     * Lays out the image panel with the radio button to its right, separated by an
     * unrelated-component gap. In GroupLayout, -1 is DEFAULT_SIZE and -2 is PREFERRED_SIZE. The
     * image therefore keeps its 64-pixel preferred width, while the button prefers 226 pixels and
     * takes any extra width. Vertically both stretch, and the button prefers 64 pixels.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents

        pnlImg = new PaintPanelCentered();
        rbElement = new javax.swing.JRadioButton();

        pnlImg.setPreferredSize(new Dimension(64, 64));
        GroupLayout pnlImgLayout = new GroupLayout(pnlImg);
        pnlImg.setLayout(pnlImgLayout);
        pnlImgLayout.setHorizontalGroup(
            pnlImgLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 64, Short.MAX_VALUE)
        );
        pnlImgLayout.setVerticalGroup(
            pnlImgLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 64, Short.MAX_VALUE)
        );

        // Default label from this class's bundle. It survives only when the Node holds no
        // PeripheralSection.
        rbElement.setText(org.openide.util.NbBundle.getMessage(PeripheralCellPanel.class, "PeripheralCellPanel.rbElement.text"));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlImg, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rbElement, -1, 226, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlImg, -1, -1, Short.MAX_VALUE)
            .addComponent(rbElement, -1, 64, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel pnlImg;
    private javax.swing.JRadioButton rbElement;
    // End of variables declaration//GEN-END:variables

}
