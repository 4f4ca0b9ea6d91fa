/*
 * Declares an empty public class with no fields or methods.
 */
package org.pelvabex.ksenia.communication;

public class SectionStorageEngine {
}
