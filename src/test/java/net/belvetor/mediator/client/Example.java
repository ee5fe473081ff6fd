package net.belvetor.mediator.client;

import java.util.Iterator;

/**
 * A short example of the client library. With the mediator started, it registers a source and
 * a view, lists and searches them, runs one query and removes what it registered.
 * Its argument is the mediator's URL, by default ServiceNames.MEDIATOR_URL.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        String url = (args.length > 0) ? args[0] : ServiceNames.MEDIATOR_URL;
        Mediator m = new Mediator("example", new Connection(url, ServiceNames.MEDIATOR_SERVICE));

        Source s = new Source("cars", m, new Connection("jdbc:h2:mem:cars", "carsdb"));
        s.setDescription("Used cars for sale");
        Relation r = new Relation("cars");
        r.add(new Kin("model", "string"));
        r.add(new Kin("price", "int"));
        r.add(new Kin("made", "int"));
        s.add(r);
        s.register(false);

        View v = new View("cheap", m, new Definition("cheap(M) :- cars(M, P, Y), P < 1000"));
        v.setDescription("Cars under 1000");
        v.register(false);

        System.out.println("Sources: " + m.sourceNames());
        for (Iterator i = m.viewDescriptions().iterator(); i.hasNext();) {
            View d = (View) i.next();
            System.out.println("View " + d.getName() + ": " + d.getDescription());
        }
        System.out.println("Sources about cars: " + m.searchSources(new String[] { "cars" }));

        Results results = new Results(new Query("SELECT * FROM (VALUES ('Volvo', 900, 1987), "
                + "('Saab', 1200, 1991), ('Lada', 300, 1979)) AS cars(model, price, made) "
                + "WHERE price < 1000", m));
        results.init();
        while (results.hasMore()) {
            System.out.println("Tuple: " + ((Tuple) results.next()).getValues());
        }

        v.remove();
        s.remove();
    }
}
