package org.pelvabex.ksenia.common.interfaces;

import org.openide.nodes.Node;

/**
 * Node cookie: the node can add a new item (AddAction).
 */
public interface Addable extends Node.Cookie {

    void add();
}
