/*
 * Holds string constants naming the mediator service and each operation a client can ask it to
 * run, from registering sources and views to running queries and fetching result batches.
 */
package net.belvetor.mediator.client;

/**
 *
 * <code>ServiceNames</code> contains all the string constant names for the methods
 * in the interface.
 */
public class ServiceNames {
    /**
     * The private constructor keeps the class a holder of static constants with no instances.
     */
    private ServiceNames() { }

    public static final String MEDIATOR_SERVICE = "MediatorService";

    public static final String REGISTER_SOURCE = "registerSource";

    public static final String RETRIEVE_SOURCE = "retrieveSource";

    public static final String REGISTER_VIEW = "registerView";

    public static final String RETRIEVE_VIEW = "retrieveView";

    public static final String REMOVE_SOURCE = "removeSource";

    public static final String REMOVE_VIEW = "removeView";

    public static final String CHANGE_RELATION = "changeRelation";

    public static final String CHANGE_DEFINITION = "changeDefinition";

    public static final String RETRIEVE_VIEW_NAMES = "retrieveViewNames";

    public static final String RETRIEVE_SIMPLE_VIEWS = "retrieveSimpleViews";

    public static final String SEARCH_VIEW = "searchView";

    public static final String SEARCH_SOURCE = "searchSource";

    public static final String RETRIEVE_SOURCE_NAMES = "retrieveSourceNames";

    public static final String EXECUTE_QUERY = "executeQuery";

    public static final String NEXT_BATCH = "nextBatch";

    /**
     * This is the default address of the service that the operation names above are sent to. It is
     * fixed here as a compile-time constant rather than read from configuration.
     */
    public static final String MEDIATOR_URL = "http://localhost:8080/axis/servlet/AxisServlet";
}
