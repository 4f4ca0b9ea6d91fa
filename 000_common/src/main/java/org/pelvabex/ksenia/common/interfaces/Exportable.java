package org.pelvabex.ksenia.common.interfaces;

import java.io.File;

import org.openide.nodes.Node;

/**
 * Node cookie: the node's data can be exported to a file.
 */
public interface Exportable extends Node.Cookie {

    void ExportData(File theFile);
}
