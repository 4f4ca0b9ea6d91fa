/**
 * Qualifies every element bound from this package in the RegistrazioneUtenti namespace.
 */
@XmlSchema(namespace = "RegistrazioneUtenti", elementFormDefault = XmlNsForm.QUALIFIED)
package org.pelvabex.ksenia.welcome.registrationwizard.ws;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
