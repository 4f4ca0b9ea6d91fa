/*
 * Checks that Bit8PropertyEditor.paintValue leaves the row rectangle it is given unchanged.
 * Starting from a clip covering the whole 100 by 100 image, the graphics clip must end up inside
 * that rectangle.
 */
package org.pelvabex.ksenia.section.nodes.editors;

import static org.junit.Assert.*;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class Bit8PropertyEditorTest {

    @Test
    public void paintValueStaysInsideTheRowRectangleAndLeavesItUnchanged() {
        Graphics g = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB).getGraphics();
        g.setClip(0, 0, 100, 100);
        Rectangle r = new Rectangle(0, 0, 100, 16);

        new Bit8PropertyEditor().paintValue(g, r);

        assertEquals(new Rectangle(0, 0, 100, 16), r);
        assertTrue(r.contains(g.getClipBounds()));
    }
}
