/*
 * Drives the client library end to end against a MediatorService hosted in process by
 * SimpleAxisServer, started once before all tests and stopped after them, with every test sharing
 * one Mediator. Because the service keeps registered sources and views in memory for the server's
 * life, each test uses names no other test touches, so exact search and lookup results do not
 * depend on test order. Failures are checked through the message of their error code.
 */
package net.belvetor.mediator.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import net.belvetor.mediator.exception.MediatorException;
import net.belvetor.mediator.utils.MessageType;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * Goes through Mediator, Source, View and Results as a caller does, against MediatorService
 * hosted by SimpleAxisServer with the root's server-config.wsdd.
 */
public class MediatorServiceTest {

    private static SimpleAxisServer server;

    private static Mediator m;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SimpleAxisServer();
        server.setMyConfig(new FileProvider("server-config.wsdd"));
        // Port 0 lets the system pick a free port, read back below to build the URL, so runs never
        // clash over a fixed port.
        server.setServerSocket(new ServerSocket(0));
        server.start(true);
        String url = "http://localhost:" + server.getServerSocket().getLocalPort()
                + "/axis/servlet/AxisServlet";
        m = new Mediator("test", new Connection(url, ServiceNames.MEDIATOR_SERVICE));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Every kin is typed string; a test needing another type sets it afterwards, as price becomes
     * int.
     */
    private static Relation relation(String name, String[] kins) {
        Relation r = new Relation(name);
        for (int i = 0; i < kins.length; i++) {
            r.add(new Kin(kins[i], "string"));
        }
        return r;
    }

    /** The client raises MediatorException with MessageType's message for the code. */
    private static void assertFails(int code, ThrowingRunnable call) {
        MediatorException e = assertThrows(MediatorException.class, call);
        // The expected text comes from MessageType for the same code, and passing e.toString() as
        // the assertion message shows the actual exception on failure.
        assertTrue(e.toString(), e.toString().contains(MessageType.getMsg(new Integer(code))));
    }

    @Test
    public void sourceRegisteredAndRetrieved() throws MediatorException {
        Source s = new Source("cars", m, new Connection("jdbc:h2:mem:cars", "carsdb"));
        s.setDescription("Used cars for sale");
        Relation r = relation("cars", new String[] { "model", "price", "year" });
        r.getKin("price").setType("int");
        r.addBindingPattern("bff");
        s.add(r);
        s.add(relation("dealers", new String[] { "dealer", "city" }));
        assertTrue(s.register(false));

        // Reading the source back from the mediator checks what survived the round trip:
        // description, connection, both relations, kin order, the int type and the binding
        // pattern.
        Source back = new Source("cars", m);
        assertEquals("Used cars for sale", back.getDescription());
        assertEquals("jdbc:h2:mem:cars", back.getConnection().getUrl());
        assertEquals("carsdb", back.getConnection().getServiceName());
        assertEquals(2, back.getRelationNames().size());
        Relation cars = back.getRelation("cars");
        assertEquals(Arrays.asList(new String[] { "model", "price", "year" }), cars.getKinNames());
        assertEquals("int", cars.getKin(2).getType());
        assertEquals(Arrays.asList(new String[] { "bff" }), cars.getBindingPattern());
        assertEquals("dealer", back.getRelation("dealers").getKinName(1));
    }

    @Test
    public void sourceRegisteredTwiceOrUnknownFails() throws MediatorException {
        assertTrue(new Source("boats", m, new Connection()).register(false));
        // A duplicate source name raises 5001, whereas a duplicate view registration just returns
        // false.
        assertFails(5001, () -> new Source("boats", m, new Connection()).register(false));
        assertFails(5101, () -> new Source("planes", m));
    }

    @Test
    public void sourceRelationChangedAndSourceRemoved() throws MediatorException {
        Source s = new Source("bikes", m, new Connection());
        s.add(relation("bikes", new String[] { "model" }));
        s.register(false);

        // A relation is replaced only when the registered source already has one of that name;
        // wheels is unknown, null is refused, and the unregistered source trains fails too.
        assertTrue(s.change(relation("bikes", new String[] { "model", "gears" })));
        assertFalse(s.change(relation("wheels", new String[] { "size" })));
        assertFalse(s.change(null));
        assertEquals(2, new Source("bikes", m).getRelation("bikes").arity());
        assertFalse(new Source("trains", m, new Connection()).change(relation("bikes", new String[] {})));

        assertTrue(new Source("bikes", m).remove());
        // Removal goes by name, so once a freshly read copy removed bikes the original object's
        // remove returns false.
        assertFalse(s.remove());
        assertFails(5101, () -> new Source("bikes", m));
    }

    @Test
    public void viewJobs() throws MediatorException {
        View v = new View("cheap", m, new Definition("cheap(M) :- cars(M, P), P < 1000"));
        v.setDescription("Cheap cars");
        v.setRelation(relation("cheap", new String[] { "model" }));
        assertTrue(v.register(false));
        assertFalse(new View("cheap", m, new Definition("other")).register(false));

        View back = new View("cheap", m);
        assertEquals("cheap(M) :- cars(M, P), P < 1000", back.getDefinition().getText());
        assertEquals("Cheap cars", back.getDescription());
        assertEquals("model", back.getRelation().getKinName(1));
        assertFails(5102, () -> new View("dear", m));

        assertTrue(v.change(relation("cheap", new String[] { "model", "price" })));
        assertTrue(v.change(new Definition("cheap(M, P) :- cars(M, P)")));
        back = new View("cheap", m);
        assertEquals(2, back.getRelation().arity());
        assertEquals("cheap(M, P) :- cars(M, P)", back.getDefinition().getText());

        // A view never registered cannot be changed or removed; each call returns false without
        // raising.
        View unknown = new View("dear", m, null);
        assertFalse(unknown.change(relation("dear", new String[] {})));
        assertFalse(unknown.change(new Definition("dear(M) :- cars(M, P)")));
        assertFalse(unknown.remove());
        assertTrue(v.remove());
        assertFails(5102, () -> new View("cheap", m));
    }

    @Test
    public void namesDescriptionsAndSearch() throws MediatorException {
        Source s = new Source("houses", m, new Connection());
        s.setDescription("Houses for rent in Oslo");
        s.register(false);
        Source f = new Source("flats", m, new Connection());
        f.setDescription("Flats for sale in Oslo");
        f.register(false);
        View v = new View("rentals", m, new Definition("rentals(H) :- houses(H)"));
        v.setDescription("Homes to RENT");
        v.register(false);

        assertTrue(m.sourceNames().containsAll(Arrays.asList(new String[] { "houses", "flats" })));
        assertTrue(m.viewNames().contains("rentals"));
        View simple = null;
        for (Object o : m.viewDescriptions()) {
            if ("rentals".equals(((View) o).getName())) {
                simple = (View) o;
            }
        }
        assertEquals("Homes to RENT", simple.getDescription());
        // viewDescriptions carries description and relation but no definition.
        assertNull(simple.getDefinition());

        // By default every word must occur in name or description, ignoring case: houses has both
        // oslo and rent, flats lacks rent.
        assertEquals(Arrays.asList(new String[] { "houses" }),
                m.searchSources(new String[] { "OSLO", "rent" }));
        // With false any one word suffices, so rent picks houses and flats picks flats.
        List any = m.searchSources(new String[] { "rent", "flats" }, false);
        assertEquals(2, any.size());
        assertTrue(any.containsAll(Arrays.asList(new String[] { "houses", "flats" })));
        // Name and description are searched together: rentals holds rent and Homes to RENT holds
        // homes.
        assertEquals(Arrays.asList(new String[] { "rentals" }), m.searchViews(new String[] { "rent", "homes" }));
    }

    @Test
    public void queryReadInBatches() throws MediatorException {
        // SYSTEM_RANGE(1, 250) yields 250 rows, served 100 at a time, so reading them all spans
        // three batches of 100, 100 and 50.
        Results r = new Results(new Query("SELECT X, 'row' || X FROM SYSTEM_RANGE(1, 250)", m));
        r.init();
        int n = 0;
        while (r.hasMore()) {
            Vector values = ((Tuple) r.next()).getValues();
            n++;
            // Columns come back as text, so X = 3 reads as "3" and the second column as "row3".
            assertEquals(Arrays.asList(new String[] { "" + n, "row" + n }), values);
        }
        assertEquals(250, n);
        assertFalse(r.hasMore());

        // A query the database cannot parse is reported as 5113 when init runs it.
        assertFails(5113, () -> new Results(new Query("SELEC nothing", m)).init());
    }
}
