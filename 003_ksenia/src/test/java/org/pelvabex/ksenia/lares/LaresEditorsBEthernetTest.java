/*
 * Builds a Lares with a customer scene, opens its Ethernet window on the event thread and fills
 * the SMTP fields through LaresTestSupport.field, then checks the stored server name and that Save
 * became enabled. Next it queues a dialog answer that types a destination and presses Run, clicks
 * the SMTP test button, and polls a Wiser server on a loopback port for the mail. The server and
 * the shared answer queue are released in the finally block.
 */
package org.pelvabex.ksenia.lares;

import java.awt.EventQueue;
import java.net.InetAddress;
import java.net.ServerSocket;
import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import static org.junit.Assert.*;
import org.junit.Test;
import org.openide.DialogDescriptor;
import org.openide.util.actions.SystemAction;
import org.pelvabex.ksenia.customers.SaveAction;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.windows.Ethernet;
import org.pelvabex.ksenia.lares.windows.SMTPTest;
import org.subethamail.wiser.Wiser;
import org.subethamail.wiser.WiserMessage;

/** Ethernet window: the SMTP fields go into the sections (Save enabled) and its SMTP test sends to a local SMTP server. */
public class LaresEditorsBEthernetTest {

    @Test
    public void smtpSettingsAreKeptAndTheTestMailArrives() throws Exception {
        // Opening a ServerSocket on port 0 gets a free port from the system; the socket is closed
        // at once so that Wiser can bind the same port.
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Wiser smtp = new Wiser(port);
        // The bind address is set before start, so the server listens on loopback only.
        smtp.getServer().setBindAddress(InetAddress.getLoopbackAddress());
        smtp.start();
        try {
            Customers c = LaresTestSupport.customer("Mail");
            Lares lares = LaresTestSupport.newLares(c, 2, 0, "Office");
            // invokeAndWait runs the Swing work on the event thread and blocks until it ends, so
            // the asserts below see its result.
            EventQueue.invokeAndWait(() -> lares.assignScene(new CustomScene(c, lares, null)));
            // A one-element array lets the lambda hand the window back, since a lambda can capture
            // only effectively final locals.
            Ethernet[] window = new Ethernet[1];
            EventQueue.invokeAndWait(() -> window[0] = new Ethernet(c, lares));
            // Save starts disabled, so the isEnabled check further down shows that the field edits
            // enabled it.
            SystemAction.get(SaveAction.class).setEnabled(false);
            // The sSSL spinner is given the Wiser port; the mail arriving on that port shows that
            // the test dialog uses this value.
            EventQueue.invokeAndWait(() -> {
                try {
                    ((javax.swing.JCheckBox) LaresTestSupport.field(window[0], "cbSMTP")).doClick();
                    ((JTextField) LaresTestSupport.field(window[0], "eSMTP")).setText("127.0.0.1");
                    ((JTextField) LaresTestSupport.field(window[0], "eFrom")).setText("panel@example.com");
                    ((JSpinner) LaresTestSupport.field(window[0], "sSSL")).setValue(port);
                } catch (Exception ex) {
                    // Runnable cannot throw checked reflection exceptions, so they are rethrown
                    // unchecked.
                    throw new IllegalStateException(ex);
                }
            });
            assertEquals("127.0.0.1", lares.getEthernetParams().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_SMTP_SERVER).toString().trim());
            assertTrue(SystemAction.get(SaveAction.class).isEnabled());

            // the SMTP test button (hidden by the window, enabled with SMTP) opens the test dialog: type the destination and press Run, as the user does
            LaresTestSupport.answers.add((LaresTestSupport.Answer) d -> {
                // The answer is called with the descriptor of the dialog being opened; its message
                // is the SMTPTest panel, which is filled and run before CLOSED_OPTION ends the
                // dialog.
                SMTPTest test = (SMTPTest) ((DialogDescriptor) d).getMessage();
                try {
                    ((JTextField) LaresTestSupport.field(test, "txtDestination")).setText("installer@example.com");
                    ((JButton) LaresTestSupport.field(test, "btnRunTest")).doClick();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
                return DialogDescriptor.CLOSED_OPTION;
            });
            EventQueue.invokeAndWait(() -> {
                try {
                    ((JButton) LaresTestSupport.field(window[0], "btnSMTPTest")).doClick();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            // Polls for up to 100 × 100 ms = 10 s and stops at the first message.
            for (int i = 0; i < 100 && smtp.getMessages().isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals(1, smtp.getMessages().size());
            WiserMessage m = smtp.getMessages().get(0);
            // The envelope sender comes from the window's From field, and the receiver from the
            // destination typed in the dialog.
            assertEquals("panel@example.com", m.getEnvelopeSender());
            assertEquals("installer@example.com", m.getEnvelopeReceiver());
        } finally {
            // These run even when an assert fails, so the port is freed and no leftover answer
            // reaches a later test.
            smtp.stop();
            LaresTestSupport.answers.clear();
        }
    }
}
