package org.pelvabex.ksenia.lares.windows;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.util.NbBundle;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;

/**
 * Editor of a custom zone balance: the four thresholds (minimum, low, medium, maximum) split the
 * terminal reading into five bands, and each band is given the zone state the panel reports in it
 * (balance bytes 0 to 4). Every change is written straight into the zone section.
 */
public class CustomZonePanel extends JPanel implements ChangeListener {

    /** The states a band of a wired zone can report: rest, short circuit, tamper, mask, alarm. */
    private static final int[] ZONE_STATES = {Lares.ZONA_RIPOSO, Lares.ZONA_CC, Lares.ZONA_SABOTAGGIO, Lares.ZONA_MASK, Lares.ZONA_ALLARME};

    /**
     * The order matches the labels "CustomZonePanel.threshold0" to "threshold3" and the spinners.
     */
    private static final String[] THRESHOLDS = {Lares.SUB_ZONES_THR_MIN, Lares.SUB_ZONES_THR_LOW, Lares.SUB_ZONES_THR_MED, Lares.SUB_ZONES_THR_MAX};

    private final GeneralSection zone;
    private final JSpinner[] spinners = new JSpinner[THRESHOLDS.length];
    /**
     * Four thresholds split the reading into five bands, one combo per band.
     */
    private final JComboBox[] bands = new JComboBox[5];

    public CustomZonePanel(GeneralSection zone) {
        this(zone, ZONE_STATES);
    }

    /**
     * @param states the zone states offered for each band
     */
    protected CustomZonePanel(GeneralSection zone, int[] states) {
        this.zone = zone;
        setLayout(new GridLayout(0, 2, 4, 4));
        for (int i = 0; i < THRESHOLDS.length; i++) {
            add(new JLabel(NbBundle.getMessage(CustomZonePanel.class, "CustomZonePanel.threshold" + i)));
            // The stored threshold must be an Integer from 0 to 255; SpinnerNumberModel throws
            // IllegalArgumentException for a value outside its bounds.
            spinners[i] = new JSpinner(new SpinnerNumberModel((int) (Integer) zone.getSubSection(THRESHOLDS[i]).getValue(), 0, 255, 1));
            spinners[i].addChangeListener(this);
            add(spinners[i]);
        }
        final ByteArraySubSection balance = (ByteArraySubSection) zone.getSubSection(Lares.SUB_ZONES_BILANCIAMENTO);
        for (int i = 0; i < bands.length; i++) {
            add(new JLabel(NbBundle.getMessage(CustomZonePanel.class, "CustomZonePanel.band", String.valueOf(i + 1))));
            bands[i] = new JComboBox();
            for (int state : states) {
                bands[i].addItem(new ZoneState(state));
            }
            // A stored state outside the offered ones is shown as no selection and kept as it is.
            bands[i].setSelectedIndex(-1);
            // If a state is listed twice, the last matching entry is selected.
            for (int s = 0; s < states.length; s++) {
                if (states[s] == balance.getByteAt(i)) {
                    bands[i].setSelectedIndex(s);
                }
            }
            // The listener needs a final copy of the band number.
            final int band = i;
            bands[i].addItemListener(new java.awt.event.ItemListener() {
                public void itemStateChanged(java.awt.event.ItemEvent e) {
                    // The old item's DESELECTED event writes nothing; only the newly selected
                    // state is stored.
                    if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
                        balance.setByte(band, ((ZoneState) e.getItem()).value);
                    }
                }
            });
            add(bands[i]);
        }
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        for (int i = 0; i < spinners.length; i++) {
            if (e.getSource() == spinners[i]) {
                // Only the threshold of the spinner that changed is written.
                zone.getSubSection(THRESHOLDS[i]).setValue(spinners[i].getValue());
            }
        }
    }

    /** A zone state byte shown by its name. */
    private static final class ZoneState {

        final int value;

        ZoneState(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // The bundle key uses the value in lower-case hex without padding: 10 looks up
            // "ZoneState_a".
            return NbBundle.getMessage(CustomZonePanel.class, "ZoneState_" + Integer.toHexString(value));
        }
    }
}
