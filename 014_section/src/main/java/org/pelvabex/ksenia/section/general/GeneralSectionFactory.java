/*
 * Creates sections by index for a group that builds them lazily.
 */
package org.pelvabex.ksenia.section.general;

public interface GeneralSectionFactory {
    public GeneralSection getSection(int index);
    public void setDefaults(GeneralSection section);
    public int getParentDeviceId();
    
}
