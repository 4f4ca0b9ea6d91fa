package org.pelvabex.ksenia.gemino.windows.wizards.voice;

import java.awt.Dialog;
import java.text.MessageFormat;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Shows the new voice message wizard of a Gemino: the source (wave file, microphone or text to
 * speech), then the step of that source, which stores the message in the message store and in the
 * first free vocal FAT entry. Listeners of the shared instance get "GlobalRefresh" after Finish.
 */
public final class VocalMessageWizardAction extends CallableSystemAction {

    /**
     * Fired by the visual panels on every edit, so the wizard steps check their validity again.
     */
    public static final String PROP_VALUE_CHANGED = "ValueChanged";

    /**
     * One instance is shared by all callers. The device and FAT index it holds are those of the
     * last getDefault(gemino, index) call, and both are still null and 0 if only getDefault() was
     * used.
     */
    private static VocalMessageWizardAction _instance = null;
    private GSMSections _localGemino;
    private int _index;

    public static VocalMessageWizardAction getDefault() {
        if (_instance == null) {
            _instance = new VocalMessageWizardAction();
        }
        return _instance;
    }

    /**
     * Rebinds the shared instance to this device and FAT index; a later call replaces them.
     */
    public static VocalMessageWizardAction getDefault(GSMSections gemino, int index) {
        getDefault();
        _instance._localGemino = gemino;
        _instance._index = index;
        return _instance;
    }

    @Override
    public void performAction() {
        // The iterator gets the device that was bound last, so a later rebind only affects wizards
        // opened after it.
        WizardDescriptor wizardDescriptor = new WizardDescriptor(new VoiceMessageWizardIterator(_localGemino));
        // {0} will be replaced by WizardDescriptor.Panel.getComponent().getName()
        // {1} will be replaced by WizardDescriptor.Iterator.name()
        wizardDescriptor.setTitleFormat(new MessageFormat("{0} ({1})"));
        wizardDescriptor.setTitle(NbBundle.getMessage(VocalMessageWizardAction.class, "NEW_VOICE_MESSAGE"));
        // The FAT index chosen by getDefault(gemino, index) is handed to the wizard under the key
        // MessageIndex.
        wizardDescriptor.putProperty("MessageIndex", _index);
        Dialog dialog = DialogDisplayer.getDefault().createDialog(wizardDescriptor);
        // The dialog is modal, so the result can be read right after it closes.
        dialog.setVisible(true);
        dialog.toFront();
        // Cancel or closing the dialog leaves another value, so no refresh is fired.
        if (wizardDescriptor.getValue() == WizardDescriptor.FINISH_OPTION) {
            // Old and new values must differ, or PropertyChangeSupport drops the event.
            firePropertyChange("GlobalRefresh", 0, 1);
        }
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(VocalMessageWizardAction.class, "CTL_NewVoiceMessageEntry");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // The dialog must be opened on the event thread.
        return false;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("music.png");
    }
}
