package org.pelvabex.ksenia.graphic.engine;

import java.awt.Image;
import javax.swing.Icon;
import org.openide.util.ImageUtilities;

/**
 * The application's images, found by file name (e.g. "more.png", "realtime/ok.png") in this
 * package's images folder.
 */
public class KseniaGraphicProvider {

    /**
     * There is no leading slash because ImageUtilities takes class-path resource names without
     * one.
     */
    private static final String BASE = "org/pelvabex/ksenia/graphic/engine/images/"; //NOI18N
    private static final KseniaGraphicProvider DEFAULT = new KseniaGraphicProvider();

    public static KseniaGraphicProvider getDefault() {
        return DEFAULT;
    }

    /** The class-path resource of the image, for icon bases and SystemAction.iconResource. */
    public String iconResource(String name) {
        return BASE + name;
    }

    /** The image, loaded and cached by ImageUtilities (so it is also an Icon); null if missing. */
    public Image loadImage(String name) {
        return ImageUtilities.loadImage(iconResource(name));
    }

    public Icon loadIcon(String name) {
        // false: the name is used as given, with no search for a localized variant.
        return ImageUtilities.loadImageIcon(iconResource(name), false);
    }
}
