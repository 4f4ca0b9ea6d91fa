/*
 * A panel that paints any image given to setImage at its top-left corner, at natural size, with
 * antialiasing enabled, over the normal panel painting.
 */
package org.pelvabex.ksenia.lares.realtime;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class Bitmap48PaintPanel extends JPanel {

    private Image _img = null;

    public void setImage(Image img) {
        _img = img;
        invalidate();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if (_img != null) {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // A null observer means nothing is notified if the image is still loading.
            g.drawImage(_img, 0, 0, null);
        }
    }
}
