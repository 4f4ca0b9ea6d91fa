package CommunicationManager;

/**
 * Communication manager state shared by the panel providers: the point-to-point link counter,
 * set to 1000 whenever a panel registers its point-to-point (remote) link in
 * ConnectedSerialDevices' point-to-point map.
 */
public class ManagerWindowTopComponent {

    public static int PointToPointCounter = 0;

    /**
     * The class holds only static state; the private constructor keeps it from being instantiated.
     */
    private ManagerWindowTopComponent() {
    }
}
