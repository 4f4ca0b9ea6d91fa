/*
 * Empty marker cookie that nodes can expose and actions can require.
 */
package org.pelvabex.ksenia.lares.actions.ribbon;

import org.openide.nodes.Node;

public interface LaresCookieNode extends Node.Cookie 
{
	
}
