/*
 * A Swing panel where the user picks an analog output level on a slider and sees the matching
 * voltage. The slider runs from 0 to 2420. getAnalogValue divides that by ten, giving 0 to 242.
 * The panel listens to its own slider, so every change recomputes the volt label at 24.2 units per
 * volt, and the label is always written on the event dispatch thread.
 */
package org.pelvabex.ksenia.lares.realtime;

import java.awt.EventQueue;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.util.NbBundle;

public class AnalogOutputSliderPanel extends JPanel implements ChangeListener {

    /** Creates new form AnalogOutputSliderPanel */
    public AnalogOutputSliderPanel() {
        // The slider only exists after initComponents, so the listener can only be attached after
        // this call.
        initComponents();
        slAnalogicValue.addChangeListener(this);
    }

    /**
     * The label shows the bundle text until the slider first changes, because the constructor
     * never calls this method.
     */
    private void updateVoltLabel() {
        Runnable r = new Runnable() {

            @Override
            public void run() {
                //24.2 unita' per Volt
                float volts = Math.abs(slAnalogicValue.getValue() / 10f) / 24.2f;

                // String.format uses the default locale, so the decimal separator can be a comma.
                lblVolt.setText(String.format("%.1f", volts) + " V");

            }
        };

        // Listener calls can come from any thread; off the event dispatch thread the label update
        // is queued, not run.
        if (EventQueue.isDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }


    }

    /**
     * Integer division drops the last digit: slider 1215 gives 121 here, while the label uses
     * 121.5. The result range is 0 to 242.
     */
    public int getAnalogValue() {

        return slAnalogicValue.getValue() / 10;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Fires on every value change, including each step while the knob is dragged.
        updateVoltLabel();
       
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        slAnalogicValue = new JSlider();
        jLabel2 = new JLabel();
        lblVolt = new JLabel();
        jLabel5 = new JLabel();

        // A spacing of 242 against a maximum of 2420 draws ten intervals, one per volt. The
        // minimum keeps the JSlider default of 0.
        slAnalogicValue.setMajorTickSpacing(242);
        slAnalogicValue.setMaximum(2420);
        slAnalogicValue.setPaintTicks(true);

        // All three label texts come from the package resource bundle.
        jLabel2.setText(NbBundle.getMessage(AnalogOutputSliderPanel.class, "AnalogOutputSliderPanel.jLabel2.text")); // NOI18N

        lblVolt.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblVolt.setText(NbBundle.getMessage(AnalogOutputSliderPanel.class, "AnalogOutputSliderPanel.lblVolt.text")); // NOI18N

        jLabel5.setText(NbBundle.getMessage(AnalogOutputSliderPanel.class, "AnalogOutputSliderPanel.jLabel5.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 301, Short.MAX_VALUE)
            .addComponent(slAnalogicValue, GroupLayout.DEFAULT_SIZE, 301, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblVolt, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel5)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 51, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(slAnalogicValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(lblVolt)
                    .addComponent(jLabel5)))
        );
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel2;
    private JLabel jLabel5;
    private JLabel lblVolt;
    private JSlider slAnalogicValue;
    // End of variables declaration//GEN-END:variables
}
