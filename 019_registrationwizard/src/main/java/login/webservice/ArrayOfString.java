package login.webservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfString complex type: a sequence of "string" elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfString", propOrder = {
    "string"
})
public class ArrayOfString
{

    // nillable lets an element be xsi:nil, which shows up in the list as null.
    @XmlElement(nillable = true)
    protected List<String> string;

    /**
     * Gets the value of the string property: the live list, not a snapshot.
     */
    public List<String> getString()
    {
        // Created lazily so callers never get null and can add to the list directly.
        if (string == null) {
            string = new ArrayList<String>();
        }
        return this.string;
    }

}
