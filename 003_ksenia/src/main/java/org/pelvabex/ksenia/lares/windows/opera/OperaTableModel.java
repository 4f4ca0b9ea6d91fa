/*
 * Backs a seven-row, four-column Swing table for one peripheral section held in opera, reading and
 * writing its settings through the Lares panel. Column 0 is a generated label, column 1 a key
 * description kept in the panel's description sections, column 2 a flag kept as one bit of the
 * peripheral's third word, and column 3 an arm-request choice kept in an event section. Every
 * getValueAt and setValueAt call asks the panel for its release number and hands off to one of
 * four near-identical variants. The variants differ only in the events-manager class they cast to
 * and in the offset they subtract from opera's index, and that index drives every lookup.
 */
package org.pelvabex.ksenia.lares.windows.opera;

import java.util.BitSet;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

import org.pelvabex.ksenia.common.Bits;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.EventiLares;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.lares.windows.IMQ.IMQEvents;
import org.pelvabex.ksenia.lares.windows.wls.WlsEvents;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * The model keeps no cell data of its own: each read goes straight to the sections, and each write
 * calls setValue on them at once, so the table always reflects what the sections hold at the
 * moment of the call.
 */
public class OperaTableModel extends AbstractTableModel {

    /**
     * Header texts come from the NetBeans resource bundle of this class's package. The array
     * length also fixes getColumnCount at four, so adding a column needs matching cases in every
     * getter and setter variant below.
     */
    private String[] columns = {
        NbBundle.getMessage(OperaTableModel.class, "TASTO"),
        NbBundle.getMessage(OperaTableModel.class, "DESCRIZIONE"),
        NbBundle.getMessage(OperaTableModel.class, "ABILITATA"),
        NbBundle.getMessage(OperaTableModel.class, "ARM_REQEUST"),};
    /**
     * Peripheral section shown by the table. Its getIndex() is the base of every description and
     * event index computed below, and its SUB_PERIPHERAL_WORD_3 sub-section holds the column-2
     * flags.
     */
    private GeneralSection opera = null;
    /**
     * Reference to panel
     */
    private Lares panel;

    /**
     * Both references are stored as given with no null check, so a null panel or opera shows up
     * only later, as a NullPointerException on the first getValueAt or setValueAt.
     */
    public OperaTableModel(Lares panel, GeneralSection opera) {
        this.opera = opera;

        this.panel = panel;
    }

    @Override
    public String getColumnName(int column) {
        // Column must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException from the
        // array.
        return columns[column];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 2 is declared Boolean so JTable renders and edits it as a check box. Column 3
        // stays Object because getValueAt returns either a String or a GeneralSection there.
        switch (columnIndex) {
            case 0:
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Works out to: rows 0 to 2 are editable in columns 1 and 3, rows 3 to 6 in columns 1, 2
        // and 3, and column 0 never. For example row 1, column 2 fails all three clauses, so the
        // flags of rows 0 to 2 can't be changed through the table.
        return (columnIndex >= 1 && rowIndex >= 3) || (rowIndex < 3 && columnIndex > 2) || (rowIndex < 3 && columnIndex == 1);
    }

    @Override
    public int getRowCount() {
        // Fixed at seven rows because every variant maps rows 0 to 6 onto seven start constants
        // and rows 3 to 6 onto bits 1 to 4; a different count needs changes in all of them.
        return 7;
    }

    @Override
    public int getColumnCount() {
        return columns.length;
    }

    /**
     * Setter used when the release parses to 5. It casts the events manager to WlsEvents, so with
     * a manager of any other class the column-3 write throws and is only logged.
     */
    private void setValueAt1_3(Object aValue, int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1: {
                // Description section index is opera.getIndex() - 66, e.g. opera index 70 gives
                // section 4, and the row picks the sub-section within it. Nothing here is caught,
                // so a bad index or a null lookup propagates to the caller.
                panel.getOperaKeyDescriptions().getSectionAtIndex(opera.getIndex() - 64 - 2).getSubSection(rowIndex).setValue(aValue);
            }
            break;
            case 2: {
                // Read-modify-write: the stored word is turned into a BitSet, the bit chosen by
                // the row is set to the check-box value, and the result is written back. The
                // stored value must be an Integer and aValue a Boolean, or a cast throws.
                BitSet bs = Bits.convert((int) opera.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).getValue());

                switch (rowIndex) {
                    // In this variant rows 0 and 3 both set bit 1, while rows 1 and 2 match no
                    // case and change no bit.
                    case 0:
                    case 3: {
                        bs.set(1, ((Boolean) aValue).booleanValue());
                    }
                    break;
                    case 4: {
                        bs.set(2, ((Boolean) aValue).booleanValue());
                    }
                    break;
                    case 5: {
                        bs.set(3, ((Boolean) aValue).booleanValue());
                    }
                    break;
                    case 6: {
                        bs.set(4, ((Boolean) aValue).booleanValue());
                    }
                }
                // The word is written back for every row, including rows that matched no case
                // above.
                opera.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(Bits.convert(bs));
            }
            break;
            case 3: {
                try {
                    // Stays 0 if the row is outside 0 to 6, so the event index would then come
                    // from opera's index alone.
                    int startIndex = 0;
                    switch (rowIndex) {
                        case 0: {
                            startIndex = ((WlsEvents) panel.getEventsManager()).START_EV_TLC_INS_TOT_CORTO;
                        }
                        break;
                        case 1: {
                            startIndex = ((WlsEvents) panel.getEventsManager()).START_EV_TLC_DIS_CORTO;
                        }
                        break;
                        case 2: {
                            startIndex = ((WlsEvents) panel.getEventsManager()).START_EV_TLC_INS_PARZ_CORTO;
                        }
                        break;
                        case 3: {
                            startIndex = ((WlsEvents) panel.getEventsManager()).START_EV_TLC_INFO_LUNGO;
                        }
                        break;
                        case 4: {
                            startIndex = ((WlsEvents) panel.getEventsManager()).START_EV_TLC_INS_TOT_LUNGO;
                        }
                        break;
                        case 5: {
                            startIndex = ((WlsEvents) panel.getEventsManager()).START_EV_TLC_DIS_LUNGO;
                        }
                        break;
                        case 6: {
                            startIndex = ((WlsEvents) panel.getEventsManager()).START_EV_TLC_INS_PARZ_LUNGO;
                        }
                        break;
                    }
 
                    // Event index is the row's start constant plus opera.getIndex() - 66; e.g.
                    // start 200 and opera index 68 give event 202, so consecutive opera sections
                    // land on consecutive events within each row's block.
                    GeneralSection event = panel.getEvents().getSectionAtIndex(startIndex + opera.getIndex() - 2 - 64);

                    // Any String, such as the bundle text getValueAt returns for 255, stores the
                    // marker 255. Any other value is cast to GeneralSection and its index is
                    // stored, which is the index the getter later resolves through
                    // getArmRequests().
                    if (aValue instanceof String) {
                        event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(255);
                    } else {
                        GeneralSection ar = (GeneralSection) aValue;
                        event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(ar.getIndex());
                    }
                } catch (Exception e) {
                    // Catches everything in this column, including a failed cast of the manager or
                    // of aValue and an out-of-range section. The edit is then dropped with only a
                    // warning, and if the failure came before setValue the stored value is
                    // unchanged.
                    Logger.getLogger(Lares.class.getName()).warning("ERROR ON ARM REQUEST SETTING!");
                }
            }
        }
    }

    /**
     * Setter for release 6. Same layout as setValueAt1_3 but casting to IMQEvents, and its
     * column-2 switch has no case for row 0, so only rows 3 to 6 change a bit.
     */
    private void setValueAt1_4(Object aValue, int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1: {
                panel.getOperaKeyDescriptions().getSectionAtIndex(opera.getIndex() - 64 - 2).getSubSection(rowIndex).setValue(aValue);
            }
            break;
            case 2: {
                // Row 3 maps to bit 1 through row 6 to bit 4, the same layout the getters read;
                // e.g. ticking row 5 sets bit 3.
                BitSet bs = Bits.convert((int) opera.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).getValue());

                switch (rowIndex) {
                    case 3: {
                        bs.set(1, ((Boolean) aValue).booleanValue());
                    }
                    break;
                    case 4: {
                        bs.set(2, ((Boolean) aValue).booleanValue());
                    }
                    break;
                    case 5: {
                        bs.set(3, ((Boolean) aValue).booleanValue());
                    }
                    break;
                    case 6: {
                        bs.set(4, ((Boolean) aValue).booleanValue());
                    }
                }
                opera.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(Bits.convert(bs));
            }
            break;
            case 3: {
                try {
                    int startIndex = 0;
                    // Rows 0 to 6 pick the seven start constants in the same order as the other
                    // variants, here read from the IMQEvents manager.
                    switch (rowIndex) {
                        case 0: {
                            startIndex = ((IMQEvents) panel.getEventsManager()).START_EV_TLC_INS_TOT_CORTO;
                        }
                        break;
                        case 1: {
                            startIndex = ((IMQEvents) panel.getEventsManager()).START_EV_TLC_DIS_CORTO;
                        }
                        break;
                        case 2: {
                            startIndex = ((IMQEvents) panel.getEventsManager()).START_EV_TLC_INS_PARZ_CORTO;
                        }
                        break;
                        case 3: {
                            startIndex = ((IMQEvents) panel.getEventsManager()).START_EV_TLC_INFO_LUNGO;
                        }
                        break;
                        case 4: {
                            startIndex = ((IMQEvents) panel.getEventsManager()).START_EV_TLC_INS_TOT_LUNGO;
                        }
                        break;
                        case 5: {
                            startIndex = ((IMQEvents) panel.getEventsManager()).START_EV_TLC_DIS_LUNGO;
                        }
                        break;
                        case 6: {
                            startIndex = ((IMQEvents) panel.getEventsManager()).START_EV_TLC_INS_PARZ_LUNGO;
                        }
                        break;
                    }
 
                    // Same offset of 66 as release 5; with start 200 and opera index 66 this is
                    // event 200.
                    GeneralSection event = panel.getEvents().getSectionAtIndex(startIndex + opera.getIndex() - 2 - 64);

                    // Same rule as release 5: a String stores 255, a GeneralSection stores its own
                    // index.
                    if (aValue instanceof String) {
                        event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(255);
                    } else {
                        GeneralSection ar = (GeneralSection) aValue;
                        event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(ar.getIndex());
                    }
                } catch (Exception e) {
                    Logger.getLogger(Lares.class.getName()).warning("ERROR ON ARM REQUEST SETTING!");
                }
            }
        }
    }

    /**
     * Setter for release 7, matching setValueAt1_4 apart from the Events1_5 cast; description and
     * event offsets are still 66.
     */
    private void setValueAt1_5(Object aValue, int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1: {
                panel.getOperaKeyDescriptions().getSectionAtIndex(opera.getIndex() - 64 - 2).getSubSection(rowIndex).setValue(aValue);
            }
            break;
            case 2: {
                // Rows 3 to 6 change bits 1 to 4; rows 0 to 2 leave the BitSet as read.
                BitSet bs = Bits.convert((int) opera.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).getValue());

                switch (rowIndex) {
                    case 3: {
                        bs.set(1, ((Boolean) aValue).booleanValue());
                    }
                    break;
                    case 4: {
                        bs.set(2, ((Boolean) aValue).booleanValue());
                    }
                    break;
                    case 5: {
                        bs.set(3, ((Boolean) aValue).booleanValue());
                    }
                    break;
                    case 6: {
                        bs.set(4, ((Boolean) aValue).booleanValue());
                    }
                }
                opera.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(Bits.convert(bs));
            }
            break;
            case 3: {
                try {
                    int startIndex = 0;
                    // The Events1_5 cast is repeated in each case, so a manager of the wrong class
                    // fails here, inside the try.
                    switch (rowIndex) {
                        case 0: {
                            startIndex = ((Events1_5) panel.getEventsManager()).START_EV_TLC_INS_TOT_CORTO;
                        }
                        break;
                        case 1: {
                            startIndex = ((Events1_5) panel.getEventsManager()).START_EV_TLC_DIS_CORTO;
                        }
                        break;
                        case 2: {
                            startIndex = ((Events1_5) panel.getEventsManager()).START_EV_TLC_INS_PARZ_CORTO;
                        }
                        break;
                        case 3: {
                            startIndex = ((Events1_5) panel.getEventsManager()).START_EV_TLC_INFO_LUNGO;
                        }
                        break;
                        case 4: {
                            startIndex = ((Events1_5) panel.getEventsManager()).START_EV_TLC_INS_TOT_LUNGO;
                        }
                        break;
                        case 5: {
                            startIndex = ((Events1_5) panel.getEventsManager()).START_EV_TLC_DIS_LUNGO;
                        }
                        break;
                        case 6: {
                            startIndex = ((Events1_5) panel.getEventsManager()).START_EV_TLC_INS_PARZ_LUNGO;
                        }
                        break;
                    }
 
                    // For example start 150 and opera index 80 give event 150 + 80 - 66 = 164.
                    GeneralSection event = panel.getEvents().getSectionAtIndex(startIndex + opera.getIndex() - 2 - 64);

                    if (aValue instanceof String) {
                        event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(255);
                    } else {
                        GeneralSection ar = (GeneralSection) aValue;
                        event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(ar.getIndex());
                    }
                } catch (Exception e) {
                    Logger.getLogger(Lares.class.getName()).warning("ERROR ON ARM REQUEST SETTING!");
                }
            }

        }
    }

    /**
     * Setter for every release result other than 5, 6 or 7, including values below 5. It casts to
     * Events1_6 and subtracts 71 rather than 66 from opera's index.
     */
    private void setValueAt1_6(Object aValue, int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1: {
                // Offset is 64 + 2 + 5 = 71, so opera index 75 gives description section 4, the
                // section that index 70 gives in the other setters.
                panel.getOperaKeyDescriptions().getSectionAtIndex(opera.getIndex() - 64 - 2 - 5).getSubSection(rowIndex).setValue(aValue);
            }
            break;
            case 2: {
                // Same bit layout as the other releases: rows 3 to 6 set bits 1 to 4.
                BitSet bs = Bits.convert((int) opera.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).getValue());

                switch (rowIndex) {
                    case 3: {
                        bs.set(1, ((Boolean) aValue).booleanValue());
                    }
                    break;
                    case 4: {
                        bs.set(2, ((Boolean) aValue).booleanValue());
                    }
                    break;
                    case 5: {
                        bs.set(3, ((Boolean) aValue).booleanValue());
                    }
                    break;
                    case 6: {
                        bs.set(4, ((Boolean) aValue).booleanValue());
                    }
                }
                // The whole word is written back whichever row was edited.
                opera.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(Bits.convert(bs));
            }
            break;
            case 3: {
                try {
                    int startIndex = 0;
                    // Start constants come from the Events1_6 manager, in the same row order as
                    // the other variants.
                    switch (rowIndex) {
                        case 0: {
                            startIndex = ((Events1_6) panel.getEventsManager()).START_EV_TLC_INS_TOT_CORTO;
                        }
                        break;
                        case 1: {
                            startIndex = ((Events1_6) panel.getEventsManager()).START_EV_TLC_DIS_CORTO;
                        }
                        break;
                        case 2: {
                            startIndex = ((Events1_6) panel.getEventsManager()).START_EV_TLC_INS_PARZ_CORTO;
                        }
                        break;
                        case 3: {
                            startIndex = ((Events1_6) panel.getEventsManager()).START_EV_TLC_INFO_LUNGO;
                        }
                        break;
                        case 4: {
                            startIndex = ((Events1_6) panel.getEventsManager()).START_EV_TLC_INS_TOT_LUNGO;
                        }
                        break;
                        case 5: {
                            startIndex = ((Events1_6) panel.getEventsManager()).START_EV_TLC_DIS_LUNGO;
                        }
                        break;
                        case 6: {
                            startIndex = ((Events1_6) panel.getEventsManager()).START_EV_TLC_INS_PARZ_LUNGO;
                        }
                        break;
                    }
 
                    // Event index is start + opera.getIndex() - 71; start 300 and opera index 72
                    // give event 301.
                    GeneralSection event = panel.getEvents().getSectionAtIndex(startIndex + opera.getIndex() - 2 - 64 - 5);

                    // Marker 255 for a String selection, otherwise the chosen section's index.
                    if (aValue instanceof String) {
                        event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(255);
                    } else {
                        GeneralSection ar = (GeneralSection) aValue;
                        event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(ar.getIndex());
                    }
                } catch (Exception e) {
                    // Any failure in this column is logged and the value is left as it was when
                    // the exception hit.
                    Logger.getLogger(Lares.class.getName()).warning("ERROR ON ARM REQUEST SETTING!");
                }
            }

        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // parseRelease is called up to three times per edit. The first matching result picks the
        // variant, and any other result goes to setValueAt1_6.
        if (panel.parseRelease(panel.getVersion()) == 5) {
            setValueAt1_3(aValue, rowIndex, columnIndex);
        } else if (panel.parseRelease(panel.getVersion()) == 6) {
            setValueAt1_4(aValue, rowIndex, columnIndex);
        } else if (panel.parseRelease(panel.getVersion()) == 7) {
            setValueAt1_5(aValue, rowIndex, columnIndex);
        } else {
            setValueAt1_6(aValue, rowIndex, columnIndex);
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Same release dispatch as setValueAt, so a read and a write of one cell always go through
        // the matching pair of variants for the current release.
        if (panel.parseRelease(panel.getVersion()) == 5) {
            return getValueAt1_3(rowIndex, columnIndex);
        } else if (panel.parseRelease(panel.getVersion()) == 6) {
            return getValueAt1_4(rowIndex, columnIndex);
        } else if (panel.parseRelease(panel.getVersion()) == 7) {
            return getValueAt1_5(rowIndex, columnIndex);
        } else {
            return getValueAt1_6(rowIndex, columnIndex);
        }
    }

    /**
     * Getter for release 5. Returns "***" when the column is outside 0 to 3, or when column 3
     * throws, since the catch falls out of the switch.
     */
    private Object getValueAt1_3(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: {
                // Label is the bundle text, a space and the zero-based row, e.g. row 2 gives that
                // text followed by " 2".
                return NbBundle.getMessage(OperaTableModel.class, "TASTO") + " " + String.valueOf(rowIndex);
            }
            case 1: {
                // getOperaKeyDescription chooses its own offset from the release, independent of
                // which getter called it.
                return getOperaKeyDescription(rowIndex);
            }
            case 2: {
                // The cast needs the stored value to be an Integer; rows 3 to 6 then read bits 1
                // to 4, e.g. row 6 shows bit 4.
                int opts = (int) opera.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).getValue();
                BitSet bits = Bits.convert(opts);
                switch (rowIndex) {
                    case 3: {
                        return bits.get(1);
                    }
                    case 4: {
                        return bits.get(2);
                    }
                    case 5: {
                        return bits.get(3);
                    }
                    case 6: {
                        return bits.get(4);
                    }
                }
                // Rows 0 to 2 have no flag here and always show true; isCellEditable keeps them
                // read-only.
                return true;
            }
            case 3: {
                try {
                    int startIndex = 0;
                    switch (rowIndex) {
                        case 0: {
                            startIndex = ((WlsEvents) panel.getEventsManager()).START_EV_TLC_INS_TOT_CORTO;
                        }
                        break;
                        case 1: {
                            startIndex = ((WlsEvents) panel.getEventsManager()).START_EV_TLC_DIS_CORTO;
                        }
                        break;
                        case 2: {
                            startIndex = ((WlsEvents) panel.getEventsManager()).START_EV_TLC_INS_PARZ_CORTO;
                        }
                        break;
                        case 3: {
                            startIndex = ((WlsEvents) panel.getEventsManager()).START_EV_TLC_INFO_LUNGO;
                        }
                        break;
                        case 4: {
                            startIndex = ((WlsEvents) panel.getEventsManager()).START_EV_TLC_INS_TOT_LUNGO;
                        }
                        break;
                        case 5: {
                            startIndex = ((WlsEvents) panel.getEventsManager()).START_EV_TLC_DIS_LUNGO;
                        }
                        break;
                        case 6: {
                            startIndex = ((WlsEvents) panel.getEventsManager()).START_EV_TLC_INS_PARZ_LUNGO;
                        }
                        break;
                    }
 
                    // Same index rule as setValueAt1_3, so a read finds the event that the
                    // matching write changed.
                    GeneralSection event = panel.getEvents().getSectionAtIndex(startIndex + opera.getIndex() - 2 - 64);

                    // The stored value must be an Integer for the cast. 255 is the marker written
                    // for a String choice and maps to the NESSUNA text from the EventiLares
                    // bundle; any other value is used as a section index into getArmRequests().
                    int armRequest = (int) event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue();
                    if (armRequest == 255) {
                        return NbBundle.getMessage(EventiLares.class, "NESSUNA");
                    } else {
                        return panel.getArmRequests().getSectionAtIndex(armRequest);
                    }
                } catch (Exception e) {
                    // Any exception, such as the manager not being a WlsEvents or the arm-request
                    // index being out of range, is logged and the method falls through to "***".
                    Logger.getLogger(Lares.class.getName()).warning("ERROR ON ARM REQUEST SETTING!");
                }
            }
        }
        // Placeholder reached for columns outside 0 to 3 and after a column-3 failure.
        return "***";
    }

    /**
     * Getter for release 6, matching setValueAt1_4: IMQEvents cast and an offset of 66.
     */
    private Object getValueAt1_4(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return NbBundle.getMessage(OperaTableModel.class, "TASTO") + " " + String.valueOf(rowIndex);
            }
            case 1: {
                return getOperaKeyDescription(rowIndex);
            }
            case 2: {
                // Rows 3 to 6 read bits 1 to 4 of the same word setValueAt1_4 writes.
                int opts = (int) opera.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).getValue();
                BitSet bits = Bits.convert(opts);
                switch (rowIndex) {
                    case 3: {
                        return bits.get(1);
                    }
                    case 4: {
                        return bits.get(2);
                    }
                    case 5: {
                        return bits.get(3);
                    }
                    case 6: {
                        return bits.get(4);
                    }
                }
                // Flag for rows 0 to 2 is always reported as true.
                return true;
            }
            case 3: {
                try {
                    int startIndex = 0;
                    switch (rowIndex) {
                        case 0: {
                            startIndex = ((IMQEvents) panel.getEventsManager()).START_EV_TLC_INS_TOT_CORTO;
                        }
                        break;
                        case 1: {
                            startIndex = ((IMQEvents) panel.getEventsManager()).START_EV_TLC_DIS_CORTO;
                        }
                        break;
                        case 2: {
                            startIndex = ((IMQEvents) panel.getEventsManager()).START_EV_TLC_INS_PARZ_CORTO;
                        }
                        break;
                        case 3: {
                            startIndex = ((IMQEvents) panel.getEventsManager()).START_EV_TLC_INFO_LUNGO;
                        }
                        break;
                        case 4: {
                            startIndex = ((IMQEvents) panel.getEventsManager()).START_EV_TLC_INS_TOT_LUNGO;
                        }
                        break;
                        case 5: {
                            startIndex = ((IMQEvents) panel.getEventsManager()).START_EV_TLC_DIS_LUNGO;
                        }
                        break;
                        case 6: {
                            startIndex = ((IMQEvents) panel.getEventsManager()).START_EV_TLC_INS_PARZ_LUNGO;
                        }
                        break;
                    }
 
                    // Event index is start + opera.getIndex() - 66, as in the matching setter.
                    GeneralSection event = panel.getEvents().getSectionAtIndex(startIndex + opera.getIndex() - 2 - 64);

                    // 255 gives the localized text; any other number is resolved to an arm-request
                    // section by index.
                    int armRequest = (int) event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue();
                    if (armRequest == 255) {
                        return NbBundle.getMessage(EventiLares.class, "NESSUNA");
                    } else {
                        return panel.getArmRequests().getSectionAtIndex(armRequest);
                    }
                } catch (Exception e) {
                    Logger.getLogger(Lares.class.getName()).warning("ERROR ON ARM REQUEST SETTING!");
                }
            }
        }
        // "***" again marks an unknown column or a caught column-3 failure.
        return "***";
    }

    /**
     * Getter for release 7, matching setValueAt1_5: Events1_5 cast and an offset of 66.
     */
    private Object getValueAt1_5(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return NbBundle.getMessage(OperaTableModel.class, "TASTO") + " " + String.valueOf(rowIndex);
            }
            case 1: {
                return getOperaKeyDescription(rowIndex);
            }
            case 2: {
                int opts = (int) opera.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).getValue();
                BitSet bits = Bits.convert(opts);
                switch (rowIndex) {
                    case 3: {
                        return bits.get(1);
                    }
                    case 4: {
                        return bits.get(2);
                    }
                    case 5: {
                        return bits.get(3);
                    }
                    case 6: {
                        return bits.get(4);
                    }
                }
                // Rows 0 to 2 fall through to true.
                return true;
            }
            case 3: {
                try {
                    int startIndex = 0;
                    switch (rowIndex) {
                        case 0: {
                            startIndex = ((Events1_5) panel.getEventsManager()).START_EV_TLC_INS_TOT_CORTO;
                        }
                        break;
                        case 1: {
                            startIndex = ((Events1_5) panel.getEventsManager()).START_EV_TLC_DIS_CORTO;
                        }
                        break;
                        case 2: {
                            startIndex = ((Events1_5) panel.getEventsManager()).START_EV_TLC_INS_PARZ_CORTO;
                        }
                        break;
                        case 3: {
                            startIndex = ((Events1_5) panel.getEventsManager()).START_EV_TLC_INFO_LUNGO;
                        }
                        break;
                        case 4: {
                            startIndex = ((Events1_5) panel.getEventsManager()).START_EV_TLC_INS_TOT_LUNGO;
                        }
                        break;
                        case 5: {
                            startIndex = ((Events1_5) panel.getEventsManager()).START_EV_TLC_DIS_LUNGO;
                        }
                        break;
                        case 6: {
                            startIndex = ((Events1_5) panel.getEventsManager()).START_EV_TLC_INS_PARZ_LUNGO;
                        }
                        break;
                    }
 
                    // For example start 150 and opera index 80 read event 164, the one
                    // setValueAt1_5 writes for the same cell.
                    GeneralSection event = panel.getEvents().getSectionAtIndex(startIndex + opera.getIndex() - 2 - 64);

                    // Reads back the marker or index stored by setValueAt1_5.
                    int armRequest = (int) event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue();
                    if (armRequest == 255) {
                        return NbBundle.getMessage(EventiLares.class, "NESSUNA");
                    } else {
                        return panel.getArmRequests().getSectionAtIndex(armRequest);
                    }
                } catch (Exception e) {
                    Logger.getLogger(Lares.class.getName()).warning("ERROR ON ARM REQUEST SETTING!");
                }

            }
        }
        // Shown for columns outside 0 to 3 or after a logged failure.
        return "***";
    }

    /**
     * Getter for every release other than 5, 6 or 7, matching setValueAt1_6: Events1_6 cast and an
     * offset of 71.
     */
    private Object getValueAt1_6(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return NbBundle.getMessage(OperaTableModel.class, "TASTO") + " " + String.valueOf(rowIndex);
            }
            case 1: {
                return getOperaKeyDescription(rowIndex);
            }
            case 2: {
                // Same bit layout as the other releases: rows 3 to 6 read bits 1 to 4.
                int opts = (int) opera.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).getValue();
                BitSet bits = Bits.convert(opts);
                switch (rowIndex) {
                    case 3: {
                        return bits.get(1);
                    }
                    case 4: {
                        return bits.get(2);
                    }
                    case 5: {
                        return bits.get(3);
                    }
                    case 6: {
                        return bits.get(4);
                    }
                }
                // Rows 0 to 2 again report true.
                return true;
            }
            case 3: {
                try {
                    int startIndex = 0;
                    switch (rowIndex) {
                        case 0: {
                            startIndex = ((Events1_6) panel.getEventsManager()).START_EV_TLC_INS_TOT_CORTO;
                        }
                        break;
                        case 1: {
                            startIndex = ((Events1_6) panel.getEventsManager()).START_EV_TLC_DIS_CORTO;
                        }
                        break;
                        case 2: {
                            startIndex = ((Events1_6) panel.getEventsManager()).START_EV_TLC_INS_PARZ_CORTO;
                        }
                        break;
                        case 3: {
                            startIndex = ((Events1_6) panel.getEventsManager()).START_EV_TLC_INFO_LUNGO;
                        }
                        break;
                        case 4: {
                            startIndex = ((Events1_6) panel.getEventsManager()).START_EV_TLC_INS_TOT_LUNGO;
                        }
                        break;
                        case 5: {
                            startIndex = ((Events1_6) panel.getEventsManager()).START_EV_TLC_DIS_LUNGO;
                        }
                        break;
                        case 6: {
                            startIndex = ((Events1_6) panel.getEventsManager()).START_EV_TLC_INS_PARZ_LUNGO;
                        }
                        break;
                    }
 
                    // Event index is start + opera.getIndex() - 71; start 300 and opera index 72
                    // read event 301.
                    GeneralSection event = panel.getEvents().getSectionAtIndex(startIndex + opera.getIndex() - 2 - 64 - 5);

                    // 255 maps to the localized text; otherwise the value indexes
                    // getArmRequests().
                    int armRequest = (int) event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue();
                    if (armRequest == 255) {
                        return NbBundle.getMessage(EventiLares.class, "NESSUNA");
                    } else {
                        return panel.getArmRequests().getSectionAtIndex(armRequest);
                    }
                } catch (Exception e) {
                    Logger.getLogger(Lares.class.getName()).warning("ERROR ON ARM REQUEST SETTING!");
                }

            }
        }
        // Placeholder for an unknown column or a caught failure in column 3.
        return "***";
    }

    /**
     * Offset depends only on the release: up to 7 subtracts 66 and above 7 subtracts 71, e.g.
     * opera index 70 at release 6 and index 75 at release 8 both give section 4. The sub-section
     * is rendered with toString(), so column 1 always yields a String.
     */
    private String getOperaKeyDescription(int rowIndex) {
        if (panel.parseRelease(panel.getVersion()) <= 7) {
            return panel.getOperaKeyDescriptions().getSectionAtIndex(opera.getIndex() - 66).getSubSection(rowIndex).toString();
        } else {
            return panel.getOperaKeyDescriptions().getSectionAtIndex(opera.getIndex() - 71).getSubSection(rowIndex).toString();
        }
    }
}
