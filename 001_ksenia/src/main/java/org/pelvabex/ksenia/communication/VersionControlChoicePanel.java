/*
 * showVersionControlDialog builds the choice panel and shows it in a modal dialog. It goes on only
 * after OK, with the load option chosen and a device that implements VersionControlSupport. The
 * loading then runs on a RequestProcessor thread. It builds a device of the channel's release,
 * reads that device's sections through the channel's protocol helper, and converts the data into
 * the given device. Last, it disposes the device it built.
 */
package org.pelvabex.ksenia.communication;

import java.awt.GridLayout;
import java.util.ArrayList;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;
import org.openide.util.lookup.Lookups;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionNode;

/**
 * Shown when the device on a channel runs an older firmware release than the device being
 * programmed: the user leaves the device as it is or loads the panel's configuration into it,
 * read with a device of the panel's release and converted.
 */
public class VersionControlChoicePanel extends JPanel {

    /**
     * A field because showVersionControlDialog reads it after the dialog closes; the keep button
     * starts selected, so OK with no change leaves the device as it is.
     */
    private final JRadioButton rbLoad = new JRadioButton(NbBundle.getMessage(VersionControlChoicePanel.class, "VersionControlChoicePanel.rbLoad.text"));

    private VersionControlChoicePanel(GeneralDeviceProvider device, SerialPortWrapper channel) {
        super(new GridLayout(0, 1, 0, 4));
        GeneralSectionGroup firm = channel.getDeviceFirm();
        // Uses the first section of the channel's firmware group; major 1, minor 6 and build 42
        // give "1.6 build 42".
        String release = firm.getSectionAtIndex(0).getSubSection("Major version").getValue() + "."
                + firm.getSectionAtIndex(0).getSubSection("Minor version").getValue() + " build "
                + firm.getSectionAtIndex(0).getSubSection("Build").getValue();
        add(new JLabel(NbBundle.getMessage(VersionControlChoicePanel.class, "VersionControlChoicePanel.lblMessage.text", release, device.getVersion())));
        JRadioButton rbKeep = new JRadioButton(NbBundle.getMessage(VersionControlChoicePanel.class, "VersionControlChoicePanel.rbKeep.text"), true);
        ButtonGroup group = new ButtonGroup();
        group.add(rbKeep);
        group.add(rbLoad);
        add(rbKeep);
        add(rbLoad);
    }

    public static void showVersionControlDialog(final GeneralDeviceProvider device, final SerialPortWrapper channel) {
        VersionControlChoicePanel pnl = new VersionControlChoicePanel(device, channel);
        DialogDescriptor dd = new DialogDescriptor(pnl, NbBundle.getMessage(VersionControlChoicePanel.class, "VersionControlChoicePanel.title"));
        // Returns on Cancel or close, when keep is chosen, or when the device cannot convert
        // between releases.
        if (DialogDisplayer.getDefault().notify(dd) != DialogDescriptor.OK_OPTION || !pnl.rbLoad.isSelected()
                || !(device instanceof VersionControlSupport)) {
            return;
        }
        // Runs off the event thread so the synchronous read over the channel does not block the
        // dialog's caller.
        RequestProcessor.getDefault().post(new Runnable() {
            @Override
            public void run() {
                VersionControlSupport vcs = (VersionControlSupport) device;
                GeneralDeviceProvider old = vcs.createVersionControlDevice(channel);
                ArrayList<Node> nodes = new ArrayList<>();
                // Wraps each section group of the old-release device in a node; the lookup built
                // from these nodes names the sections the read fills.
                for (GeneralSectionGroup g : old.getSectionGroups()) {
                    nodes.add(new SectionNode(g, Lookups.singleton(g)));
                }
                // Finishes before convert, which copies from the freshly read device into the
                // given one.
                ConnectedSerialDevices.readDataSynch(old, Lookups.fixed(nodes.toArray(new Node[0])), false, false, channel.getProtocolHelper());
                vcs.convert(old, device);
                // Comes after convert, because convert still reads from the old device.
                vcs.disposeVersionControlDevice(old);
            }
        });
    }
}
