/*
 * Supplies the children of the phonebook palette category. One key is set when the children are
 * first requested. createNodes then builds three templates, in this order: a RubricaSection, a
 * ContactIDDestinationSection and a VocalMessageSection. Each gets a localized name and a
 * StringSubSection named "nome", and each is wrapped in its own node type.
 */
package org.pelvabex.ksenia.gemino.nodes;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.ContactIDDestinationSection;
import org.pelvabex.ksenia.gemino.sections.RubricaSection;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

class RubricaContainer extends Children.Keys<String> {

    private String name = new String();

    public RubricaContainer() {
        name = "Palette rubrica";
    }

    /**
     * Keys are set only when children are first requested. The single key makes createNodes run
     * once for all three templates.
     */
    protected void addNotify() {
        setKeys(new String[]{name});
    }

    @Override
    protected Node[] createNodes(String t) {
        // New template sections are built on each call, so nodes from separate calls never share a
        // section object.
        RubricaSection rs = new RubricaSection(1, "default", 2);
        rs.setSectionName(NbBundle.getMessage(GSMSections.class, "CPT_PhonebookEntry"));
        StringSubSection ss = new StringSubSection(20, "Default");
        ss.setName("nome");
        rs.addSubSection(ss);

        // This is the same contact-ID template that ContactIDContainer builds, so the contact-ID
        // entry is offered in this category as well.
        ContactIDDestinationSection cidrs = new ContactIDDestinationSection(1, "default", GSMSections._S_DESTINATARIO_CONTACT_ID);
        cidrs.setSectionName(NbBundle.getMessage(GSMSections.class, "CPT_ContactIDDecoder"));
        ss = new StringSubSection(20, "Default");
        ss.setName("nome");
        cidrs.addSubSection(ss);

        VocalMessageSection vocrs = new VocalMessageSection(1, "default", 19);
        vocrs.setSectionName(NbBundle.getMessage(GSMSections.class, "CPT_VocalMessage"));
        ss = new StringSubSection(20, "Default");
        ss.setName("nome");
        vocrs.addSubSection(ss);

        // The array order sets the order in which the three templates appear under the category.
        return new Node[]{
                    new RubricaNode(rs),
                    new ContactIDNode(cidrs),
                    new VocalMessageNode(vocrs)
                };
    }
}
