/*
 * Shared action that opens the new voice message wizard. getDefault(Lares, int) stores the target
 * Lares and a starting message index on the single instance, and performAction builds a
 * WizardDescriptor over a VoiceMessageWizardIterator for that Lares, seeds the index property,
 * sets the title and shows the dialog. The PROP_ constants are the property keys through which the
 * wizard's steps exchange the message type, index and description.
 */
package org.pelvabex.ksenia.lares.windows.wizards.voice;

import java.awt.Dialog;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Action which shows Vocal Message wizard.
 * 
 */
public final class VocalMessageWizardAction extends CallableSystemAction
{

  /**
   * Created lazily by either getDefault overload and reused afterwards.
   */
  private static VocalMessageWizardAction _instance = null;
  private final ResourceBundle bundle = NbBundle.getBundle(VocalMessageWizardAction.class);
  public static final String PROP_MESSAGE_TYPE = "MessageType";
  public static final String PROP_MESSAGE_INDEX = "MessageIndex";
  public static final String PROP_MESSAGE_DESCRIPTION = "MessageDescription";
  public static final String PROP_VALUE_CHANGED = "ValueChanged";
  /**
   * Set only by getDefault(Lares, int); the no-argument overload keeps the last stored values,
   * which are null and 0 if none were ever stored.
   */
  private Lares _localGemino;
  private int _index;

  public static VocalMessageWizardAction getDefault()
  {
    if (_instance == null) {
      _instance = new VocalMessageWizardAction();
    }
    return _instance;

  }

  public static VocalMessageWizardAction getDefault(Lares gemino, int index)
  {
    if (_instance == null) {
      _instance = new VocalMessageWizardAction();
    }
    _instance._localGemino = gemino;
    _instance._index = index;
    return _instance;

  }

  @Override
  public void performAction()
  {

    WizardDescriptor.Iterator iterator = new VoiceMessageWizardIterator(_localGemino);
    WizardDescriptor wizardDescriptor = new WizardDescriptor(iterator);
    // The free FAT entry the caller found is the starting message index; the type step replaces it.
    wizardDescriptor.putProperty(PROP_MESSAGE_INDEX, _index);
    // {0} will be replaced by WizardDescriptor.Panel.getComponent().getName()
    // {1} will be replaced by WizardDescriptor.Iterator.name()
    wizardDescriptor.setTitleFormat(new MessageFormat("{0} ({1})"));
    wizardDescriptor.setTitle(bundle.getString("NEW_VOICE_MESSAGE"));
    Dialog dialog = DialogDisplayer.getDefault().createDialog(wizardDescriptor);
    dialog.setVisible(true);
    dialog.toFront();
    boolean cancelled = wizardDescriptor.getValue() != WizardDescriptor.FINISH_OPTION;
  }

  @Override
  public String getName()
  {
    return NbBundle.getMessage(VocalMessageWizardAction.class, "CTL_NewVoiceMessageEntry");
  }

  @Override
  public HelpCtx getHelpCtx()
  {
    return HelpCtx.DEFAULT_HELP;
  }

  @Override
  protected boolean asynchronous()
  {
    // The wizard dialog is built and shown synchronously rather than on a background thread.
    return false;
  }

  @Override
  protected String iconResource()
  {
    // The icon path is resolved through the shared graphic provider.
    return KseniaGraphicProvider.getDefault().iconResource("music.png");
  }
}
