/*
 * Holds a query string and, depending on the constructor, the Mediator it targets or a numeric
 * format code. Results hands a Query to ConnectionHandler both to start it and to fetch each
 * batch.
 */
package net.belvetor.mediator.client;

public class Query {

    private String query;

    private int format;

    private Mediator m;

    public Query() {
    }

    public Query(String query) {
        this.query = query;
    }

    public Query(String query, Mediator m) {
        this.query = query;
        this.m = m;
    }

    public Query(String query, int format) {
        this.query = query;
        this.format = format;
    }

    // GETTER METHODS
    public String getQuery() {
        return query;
    }

    //  SETTER METHODS
    public void setQuery(String s) {
        query = s;
    }

    public Mediator getMediator() {
        return m;
    }
}
