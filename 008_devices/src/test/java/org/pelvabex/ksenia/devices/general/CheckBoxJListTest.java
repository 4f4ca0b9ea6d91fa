package org.pelvabex.ksenia.devices.general;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class CheckBoxJListTest {

    @Test
    public void selectingARowTogglesItAndKeepsTheOthers() {
        CheckBoxJList list = new CheckBoxJList();
        list.setListData(new Object[]{"Partition 1", "Partition 2", "Partition 3"});
        list.setSelectedValue("Partition 1", false);
        list.setSelectedValue("Partition 3", false);
        assertArrayEquals(new int[]{0, 2}, list.getSelectedIndices());
        list.setSelectedIndex(0);
        assertEquals(Arrays.asList("Partition 3"), list.getSelectedValuesList());
    }
}
