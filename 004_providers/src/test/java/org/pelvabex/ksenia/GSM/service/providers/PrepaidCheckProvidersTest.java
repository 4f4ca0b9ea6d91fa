package org.pelvabex.ksenia.GSM.service.providers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.openide.util.Lookup;
import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;
import org.pelvabex.ksenia.common.interfaces.TranslationBundleProvider;

import static org.junit.Assert.*;

/**
 * Job 4: Lookup returns the 21 carrier providers in their index order with their data.
 */
public class PrepaidCheckProvidersTest {

    @Test
    public void lookupListsTheProvidersInIndexOrder() {
        List<PrepaidCheckProvider> all = new ArrayList<>(Lookup.getDefault().lookupAll(PrepaidCheckProvider.class));
        assertEquals(21, all.size());
        for (int i = 1; i < all.size(); i++) {
            assertTrue(all.get(i - 1) + " before " + all.get(i), all.get(i - 1).index() < all.get(i).index());
        }
        assertEquals(PrepaidCheckProvider.PrepaidCheckMode.AUTO, all.get(0).getPrepaidCheckCriteria());
        assertEquals("Automatic", all.get(0).toString());
        assertEquals("Disabled", all.get(1).getServiceProviderName());
        PrepaidCheckProvider tim = all.get(4);
        assertEquals("Italia - TIM", tim.getServiceProviderName());
        assertEquals(PrepaidCheckProvider.PrepaidCheckMode.CALL_REQUEST, tim.getPrepaidCheckCriteria());
        assertEquals("40916", tim.getPrepaidCheckNumber());
        assertEquals("pre cre sin", tim.getPrepaidCheckString());
        assertEquals("TIM: traffico residuo di", tim.getPrepaidCheckPattern());
        assertEquals(602, all.get(20).index());
        assertArrayEquals(new String[]{"org.pelvabex.ksenia.GSM.service.providers"},
                Lookup.getDefault().lookup(TranslationBundleProvider.class).getBundleNames());
    }
}
