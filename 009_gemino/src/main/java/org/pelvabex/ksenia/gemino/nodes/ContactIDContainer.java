/*
 * Supplies the only child of the contact-ID palette category. A single key is set when the
 * children are first requested. For that key, a new ContactIDDestinationSection template is built,
 * given a localized name and a StringSubSection named "nome", and wrapped in a ContactIDNode.
 */
package org.pelvabex.ksenia.gemino.nodes;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.ContactIDDestinationSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class ContactIDContainer extends Children.Keys{

    private String name = new String();

    public ContactIDContainer() {
        name = "Palette Contact-ID";
    }

    @Override
    protected void addNotify() {
        // The key is set here rather than in the constructor, so the template is built only once
        // children are asked for. One key yields exactly one node.
        setKeys(new String[]{name});
    }

    @Override
    protected Node[] createNodes(Object key) {
        Node[] result = new Node[1];

        // A new section is built on every call, so each node created gets its own template object
        // instead of sharing one.
        ContactIDDestinationSection rs = new ContactIDDestinationSection(1,"default", GSMSections._S_DESTINATARIO_CONTACT_ID);
        rs.setSectionName(NbBundle.getMessage(GSMSections.class, "CPT_ContactIDDecoder"));
        StringSubSection ss = new StringSubSection(20, "Default");
        ss.setName("nome");
        rs.addSubSection(ss);

        result[0] = new ContactIDNode(rs);

        return result;
    }

}
