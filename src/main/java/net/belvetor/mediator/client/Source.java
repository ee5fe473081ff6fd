package net.belvetor.mediator.client;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import net.belvetor.mediator.exception.MediatorException;

public class Source {

    private String name;

    private Hashtable relations = new Hashtable();

    private Connection c;

    private Mediator m = null;

    private Collection relation;

    private Query query;

    private Connection connection;

    private ConnectionHandler connectionHandler;

    private String description = "";

    public Source() {
        super();

        // Setting Default Variable
        this.relations = new Hashtable();
    }

    public Source(String name, Mediator m) throws MediatorException {
        super();

        this.name = name;
        this.m = m;

        // Retrieve the registered source with the given name.
        Source s = ConnectionHandler.retrieveSource(name, m);
        if (null == s) {
            // No such source is registered in Mediator
            throw new MediatorException(5101, "No source does exist.");
        }
        this.description = s.getDescription();
        this.connection = s.getConnection();
        this.relations = s.getRelations();
    }

    public Source(String name, Mediator m, Connection c) {
        super();

        // Setting input variables
        this.name = name;
        this.m = m;
        this.connection = c;
    }

    /*
     * PUBLIC METHODS
     */
    public boolean add(Relation relation) {
        relations.put(relation.getName(), relation);
        return true;
    }

    public void setRelations(Hashtable relations) {
        this.relations = relations;
    }

    /**
     * Returns all pairs of relation names and relations.
     *
     * @return A hashtable containing relation names and relations.
     */
    public Hashtable getRelations() {
        return relations;
    }

    public Relation getRelation(String relationName) {
        return (Relation) relations.get(relationName);
    }

    /**
     * This will change the relation that already exists.  This won't delete
     * it out of hastable and reinsert.  If there is no such relation with
     * given relation name then no relation is changed.
     *
     * @param r The relation to replace with.
     * @return boolean Returns true when relation is succesfully changed.
     * Returns false if relation was not changed for reasons such as null
     * or the relation name was not found.
     * @exception MediatorException
     */
    public boolean change(Relation r) throws MediatorException {
        return ConnectionHandler.changeRelation(this, r);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Deletes the relation with the given name.
     *
     * @param name Key string
     * @return true if a relation was deleted.
     */
    public boolean deleteRelation(String name) {
        return null != relations.remove(name);
    }

    public Connection getConnection() {
        return connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public boolean register(boolean executableValidation)
            throws MediatorException {
        return ConnectionHandler.registerSource(this);
    }

    public boolean remove() throws MediatorException {
        return ConnectionHandler.removeSource(this);
    }

    public boolean validate() {
        return true;
    }

    public String lastError() {
        return "";
    }

    public Vector getRelationNames() {
        return new Vector(relations.keySet());
    }

    public void setRelation(Collection relation) {
        this.relation = relation;
    }

    public Collection getRelation() {
        return relation;
    }

    public Query getQuery() {
        return query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Mediator getMediator() {
        return this.m;
    }

    public ConnectionHandler getConnectionHandler() {
        return connectionHandler;
    }

    public void setConnectionHandler(ConnectionHandler c) {
        connectionHandler = c;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String s) {
        this.description = s;
    }
}
