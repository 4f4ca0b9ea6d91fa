package org.pelvabex.ksenia.common.interfaces;

import org.openide.nodes.Node;

/**
 * Node cookie: the device can be saved as a template.
 */
public interface DeviceTemplateAble extends Node.Cookie {

    void CreateDeviceTemplate();
}
