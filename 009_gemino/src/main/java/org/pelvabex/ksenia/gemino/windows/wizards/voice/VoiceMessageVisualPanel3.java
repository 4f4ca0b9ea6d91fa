/*
 * Records a voice message from a capture line that matches FORMAT, on a worker thread, and keeps
 * the compressed result for the wizard to read. The first click on the button opens the line and
 * starts the thread; a second click clears recording, which ends the loop. The thread reads PCM
 * into memory, stops and closes the line, compresses the data, and hands the result back to the
 * event thread. The event thread stores the result, resets the button and reports the change. The
 * field line marks the current recording, so a thread whose line has been replaced stops reading
 * and drops its result.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.voice;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.sound.utilities.SoundFileChildFactory;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Microphone step: the message description and a record/stop button. The recording is taken in
 * the panel's audio format (8 kHz, 16-bit, mono, signed little-endian) and stops by itself when it
 * fills the largest free space of the message store. Every change fires PROP_VALUE_CHANGED so the
 * wizard step checks its validity again.
 */
public final class VoiceMessageVisualPanel3 extends JPanel implements DocumentListener, ActionListener {

    /**
     * 8000 samples of 2 bytes each make 16000 PCM bytes per second, the divisor used for the
     * seconds shown.
     */
    private static final AudioFormat FORMAT = new AudioFormat(8000f, 16, 1, true, false);

    private final GSMSections gsm;
    /**
     * recording and line are read by the worker thread and written on the event thread.
     */
    private volatile boolean recording = false;
    /**
     * data is replaced only on the event thread, inside the invokeLater callback.
     */
    private byte[] data = new byte[0];
    private volatile TargetDataLine line;

    private JButton btnRecord;
    private JLabel lblDescription;
    private JLabel lblStatus;
    private JTextField tfDescription;

    public VoiceMessageVisualPanel3(GSMSections gsm) {
        this.gsm = gsm;
        initComponents();
        tfDescription.getDocument().addDocumentListener(this);
        btnRecord.addActionListener(this);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(VoiceMessageVisualPanel3.class, "VoiceMessageVisualPanel3.name");
    }

    public void setDescription(String description) {
        tfDescription.setText(description == null ? "" : description);
    }

    public String getDescription() {
        return tfDescription.getText();
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * The last recording in the stored message format; empty before anything is recorded.
     */
    public byte[] getData() {
        // Returns the stored array itself, not a copy.
        return data;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A second click only clears the flag. The worker sees it after its current read and
        // finishes the stop itself, which is why the button text is reset there.
        if (recording) {
            recording = false;
            return;
        }
        final TargetDataLine current;
        try {
            current = AudioSystem.getTargetDataLine(FORMAT);
            current.open(FORMAT);
        } catch (LineUnavailableException | IllegalArgumentException | SecurityException ex) {
            lblStatus.setText(NbBundle.getMessage(VoiceMessageVisualPanel3.class, "MSG_NoMicrophone"));
            return;
        }
        // Publishing the new line makes any older worker that is still running see line !=
        // current. That worker stops reading and discards its result.
        line = current;
        recording = true;
        Mnemonics.setLocalizedText(btnRecord, NbBundle.getMessage(VoiceMessageVisualPanel3.class, "VoiceMessageVisualPanel3.btnStop.text")); // NOI18N
        lblStatus.setText(NbBundle.getMessage(VoiceMessageVisualPanel3.class, "MSG_Recording"));
        // Firing here lets the wizard see isRecording() return true while recording runs.
        fireValueChanged();
        // Four PCM bytes make one stored byte.
        final int maxPcm = gsm.getMaxMessageLen() * 4;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream pcm = new ByteArrayOutputStream();
                // 1600 bytes hold 0.1 seconds of audio, so a stop click takes effect after about
                // that much more reading at most.
                byte[] buffer = new byte[1600];
                current.start();
                while (recording && line == current && pcm.size() < maxPcm) {
                    // The read length is capped by the bytes left, so the total never passes
                    // maxPcm. For example, with 1000 bytes left, only 1000 are read.
                    int n = current.read(buffer, 0, Math.min(buffer.length, maxPcm - pcm.size()));
                    pcm.write(buffer, 0, n);
                }
                // The line is released before compressing, so the microphone is free while
                // compressAudio runs off the event thread.
                current.stop();
                current.close();
                final byte[] result = SoundFileChildFactory.compressAudio(pcm.toByteArray());
                // Integer division drops the partial second: 40000 bytes give 2 and 31999 give 1.
                final int seconds = pcm.size() / 16000;
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        // A newer recording has taken over, so this result is dropped and the
                        // panel state is left alone.
                        if (line != current) {
                            return;
                        }
                        data = result;
                        recording = false;
                        Mnemonics.setLocalizedText(btnRecord, NbBundle.getMessage(VoiceMessageVisualPanel3.class, "VoiceMessageVisualPanel3.btnRecord.text")); // NOI18N
                        lblStatus.setText(NbBundle.getMessage(VoiceMessageVisualPanel3.class, "MSG_Recorded", seconds));
                        fireValueChanged();
                    }
                });
            }
        }, "Voice message recording");
        t.start();
    }

    private void fireValueChanged() {
        firePropertyChange(VocalMessageWizardAction.PROP_VALUE_CHANGED, null, this);
    }

    /**
     * Description edits are reported the same way as recording changes.
     */
    @Override
    public void insertUpdate(DocumentEvent e) {
        fireValueChanged();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        fireValueChanged();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
    }

    private void initComponents() {

        lblDescription = new JLabel();
        tfDescription = new JTextField();
        btnRecord = new JButton();
        lblStatus = new JLabel();

        Mnemonics.setLocalizedText(lblDescription, NbBundle.getMessage(VoiceMessageVisualPanel3.class, "VoiceMessageVisualPanel3.lblDescription.text")); // NOI18N
        lblDescription.setLabelFor(tfDescription);
        Mnemonics.setLocalizedText(btnRecord, NbBundle.getMessage(VoiceMessageVisualPanel3.class, "VoiceMessageVisualPanel3.btnRecord.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The description row and the button row each end in a component that prefers 260 pixels
        // and stretches with the panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblDescription)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfDescription, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btnRecord)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(lblStatus, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblDescription)
                    .addComponent(tfDescription, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnRecord)
                    .addComponent(lblStatus))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
