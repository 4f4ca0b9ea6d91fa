/*
 * Wizard step that edits eight integer time-bound values held as wizard properties. readSettings
 * keeps the WizardDescriptor, listens to the visual panel and copies the eight Integer properties
 * into an array for it; storeSettings copies the panel's array back under the same keys in the
 * same order. Each property change from the panel recomputes validity and fires a ChangeEvent only
 * when the result differs from the previous one. readSettings must run first, because
 * storeSettings, checkValidity and setMessage all use the stored model.
 */
package org.pelvabex.ksenia.lares.windows.wizards.scheduler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

public class SchedulerWizardPanel1 implements WizardDescriptor.Panel, PropertyChangeListener
{

  public static final int MODE_ONE = 0;
  public static final int MODE_ALL = 1;
  public static final int MODE_START_STOP = 2;

  private SchedulerVisualPanel1 component;
  /**
   * Starts false and changes only in propertyChange, so the step reports invalid until the panel
   * fires its first property change.
   */
  private boolean isValid = false;
  private WizardDescriptor model;

  @Override
  public SchedulerVisualPanel1 getComponent()
  {
    if (component == null) {
      component = new SchedulerVisualPanel1();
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
    return isValid;
  }
  /**
   * Guarded by its own monitor in addChangeListener, removeChangeListener and fireChangeEvent.
   */
  private final Set<ChangeListener> listeners = new HashSet<ChangeListener>(1);

  @Override
  public final void addChangeListener(ChangeListener l)
  {
    synchronized (listeners) {
      listeners.add(l);
    }
  }

  @Override
  public final void removeChangeListener(ChangeListener l)
  {
    synchronized (listeners) {
      listeners.remove(l);
    }
  }

  protected final void fireChangeEvent()
  {
    Iterator<ChangeListener> it;
    synchronized (listeners) {
      // Dispatch iterates over a copy taken under the lock, so listeners run outside the lock and
      // may add or remove listeners while the event is being delivered.
      it = new HashSet<ChangeListener>(listeners).iterator();
    }
    ChangeEvent ev = new ChangeEvent(this);
    while (it.hasNext()) {
      it.next().stateChanged(ev);
    }
  }

  @Override
  public void readSettings(Object settings)
  {
    model = (WizardDescriptor) settings;
    getComponent().addPropertyChangeListener(this);
    int data[] = new int[8];
    // Each key must hold an Integer: a missing value fails the unboxing with a
    // NullPointerException and a value of another type fails the cast.
    data[0] = (Integer) model.getProperty("YS");
    data[1] = (Integer) model.getProperty("MS");
    data[2] = (Integer) model.getProperty("DS");
    data[3] = (Integer) model.getProperty("DowS");
    data[4] = (Integer) model.getProperty("YE");
    data[5] = (Integer) model.getProperty("ME");
    data[6] = (Integer) model.getProperty("DE");
    data[7] = (Integer) model.getProperty("DowE");
    getComponent().setTimeBouds(data);
  }

  @Override
  public void storeSettings(Object settings)
  {
    // Array positions must match the order used in readSettings, so position 4, for example, goes
    // back under the same key it was read from.
    int data[] = getComponent().getTimeBounds();
    model.putProperty("YS", data[0]);
    model.putProperty("MS", data[1]);
    model.putProperty("DS", data[2]);
    model.putProperty("DowS", data[3]);
    model.putProperty("YE", data[4]);
    model.putProperty("ME", data[5]);
    model.putProperty("DE", data[6]);
    model.putProperty("DowE", data[7]);
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    boolean oldState = isValid;
    isValid = checkValidity();
    // Listeners are told only about a switch between valid and invalid, not about every panel
    // event.
    if (oldState != isValid) {
      fireChangeEvent();
    }


  }

  private boolean checkValidity()
  {
    getComponent().getMode();
    getComponent().getTimeBounds();

    // Clearing the error property and returning true means the first property change always makes
    // the step valid.
    setMessage("WizardPanel_errorMessage", null); // NOI18N
    return true;
  }

  private void setMessage(String type, String message)
  {
    // Writes into the descriptor kept by readSettings, so it fails with a NullPointerException if
    // called before readSettings.
    model.putProperty(type, message);
  }
}
