/*
 * Leaf node for a NetBeans explorer view that shows a display name, an optional default action and
 * an icon loaded through KseniaGraphicProvider. A node with no action has its name drawn in bold
 * italic. The 32x32 icon comes from the same base name with "32" put before the file extension.
 */
package org.pelvabex.ksenia.devices.general;

import java.awt.Image;
import java.beans.BeanInfo;

import javax.swing.Action;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

public class NavigatorNode extends AbstractNode {

    /**
     * An empty base means no icon, so getIcon returns null for every type.
     */
    private String iconBase = ""; //NOI18N
    private Action action = null;
    
    public NavigatorNode(String name, String icon, Action defaultAction) {
        super(Children.LEAF);
        iconBase = icon;
        action = defaultAction;
        setDisplayName(name);
    }
    
    @Override
    public Action getPreferredAction() {
        return action;
    }    
    
    @Override
    public String getHtmlDisplayName() {
        // Having no action is what turns the label bold italic, so these nodes stand apart from
        // ones that can be invoked.
        if(null == action){
            return "<b><i>" + getDisplayName() + "</i></b>"; //NOI18N
        }else{
            return super.getHtmlDisplayName();
        }
    }
    
    @Override
    public Image getIcon(int type) {
        if(!iconBase.isEmpty()){
            switch(type){
                case BeanInfo.ICON_COLOR_16x16: return KseniaGraphicProvider.getDefault().loadImage(iconBase);
                // The large icon name is derived, e.g. "device.png" becomes "device32.png".
                case BeanInfo.ICON_COLOR_32x32: return KseniaGraphicProvider.getDefault().loadImage(insertBeforeSuffix(iconBase, "32")); //NOI18N
            }
        }
        // Any other icon type, or an empty base, gives null.
        return null;
    }
    
    private String insertBeforeSuffix(String name, String toInsert) {
        String pre = name, suff = "";
        // Splits at the last dot, so "a.b.png" gives "a.b32.png"; with no dot the text is
        // appended, so "device" gives "device32".
        if (name.lastIndexOf('.') >= 0)    //NOI18N
        {
            pre = name.substring(0, name.lastIndexOf('.'));	//NOI18N
            suff = name.substring(name.lastIndexOf('.'), name.length());	//NOI18N
        }
        
        return pre + toInsert + suff;
    }

}
