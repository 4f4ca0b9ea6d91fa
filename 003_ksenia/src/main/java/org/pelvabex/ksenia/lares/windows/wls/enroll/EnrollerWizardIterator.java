package org.pelvabex.ksenia.lares.windows.wls.enroll;

import org.openide.WizardDescriptor;

/**
     * Wizard iterator over the enrolling panels that never allows going back.
     */
    public class EnrollerWizardIterator extends WizardDescriptor.ArrayIterator<WizardDescriptor> {

        EnrollerWizardIterator(WizardDescriptor.Panel[] panels) {
            super(panels);
        }

        @Override
        public boolean hasPrevious() {
            // Returning false keeps the Back button disabled on every panel, so a step that has
            // already run on the device is never shown again.
            return false;
        }

    }
