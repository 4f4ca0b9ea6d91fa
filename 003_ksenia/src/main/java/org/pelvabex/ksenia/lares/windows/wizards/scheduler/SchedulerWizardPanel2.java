/*
 * Second scheduler wizard step, always valid and keeping no change listeners. The Lares and model
 * index given to the constructor are replaced in readSettings by the wizard's "LocalLares" and
 * "LocalModel" properties, and the lazily built visual panel takes whichever values the fields
 * hold at its first getComponent call. storeSettings copies five proposed collections from the
 * panel's extended panel into wizard properties.
 */
package org.pelvabex.ksenia.lares.windows.wizards.scheduler;

import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

public class SchedulerWizardPanel2 implements WizardDescriptor.Panel
{

  private SchedulerVisualPanel2 component;
  private WizardDescriptor model;
  private Lares localLares;
  private int modelIndex;

  public SchedulerWizardPanel2(Lares localLares, int localModel)
  {
    this.localLares = localLares;
    this.modelIndex = localModel;
  }

  @Override
  public SchedulerVisualPanel2 getComponent()
  {
    if (component == null) {
      // Built only once, so values set by a later readSettings do not reach a panel that already
      // exists.
      component = new SchedulerVisualPanel2(localLares, modelIndex);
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
    // Validity never changes, which is why the listener methods below keep nothing.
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
    // use wizard settings to get visual component properties
    localLares = (Lares) model.getProperty("LocalLares");
    // "LocalModel" holds the scheduler model section; the panel works on its index.
    modelIndex = ((GeneralSection) model.getProperty("LocalModel")).getIndex();
  }

  /**
   * Uses the model kept by readSettings, so it must not run before readSettings has stored it.
   */
  @Override
  public void storeSettings(Object settings)
  {
    // use wizard settings to store visual component properties
    model.putProperty("SupposedAssignedTimers", getComponent().getExtendedPanel().getSupposedAssignedTimers());
    model.putProperty("SupposedArms", getComponent().getExtendedPanel().getSupposedArmRequests());
    model.putProperty("SupposedTimers", getComponent().getExtendedPanel().getSupposedTimers());
    model.putProperty("SupposedGroups", getComponent().getExtendedPanel().getSupposedCodeGroups());
    model.putProperty("SupposedGroupsModes", getComponent().getExtendedPanel().getSupposedCodeGroupMode());
  }
}
