/*
 * Supplies a children list with one key, which becomes a single template VocalMessageNode. That
 * node is built from a fresh section with a localized name and one default "nome" string
 * subsection.
 */
package org.pelvabex.ksenia.gemino.nodes;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

class VocalMessagesContainer extends Children.Keys<String> {

    private String name = new String();

    public VocalMessagesContainer() {
        super();
        name = "Palette rubrica";
    }
    
    @Override
    protected void addNotify() {
        // The single key yields exactly one node.
        setKeys(new String[]{name});
    }

    @Override
    protected Node[] createNodes(String key) {
        // A new section is built on each call, so template nodes never share section state.
        VocalMessageSection rs=new VocalMessageSection(1, "default",19);
        rs.setSectionName(NbBundle.getMessage(GSMSections.class, "CPT_VocalMessage"));
        StringSubSection ss=new StringSubSection(20,"Default");
        ss.setName("nome");
        rs.addSubSection(ss);
        return new Node[] {new VocalMessageNode(rs)};
    }
        
}
