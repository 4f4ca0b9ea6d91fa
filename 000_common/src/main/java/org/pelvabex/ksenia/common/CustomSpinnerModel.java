package org.pelvabex.ksenia.common;

import javax.swing.AbstractSpinnerModel;

/**
 * Spinner over the byte values 0..255 times a step (for step 10: 0, 10, ... 2550). One value is
 * special: it is shown, and returned by getValue, as a text label instead of a number, e.g. 0 as
 * "Disabled" or 255 as "Always lit". Callers store the special value when getValue is not an
 * Integer.
 */
public class CustomSpinnerModel extends AbstractSpinnerModel {

    private final int specialValue;
    private final String specialLabel;
    private final int step;
    private int value;

    public CustomSpinnerModel(int specialValue, String specialLabel, int step) {
        this.specialValue = specialValue;
        this.specialLabel = specialLabel;
        this.step = step;
        // Starts on the special value, so a fresh spinner shows the label.
        this.value = specialValue;
    }

    private Object toObject(int v) {
        return v == specialValue ? specialLabel : Integer.valueOf(v);
    }

    @Override
    public Object getValue() {
        return toObject(value);
    }

    @Override
    public void setValue(Object o) {
        int v;
        if (o instanceof Number) {
            v = ((Number) o).intValue();
        } else if (specialLabel.equals(o)) {
            v = specialValue;
        } else {
            throw new IllegalArgumentException("Illegal value " + o);
        }
        // No event fires when the value is unchanged.
        if (v != value) {
            value = v;
            fireStateChanged();
        }
    }

    @Override
    public Object getNextValue() {
        // The top is 255 steps: with step 10, next gives null at 2550. setValue itself does not
        // clamp.
        return value + step <= 255 * step ? toObject(value + step) : null;
    }

    @Override
    public Object getPreviousValue() {
        return value - step >= 0 ? toObject(value - step) : null;
    }
}
