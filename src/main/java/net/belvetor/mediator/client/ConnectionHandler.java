/*
 * Client-side SOAP gateway to a remote mediator service, built on Apache Axis. Each remote
 * operation asks a private factory for a freshly configured Call, declares its parameters and
 * return type, invokes it with arguments in the same order as the declarations, and unwraps the
 * reply. The endpoint url and the operation namespace come from the Connection of the Mediator
 * carried by the argument. getSimpleCall maps the metadata beans and getQueryCall maps only Tuple.
 * The only shared state is the static QName constants, because every operation builds its own
 * Service and Call.
 */
package net.belvetor.mediator.client;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import net.belvetor.mediator.exception.MediatorException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class ConnectionHandler {
	/**
	 * XML type names under urn:MediatorService, bound to bean classes in the type mappings below;
	 * they are the types the serializers write and the deserializers expect.
	 */
	private static QName qnSource = new QName("urn:MediatorService", "Source");
	private static QName qnView = new QName("urn:MediatorService", "View");
	private static QName qnRelation = new QName("urn:MediatorService", "Relation");
	private static QName qnKin = new QName("urn:MediatorService", "Kin");
	private static QName qnMediator = new QName("urn:MediatorService", "Mediator");
	private static QName qnConnection = new QName("urn:MediatorService", "Connection");
	private static QName qnDefinition = new QName("urn:MediatorService", "Definition");
	/**
	 * String arguments are declared as plain XSD strings, not as a custom bean type.
	 */
	private static QName qnString = XMLType.XSD_STRING;
	private static QName qnTuple = new QName("urn:MediatorService", "Tuple");
	private static QName qnTestObject = new QName("urn:MediatorService", "TestObject");

public ConnectionHandler()
{
	super();
}

  /*
   *  Register the source with the mediator
   */
    protected static boolean registerSource(Source s) throws MediatorException {
	try {
	// The Source carries its own Mediator, whose Connection decides where the request goes.
	Call call = getSimpleCall(s.getMediator(), "registerSource");
	call.addParameter("Source", qnSource, ParameterMode.IN);
	call.setReturnType(XMLType.SOAP_BOOLEAN);
	if (null == call) return false; 
	Boolean b = (Boolean) call.invoke( new Object[] { s });
		// A false reply is turned into MediatorException 5001, so a normal return from this method
		// is always true.
		if (!b.booleanValue())
			throw new MediatorException(5001, "Failed to register a source");
		return b.booleanValue() ;
	} catch(java.rmi.RemoteException e) {	
		// Transport and SOAP faults arrive as RemoteException and are rewrapped with an
		// operation-specific code plus the exception text; the other operations follow the same
		// pattern.
		throw new MediatorException(5111, e.toString()); 
	} 
    }
    
   /*
    *  Retrieve a source from the mediator using the sourceName
    */
    protected static Source retrieveSource(String s, Mediator m) throws MediatorException {
	Source src = null;
	try {
		Call call = getSimpleCall(m, "retrieveSource");
		// The name is the only argument, and the reply is read as a Source through the qnSource
		// bean mapping registered in getSimpleCall.
		call.addParameter("arg1", qnString, ParameterMode.IN);
		call.setReturnType(qnSource);
	if (null == call) return src;
		src = (Source) call.invoke( new Object[] {s} );
		return src; 
	} catch(java.rmi.RemoteException e) {	
		throw new MediatorException(5101, e.toString());
	} 
    }

    /*
     * Retrieve a view from the mediator using the viewName
     */
    protected static View retrieveView(String s, Mediator m) throws MediatorException {
		View v = null;
		try {
			Call call = getSimpleCall(m, "retrieveView");
			call.addParameter("arg1", qnString, ParameterMode.IN);
			// The reply is turned back into a View through the qnView mapping and cast directly.
			call.setReturnType(qnView);
			if (null == call) throw new MediatorException(5202, ""); 
			v = (View) call.invoke( new Object[] {s} );
			return v;
		} catch(java.rmi.RemoteException e) {	
			throw new MediatorException(5102, e.toString());
		} 
    }
    
    /*
     * Register a view with the mediator
     */
    protected static boolean registerView(View v) throws MediatorException {
		try {
			Call call = getSimpleCall(v.getMediator(), "registerView");
			call.addParameter("arg1", qnView, ParameterMode.IN);
			call.setReturnType(XMLType.SOAP_BOOLEAN);
			if (null == call) throw new MediatorException(5202, ""); 
			Boolean b = (Boolean) call.invoke( new Object[] { v } );
			return b.booleanValue() ;
		} catch(java.rmi.RemoteException e) {	
			throw new MediatorException(5112, e.toString());
		} 
    }
    
    /*
     * Remove a remote source from Mediator
     */
	protected static boolean removeSource(Source s) throws MediatorException {
		try {
			Call call = getSimpleCall(s.getMediator(), "removeSource");
			// The whole Source bean is serialized, not just its name.
			call.addParameter("arg1", qnSource, ParameterMode.IN);
			call.setReturnType(XMLType.SOAP_BOOLEAN);
			if (null == call) throw new MediatorException(5202, ""); 
			Boolean b = (Boolean) call.invoke( new Object[] { s });
			return b.booleanValue() ;
		} catch(java.rmi.RemoteException e) {	
			throw new MediatorException(5103, e.toString());
		} 
    }
    
    /*
     * Remove a remote view from Mediator
     */
    protected static boolean removeView(View v) throws MediatorException {
		try {
			Call call = getSimpleCall(v.getMediator(), "removeView");
			call.addParameter("arg1", qnView, ParameterMode.IN);
			call.setReturnType(XMLType.XSD_BOOLEAN);
			if (null == call) throw new MediatorException(5202, ""); 
			Boolean b = (Boolean) call.invoke( new Object[] { v });
			return b.booleanValue() ;
		} catch(java.rmi.RemoteException e) {	
			throw new MediatorException(5104, e.toString());
		} 
    }
    
    /*
     * Change relation on a source
     */
	protected static boolean changeRelation(Source s, Relation r) throws MediatorException {
		try {
			Call call = getSimpleCall(s.getMediator(), "changeRelation");
			// getSimpleCall returns null when Service creation fails, and this check runs before
			// the call is used, reporting that case as code 5202.
			if (null == call) throw new MediatorException(5202, ""); 
			// The invoke array must follow this order: the Source first, then the new Relation.
			call.addParameter("arg1", qnSource, ParameterMode.IN);
			call.addParameter("arg2", qnRelation, ParameterMode.IN);
			call.setReturnType(XMLType.XSD_BOOLEAN);
			Boolean b = (Boolean) call.invoke( new Object[] { s, r });
			return b.booleanValue();
		} catch(java.rmi.RemoteException e) {	
			throw new MediatorException(5105, e.toString());
		} 
    }
    
    /*
     * Change Relation of a view
     */
	protected static boolean changeRelation(View v, Relation r) throws MediatorException {
		try {
			Call call = getSimpleCall(v.getMediator(), "changeRelation");
			if (null == call) throw new MediatorException(5202, ""); 
			// This uses the same operation name as the Source overload, and only the declared type
			// of the first parameter differs (qnView instead of qnSource).
			call.addParameter("arg1", qnView, ParameterMode.IN);
			call.addParameter("arg2", qnRelation, ParameterMode.IN);
			call.setReturnType(XMLType.XSD_BOOLEAN);
			Boolean b = (Boolean) call.invoke( new Object[] { v, r });
			return b.booleanValue();
		} catch(java.rmi.RemoteException e) {	
			// This code is shared with changeDefinition, so the code alone does not tell the two
			// failures apart.
			throw new MediatorException(5106, e.toString());
		} 
    }
    
    /*
     * Change Definition of view oject directly on the
     * remote mediator
     */
    protected static boolean changeDefinition(View v, Definition d) throws MediatorException {
		try {
			Call call = getSimpleCall(v.getMediator(), "changeDefinition");
			if (null == call) throw new MediatorException(5202, ""); 
			call.addParameter("arg1", qnString, ParameterMode.IN);
			call.addParameter("arg2", qnDefinition, ParameterMode.IN);
			call.setReturnType(XMLType.XSD_BOOLEAN);
			// Only the view's name is sent, as an XSD string, together with the Definition bean;
			// the View itself is not serialized.
			Boolean b = (Boolean) call.invoke( new Object[] { v.getName(), d });
			return b.booleanValue();
		} catch(java.rmi.RemoteException e) {	
			throw new MediatorException(5106, e.toString());
		} 
    }

    /*
     * Retrieve View Names from the remote Mediator
     */
    protected static List retrieveViewNames(Mediator m) throws MediatorException {
		try {
			Call call = getSimpleCall(m, "retrieveViewNames");
			if (null == call) throw new MediatorException(5202, ""); 
			// No parameters are declared. The reply is read as a SOAP vector and cast to Vector,
			// which implements List.
			call.setReturnType(XMLType.SOAP_VECTOR);
			List v = (Vector) call.invoke(new Object[] {});
			return v;
		} catch(java.rmi.RemoteException e) {	
			throw new MediatorException(5108, e.toString());
		} 
    }

    /*
     * Retrieve Simple Views Names from Mediator
     */
    protected static List retrieveSimpleViews(Mediator m) throws MediatorException {
		try {
			Call call = getSimpleCall(m, "retrieveSimpleViews");
			if (null == call) throw new MediatorException(5202, ""); 
			call.setReturnType(XMLType.SOAP_VECTOR);
			List v = (Vector) call.invoke(new Object[] {});
			return v;
		} catch(java.rmi.RemoteException e) {	
			// This code is shared with retrieveViewNames.
			throw new MediatorException(5108, e.toString());
		} 
    }

    /*
     * Retrieve Source Names from the Mediator
     */
    protected static List retrieveSourceNames(Mediator m) throws MediatorException {
		try {
			Call call = getSimpleCall(m, "retrieveSourceNames");
			if (null == call) throw new MediatorException(5202, ""); 
			call.setReturnType(XMLType.SOAP_VECTOR);
			List v = (Vector) call.invoke(new Object[] {});
			return v;
		} catch(java.rmi.RemoteException e) {	
			throw new MediatorException(5107, e.toString());
		} 
    }

    /*
     * Search for Sources by keyword:
     * either all of the keywords
     * or any of the keywords
     */
    protected static List searchSource(Mediator m, String[] search, boolean type) throws MediatorException {
		try {
			Call call = getSimpleCall(m, "searchSource");
			if (null == call) throw new MediatorException(5202, ""); 
			// The keywords go as a SOAP array. The flag is boxed into a Boolean because invoke
			// takes an Object array.
			call.addParameter("arg1", XMLType.SOAP_ARRAY, ParameterMode.IN);
			call.addParameter("arg2", XMLType.SOAP_BOOLEAN, ParameterMode.IN);
			call.setReturnType(XMLType.SOAP_VECTOR);
			// The cast here is to List rather than Vector, while the declared return type is still
			// a SOAP vector.
			List v = (List) call.invoke(new Object[] { search, new Boolean(type)});
			return v;
		} catch(java.rmi.RemoteException e) {	
			throw new MediatorException(5109, e.toString());
		} 
    }

    /*
     * Same as above for views
     */
    protected static List searchView(Mediator m, String[] search, boolean type) throws MediatorException {
		try {
			Call call = getSimpleCall(m, "searchView");
			if (null == call) throw new MediatorException(5202, ""); 
			call.addParameter("arg1", XMLType.SOAP_ARRAY, ParameterMode.IN);
			call.addParameter("arg2", XMLType.SOAP_BOOLEAN, ParameterMode.IN);
			call.setReturnType(XMLType.SOAP_VECTOR);
			List v = (List) call.invoke(new Object[] { search, new Boolean(type)});
			return v;
		} catch(java.rmi.RemoteException e) {	
			throw new MediatorException(5110, e.toString());
		} 
    }
    
    /*
     * Execute a Query on the remote Mediator
     */
    protected static String executeQuery(Query q) throws MediatorException {
		try {
			// getQueryCall maps Tuple instead of the metadata beans, and the Query supplies both
			// the target Mediator and the query text.
			Call call = getQueryCall(q.getMediator(), "executeQuery");
			if (null == call) throw new MediatorException(5202, ""); 
			call.addParameter("arg1", qnString, ParameterMode.IN);
			call.setReturnType(XMLType.SOAP_STRING);
		// Axis timeouts are in milliseconds, so this lets one query run for up to 100 minutes
		// before the client stops waiting.
		call.setTimeout(new Integer(6000000));
			String s = (String) call.invoke(new Object[] { q.getQuery() });
			return s;
		} catch(java.rmi.RemoteException e) {	
			throw new MediatorException(5113, e.toString());
		} 
    }

    /*
     * Ask for next batch from cursor
     */
    public static List nextBatch(Query q, String rid, int batchid) throws MediatorException {
		try {
			Call call = getQueryCall(q.getMediator(), "nextBatch");
			if (null == call) throw new MediatorException(5202, ""); 
			// rid is sent as a string and batchid as a SOAP integer, in that order.
			call.addParameter("arg1", qnString, ParameterMode.IN);
			call.addParameter("arg2", XMLType.SOAP_INTEGER, ParameterMode.IN);
			// Elements of the returned list can be Tuple beans, read back through the Tuple
			// mapping that getQueryCall registers.
			call.setReturnType(XMLType.SOAP_VECTOR);
			call.setTimeout(new Integer(6000000));
			List v = (List) call.invoke(new Object[] { rid, new Integer(batchid) });
			return v;
		} catch(java.rmi.RemoteException e) {	
			// This code is shared with executeQuery.
			throw new MediatorException(5113, e.toString());
		} 
    }
 
    public static void runTest() throws MediatorException
    {
    } 


    private static Call getProxyCall(Mediator m) 
    {
	  return null;
    } 

    /**
     * Builds a Call aimed at the Connection's url, with operation QName (serviceName, methodName),
     * and registers a bean serializer and deserializer for Tuple only.
     */
    private static Call getQueryCall(Mediator m, String methodName) 
    {
	Connection c = m.getConnection();
	Service service = null;
	Call call = null;
	try {
	service = new Service();
		call = (Call) service.createCall();
		call.registerTypeMapping(Tuple.class, qnTuple, 
			new BeanSerializerFactory(Tuple.class, qnTuple), 
			new BeanDeserializerFactory(Tuple.class, qnTuple));
		// new URL throws MalformedURLException for an unparsable url, for example the empty string
		// a no-argument Connection starts with. The Call already exists at that point and is
		// returned with no endpoint set.
		call.setTargetEndpointAddress( new URL(c.getUrl()) );
		// The serviceName becomes the namespace URI of the operation. The one-argument Connection
		// constructor leaves it null, which QName turns into the empty namespace.
		call.setOperationName(new QName( c.getServiceName(), methodName) );

	} catch (ServiceException e) { 
		// Failures are printed to standard output and not rethrown, so a caller sees null only
		// when Service creation or createCall failed.
		System.out.println("ServiceException : "+e);
	} catch (MalformedURLException e) { 
		System.out.println("malformed ex"+e);
	} catch(Exception e) { 
		System.out.println("Exception "+e);
	}
	return call;
    }

    /**
     * Built the same way as getQueryCall, but it maps all seven metadata bean types, so any of
     * them can appear as an argument or a return value.
     */
    private static Call getSimpleCall(Mediator m, String methodName) 
    {
	Connection c = m.getConnection();
	Service service = null;
	Call call = null;
	try {
	  service = new Service();
          call = (Call) service.createCall();
          // Each mapping pairs a class with its QName in both directions. Axis bean serialization
          // goes through getters and setters, and bean deserialization needs a public no-argument
          // constructor on each class.
          call.registerTypeMapping(Source.class, qnSource, 
			new BeanSerializerFactory(Source.class, qnSource), 
			new BeanDeserializerFactory(Source.class, qnSource));
	  call.registerTypeMapping(View.class, qnView,
			new BeanSerializerFactory(View.class, qnView),
			new BeanDeserializerFactory(View.class, qnView));
	  call.registerTypeMapping(Relation.class, qnRelation,
			new BeanSerializerFactory(Relation.class, qnRelation),
			new BeanDeserializerFactory(Relation.class, qnRelation));
	  call.registerTypeMapping(Kin.class, qnKin,
			new BeanSerializerFactory(Kin.class, qnKin),
			new BeanDeserializerFactory(Kin.class, qnKin));
	  call.registerTypeMapping(Mediator.class, qnMediator,
			new BeanSerializerFactory(Mediator.class,
			qnMediator), new BeanDeserializerFactory(Mediator.class, qnMediator));
	  call.registerTypeMapping(Connection.class, qnConnection,
			new BeanSerializerFactory(Connection.class,
			qnConnection), new BeanDeserializerFactory(Connection.class, qnConnection));
	  call.registerTypeMapping(Definition.class, qnDefinition,
			new BeanSerializerFactory(Definition.class,
			qnDefinition), new BeanDeserializerFactory(Definition.class, qnDefinition));
          call.setTargetEndpointAddress( new URL(c.getUrl()) );
          call.setOperationName(new QName( c.getServiceName(), methodName) );
      	} catch (ServiceException e) { 
		System.out.println("ServiceException : "+e);
	} catch (MalformedURLException e) { 
		System.out.println("malformed ex"+e);
	} catch(Exception e) { 
		System.out.println("Exception "+e);
	}
	// Nothing is cached, so each remote operation pays for a new Service and for all seven
	// registrations again.
	return call;
    }
}
