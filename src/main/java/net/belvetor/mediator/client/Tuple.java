package net.belvetor.mediator.client;

import java.util.Vector;

/**
 *
 * <code>Tuple</code> is one row of a query's result: its values in column order.
 */
public class Tuple {

    private Vector values = new Vector();

    public Vector getValues() {
        return values;
    }

    public void setValues(Vector values) {
        this.values = values;
    }
}
