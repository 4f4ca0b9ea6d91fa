/*
 * Runs a two-step wizard that fills a free phonebook section with either a contact or an IP
 * receiver, and serves as both the menu action and the wizard's panel iterator. getDefault(Lares,
 * int) stores the target Lares and an index on one shared instance, and performAction passes them
 * to the panels through the WizardDescriptor. Step 0 is always the type choice. Step 1 is the
 * contact panel or the receiver panel, depending on the Boolean the choice panel stored. When the
 * wizard finishes, performAction copies the collected properties into the chosen section's
 * sub-sections and fires "GlobalRefresh".
 */
package org.pelvabex.ksenia.lares.windows.wizards.phonebook;

import java.awt.Component;
import java.awt.Dialog;
import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.NoSuchElementException;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

public final class NewPhonebookEntryWizardAction extends CallableSystemAction implements WizardDescriptor.Iterator
{

    /**
     * Single shared instance; both getDefault variants create it lazily and return the same
     * object.
     */
    private static NewPhonebookEntryWizardAction _instance = null;
    public static NewPhonebookEntryWizardAction getDefault() 
    {
        if(_instance==null)
        {
            _instance = new NewPhonebookEntryWizardAction();
        }
        return _instance;
    }
    
    private WizardDescriptor.Panel[] panels;
    
    /**
     * Current wizard step: 0 for the type choice, 1 for the detail panel.
     */
    private int _index = 0;
    /**
     * Set by getDefault(Lares, int); performAction puts it into the descriptor under the "Index"
     * key.
     */
    private int elementIndex;
    private Lares _active;
    
    /**
     * Overwrites the target and index on the shared instance, so the next performAction acts on
     * the values from the latest call; the no-argument getDefault keeps whatever was set last.
     */
    public static NewPhonebookEntryWizardAction getDefault(Lares gemino, int index) 
    {
        if(_instance==null)
        {
            _instance = new NewPhonebookEntryWizardAction();
        }
        _instance._active = gemino;
        _instance.elementIndex = index;
        return _instance;
    }

    @Override
    public void performAction()
    {
        // Dropping the panels and the step makes getPanels build new panel objects, so each run
        // starts on the choice step with fresh panel state.
        panels = null;
        _index = 0;
        wizardDescriptor = new WizardDescriptor(this);
        // {0} will be replaced by WizardDesriptor.Panel.getComponent().getName()
        // {1} will be replaced by WizardDesriptor.Iterator.name()
        
        wizardDescriptor.putProperty("GlobalData", _instance._active);
        // "Index" is the same key as NewPhonebookEntryWizardPanel1.PROP_RUBRICA_INDEX, so for a
        // contact that panel's storeSettings replaces this value with the slot the user picked.
        wizardDescriptor.putProperty("Index", _instance.elementIndex);
        
        wizardDescriptor.setTitleFormat(new MessageFormat("{0}"));
        wizardDescriptor.setTitle(NbBundle.getMessage(NewPhonebookEntryWizardAction.class, "CTL_NewPhonebookEntry"));
        Dialog dialog = DialogDisplayer.getDefault().createDialog(wizardDescriptor);
        // setVisible blocks until the wizard dialog closes, so getValue below holds the option
        // that closed it.
        dialog.setVisible(true);
        dialog.toFront();
        boolean cancelled = wizardDescriptor.getValue() != WizardDescriptor.FINISH_OPTION;

        if (!cancelled)
        {
            // True means a phonebook contact, as stored by
            // ContactTypeChoiceWizardPanel.storeSettings.
            if((Boolean)(wizardDescriptor.getProperty(ContactTypeChoiceWizardPanel.PROP_ENTRY_TYPE)))
            {
                // The contact panel stored a 0-based section index, having subtracted one from the
                // 1-based number it shows.
                LaresDragableSection result = (LaresDragableSection) _active.getPhonebook().getSectionAtIndex((Integer) wizardDescriptor.getProperty(NewPhonebookEntryWizardPanel1.PROP_RUBRICA_INDEX));
                // Name, number and e-mail are written as stored, and the six option flags go into
                // bits 0 to 5 of the options sub-section.
                result.getSubSection(Lares.SUB_RUBRICA_NOME).setValue(wizardDescriptor.getProperty(NewPhonebookEntryWizardPanel1.PROP_RUBRICA_NOME));
                result.getSubSection(Lares.SUB_RUBRICA_NUMERO).setValue(wizardDescriptor.getProperty(NewPhonebookEntryWizardPanel1.PROP_RUBRICA_NUMERO));
                result.getSubSection(Lares.SUB_RUBRICA_EMAIL).setValue(wizardDescriptor.getProperty(NewPhonebookEntryWizardPanel1.PROP_RUBRICA_EMAIL));
                ((Bit16SubSection)result.getSubSection(Lares.SUB_RUBRICA_OPZIONI)).setBit0((Boolean) wizardDescriptor.getProperty(NewPhonebookEntryWizardPanel1.PROP_RUBRICA_SMS));
                ((Bit16SubSection)result.getSubSection(Lares.SUB_RUBRICA_OPZIONI)).setBit1((Boolean) wizardDescriptor.getProperty(NewPhonebookEntryWizardPanel1.PROP_RUBRICA_VOCAL));
                ((Bit16SubSection)result.getSubSection(Lares.SUB_RUBRICA_OPZIONI)).setBit2((Boolean) wizardDescriptor.getProperty(NewPhonebookEntryWizardPanel1.PROP_RUBRICA_CID));
                ((Bit16SubSection)result.getSubSection(Lares.SUB_RUBRICA_OPZIONI)).setBit3((Boolean) wizardDescriptor.getProperty(NewPhonebookEntryWizardPanel1.PROP_RUBRICA_SIA));
                ((Bit16SubSection)result.getSubSection(Lares.SUB_RUBRICA_OPZIONI)).setBit4((Boolean) wizardDescriptor.getProperty(NewPhonebookEntryWizardPanel1.PROP_RUBRICA_PRIORITY));
                ((Bit16SubSection)result.getSubSection(Lares.SUB_RUBRICA_OPZIONI)).setBit5((Boolean) wizardDescriptor.getProperty(NewPhonebookEntryWizardPanel1.PROP_RUBRICA_CALLER_ID));
            }
            else
            {
                 // The choice panel set PropReceiverIndex to the first free slot in the receiver
                 // area.
                 LaresDragableSection result = (LaresDragableSection) _active.getPhonebook().getSectionAtIndex((Integer)wizardDescriptor.getProperty("PropReceiverIndex"));
                 result.getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).setValue(wizardDescriptor.getProperty("RecDesc"));
                 result.getSubSection(Lares.SUB_IP_REC_RECEIVER_NUMBER).setValue(wizardDescriptor.getProperty("RecID"));
                 // Each length sub-section gets the length of the string just stored, read back
                 // from its value; a receiver number "1234" gives a length of 4.
                 result.getSubSection(Lares.SUB_IP_REC_RECEIVER_NUMBER_LEN).setValue(((String)result.getSubSection(Lares.SUB_IP_REC_RECEIVER_NUMBER).getValue()).length());
                 result.getSubSection(Lares.SUB_IP_REC_ACCOUNT_ID).setValue(wizardDescriptor.getProperty("RecAccount"));
                 result.getSubSection(Lares.SUB_IP_REC_ACCOUNT_ID_LEN).setValue(((String)result.getSubSection(Lares.SUB_IP_REC_ACCOUNT_ID).getValue()).length());
                 result.getSubSection(Lares.SUB_IP_REC_PROTOCOL_APP_LEVEL_TYPE).setValue(wizardDescriptor.getProperty("AppLevelType"));
                 try {
                    // getByName parses the text into four bytes. Each signed byte is masked with
                    // 0xFF so that it is stored as 0 to 255; for example, byte -1 becomes 255.
                    Inet4Address ip = (Inet4Address) Inet4Address.getByName((String) wizardDescriptor.getProperty("RecIP"));
                    ((ByteArraySubSection)result.getSubSection(Lares.SUB_IP_REC_IP_ADDR)).setByte0(ip.getAddress()[0] & 0xFF);
                    ((ByteArraySubSection)result.getSubSection(Lares.SUB_IP_REC_IP_ADDR)).setByte1(ip.getAddress()[1] & 0xFF);
                    ((ByteArraySubSection)result.getSubSection(Lares.SUB_IP_REC_IP_ADDR)).setByte2(ip.getAddress()[2] & 0xFF);
                    ((ByteArraySubSection)result.getSubSection(Lares.SUB_IP_REC_IP_ADDR)).setByte3(ip.getAddress()[3] & 0xFF);
                } catch (UnknownHostException ex) {
                    // If parsing fails, the address bytes keep their previous values and the
                    // remaining fields are still written.
                    Exceptions.printStackTrace(ex);
                }
                 result.getSubSection(Lares.SUB_IP_REC_PORT).setValue(wizardDescriptor.getProperty("RecPort"));
                 result.getSubSection(Lares.SUB_IP_REC_ACCOUNT_ID_APP_LEVEL).setValue(wizardDescriptor.getProperty("RecProtocolAccount"));
                 result.getSubSection(Lares.SUB_IP_REC_ACCOUNT_ID_APP_LEVEL_LEN).setValue(((String)result.getSubSection(Lares.SUB_IP_REC_ACCOUNT_ID_APP_LEVEL).getValue()).length());
                 result.getSubSection(Lares.SUB_IP_REC_CSR_BACKUP_PERIOD).setValue(wizardDescriptor.getProperty("RecBackupPeriod"));
                 result.getSubSection(Lares.SUB_IP_REC_CSR_BACKUP_ENTRY).setValue(wizardDescriptor.getProperty("RecBackupIndex"));
                 
                 ((Bit16SubSection)result.getSubSection(Lares.SUB_IP_REC_FLAGS)).setBit0((Boolean) wizardDescriptor.getProperty("RecMain"));
                 ((Bit16SubSection)result.getSubSection(Lares.SUB_IP_REC_FLAGS)).setBit1((Boolean) wizardDescriptor.getProperty("RecAutoBackup"));
                 ((Bit16SubSection)result.getSubSection(Lares.SUB_IP_REC_FLAGS)).setBit2((Boolean) wizardDescriptor.getProperty("RecGprs"));
                 ((Bit16SubSection)result.getSubSection(Lares.SUB_IP_REC_FLAGS)).setBit6((Boolean) wizardDescriptor.getProperty("RecTimestamp"));
                 ((Bit16SubSection)result.getSubSection(Lares.SUB_IP_REC_FLAGS)).setBit10((Boolean) wizardDescriptor.getProperty("RecBase64"));
                 ((Bit16SubSection)result.getSubSection(Lares.SUB_IP_REC_FLAGS)).setBit11((Boolean) wizardDescriptor.getProperty("RecTCP"));
                 ((Bit16SubSection)result.getSubSection(Lares.SUB_RUBRICA_OPZIONI)).setBit6(true);
                
                 // These four retry counts and the flags above come from the receiver panel's
                 // properties; bit 6 of SUB_RUBRICA_OPZIONI is set on every receiver written here.
                 result.getSubSection(Lares.SUB_IP_REC_RETRY_BEFORE_SWITCH).setValue(wizardDescriptor.getProperty("Tentativi"));
                 result.getSubSection(Lares.SUB_IP_REC_RETRY_DUH_RESPONCE).setValue(wizardDescriptor.getProperty("TentativiDuh"));
                 result.getSubSection(Lares.SUB_IP_REC_RETRY_NAK_RESPONCE).setValue(wizardDescriptor.getProperty("TentativiNak"));
                 result.getSubSection(Lares.SUB_IP_REC_RETRY_NO_RESPONCE).setValue(wizardDescriptor.getProperty("TentativiNo"));
            }
            // Fired once the section is written, so listeners that refresh at once read the new
            // values.
            firePropertyChange("GlobalRefresh", 0, 1);
        }
    }
    /**
     * Created anew in each performAction; current() reads the entry type from it, so it must exist
     * before the wizard asks for a panel.
     */
    private WizardDescriptor wizardDescriptor;

    private WizardDescriptor.Panel[] getPanels()
    {
        // Built once per run; all three panels are created, although a run shows only two of them.
        if (panels == null) {
            panels = new WizardDescriptor.Panel[]{
                      new ContactTypeChoiceWizardPanel(),
                      new NewPhonebookEntryWizardPanel1(),
                      new NewReceiverWizardPanel()
            };
            // A single array of step names, taken from each panel component's name and handed to
            // every component.
            String[] steps = new String[panels.length];
            for (int i = 0; i < panels.length; i++)
            {
                Component c = panels[i].getComponent();
                // Default step name to component name of panel.
                steps[i] = c.getName();
                if (c instanceof JComponent)
                { // assume Swing components
                    JComponent jc = (JComponent) c;
                    // Sets step number of a component
                    jc.putClientProperty("WizardPanel_contentSelectedIndex", new Integer(i));
                    // Sets steps names for a panel
                    jc.putClientProperty("WizardPanel_contentData", steps);
                    // Turn on subtitle creation on each step
                    jc.putClientProperty("WizardPanel_autoWizardStyle", Boolean.TRUE);
                    // Hide the steps list on the left side
                    jc.putClientProperty("WizardPanel_contentDisplayed", Boolean.FALSE);
                    // Turn off numbering of all steps
                    jc.putClientProperty("WizardPanel_contentNumbered", Boolean.FALSE);
                }
            }
        }
        return panels;
    }

    @Override
    public String getName()
    {
        return NbBundle.getMessage(NewPhonebookEntryWizardAction.class, "CTL_NewPhonebookEntry");
    }

    @Override
    public String iconResource()
    {
        return KseniaGraphicProvider.getDefault().iconResource("phonebook_add.png");
    }

    @Override
    public HelpCtx getHelpCtx()
    {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous()
    {
        // With false, performAction runs synchronously on the invoking thread rather than in the
        // background.
        return false;
    }

    @Override
    public WizardDescriptor.Panel current()
    {
        // Step 0 always shows the choice panel, whatever has been stored.
        if(_index==0) return getPanels()[0];
        
        // Works only because the choice panel's storeSettings put PROP_ENTRY_TYPE into the
        // descriptor when leaving step 0.
        if((Boolean)(wizardDescriptor.getProperty(ContactTypeChoiceWizardPanel.PROP_ENTRY_TYPE)))
            return getPanels()[1];
        
        return getPanels()[2];
    }

    @Override
    public String name()
    {
        return "Phonebook Entry Wizard Name";
    }

    @Override
    public boolean hasNext()
    {
        // Only indexes 0 and 1 exist; current() maps index 1 to panel 1 or panel 2.
        return (_index < 1);
    }

    @Override
    public boolean hasPrevious()
    {
        return (_index > 0);
    }

    @Override
    public void nextPanel()
    {
        // Moving past step 1 or before step 0 throws NoSuchElementException.
        if (!hasNext())
            throw new NoSuchElementException();
        _index++;
    }

    @Override
    public void previousPanel()
    {
        if (!hasPrevious())
            throw new NoSuchElementException();
        _index--;
    }

    /**
     * The panel sequence depends only on the stored choice, so change listeners are not kept.
     */
    public void addChangeListener(ChangeListener l)
    {
    }

    public void removeChangeListener(ChangeListener l)
    {
    }
}
