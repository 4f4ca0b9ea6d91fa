/*
 * Drives the Contact-ID wizard along a path that is rebuilt from the first step's current
 * selection on each call to current, name and hasNext, with index pointing into that path. Panels
 * past the choice are created on first use and then kept, so going back and picking another
 * operation reuses them with their state, and the new-destination page is shared by operation 0
 * and the simple path. Each build also puts the step titles and each page's position onto the page
 * components for the wizard's step list.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.contactid;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * Steps of the Contact-ID wizard. The first step chooses the operation and puts the device
 * ("GlobalData") and the operation ("SelectedOperation") into the wizard; the steps that follow
 * depend on it: 0 new destination, 1 event table, 2 group table, 3 zone (CCC) table, 4 simple
 * setup followed by the new destination.
 */
public final class contactIdWizardIterator implements WizardDescriptor.Iterator {

    /**
     * Passed to every page, which edits this data directly.
     */
    private final GSMSections _gemino;
    private final ChoicePanel choice;
    private WizardDescriptor.Panel destination;
    private WizardDescriptor.Panel events;
    private WizardDescriptor.Panel groups;
    private WizardDescriptor.Panel zones;
    private WizardDescriptor.Panel simple;
    /**
     * Position in the path built by getPanels; 0 is the choice step.
     */
    private int index = 0;

    public contactIdWizardIterator(GSMSections gemino) {
        _gemino = gemino;
        choice = new ChoicePanel();
    }

    /**
     * The steps for the operation chosen in the first step.
     */
    private List<WizardDescriptor.Panel> getPanels() {
        List<WizardDescriptor.Panel> result = new ArrayList<WizardDescriptor.Panel>();
        result.add(choice);
        // The selection is read live, so changing it on the first step changes the path at once;
        // any value other than 0 to 3 takes the simple path.
        switch (choice.getComponent().getSelection()) {
            case 0:
                result.add(getDestination());
                break;
            case 1:
                if (events == null) {
                    events = new TablePanel(new contactIdVisualPanel3(_gemino));
                }
                result.add(events);
                break;
            case 2:
                if (groups == null) {
                    groups = new TablePanel(new contactIdVisualPanel4(_gemino));
                }
                result.add(groups);
                break;
            case 3:
                if (zones == null) {
                    zones = new TablePanel(new contactIdVisualPanel5(_gemino));
                }
                result.add(zones);
                break;
            default:
                if (simple == null) {
                    // Example: selection 4 gives the path choice, simple, destination, and the
                    // simple page is shown as step 2 of 3.
                    simple = new SimpleWizardPanel(_gemino);
                }
                result.add(simple);
                result.add(getDestination());
                break;
        }
        // The step list on the left follows the chosen path.
        String[] steps = new String[result.size()];
        for (int i = 0; i < steps.length; i++) {
            // Each page component's getName supplies its title in the step list.
            steps[i] = result.get(i).getComponent().getName();
        }
        for (int i = 0; i < steps.length; i++) {
            Component c = result.get(i).getComponent();
            if (c instanceof JComponent) {
                JComponent jc = (JComponent) c;
                // Each component carries its own position, so the wizard highlights the right
                // step.
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_SELECTED_INDEX, Integer.valueOf(i));
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DATA, steps);
                jc.putClientProperty(WizardDescriptor.PROP_AUTO_WIZARD_STYLE, Boolean.TRUE);
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DISPLAYED, Boolean.TRUE);
                jc.putClientProperty(WizardDescriptor.PROP_CONTENT_NUMBERED, Boolean.TRUE);
            }
        }
        return result;
    }

    private WizardDescriptor.Panel getDestination() {
        if (destination == null) {
            destination = new contactIdWizardPanel2(_gemino);
        }
        return destination;
    }

    @Override
    public WizardDescriptor.Panel current() {
        // The path is rebuilt first, then indexed with the position kept by nextPanel and
        // previousPanel.
        return getPanels().get(index);
    }

    @Override
    public String name() {
        // index is 0-based, so it is shown plus one; for example, index 1 on a two-step path reads
        // as step 2 of 2.
        return NbBundle.getMessage(contactIdWizardIterator.class, "LBL_StepOf", index + 1, getPanels().size());
    }

    @Override
    public boolean hasNext() {
        // Example: on a two-step path only index 0 has a next step.
        return index < getPanels().size() - 1;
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

    // The path only changes on the first step, where Next is always offered.
    @Override
    public void addChangeListener(ChangeListener l) {
    }

    @Override
    public void removeChangeListener(ChangeListener l) {
    }

    /**
     * First step: the operation choice.
     */
    private final class ChoicePanel implements WizardDescriptor.Panel {

        /**
         * Created on first getComponent and then kept, so the choice survives moving between
         * steps.
         */
        private contactIdVisualPanel1 component;

        @Override
        public contactIdVisualPanel1 getComponent() {
            if (component == null) {
                component = new contactIdVisualPanel1();
            }
            return component;
        }

        @Override
        public HelpCtx getHelp() {
            return HelpCtx.DEFAULT_HELP;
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

        @Override
        public void readSettings(Object settings) {
            ((WizardDescriptor) settings).putProperty(contactIdVisualPanel1.PROP_GLOBAL_DATA, _gemino);
        }

        @Override
        public void storeSettings(Object settings) {
            ((WizardDescriptor) settings).putProperty(contactIdVisualPanel1.PROP_SELECTED_OPERATION, getComponent().getSelection());
        }
    }

    /**
     * Table steps (events, groups, zones): they edit the device data directly and may always
     * finish.
     */
    private static final class TablePanel implements WizardDescriptor.FinishablePanel {

        /**
         * One of the three table panels, chosen by getPanels.
         */
        private final Component component;

        TablePanel(Component component) {
            this.component = component;
        }

        @Override
        public Component getComponent() {
            return component;
        }

        @Override
        public HelpCtx getHelp() {
            return HelpCtx.DEFAULT_HELP;
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public boolean isFinishPanel() {
            // Finish is offered on each table step, since it is the last step of its path.
            return true;
        }

        @Override
        public void addChangeListener(ChangeListener l) {
        }

        @Override
        public void removeChangeListener(ChangeListener l) {
        }

        /**
         * The table is read again each time the step is shown.
         */
        @Override
        public void readSettings(Object settings) {
            // Refresh is picked by the component's type; any other component is left as it is.
            if (component instanceof contactIdVisualPanel3) {
                ((contactIdVisualPanel3) component).refreshTable();
            } else if (component instanceof contactIdVisualPanel4) {
                ((contactIdVisualPanel4) component).refreshTable();
            } else if (component instanceof contactIdVisualPanel5) {
                ((contactIdVisualPanel5) component).refreshTable();
            }
        }

        @Override
        public void storeSettings(Object settings) {
        }
    }
}
