package net.belvetor.mediator.client;

import java.util.List;

import net.belvetor.mediator.exception.MediatorException;

public class Mediator {

    private Connection connection;

    private String name;

    public Mediator() {
        super();
    }

    public Mediator(String name, Connection connection) {
        super();
        this.name = name;
        this.connection = connection;
    }

    // GETTER METHODS
    public Connection getConnection() {
        return connection;
    }

    public String getName() {
        return name;
    }

    //  SETTER METHODS
    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void setName(String s) {
        name = s;
    }

    /**
     *  Retrieve a list of all the view names registered with this mediator.
     **/
    public List viewNames() throws MediatorException {
        return ConnectionHandler.retrieveViewNames(this);
    }

    /**
     *  Retrieve a list of all the views registered with this mediator.
     *  The list returned will contain SimpleViews (versus View).  These
     *  are nearly identical to View with the exception of not containing
     *  the definition element.
     **/
    public List viewDescriptions() throws MediatorException {
        return ConnectionHandler.retrieveSimpleViews(this);
    }

    /**
     *  Retrieve a list of all the source names registered with this mediator.
     **/
    public List sourceNames() throws MediatorException {
        return ConnectionHandler.retrieveSourceNames(this);
    }

    public List searchSources(String[] words) throws MediatorException {
        return searchSources(words, true);
    }

    public List searchSources(String[] words, boolean AND)
        throws MediatorException {
        return ConnectionHandler.searchSource(this, words, AND);
    }

    public List searchViews(String[] words) throws MediatorException {
        return searchViews(words, true);
    }

    public List searchViews(String[] words, boolean AND)
        throws MediatorException{
        return ConnectionHandler.searchView(this, words, AND);
    }
}
