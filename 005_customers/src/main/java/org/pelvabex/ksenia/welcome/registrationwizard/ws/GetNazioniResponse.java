package org.pelvabex.ksenia.welcome.registrationwizard.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;sequence&gt;
 *       &lt;element name="GetNazioniResult"&gt;
 *         &lt;complexType&gt;
 *           &lt;complexContent&gt;
 *             &lt;sequence&gt;
 *               &lt;any/&gt;
 *             &lt;/sequence&gt;
 *           &lt;/complexContent&gt;
 *         &lt;/complexType&gt;
 *       &lt;/element&gt;
 *     &lt;/sequence&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getNazioniResult"
})
@XmlRootElement(name = "GetNazioniResponse")
public class GetNazioniResponse
{

    // The explicit name keeps the capital G the schema uses; without it JAXB would derive
    // "getNazioniResult" from the field and the element would not bind. It stays null when the
    // response has no such element.
    @XmlElement(name = "GetNazioniResult")
    protected GetNazioniResponse.GetNazioniResult getNazioniResult;

    /**
     * Gets the value of the getNazioniResult property.
     *
     * @return possible object is {@link GetNazioniResponse.GetNazioniResult }
     *
     */
    public GetNazioniResponse.GetNazioniResult getGetNazioniResult()
    {
        return getNazioniResult;
    }

    /**
     * Sets the value of the getNazioniResult property.
     *
     * @param value allowed object is {@link GetNazioniResponse.GetNazioniResult }
     *
     */
    public void setGetNazioniResult(GetNazioniResponse.GetNazioniResult value)
    {
        this.getNazioniResult = value;
    }

    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;sequence&gt;
     *       &lt;any/&gt;
     *     &lt;/sequence&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class GetNazioniResult
    {

        // Mixed content with a lax wildcard keeps text nodes as String entries. Children whose
        // element is known to the JAXB context become bound objects, and any other child stays a
        // DOM Element. Document order is kept, so whitespace between elements can appear as String
        // entries too.
        @XmlMixed
        @XmlAnyElement(lax = true)
        protected List<Object> content;

        /**
         * Gets the value of the content property.
         *
         * <p>This accessor method returns a reference to the live list, not a snapshot.
         * Therefore any modification you make to the returned list will be present inside
         * the JAXB object. This is why there is not a <CODE>set</CODE> method for the content
         * property.
         *
         * <p>For example, to add a new item, do as follows: <pre> getContent().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list {@link String } {@link Object }
         * {@link Element }
         *
         */
        public List<Object> getContent()
        {
            // The list is created on first access, so callers never get null. Because there is no
            // setter, this is the only way to fill it.
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return this.content;
        }
    }
}
