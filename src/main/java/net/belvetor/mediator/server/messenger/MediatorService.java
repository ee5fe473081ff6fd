/*
 * The mediator's SOAP service, deployed as "MediatorService" by server-config.wsdd and hosted by
 * Axis's SimpleAxisServer. It keeps the registered sources and views in memory for the server's
 * life. Its query execution is a stand-in for the mediator's planner, executor and wrappers:
 * executeQuery runs the query as SQL in an in-memory H2 database and keeps the rows for nextBatch.
 */
package net.belvetor.mediator.server.messenger;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import net.belvetor.mediator.client.Definition;
import net.belvetor.mediator.client.Relation;
import net.belvetor.mediator.client.Source;
import net.belvetor.mediator.client.Tuple;
import net.belvetor.mediator.client.View;
import net.belvetor.mediator.exception.MediatorException;

/**
 * Serves the operations that <code>ConnectionHandler</code> calls; their names are in
 * <code>ServiceNames</code>.
 */
public class MediatorService {

    /** The number of tuples in one batch of a result. */
    public static final int BATCH_SIZE = 100;

    /** The in-memory database used when the system property mediator.db names none. */
    public static final String DEFAULT_DB = "jdbc:h2:mem:mediator;DB_CLOSE_DELAY=-1";

    private Hashtable sources = new Hashtable(); // source name -> Source

    private Hashtable views = new Hashtable(); // view name -> View

    private Hashtable results = new Hashtable(); // result id -> Vector of Tuples

    private int lastResultId = 0;

    public synchronized boolean registerSource(Source s) {
        if (sources.containsKey(s.getName())) {
            return false;
        }
        sources.put(s.getName(), s);
        return true;
    }

    /**
     * @return the registered source, or null when there is none.
     */
    public Source retrieveSource(String name) {
        return (Source) sources.get(name);
    }

    public boolean removeSource(Source s) {
        return null != sources.remove(s.getName());
    }

    /**
     * Replaces the relation of the registered source that has the given relation's name.
     *
     * @return false when the source is unknown, the relation is null or the source has no
     * relation of that name.
     */
    public synchronized boolean changeRelation(Source s, Relation r) {
        Source registered = (Source) sources.get(s.getName());
        if (null == registered || null == r || null == registered.getRelation(r.getName())) {
            return false;
        }
        return registered.add(r);
    }

    public synchronized boolean registerView(View v) {
        if (views.containsKey(v.getName())) {
            return false;
        }
        views.put(v.getName(), v);
        return true;
    }

    /**
     * @exception MediatorException 1502 when no view of that name is registered.
     */
    public View retrieveView(String name) throws MediatorException {
        View v = (View) views.get(name);
        if (null == v) {
            throw new MediatorException(1502, "No view " + name);
        }
        return v;
    }

    public boolean removeView(View v) {
        return null != views.remove(v.getName());
    }

    public boolean changeRelation(View v, Relation r) {
        View registered = (View) views.get(v.getName());
        if (null == registered) {
            return false;
        }
        registered.setRelation(r);
        return true;
    }

    public boolean changeDefinition(String viewName, Definition d) {
        View registered = (View) views.get(viewName);
        if (null == registered) {
            return false;
        }
        registered.setDefinition(d);
        return true;
    }

    public Vector retrieveSourceNames() {
        return new Vector(sources.keySet());
    }

    public Vector retrieveViewNames() {
        return new Vector(views.keySet());
    }

    /**
     * @return the registered views without their definition.
     */
    public Vector retrieveSimpleViews() {
        Vector simple = new Vector();
        for (Enumeration e = views.elements(); e.hasMoreElements();) {
            View v = (View) e.nextElement();
            View s = new View(v.getName(), v.getMediator(), null);
            s.setRelation(v.getRelation());
            s.setDescription(v.getDescription());
            simple.add(s);
        }
        return simple;
    }

    /**
     * @return the names of the sources whose name or description contains every word
     * (all is true) or any word (all is false), ignoring case.
     */
    public Vector searchSource(String[] words, boolean all) {
        Vector names = new Vector();
        for (Enumeration e = sources.elements(); e.hasMoreElements();) {
            Source s = (Source) e.nextElement();
            if (matches(s.getName(), s.getDescription(), words, all)) {
                names.add(s.getName());
            }
        }
        return names;
    }

    /**
     * Same as searchSource for views.
     */
    public Vector searchView(String[] words, boolean all) {
        Vector names = new Vector();
        for (Enumeration e = views.elements(); e.hasMoreElements();) {
            View v = (View) e.nextElement();
            if (matches(v.getName(), v.getDescription(), words, all)) {
                names.add(v.getName());
            }
        }
        return names;
    }

    private static boolean matches(String name, String description, String[] words, boolean all) {
        String text = (name + " " + (null == description ? "" : description)).toLowerCase();
        for (int i = 0; i < words.length; i++) {
            if (text.contains(words[i].toLowerCase()) != all) {
                return !all;
            }
        }
        return all;
    }

    /**
     * Runs the query as SQL in the mediator's in-memory database, the database of the
     * system property mediator.db or else DEFAULT_DB, and keeps its rows as tuples.
     *
     * @return the id under which nextBatch reads the rows.
     * @exception MediatorException 4201 when the database cannot be reached,
     * 4203 when the query fails.
     */
    public String executeQuery(String query) throws MediatorException {
        java.sql.Connection db;
        try {
            db = DriverManager.getConnection(System.getProperty("mediator.db", DEFAULT_DB));
        } catch (SQLException e) {
            throw new MediatorException(4201, e.getMessage());
        }
        try {
            Statement st = db.createStatement();
            ResultSet rs = st.executeQuery(query);
            int columns = rs.getMetaData().getColumnCount();
            Vector rows = new Vector();
            while (rs.next()) {
                Vector values = new Vector();
                for (int i = 1; i <= columns; i++) {
                    values.add(rs.getString(i));
                }
                Tuple t = new Tuple();
                t.setValues(values);
                rows.add(t);
            }
            String rid;
            synchronized (this) {
                rid = String.valueOf(++lastResultId);
            }
            results.put(rid, rows);
            return rid;
        } catch (SQLException e) {
            throw new MediatorException(4203, e.getMessage());
        } finally {
            try {
                db.close();
            } catch (SQLException e) {
                // the rows are read already
            }
        }
    }

    /**
     * @param batchId 1-based number of the batch
     * @return batch batchId of the result, BATCH_SIZE tuples at the most; empty past the
     * end and for an unknown result id.
     */
    public Vector nextBatch(String rid, int batchId) {
        Vector batch = new Vector();
        Vector rows = (Vector) results.get(rid);
        if (null == rows || batchId < 1) {
            return batch;
        }
        int from = (batchId - 1) * BATCH_SIZE;
        for (int i = from; i < rows.size() && i < from + BATCH_SIZE; i++) {
            batch.add(rows.get(i));
        }
        return batch;
    }
}
