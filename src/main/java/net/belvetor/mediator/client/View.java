/*
 * Describes a named view held by a Mediator, with its relation, definition and description.
 * register, remove and both change overloads pass this view to static ConnectionHandler methods,
 * which report the outcome as a boolean or throw MediatorException. The lookup constructor fills
 * its state from a view already registered with the mediator. The three-argument constructor
 * builds a view locally from a given definition.
 */
package net.belvetor.mediator.client;

import net.belvetor.mediator.exception.MediatorException;
import net.belvetor.mediator.server.messenger.MediatorService;

public class View {

    private String name;

    private Connection c;

    private Mediator m;

    private Relation r;

    private Definition definition;

    private MediatorService mediatorService;

    private String description;

    /**
     * The flag starts true and changes only through makeSafe and makeUnsafe.
     */
    private boolean safe = true;

    /**
     * Contructor for the Class
     */
    public View() {
        // Intentionally Empty
    }

    public View(String name, Mediator m, Definition definition) {
        this.name = name;
        this.m = m;
        this.definition = definition;
    }

    /**
     * Name and mediator come from the arguments. Relation, definition and description are copied
     * from the view that ConnectionHandler retrieves under that name.
     */
    public View(String name, Mediator m) throws MediatorException {
        this.name = name;
        this.m = m;

        // Retrieve the registered view with the given name.
        View v = ConnectionHandler.retrieveView(name, m);
        this.r = v.getRelation();
        this.definition = v.getDefinition();
        this.description = v.getDescription();
    }

    /*
     * PUBLIC METHODS
     */
    public boolean register(boolean executableValidation)
            throws MediatorException {
        return ConnectionHandler.registerView(this);
    }

    public boolean remove() throws MediatorException {
        return ConnectionHandler.removeView(this);
    }

    /**
     * This will change the relation for this view.
     */
    public boolean change(Relation r) throws MediatorException {
        return ConnectionHandler.changeRelation(this, r);
    }

    /**
     * This will change the current view definition for this view.
     */
    public boolean change(Definition definition) throws MediatorException {
        return ConnectionHandler.changeDefinition(this, definition);
    }

    public Definition getDefinition() {
        return definition;
    }

    /**
     * This has the same effect as setDefinition. Both replace the local definition without
     * contacting the mediator.
     */
    public void defineAs(Definition definition) {
        this.definition = definition;
    }

    public boolean isSafe() {
        return safe;
    }

    public void makeSafe() {
        safe = true;
    }

    public void makeUnsafe() {
        safe = false;
    }

    public boolean validate() {
        return true;
    }

    public Relation getRelation() {
        return r;
    }

    public void setRelation(Relation r) {
        this.r = r;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Mediator getMediator() {
        return m;
    }

    public void setDefinition(Definition definition) {
        this.definition = definition;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String s) {
        this.description = s;
    }
}
