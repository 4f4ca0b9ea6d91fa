/*
 * Action that opens a Contact ID wizard and, after Finish, writes the wizard's results into one
 * Contact ID destination section of a GSMSections configuration. One shared instance is kept;
 * getDefault(gemino, index) sets the configuration and destination index that performAction uses,
 * so it has to be called before the action runs. The wizard hands back its results as named
 * descriptor properties, and after a Finish a "GlobalRefresh" property change is fired.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.contactid;

import java.awt.Dialog;
import java.text.MessageFormat;
import java.util.List;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.ContactIDDestinationSection;
import org.pelvabex.ksenia.gemino.sections.RubricaSection;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

public final class ContactIDWizardAction extends CallableSystemAction {

    /**
     * Shared instance created on the first getDefault call.
     */
    private static ContactIDWizardAction _instance = null;
    /**
     * Set only by getDefault(gemino, index); getDefault() keeps whatever values the last such call
     * left.
     */
    private GSMSections _localGemino;
    private int _index;

    public static ContactIDWizardAction getDefault() {
        if (_instance == null) {
            _instance = new ContactIDWizardAction();
        }

        return _instance;
    }

    /**
     * Overwrites the configuration and index on the shared instance, so the last caller decides
     * what performAction edits.
     */
    public static ContactIDWizardAction getDefault(GSMSections gemino, int index) {
        if (_instance == null) {
            _instance = new ContactIDWizardAction();
        }

        _instance._localGemino = gemino;
        _instance._index = index;

        return _instance;
    }

    public void performAction() {
        WizardDescriptor.Iterator iterator = new contactIdWizardIterator(_localGemino);
        WizardDescriptor wizardDescriptor = new WizardDescriptor(iterator);
        wizardDescriptor.setTitleFormat(new MessageFormat("{0} ({1})"));
        wizardDescriptor.setTitle(NbBundle.getMessage(ContactIDWizardAction.class, "TTL_ContactIdWizard"));

        Dialog dialog = DialogDisplayer.getDefault().createDialog(wizardDescriptor);
        dialog.setVisible(true);
        dialog.toFront();

        // getValue is read after setVisible returns; any result other than Finish, including
        // Cancel, is treated as cancelled.
        boolean cancelled = wizardDescriptor.getValue() != WizardDescriptor.FINISH_OPTION;

        if (!cancelled) {

            // Only operations 0 and 4 write the destination section; for other operations just the
            // refresh event is fired.
            if (((Integer)wizardDescriptor.getProperty("SelectedOperation")) == 0
                    || ((Integer)wizardDescriptor.getProperty("SelectedOperation")) == 4) {
                ContactIDDestinationSection sec = (ContactIDDestinationSection) _localGemino.getDestinatariCID().getSectionAtIndex(_index);
                sec.getSubSection(_localGemino.SUB_DESTINATARI_CID_NUMERO).setValue(wizardDescriptor.getProperty("DestinationNumber"));
                sec.getSubSection(_localGemino.SUB_DESTINATARI_CID_CODICE_CLIENTE).setValue(wizardDescriptor.getProperty("CustomerCode"));
                sec.getSubSection(_localGemino.SUB_DESTINATARI_CID_INTESTAZIONE).setValue(wizardDescriptor.getProperty("Header"));
                sec.getSubSection(_localGemino.SUB_DESTINATARI_CID_MODALITA).setValue(wizardDescriptor.getProperty("ProcessingMode"));
                sec.getSubSection(_localGemino.SUB_DESTINATARI_CID_VOICE_INDEX).setValue(wizardDescriptor.getProperty("VoiceIndex"));

                // Each phonebook section in the list is written to consecutive bytes of the
                // destination list as its index plus 1, e.g. the section at index 0 in position 0
                // stores 1 in byte 0.
                List<RubricaSection> dest = (List<RubricaSection>) wizardDescriptor.getProperty("DestinationList");

                // Destinations are stored as 1-based phonebook indexes
                for (int i=0; i<dest.size(); i++) {
                    ((ByteArraySubSection)sec.getSubSection(_localGemino.SUB_DESTINATARI_CID_LISTA_DESTINATARI)).setByte(i, dest.get(i).getIndex()+1);
                }
            }
            // Old and new values differ, so the event is delivered to listeners that reload their
            // views.
            firePropertyChange("GlobalRefresh", 0, 1);

        }
    }

    public String getName() {
        return NbBundle.getMessage(ContactIDWizardAction.class, "CTL_NewContactIDEntry");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * Makes performAction run on the invoking thread instead of asynchronously.
     */
    @Override
    protected boolean asynchronous() {
        return false;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("contactid_add.png");
    }
}
