/*
 * Options panel with a single button that starts a test-localization update and shows its
 * progress. A click builds a listener that maps the worker's L10N events onto a progress handle,
 * disables the button and starts LanguageUpdateRunnable with testLocalization set to true. The
 * button is enabled again only after the stopping event. load and store do nothing, and valid
 * always accepts.
 */
package org.pelvabex.ksenia.localization.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Its controller is kept but is not used by the code here.
 */
final class TranslationtoolPanel extends JPanel {

    private final TranslationtoolOptionsPanelController controller;
    private PropertyChangeListener pcl;
    private JButton btnUpdate;
    private JLabel jLabel1;

    TranslationtoolPanel(TranslationtoolOptionsPanelController controller) {
        this.controller = controller;
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new JLabel();
        btnUpdate = new JButton();

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(TranslationtoolPanel.class, "TranslationtoolPanel.jLabel1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(btnUpdate, NbBundle.getMessage(TranslationtoolPanel.class, "TranslationtoolPanel.btnUpdate.text")); // NOI18N
        btnUpdate.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnUpdateActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(btnUpdate, GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE)
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnUpdate)
                .addContainerGap(102, Short.MAX_VALUE))
        );
    }

    private void btnUpdateActionPerformed( ActionEvent evt ) {
        // A new handle is created on each click, and only this click's listener uses it.
        ProgressHandle ph = ProgressHandleFactory.createHandle("Uploading test localization");
        pcl = new PropertyChangeListener() {
            // Reset to 0 by each limits event; each update reports the current value and then
            // increments, so for a limit of 3 the reported steps are 0, 1 and 2.
            int progress = 0;

            @Override
            public void propertyChange( PropertyChangeEvent evt ) {
                // The event names are the PROP_L10N_* constants of LanguageUpdateRunnable written
                // out as strings, so the two must stay in step.
                if( evt.getPropertyName().equals("L10NStarting") ) {
                    ph.start();
                    // The handle is indeterminate until the first limits event supplies a total.
                    ph.switchToIndeterminate();
                }

                if( evt.getPropertyName().equals("L10NUpdateLimits") ) {
                    progress = 0;
                    // The new value carries the step count (module or package count) sent by the
                    // runnable.
                    ph.switchToDeterminate((Integer) evt.getNewValue());
                }

                if( evt.getPropertyName().equals("L10NUpdate") ) {
                    ph.progress(progress++);
                }

                if( evt.getPropertyName().equals("L10NStopping") ) {
                    ph.finish();
                    // Events arrive on the worker thread, so the button is re-enabled on the Swing
                    // event thread.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                btnUpdate.setEnabled(true);
                            } catch( Exception e ) {
                                //Ignore 
                            }
                        }
                    });
                }
            }
        };
        // Disabled so a second update cannot start while one is running; only the stopping event
        // enables it again.
        btnUpdate.setEnabled(false);
        // The outer thread only calls run, which starts the actual worker thread and returns.
        new Thread(new LanguageUpdateRunnable(true, pcl)).start();
    }

    void load() {
    }

    void store() {
    }

    boolean valid() {
        return true;
    }
}
