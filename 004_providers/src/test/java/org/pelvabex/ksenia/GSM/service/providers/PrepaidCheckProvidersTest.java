/*
 * Checks that the default Lookup registers exactly 21 PrepaidCheckProvider services and returns
 * them sorted by their index() values.
 */
package org.pelvabex.ksenia.GSM.service.providers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.openide.util.Lookup;
import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;

import static org.junit.Assert.*;

/**
 * Lookup returns the 21 carrier providers in their index order.
 */
public class PrepaidCheckProvidersTest {

    @Test
    public void lookupListsTheProvidersInIndexOrder() {
        // lookupAll is copied into a list so that neighbouring providers can be compared by
        // position.
        List<PrepaidCheckProvider> all = new ArrayList<>(Lookup.getDefault().lookupAll(PrepaidCheckProvider.class));
        assertEquals(21, all.size());
        for (int i = 1; i < all.size(); i++) {
            // The strict less-than also fails when two providers share an index, and the message
            // names the pair found out of order.
            assertTrue(all.get(i - 1) + " before " + all.get(i), all.get(i - 1).index() < all.get(i).index());
        }
    }
}
