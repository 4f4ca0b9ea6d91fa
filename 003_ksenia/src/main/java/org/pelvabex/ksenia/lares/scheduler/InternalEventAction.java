/*
 * A callable action that shows one event from a general section in an EventOverviewPanel inside a
 * message dialog. setEvent and setLares must be called before performAction, or the panel receives
 * null values. It runs synchronously on the invoking thread.
 */
package org.pelvabex.ksenia.lares.scheduler;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.events.overview.EventOverviewPanel;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

public class InternalEventAction extends CallableSystemAction {

    private Lares lares;
    private GeneralSection event;

    public InternalEventAction() {
    }

    public void setEvent(GeneralSection event) {
        this.event = event;
    }

    public void setLares(Lares lares) {
        this.lares = lares;
    }

    @Override
    public void performAction() {
        // The single event is wrapped in a one-element array for the overview panel. notify shows
        // the dialog and returns when it is closed.
        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(new EventOverviewPanel(new GeneralSection[]{this.event}, lares)));
    }

    @Override
    public String getName() {
        return "internal event action";
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        return false;
    }
}
