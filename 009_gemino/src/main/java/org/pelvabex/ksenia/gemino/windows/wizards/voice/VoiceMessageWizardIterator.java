package org.pelvabex.ksenia.gemino.windows.wizards.voice;

import java.awt.Component;
import java.util.NoSuchElementException;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * Steps of the new voice message wizard of a Gemino: the source (wave file, microphone or text to
 * speech), then the step of that source, which stores the message.
 */
public final class VoiceMessageWizardIterator implements WizardDescriptor.Iterator {

    /**
     * Index 0 is the source step and 1 is the step of the chosen source; nextPanel and
     * previousPanel keep it in 0..1.
     */
    private final GSMSections gsm;
    private int index = 0;
    private WizardDescriptor.Panel[] panels;
    private SourcePanel source;

    public VoiceMessageWizardIterator(GSMSections gsm) {
        this.gsm = gsm;
    }

    /**
     * Panels 0 source, 1 wave file, 2 microphone, 3 text to speech.
     */
    private WizardDescriptor.Panel[] getPanels() {
        // Panels are built once, on first use. This also sets source, which current() reads, so
        // current() calls getPanels() before using source.
        if (panels == null) {
            source = new SourcePanel();
            panels = new WizardDescriptor.Panel[]{
                source,
                new VoiceMessageWizardPanel2(gsm),
                new VoiceMessageWizardPanel3(gsm),
                new VoiceMessageWizardPanel4(gsm)
            };
            // Calling getComponent() here builds every panel's visual component up front, not only
            // the one that is shown.
            for (int i = 0; i < panels.length; i++) {
                Component c = panels[i].getComponent();
                if (c instanceof JComponent) {
                    JComponent jc = (JComponent) c;
                    // The last three are alternatives for the second step.
                    jc.putClientProperty(WizardDescriptor.PROP_CONTENT_SELECTED_INDEX, Integer.valueOf(Math.min(i, 1)));
                    jc.putClientProperty(WizardDescriptor.PROP_AUTO_WIZARD_STYLE, Boolean.TRUE);
                    // The steps list is hidden: the second step depends on the source chosen.
                    jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DISPLAYED, Boolean.FALSE);
                }
            }
        }
        return panels;
    }

    @Override
    public WizardDescriptor.Panel current() {
        WizardDescriptor.Panel[] p = getPanels();
        // The first step is always the source panel. After that, the operation chosen on it picks
        // the panel.
        if (index == 0) {
            return p[0];
        }
        // Source chosen in the first step: wave file 1 -> panel 1, microphone 2 -> panel 2, text
        // to speech 3 -> panel 3.
        return p[source.getComponent().getOperation()];
    }

    @Override
    public String name() {
        // The count is always 2, whatever source is chosen. For example, index 1 gives the
        // arguments 2 and 2.
        return NbBundle.getMessage(VoiceMessageWizardIterator.class, "STEP_OF", index + 1, 2);
    }

    @Override
    public boolean hasNext() {
        // There are only two steps, so Next exists only on the first.
        return index < 1;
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
     * Listeners are not kept, so no change is ever fired. The step count stays 2.
     */
    @Override
    public void addChangeListener(ChangeListener l) {
    }

    @Override
    public void removeChangeListener(ChangeListener l) {
    }

    /**
     * First step: the source of the message, shown by VoiceMessageVisualPanel1.
     */
    private static final class SourcePanel implements WizardDescriptor.Panel {

        /**
         * Made on first use and then reused, so the source chosen is still there after going back
         * and forward again.
         */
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
            // The source step always allows Next.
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
