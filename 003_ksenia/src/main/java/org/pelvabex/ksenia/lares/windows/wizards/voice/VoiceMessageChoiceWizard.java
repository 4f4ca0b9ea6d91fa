/*
 * Wizard step that asks which kind of voice message to create. It lazily builds a
 * VoiceMessageChoicePanel from the Lares given to the constructor, listens to it from readSettings
 * until storeSettings, and on storeSettings writes the chosen type, index and description into the
 * wizard under the action's property keys. The step is always valid, so the panel's events need no
 * handling.
 */
package org.pelvabex.ksenia.lares.windows.wizards.voice;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.lares.Lares;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

public class VoiceMessageChoiceWizard implements WizardDescriptor.Panel, PropertyChangeListener
{

  private VoiceMessageChoicePanel component;
  private Lares lares;
  private WizardDescriptor model;

  public VoiceMessageChoiceWizard(Lares l)
  {
    lares = l;

  }

  @Override
  public VoiceMessageChoicePanel getComponent()
  {
    if (component == null) {
      component = new VoiceMessageChoicePanel(lares);
    }
    return component;
  }

  @Override
  public HelpCtx getHelp()
  {
    return HelpCtx.DEFAULT_HELP;
  }

  @Override
  public boolean isValid()
  {
    return true;
  }

  @Override
  public final void addChangeListener(ChangeListener l)
  {
  }

  @Override
  public final void removeChangeListener(ChangeListener l)
  {
  }

  @Override
  public void readSettings(Object settings)
  {

    model = (WizardDescriptor) settings;
    // Paired with the removal at the end of storeSettings, so each readSettings and storeSettings
    // pair adds and then drops one registration.
    getComponent().addPropertyChangeListener(this);
  }

  @Override
  public void storeSettings(Object settings)
  {

    // The description of the chosen element is the proposed message description of the last
    // step.
    model.putProperty(VocalMessageWizardAction.PROP_MESSAGE_TYPE, getComponent().getMessageType());
    model.putProperty(VocalMessageWizardAction.PROP_MESSAGE_INDEX, getComponent().getMessageIndex());
    model.putProperty(VocalMessageWizardAction.PROP_MESSAGE_DESCRIPTION, getComponent().getMessageDescription());
    getComponent().removePropertyChangeListener(this);
  }

  /**
   * Events are ignored because validity is constant and there is nothing to recompute.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
  }
}
