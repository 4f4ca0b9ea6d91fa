package org.pelvabex.ksenia.section.general;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementa una zona de texto sencilla, adaptando la codificación según
 * la configuración regional del equipo que ejecuta la aplicación
 */
public class StringSubSection extends ParentSubSection implements GeneralSubSection {

    //Posibles tipos de datos que puede soportar este Sub Section
    public static final int DATA_TYPE_ALPHANUMERIC = 0;
    public static final int DATA_TYPE_TELEPHONE_16 = 1;
    public static final int DATA_TYPE_EMAIL_64 = 2;
    public static final int DATA_TYPE_PIN_4 = 3;


    private int _maxLen;
    private String _value = null;
    private String defaultValue = null;
    private int _dataType = StringSubSection.DATA_TYPE_ALPHANUMERIC;
    /**
     * The encoding is picked on every read and write from the default locale, so changing the
     * locale between saving and loading changes how non-ASCII bytes are decoded.
     */
    private static String _encoding = null;


    public StringSubSection(int len, String def) {
        //Establecer valor por defecto
        _maxLen = len;
        _value = def;
    }

    /**
     * Crear un nuevo campo de texto con un tamaño máximo.
     *
     * @param len Tamaño máximo del campo de texto
     */
    public StringSubSection(int len) {
        _maxLen = len;
        _value = "";
    }

    public StringSubSection(int len, String def, int subIndex) {
        _maxLen = len;
        _value = def;
        setSubIndex(subIndex);
    }

    public StringSubSection(int len, int subIndex) {
        _maxLen = len;
        _value = "";
        setSubIndex(subIndex);
    }

    public int getDataType() {
        return _dataType;
    }

    public void setDataType(int _dataType) {
        this._dataType = _dataType;
    }

    /**
     * Keeps the bytes before the first zero. The array is sized up to the last non-zero byte, so
     * for "AB\0C" it has length 4 and comes back as "AB" followed by two zero bytes.
     */
    private byte[] parseToString(byte[] source) {
        //Calcular el tamaño del resultado
        int resLen = 0;
        for (int i = 0; i < source.length; i++) {
            if (source[i]!=0) {
                resLen = i + 1;
            }
        }
        byte[] result = new byte[resLen];
        boolean flag = false;
        for (int i = 0; i < source.length; i++) {
            if (source[i]==0) {
                break;
            }
            result[i] = source[i];
        }
        return result;
    }

    /**
     * Always returns exactly _maxLen bytes: it copies up to the first zero or the end of the
     * source, pads with zeros, and drops input past _maxLen, so a string of that full length has
     * no terminating zero.
     */
    private byte[] parseFromString(byte[] source) {
        byte[] result = new byte[_maxLen];
        boolean nullFound = false;
        for (int i = 0; i < _maxLen; i++) {
            if ((i < source.length) && (!nullFound)) {
                if (source[i] == 0x00) {
                    result[i] = 0;
                    nullFound = true;
                } else {
                    result[i] = source[i];
                }
            } else {
                result[i] = 0x00;
            }
        }
        return result;
    }

    @Override
    public void writeDataToBuffer(BufferedOutputStream OutBuffer) {
        //Si está a null, es un string vacío
        if (null==_value)
            _value = "";
        try {
            String encoding = "ISO-8859-1";
            // Greek locales use ISO-8859-7 and every other locale uses ISO-8859-1; the read path
            // must make the same choice or the text will not round-trip.
            switch(Locale.getDefault().getLanguage()) {
                case "el":
                    encoding = "ISO-8859-7";
                    break;
            }

            // The field always takes exactly _maxLen bytes in the stream, whatever the text
            // length, which keeps the following fields at fixed offsets.
            OutBuffer.write(parseFromString(_value.getBytes(encoding)), 0, _maxLen);
        } catch (IOException ex) {
            Logger.getLogger(StringSubSection.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public void readDataFromBuffer(BufferedInputStream InBuffer) {
        //Leer los datos en formato bytes del fichero
        byte[] byteArray = new byte[_maxLen];

        try {
            // The count returned by read is not checked; if the stream ends early the remaining
            // bytes stay zero and decode as the end of the text.
            InBuffer.read(byteArray, 0, _maxLen);
        } catch (IOException ex) {
            Logger.getLogger(StringSubSection.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }

        //pasar a string
        String encoding = "ISO-8859-1";
        switch(Locale.getDefault().getLanguage()) {
            case "el":
                encoding = "ISO-8859-7";
                break;
        }
        try {
            _value = new String(parseToString(byteArray),encoding);

        } catch (UnsupportedEncodingException ex) {
            _value = "";
        }
        
        //Si tiene sólo espacios en blanco, el valor es null (vacío)
        if (_value.trim().isEmpty()) {
            _value = null;
        }

    }

    @Override
    public void writeSubDataToBuffer(BufferedOutputStream OutBuffer) {
        writeDataToBuffer(OutBuffer);
    }

    @Override
    public void readSubDataFromBuffer(BufferedInputStream InBuffer) {
        readDataFromBuffer(InBuffer);
    }

    /**
     * Establecer un texto por defecto que se muestra cuando el campo no tiene
     * valor. Si no se establece nada, el texto por defecto es '' (vacío).
     *
     * @param defaultValue El texto por defecto.
     */
    public void setDefaultCaption(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        // A null value shows the default caption when one is set, otherwise an empty string; an
        // empty non-null value also shows the caption when it is non-empty.
        if ((_value == null) && (null!=defaultValue && (!defaultValue.isEmpty()))) {
            return defaultValue;
        } else if (_value==null) {
            return "";
        } else if (_value.isEmpty() && (defaultValue==null)) {
            return "";
        } else if (_value.isEmpty() && (!defaultValue.isEmpty())) {
            return defaultValue;
        }
        return _value;
    }

    /**
     * @return the _value
     */
    @Override
    public String getValue() {
        return _value==null?"":_value;
    }

    /**
     * @param value the value to set
     */
    @Override
    public void setValue(Object value) {
        // Only exact String instances are accepted; any other type throws
        // IllegalArgumentException, and a null argument throws NullPointerException.
        if (value.getClass()==java.lang.String.class) {
            String oldValue = _value;

            //Rellenar con caracteres nulos hasta la longitud máxima
            _value = SectionUtilities.padRight("", _maxLen,(char) 0);

            _value = (String) value;
            //Hubo cambio, debemos notificarlo (si oldValue es null, antes estaba vacío)
            if (!(null==oldValue ? "" : oldValue).equals(_value)) {
                fireChange(null==oldValue ? "" : oldValue, _value);
            }
        } else { throw new IllegalArgumentException("String object required!"); }
    }

    @Override
    public boolean isDefault() {
        //Si es null, ciertamente es un valor por defecto
        if (_value==null)
            return true;
        //Si no hay valor de evaluación, se considera por defecto
        if (_evaluateDefault==null)
            return true;
        //En otro caso, hay que ver si coinciden
        return (((String)_evaluateDefault).trim().equals(_value.trim()));
    }

    public void setValue(String value) {
        this.setValue((Object) value);
    }

    @Override
    public int getDataLength() {
        return _maxLen;
    }

    @Override
    public void clear() {
        //Si hay un evaluador de valores por defecto, ponerlo a ese valor
        if (null != this._evaluateDefault) {
            //Actualizar valor de la subsección
            this._value = (String) _evaluateDefault;
        } else {
            //En otro caso, limpiar
            this._value = "";
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Compares values through getValue(), so null and "" are equal here, while hashCode()
        // still gives them different hashes.
        if (obj instanceof StringSubSection) {
            String a = this.getValue();
            String b = ((StringSubSection) obj).getValue();
            return a.equals(b);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 37 * hash + (this._value != null ? this._value.hashCode() : 0);
        return hash;
    }

    @Override
    public StringSubSection copy() {
        // getValue() turns null into "", so the copy of an empty loaded field holds "" rather than
        // null.
        StringSubSection result = new StringSubSection(getDataLength(), getValue(), getSubIndex());
        //Copiar todos los atributos
        result.setDataType(getDataType());
        result._evaluateDefault = _evaluateDefault;
        result.setParent(getParent());
        result.setName(getName());
        result.setDefaultCaption(this.defaultValue);
        return result;
    }

    public Object getDefaultValue() {
        return (defaultValue==null)?"":defaultValue;
    }
}
