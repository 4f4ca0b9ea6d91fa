package org.pelvabex.ksenia.common.interfaces;

import org.openide.nodes.Node;

/**
 * Node cookie: the node can reload its view (ReloadAction).
 */
public interface ReloadAble extends Node.Cookie {

    void reload();
}
