package org.pelvabex.ksenia.devices.devicescanner.nodes;

import org.pelvabex.ksenia.devices.devicescanner.CoupledSubSection;
import org.pelvabex.ksenia.devices.devicescanner.DeviceScanner;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;

/**
 * Leaf node for one coupled sub-section in the changes tree. Its HTML label compares the backup,
 * current and synch copies with equals, and tags the current name as modified locally, found
 * different in the device, or in conflict. When none of these cases fits, the inherited label is
 * used.
 */
public class CoupledSubSectionNode extends AbstractNode {

    private CoupledSubSection data;

    public CoupledSubSectionNode(CoupledSubSection data) {
        super(Children.LEAF);
        this.data = data;
    }

    @Override
    public String getHtmlDisplayName() {

        // calcoli di proprietà per l'albero delle differenze
        boolean flagModificato = false;
        boolean flagNormale = false;
        boolean flagConflitto = false;

        // modificato nel dispositivo
        if (data.getBackup().equals(data.getCurrent()) && !data.getCurrent().equals(data.getSynch())) {
            flagModificato = true;
        }
        // modificato nel locale
        if (data.getBackup().equals(data.getSynch()) && !data.getBackup().equals(data.getCurrent())) {
            flagNormale = true;
        }
        // conflitto (mix differente dello stesso dato)
        if (!data.getBackup().equals(data.getCurrent()) && (!data.getBackup().equals(data.getSynch()) & !data.getCurrent().equals(data.getSynch()))) {
            flagConflitto = true;
        }

        // At most one flag can be true: the first two conditions disagree on whether backup equals
        // current, and the conflict case excludes both of them. The order of checks therefore only
        // decides styling.
        if (flagNormale) {
            return "<b>" + data.getCurrent().getName() + "<b> [" + NbBundle.getMessage(DeviceScanner.class, "MODIFICATO_IN_LOCALE") + "]";
        }
        if (flagModificato) {
            return "<font color='maroon'><b>" + data.getCurrent().getName() + "<b> [" + NbBundle.getMessage(DeviceScanner.class, "TROVATO_DIFFERENTE_NEL_DISPOSITIVO") + "]";
        }
        if (flagConflitto) {
            return "<font color='red'><b>" + data.getCurrent().getName() + "<b> [" + NbBundle.getMessage(DeviceScanner.class, "IN_CONFLITTO") + "]";
        } else {
            // Reached when all three copies are equal, or when current and synch agree on a new
            // value; the node then shows its plain inherited HTML name.
            return super.getHtmlDisplayName();
        }
    }
}
