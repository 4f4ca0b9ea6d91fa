package org.pelvabex.ksenia.common.interfaces;

import org.openide.nodes.Node;

/**
 * Node cookie: the node can delete its item (DeleteAction).
 */
public interface Deletable extends Node.Cookie {

    void delete();
}
