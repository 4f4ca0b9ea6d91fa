package org.pelvabex.ksenia.lares.windows.ude.logic;

import java.util.HashSet;
import java.util.Set;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.ude.logic.conditions.UDEEventCondition;
import org.pelvabex.ksenia.lares.windows.ude.logic.conditions.UDEMicroeventCondition;
import org.pelvabex.ksenia.lares.windows.ude.logic.conditions.UDEOperation;
import org.pelvabex.ksenia.lares.windows.ude.logic.conditions.UDETimedStateCondition;
import org.pelvabex.ksenia.lares.windows.ude.logic.expression.ExpressionToken;
import org.pelvabex.ksenia.section.general.GeneralSection;

public class UDEHelper {

    /**
     * Thresholds are tested from the highest down, since any value of 49152 or more also passes
     * the 32768 test. For example, 49160 gives TIMED_STATE, 40000 gives MICROEVENT, and 100 or any
     * negative value gives INTERNAL_EVENT; NO_CONDITION is never returned.
     */
    public static UDEConstants.CONDITION_TYPE evaluateConditionType(int condition) {
        if (condition >= 49152) {
            return UDEConstants.CONDITION_TYPE.TIMED_STATE;
        } else if (condition >= 32768) {
            return UDEConstants.CONDITION_TYPE.MICROEVENT;
        } else {
            return UDEConstants.CONDITION_TYPE.INTERNAL_EVENT;
        }
    }

    /**
     * Shared static set that getFreeTimerIndex clears and refills on every call, so it holds only
     * the last scan.
     */
    private static final HashSet<Integer> usedTimers = new HashSet<>();

    /**
     * Marks the Timer value of each of the SEC_MAX_MICROEVENTS sections as used, skipping 255. It
     * then returns the lowest index from 0 to 31 not marked, so used {0, 1, 3} gives 2, and it
     * returns -1 when all 32 are taken. Timer values of 32 or more are recorded but never change
     * the result.
     */
    public static int getFreeTimerIndex(Lares l) {
        usedTimers.clear();
        for (int i = 0; i < Lares.SEC_MAX_MICROEVENTS; i++) {
            int ti = ((Integer) l.getMicroevents().getSectionAtIndex(i).getSubSection("Timer").getValue()).intValue();
            if (ti != 255) {
                usedTimers.add(ti);
            }
        }
        for (int i = 0; i < 32; i++) {
            if (!usedTimers.contains(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only internal events and timed states get real text. An internal event looks up its own
     * value in the events manager. A timed state subtracts 49152 to index the pin group names, so
     * 49155 reads group 3, and uses that group's first subsection. Microevent and other kinds fall
     * through to "???".
     */
    private static String getExtendedDescription(Lares p, ExpressionToken t) {
        switch (evaluateConditionType(t.getValue())) {            
            case INTERNAL_EVENT:
                return p.getEventsManager().getEventDescription(t.getValue());
                
            case TIMED_STATE:
                return p.getPinGroupNames().getSectionAtIndex(t.getValue() - 49152).getSubSection(0).toString();

        }
        return "???";
    }

    /**
     * With descriptions off, the token's own toString is returned. Condition text is wrapped as
     * "</b>" plus text plus "<b> ", so it prints outside the bold run the surrounding HTML has
     * open. AND_TIMER adds the timer value in seconds, for example 5 gives " AND in 5s "; unknown
     * operator codes or token types give "???".
     */
    public static String extendedDescription(Lares panel, ExpressionToken token, boolean descriptions) {

        if (!descriptions) {
            return token.toString();
        }

        switch (token.getType()) {
            case OPEN_BRACKET:
                return "( ";
            case CLOSE_BRACKET:
                return " )";
            case CONDITION_LEFT:                                
                return "</b>" + getExtendedDescription(panel, token) + "<b> ";
            case CONDITION_RIGHT:                
                return "</b>" + getExtendedDescription(panel, token) + "<b> ";
            case OPERATOR:
                switch (token.getValue()) {
                    case UDEConstants.OPERATOR_AND:
                        return " AND ";
                    case UDEConstants.OPERATOR_OR:
                        return " OR ";
                    case UDEConstants.OPERATOR_AND_TIMER:
                        return " AND in " + String.valueOf(token.getTimerValue()) + "s ";
                    default:
                        return "???";
                }

        }
        return "???";
    }

    /**
     * Walks the microevents whose Output1 equals referenceIndex and collects each one into list,
     * together with every microevent feeding it through a microevent input. The search recurses on
     * i + 32768, which is the encoded output of microevent i, when it differs from referenceIndex.
     */
    public static void getMicroeventsForUde(Lares l, int referenceIndex, Set<GeneralSection> list) {

        for (int i = 0; i < Lares.SEC_MAX_MICROEVENTS; i++) {
            GeneralSection item = l.getMicroevents().getSectionAtIndex(i);
            int c1 = ((Integer) item.getSubSection("Input1").getValue()).intValue();
            int c2 = ((Integer) item.getSubSection("Input2").getValue()).intValue();
            int o = ((Integer) item.getSubSection("Output1").getValue()).intValue();
            // Inputs are followed before the item is added, and because list is a Set, a
            // microevent reached by several paths is stored once.
            if (o == referenceIndex) {
                if (evaluateConditionType(c1) == UDEConstants.CONDITION_TYPE.MICROEVENT) {
                    // se uno dei due microeventi è derivato da un altro microevento
                    int derivedMicroevent = c1;
                    getMicroeventsForUde(l, derivedMicroevent, list);
                }
                if (evaluateConditionType(c2) == UDEConstants.CONDITION_TYPE.MICROEVENT) {
                    // se uno dei due microeventi è derivato da un altro microevento
                    int derivedMicroevent = c2;
                    getMicroeventsForUde(l, derivedMicroevent, list);
                }
                // This guard stops the call from repeating the same referenceIndex when microevent
                // i writes to its own encoded output.
                if (i + 32768 != referenceIndex) {
                    getMicroeventsForUde(l, i + 32768, list);
                }
                list.add(item);
            }
        }
    }
    
    /**
     * Matches microevents whose Output1 equals UDE + 57344, so UDE 2 matches 57346. Each match is
     * rebuilt into a tree and printed to standard output. When several match, the last tree is
     * returned, and null is returned when none match.
     */
    public static UDEOperation decompileMicroeventsForUDE(Lares l, int UDE) {
        // The array snapshot is passed down so that createOperation and findSectionByMicroevent
        // look sections up by index without going back to the Lares object.
        GeneralSection[] mes = l.getMicroevents().getSections().toArray(new GeneralSection[0]);        
        UDEOperation result = null;
        for (GeneralSection g : mes) {
            if (((Integer)g.getSubSection("Output1").getValue()).intValue() == (UDE+57344)) {
                result = createOperation(mes, g);
                System.out.println("*************");
                System.out.println(result.toString());
            }
        }
        return result;
    }
    
    /**
     * Linear search on GeneralSection index; returns null when no section has that index.
     */
    private static GeneralSection findSectionByMicroevent(GeneralSection[] list, int microeventIndex) {
        for (GeneralSection g : list) {
            if (g.getIndex() == microeventIndex) {
                return g;
            }
        }
        return null;
    }
            
    /**
     * Builds one UDEOperation node from a section. Each input becomes an event condition holding
     * the raw value, or a timed-state condition holding the value minus 49152, or a microevent
     * condition. A microevent condition wraps the operation built recursively for the section
     * whose index is the input minus 32768, so input 32773 leads to microevent 5. The node also
     * takes the Operatore code and the Timer and Valore fields.
     */
    private static UDEOperation createOperation(GeneralSection[] list, GeneralSection sec) {
            int input1 = ((Integer)sec.getSubSection("Input1").getValue()).intValue();
            int input2 = ((Integer)sec.getSubSection("Input2").getValue()).intValue();
            UDEToken t1 = null;
            UDEToken t2 = null;
            switch(evaluateConditionType(input1)) {
                case INTERNAL_EVENT:
                    t1 = new UDEEventCondition(input1);
                    break;
                case TIMED_STATE:
                    t1 = new UDETimedStateCondition(input1-49152);
                    break;
                case MICROEVENT:
                    int microevent = input1 -32768;
                    // cerco il microevento corrispondente...
                    t1 = new UDEMicroeventCondition(sec.getIndex()+32768, createOperation(list, findSectionByMicroevent(list, microevent)));                    
                    break;
            }
            switch(evaluateConditionType(input2)) {
                case INTERNAL_EVENT:
                    t2 = new UDEEventCondition(input2);
                    break;
                case TIMED_STATE:
                    t2 = new UDETimedStateCondition(input2-49152);
                    break;
                case MICROEVENT:
                    int microevent = input2 -32768;
                    // cerco il microevento corrispondente...
                    t2 = new UDEMicroeventCondition(sec.getIndex()+32768, createOperation(list, findSectionByMicroevent(list, microevent)));
                   
                    break;
            }
            UDEOperation result = new UDEOperation(t1, t2, ((Integer)sec.getSubSection("Operatore").getValue()).intValue());
            result.setTimerIndex(((Integer)sec.getSubSection("Timer").getValue()).intValue());
            result.setTimerValue(((Integer)sec.getSubSection("Valore").getValue()).intValue());
            return result;
    }
}
