/*
 * Panel that paints one image over its normal content. With scaling on (the default), the image
 * fills the panel width, keeps its aspect ratio and is centered vertically; with scaling off, it
 * is drawn at natural size and centered both ways.
 */
package org.pelvabex.ksenia.lares;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class PaintPanelCentered extends JPanel {

	private Image _img = null;
	private boolean scale;
	
	public PaintPanelCentered(){
		super();
		scale = true;
	}
	
	public PaintPanelCentered(boolean scale){
		super();
		this.scale = scale;
	}
	

	public void setImage(Image img) {
		this._img = img;
		repaint();
	}

	public Image getImage() {
		return _img;
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if (_img != null) {
			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// Example: a 400×200 image gives ratio 2. In a 300×250 panel, the drawn height is 150
			// and y = (250−150)/2 = 50. An image taller than the panel gets a negative offset and
			// is clipped.
			final double ratio = ((double) _img.getWidth(null) / (double) _img.getHeight(null));
			if (scale)
				g.drawImage(_img, 0, (getHeight() - (int) Math.round((double)getWidth() * (1.0d / ratio))) / 2, getWidth(), (int) Math.round((double)getWidth() * (1.0d / ratio)), null);
			else
				g.drawImage(_img, (getWidth()- _img.getWidth(null))/2, (getHeight()- _img.getHeight(null))/2, null);	
		}
	}

}
