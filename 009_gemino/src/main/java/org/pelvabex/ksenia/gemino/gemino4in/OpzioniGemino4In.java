/*
 * Options window for a Gemino 4. It adds nothing to Opzioni apart from requiring a Gemino4in.
 */
package org.pelvabex.ksenia.gemino.gemino4in;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.windows.Opzioni;

public class OpzioniGemino4In extends Opzioni {

    public OpzioniGemino4In(Customers customer, Gemino4in gemino ) {
        super(customer,gemino);
    }
    
}
