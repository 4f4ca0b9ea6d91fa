/**
 * Puts the package's elements in the login namespace, children namespace-qualified.
 */
@XmlSchema(namespace = "http://webservice.login/", elementFormDefault = XmlNsForm.QUALIFIED)
package login.webservice;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
