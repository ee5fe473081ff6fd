/*
 * Exercises Relation, Source, Client, Directive and View purely in memory, with no mediator behind
 * them. Each test builds its own objects, so the tests share no state and can run in any order,
 * and their assertions fix the positions, duplicate and null handling and removal results callers
 * rely on.
 */
package net.belvetor.mediator.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The rules of the client's classes that need no mediator.
 */
public class ClientRulesTest {

    @Test
    public void relationKins() {
        Relation r = new Relation("cars");
        assertTrue(r.add(new Kin("model", "string")));
        assertTrue(r.add(new Kin("price", "int")));
        assertTrue(r.add(new Kin("year", "int")));
        // A second kin named price is refused, and the first one, typed int, stays in place.
        assertFalse(r.add(new Kin("price", "string")));
        assertEquals("int", r.getKin("price").getType());
        // Kin positions are 1-based: model is 1, price 2, year 3, and position 0 yields null like
        // an unknown name.
        assertEquals("price", r.getKin(2).getName());
        assertNull(r.getKin(0));
        assertNull(r.getKin("colour"));

        // change swaps the kin of the same name in place, so price keeps position 2; an unknown
        // name or null is refused.
        assertTrue(r.change(new Kin("price", "decimal")));
        assertEquals("decimal", r.getKin(2).getType());
        assertFalse(r.change(new Kin("colour", "string")));
        assertFalse(r.change(null));

        // Removing model shifts the later kins down: price moves from 2 to 1 and year from 3 to 2.
        assertTrue(r.remove("model"));
        assertEquals(Arrays.asList(new String[] { "price", "year" }), r.getKinNames());
        assertEquals(2, r.arity());
        assertEquals("year", r.getKin(2).getName());
        assertEquals(2, r.getKinPosition("year"));
        assertEquals("price", r.getKinName(1));
        assertFalse(r.remove("model"));
        assertFalse(r.remove(null));
        // A kin added again goes to the end, so model now sits at position 3.
        assertTrue(r.add(new Kin("model", "string")));
        assertEquals(3, r.getKinPosition("model"));

        // A repeated pattern is stored once and a null one is dropped.
        r.addBindingPattern("bf");
        r.addBindingPattern("bf");
        r.addBindingPattern(null);
        assertEquals(Arrays.asList(new String[] { "bf" }), r.getBindingPattern());
    }

    @Test
    public void sourceRelations() {
        Source s = new Source("cars", null, new Connection("url"));
        Relation cars = new Relation("cars");
        assertTrue(s.add(cars));
        assertTrue(s.add(new Relation("dealers")));
        assertSame(cars, s.getRelation("cars"));
        assertTrue(s.deleteRelation("cars"));
        assertFalse(s.deleteRelation("cars"));
        assertNull(s.getRelation("cars"));
        assertEquals(Arrays.asList(new String[] { "dealers" }), s.getRelationNames());
    }

    @Test
    public void clientDirective() {
        Client c = new Client("me", "certificate");
        Directive d = new Directive(3, null);
        assertEquals("noPlanCache", d.toString());
        assertEquals("No Valid directive", new Directive(7, null).toString());
        c.addDirective(d);
        // Neither a different Directive object with the same code nor code 1 removes it; only code
        // 3 or the held object itself does.
        assertFalse(c.removeDirective(new Directive(3, null)));
        assertFalse(c.removeDirective(1));
        assertSame(d, c.getDirective());
        assertTrue(c.removeDirective(3));
        assertNull(c.getDirective());
        assertFalse(c.removeDirective(d));
        c.addDirective(d);
        assertTrue(c.removeDirective(d));
        assertNull(c.getDirective());
    }

    @Test
    public void viewDefinitionAndSafeFlag() {
        View v = new View("cheap", null, null);
        Definition d = new Definition("cheap(M) :- cars(M, P)");
        v.defineAs(d);
        assertSame(d, v.getDefinition());
        assertTrue(v.isSafe());
        v.makeUnsafe();
        assertFalse(v.isSafe());
        v.makeSafe();
        assertTrue(v.isSafe());
    }
}
