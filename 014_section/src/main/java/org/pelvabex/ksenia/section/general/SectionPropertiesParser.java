/*
 * Turns section data objects into property-sheet entries for the NetBeans platform.
 * parseProperties walks a GeneralSection's sub-sections and hands each one to parseProperty, which
 * puts the properties built by getPropertyPanels(ParentSubSection) into a Sheet.Set. The
 * GeneralSection overload of getPropertyPanels joins the same per-sub-section lists into one list.
 * Each property binds getter and setter method names on the sub-section itself through reflection,
 * so an edit in the sheet writes straight into that object. Editors are chosen from the
 * sub-section's data type or length. Bits and bytes with a blank caption are left out.
 */
package org.pelvabex.ksenia.section.general;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.pelvabex.ksenia.section.nodes.editors.BytePropertyEditor;
import org.pelvabex.ksenia.section.nodes.editors.DatePropertyEditor;
import org.pelvabex.ksenia.section.nodes.editors.DateTimePropertyEditor;
import org.pelvabex.ksenia.section.nodes.editors.Email64PropertyEditor;
import org.pelvabex.ksenia.section.nodes.editors.IPPropertyEditor;
import org.pelvabex.ksenia.section.nodes.editors.Int32PropertyEditor;
import org.pelvabex.ksenia.section.nodes.editors.PINPropertyEditor;
import org.pelvabex.ksenia.section.nodes.editors.RFIDPropertyEditor;
import org.pelvabex.ksenia.section.nodes.editors.String16PropertyEditor;
import org.pelvabex.ksenia.section.nodes.editors.String20PropertyEditor;
import org.pelvabex.ksenia.section.nodes.editors.String32PropertyEditor;
import org.pelvabex.ksenia.section.nodes.editors.String64PropertyEditor;
import org.pelvabex.ksenia.section.nodes.editors.TelephoneNumberPropertyEditor;
import org.pelvabex.ksenia.section.nodes.editors.WordPropertyEditor;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;
import org.openide.util.Exceptions;

/**
 * Holds only static methods and keeps no state between calls.
 */
public class SectionPropertiesParser {

    /**
     * Parse properties for a GeneralSection
     *
     * @param theSet The property set to fill with the property objects
     * @param gs The GeneralSection to parse
     */
    public static void parseProperties(Sheet.Set theSet, GeneralSection gs) {
        // Each element is cast to ParentSubSection, so an element of any other type throws
        // ClassCastException here.
        Iterator it = gs.getSubSections().iterator();
        while (it.hasNext()) {
            ParentSubSection pss = (ParentSubSection) it.next();
            // Properties are put into the set in the order the sub-sections are returned.
            parseProperty(theSet, pss);
        }
    }

    /**
     * Retrieve all the PropertySupport.Reflection objects from the GeneralSection
     *
     * @param gs GeneralSection to be transformed
     * @param ExtendedEditor flag passed on when retrieving the properties of
     * each SubSection
     * @return List of all PropertySupport.Reflection objects
     */
    public static List<PropertySupport.Reflection> getPropertyPanels(GeneralSection gs, boolean ExtendedEditor) {
        // The result keeps sub-section order, and within each sub-section the order that the
        // per-sub-section overload produces.
        ArrayList<PropertySupport.Reflection> result = new ArrayList<PropertySupport.Reflection>();
        Iterator it = gs.getSubSections().iterator();
        while (it.hasNext()) {
            ParentSubSection pss = (ParentSubSection) it.next();
            // ExtendedEditor is only passed on; the overload it reaches never reads it.
            result.addAll(getPropertyPanels(pss, ExtendedEditor));
        }
        return result;
    }

    /**
     * Retrieve all the PropertySupport.Reflection objects from one SubSection
     *
     * @param ss ParentSubSection to be transformed
     * @param ExtendedEditor extended property editors flag (currently unused)
     * @return List of all PropertySupport.Reflection objects
     */
    public static List<PropertySupport.Reflection> getPropertyPanels(ParentSubSection ss, boolean ExtendedEditor) {
        // Each test below compares the exact runtime class, not instanceof, so at most one branch
        // matches. A subclass of these types matches none and gives an empty list.
        ArrayList<PropertySupport.Reflection> result = new ArrayList<PropertySupport.Reflection>();
        //Es un SubBit8?
        if (ss.getClass() == Bit8SubSection.class) {
            //Crear los 8 bits del subbit8
            Bit8SubSection b8ss = (Bit8SubSection) ss;
            // One NoSuchMethodException stops the loop, but the bits already added stay in the
            // result.
            try {
                Integer i = 0;
                while (i < 8) {
                    // The accessor names are built from the index; for i = 3 they are "getBit3"
                    // and "setBit3". Bit8SubSection must declare getBit0 to getBit7 and setBit0 to
                    // setBit7 for type Boolean, or construction throws NoSuchMethodException.
                    PropertySupport.Reflection<java.lang.Boolean> bitProp = new PropertySupport.Reflection<java.lang.Boolean>(b8ss, java.lang.Boolean.class, "getBit" + i.toString(), "setBit" + i.toString());
                    //Asignar el nombre
                    bitProp.setName(b8ss.getName() + i.toString());
                    // The internal name is the sub-section name plus the index, so "Zone" with bit
                    // 3 becomes "Zone3". The caption is what the user sees.
                    bitProp.setDisplayName(b8ss.getBitCaption(i));
                    // A bit whose caption is empty or only whitespace is skipped, so unused bits
                    // never appear. getBitCaption must not return null here.
                    if (!b8ss.getBitCaption(i).trim().equals("")) {
                        result.add(bitProp);
                    }
                    i++;
                }
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        //Es un SubBit16?
        if (ss.getClass() == Bit16SubSection.class) {
            //Crear los 16 bits del subbit16
            Bit16SubSection b16ss = (Bit16SubSection) ss;
            try {
                Integer i = 0;
                while (i < 16) {
                    // Uses the same scheme as the 8-bit case with indices 0 to 15, which needs
                    // getBit0 to getBit15 and setBit0 to setBit15.
                    PropertySupport.Reflection<java.lang.Boolean> bitProp = new PropertySupport.Reflection<java.lang.Boolean>(b16ss, java.lang.Boolean.class, "getBit" + i.toString(), "setBit" + i.toString());
                    //Asignar el nombre
                    bitProp.setName(b16ss.getName() + i.toString());
                    bitProp.setDisplayName(b16ss.getBitCaption(i));
                    if (!b16ss.getBitCaption(i).trim().equals("")) {
                        result.add(bitProp);
                    }
                    i++;
                }
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        //Es un SubBit32?
        if (ss.getClass() == Bit32SubSection.class) {
            //Crear los 32 bits del subbit32
            Bit32SubSection b32ss = (Bit32SubSection) ss;
            try {
                Integer i = 0;
                while (i < 32) {
                    // Uses the same scheme with indices 0 to 31.
                    PropertySupport.Reflection<java.lang.Boolean> bitProp = new PropertySupport.Reflection<java.lang.Boolean>(b32ss, java.lang.Boolean.class, "getBit" + i.toString(), "setBit" + i.toString());
                    //Asignar el nombre
                    bitProp.setName(b32ss.getName() + i.toString());
                    bitProp.setDisplayName(b32ss.getBitCaption(i));
                    if (!b32ss.getBitCaption(i).trim().equals("")) {
                        result.add(bitProp);
                    }
                    i++;
                }
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        //Es un BitParticularSection?
        if (ss.getClass().equals(BitParticularSection.class)) {
            try {
                BitParticularSection bps = (BitParticularSection) ss;
                // The whole sub-section is a single Boolean. No display name is set, so java.beans
                // falls back to the name set below.
                PropertySupport.Reflection<java.lang.Boolean> boolProp = new PropertySupport.Reflection<java.lang.Boolean>(bps, java.lang.Boolean.class, "getValue", "setValue");
                //Asignar el nombre
                boolProp.setName(bps.getName());
                result.add(boolProp);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        //Es un StringSubSection?
        if (ss.getClass() == StringSubSection.class) {
            try {
                StringSubSection sss = (StringSubSection) ss;
                // The three-argument form derives the accessors from the property name, so it
                // resolves getValue() and setValue(String) on the sub-section.
                PropertySupport.Reflection<java.lang.String> stringProp = new PropertySupport.Reflection<java.lang.String>(sss, java.lang.String.class, "Value");
                // The data type is checked before the length. A telephone, email or PIN field gets
                // its own editor whatever its length. Only the other types fall through to the
                // length switch.
                switch (sss.getDataType()) {
                    case StringSubSection.DATA_TYPE_TELEPHONE_16:
                        stringProp.setPropertyEditorClass(TelephoneNumberPropertyEditor.class);
                        break;
                    case StringSubSection.DATA_TYPE_EMAIL_64:
                        stringProp.setPropertyEditorClass(Email64PropertyEditor.class);
                        break;
                    case StringSubSection.DATA_TYPE_PIN_4:
                        stringProp.setPropertyEditorClass(PINPropertyEditor.class);
                        break;
                    default:
                        // Only the lengths 16, 20 and 64 have their own editor. Any other length,
                        // such as 10 or 32, gets String32PropertyEditor.
                        switch (sss.getDataLength()) {
                            case 16:
                                stringProp.setPropertyEditorClass(String16PropertyEditor.class);
                                break;
                            case 20:
                                stringProp.setPropertyEditorClass(String20PropertyEditor.class);
                                break;
                            case 64:
                                stringProp.setPropertyEditorClass(String64PropertyEditor.class);
                                break;
                            default:
                                stringProp.setPropertyEditorClass(String32PropertyEditor.class);
                                break;
                        }
                        break;
                }

                // The property name is set only after the editor is chosen; the order has no
                // effect on the result.
                stringProp.setName(sss.getName());
                result.add(stringProp);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            }

        }
        //Es un Byte sub section?
        if (ss.getClass() == ByteSubSection.class) {
            ByteSubSection bss = (ByteSubSection) ss;
            try {
                // The getValue and setValue accessors are looked up for type Integer.
                // BytePropertyEditor is attached to edit the value.
                PropertySupport.Reflection<java.lang.Integer> byteProp = new PropertySupport.Reflection<java.lang.Integer>(bss, java.lang.Integer.class, "getValue", "setValue");
                //Activar el editor de propiedad
                byteProp.setPropertyEditorClass(BytePropertyEditor.class);
                byteProp.setName(bss.getName());
                result.add(byteProp);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            }

        }
        //Es un word sub section?
        if (ss.getClass() == WordSubSection.class) {
            WordSubSection bss = (WordSubSection) ss;
            try {
                // The variables keep their byte names but hold a word property edited with
                // WordPropertyEditor.
                PropertySupport.Reflection<java.lang.Integer> byteProp = new PropertySupport.Reflection<java.lang.Integer>(bss, java.lang.Integer.class, "getValue", "setValue");
                //Activar el editor de propiedad
                byteProp.setPropertyEditorClass(WordPropertyEditor.class);
                byteProp.setName(bss.getName());
                result.add(byteProp);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            }

        }
        //Es un inverted word sub section?
        if (ss.getClass() == InvertedWordSubSection.class) {
            InvertedWordSubSection bss = (InvertedWordSubSection) ss;
            try {
                // Differs from the WordSubSection branch only in the class tested. Both use
                // WordPropertyEditor.
                PropertySupport.Reflection<java.lang.Integer> byteProp = new PropertySupport.Reflection<java.lang.Integer>(bss, java.lang.Integer.class, "getValue", "setValue");
                //Activar el editor de propiedad
                byteProp.setPropertyEditorClass(WordPropertyEditor.class);
                byteProp.setName(bss.getName());
                result.add(byteProp);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            }

        }
        //Es un int32 sub section?
        if (ss.getClass() == Int32SubSection.class) {
            Int32SubSection bss = (Int32SubSection) ss;
            try {
                //Dependiendo del tipo de información, le preparamos el editor
                switch (bss.getDataType()) {
                    case Int32SubSection.DATA_TYPE_DATE:
                        PropertySupport.Reflection<java.lang.Long> byteProp = new PropertySupport.Reflection<java.lang.Long>(bss, java.lang.Long.class, "getValue", "setValue");
                        //Editor de fecha
                        byteProp.setPropertyEditorClass(DatePropertyEditor.class);
                        byteProp.setName(bss.getName());
                        result.add(byteProp);
                        break;
                    case Int32SubSection.DATA_TYPE_DATE_AND_TIME:
                        PropertySupport.Reflection<java.lang.Long> dateTimeProp = new PropertySupport.Reflection<java.lang.Long>(bss, java.lang.Long.class, "getValue", "setValue");
                        //Editor de fecha y hora
                        dateTimeProp.setPropertyEditorClass(DateTimePropertyEditor.class);
                        dateTimeProp.setName(bss.getName());
                        result.add(dateTimeProp);
                        break;
                    default:
                        PropertySupport.Reflection<java.lang.Long> int32Prop = new PropertySupport.Reflection<java.lang.Long>(bss, java.lang.Long.class, "getValue", "setValue");
                        //Editor numérico de 32 bits
                        int32Prop.setPropertyEditorClass(Int32PropertyEditor.class);
                        int32Prop.setName(bss.getName());
                        result.add(int32Prop);
                        break;
                }

            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            }

        }
        //Es un Byte array sub section?
        if (ss.getClass() == ByteArraySubSection.class) {
            ByteArraySubSection bass = (ByteArraySubSection) ss;
            try {
                //Según el tipo de dato, cargamos unos Property Editor u otros
                switch (bass.getDataType()) {
                    // An IP address is one property over the whole array, typed Object and bound
                    // to getValue and setValue through the "Value" name.
                    case ByteArraySubSection.DATA_TYPE_IP_ADDRESS:
                        PropertySupport.Reflection<java.lang.Object> intArrProp = new PropertySupport.Reflection<java.lang.Object>(bass, java.lang.Object.class, "Value");
                        intArrProp.setPropertyEditorClass(IPPropertyEditor.class);
                        intArrProp.setName(bass.getName());
                        result.add(intArrProp);
                        break;
                    // An RFID serial gets the whole-array property plus one property per byte. The
                    // whole-array property is added even when every byte caption is blank.
                    case ByteArraySubSection.DATA_TYPE_RFID_SERIAL:
                        PropertySupport.Reflection<java.lang.Object> rfidProp = new PropertySupport.Reflection<java.lang.Object>(bass, java.lang.Object.class, "Value");
                        rfidProp.setPropertyEditorClass(RFIDPropertyEditor.class);
                        rfidProp.setName(bass.getName());
                        result.add(rfidProp);
                        // getRango() gives the element count; for 4 the sub-section must declare
                        // getByte0 to getByte3 and setByte0 to setByte3 for Integer.
                        for (int i = 0; i < bass.getRango(); i++) {
                            PropertySupport.Reflection<java.lang.Integer> intProp = new PropertySupport.Reflection<java.lang.Integer>(bass, java.lang.Integer.class, "getByte" + i, "setByte" + i);
                            intProp.setName(bass.getName() + i);
                            // The display name joins the sub-section name and the byte caption, as
                            // in "Tag - Byte A". The internal name is "Tag" plus the index.
                            intProp.setDisplayName(bass.getName() + " - " + bass.getByteCaption(i));
                            intProp.setPropertyEditorClass(BytePropertyEditor.class);
                            if (!bass.getByteCaption(i).trim().equals("")) {
                                result.add(intProp);
                            }
                        }
                        break;
                    default:
                        // Other data types get only the per-byte properties, with no whole-array
                        // entry.
                        for (int i = 0; i < bass.getRango(); i++) {
                            PropertySupport.Reflection<java.lang.Integer> intProp = new PropertySupport.Reflection<java.lang.Integer>(bass, java.lang.Integer.class, "getByte" + i, "setByte" + i);
                            intProp.setName(bass.getName() + i);
                            intProp.setDisplayName(bass.getName() + " - " + bass.getByteCaption(i));
                            intProp.setPropertyEditorClass(BytePropertyEditor.class);
                            // A byte with a blank caption is skipped, the same rule used for bits.
                            if (!bass.getByteCaption(i).trim().equals("")) {
                                result.add(intProp);
                            }
                        }
                        break;
                }

            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            }

        }
        //Es un word array sub section?
        if (ss.getClass() == WordArraySubSection.class) {
            WordArraySubSection bass = (WordArraySubSection) ss;
            try {
                //Según el tipo de dato, cargamos unos Property Editor u otros
                switch (bass.getDataType()) {
                    // The switch has only a default branch, so every data type builds per-element
                    // properties. These use accessors named getByteN and setByteN and are edited
                    // with WordPropertyEditor.
                    default:
                        for (int i = 0; i < bass.getRango(); i++) {
                            PropertySupport.Reflection<java.lang.Integer> intProp = new PropertySupport.Reflection<java.lang.Integer>(bass, java.lang.Integer.class, "getByte" + i, "setByte" + i);
                            intProp.setName(bass.getName() + i);
                            intProp.setDisplayName(bass.getName() + " - " + bass.getByteCaption(i));
                            intProp.setPropertyEditorClass(WordPropertyEditor.class);
                            if (!bass.getByteCaption(i).trim().equals("")) {
                                result.add(intProp);
                            }
                        }
                        break;
                }

            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            }

        }
        // Stays empty when the class matches no branch or when the first accessor lookup fails.
        return result;
    }

    /**
     * Always asks for properties with ExtendedEditor false, then puts each one into theSet in list
     * order.
     */
    public static void parseProperty(Sheet.Set theSet, ParentSubSection ss) {
        List<PropertySupport.Reflection> res = getPropertyPanels(ss, false);
        for (Iterator it = res.iterator(); it.hasNext();) {
            PropertySupport.Reflection property = (PropertySupport.Reflection) it.next();
            theSet.put(property);
        }
    }

}
