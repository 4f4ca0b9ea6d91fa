/*
 * Copies the six integer fields of a microevent GeneralSection (Input1, Input2, Output1,
 * Operatore, Timer and Valore) into input1, input2, output, mode, timer and timerValue. The
 * getters and setters work only on this copy, and the setters never write back to the section.
 */
package org.pelvabex.ksenia.lares.windows.ude.logic;

import org.pelvabex.ksenia.section.general.GeneralSection;

public class UDEMicroevent {
    
    int input1;
    
    int input2;
    
    int output;
    
    int mode;
    
    int timer;
    
    int timerValue;

    /**
     * Each subsection value must be an Integer: another type throws ClassCastException, and a null
     * value throws NullPointerException on unboxing.
     */
    public UDEMicroevent(GeneralSection me) {
        this.input1 = ((Integer) me.getSubSection("Input1").getValue()).intValue();
        this.input2 = ((Integer) me.getSubSection("Input2").getValue()).intValue();
        this.output = ((Integer) me.getSubSection("Output1").getValue()).intValue();
        this.mode = ((Integer) me.getSubSection("Operatore").getValue()).intValue();
        this.timer = ((Integer) me.getSubSection("Timer").getValue()).intValue();
        this.timerValue = ((Integer) me.getSubSection("Valore").getValue()).intValue();
    }
    
    public int getInput1() {
        return input1;
    }

    public void setInput1(int input1) {
        this.input1 = input1;
    }

    public int getInput2() {
        return input2;
    }

    public void setInput2(int input2) {
        this.input2 = input2;
    }

    public int getOutput() {
        return output;
    }

    public void setOutput(int output) {
        this.output = output;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public int getTimerValue() {
        return timerValue;
    }

    public void setTimerValue(int timerValue) {
        this.timerValue = timerValue;
    }
    
}
