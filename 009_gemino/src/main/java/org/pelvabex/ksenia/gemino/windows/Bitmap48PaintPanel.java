/*
 * A panel that does its normal painting and then draws a stored image at its top-left corner, with
 * antialiasing requested.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class Bitmap48PaintPanel extends JPanel {
    private Image _img=null;
    public Bitmap48PaintPanel()
    {
        super();
        
    }
    
    public void setImage(Image img)
    {
        _img=img;
        // The stored image is drawn on the next paint; a null image leaves only the panel's own
        // painting.
        invalidate();
    }


    @Override
    public void paint(Graphics g)
    {
        super.paint(g);
        if(_img!=null)
        {
            Graphics2D g2 = (Graphics2D)g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);            
            g.drawImage(_img,0,0,null);
        }
    }
}
