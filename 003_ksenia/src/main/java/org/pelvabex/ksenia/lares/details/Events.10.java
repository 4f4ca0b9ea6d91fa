package org.pelvabex.ksenia.lares.details;

import java.beans.PropertyChangeListener;
import org.openide.util.NbBundle;

public class Events implements PropertyChangeListener {
    
    /**
     * Indices map to consecutive blocks: 0-1, 2-21, 22-61, 62-63, 64-83, 84-103, 104-113, 114-123
     * and 124-143. Here 144 and above gives an empty string, while the other two methods also map
     * 144-145. The number appended is the 1-based position within the block.
     */
    public String getPeripheralDefaultNameByIndex(int peripheralIndex) {
        // A negative index also falls into this branch, so -1 yields the number 0.
        if (peripheralIndex < 2) {
            return NbBundle.getMessage(Events.class, "DEFAULT_GSM") + " " + String.valueOf(peripheralIndex + 1);
        } else if (peripheralIndex < 22) {
            return NbBundle.getMessage(Events.class, "DEFAULT_KEYPAD") + " " + String.valueOf((peripheralIndex - 2) + 1);
        } else if (peripheralIndex < 62) {
            // Subtracting the sizes of the earlier blocks gives the position within this block,
            // e.g. index 30 gives (30-22)+1 = 9.
            return NbBundle.getMessage(Events.class, "DEFAULT_EXPANSION") + " " + String.valueOf((peripheralIndex - 2 - 20) + 1);
        } else if (peripheralIndex < 64) {
            return NbBundle.getMessage(Events.class, "DEFAULT_PSTN") + " " + String.valueOf((peripheralIndex - 2 - 20 - 40) + 1);
        } else if (peripheralIndex < 84) {
            return NbBundle.getMessage(Events.class, "DEFAULT_IMAGO") + " " + String.valueOf((peripheralIndex - 2 - 20 - 40 - 2) + 1);
        } else if (peripheralIndex < 104) {
            return NbBundle.getMessage(Events.class, "DEFAULT_RADIUS") + " " + String.valueOf((peripheralIndex - 2 - 20 - 40 - 2 - 20) + 1);
        } else if (peripheralIndex < 114) {
            return NbBundle.getMessage(Events.class, "DEFAULT_DIVIDE") + " " + String.valueOf((peripheralIndex - 2 - 20 - 40 - 2 - 20 - 20) + 1);
        } else if (peripheralIndex < 124) {
            return NbBundle.getMessage(Events.class, "DEFAULT_OPIS") + " " + String.valueOf((peripheralIndex - 2 - 20 - 40 - 2 - 20 - 20 - 10) + 1);
        } else if (peripheralIndex < 144) {
            return NbBundle.getMessage(Events.class, "DEFAULT_VOLO") + " " + String.valueOf((peripheralIndex - 2 - 20 - 40 - 2 - 20 - 20 - 10 - 10) + 1);
        }
        return "";
    }

    /**
     * Uses the same block boundaries as the other two lookups, so all three must change together.
     * 146 and above gives an empty string.
     */
    public String getPeripheralNameByIndex(int peripheralIndex) {
        if (peripheralIndex < 2) {
            return "gsm";
        } else if (peripheralIndex < 22) {
            return "tastiera";
        } else if (peripheralIndex < 62) {
            return "modulo espansione";
        } else if (peripheralIndex < 64) {
            return "pstn";
        } else if (peripheralIndex < 84) {
            return "sirena esterna";
        } else if (peripheralIndex < 104) {
            return "sirena interna";
        } else if (peripheralIndex < 114) {
            return "isolatore";
        } else if (peripheralIndex < 124) {
            return "alimentazione";
        } else if (peripheralIndex < 144) {
            return "lettore";
        } else if (peripheralIndex < 146) {
            return "modulo radio";
        }
        return "";
    }

    public String getPeripheralNameForImage(int peripheralIndex) {
        if (peripheralIndex < 2) {
            return "gemino";
        } else if (peripheralIndex < 22) {
            return "ergo";
        } else if (peripheralIndex < 62) {
            return "auxi";
        } else if (peripheralIndex < 64) {
            return "pontis";
        } else if (peripheralIndex < 84) {
            return "imago";
        } else if (peripheralIndex < 104) {
            return "radius";
        } else if (peripheralIndex < 114) {
            return "divide";
        } else if (peripheralIndex < 124) {
            return "opis";
        } else if (peripheralIndex < 144) {
            return "volo";
        } else if (peripheralIndex < 146) {
            return "duo";
        }
        return "";
    }
}
