package org.pelvabex.ksenia.lares.windows.wizards.voice;

import java.awt.Component;
import java.util.NoSuchElementException;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * Steps of the new voice message wizard: the message type (zone, partition, generic, macro,
 * guide), the source (wave file, microphone or text to speech), then the step of that source,
 * which stores the message in the message store and its description, start and end in the vocal
 * FAT entry of the chosen type.
 */
public final class VoiceMessageWizardIterator implements WizardDescriptor.Iterator {

    private final Lares lares;
    private int index = 0;
    /**
     * Built once, on the first call to getPanels.
     */
    private WizardDescriptor.Panel[] panels;
    /**
     * Kept so current() can read the source chosen in the second step.
     */
    private SourcePanel source;

    public VoiceMessageWizardIterator(Lares lares) {
        this.lares = lares;
    }

    /**
     * Panels 0 type, 1 source, 2 wave file, 3 microphone, 4 text to speech.
     */
    private WizardDescriptor.Panel[] getPanels() {
        // Every public step method goes through here, so source is set before current() reads it.
        if (panels == null) {
            source = new SourcePanel();
            panels = new WizardDescriptor.Panel[]{
                new VoiceMessageChoiceWizard(lares),
                source,
                new VoiceMessageWizardPanel2(lares),
                new VoiceMessageWizardPanel3(lares),
                new VoiceMessageWizardPanel4(lares)
            };
            for (int i = 0; i < panels.length; i++) {
                Component c = panels[i].getComponent();
                if (c instanceof JComponent) {
                    JComponent jc = (JComponent) c;
                    // The last three are alternatives for the third step.
                    jc.putClientProperty("WizardPanel_contentSelectedIndex", Integer.valueOf(Math.min(i, 2)));
                    jc.putClientProperty("WizardPanel_autoWizardStyle", Boolean.TRUE);
                    // The steps list is hidden: the third step depends on the source chosen.
                    jc.putClientProperty("WizardPanel_contentDisplayed", Boolean.FALSE);
                }
            }
        }
        return panels;
    }

    @Override
    public WizardDescriptor.Panel current() {
        WizardDescriptor.Panel[] p = getPanels();
        if (index < 2) {
            return p[index];
        }
        // Source chosen in the second step: wave file 1 -> panel 2, microphone 2 -> panel 3,
        // text to speech 3 -> panel 4.
        return p[1 + source.getComponent().getOperation()];
    }

    @Override
    public String name() {
        // The count is always three, because only one of the last three panels is ever shown.
        return NbBundle.getMessage(VoiceMessageWizardIterator.class, "STEP_OF", index + 1, 3);
    }

    @Override
    public boolean hasNext() {
        // Indexes run 0 to 2, and index 2 is the last step whatever the source.
        return index < 2;
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public void nextPanel() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        index++;
    }

    @Override
    public void previousPanel() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        index--;
    }

    /**
     * The panel list never changes, so no listeners are kept.
     */
    @Override
    public void addChangeListener(ChangeListener l) {
    }

    @Override
    public void removeChangeListener(ChangeListener l) {
    }

    /**
     * Writes a stored-format message into the message store and fills the vocal FAT entry that the
     * "MessageType" and "MessageIndex" of the wizard point to: type 1 zones as they are, type 2
     * partitions after 128 zone entries, type 3 generic the first free entry of its range, type 4
     * macros and type 5 guide messages in the last 40 and 30 entries. END is exclusive: start 200
     * with 50 bytes gives end 250.
     */
    static void storeMessage(Lares lares, WizardDescriptor model, String description, byte[] data) {
        // The address plus data.length must fit the message store; otherwise arraycopy throws
        // IndexOutOfBoundsException before any FAT entry is touched.
        int StartPos = lares.getSuitableAddress(data.length);
        System.arraycopy(data, 0, lares.getMessageStore(), StartPos, data.length);
        // Both wizard properties must be set before this runs; a missing one fails on unboxing
        // with a NullPointerException.
        int messageType = (Integer) model.getProperty(VocalMessageWizardAction.PROP_MESSAGE_TYPE);
        int msgIndex = (Integer) model.getProperty(VocalMessageWizardAction.PROP_MESSAGE_INDEX);
        switch (messageType) {
            case 2:
                // Partition 3 becomes FAT entry 131.
                msgIndex += 128;
                break;
            case 3:
                // Takes the first section accepted by isVocalMessageValid. If none qualifies,
                // msgIndex keeps the "MessageIndex" value.
                for (Object section : lares.getVocalFAT().getSections(-1)) {
                    LaresDragableSection s = (LaresDragableSection) section;
                    if (Lares.isVocalMessageValid(s, messageType, lares)) {
                        msgIndex = s.getIndex();
                        break;
                    }
                }
                break;
            case 4:
                // With SEC_VOCAL_FAT_LEN of 200, macro 0 is entry 160 and guide message 0 (case 5)
                // is entry 170.
                msgIndex += lares.SEC_VOCAL_FAT_LEN - 30 - 10;
                break;
            case 5:
                msgIndex += lares.SEC_VOCAL_FAT_LEN - 30;
                break;
            default:
                break;
        }
        // A resolved index of -1 leaves every FAT entry untouched.
        if (msgIndex != -1) {
            LaresDragableSection dsMessage = (LaresDragableSection) lares.getVocalFAT().getSectionAtIndex(msgIndex);
            dsMessage.getSubSection(Lares.SUB_VOCAL_FAT_DESCRIPTION).setValue(description);
            dsMessage.getSubSection(Lares.SUB_VOCAL_FAT_START).setValue(StartPos);
            dsMessage.getSubSection(Lares.SUB_VOCAL_FAT_END).setValue(StartPos + data.length);
        }
    }

    /**
     * Second step: the source of the message, shown by VoiceMessageVisualPanel1.
     */
    private static final class SourcePanel implements WizardDescriptor.Panel {

        private VoiceMessageVisualPanel1 component;

        @Override
        public VoiceMessageVisualPanel1 getComponent() {
            if (component == null) {
                component = new VoiceMessageVisualPanel1();
            }
            return component;
        }

        @Override
        public HelpCtx getHelp() {
            return HelpCtx.DEFAULT_HELP;
        }

        @Override
        public void readSettings(Object settings) {
        }

        @Override
        public void storeSettings(Object settings) {
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public void addChangeListener(ChangeListener l) {
        }

        @Override
        public void removeChangeListener(ChangeListener l) {
        }
    }
}
