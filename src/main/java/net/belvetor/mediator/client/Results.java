/*
 * Walks query results in batches. Call init first to run the query and store its result id, then
 * call hasMore before each next.
 */
package net.belvetor.mediator.client;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

import net.belvetor.mediator.exception.MediatorException;

/**
 *
 * <code>Results</code> is iterface class for accessing query results.
 */
public class Results {

    private List list = new Vector();

    private int pos;

    private int batchId;

    private Query query = null;

    private String rid = "";

    private int size;

    public Results(Query query) {
        this.query = query;
    }

    public void init() throws MediatorException {
        rid = ConnectionHandler.executeQuery(this.query);
        batchId = 1;
        size = 0;
    }

    public boolean hasMore() throws MediatorException {
        // A size of 0, or a used-up batch, fetches the next one. For example, after init batch 1
        // is fetched and batchId becomes 2. An empty batch makes hasMore return false.
        if (size < 1 || pos >= size) {
            list = ConnectionHandler.nextBatch(this.query, this.rid, this.batchId);
            size = list.size();
            pos = 0;
            batchId++;
        }
        return size > 0;
    }

    public Object next() throws MediatorException {
        if (pos >= size) {
            throw new NoSuchElementException();
        }
        return list.get(pos++);
    }

}
