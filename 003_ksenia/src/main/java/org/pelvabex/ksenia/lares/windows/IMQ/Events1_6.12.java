package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.details.Events;
import org.openide.util.NbBundle;

/**
 * Manages Events and Logs (ver >=1.6)
 */
public class Events1_6 extends Events {
    
    /**
     * Maps a communication-mean code from an event record to its localized label; every unlisted
     * code, including 0x03 and 0x08, yields an empty string rather than failing.
     */
    protected String returnInternalCommunicationMean(int cm)
    {
        String communicationMeanString;
        switch (cm)
        {
            // Code zero carries no communication mean, so it gets the same empty label as an
            // unknown code.
            case 0x00:
                communicationMeanString = "";
                break;
            case 0x01:
                // Labels are looked up in the bundle of the Events base class, not this subclass.
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_CID_PSTN");
                break;
            case 0x02:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_CID_GSM");
                break;
            case 0x04:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_SMS");
                break;
            case 0x05:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_VOICE_PSTN");
                break;
            case 0x06:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_VOICE_GSM");
                break;
            case 0x07:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_EMAIL");
                break;
            case 0x09:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_DC09_ETH");
                break;
            // 0x89 is 0x09 with the high bit set, and it is the GPRS variant of the DC09 Ethernet
            // mean.
            case 0x89:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_DC09_GPRS");
                break;
            case 0xFC:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_RISPONDITORE");
                break;
            default:
                communicationMeanString = "";
        }
        return communicationMeanString;
    }

}
