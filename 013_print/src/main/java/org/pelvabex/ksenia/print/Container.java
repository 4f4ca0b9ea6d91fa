/*
 * Collects components and event components in two static lists shared by every Container, so
 * adding through any instance fills the same list. The add methods return this for chaining, and
 * printContainer only opens a container div.
 */
package org.pelvabex.ksenia.print;

import java.io.IOException;
import java.util.ArrayList;

public class Container {

   private static ArrayList<Component> arrcomp = new ArrayList<Component>();
   private static ArrayList<ComponentEvt> arrevent = new ArrayList<ComponentEvt>();

    public static ArrayList<Component> getArrcomp() {
        return arrcomp;
    }

    public static ArrayList<ComponentEvt> getArrevent() {
        return arrevent;
    }

    public void printContainer() throws IOException {
        HtmlDocument.getFileHtm().append("<div class=\"container\">");
    }

    Container addComponent(Component component) throws IOException {

            arrcomp.add(component);
        return this;
    }
    Container addEvent(ComponentEvt componentevt){
            arrevent.add(componentevt);
        return this;
    }
}
