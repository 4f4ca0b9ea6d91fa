package org.pelvabex.ksenia.common;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text document that holds at most a given number of characters; an insert that would go past
 * the limit is refused as a whole.
 */
public class LimitedDocument extends PlainDocument {

    private final int limit;

    public LimitedDocument(int limit) {
        this.limit = limit;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // A null insert adds nothing. The limit counts the whole document, so a paste that would
        // pass it adds nothing rather than a cut part.
        if (str != null && getLength() + str.length() <= limit) {
            super.insertString(offs, str, a);
        }
    }
}
