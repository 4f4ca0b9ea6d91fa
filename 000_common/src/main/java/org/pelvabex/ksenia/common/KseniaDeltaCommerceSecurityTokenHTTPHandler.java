package org.pelvabex.ksenia.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.prefs.Preferences;
import javax.xml.ws.handler.LogicalHandler;
import javax.xml.ws.handler.LogicalMessageContext;
import javax.xml.ws.handler.MessageContext;
import org.openide.util.NbPreferences;

/**
 * JAX-WS handler for the user web services: every outgoing request carries the installation's
 * security token in the HTTP header {@value #TOKEN_HEADER}. The token is made once per
 * installation and kept in the module preferences.
 */
public class KseniaDeltaCommerceSecurityTokenHTTPHandler implements LogicalHandler<LogicalMessageContext> {

    public static final String TOKEN_HEADER = "DeltaCommerce-SecurityToken"; //NOI18N
    private static final String PROP_TOKEN = "securityToken"; //NOI18N

    /**
     * Synchronized so two first requests cannot create and store two different tokens.
     */
    static synchronized String getToken() {
        Preferences prefs = NbPreferences.forModule(KseniaDeltaCommerceSecurityTokenHTTPHandler.class);
        String token = prefs.get(PROP_TOKEN, null);
        if (token == null) {
            // Stored at once, so later requests and later runs reuse the same token.
            token = UUID.randomUUID().toString();
            prefs.put(PROP_TOKEN, token);
        }
        return token;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(LogicalMessageContext context) {
        // Only outbound requests get the header. Inbound messages pass unchanged.
        if (Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY))) {
            Map<String, List<String>> headers = (Map<String, List<String>>) context.get(MessageContext.HTTP_REQUEST_HEADERS);
            // Copied so the map held by the context is never changed. The new map replaces it.
            headers = headers == null ? new HashMap<String, List<String>>() : new HashMap<String, List<String>>(headers);
            headers.put(TOKEN_HEADER, Collections.singletonList(getToken()));
            context.put(MessageContext.HTTP_REQUEST_HEADERS, headers);
        }
        // Returning true lets the message go on through the handler chain.
        return true;
    }

    @Override
    public boolean handleFault(LogicalMessageContext context) {
        return true;
    }

    @Override
    public void close(MessageContext context) {
        // nothing is held between messages
    }
}
