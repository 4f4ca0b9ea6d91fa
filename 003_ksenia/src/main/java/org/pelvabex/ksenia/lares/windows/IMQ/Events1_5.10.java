package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.details.Events;
import org.openide.util.NbBundle;

// This part maps a numeric communication mean code to its localized display name.
public class Events1_5 extends Events {

    /**
     * Codes are the values this panel's event data carries; they are not contiguous (3 and 8 are
     * unused here), so only the listed values map to a name.
     */
    public static final int MEAN_CID_PSTN = 1;
    public static final int MEAN_CID_GSM = 2;
    public static final int MEAN_VOICE_PSTN = 5;
    public static final int MEAN_VOICE_GSM = 6;
    public static final int MEAN_SMS = 4;
    public static final int MEAN_EMAIL = 7;
    public static final int MEAN_DC09_ETH = 9;
    public static final int MEAN_DC09_GPRS = 137;
    public static final int MEAN_RISPONDITORE = 252;

    @Override
    protected String returnInternalCommunicationMean(int internalMeanCode) {
        // Unknown codes fall through to this empty string rather than null, so callers can display
        // the result without a null check.
        String mean = "";
        switch (internalMeanCode) {
            case MEAN_CID_PSTN:
                // Keys are looked up against the Events class, so the bundle beside the base class
                // must define every key used here.
                mean = NbBundle.getMessage(Events.class, "MEAN_CID_PSTN");
                break;
            case MEAN_CID_GSM:
                mean = NbBundle.getMessage(Events.class, "MEAN_CID_GSM");
                break;
            case MEAN_VOICE_PSTN:
                mean = NbBundle.getMessage(Events.class, "MEAN_VOICE_PSTN");
                break;
            case MEAN_VOICE_GSM:
                mean = NbBundle.getMessage(Events.class, "MEAN_VOICE_GSM");
                break;
            case MEAN_SMS:
                mean = NbBundle.getMessage(Events.class, "MEAN_SMS");
                break;
            case MEAN_EMAIL:
                mean = NbBundle.getMessage(Events.class, "MEAN_EMAIL");
                break;
            case MEAN_DC09_ETH:
                mean = NbBundle.getMessage(Events.class, "MEAN_DC09_ETH");
                break;
            case MEAN_DC09_GPRS:
                mean = NbBundle.getMessage(Events.class, "MEAN_DC09_GPRS");
                break;
            case MEAN_RISPONDITORE:
                mean = NbBundle.getMessage(Events.class, "MEAN_RISPONDITORE");
                break;
            // Any unlisted code is left as an empty name.
            default:
                break;
        }
        return mean;
    }
}
